/*
 * Represents one request history entry in one of two shapes: a full comment entry with attachment
 * details, or a short summary entry. Whichever constructor is used, the fields it skips stay null
 * and are omitted from JSON. dateCreated is written through CustomDateSerializer.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class NdaRequestHistoryDTO {

	private Integer historyId;
	private String comments;
	/**
	 * hasAttachment and isEnable are Boolean wrappers, so they can be null. A null value drops the
	 * key from the output, while false is still written.
	 */
	private Boolean hasAttachment;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;
	private String createdBy;
	private String summary;
	/**
	 * No constructor sets ndaSeqId; only setNdaSeqId fills it.
	 */
	private String ndaSeqId;
	private String fileName;
	private Boolean isEnable;

	

	public NdaRequestHistoryDTO() {
	}

	/**
	 * Full form: comments, attachment flag, dateCreated, creator, fileName and isEnable. summary
	 * and ndaSeqId stay null.
	 */
	public NdaRequestHistoryDTO(Integer historyId, String comments, Boolean hasAttachment, Date dateCreated,
			String createdBy,String fileName,Boolean isEnable) {
		super();
		this.historyId = historyId;
		this.comments = comments;
		this.hasAttachment = hasAttachment;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
		this.fileName = fileName;
		this.isEnable = isEnable;

	}

	/**
	 * Summary form: only historyId, summary and dateCreated are set. The JSON for such an entry
	 * has just those three keys unless setters add more.
	 */
	public NdaRequestHistoryDTO(Integer historyId, String summary, Date dateCreated) {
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

	public String getNdaSeqId() {
		return ndaSeqId;
	}

	public void setNdaSeqId(String ndaSeqId) {
		this.ndaSeqId = ndaSeqId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * With the get prefix on a Boolean, the bean property is named isEnable, so the JSON key keeps
	 * the is prefix.
	 */
	public Boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}
	
}
