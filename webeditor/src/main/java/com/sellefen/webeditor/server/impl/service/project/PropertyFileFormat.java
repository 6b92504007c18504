/*
 * Two formats for property-file projects, TXT and PROPERTIES; both return null for name and
 * description.
 */
package com.sellefen.webeditor.server.impl.service.project;

import com.sellefen.webeditor.api.domain.project.IProjectInstanceFormat;

public enum PropertyFileFormat implements IProjectInstanceFormat {
	TXT, PROPERTIES;

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getDescription() {
		return null;
	}
}
