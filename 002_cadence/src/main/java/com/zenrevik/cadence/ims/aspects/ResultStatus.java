package com.zenrevik.cadence.ims.aspects;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * The status of a controller method's result, for the mail advices that act on it; null when the
 * result is not a ResponseEntity.
 */
final class ResultStatus {

	private ResultStatus() {
	}

	static HttpStatus of(Object result) {
		return result instanceof ResponseEntity ? ((ResponseEntity<?>) result).getStatusCode() : null;
	}
}
