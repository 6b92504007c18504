/*
 * Holds a user's id and login, both null until set. UserDao uses the id as the file key, so set it
 * before storing.
 */
package com.sellefen.webeditor.impl.domain.user;

import com.sellefen.webeditor.api.domain.user.IUser;

public class User implements IUser {

	private static final long serialVersionUID = 1L;

	private String id;
	private String login;

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}
}
