/*
 * Reads a whole meta-data file as UTF-8 text and wraps it in a ProjectInstanceMetaData. The format
 * argument is not used.
 */
package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.sellefen.webeditor.impl.domain.project.ProjectInstanceMetaData;
import com.sellefen.webeditor.shared.server.api.service.project.IProjectInstanceMetaDataLoader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * Loads the meta-data of a property file project: the content of the meta-data file.
 */
public class PropertyFileProjectInstanceMetaDataLoader implements IProjectInstanceMetaDataLoader {

	@Override
	public IProjectInstanceMetaData getMetaData(File projectFile, IProjectInstanceFormat format) throws ServiceException {
		try {
			ProjectInstanceMetaData metaData = new ProjectInstanceMetaData();
			// The entire file is held in memory. A missing or unreadable file raises IOException,
			// which is rethrown as ServiceException carrying the path and the cause.
			metaData.setContent(FileUtils.readFileToString(projectFile, StandardCharsets.UTF_8));
			return metaData;
		} catch (IOException e) {
			throw new ServiceException("Could not read the meta-data file " + projectFile, e);
		}
	}
}
