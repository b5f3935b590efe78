package com.zenrevik.cadence.ims.dto;

/**
 * Body of a new Jira user, with the field names the Jira user REST resource reads.
 */
public class NewJiraUserDTO {

	private String name;
	private String password;
	private String emailAddress;
	private String displayName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
