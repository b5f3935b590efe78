/*
 * Unchecked exception that Spring MVC answers with HTTP 400 Bad Request when uncaught; the
 * no-argument constructor leaves the message null.
 */
package com.zenrevik.cadence.ims.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.BAD_REQUEST)
public class InvalidUrlException extends RuntimeException {

	private static final long serialVersionUID = 4024016380558523254L;
	public InvalidUrlException() {
	}
	
	/**
	 * The constructor
	 * @param message
	 */
	public InvalidUrlException(final String message) {
		super(message);
	}
}
