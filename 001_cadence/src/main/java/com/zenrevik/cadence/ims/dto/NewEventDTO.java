/*
 * Holds an event's name, location and link with Bean Validation constraints whose messages are
 * error codes.
 */
package com.zenrevik.cadence.ims.dto;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Body of a new or edited event.
 */
public class NewEventDTO {

	@NotNull(message = "event.name.empty")
	@Size(min = 1, max = 50, message = "event.name.empty")
	private String eventName;
	@Size(max = 50, message = "event.location.size")
	private String location;
	@Size(max = 50, message = "event.url.size")
	private String url;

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
}
