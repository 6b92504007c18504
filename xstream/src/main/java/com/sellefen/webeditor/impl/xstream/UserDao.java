/*
 * Stores users as XML files in the "users" space, keyed by id. getUserById returns null when no
 * such file exists.
 */
package com.sellefen.webeditor.impl.xstream;

import com.sellefen.webeditor.api.domain.user.IUser;

public class UserDao extends XStreamDao {

	public UserDao(String basePath) {
		super(basePath, "users");
	}

	public void addUser(IUser user) {
		store(user.getId(), user);
	}

	public IUser getUserById(String id) {
		return (IUser) load(id);
	}
}
