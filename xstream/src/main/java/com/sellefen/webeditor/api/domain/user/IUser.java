/*
 * User identity: the id names the user's folders, beside a login.
 */
package com.sellefen.webeditor.api.domain.user;

import java.io.Serializable;

public interface IUser extends Serializable {

	String getId();

	String getLogin();
}
