/*
 * Keeps one process-wide map from download ids to files, so a file registered under an id by one
 * request can be looked up by that id later.
 */
package com.sellefen.webeditor.server.impl.service.download;

import java.io.File;
import java.util.HashMap;

public class DownloadService {

	/**
	 * Created lazily on the first call to getInstance.
	 */
	private static DownloadService instance;

	private HashMap<String, File> filesToDownload;

	private DownloadService() {
		filesToDownload = new HashMap<String, File>();
	}

	public static synchronized DownloadService getInstance(){

		if(instance == null){
			instance = new DownloadService();
		}

		return instance;
	}

	public synchronized void registerFileToDownload(String id, File file){
		filesToDownload.put(id, file);
	}

	/**
	 * Gives null for an id that was never registered.
	 */
	public synchronized File getFileToDownload(String id){
		return filesToDownload.get(id);
	}
	/**
	 * @return the filesToDownload
	 */
	public HashMap<String, File> getFilesToDownload() {
		// Returns the map itself, not a copy.
		return filesToDownload;
	}


}
