package com.zenrevik.cadence.ims.jwt.model;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;

/**
 * Unauthenticated request holding the bearer token, as JwtAuthFilter passes it to the
 * authentication manager.
 */
public class JwtAuthTokenRequest extends UsernamePasswordAuthenticationToken {

	private static final long serialVersionUID = 1L;

	public JwtAuthTokenRequest(String token) {
		super(null, token);
	}

	public String getToken() {
		return (String) getCredentials();
	}
}
