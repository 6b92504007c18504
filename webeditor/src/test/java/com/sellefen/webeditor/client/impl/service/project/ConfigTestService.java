/*
 * Synchronous GWT RPC interface for a configuration check, served at configTestService relative to
 * the module base.
 */
package com.sellefen.webeditor.client.impl.service.project;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

@RemoteServiceRelativePath("configTestService")
public interface ConfigTestService extends RemoteService {

	void testConfig() throws Exception;
}
