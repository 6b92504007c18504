/*
 * Persistence contract for project instances: save one, fetch one by id, or list those of one user
 * and one project type.
 */
package com.sellefen.webeditor.api;

import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.api.domain.user.IUser;

import java.util.List;

/**
 * Stores and finds project instances.
 */
public interface IProjectDao {

	void saveProjectInstance(IProjectInstance projectInstance);

	IProjectInstance getProjectById(String id);

	List<IProjectInstance> getUserProjectsByType(IUser user, IProjectType projectType);
}
