package com.sellefen.webeditor.server.impl.service.common;

import java.io.File;
import java.net.URL;

/**
 * Base of the service tests: the test environment's folders and the system the tests run on.
 */
public abstract class AbstractCommonServiceTest {

	private static final String OS_NAME = System.getProperty("os.name").toLowerCase();

	/**
	 * The projects folder of the test environment.
	 */
	protected String projectsDir = new File(System.getProperty("java.io.tmpdir"), "webeditor-test" + File.separator
			+ "files" + File.separator + "projects").getAbsolutePath();

	/**
	 * @return the folder of the test's package on the test classpath, ending in a separator
	 */
	public String getActualPath() {
		String resourceName = this.getClass().getSimpleName() + ".class";
		URL url = this.getClass().getResource(resourceName);
		return url.toString().replace("file:", "").replace(resourceName, "");
	}

	public static boolean isWindows() {
		return OS_NAME.contains("win");
	}

	public static boolean isMac() {
		return OS_NAME.contains("mac");
	}

	public static boolean isUnix() {
		return OS_NAME.contains("nix") || OS_NAME.contains("nux") || OS_NAME.contains("aix");
	}
}
