/*
 * Stores project instances as XML files in the "projects" space. On each save it also stores the
 * instance's project type, through its own ProjectTypeDao, in "projectTypes" under the same base
 * path. Lookups load one instance by id. The user-and-type query reads every stored instance and
 * keeps those whose author id and type id match.
 */
package com.sellefen.webeditor.impl.xstream;

import com.sellefen.webeditor.api.IProjectDao;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.api.domain.user.IUser;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ProjectDao extends XStreamDao implements IProjectDao {

	private final ProjectTypeDao projectTypeDao;

	public ProjectDao(String basePath) {
		super(basePath, "projects");
		projectTypeDao = new ProjectTypeDao(basePath);
	}

	public ProjectTypeDao getProjectTypeDao() {
		return projectTypeDao;
	}

	/**
	 * An instance that has no id yet is stored under a key of its own.
	 */
	@Override
	public void saveProjectInstance(IProjectInstance projectInstance) {
		String id = projectInstance.getId();
		// The random key is not set on the instance, so each save of an instance without an id
		// writes a new file.
		store(id != null ? id : UUID.randomUUID().toString(), projectInstance);
		if (projectInstance.getProjectType() != null) {
			projectTypeDao.saveProjectType(projectInstance.getProjectType());
		}
	}

	@Override
	public IProjectInstance getProjectById(String id) {
		// Returns null when no file exists for the id.
		return (IProjectInstance) load(id);
	}

	@Override
	public List<IProjectInstance> getUserProjectsByType(IUser user, IProjectType projectType) {
		List<IProjectInstance> projects = new ArrayList<IProjectInstance>();
		for (Object o : loadAll()) {
			IProjectInstance pi = (IProjectInstance) o;
			// Instances with no author or no type are skipped. The user, the project type and both
			// their ids must be non-null, or this throws NullPointerException.
			if (pi.getAuthor() != null && user.getId().equals(pi.getAuthor().getId())
					&& pi.getProjectType() != null && projectType.getId().equals(pi.getProjectType().getId())) {
				projects.add(pi);
			}
		}
		return projects;
	}
}
