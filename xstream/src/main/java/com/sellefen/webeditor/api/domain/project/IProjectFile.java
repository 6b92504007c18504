package com.sellefen.webeditor.api.domain.project;

import java.io.Serializable;

/**
 * The file a project instance is stored in.
 */
public interface IProjectFile extends Serializable {

	String getName();

	/**
	 * @return the folder that holds the file
	 */
	String getAbsolutePath();

	IProjectType getProjectType();

	IProjectInstanceFormat getFormat();

	IProjectInstance getProjectInstance();

	void setProjectInstance(IProjectInstance projectInstance);
}
