/*
 * Unchecked exception that Spring MVC maps to HTTP 422 Unprocessable Entity when a handler lets it
 * escape.
 */
package com.zenrevik.cadence.ims.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.UNPROCESSABLE_ENTITY)
public class JiraException extends RuntimeException {

	private static final long serialVersionUID = -5337721574259490734L;
	public JiraException() {
	}
	
	/**
	 * The constructor
	 * @param message
	 */
	public JiraException(final String message) {
		super(message);
	}
}
