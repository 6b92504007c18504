/*
 * Turns the class names stored on a project type into working loader, writer and meta-data loader
 * objects by reflection. Each call builds a new object through the class's no-argument
 * constructor. The three public getters differ only in the interface the result is checked
 * against.
 */
package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.sellefen.webeditor.shared.server.api.service.project.IProjectInstanceLoader;
import com.sellefen.webeditor.shared.server.api.service.project.IProjectInstanceMetaDataLoader;
import com.sellefen.webeditor.shared.server.api.service.project.IProjectInstanceWriter;

/**
 * Creates the loaders and writers that project types name by their qualified class names.
 */
public class ProjectClassLoaderService {

	private static ProjectClassLoaderService instance;

	private ProjectClassLoaderService() {
	}

	public static ProjectClassLoaderService getInstance() {
		// The instance is created on first use and holds no state, so it serves only as a shared
		// entry point.
		if (instance == null) {
			instance = new ProjectClassLoaderService();
		}
		return instance;
	}

	public IProjectInstanceLoader getInstanceLoader(String qname) throws ServiceException {
		return create(qname, IProjectInstanceLoader.class);
	}

	public IProjectInstanceWriter getInstanceWriter(String qname) throws ServiceException {
		return create(qname, IProjectInstanceWriter.class);
	}

	public IProjectInstanceMetaDataLoader getMetaDataLoader(String qname) throws ServiceException {
		return create(qname, IProjectInstanceMetaDataLoader.class);
	}

	private static <T> T create(String qname, Class<T> type) throws ServiceException {
		try {
			return type.cast(Class.forName(qname).getDeclaredConstructor().newInstance());
		} catch (Exception e) {
			// Every failure is wrapped in one ServiceException naming the interface and class: a
			// class not found, a missing or inaccessible no-argument constructor, a constructor
			// that throws, or a class not implementing the interface (the ClassCastException from
			// cast).
			throw new ServiceException("Could not create the " + type.getSimpleName() + " " + qname, e);
		}
	}
}
