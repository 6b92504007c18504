package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;
import com.sellefen.webeditor.client.impl.service.project.PropertyFileProjectInstance;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.sellefen.webeditor.shared.server.api.service.project.IProjectInstanceWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertyFileProjectInstanceWriter implements
		IProjectInstanceWriter {

	@Override
	public File writeProjectFile(IProjectInstance projectInstance,
			File projectOutputDirectory) {

		File result = new File(projectOutputDirectory.getAbsoluteFile()
				+ File.separator + projectInstance.getName() + ".properties");
		PropertyFileProjectInstance pfpi = (PropertyFileProjectInstance) projectInstance;
		Properties properties = new Properties();
		// Properties rejects null values, so an instance with no content throws here.
		properties.setProperty("content", pfpi.getContent());
		try {
			properties.store(new FileOutputStream(result), null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The file is returned even when writing it failed.
		return result;
	}

	@Override
	public File writeProjectFile(File projectInstanceFile,
			IProjectInstanceFormat formatToWriteIn,
			File temporaryOutputDirectory) {
		Properties p = new Properties();
		try {
			// If loading fails, p stays empty, getProperty returns null, and the setProperty below
			// throws.
			p.load(new FileInputStream(projectInstanceFile));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		File result = new File(temporaryOutputDirectory.getAbsoluteFile() + File.separator
				+ projectInstanceFile.getName() + ".txt");
		Properties properties = new Properties();
		properties.setProperty("content",
				p.getProperty("content"));
		try {
			properties.store(new FileOutputStream(result), null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public File writeProjectFile(File projectFile,
			IProjectInstanceMetaData exportData,
			IProjectInstanceFormat format, File directory) throws ServiceException {
		// exportData is ignored; the output is the same as the three-argument overload.
		return writeProjectFile(projectFile, format, directory);
	}

}
