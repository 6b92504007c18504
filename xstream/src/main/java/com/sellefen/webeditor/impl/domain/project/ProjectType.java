/*
 * Holds a project type's id, name and description, which only the three-argument constructor
 * fills. The id can also be set later. The loader name, writer name, format and meta-data loader
 * map getters all return null.
 */
package com.sellefen.webeditor.impl.domain.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.api.domain.project.IProjectType;

import java.util.Map;

/**
 * A project type that names no loader, writer, format or meta-data loader; subclasses name
 * theirs.
 */
public class ProjectType implements IProjectType {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String description;

	/**
	 * Leaves id, name and description null.
	 */
	public ProjectType() {
	}

	public ProjectType(String id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;
	}

	@Override
	public String getId() {
		return id;
	}

	/**
	 * The only setter. Name and description can be given only through the constructor.
	 */
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public String getProjectInstanceLoaderQname() {
		return null;
	}

	@Override
	public String getProjectInstanceWriteQname() {
		return null;
	}

	@Override
	public IProjectInstanceFormat getProjectTypeFormat() {
		return null;
	}

	@Override
	public Map<IProjectInstanceFormat, String> getMetaDataLoaderQnames() {
		return null;
	}
}
