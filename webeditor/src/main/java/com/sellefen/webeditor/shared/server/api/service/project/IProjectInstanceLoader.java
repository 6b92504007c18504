package com.sellefen.webeditor.shared.server.api.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;

import java.io.File;
import java.util.List;

/**Loads project instances from files.
 */
public interface IProjectInstanceLoader {

	/**
	 * Loads a list of project instances.
	 * @param projectFiles the project files (full paths)
	 * @param format the format of the project files
	 * @return a list of project models
	 */
	List<IProjectInstance> getProjectInstances( List<File> projectFiles, IProjectInstanceFormat format ) throws ServiceException;

	/**
	 * Fills project instances with the content of their files.
	 * @param instances project instances that each hold their project file
	 * @return the filled instances
	 */
	List<IProjectInstance> getProjectInstances( List<IProjectInstance> instances ) throws ServiceException;
}
