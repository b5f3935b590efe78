package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A local user as the shares API returns it. The snake_case accessor names give the JSON keys, as
 * in AsperaShareDetailsDTO.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AsperaUserDetailsDTO {

	private int id;
	private int user_id;
	private String email;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
