package com.sellefen.webeditor.impl.domain.exception;

/**
 * Thrown by the services when a request cannot be carried out; it crosses GWT RPC to the client.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * For GWT RPC, which builds the exception before reading its fields.
	 */
	protected ServiceException() {
		super();
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
