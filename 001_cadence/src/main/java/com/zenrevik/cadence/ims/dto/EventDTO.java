/*
 * Record of one event for listings. It is built only through the six-argument constructor, since
 * there is no no-argument one, and the setters allow later changes. The creation date is written
 * by the custom date serializer.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;

public class EventDTO {

	private Integer eventId;
	private String eventName;
	private String location;
	private String url;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;
	/**
	 * createdBy is text, so the caller decides whether it holds a name or an id string.
	 */
	private String createdBy;

	/**
	 * Arguments follow field order. location and url are adjacent Strings, so swapping them
	 * compiles unnoticed.
	 */
	public EventDTO(Integer eventId, String eventName, String location, String url, Date dateCreated, String createdBy) {
		this.eventId = eventId;
		this.eventName = eventName;
		this.location = location;
		this.url = url;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
	}

	public Integer getEventId() {
		return eventId;
	}

	public void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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
}
