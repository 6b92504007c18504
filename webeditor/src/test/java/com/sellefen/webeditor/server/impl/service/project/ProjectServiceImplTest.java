/*
 * Exercises ProjectServiceImpl against a test web-editor workspace: saving, loading, importing an
 * upload through a servlet, exporting to downloads, listing by type, attaching metadata, loading
 * by URL, and failing on a type with no loader or writer. preInit deletes the workspace folder
 * once per class, and init rebuilds a one-element projectFiles list pointing at the
 * file1.properties resource before each test. Several tests run an embedded servlet server through
 * UploadClient and stop it at the end. openFiles compares file-descriptor counts before and after
 * a call to check that readers and writers close their streams.
 */
package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectFile;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.client.impl.service.project.PropertyFileFormat;
import com.sellefen.webeditor.client.impl.service.project.PropertyFileProjectInstance;
import com.sellefen.webeditor.client.impl.service.project.PropertyFileProjectType;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.sellefen.webeditor.impl.domain.project.ProjectFile;
import com.sellefen.webeditor.impl.domain.project.ProjectInstanceMetaData;
import com.sellefen.webeditor.impl.domain.project.ProjectType;
import com.sellefen.webeditor.impl.domain.user.User;
import com.sellefen.webeditor.server.impl.service.common.AbstractCommonServiceTest;
import com.sellefen.webeditor.server.impl.service.download.DownloadService;
import com.sellefen.webeditor.server.impl.service.upload.UploadClient;
import com.sellefen.webeditor.server.impl.service.user.UserServiceImpl;
import com.sellefen.webeditor.server.impl.service.webeditor.WebEditorService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.Servlet;

import com.sun.management.UnixOperatingSystemMXBean;

import junit.framework.Assert;

import org.apache.commons.io.FileUtils;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProjectServiceImplTest extends AbstractCommonServiceTest {
	/**
	 * Filled by testLoadInstance with the result of loading projectFiles.
	 */
	protected List<IProjectInstance> projectInstances;
	/**
	 * Rebuilt by init before every test, so a test that renames or retypes its entry does not
	 * change what other tests see.
	 */
	protected List<IProjectFile> projectFiles;
	/**
	 * Where ImportProjectTestServlet is mounted; a GET there runs the import.
	 */
	private static String IMPORT_SERVLET_PATH_SPEC = "/importProjectTest";

	@BeforeClass
	public static void preInit() throws IOException {

		//Force webeditor service to be in a test environment
		WebEditorService.TEST_ENV = true;
		// The flag is set before getInstance so the first call already sees it, and
		// WEB_EDITOR_BASE_PATH is read after that call.
		WebEditorService.getInstance();
		// retrieve the current webeditor folder
		File webEditor = new File(WebEditorService.WEB_EDITOR_BASE_PATH);

		// delete whole webeditor folder.
		if (webEditor.exists()) {
			// Runs once per class, not before each test, so projects saved by one test stay in the
			// workspace for the tests after it.
			FileUtils.deleteDirectory(webEditor);
		}
	}
	
	
	@Before
	public void init() throws IOException {
		//Force webeditor service to be in a test environment
		WebEditorService.TEST_ENV = true;
		WebEditorService.getInstance();


		//construct a list of IProjectFile from file1.properties
		ProjectFile pf1 = new ProjectFile();
		
		
		final String resourceName = "file1.properties";
		// Example: "file:/a/b/file1.properties" becomes "/a/b/", keeping the trailing separator
		// because the file name is set apart from the path.
		URL url = this.getClass().getResource(resourceName);
		// we have to strip off file: and the file name
		final String actualPath = url.toString().replace("file:", "").replace(resourceName, "");

		PropertyFileProjectInstance pi = new PropertyFileProjectInstance();
		
		User user = new User();
		user.setLogin("user1");
		user.setId("user1ID");
		pi.setAuthor(user);
		// The current time in milliseconds gives each run a distinct id.
		pi.setId(String.valueOf(System.currentTimeMillis()));
		
		pf1.setAbsolutePath(actualPath);
		pf1.setName("file1.properties");
		pf1.setProjectType(new PropertyFileProjectType());
		pf1.setFormat(PropertyFileFormat.PROPERTIES);
		// setFile also makes pf1 point back at pi, which testAddMetaData reads through
		// projectFiles.get(0).getProjectInstance().
		pi.setFile(pf1);
		
		projectFiles = new ArrayList<IProjectFile>();
		projectFiles.add(0, pf1);
	}

	@Test
	public void testSaveProjectInstance() throws ServiceException,
			FileNotFoundException, IOException {

		//Force webeditor service to be in a test environment
		WebEditorService.TEST_ENV = true;
		WebEditorService.getInstance();

		ProjectServiceImpl projectService = ProjectServiceImpl.getInstance();
		String fileContent = "fileContent";
		// create a project
		PropertyFileProjectInstance pfi1 = new PropertyFileProjectInstance();
		pfi1.setName("pf1");
		pfi1.setId("pf1ID");
		pfi1.setContent(fileContent);

		// save the project
		projectService.saveProjectInstance(pfi1);
		// Called again after saving to get the descriptor of the written file; the later "blocked"
		// case shows this call writes name + ".properties" and fails when it cannot.
		IProjectFile pf = ProjectServiceHelper.createProjectFile(pfi1);

		// retrieve the saved file in the user workspace.
		File f = ProjectServiceHelper.convert(pf);
		Assert.assertTrue(f.exists());


		// check that the folder has been created
		// assumed file is where the file1.properties is supposed to be
		File directory = WebEditorService.getInstance().getProjectDirectory(
				UserServiceImpl.getInstance().getLoggedUser(), pfi1);
		// Expected location: the logged-in user's project directory plus the saved file's name, so
		// the assertion fails if the file lands anywhere else.
		File assumedFile = new File(directory.getAbsolutePath() + File.separator
				+ f.getName());
		Assert.assertEquals(assumedFile.getAbsolutePath(),
				f.getAbsolutePath());

		// check the file content
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(f)) {
			p.load(in);
		}
		// The saved text sits under the "content" key and is read back with Properties.
		String content = p.getProperty("content");
		Assert.assertEquals(fileContent, content);

		// a project file that cannot be written is reported, not handed on
		new File(directory, "blocked.properties").mkdirs();
		// A directory now occupies the path the file would take for this name, so the write must
		// end in ServiceException rather than succeed quietly.
		pfi1.setName("blocked");
		try {
			ProjectServiceHelper.createProjectFile(pfi1);
			Assert.fail("blocked.properties is a directory");
		} catch (ServiceException expected) {
		}
	}

	@Test
	public void testLoadInstance() throws ServiceException {
		//Force webeditor service to be in a test environment
		WebEditorService.TEST_ENV = true;
		WebEditorService.getInstance();

		ProjectServiceImpl projectService = ProjectServiceImpl.getInstance();


		// launch the loadProject method
		projectService.loadProjectInstances(projectFiles);
		long openFiles = openFiles();
		projectInstances = projectService.loadProjectInstances(projectFiles);
		Assert.assertTrue("the loader closes the file it reads", openFiles() <= openFiles);
		// One instance per input file; with one file, index 0 is file1.
		Assert.assertEquals(projectFiles.size(), projectInstances.size());

		PropertyFileProjectInstance pfpi1 = (PropertyFileProjectInstance) projectInstances
				.get(0);

		// assert that the content is well written
		Assert.assertEquals("file1content", pfpi1.getContent());

		((ProjectFile) projectFiles.get(0)).setName("missing.properties");
		// After the rename, pf1 names a file that does not exist, so loading must throw instead of
		// returning an empty instance.
		try {
			projectService.loadProjectInstances(projectFiles);
			Assert.fail("a missing project file must be reported");
		} catch (ServiceException expected) {
		}
	}


	@Test
	public void testImportProjectInstance() throws Exception {


		//Force webeditor service to be in a test environment
		WebEditorService.TEST_ENV = true;
		WebEditorService.getInstance();

		UploadClient uploadClient = new UploadClient();
		uploadClient.startServletTester();
		// The returned servlet gives access to its servlet context, where the servlet stores the
		// imported instances.
		Servlet importServlet = uploadClient.addServlet(ImportProjectTestServlet.class, IMPORT_SERVLET_PATH_SPEC);

		// The upload must happen first: the import servlet reads it from the session by
		// UploadClient.UPLOAD_FIELD_NAME.
		uploadClient.uploadFile(new File(getActualPath() + "file1.properties"));
		
		//The getProject request
		// Construct the full import URL (baseURL + path)
		HttpGet httpget = new HttpGet(uploadClient.getBaseUrl() + IMPORT_SERVLET_PATH_SPEC);
		// Sent through the same HTTP client as the upload, so both requests can share one session
		// cookie.
		HttpResponse response1 = uploadClient.getHttpclient().execute(httpget);
		StatusLine statusLine = response1.getStatusLine(); 
		// Finally test everything!
		Assert.assertEquals(HttpStatus.SC_OK, statusLine
				.getStatusCode());
		// Consuming the entity releases the connection for later requests.
		EntityUtils.consume(response1.getEntity());
		
		// Servlet Assertion
		List<IProjectInstance> instances = (List<IProjectInstance>) importServlet.getServletConfig().getServletContext().getAttribute("projectInstances");
		
		// The servlet only prints a ServiceException, so a failed import shows up here as a
		// missing attribute rather than a failed HTTP status.
		PropertyFileProjectInstance pfpi = (PropertyFileProjectInstance) instances.get(0);
		Assert.assertEquals("file1content", pfpi.getContent());
		
		// Client first, then server, so no request is still pending when the server stops.
		uploadClient.shutDownHttpClient();
		uploadClient.stopServletTester();


	}


	@Test
	public void testExportProjectInstance() throws ServiceException {

		//Force webeditor service to be in a test environment
		WebEditorService.TEST_ENV = true;
		WebEditorService.getInstance();

		String fileContent = "fileContent";
		// create a project
		PropertyFileProjectInstance pfi1 = new PropertyFileProjectInstance();
		pfi1.setName("pf1");
		pfi1.setId("pf1ID");
		pfi1.setContent(fileContent);
		// setProjectFile, not setFile, so pf1 keeps pointing back at the instance init created.
		pfi1.setProjectFile(projectFiles.get(0));
		
		// export the project to PROPERTIES format
		String id1 = ProjectServiceImpl.getInstance().exportProjectInstance(pfi1, PropertyFileFormat.PROPERTIES);
		// The returned id is the key under which the exported file was registered for download; a
		// non-null lookup proves the registration.
		Assert.assertNotNull(DownloadService.getInstance().getFileToDownload(id1)) ;

		
		// export the project to TXT format
		long openFiles = openFiles();
		// Same descriptor check as in testLoadInstance, here around the TXT export.
		String id2 = ProjectServiceImpl.getInstance().exportProjectInstance(pfi1, PropertyFileFormat.TXT);
		Assert.assertTrue("the writer closes the files it reads and writes", openFiles() <= openFiles);
		Assert.assertNotNull(DownloadService.getInstance().getFileToDownload(id2)) ;

		// an instance with no content is exported without it
		pfi1.setContent(null);
		// Content was set to null just before this export.
		String id3 = ProjectServiceImpl.getInstance().exportProjectInstance(pfi1, PropertyFileFormat.PROPERTIES);
		Assert.assertNotNull(DownloadService.getInstance().getFileToDownload(id3)) ;
	}

	@Test
	public void testGetProjectFilesByProjectType() throws ServiceException {
		ProjectServiceImpl projectService = ProjectServiceImpl.getInstance();

		PropertyFileProjectInstance listed = new PropertyFileProjectInstance();
		listed.setName("listed");
		listed.setId("listedID");
		listed.setContent("listedContent");
		listed.setAuthor(UserServiceImpl.getInstance().getLoggedUser());
		// The logged-in user is set as author so the listing below, which is made for the project
		// type, can find this project.
		projectService.saveProjectInstance(listed);

		List<IProjectFile> files = projectService.getProjectFilesByProjectType(new PropertyFileProjectType());
		Assert.assertEquals(1, files.size());
		// The listed file must point back to the saved instance, and its id must match.
		Assert.assertEquals("listedID", files.get(0).getProjectInstance().getId());
		Assert.assertTrue(ProjectServiceHelper.convert(files.get(0)).exists());
		// Looking the project up by id re-reads its content from disk.
		Assert.assertEquals("listedContent",
				((PropertyFileProjectInstance) projectService.getProjectInstanceById("listedID")).getContent());
	}

	@Test
	public void testAddMetaData() throws Exception {
		UploadClient uploadClient = new UploadClient();
		uploadClient.startServletTester();
		uploadClient.addServlet(ImportProjectTestServlet.class, IMPORT_SERVLET_PATH_SPEC);
		uploadClient.uploadFile(new File(getActualPath() + "file1.properties"));
		// the import servlet hands the session that holds the upload to the project service
		HttpResponse response = uploadClient.getHttpclient().execute(new HttpGet(uploadClient.getBaseUrl() + IMPORT_SERVLET_PATH_SPEC));
		// Runs the import so that the session holds the upload that addMetaData reads by field
		// name.
		EntityUtils.consume(response.getEntity());
		// The instance init linked to pf1 through setFile.
		IProjectInstance pi = projectFiles.get(0).getProjectInstance();

		ProjectInstanceMetaData metaData = (ProjectInstanceMetaData) ProjectServiceImpl.getInstance().addMetaData(
				UploadClient.UPLOAD_FIELD_NAME, pi, PropertyFileFormat.PROPERTIES);

		// The metadata holds the uploaded file's raw text, not the parsed value.
		Assert.assertEquals("content = file1content", metaData.getContent());
		// The uploaded file must also be copied into the logged-in user's attached-files directory
		// for this instance.
		File attachments = WebEditorService.getInstance().getAttachedFilesDirectory(UserServiceImpl.getInstance().getLoggedUser(), pi);
		Assert.assertTrue(new File(attachments, "file1.properties").exists());
		try {
			// Same upload, other format: must end in ServiceException.
			ProjectServiceImpl.getInstance().addMetaData(UploadClient.UPLOAD_FIELD_NAME, pi, PropertyFileFormat.TXT);
			Assert.fail("the property file type names no meta-data loader for TXT");
		} catch (ServiceException expected) {
		}
		uploadClient.shutDownHttpClient();
		uploadClient.stopServletTester();
	}

	@Test
	public void testLoadProjectInstanceByUrl() throws Exception {
		// A file: URL pointing at the local test resource.
		String url = new File(getActualPath() + "file1.properties").toURI().toURL().toString();

		// the server fetches for a client neither its own files nor from its local networks
		for (String local : new String[] { url, "http://localhost:8080/download?fileID=1" }) {
			try {
				ProjectServiceImpl.getInstance().loadProjectInstanceByUrl(local, new PropertyFileProjectType(), PropertyFileFormat.PROPERTIES);
				Assert.fail(local + " must be refused");
			} catch (ServiceException expected) {
				// The exact message is compared, so changing its text in the service breaks this
				// test.
				Assert.assertEquals("Could not load project from url. Only http and https URLs of public hosts are loaded", expected.getMessage());
			}
		}
		try {
			// A string that is not a URL must also throw; its message is not checked.
			ProjectServiceImpl.getInstance().loadProjectInstanceByUrl("no url", new PropertyFileProjectType(), PropertyFileFormat.PROPERTIES);
			Assert.fail("a malformed URL must be refused");
		} catch (ServiceException expected) {
		}
	}

	@Test
	public void testProjectTypeWithoutLoaderOrWriter() {
		// A bare ProjectType with no loader or writer class names set.
		ProjectType type = new ProjectType("noClassesID", "no classes", "names no loader or writer");
		PropertyFileProjectInstance pi = new PropertyFileProjectInstance();
		// Replaces the instance's default property-file type.
		pi.setType(type);
		pi.setContent("content");
		try {
			ProjectServiceImpl.getInstance().exportProjectInstance(pi, PropertyFileFormat.PROPERTIES);
			Assert.fail("a type without a writer cannot be exported");
		} catch (ServiceException expected) {
		}
		// Retyping pf1 affects only this test, because init rebuilds it before the next one.
		try {
			((ProjectFile) projectFiles.get(0)).setProjectType(type);
			ProjectServiceImpl.getInstance().loadProjectInstances(projectFiles);
			Assert.fail("a type without a loader cannot be loaded");
		} catch (ServiceException expected) {
		}
	}

	/**
	 * @return the number of files this JVM holds open, or 0 where the system does not tell
	 */
	private static long openFiles() {
		OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		// UnixOperatingSystemMXBean comes from com.sun.management; where the bean is not of that
		// type 0 is returned, so the "<=" checks always pass.
		return os instanceof UnixOperatingSystemMXBean ? ((UnixOperatingSystemMXBean) os).getOpenFileDescriptorCount() : 0;
	}

}
