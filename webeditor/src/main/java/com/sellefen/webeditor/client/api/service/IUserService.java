package com.sellefen.webeditor.client.api.service;

import com.sellefen.webeditor.api.domain.user.IUser;

/**
 * Remote procedure call to manage user.
 */
public interface IUserService {

	IUser getLoggedUser();
	
}
