package com.sellefen.webeditor.server.impl.service.upload;

import gwtupload.server.UploadServlet;

import java.io.File;
import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.mortbay.jetty.testing.ServletTester;

/**
 * A http client which upload file on a servlet dedicated to upload files.
 * Use of a http client in order to upload files is more close to what the used 
 * framework (gwtupload) does but an other solution should be just upload a file 
 * inside the test without try to go through http. But in that case we can not
 * test if upload works with gwtupload.
 */
public class UploadClient {
	private File fileToUpload;
	
	private ServletTester servletTester;
	private String baseUrl;
	private DefaultHttpClient  httpclient;
	
	/**
	 * Field name of binary data uploaded by {@link UploadClient#uploadFile(File)}
	 */
	public static String UPLOAD_FIELD_NAME = "bin";
	
	/**
	 * Init servlet tester which will allow to send request to the upload 
	 * servlet which is {@link UploadServlet}
	 */
	public UploadClient() {
		servletTester = new ServletTester();
		servletTester.setContextPath("/");
		// Maps the upload servlet to "/upload", the same path uploadFile posts to.
		servletTester.addServlet(UploadServlet.class, "/upload");
		
		httpclient = new DefaultHttpClient();
	}

	/**
	 * upload file
	 * @param file
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public HttpResponse uploadFile(File file) 
			throws ClientProtocolException, IOException {
		// Each call replaces the stored file, so getUploadedFile always reports the most recent
		// upload.
		this.fileToUpload = file;
		
		//For gwtupload : call upload servlet
		HttpPost httppost = new HttpPost(baseUrl+"/upload");
		
		//gwt upload file and after re-send it redirect request to gwt upload server
		FileBody bin = new FileBody(fileToUpload);
	    
		MultipartEntity reqEntity = new MultipartEntity();
	    // UPLOAD_FIELD_NAME is static and not final, so changing it affects every later upload
	    // from any instance.
	    reqEntity.addPart(UPLOAD_FIELD_NAME, bin);
	    
	    httppost.setEntity(reqEntity);
	    HttpResponse response = httpclient.execute(httppost);
	    HttpEntity resEntity = response.getEntity();
	    // Reads the response body to the end so the connection goes back to the client's manager.
	    // The next request on the same httpclient can then reuse it.
	    EntityUtils.consume(resEntity);
	    // The entity is already consumed here, so callers can read only the status and headers.
	    return response;
	}
	
	/**
	 * Add servlet on the context root.
	 * @param servletClass
	 * @param pathSpec
	 * @return
	 * @throws ServletException
	 */
	public Servlet addServlet(Class<?> servletClass, String pathSpec) throws ServletException {
		return servletTester.addServlet(servletClass, pathSpec).getServlet();
	}

	/**
	 * Return the uploaded file
	 * @return
	 */
	public File getUploadedFile() {
		return fileToUpload;
	}

	public DefaultHttpClient getHttpclient() {
		return httpclient;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public void startServletTester() throws Exception {
		// Opens a local socket connector and keeps its base URL. Call this before uploadFile:
		// until then baseUrl is null and the post goes to "null/upload".
		baseUrl = servletTester.createSocketConnector(true);
		servletTester.start();
	}
	
	/**
	 * Stop servlet tester. Must be called in order to free port.
	 * @throws Exception
	 */
	public void stopServletTester() throws Exception {
		// Frees the port that startServletTester bound.
		servletTester.stop();
	}
	
	/**
	 * shutdown http client. 
	 */
	public void shutDownHttpClient() {
		httpclient.getConnectionManager().shutdown();
	}
}
