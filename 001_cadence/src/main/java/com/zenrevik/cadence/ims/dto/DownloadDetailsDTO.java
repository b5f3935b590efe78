/*
 * Holds one download record, with user, company, release and request identifiers and a start
 * value, shaped for JSON serialization that omits null fields.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class DownloadDetailsDTO {
	private String username;
	private String company;
	private String releaseID;
	private String requestID;
	/**
	 * Boxed Long, so a missing start value is dropped from JSON instead of being written as 0.
	 */
	private Long downloadStartDate;
	
	/**
	 * This is the only constructor and it takes all five values; there is no no-arg constructor,
	 * and the setters change fields afterwards.
	 */
	public DownloadDetailsDTO(String username, String company,
			String releaseID, String requestID, Long downloadStartDate) {
		this.username = username;
		this.company = company;
		this.releaseID = releaseID;
		this.requestID = requestID;
		this.downloadStartDate = downloadStartDate;
	}
	
	
	
	public String getUsername() {
		return username;
	}



	public void setUsername(String username) {
		this.username = username;
	}



	public String getCompany() {
		return company;
	}



	public void setCompany(String company) {
		this.company = company;
	}



	public String getReleaseID() {
		return releaseID;
	}



	public void setReleaseID(String releaseID) {
		this.releaseID = releaseID;
	}



	public Long getDownloadStartDate() {
		return downloadStartDate;
	}



	public void setDownloadStartDate(Long downloadStartDate) {
		this.downloadStartDate = downloadStartDate;
	}



	public String getRequestID() {
		return requestID;
	}



	public void setRequestID(String requestID) {
		this.requestID = requestID;
	}



	

}
