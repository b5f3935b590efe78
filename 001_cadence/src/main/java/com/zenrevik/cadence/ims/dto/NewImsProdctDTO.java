/*
 * Holds product type, description and path for Bean Validation, with type and path limited to 1 to
 * 200 characters. The two-argument constructor fills only id and enable, leaving the validated
 * fields null, so objects built that way fail those checks if validated.
 */
package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class NewImsProdctDTO {

	@NotNull(message = "product.type.empty")
	@Size(min = 1, max = 200, message = "product.type.size")
	private String type;

	@NotNull(message = "product.desc.empty")
	private String description;

	@NotNull(message = "product.path.empty")
	@Size(min = 1, max = 200, message = "product.path.size")
	private String path;
	
	/**
	 * Primitive flag, so false when unset; neither constructor sets it.
	 */
	private boolean customProductGroup;

	private Integer id;
	private boolean enable;

	public NewImsProdctDTO() {

	}
	
	public NewImsProdctDTO(Integer id, boolean enable) {
		super();
		this.id = id;
		this.enable = enable;
	}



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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer productId) {
		this.id = productId;
	}

	public boolean getEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isCustomProductGroup() {
		return customProductGroup;
	}

	public void setCustomProductGroup(boolean customProductGroup) {
		this.customProductGroup = customProductGroup;
	}
	
	
}
