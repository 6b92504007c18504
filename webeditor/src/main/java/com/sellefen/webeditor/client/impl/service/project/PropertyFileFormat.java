/*
 * Project instance formats for property files, each exposing the IProjectInstanceFormat getters.
 */
package com.sellefen.webeditor.client.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;

public enum PropertyFileFormat implements IProjectInstanceFormat {

	TXT,
	PROPERTIES;

	/**
	 * Both getters return null for every constant, so callers needing a label must fall back to
	 * the enum's own name().
	 */
	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public String getName() {
		return null;
	}
}
