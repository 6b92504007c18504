package com.sellefen.webeditor.server.impl.service.upload;

import com.sellefen.webeditor.impl.domain.project.ProjectType;
import com.sellefen.webeditor.impl.domain.user.User;
import com.sellefen.webeditor.server.impl.service.common.AbstractCommonServiceTest;
import com.sellefen.webeditor.server.impl.service.webeditor.WebEditorService;

import java.io.File;

import junit.framework.Assert;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.junit.Test;

/**
 * Test {@link UploadService}
 */
public class UploadServiceImplTest extends AbstractCommonServiceTest {
	private static UploadClient uploadClient;
	
	
	/**
	 * 1)Upload a file 2) get, from session, the uploaded file through a servlet. 3) 
	 * test if this last file is equals to the uploaded one. 
	 * @throws Exception 
	 */
	@Test
	public void testGetUploadedFileFromSession() throws Exception {
		// A fresh client and server for each run. Nothing is shared through the static field
		// across tests.
		uploadClient = new UploadClient();
		uploadClient.startServletTester();
		//create servlet which will be use to retrieve uploaded file inside session
		uploadClient.addServlet(UploadServiceServlet.class, "/mock");
		
		// nothing uploaded in this session yet
		HttpResponse beforeUpload = uploadClient.getHttpclient().execute(new HttpGet(uploadClient.getBaseUrl() + "/mock"));
		Assert.assertEquals(HttpStatus.SC_INTERNAL_SERVER_ERROR, beforeUpload.getStatusLine().getStatusCode());
		EntityUtils.consume(beforeUpload.getEntity());

		//upload file
		uploadClient.uploadFile(new File(this.getActualPath()+"file1.properties"));
		
		//get file from servlet
		HttpGet httpget = new HttpGet(uploadClient.getBaseUrl()+"/mock");
		// Uses the same client as the upload, which keeps its cookies. This way the GET on /mock
		// runs in the same session that holds the uploaded file.
		HttpResponse response1 = uploadClient.getHttpclient().execute(httpget);
		StatusLine statusLine = response1.getStatusLine();
		Assert.assertEquals(HttpStatus.SC_OK, statusLine.getStatusCode());
		// Releases the connection before the client is used or shut down.
		EntityUtils.consume(response1.getEntity());
		
		//check if file exist
		File tmpUploadFileDirectory =
			WebEditorService.getInstance().getTemporaryUploadFolderDirectory(getLoggedUser(), getProjectType());
		// The expected location is the temporary upload folder for "userID" and "projectTypeID",
		// the same ids the helpers below build. The file keeps its original name there.
		File tmpUploadedFile = new File(tmpUploadFileDirectory.getAbsolutePath()+File.separator+uploadClient.getUploadedFile().getName());

		
		Assert.assertTrue(tmpUploadedFile.exists());
		// Only the size and name are compared, not the contents.
		Assert.assertEquals(uploadClient.getUploadedFile().length(), tmpUploadedFile.length());
		Assert.assertEquals(uploadClient.getUploadedFile().getName(), tmpUploadedFile.getName());
		
		uploadClient.stopServletTester();
		uploadClient.shutDownHttpClient();
	}
	
	
	/**
	 * get a logged user
	 * @return
	 */
	public static User getLoggedUser() {
		User user = new User();
		user.setId("userID");
		return user;
	}
	
	
	/**
	 * Get project type
	 * @return
	 */
	public static ProjectType getProjectType() {
		ProjectType projectType = new ProjectType();
		projectType.setId("projectTypeID");
		return projectType;
	}
}
