package com.sellefen.webeditor.server.impl.service.user;

import com.sellefen.webeditor.api.domain.user.IUser;
import com.sellefen.webeditor.client.api.service.IUserService;
import com.sellefen.webeditor.impl.domain.user.User;

/**
 * Stand-in: the web editor has no sign-in yet, so every request is made by one default user.
 */
public class UserServiceImpl implements IUserService {

	private static UserServiceImpl instance;

	private final User defaultUser = new User();

	private UserServiceImpl() {
		defaultUser.setId("defaultUserID");
		defaultUser.setLogin("default");
	}

	public static UserServiceImpl getInstance() {
		if (instance == null) {
			instance = new UserServiceImpl();
		}
		return instance;
	}

	@Override
	public IUser getLoggedUser() {
		return defaultUser;
	}
}
