package com.sellefen.webeditor.shared.server.api.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;

import java.io.File;

/**
 * Writes project files.
 */
public interface IProjectInstanceWriter {

	/**
	 * Writes a project instance.
	 */
	File writeProjectFile( IProjectInstance projectInstance, File directory ) throws ServiceException;

	/**
	 * Writes a project instance from a model file.
	 */
	File writeProjectFile( File jsonModel, IProjectInstanceFormat format, File directory ) throws ServiceException;

	/**
	 * Writes a project instance from a model file with the given meta-data.
	 */
	File writeProjectFile( File jsonModel, IProjectInstanceMetaData projectMetaData, IProjectInstanceFormat format, File directory ) throws ServiceException;
}
