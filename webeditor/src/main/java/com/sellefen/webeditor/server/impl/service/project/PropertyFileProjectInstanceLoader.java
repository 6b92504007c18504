package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.client.impl.service.project.PropertyFileProjectInstance;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.sellefen.webeditor.shared.server.api.service.project.IProjectInstanceLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class PropertyFileProjectInstanceLoader implements
		IProjectInstanceLoader {

	@Override
	public List<IProjectInstance> getProjectInstances(List<File> projectFiles,
			IProjectInstanceFormat projectFilesFormat) throws ServiceException {

		ArrayList<IProjectInstance> result = new ArrayList<IProjectInstance>();
		// Result index i belongs to input file i.
		for (int i = 0; i < projectFiles.size(); i++) {
			IProjectInstance pi = getInstance(projectFiles.get(i), null);
			result.add(i, pi);
		}

		return result;
	}

	/**
	 * Fills the given instance or creates a new one, setting content from the "content" key (null
	 * if the key is absent).
	 * @throws ServiceException when the file cannot be read
	 */
	private PropertyFileProjectInstance getInstance(File file, PropertyFileProjectInstance propertyFileProjectInstance) throws ServiceException {
		Properties p;
		try (FileInputStream in = new FileInputStream(file)) {
			p = new Properties();
			p.load(in);
			if ( propertyFileProjectInstance == null) {
				propertyFileProjectInstance = new PropertyFileProjectInstance();
			}
			propertyFileProjectInstance.setContent(p.getProperty("content"));
			return propertyFileProjectInstance;
		} catch (FileNotFoundException e) {
			throw new ServiceException("Could not find the project file " + file, e);
		} catch (IOException e) {
			throw new ServiceException("Could not read the project file " + file, e);
		}
	}

	@Override
	public List<IProjectInstance> getProjectInstances(
			List<IProjectInstance> instances) throws ServiceException {
		ArrayList<IProjectInstance> result = new ArrayList<IProjectInstance>();
		for (IProjectInstance pi : instances) {
			// fill the existing instance with the content of its file
			getInstance(ProjectServiceHelper.convert(pi.getFile()), (PropertyFileProjectInstance) pi);
			result.add(pi);
			
		}
		return result;
	}

}
