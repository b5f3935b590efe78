/*
 * Holds one history record for JSON output. It is filled either as a comment record (text,
 * attachment flag, author, file name, internal flag) or as a summary record (summary text and
 * date). Five constructors fill different subsets of fields and leave the rest null, and NON_NULL
 * inclusion drops those, so each constructor yields a different JSON shape. qrSeqId, mailTo and
 * mailFrom are set only through setters.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class QueryHistoryDTO {
	private Integer historyId;
	private String comments;
	private Boolean hasAttachment;
	/**
	 * Written by CustomDateSerializer instead of the mapper's default Date format.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;
	private String createdBy;
	private String summary;
	private String fileName;
	private Boolean isInternal;
	private String qrSeqId;
	private String mailTo;
	private String mailFrom;

	/**
	 * Leaves every field null, for binders that populate through setters.
	 */
	public QueryHistoryDTO() {
		super();
	}

	public QueryHistoryDTO(Integer historyId, String comments, Boolean hasAttachment, Date dateCreated,
			String createdBy) {
		super();
		this.historyId = historyId;
		this.comments = comments;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
	}

	/**
	 * Differs from the other six-argument constructor only in its last parameter: a String here
	 * (fileName after createdBy) against a Boolean there (isInternal, with no createdBy). A bare
	 * null as the last argument matches both and does not compile, so cast it to pick one.
	 */
	public QueryHistoryDTO(Integer historyId, String comments, Boolean hasAttachment, Date dateCreated,
			String createdBy, String fileName) {
		super();
		this.historyId = historyId;
		this.comments = comments;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
		this.fileName = fileName;
	}
	
	public QueryHistoryDTO(Integer historyId, String comments, Boolean hasAttachment, Date dateCreated,
			String createdBy, String fileName, Boolean isInternal) {
		super();
		this.historyId = historyId;
		this.comments = comments;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
		this.fileName = fileName;
		this.isInternal = isInternal;
	}
	
	/**
	 * Leaves createdBy null. For example, (7, "text", true, date, "a.pdf", false) lands here, and
	 * the JSON has no createdBy key.
	 */
	public QueryHistoryDTO(Integer historyId, String comments, Boolean hasAttachment, Date dateCreated,
			String fileName, Boolean isInternal) {
		super();
		this.historyId = historyId;
		this.comments = comments;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.fileName = fileName;
		this.isInternal = isInternal;
	}
	/**
	 * Sets only the id, summary and date, so comments, hasAttachment and the other comment fields
	 * are absent from this record's JSON.
	 */
	public QueryHistoryDTO(Integer historyId, String summary, Date dateCreated) {
		super();
		this.historyId = historyId;
		this.summary = summary;
		this.dateCreated = dateCreated;
	}
	public Integer getHistoryId() {
		return historyId;
	}

	public void setHistoryId(Integer historyId) {
		this.historyId = historyId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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
	
	public String getSummary() {
		return summary;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Boolean getIsInternal() {
		return isInternal;
	}

	public void setIsInternal(Boolean isInternal) {
		this.isInternal = isInternal;
	}

	public String getQrSeqId() {
		return qrSeqId;
	}

	public void setQrSeqId(String qrSeqId) {
		this.qrSeqId = qrSeqId;
	}

	public String getMailTo() {
		return mailTo;
	}

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	public String getMailFrom() {
		return mailFrom;
	}

	public void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}

}
