package com.sellefen.webeditor.api.domain.project;

import java.io.Serializable;

/**
 * A group a project instance belongs to.
 */
public interface IProjectGroup extends Serializable {

}
