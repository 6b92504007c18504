package com.sellefen.webeditor.impl.xstream;

import com.sellefen.webeditor.api.domain.user.IUser;
import com.sellefen.webeditor.impl.domain.user.User;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;

/**
 * Test suite by Xstream UserDao.
 * 
 */
public class UserDaoTest {

	private UserDao dao;

	@Before
	public void init() {

		UserDao.BASE_PATH = System.getProperty( "java.io.tmpdir" );
		this.dao = new UserDao();
	}


	@Test
	public void testAddUser() {

		User u = new User();
		u.setId( "1" );
		u.setLogin( "Root" );
		this.dao.addUser( u );
	}


	@Test
	public void testGetUserById() {

		// Stores user "1" with login "Root" itself, as JUnit runs the tests in no set order.
		testAddUser();
		IUser u = this.dao.getUserById( "1" );
		Assert.assertEquals( "Root", u.getLogin());
	}
}
