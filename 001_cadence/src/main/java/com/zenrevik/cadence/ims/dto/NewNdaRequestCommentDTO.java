package com.zenrevik.cadence.ims.dto;

/**
 * The request comment form plus isEnable, which marks an NDA history entry as enabled; it stays
 * null when the request omits it.
 */
public class NewNdaRequestCommentDTO extends NewRequestCommentDTO {

	private Boolean isEnable;

	public Boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}
}
