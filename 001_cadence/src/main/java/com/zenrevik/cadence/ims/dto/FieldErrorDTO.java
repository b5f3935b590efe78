package com.zenrevik.cadence.ims.dto;

/**
 * A validation error: the field it belongs to (null for an object-level error) and its message.
 */
public class FieldErrorDTO {

	private String field;
	private String errorMessage;

	public FieldErrorDTO(String field, String errorMessage) {
		this.field = field;
		this.errorMessage = errorMessage;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
