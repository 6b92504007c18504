/*
 * GWT client tests that call the project service through RPC. The first saves a new
 * PropertyFileProjectInstance, then calls the configuration check. It passes only if both calls
 * succeed. The second loads from a malformed URL and expects the service's ServiceException and
 * message to reach the client.
 */
package com.sellefen.webeditor.client.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.client.impl.service.GwtProjectService;
import com.sellefen.webeditor.client.impl.service.GwtProjectServiceAsync;
import com.sellefen.webeditor.impl.domain.exception.ServiceException;
import com.google.gwt.core.client.GWT;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.rpc.AsyncCallback;

import junit.framework.Assert;

public class GwtTestProjectServiceImpl
extends GWTTestCase {
	
	/**
	 * Milliseconds GWT waits for finishTest before failing an asynchronous test, here 20 seconds.
	 */
	private static final int delay = 20000;

	
	@Override
	protected void gwtSetUp() throws Exception {
		super.gwtSetUp();
	}
	
	
	// Test that the service is well configured...
	public void testProjectServiceConfiguration() {
		
		final ConfigTestServiceAsync configTestService = GWT.create( ConfigTestService.class );
		final GwtProjectServiceAsync projectService = GWT.create( GwtProjectService.class );
		
		// Must be called before the method returns; otherwise the test ends at return, before any
		// callback runs.
		delayTestFinish( delay );
		IProjectInstance pi = new PropertyFileProjectInstance();
		
		projectService.saveProjectInstance( pi, new AsyncCallback<Void>() {
			@Override
			public void onFailure( Throwable caught ) {
				caught.printStackTrace();
				Assert.fail();
			}

			@Override
			public void onSuccess( Void result ) {
				// The check runs only after the save succeeds, so a failing save stops the test
				// before the configuration is examined.
				configTestService.testConfig( new AsyncCallback<Void>() {
					@Override
					public void onFailure( Throwable caught ) {
						caught.printStackTrace();
						Assert.fail();
					}

					@Override
					public void onSuccess( Void osOK ) {
						finishTest();
					}
				});
			}
		});
	}

	
	// A call the service refuses must reach the client as its ServiceException.
	public void testServiceExceptionReachesClient() {
		GwtProjectServiceAsync projectService = GWT.create( GwtProjectService.class );
		delayTestFinish( delay );
		// The string has no scheme, so the service is expected to refuse it rather than return an
		// instance.
		projectService.loadProjectInstanceByUrl( "not a url", new PropertyFileProjectType(), PropertyFileFormat.PROPERTIES, new AsyncCallback<IProjectInstance>() {
			@Override
			public void onFailure( Throwable caught ) {
				Assert.assertTrue( caught instanceof ServiceException );
				Assert.assertEquals( "Could not load project from url. Make sure URL is well formed", caught.getMessage() );
				finishTest();
			}

			@Override
			public void onSuccess( IProjectInstance result ) {
				Assert.fail();
			}
		});
	}

	
	@Override
	public String getModuleName() {
		// Module loaded for these tests, which must map both RPC services.
		return "com.sellefen.webeditor.ServiceTest";
	}
}
