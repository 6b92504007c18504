/*
 * Writes project data to disk as Java properties files whose only entry is the "content" key. One
 * overload stores a PropertyFileProjectInstance under its own name in an output directory. Another
 * re-reads an existing project file and copies just its content key into a new file in another
 * directory, and the last overload delegates to that copy. Open and write failures become
 * ServiceException, and each method returns the file it wrote.
 */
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
			File projectOutputDirectory) throws ServiceException {

		// For name "pf1" and directory /out this gives /out/pf1.properties; FileOutputStream
		// truncates any file already there.
		File result = new File(projectOutputDirectory.getAbsoluteFile()
				+ File.separator + projectInstance.getName() + ".properties");
		// Any other IProjectInstance implementation fails here with ClassCastException before a
		// file is created.
		PropertyFileProjectInstance pfpi = (PropertyFileProjectInstance) projectInstance;
		Properties properties = new Properties();
		// Properties rejects null values: an instance with no content is written without the key.
		if (pfpi.getContent() != null) {
			properties.setProperty("content", pfpi.getContent());
		}
		try (FileOutputStream out = new FileOutputStream(result)) {
			properties.store(out, null);
		} catch (FileNotFoundException e) {
			throw new ServiceException("Could not create the project file " + result, e);
		} catch (IOException e) {
			throw new ServiceException("Could not write the project file " + result, e);
		}

		return result;
	}

	@Override
	public File writeProjectFile(File projectInstanceFile,
			IProjectInstanceFormat formatToWriteIn,
			File temporaryOutputDirectory) throws ServiceException {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(projectInstanceFile)) {
			p.load(in);
		} catch (FileNotFoundException e1) {
			throw new ServiceException("Could not find the project file " + projectInstanceFile, e1);
		} catch (IOException e1) {
			throw new ServiceException("Could not read the project file " + projectInstanceFile, e1);
		}
		
		// The suffix is appended to the full name, so file1.properties becomes
		// file1.properties.txt, yet the text is still written in properties syntax by store.
		File result = new File(temporaryOutputDirectory.getAbsoluteFile() + File.separator
				+ projectInstanceFile.getName() + ".txt");
		Properties properties = new Properties();
		// Only the content key is carried over; other keys in the source are dropped, and a source
		// without it yields a file with no entries.
		if (p.getProperty("content") != null) {
			properties.setProperty("content",
					p.getProperty("content"));
		}
		try (FileOutputStream out = new FileOutputStream(result)) {
			properties.store(out, null);
		} catch (FileNotFoundException e) {
			throw new ServiceException("Could not create the file " + result, e);
		} catch (IOException e) {
			throw new ServiceException("Could not write the file " + result, e);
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
