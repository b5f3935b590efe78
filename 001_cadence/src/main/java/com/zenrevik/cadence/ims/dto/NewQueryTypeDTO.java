/*
 * Holds the name and optional description of a query type sent for creation, and requires a
 * non-null name of at least one character.
 */
package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Body of a new query type.
 */
public class NewQueryTypeDTO {

	@NotNull(message = "query.type.empty")
	@Size(min = 1, message = "query.type.empty")
	private String typeName;
	/**
	 * No rule applies, so null is accepted.
	 */
	private String description;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
