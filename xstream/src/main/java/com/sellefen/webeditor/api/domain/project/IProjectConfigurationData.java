package com.sellefen.webeditor.api.domain.project;

import java.io.Serializable;

/**
 * Configuration data a project instance can be bound to.
 */
public interface IProjectConfigurationData extends Serializable {

}
