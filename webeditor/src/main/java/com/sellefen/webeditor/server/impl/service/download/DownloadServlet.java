/*
 * Serves a registered download over HTTP GET. The fileID parameter is looked up in
 * DownloadService, and the file's bytes are streamed back unchanged as a generic binary body.
 */
package com.sellefen.webeditor.server.impl.service.download;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Sends the file that {@link DownloadService} holds for the id given as fileID.
 */
public class DownloadServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		File file = DownloadService.getInstance().getFileToDownload(req.getParameter("fileID"));
		// A null lookup result, or a path that is a directory or absent from disk, ends the
		// request with 404 before any header or body is written.
		if (file == null || !file.isFile()) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		resp.setContentType("application/octet-stream");
		// The length is set before the copy so the client learns the body size up front.
		resp.setContentLength((int) file.length());
		Files.copy(file.toPath(), resp.getOutputStream());
	}
}
