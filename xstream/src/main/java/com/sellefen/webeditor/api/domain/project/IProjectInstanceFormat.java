package com.sellefen.webeditor.api.domain.project;

import java.io.Serializable;

/**
 * A format a project instance can be read or written in.
 */
public interface IProjectInstanceFormat extends Serializable {

	String getName();

	String getDescription();
}
