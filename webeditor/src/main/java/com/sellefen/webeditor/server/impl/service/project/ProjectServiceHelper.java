/*
 * Static helpers that move project data between URLs, IProjectFile descriptions and java.io.File.
 * createProjectFile chains the other services: it asks WebEditorService for the logged user's
 * project folder, creates the type's writer through ProjectClassLoaderService and lets it write
 * the instance there. It then describes the written file as a ProjectFile linked back to the
 * instance.
 */
package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectFile;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.sellefen.webeditor.impl.domain.project.ProjectFile;
import com.sellefen.webeditor.server.impl.service.user.UserServiceImpl;
import com.sellefen.webeditor.server.impl.service.webeditor.WebEditorService;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

public class ProjectServiceHelper {

	private ProjectServiceHelper() {
	}

	/**
	 * @return a local temporary file holding the content of the URL
	 */
	public static File getFile(URL url) throws IOException {
		// Each call makes a new file in the system temp directory, with prefix webeditor and the
		// default .tmp suffix. Nothing here deletes it.
		File file = File.createTempFile("webeditor", null);
		FileUtils.copyURLToFile(url, file);
		return file;
	}

	public static File convert(IProjectFile projectFile) {
		// getAbsolutePath holds the folder, not the full path, so the name is joined to it. For
		// example, folder /p/u and name a.properties give /p/u/a.properties.
		return new File(projectFile.getAbsolutePath(), projectFile.getName());
	}

	/**
	 * Writes the instance with its type's writer into the logged user's project directory.
	 * @return the description of the written file
	 */
	public static IProjectFile createProjectFile(IProjectInstance instance) throws ServiceException {
		IProjectType type = instance.getProjectType();
		// The instance's type id and its own id choose the subfolder, so both must be set before
		// this call.
		File directory = WebEditorService.getInstance().getProjectDirectory(UserServiceImpl.getInstance().getLoggedUser(), instance);
		File file = ProjectClassLoaderService.getInstance().getInstanceWriter(type.getProjectInstanceWriteQname())
				.writeProjectFile(instance, directory);

		ProjectFile projectFile = new ProjectFile();
		projectFile.setName(file.getName());
		// Only the folder is stored, and convert joins it back with the name.
		projectFile.setAbsolutePath(directory.getAbsolutePath());
		projectFile.setProjectType(type);
		projectFile.setFormat(type.getProjectTypeFormat());
		projectFile.setProjectInstance(instance);
		return projectFile;
	}
}
