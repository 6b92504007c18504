/*
 * Stores project types as XML files in the "projectTypes" space, keyed by id, so a later save with
 * the same id overwrites the file.
 */
package com.sellefen.webeditor.impl.xstream;

import com.sellefen.webeditor.api.domain.project.IProjectType;

/**
 * Keeps the types of the saved projects.
 */
public class ProjectTypeDao extends XStreamDao {

	public ProjectTypeDao(String basePath) {
		super(basePath, "projectTypes");
	}

	public void saveProjectType(IProjectType projectType) {
		store(projectType.getId(), projectType);
	}
}
