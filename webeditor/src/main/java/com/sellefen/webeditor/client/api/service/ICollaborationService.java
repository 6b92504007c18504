/*
 * Declares an empty collaboration service interface with no methods yet.
 */
package com.sellefen.webeditor.client.api.service;

public interface ICollaborationService {

	
}
