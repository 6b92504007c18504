/*
 * Describes the property-file project type: the constructor passes id, display name and
 * description to ProjectType, the loader and writer classes are given by qualified name, and
 * PROPERTIES is its format.
 */
package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.impl.domain.project.ProjectType;

public class PropertyFileProjectType extends ProjectType {
	public PropertyFileProjectType() {
		super("propertyFileID", "Property File",
				"Property file project description");
	}

	/**
	 * These class names are plain strings, so moving or renaming either class needs the matching
	 * string changed too.
	 */
	@Override
	public String getProjectInstanceLoaderQname() {
		return "com.sellefen.webeditor.server.impl.service.project.PropertyFileProjectInstanceLoader";
	}

	@Override
	public String getProjectInstanceWriteQname() {
		return "com.sellefen.webeditor.server.impl.service.project.PropertyFileProjectInstanceWriter";
	}

	@Override
	public IProjectInstanceFormat getProjectTypeFormat() {
		return PropertyFileFormat.PROPERTIES;
	}

	@Override
	public String getId() {
		return "propertyFileTypeID";
	}
}
