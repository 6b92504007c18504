/*
 * Runs three directory getters of the WebEditorService singleton with its static TEST_ENV flag
 * switched on, and checks each returned path against an expected string built from the inherited
 * projectsDir field or the java.io.tmpdir property. Each test also asserts that the returned
 * directory exists on disk after the call. The user, project type and instance objects carry only
 * the ids that the expected paths use.
 */
package com.sellefen.webeditor.server.impl.service.webeditor;

import com.sellefen.webeditor.impl.domain.project.ProjectType;
import com.sellefen.webeditor.impl.domain.user.User;
import com.sellefen.webeditor.server.impl.service.common.AbstractCommonServiceTest;
import com.sellefen.webeditor.client.impl.service.project.PropertyFileProjectInstance;

import java.io.File;

import junit.framework.Assert;

import org.junit.Test;

/**
 * Test {@link WebEditorService}
 */
public class WebEditorServiceTest extends AbstractCommonServiceTest {

	/**
	 * Test {@link WebEditorService#getProjectsDirectory()} use case of a test env.
	 */
	@Test
	public void testGetProjectsDirectory() {
		// The static flag is set before the instance is fetched, and it stays set for any later
		// test run in the same JVM.
		WebEditorService.TEST_ENV = true;
		WebEditorService webEditorService = WebEditorService.getInstance();
		
		File projectsDir = webEditorService.getProjectsDirectory();
		Assert.assertEquals(this.projectsDir, projectsDir.toString());
		Assert.assertTrue(projectsDir.exists());
	}
	
	
	/**
	 * Test {@link WebEditorService#getProjectDirectory(User, PropertyFileProjectInstance)} use case of a test env.
	 */
	@Test
	public void testGetProjectDirectoryWithUserAndProjectInstance() {
		WebEditorService.TEST_ENV = true;
		WebEditorService webEditorService = WebEditorService.getInstance();
		
		User user = new User();
		user.setId("userID");
		ProjectType projectType = new ProjectType();
		projectType.setId("projectTypeID");
		PropertyFileProjectInstance projectInstance = new PropertyFileProjectInstance();
		projectInstance.setType(projectType);
		projectInstance.setId("instanceID");
		
		File projectsDir = webEditorService.getProjectDirectory(user,projectInstance);
		// With the ids used here the expected path is projectsDir/userID/projectTypeID/instanceID,
		// joined with the platform separator.
		Assert.assertEquals(this.projectsDir+File.separator+user.getId()+File.separator+projectType.getId()+File.separator+projectInstance.getId(), projectsDir.toString());
		Assert.assertTrue(projectsDir.exists());
	}
	
	
	/**
	 * Test {@link WebEditorService#getTemporaryUploadFolderDirectory(User, ProjectType)} use case of a test env.
	 */
	@Test
	public void testGetTemporaryProjectDirectoryWithUserAndProjectType() {
		WebEditorService.TEST_ENV = true;
		WebEditorService webEditorService = WebEditorService.getInstance();
		
		User user = new User();
		user.setId("userID");
		ProjectType projectType = new ProjectType();
		projectType.setId("projectTypeID");
		File projectsDir = webEditorService.getTemporaryUploadFolderDirectory(user,projectType);
		
		String tmpdir = null;
		
		// On Windows or Mac the user id is appended straight onto the tmpdir value, while on Unix
		// a separator is inserted first. If no OS check matches, tmpdir stays null and the
		// assertion compares against null.
		if(isWindows() || isMac())
			tmpdir = System.getProperty("java.io.tmpdir")+user.getId()+File.separator+projectType.getId();
		
		if(isUnix())
			 tmpdir = System.getProperty("java.io.tmpdir")+File.separator+user.getId()+File.separator+projectType.getId();
		
		Assert.assertEquals(tmpdir, projectsDir.toString());
		Assert.assertTrue(projectsDir.exists());
	}
}
