/*
 * Unchecked exception thrown when the Authorization header lacks a Bearer token. Its message is
 * kept in its own field, and @ResponseStatus maps it to HTTP 400 when it leaves a Spring MVC
 * handler.
 */
package com.zenrevik.cadence.ims.jwt.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.BAD_REQUEST)
public class JwtTokenMissingException extends RuntimeException {

	private static final long serialVersionUID = -5642112191083501027L;
private String message;

  public JwtTokenMissingException(String message) {
    this.message = message;
  }

  @Override
  public String getMessage() {
    return message;
  }
}
