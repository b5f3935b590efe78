/*
 * Unchecked exception that Spring MVC turns into an HTTP 417 Expectation Failed response when it
 * leaves a handler uncaught.
 */
package com.zenrevik.cadence.ims.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.EXPECTATION_FAILED)
public class ImsException extends RuntimeException {

	private static final long serialVersionUID = -5337721574259490734L;
	public ImsException() {
	}
	
	/**
	 * The constructor
	 * @param message
	 */
	public ImsException(final String message) {
		super(message);
	}
}
