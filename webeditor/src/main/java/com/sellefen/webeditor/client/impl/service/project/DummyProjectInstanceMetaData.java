/*
 * Empty subclass of ProjectInstanceMetaData that adds no state or behaviour.
 */
package com.sellefen.webeditor.client.impl.service.project;

import com.sellefen.webeditor.impl.domain.project.ProjectInstanceMetaData;

public class DummyProjectInstanceMetaData
extends ProjectInstanceMetaData {

	
}
