/*
 * Maps ims_jira_user_tokens: one row of token strings for a user name, with creation and update
 * stamps kept as longs. It has no associations and no constructor that takes values, so rows are
 * built by calling the setters.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The Jira OAuth tokens of one portal user: the request token and secret while authorisation is
 * pending, then the access token.
 */
@Entity
@Table(name = "ims_jira_user_tokens")
public class ImsJiraUserTokens implements Serializable {

	private static final long serialVersionUID = 1297465183301757246L;

	private Integer tokenId;
	private String userName;
	/**
	 * A primitive boolean, so it is false until set. The getter name makes the property
	 * isCustomer.
	 */
	private boolean isCustomer;
	/**
	 * The three token columns allow up to 500 characters each and may be NULL, so a row can hold
	 * some tokens and not others.
	 */
	private String requestToken;
	private String secret;
	private String accessToken;
	/**
	 * Primitive longs: 0 until set, and a NULL column value cannot be loaded into them.
	 */
	private long dateCreated;
	private long dateUpdated;

	public ImsJiraUserTokens() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "token_id", unique = true, nullable = false)
	public Integer getTokenId() {
		return this.tokenId;
	}

	public void setTokenId(Integer tokenId) {
		this.tokenId = tokenId;
	}

	/**
	 * user_name is NOT NULL and at most 30 characters, but it is not declared unique, so the table
	 * can hold several rows for one user name.
	 */
	@Column(name = "user_name", nullable = false, length = 30)
	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "is_customer")
	public boolean getIsCustomer() {
		return this.isCustomer;
	}

	public void setIsCustomer(boolean isCustomer) {
		this.isCustomer = isCustomer;
	}

	@Column(name = "request_token", length = 500)
	public String getRequestToken() {
		return this.requestToken;
	}

	public void setRequestToken(String requestToken) {
		this.requestToken = requestToken;
	}

	@Column(name = "secret", length = 500)
	public String getSecret() {
		return this.secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	@Column(name = "access_token", length = 500)
	public String getAccessToken() {
		return this.accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	@Column(name = "date_created")
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	@Column(name = "date_updated")
	public long getDateUpdated() {
		return this.dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

}
