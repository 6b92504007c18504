/*
 * Gives the client-side asynchronous form of the project service. Each method takes the
 * synchronous method's arguments plus an AsyncCallback that receives what the synchronous method
 * returns, so calls return at once and results arrive later through the callback. Errors thrown on
 * the server reach the callback's failure path instead of the caller.
 */
package com.sellefen.webeditor.client.impl.service;

import com.sellefen.webeditor.api.domain.project.IProjectFile;
import com.sellefen.webeditor.api.domain.project.IProjectInstance;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;
import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;
import com.sellefen.webeditor.api.domain.project.IProjectType;
import com.sellefen.webeditor.client.api.service.IServiceAsync;
import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

/**
 * Remote procedure call to manage the user's projects.
 *
 */
public interface GwtProjectServiceAsync extends IServiceAsync {

	/**
	 * On success the callback gets the id under which the server registered the exported file for
	 * download.
	 */
	void exportProjectInstance(IProjectInstance instance,
			IProjectInstanceFormat format, AsyncCallback<String> callback);

	void getProjectFilesByProjectType(IProjectType projectType,
			AsyncCallback<List<IProjectFile>> callback);

	void importProjectInstance(String uploadedRef,
			IProjectType projectType, IProjectInstanceFormat format,
			AsyncCallback<List<IProjectInstance>> callback);

	void loadProjectInstanceByUrl(String url, IProjectType type, IProjectInstanceFormat format,AsyncCallback<IProjectInstance> callback);

	/**
	 * The server returns nothing, so the Void callback only signals whether the save succeeded.
	 */
	void saveProjectInstance(IProjectInstance projectInstance,
			AsyncCallback<Void> callback);

	void getProjectInstanceById(String id, AsyncCallback<IProjectInstance> callback);

	void addMetaData(String uploadRef, IProjectInstance projectInstance,
			IProjectInstanceFormat metaDataFormat, AsyncCallback<IProjectInstanceMetaData> callback);

	
}
