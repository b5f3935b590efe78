/*
 * Unchecked exception for a malformed JWT. Its message is kept in its own field and returned by
 * getMessage, and @ResponseStatus maps it to HTTP 406 when it leaves a Spring MVC handler.
 */
package com.zenrevik.cadence.ims.jwt.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_ACCEPTABLE)
public class JwtTokenMalformedException extends RuntimeException {

	private static final long serialVersionUID = -8499163264237681246L;
private String message;

  public JwtTokenMalformedException(String message) {
    this.message = message;
  }

  @Override
  public String getMessage() {
    return message;
  }
}
