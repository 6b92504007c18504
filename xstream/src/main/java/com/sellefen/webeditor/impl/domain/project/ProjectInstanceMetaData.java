package com.sellefen.webeditor.impl.domain.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstanceMetaData;

/**
 * Meta-data as the content of the file it was loaded from.
 */
public class ProjectInstanceMetaData implements IProjectInstanceMetaData {

	private static final long serialVersionUID = 1L;

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
