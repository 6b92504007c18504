package com.sellefen.webeditor.impl.xstream;

import com.sellefen.webeditor.api.IProjectDao;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.impl.domain.project.ProjectInstance;
import com.sellefen.webeditor.impl.domain.project.ProjectType;
import com.sellefen.webeditor.impl.domain.user.User;

import java.io.File;
import java.util.List;

import junit.framework.Assert;

import org.apache.maven.doxia.util.FileUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.JVM)
public class ProjectDaoTest {

	private static IProjectDao dao;

	@BeforeClass
	public static void init() {
		String BASE_PATH = System.getProperty("java.io.tmpdir");
		// Data is stored under the system temp directory, and clean() rebuilds the same path to
		// delete it.
		dao = new ProjectDao(BASE_PATH);
	}

	@AfterClass
	public static void clean() {
		File tmpDir = new File(System.getProperty("java.io.tmpdir"));
		// Both the project space and the project type space are removed, so later runs do not find
		// projects saved here.
		File projectsDir = new File(tmpDir,
				((ProjectDao) dao).getSpaceName());
		File projectTypesDir = new File(tmpDir,
				((ProjectTypeDao) ((ProjectDao) dao).getProjectTypeDao()).getSpaceName());

		FileUtil.removeFile(projectsDir, true);
		FileUtil.removeFile(projectTypesDir, true);
	}

	@Test
	public void testSaveProject() {
		IProjectInstance pi = new ProjectInstance() {
		};
		pi.setId("1");
		User author = new User();
		author.setId("1");
		pi.setAuthor(author);
		pi.setType(new ProjectType("1", "pt name", "pt description"));

		dao.saveProjectInstance(pi);

		Assert.assertEquals("1", dao.getProjectById("1").getId());
	}

	@Test
	public void testGetProjectByAuthorAndType() {
		User author = new User();
		author.setId("1");
		ProjectType projectType = new ProjectType("1", "pt name", "pt description");

		// Expects the project saved by testSaveProject, whose author and type ids match; both
		// tests share the static dao and its storage.
		List<IProjectInstance> ps = dao.getUserProjectsByType(author, projectType);
		Assert.assertEquals(1, ps.size());
		Assert.assertEquals("1", ps.get(0).getId());

	}

}
