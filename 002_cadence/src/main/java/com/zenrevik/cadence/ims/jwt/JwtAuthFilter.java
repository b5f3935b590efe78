/*
 * Authentication filter run on every request. It requires a Bearer token in the Authorization
 * header, and under some referer conditions also a token cookie, then passes the token to the
 * authentication manager. On success it parses the token again and looks up the customer or
 * internal user it names. It then stores the identity, decrypted password, role data and user type
 * as request attributes before continuing the chain. An authentication manager must be set on the
 * filter before requests arrive, since attemptAuthentication calls it directly.
 */
package com.zenrevik.cadence.ims.jwt;

import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.exceptions.ImsException;
import com.zenrevik.cadence.ims.jwt.exceptions.JwtTokenMissingException;
import com.zenrevik.cadence.ims.jwt.model.JwtAuthTokenRequest;
import com.zenrevik.cadence.ims.jwt.model.JwtUser;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;

public class JwtAuthFilter extends AbstractAuthenticationProcessingFilter {

	@Autowired
	private ImsCustomersService imsCustomersService;
	@Autowired
	private ImsUsersService imsUsersService;
	@Autowired
	private JwtUtil jwtUtil;
	@Autowired
	static final Logger log = Logger.getLogger(JwtAuthFilter.class);

	public JwtAuthFilter() {
		super("/**");
	}

	/**
	 * Returning true makes attemptAuthentication run for every request, whatever the URL pattern
	 * given to the constructor.
	 */
	@Override
	protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {
		return true;
	}

	@Override
	public Authentication attemptAuthentication(HttpServletRequest request, HttpServletResponse response)
			throws AuthenticationException, IOException, ServletException {
		String header = request.getHeader("Authorization");
		// A missing header or one without the Bearer prefix fails here, before any token parsing
		// or cookie check.
		if (header == null || !header.startsWith("Bearer ")) {
			throw new JwtTokenMissingException("No JWT token found in request headers");
		}
		String cookies = request.getHeader("Cookie");
		String referer = request.getHeader("Referer");
		// The cookie rule applies only when the URI is not the user validation path, a referer is
		// present and does not contain the fixed address, and the token's role path is empty.
		// Referers containing localhost are then exempt.
		if (!request.getRequestURI().contains("/validateUsers") && referer != null && !referer.contains("10.60.62.79")
				&& hasEmptyRolePath(request)) {
			if (!referer.contains("localhost")) {
				// The Cookie header must be non-empty and contain the expected token cookie name,
				// otherwise the request is rejected.
				if (StringUtils.isEmpty(cookies) || (!cookies.contains("invecas_token"))) {
					log.info("Log Info :: cookies are empty.");
					throw new JwtTokenMissingException("No cookie found in the request headers");
				}
			}

		}
		// The prefix is stripped, so "Bearer abc" yields "abc" for the authentication manager.
		String authToken = header.substring("Bearer ".length());
		JwtAuthTokenRequest authRequest = new JwtAuthTokenRequest(authToken);
		return getAuthenticationManager().authenticate(authRequest);
	}

	/**
	 * Parses the token a second time. It is true only when the token parses and its role path is
	 * the empty string; a token that fails to parse yields null and therefore false.
	 */
	private boolean hasEmptyRolePath(HttpServletRequest request) {
		JwtUser tokenUser = jwtUtil.parseToken(jwtUtil.getJwtTokenFromHeader(request));
		return tokenUser != null && tokenUser.getRolePath().equals("");
	}

	@Override
	protected void successfulAuthentication(HttpServletRequest request, HttpServletResponse response,
			FilterChain chain, Authentication authResult) throws IOException, ServletException {
		// The base class stores the authentication and calls the success handler but does not
		// continue the chain, so this method calls chain.doFilter itself below.
		super.successfulAuthentication(request, response, chain, authResult);

		try {
			String userName = null;
			String password = null;
			JwtUser jwtUser = jwtUtil.parseToken(jwtUtil.getJwtTokenFromHeader(request));
			// Customers are loaded through the customer service, and every other user type through
			// the user service, both keyed by the name in the token.
			if (jwtUser.getUserType() == UserType.CUSTOMER) {
				ImsCustomers customer = imsCustomersService.getCustomer(jwtUser.getUsername());
				userName = customer.getUserName();
				password = AESCryptService.decrypt(customer.getPassword());
			} else {
				ImsUsers imsUser = imsUsersService.getUserInfo(jwtUser.getUserName());
				userName = imsUser.getUserName();
				password = AESCryptService.decrypt(imsUser.getPassword());
			}
			// Downstream code reads these attributes; the user id is stored as a string.
			request.setAttribute("userId", String.valueOf(jwtUser.getId()));
			request.setAttribute("userName", userName);
			request.setAttribute("password", password);
			request.setAttribute("jiraPassword", password);
			request.setAttribute("userRole", jwtUser.getRole());
			request.setAttribute("userRolePath", jwtUser.getRolePath());
			request.setAttribute("userLoginRole", jwtUser.getLoginRole());
			request.setAttribute("userType", jwtUser.getUserType());
			// Because the chain runs inside this try, exceptions from later filters and handlers
			// are also converted to ImsException below.
			chain.doFilter(request, response);
		} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
			throw new ImsException(noSuchAlgorithmException.getMessage());
		} catch (Exception exception) {
			throw new ImsException(exception.getMessage());
		}
	}
}
