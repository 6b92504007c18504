package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.client.impl.service.project.PropertyFileFormat;
import com.sellefen.webeditor.client.impl.service.project.PropertyFileProjectType;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.sellefen.webeditor.server.impl.service.upload.UploadClient;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * this servlet is used to test the import the IProjectInstance data.
 * the get method trigger the importProjectInstance method of the ProjectServiceImpl
 * and stored the result in a servlet attribute named projectInstances.
 * we can retrieve this attribute and assert the contents with the File file1
 */
public class ImportProjectTestServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		
		// The upload field name is passed as the reference to importProjectInstance.
		final String uploadedRef = UploadClient.UPLOAD_FIELD_NAME ;
		//set request to init the session & the webeditor instance in importProjectInstance method
		ProjectServiceImpl.getInstance().setSession(req.getSession());
		
		try {
			List<IProjectInstance> instances = ProjectServiceImpl.getInstance().importProjectInstance(uploadedRef, new PropertyFileProjectType(), PropertyFileFormat.PROPERTIES);
			// The result is stored on the servlet context rather than the request, so the test can
			// read it through the servlet's config after the response.
			getServletContext().setAttribute("projectInstances", instances);
		} catch (ServiceException e) {
			// On ServiceException nothing is stored and the response still ends normally, so the
			// test finds a null attribute.
			e.printStackTrace();
		}
		
		
	}

}
