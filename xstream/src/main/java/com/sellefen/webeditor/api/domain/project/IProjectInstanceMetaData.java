package com.sellefen.webeditor.api.domain.project;

import java.io.Serializable;

/**
 * Data attached to a project instance, loaded from a file of its own.
 */
public interface IProjectInstanceMetaData extends Serializable {

}
