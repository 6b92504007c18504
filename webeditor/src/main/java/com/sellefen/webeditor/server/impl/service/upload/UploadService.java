package com.sellefen.webeditor.server.impl.service.upload;

import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.api.domain.user.IUser;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.sellefen.webeditor.server.impl.service.webeditor.WebEditorService;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;

/**
 * Takes the files that gwtupload's UploadServlet kept in the HTTP session.
 */
public class UploadService {

	/**
	 * The session attribute under which UploadServlet keeps the received items.
	 */
	private static final String SESSION_FILES = "FILES";

	private final HttpSession session;

	private UploadService(HttpSession session) {
		this.session = session;
	}

	public static UploadService getInstance(HttpSession session) {
		return new UploadService(session);
	}

	/**
	 * Writes the file last uploaded under the given form field into the user's temporary upload
	 * folder of the project type, under its original name. UploadServlet numbers the files of a
	 * field: "bin" is kept as "bin-0".
	 */
	@SuppressWarnings("unchecked")
	public File getUploadedFileFromSession(String fieldName, IUser user, IProjectType projectType) throws ServiceException {
		List<FileItem> items = (List<FileItem>) session.getAttribute(SESSION_FILES);
		FileItem item = null;
		for (FileItem i : items != null ? items : Collections.<FileItem> emptyList()) {
			if (!i.isFormField() && i.getFieldName().matches(Pattern.quote(fieldName) + "(-\\d+)?")) {
				item = i;
			}
		}
		if (item == null) {
			throw new ServiceException("No file was uploaded under " + fieldName);
		}
		File directory = WebEditorService.getInstance().getTemporaryUploadFolderDirectory(user, projectType);
		File file = new File(directory, new File(item.getName()).getName());
		try {
			item.write(file);
		} catch (Exception e) {
			throw new ServiceException("Could not write the uploaded file " + item.getName(), e);
		}
		return file;
	}
}
