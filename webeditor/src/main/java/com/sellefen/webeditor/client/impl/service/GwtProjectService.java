/*
 * Binds the project service methods to GWT RPC at the relative path "projectService"; the server
 * servlet implements this interface.
 */
package com.sellefen.webeditor.client.impl.service;

import com.sellefen.webeditor.client.api.service.IProjectService;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

@RemoteServiceRelativePath("projectService")
public interface GwtProjectService extends IProjectService, RemoteService {

}
