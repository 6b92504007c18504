/*
 * Marker type for asynchronous service proxies, made serializable for GWT RPC.
 */
package com.sellefen.webeditor.client.api.service;

import com.google.gwt.user.client.rpc.IsSerializable;

public interface IServiceAsync extends IsSerializable {

}
