/*
 * Carries out the project operations on the server as one shared instance. It lists and saves a
 * user's projects through a ProjectDao stored under the base path's "data" folder. It imports
 * projects from uploaded files or public URLs using loaders resolved by qualified name, and
 * exports them through writers, registering the result with DownloadService. Uploaded metadata
 * files are attached to projects. importProjectInstance and addMetaData read the session field, so
 * setSession must be called first for the same request. Most failures reach the caller as
 * ServiceException.
 */
package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.IProjectDao;
import com.sellefen.webeditor.api.domain.project.IProjectFile;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;
import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.client.api.service.IProjectService;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.sellefen.webeditor.impl.xstream.ProjectDao;
import com.sellefen.webeditor.server.impl.service.download.DownloadService;
import com.sellefen.webeditor.server.impl.service.upload.UploadService;
import com.sellefen.webeditor.server.impl.service.user.UserServiceImpl;
import com.sellefen.webeditor.server.impl.service.webeditor.WebEditorService;
import com.sellefen.webeditor.shared.server.api.service.project.IProjectInstanceLoader;
import com.sellefen.webeditor.shared.server.api.service.project.IProjectInstanceMetaDataLoader;
import com.sellefen.webeditor.shared.server.api.service.project.IProjectInstanceWriter;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpSession;

public class ProjectServiceImpl implements IProjectService {

	/**
	 * Created lazily by getInstance; the creation check takes no lock.
	 */
	private static ProjectServiceImpl instance;


	private ProjectClassLoaderService classLoaderService;

	private UserServiceImpl userService;	

	/**
	 * Session last given to setSession; UploadService uses it to find uploaded files.
	 */
	private HttpSession session;

	/**
	 * Last project instance given to addMetaData; it is stored before the metadata is loaded, so
	 * it stays set even when loading fails.
	 */
	private IProjectInstance currentProjectInstance;

	private IProjectDao projectDao;


	private ProjectServiceImpl() {
		super();
		this.classLoaderService = ProjectClassLoaderService.getInstance();
		userService = UserServiceImpl.getInstance();

		// The DAO's folder is fixed here from the base path at construction, so later changes to
		// WebEditorService.WEB_EDITOR_BASE_PATH do not move it.
		projectDao = new ProjectDao(WebEditorService.WEB_EDITOR_BASE_PATH + File.separator + "data");



	}


	public static ProjectServiceImpl getInstance() {

		if(instance == null){
			instance = new ProjectServiceImpl();
		}

		return instance;
	}

	public void setSession(HttpSession session) {
		this.session = session;
	}

	public IProjectInstance getCurrentProjectInstance() {
		return currentProjectInstance;
	}

	@Override
	public String exportProjectInstance(IProjectInstance instance,
			IProjectInstanceFormat format) throws ServiceException {

		try {	

			// The project type names the writer class, and the class loader service turns that
			// name into a writer.
			String writerQname = instance.getProjectType().getProjectInstanceWriteQname();
			IProjectInstanceWriter piwriter = classLoaderService.getInstanceWriter(writerQname);
			File fileToDownload = null;

			File outputDir = WebEditorService.getInstance().getProjectDirectory(userService.getLoggedUser(), instance);
			File tmpDirectory = WebEditorService.getInstance().getTemporaryUploadFolderDirectory(userService.getLoggedUser(), instance.getProjectType());

			// The project is first written in its own form into the project directory, then
			// converted into the requested format in the temporary folder, using the instance's
			// export data when there is any.
			File projectFile = piwriter.writeProjectFile(instance, outputDir);

			if(instance.getExportData() != null){
				fileToDownload = piwriter.writeProjectFile(projectFile, instance.getExportData(), format, tmpDirectory);
			}else{
				fileToDownload = piwriter.writeProjectFile(projectFile, format, tmpDirectory);
			}

			// the id gives access to the exported file, so it must not be guessable
			String id = UUID.randomUUID().toString();

			// Registering the file lets a later request fetch it through the id returned to the
			// client.
			DownloadService.getInstance().registerFileToDownload(id, fileToDownload);

			return id;

		} catch (Throwable e) {
			e.printStackTrace();
			// Any Throwable, errors included, becomes a ServiceException that carries only the
			// message; the stack trace goes to standard error.
			throw new ServiceException(e.getMessage());
		}
	}

	@Override
	public List<IProjectFile> getProjectFilesByProjectType(
			IProjectType projectType) throws ServiceException {

		try {
			ArrayList<IProjectFile> files = new ArrayList<IProjectFile>();

			// Only the logged user's projects of the given type are read; each one becomes one
			// file entry, in the order the DAO returns them.
			List<IProjectInstance> instances = projectDao.getUserProjectsByType(userService.getLoggedUser(), projectType);

			for(IProjectInstance i : instances){
				files.add(ProjectServiceHelper.createProjectFile(i));
			}

			return files;
		}catch (Throwable t) {
			t.printStackTrace();
			// Unlike export and save, this wraps the original Throwable as the cause.
			throw new ServiceException("Could not load project files",  t);
		}

	}

	/**
	 * Fills the instance of each project file with the file's content, through the loader of the
	 * file's project type.
	 */
	public List<IProjectInstance> loadProjectInstances(List<IProjectFile> projectFiles) throws ServiceException {
		ArrayList<IProjectInstance> instances = new ArrayList<IProjectInstance>();
		for (IProjectFile projectFile : projectFiles) {
			// The loader is resolved for each file, so files of different project types can be
			// mixed; an empty list gives an empty result.
			IProjectInstanceLoader piloader = classLoaderService.getInstanceLoader(projectFile.getProjectType().getProjectInstanceLoaderQname());
			// Each loader gets a one-element list, and every instance it returns is added.
			instances.addAll(piloader.getProjectInstances(Collections.singletonList(projectFile.getProjectInstance())));
		}
		return instances;
	}

	@Override
	public List<IProjectInstance> importProjectInstance(String uploadedRef,
			IProjectType projectType,
			IProjectInstanceFormat format) throws ServiceException {

		// Nothing here is wrapped: exceptions from the loader lookup, the upload service or the
		// loader reach the caller as thrown.
		IProjectInstanceLoader piloader = classLoaderService.getInstanceLoader(projectType.getProjectInstanceLoaderQname());
		// Needs setSession to have been called; the reference is resolved for the logged user and
		// this project type.
		File uploadedFile = UploadService.getInstance(session).getUploadedFileFromSession(uploadedRef, userService.getLoggedUser(), projectType);

		ArrayList<File> projectFiles = new ArrayList<File>();
		projectFiles.add(uploadedFile);

		// The loader may return several instances from one file, and all of them are returned.
		return piloader.getProjectInstances(projectFiles, format);
	}

	@Override
	public void saveProjectInstance(IProjectInstance projectInstance)
			throws ServiceException {
		try {

			// Changes the caller's object, so the stored copy and the caller's copy both carry the
			// save time.
			projectInstance.setLastModificationDate(new Date());

			projectDao.saveProjectInstance(projectInstance);
			
		} catch (Throwable t) {
			t.printStackTrace();
			throw new ServiceException(t.getMessage());
		}
	}

	@Override
	public IProjectInstance getProjectInstanceById(String id)
			throws ServiceException {
		// Passed straight to the DAO; what an unknown id gives depends on ProjectDao.
		return projectDao.getProjectById(id);
	}


	@Override
	public IProjectInstanceMetaData addMetaData(String uploadRef, IProjectInstance projectInstance, IProjectInstanceFormat metaDataFormat) throws ServiceException {

		// A missing type, a missing qname lookup or no qname for the format each fail here, before
		// any state changes.
		if (projectInstance.getProjectType()==null) {
			throw new ServiceException("Project instance must have an associated project type");
		}else	if (projectInstance.getProjectType().getMetaDataLoaderQnames()== null) {
			throw new ServiceException("Project Type:"+projectInstance.getProjectType().getName()+ " does not specify any meta data loader qnames");
		}

		String qname = projectInstance.getProjectType().getMetaDataLoaderQnames().get(metaDataFormat);

		if (qname == null) {
			throw new ServiceException("Project Type: "+projectInstance.getProjectType().getName() + " does not specify any meta data loader qname for format: "+metaDataFormat.getName());
		}

		// Set only after validation succeeds.
		this.currentProjectInstance = projectInstance;

		IProjectInstanceMetaDataLoader loader = classLoaderService.getMetaDataLoader(qname);

		File uploadedFile = UploadService.getInstance(session).getUploadedFileFromSession(uploadRef, userService.getLoggedUser(), projectInstance.getProjectType());


		IProjectInstanceMetaData metaData =  loader.getMetaData(uploadedFile, metaDataFormat);

		if(metaData == null){
			throw new ServiceException("Meta data loader with Qname:"+qname +" returned null. Please, make sure the loader have been properly implemeted");
		}

		File attachmentsDir = WebEditorService.getInstance().getAttachedFilesDirectory(userService.getLoggedUser(), projectInstance);
		// For example, an attachments folder "/p/att" and an upload named "meta.xml" give
		// "/p/att/meta.xml".
		File finalFile = new File(attachmentsDir.getAbsolutePath() + File.separator + uploadedFile.getName());

		// The upload is moved only after its metadata was read; renameTo reports failure by
		// returning false, not by throwing.
		if(!uploadedFile.renameTo(finalFile)){
			throw new ServiceException("Could not move uploaded file in final destination");	
		}

		return metaData;
	}
	
	@Override
	public IProjectInstance loadProjectInstanceByUrl(String url,
			IProjectType type, IProjectInstanceFormat format)
			throws ServiceException {
		
		// The loader is resolved before the URL is checked, so an unknown loader fails before any
		// network access.
		IProjectInstanceLoader piloader = classLoaderService.getInstanceLoader(type.getProjectInstanceLoaderQname());
		
		try {
			URL from = new URL(url);
			if (!from.getProtocol().matches("https?") || isLocal(from.getHost())) {
				throw new ServiceException("Could not load project from url. Only http and https URLs of public hosts are loaded");
			}
			File file = ProjectServiceHelper.getFile(from);
			ArrayList<File> projectFiles = new ArrayList<File>();
			projectFiles.add(file);
			List<IProjectInstance> instances = piloader.getProjectInstances(projectFiles, format);
			// Only the first loaded instance is returned; an empty list makes get(0) throw
			// IndexOutOfBoundsException, which is not wrapped.
			return instances.get(0);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new ServiceException("Could not load project from url. Make sure URL is well formed");
		} catch (IOException e) {
			e.printStackTrace();
			// UnknownHostException from isLocal is an IOException, so an unresolvable host also
			// ends here.
			throw new ServiceException("Could not write file from url");
		}
	}

	/**
	 * @return whether the host is this machine or lies in a local network, which the server must
	 *         not fetch from for a client
	 */
	private static boolean isLocal(String host) throws UnknownHostException {
		// Every address the name resolves to is checked, so a host with one public and one private
		// address counts as local.
		for (InetAddress address : InetAddress.getAllByName(host)) {
			// The last test covers IPv6 unique local addresses (fc00::/7): a first byte of 0xfd
			// masks to 0xfc and matches, while 0xfe masks to 0xfe and does not.
			if (address.isAnyLocalAddress() || address.isLoopbackAddress() || address.isLinkLocalAddress()
					|| address.isSiteLocalAddress() || address.isMulticastAddress()
					|| (address.getAddress().length == 16 && (address.getAddress()[0] & 0xfe) == 0xfc)) {
				return true;
			}
		}
		// Reached only when every resolved address passes all the tests.
		return false;
	}

}
