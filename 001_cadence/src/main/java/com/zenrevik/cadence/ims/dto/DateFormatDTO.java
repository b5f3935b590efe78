package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A date picker value; only its "formatted" text (yyyy-MM-dd) is read, other keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DateFormatDTO {

	private String formatted;

	public String getFormatted() {
		return formatted;
	}

	public void setFormatted(String formatted) {
		this.formatted = formatted;
	}
}
