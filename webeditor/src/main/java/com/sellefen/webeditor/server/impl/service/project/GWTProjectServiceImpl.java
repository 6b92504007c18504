/*
 * Receives project-service RPC calls as a servlet and forwards each one to the shared
 * ProjectServiceImpl singleton. At startup, init may move the editor's base and files paths under
 * a configured directory before it obtains the singleton. Import and metadata calls first store
 * the current HTTP session on the shared service, which reads it during the call. They hold the
 * service's lock across both steps so that concurrent requests cannot swap sessions in between.
 * The other calls need no session and take no lock.
 */
package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectFile;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;
import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.client.impl.service.GwtProjectService;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.sellefen.webeditor.server.impl.service.webeditor.WebEditorService;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.io.File;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

public class GWTProjectServiceImpl extends RemoteServiceServlet
		implements GwtProjectService {
	
	/**
	 * Name of the servlet-context init parameter that init reads for the base directory.
	 */
	public static final String WEB_EDITOR_BASE_PATH_PROPERTY = "webeditor-base-path";
	
	private static final long serialVersionUID = -1302386057985728789L;

	/**
	 * Static, so every request handled by this servlet uses the same service object.
	 */
	private static ProjectServiceImpl projectService;



	@Override
	public void init(ServletConfig config) throws ServletException {
		// Called first so the servlet's configuration is stored before anything else runs.
		super.init(config);
		String baseDir = config.getServletContext().getInitParameter(WEB_EDITOR_BASE_PATH_PROPERTY);

		// When the parameter is absent, or the directory is missing, not a directory or not
		// writable, the WebEditorService paths are left unchanged.
		if(baseDir!=null){
			File d = new File(baseDir);
			//if the directory exist use it for everything
			if(d.exists() && d.isDirectory() && d.canWrite()){
				// For example, a parameter of "/srv/data" gives a base path of
				// "/srv/data/.webeditor" and a files path of "/srv/data/.webeditor/files" on a
				// system using "/".
				WebEditorService.WEB_EDITOR_BASE_PATH = new File(d, ".webeditor").getAbsolutePath();
				WebEditorService.WEB_EDITOR_FILES_PATH = WebEditorService.WEB_EDITOR_BASE_PATH + File.separator + "files";
			}
		}
		// Runs after the paths are set, so if this call creates the singleton its DAO is rooted
		// under the new base path.
		projectService = ProjectServiceImpl.getInstance();

	}

	

	
	@Override
	public List<IProjectFile> getProjectFilesByProjectType(IProjectType projectType) throws ServiceException{
		return projectService.getProjectFilesByProjectType(projectType);
	}
	
	@Override
	public String exportProjectInstance(IProjectInstance instance,
			IProjectInstanceFormat format)  throws ServiceException{
		return projectService.exportProjectInstance(instance, format);
	}

	@Override
	public List<IProjectInstance> importProjectInstance(String uploadedRef, IProjectType projectType, IProjectInstanceFormat format)throws ServiceException {

		// the service is shared: no other request may set its session before this one has used it
		synchronized (projectService) {
			// getThreadLocalRequest gives the request of the RPC call now being served; its
			// session lets the upload service find files that this client uploaded earlier.
			projectService.setSession(getThreadLocalRequest().getSession());
			return  projectService.importProjectInstance(uploadedRef, projectType, format);
		}
	}
	
	@Override
	public void saveProjectInstance(IProjectInstance projectInstance) throws ServiceException {
		projectService.saveProjectInstance(projectInstance);
	}
	
	@Override
	public IProjectInstance getProjectInstanceById(String id) throws ServiceException {
		return projectService.getProjectInstanceById(id);
	}

	@Override
	public IProjectInstanceMetaData addMetaData(String uploadRef, IProjectInstance projectInstance, IProjectInstanceFormat metaDataFormat) throws ServiceException {
		// Locks for the same reason as import: addMetaData reads the session field of the shared
		// service.
		synchronized (projectService) {
			projectService.setSession(getThreadLocalRequest().getSession());
			return projectService.addMetaData(uploadRef, projectInstance, metaDataFormat);
		}
	}
	
	@Override
	public IProjectInstance loadProjectInstanceByUrl(String url, IProjectType type, IProjectInstanceFormat format)
			throws ServiceException {
		return projectService.loadProjectInstanceByUrl(url, type, format);
	}
}
