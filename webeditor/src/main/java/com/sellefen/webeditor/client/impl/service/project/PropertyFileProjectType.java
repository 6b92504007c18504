/*
 * Describes the property file project type to the rest of the editor. It names, as class-name
 * strings, the server classes that load and write instances and load their metadata. PROPERTIES is
 * reported as the project format.
 */
package com.sellefen.webeditor.client.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.impl.domain.project.ProjectType;

import java.util.HashMap;
import java.util.Map;

public class PropertyFileProjectType
extends ProjectType {


	public PropertyFileProjectType() {
		// Passes id, display name and description to ProjectType; getId below returns its own
		// constant instead of reading this id.
		super( "propertyFileID", "Property File", "Property file project description" );
	}


	@Override
	public String getProjectInstanceLoaderQname() {
		// Only the name travels here, so this class needs no compile-time link to the loader
		// class.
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
	public Map<IProjectInstanceFormat, String> getMetaDataLoaderQnames() {
		// A new map is built on every call, so callers may change it without affecting later
		// calls.
		Map<IProjectInstanceFormat, String> qnames = new HashMap<IProjectInstanceFormat, String>();
		// Only PROPERTIES is mapped, so a lookup for TXT yields null from HashMap.get.
		qnames.put( PropertyFileFormat.PROPERTIES, "com.sellefen.webeditor.server.impl.service.project.PropertyFileProjectInstanceMetaDataLoader" );
		return qnames;
	}


	@Override
	public String getId() {
		return "propertyFileTypeID";
	}
}
