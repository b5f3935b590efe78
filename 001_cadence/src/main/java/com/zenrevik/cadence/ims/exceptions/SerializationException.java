/*
 * Unchecked exception that Spring MVC maps to HTTP 422 Unprocessable Entity when it leaves a
 * handler uncaught.
 */
package com.zenrevik.cadence.ims.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.UNPROCESSABLE_ENTITY)
public class SerializationException extends RuntimeException {

	private static final long serialVersionUID = -395814564013013155L;
	
	/**
	 * Built this way, getMessage() returns null.
	 */
	public SerializationException() {}
	
	/**
	 * Create a new SerializationException
	 * 
	 * @param message Exception message
	 */
	public SerializationException(final String message) {
		super(message);
	}
}
