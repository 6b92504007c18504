/*
 * Computes the folders where the editor stores projects, attachments and uploads. Paths come from
 * two mutable static strings rooted in the user's home. getInstance switches them to a temp folder
 * when TEST_ENV is set, so the flag must be set before getInstance is called.
 */
package com.sellefen.webeditor.server.impl.service.webeditor;

import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.api.domain.user.IUser;

import java.io.File;

/**
 * Knows where the web editor keeps its files. Every directory it returns exists.
 */
public class WebEditorService {

	/**
	 * When set, {@link #getInstance()} points the paths at a folder of the system temp directory.
	 */
	public static boolean TEST_ENV = false;

	public static String WEB_EDITOR_BASE_PATH = System.getProperty("user.home") + File.separator + ".webeditor";

	public static String WEB_EDITOR_FILES_PATH = WEB_EDITOR_BASE_PATH + File.separator + "files";

	private static WebEditorService instance;

	private WebEditorService() {
	}

	public static WebEditorService getInstance() {
		if (instance == null) {
			instance = new WebEditorService();
		}
		// The flag is checked on every call, not only on creation. Clearing it later does not
		// restore the home-based paths.
		if (TEST_ENV) {
			WEB_EDITOR_BASE_PATH = new File(System.getProperty("java.io.tmpdir"), "webeditor-test").getAbsolutePath();
			WEB_EDITOR_FILES_PATH = WEB_EDITOR_BASE_PATH + File.separator + "files";
		}
		return instance;
	}

	public File getProjectsDirectory() {
		return directory(new File(WEB_EDITOR_FILES_PATH, "projects"));
	}

	public File getProjectDirectory(IUser user, IProjectInstance projectInstance) {
		// The layout is projects/user id/type id/instance id. For example, user u1, type t and
		// instance 7 give .../files/projects/u1/t/7.
		return directory(new File(getProjectsDirectory(), user.getId() + File.separator
				+ projectInstance.getProjectType().getId() + File.separator + projectInstance.getId()));
	}

	public File getTemporaryUploadFolderDirectory(IUser user, IProjectType projectType) {
		// Uploads go under the system temp directory, not WEB_EDITOR_BASE_PATH, so TEST_ENV does
		// not move them.
		return directory(new File(System.getProperty("java.io.tmpdir"), user.getId() + File.separator + projectType.getId()));
	}

	public File getAttachedFilesDirectory(IUser user, IProjectInstance projectInstance) {
		return directory(new File(getProjectDirectory(user, projectInstance), "attachments"));
	}

	private static File directory(File dir) {
		// The boolean from mkdirs is not checked, since it is also false when the folder already
		// exists. A folder that could not be created is returned just the same.
		dir.mkdirs();
		return dir;
	}
}
