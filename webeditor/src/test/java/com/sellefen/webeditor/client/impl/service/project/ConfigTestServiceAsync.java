/*
 * Callback form of ConfigTestService that the client test calls.
 */
package com.sellefen.webeditor.client.impl.service.project;

import com.google.gwt.user.client.rpc.AsyncCallback;

public interface ConfigTestServiceAsync {

	void testConfig( AsyncCallback <Void> async );
}
