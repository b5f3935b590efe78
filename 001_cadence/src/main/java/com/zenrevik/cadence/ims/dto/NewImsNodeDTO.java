package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Body of a new node (technology). The path is derived from the type, as for products.
 */
public class NewImsNodeDTO {

	@NotNull(message = "node.type.empty")
	@Size(min = 1, max = 200, message = "node.type.size")
	private String type;

	@NotNull(message = "node.desc.empty")
	private String description;

	/**
	 * Primitive boolean, so it defaults to false when absent from the input.
	 */
	private boolean customNode;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isCustomNode() {
		return customNode;
	}

	public void setCustomNode(boolean customNode) {
		this.customNode = customNode;
	}
}
