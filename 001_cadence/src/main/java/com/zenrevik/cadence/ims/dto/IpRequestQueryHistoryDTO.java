/*
 * Holds one entry of a request's query history: an id, the comment text, an attachment flag, when
 * and by whom it was created, and that user's role. It is built either with the six-argument
 * constructor or with the empty constructor plus setters. Jackson leaves out any property that is
 * still null.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IpRequestQueryHistoryDTO {

	private Integer queryId;

	private String coments;

	/**
	 * Boxed Boolean, so an unknown flag stays null and is left out of JSON instead of being
	 * written as false.
	 */
	private Boolean hasAttachment;

	/**
	 * This date has no custom serializer, so Jackson's default Date handling writes it.
	 */
	private Date dateCreated;

	private String createdBy;
	
	private String imsRole;

	public IpRequestQueryHistoryDTO() {
	}

	public IpRequestQueryHistoryDTO(Integer queryId, String coments, Boolean hasAttachment, Date dateCreated,
			String createdBy, String imsRole) {
		super();
		this.queryId = queryId;
		this.coments = coments;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
		this.imsRole = imsRole;
	}

	public String getComents() {
		return coments;
	}

	public void setComents(String coments) {
		this.coments = coments;
	}

	public Boolean getHasAttachment() {
		return hasAttachment;
	}

	public void setHasAttachment(Boolean hasAttachment) {
		this.hasAttachment = hasAttachment;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Integer getQueryId() {
		return queryId;
	}

	public void setQueryId(Integer queryId) {
		this.queryId = queryId;
	}

	public String getImsRole() {
		return imsRole;
	}

	public void setImsRole(String imsRole) {
		this.imsRole = imsRole;
	}

}
