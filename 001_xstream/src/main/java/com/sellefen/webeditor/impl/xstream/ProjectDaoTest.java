/*
 * Tests the XStream project DAO by saving one project instance and reading it back, first by id
 * and then by author and type. Each test builds a fresh DAO whose base path is the system temp
 * directory, so both tests share the same storage location.
 */
package com.sellefen.webeditor.impl.xstream;

import com.sellefen.webeditor.api.IProjectDao;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.impl.domain.project.ProjectFile;
import com.sellefen.webeditor.impl.domain.project.ProjectInstance;
import com.sellefen.webeditor.impl.domain.project.ProjectType;
import com.sellefen.webeditor.impl.domain.user.User;

import java.util.List;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;

/**
 * Test suite by Xstream ProjectDao.
 * 
 */
public class ProjectDaoTest {

	private IProjectDao dao;

	@Before
	public void init() {
		// BASE_PATH is static, so this temp directory stays set for every later ProjectDao in the
		// same JVM.
		ProjectDao.BASE_PATH = System.getProperty( "java.io.tmpdir" );
		this.dao = new ProjectDao();
	}


	@Test
	public void testSaveProject() {

		// The empty braces make an anonymous subclass of ProjectInstance.
		IProjectInstance pi = new ProjectInstance() {};
		pi.setId( "1" );

		User author = new User();
		author.setId( "1" );
		pi.setAuthor( author );

		ProjectFile pf = new ProjectFile();
		pf.setName( "fileName" );
		pi.setFile( pf );

		pi.setType( new ProjectType( "1", "pt name", "pt description" ));

		this.dao.saveProjectInstance( pi );

		Assert.assertEquals( "1", this.dao.getProjectById( "1" ).getId());
	}


	@Test
	public void testGetProjectByAuthorAndType() {

		final User author = new User();
		author.setId( "1" );

		ProjectType projectType = new ProjectType( "1", "pt name", "pt description" );
		// Saves project "1" of type "1" by author "1" itself, as JUnit runs the tests in no set order.
		testSaveProject();
		List<IProjectInstance > ps = this.dao.getUserProjectsByType( author, projectType );

		// Exactly one match is expected, even if testSaveProject has already saved project "1" in
		// the same directory.
		Assert.assertEquals( 1, ps.size());
		Assert.assertEquals( "1", ps.get( 0 ).getId());
	}
}
