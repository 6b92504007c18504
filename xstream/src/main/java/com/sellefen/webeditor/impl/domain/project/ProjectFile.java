/*
 * Plain holder describing a written project instance: its file name, containing folder, type,
 * format and owning instance. ProjectServiceHelper fills it after a writer has run, and its
 * convert method rebuilds the File from the folder and the name.
 */
package com.sellefen.webeditor.impl.domain.project;

import com.sellefen.webeditor.api.domain.project.IProjectFile;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.api.domain.project.IProjectType;

public class ProjectFile implements IProjectFile {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * This is the folder holding the file, not the file's own path, so the name must be joined to
	 * it.
	 */
	private String absolutePath;
	private IProjectType projectType;
	private IProjectInstanceFormat format;
	private IProjectInstance projectInstance;

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getAbsolutePath() {
		return absolutePath;
	}

	public void setAbsolutePath(String absolutePath) {
		this.absolutePath = absolutePath;
	}

	@Override
	public IProjectType getProjectType() {
		return projectType;
	}

	public void setProjectType(IProjectType projectType) {
		this.projectType = projectType;
	}

	@Override
	public IProjectInstanceFormat getFormat() {
		return format;
	}

	public void setFormat(IProjectInstanceFormat format) {
		this.format = format;
	}

	@Override
	public IProjectInstance getProjectInstance() {
		return projectInstance;
	}

	@Override
	public void setProjectInstance(IProjectInstance projectInstance) {
		// This only stores the reference and does not call back into the instance. That is why
		// PropertyFileProjectInstance.setFile can call it without looping.
		this.projectInstance = projectInstance;
	}
}
