package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

/**
 * One entry of a login notification tab: either a summary with a count, or one item (id, summary,
 * status, date). Null fields are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NotificationListDTO {

	private Integer id;
	private String summary;
	private String status;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;
	private Long count;

	public NotificationListDTO(String summary, long count) {
		this.summary = summary;
		this.count = count;
	}

	public NotificationListDTO(Integer id, String summary, String status, Date dateCreated) {
		this.id = id;
		this.summary = summary;
		this.status = status;
		this.dateCreated = dateCreated;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	public Long getCount() {
		return count;
	}

	public void setCount(Long count) {
		this.count = count;
	}
}
