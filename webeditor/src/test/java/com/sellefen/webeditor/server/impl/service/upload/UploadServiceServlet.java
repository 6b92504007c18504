package com.sellefen.webeditor.server.impl.service.upload;

import com.sellefen.webeditor.impl.domain.exception.ServiceException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Takes the file uploaded under {@link UploadClient#UPLOAD_FIELD_NAME} out of the session, for
 * the user and project type of {@link UploadServiceImplTest}.
 */
public class UploadServiceServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		try {
			UploadService.getInstance(req.getSession()).getUploadedFileFromSession(UploadClient.UPLOAD_FIELD_NAME,
					UploadServiceImplTest.getLoggedUser(), UploadServiceImplTest.getProjectType());
		} catch (ServiceException e) {
			throw new ServletException(e);
		}
	}
}
