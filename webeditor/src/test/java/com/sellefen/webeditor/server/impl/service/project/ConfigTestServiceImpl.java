/*
 * Server side of ConfigTestService. It checks that the editor's projects directory lies under a
 * fixed temp path. A failed Assert throws, so the client's RPC call fails.
 */
package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.client.impl.service.project.ConfigTestService;
import com.sellefen.webeditor.server.impl.service.common.AbstractCommonServiceTest;
import com.sellefen.webeditor.server.impl.service.webeditor.WebEditorService;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.io.File;

import junit.framework.Assert;

public class ConfigTestServiceImpl
extends RemoteServiceServlet
implements ConfigTestService {

	private static final long serialVersionUID = 1L;
	private static final String dirForConfTest = "/tmp/dirForConfTest"; 
	
	
	@Override
	public void testConfig() throws Exception {
		
		// On any other OS the check is skipped and the call returns normally.
		if( AbstractCommonServiceTest.isMac() || AbstractCommonServiceTest.isUnix() ) {
			File projectsDir = WebEditorService.getInstance().getProjectsDirectory();
			// A prefix test on the absolute path, so any subdirectory of the temp path also
			// passes.
			Assert.assertTrue( projectsDir.getAbsolutePath().startsWith( dirForConfTest ));
		}
	}
}
