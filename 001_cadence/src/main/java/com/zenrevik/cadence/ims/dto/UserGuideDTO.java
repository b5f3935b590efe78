/*
 * Describes one user guide entry and omits null fields from JSON output. The constructor maps its
 * parameters to differently named fields: categoryType goes to userGuideType and userName to
 * updatedBy.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserGuideDTO {
	private String userGuideType;
	private String updatedBy;
	private String userGuideLink;

	
	/**
	 * The class has no no-argument constructor, so callers must supply all three values; any of
	 * them may be null and is then left out of the output.
	 */
	public UserGuideDTO(String userName, String categoryType, String link) {
		this.updatedBy=userName;
		this.userGuideType=categoryType;
		this.userGuideLink =link;
	}

	public String getUserGuideType() {
		return userGuideType;
	}
	public void setUserGuideType(String userGuideType) {
		this.userGuideType = userGuideType;
	}
	public String getUpdatedBy() {
		return updatedBy;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	public String getUserGuideLink() {
		return userGuideLink;
	}
	public void setUserGuideLink(String userGuideLink) {
		this.userGuideLink = userGuideLink;
	}
	
	

}
