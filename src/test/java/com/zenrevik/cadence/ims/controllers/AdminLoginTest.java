/*
 * Drives one administrator session end to end over HTTP. The root page answers, and loginImsUser
 * from the shared base yields a bearer token that opens the user list until logout ends it.
 */
package com.zenrevik.cadence.ims.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenrevik.cadence.ImsIntegrationTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/** The seeded administrator logs in with captcha, password and the mailed OTP, uses the token and logs out. */
class AdminLoginTest extends ImsIntegrationTest {

	@Test
	void administratorLogsInUsesTheTokenAndLogsOut() throws Exception {
		assertEquals(HttpStatus.OK, rest.getForEntity("/", String.class).getStatusCode());

		String token = loginImsUser("admin@localhost", "Admin@1234");

		assertEquals(HttpStatus.OK, rest.exchange("/imsusers/list", HttpMethod.GET, bearer(token), String.class).getStatusCode());
		// The same list without a bearer header must be refused, so the 200 above comes from the
		// token and not from an open endpoint.
		assertEquals(HttpStatus.UNAUTHORIZED, rest.getForEntity("/imsusers/list", String.class).getStatusCode());

		assertEquals(HttpStatus.OK, rest.exchange("/app/logout", HttpMethod.GET, bearer(token), String.class).getStatusCode());
		// A second logout with the same token is refused, which shows the first one invalidated
		// it.
		assertEquals(HttpStatus.UNAUTHORIZED, rest.exchange("/app/logout", HttpMethod.GET, bearer(token), String.class).getStatusCode());
	}
}
