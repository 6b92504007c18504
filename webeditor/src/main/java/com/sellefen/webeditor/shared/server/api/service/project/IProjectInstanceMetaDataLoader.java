package com.sellefen.webeditor.shared.server.api.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;

import java.io.File;

/**Loads the meta-data of a project instance from a file.
 */
public interface IProjectInstanceMetaDataLoader {

	/**
	 * Loads a project instance meta-data.
	 * @param projectFile the project file (full path)
	 * @param format the format of the project file
	 * @return a meta-data object
	 */
	IProjectInstanceMetaData getMetaData( File projectFile, IProjectInstanceFormat format ) throws ServiceException;
}
