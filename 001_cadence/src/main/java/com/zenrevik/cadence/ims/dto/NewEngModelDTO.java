/*
 * Holds an eng type and name for creation, each required and limited to 1 to 50 characters by Bean
 * Validation, which reports failures with the message keys given.
 */
package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class NewEngModelDTO {

	@NotNull(message = "eng.type.empty")
	@Size(min = 1, max = 50, message = "eng.type.size")
	private String engType;

	@NotNull(message = "eng.name.empty")
	@Size(min = 1, max = 50, message = "eng.name.size")
	private String engName;

	public String getEngType() {
		return engType;
	}

	public void setEngType(String engType) {
		this.engType = engType;
	}

	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}
}
