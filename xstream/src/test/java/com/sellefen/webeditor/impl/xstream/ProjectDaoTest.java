/*
 * Tests a file-backed project DAO by saving project instances and reading them back by id and by
 * author and type. One DAO rooted at the system temp directory is built before all tests and
 * shared by the first two, and its project and project-type directories are deleted after all
 * tests. The third test builds its own DAO in a fresh temporary directory, so its counts are not
 * mixed with the shared data.
 */
package com.sellefen.webeditor.impl.xstream;

import com.sellefen.webeditor.api.IProjectDao;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.impl.domain.project.ProjectInstance;
import com.sellefen.webeditor.impl.domain.project.ProjectType;
import com.sellefen.webeditor.impl.domain.user.User;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import junit.framework.Assert;

import org.apache.maven.doxia.util.FileUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProjectDaoTest {

	/**
	 * Static so that the class-level setup and teardown methods can reach it.
	 */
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
				((ProjectDao) dao).getProjectTypeDao().getSpaceName());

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
		// Saves its own project, as JUnit runs the tests in no set order.
		dao.saveProjectInstance(project("1", "1", projectType));

		// Expects exactly one match even if testSaveProject already stored id "1", which relies on
		// a second save under the same id not adding another entry.
		List<IProjectInstance> ps = dao.getUserProjectsByType(author, projectType);
		Assert.assertEquals(1, ps.size());
		Assert.assertEquals("1", ps.get(0).getId());

	}

	@Test
	public void testGetUserProjectsByTypeMatchesAuthorAndType() throws IOException {
		// A fresh directory, so the shared DAO's saves do not change the file count checked below.
		File basePath = Files.createTempDirectory("projectDaoTest").toFile();
		ProjectDao ownDao = new ProjectDao(basePath.getPath());
		ProjectType typeA = new ProjectType("A", "type A", "");
		ownDao.saveProjectInstance(project("a1", "1", typeA));
		ownDao.saveProjectInstance(project("a2", "2", typeA));
		ownDao.saveProjectInstance(project("b1", "1", new ProjectType("B", "type B", "")));
		// instances without an id are each kept
		ownDao.saveProjectInstance(project(null, null, typeA));
		ownDao.saveProjectInstance(project(null, null, typeA));

		User author = new User();
		author.setId("1");
		// Only a1 matches: a2 has author "2", b1 has type B, and the two id-less instances have no
		// author.
		List<IProjectInstance> ps = ownDao.getUserProjectsByType(author, typeA);
		Assert.assertEquals(1, ps.size());
		Assert.assertEquals("a1", ps.get(0).getId());
		// The author saved with a2 comes back intact when it is read by id.
		Assert.assertEquals("2", ownDao.getProjectById("a2").getAuthor().getId());
		// The test expects five entries: a1, a2, b1 and one for each id-less instance.
		Assert.assertEquals(5, new File(basePath, ownDao.getSpaceName()).list().length);
		FileUtil.removeFile(basePath, true);
	}

	/**
	 * A null authorId leaves the author unset, and id may be null.
	 */
	private static IProjectInstance project(String id, String authorId, ProjectType type) {
		IProjectInstance pi = new ProjectInstance() {
		};
		pi.setId(id);
		if (authorId != null) {
			User author = new User();
			author.setId(authorId);
			pi.setAuthor(author);
		}
		pi.setType(type);
		return pi;
	}

}
