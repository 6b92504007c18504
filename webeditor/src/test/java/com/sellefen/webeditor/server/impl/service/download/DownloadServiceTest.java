package com.sellefen.webeditor.server.impl.service.download;

import java.io.File;
import java.net.URL;

import junit.framework.Assert;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.mortbay.jetty.testing.ServletTester;

public class DownloadServiceTest {

	private static ServletTester servletTester;
	
	private static DefaultHttpClient httpclient;

	private static String baseUrl;

	private static String DOWNLOAD_SERVLET_PATH_SPEC = "/download";
	
	@Test
	public void testDownloadServlet() throws Exception {
		
		
		// Server start
		servletTester = new ServletTester();
		servletTester.setContextPath("/");
		servletTester.addServlet(DownloadServlet.class, DOWNLOAD_SERVLET_PATH_SPEC);
		// The connector is created before start() so that it runs with the server; the returned
		// base URL is what the servlet path and query are appended to.
		baseUrl = servletTester.createSocketConnector(true);
		servletTester.start();
		
		// HttpClient init
		httpclient = new DefaultHttpClient();
		
		// Get the full path of the file 
		String fileID = "1";
		File file = new File(getActualPath() + "file1.properties");
		
		// Register this file in the downloadService and associate it to fileID
		DownloadService.getInstance().registerFileToDownload(fileID, file);
		
		// Construct the full URL_DOWNLOAD (baseURL + path + parameter)
		HttpGet httpget = new HttpGet(baseUrl + DOWNLOAD_SERVLET_PATH_SPEC
				+ "?" + "fileID" + "="  + fileID);
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity resEntity = response.getEntity();
		
		// Finally test everything!
		Assert.assertEquals(HttpStatus.SC_OK, response.getStatusLine()
				.getStatusCode());
		// The reported content length must equal the file's size on disk, so the servlet has to
		// send the file bytes unchanged along with their length.
		Assert.assertEquals(file.length(), resEntity.getContentLength());
		String responseContent = EntityUtils.toString(resEntity);
		// Together with the length check, this means file1.properties must hold exactly this text,
		// with nothing after it.
		Assert.assertEquals("content = " + "file1content", responseContent);
		System.out.println("[Download content]: \n" + responseContent);
		// toString has already read the body; consume releases the connection before the client is
		// shut down.
		EntityUtils.consume(resEntity);

		// an id that nothing registered
		HttpResponse unknown = httpclient.execute(new HttpGet(baseUrl + DOWNLOAD_SERVLET_PATH_SPEC + "?fileID=unknown"));
		Assert.assertEquals(HttpStatus.SC_NOT_FOUND, unknown.getStatusLine().getStatusCode());
		EntityUtils.consume(unknown.getEntity());

		// close streams and connections
		servletTester.stop();
		httpclient.getConnectionManager().shutdown();
	}

	/**
	 * 
	 * Helpful method to get the directory containing the current class file.
	 * 
	 * @return the absolute path of the directory of the current class
	 */
	public String getActualPath() {
		String resourceName = this.getClass().getSimpleName() + ".class";
		URL url = this.getClass().getResource(resourceName);
		// For example, "file:/a/b/DownloadServiceTest.class" becomes "/a/b/". The trailing
		// separator is kept so a file name can be appended directly.
		return url.toString().replace("file:", "").replace(resourceName, "");
	}
	

}
