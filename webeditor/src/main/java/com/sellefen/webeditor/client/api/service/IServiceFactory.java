/*
 * Hands out the asynchronous proxies for the project and user services.
 */
package com.sellefen.webeditor.client.api.service;

public interface IServiceFactory {

	IServiceAsync getProjectService();
	
	IServiceAsync getUserService();
	
}
