package com.sellefen.webeditor.client.api.service;

import com.sellefen.webeditor.api.domain.project.IProjectFile;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;
import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;

import java.util.List;

public interface IProjectService {

	/**
	 * Give the user all the files related to its projects of the given type.
	 * @param projectType 
	 * @return
	 */
	List<IProjectFile> getProjectFilesByProjectType(IProjectType projectType)throws ServiceException;
	
	IProjectInstance getProjectInstanceById(String id)throws ServiceException;

	IProjectInstance loadProjectInstanceByUrl(String url, IProjectType type, IProjectInstanceFormat format)throws ServiceException;
	/**
	 * Export the current project to a specified format
	 * @param instance
	 * @param format
	 * @throws ServiceException 
	 */
	String exportProjectInstance(IProjectInstance instance, IProjectInstanceFormat format)throws ServiceException;
	
	List<IProjectInstance> importProjectInstance(String uploadedRef, IProjectType projectType, IProjectInstanceFormat format)throws ServiceException;
	
	void saveProjectInstance(IProjectInstance instance)throws ServiceException;
	
	/**
	 * Call the Java backend to link the meta data file to the current model.<br>
	 * @param uploadRef
	 * @param projectInstance
	 * @param metaDataFormat
	 * @return
	 * @throws ServiceException
	 */
	IProjectInstanceMetaData addMetaData(String uploadRef, IProjectInstance projectInstance, IProjectInstanceFormat metaDataFormat)throws ServiceException;
}
