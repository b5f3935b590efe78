package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply to an access key creation; only the secret is read, other keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AsperaShareSecretDetailsDTO {

	private String secret;

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}
}
