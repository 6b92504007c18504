/*
 * Copies the file1.properties test resource to a uniquely named file in the system temp directory,
 * then checks that ProjectServiceHelper.getFile turns that copy's file: URL into a non-null File.
 */
package com.sellefen.webeditor.server.impl.service.project;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.UUID;

import junit.framework.Assert;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

public class ProjectServiceHelperTest {

	@Test
	public void testURLtoFile() throws MalformedURLException, IOException {

		// Init
		File tmpURL = new File(System.getProperty("java.io.tmpdir")
				+ File.separator + UUID.randomUUID().toString());
		// The source path is relative to the working directory, so the test finds the resource
		// only when run from the module root.
		FileUtils
				.copyFile(
						new File(
								"src/test/resources/com/sellefen/webeditor/server/impl/service/project/file1.properties"),
						tmpURL);
		// Testing....
		System.out.println(tmpURL.toURI().toURL());
		File file = ProjectServiceHelper.getFile(tmpURL.toURI().toURL());

		// Ends!
		Assert.assertNotNull(file);

	}
}
