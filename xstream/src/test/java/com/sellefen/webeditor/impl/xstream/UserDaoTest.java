/*
 * Tests UserDao in the system temp directory: one shared DAO is built before all tests, a user is
 * stored and read back by id, and the DAO's space folder is deleted afterwards.
 */
package com.sellefen.webeditor.impl.xstream;

import com.sellefen.webeditor.api.domain.user.IUser;
import com.sellefen.webeditor.impl.domain.user.User;

import java.io.File;

import junit.framework.Assert;

import org.apache.maven.doxia.util.FileUtil;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class UserDaoTest {
	
	private static UserDao dao;

	@BeforeClass
	public static void init() {
		String BASE_PATH = System.getProperty("java.io.tmpdir");
		dao = new UserDao(BASE_PATH);
	}

	@AfterClass
	public static void clean() {
		File tmpDir = new File(System.getProperty("java.io.tmpdir"));
		File usersDir = new File(tmpDir,
				dao.getSpaceName());

		FileUtil.removeFile(usersDir, true);
	}

	@Test
	public void testAddUser() {
		User u1 = new User();
		u1.setId("1");
		u1.setLogin("Root");
		dao.addUser(u1);

		// Reads through the same static DAO, so the assertion checks what addUser stored under id
		// 1.
		IUser u2 = dao.getUserById("1");
		Assert.assertEquals("Root", u2.getLogin());

	}

}
