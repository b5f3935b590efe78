/*
 * Records one download entry: the user name, email, crdId, release info and an update stamp. Null
 * fields are left out of JSON output.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IprDownloadsDetailsDTO {
	private String username;
	private String emailId;
	private String releaseInfo;
	private Integer crdId;
	/**
	 * dateUpdated is a Long rather than a Date and has no date serializer, so it is written as a
	 * plain number.
	 */
	private Long dateUpdated;

	/**
	 * This is the only constructor, so every instance starts with all five values. The argument
	 * order puts crdId before releaseInfo, which is the reverse of the field order.
	 */
	public IprDownloadsDetailsDTO(String username, String emailId, Integer crdId, String releaseInfo, Long dateUpdated) {
		super();
		this.username = username;
		this.emailId = emailId;
		this.crdId = crdId;
		this.releaseInfo = releaseInfo;
		this.dateUpdated = dateUpdated;
	}
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public String getReleaseInfo() {
		return releaseInfo;
	}
	public void setReleaseInfo(String releaseInfo) {
		this.releaseInfo = releaseInfo;
	}
	public Integer getCrdId() {
		return crdId;
	}
	public void setCrdId(Integer crdId) {
		this.crdId = crdId;
	}
	public Long getDateUpdated() {
		return dateUpdated;
	}
	public void setDateUpdated(Long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	

}
