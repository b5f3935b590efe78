package com.zenrevik.cadence.ims.dto;

/**
 * Body of a group notification mail. toList is one address, or several joined as the mail server
 * accepts them. The whole object is the model of the mail template, which reads message as the
 * text.
 */
public class ManageNotificationsDTO {

	private String toList;
	private String from;
	private String subject;
	private String message;

	public String getToList() {
		return toList;
	}

	public void setToList(String toList) {
		this.toList = toList;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
