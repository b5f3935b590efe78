package com.zenrevik.cadence.ims.jwt.model;

/**
 * Claims of a verification token: the user's name, first and last name and email.
 */
public class JwtVerificationToken {

	private String userName;
	private String firstName;
	private String lastName;
	private String emailId;

	public JwtVerificationToken(String userName, String firstName, String lastName, String emailId) {
		this.userName = userName;
		this.firstName = firstName;
		this.lastName = lastName;
		this.emailId = emailId;
	}

	public String getUserName() {
		return userName;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getEmailId() {
		return emailId;
	}
}
