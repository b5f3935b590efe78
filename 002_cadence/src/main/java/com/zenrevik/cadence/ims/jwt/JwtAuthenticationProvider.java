/*
 * Turns a JwtAuthTokenRequest into an authenticated token. The authentication manager first asks
 * supports, then calls authenticate, which parses the token through JwtUtil. A null parse result
 * is rejected with BadCredentialsException.
 */
package com.zenrevik.cadence.ims.jwt;

import com.zenrevik.cadence.ims.jwt.model.JwtAuthTokenRequest;
import com.zenrevik.cadence.ims.jwt.model.JwtUser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.stereotype.Component;

/**
 * Authenticates the bearer token of a JwtAuthTokenRequest: the token's user becomes the principal
 * and its role the authority.
 */
@Component
public class JwtAuthenticationProvider implements AuthenticationProvider {

	@Autowired
	private JwtUtil jwtUtil;

	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		// The cast holds because the manager calls authenticate only for types that supports
		// accepts.
		String token = ((JwtAuthTokenRequest) authentication).getToken();
		JwtUser jwtUser = jwtUtil.parseToken(token);
		if (jwtUser == null) {
			throw new BadCredentialsException("JWT token is not valid");
		}
		// The three-argument constructor marks the result as authenticated, and the raw token is
		// kept as its credentials.
		return new UsernamePasswordAuthenticationToken(jwtUser, token, jwtUser.getAuthorities());
	}

	@Override
	public boolean supports(Class<?> authentication) {
		// Subclasses of JwtAuthTokenRequest also match, but a plain
		// UsernamePasswordAuthenticationToken does not.
		return JwtAuthTokenRequest.class.isAssignableFrom(authentication);
	}
}
