package com.sellefen.webeditor.api.domain.project;

import java.io.Serializable;
import java.util.Map;

public interface IProjectType extends Serializable {

	String getId();

	String getName();

	/**
	 * @return the qualified name of the class that loads instances of this type
	 */
	String getProjectInstanceLoaderQname();

	/**
	 * @return the qualified name of the class that writes instances of this type
	 */
	String getProjectInstanceWriteQname();

	IProjectInstanceFormat getProjectTypeFormat();

	/**
	 * @return the qualified name of the meta-data loader of each meta-data format
	 */
	Map<IProjectInstanceFormat, String> getMetaDataLoaderQnames();
}
