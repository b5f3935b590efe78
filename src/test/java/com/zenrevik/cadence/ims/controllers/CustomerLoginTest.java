/*
 * Tests customer login over HTTP with the CustomerIntegrationTest helpers. Each test makes a fresh
 * customer with registeredCustomer, which registers and confirms by the mailed code, and approves
 * it where needed. It then calls validateLogin, which checks captcha and password and mails a
 * code, and customerLogin, which takes that code and yields a token. The injected repository lets
 * tests push stored expiry timestamps into the past instead of waiting. Each step's failure is
 * checked by the exact status code expected.
 */
package com.zenrevik.cadence.ims.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.utils.ImsModelConstants;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** An approved customer logs in with captcha, password and the mailed code, uses the token and logs out. */
class CustomerLoginTest extends CustomerIntegrationTest {

	/**
	 * Used only to move a stored customer's timestamps, saved so the next request sees them.
	 */
	@Autowired
	private ImsCustomersRepository customers;

	@Test
	void approvedCustomerLogsInUsesTheTokenAndLogsOut() throws Exception {
		String userName = unique("log");
		String email = registeredCustomer(userName, "Cust@12345");
		approve(userName);

		String token = loginCustomer(email, "Cust@12345");
		assertEquals(HttpStatus.OK, get(token, "/validateUsers").getStatusCode());
		// The dashboard must report the APPROVED status that approve set.
		assertTrue(get(token, "/customer/dashboard").getBody().contains("\"status\":\"APPROVED\""));

		assertEquals(HttpStatus.OK, get(token, "/app/logout").getStatusCode());
		// After logout the same token is refused.
		assertEquals(HttpStatus.UNAUTHORIZED, get(token, "/validateUsers").getStatusCode());

		HttpHeaders browser = new HttpHeaders();
		browser.add(HttpHeaders.COOKIE, "invecas_token=" + token);
		browser.add(HttpHeaders.REFERER, "https://ims.company.example/");
		// Imitates a browser that sends the token as the invecas_token cookie; the reply must
		// expire that cookie with an empty value and Max-Age=0.
		ResponseEntity<String> expired = rest.exchange("/register/logoutCookie", HttpMethod.GET, new HttpEntity<>(browser), String.class);
		assertTrue(expired.getHeaders().getFirst(HttpHeaders.SET_COOKIE).startsWith("invecas_token=; Max-Age=0;"));
	}

	@Test
	void wrongCaptchaPasswordOrCodeLetsNobodyIn() throws Exception {
		String email = registeredCustomer(unique("bad"), "Cust@12345");
		// Expected codes by cause: a wrong captcha gives 203, a wrong password 404 and an unknown
		// address 405.
		assertEquals(HttpStatus.NON_AUTHORITATIVE_INFORMATION, validateLogin("customer", email, "Cust@12345", "wrong").getStatusCode());
		assertEquals(HttpStatus.NOT_FOUND, validateLogin("customer", email, "Cust@99999", null).getStatusCode());
		assertEquals(HttpStatus.METHOD_NOT_ALLOWED, validateLogin("customer", "nobody@acme.example", "Cust@12345", null).getStatusCode());

		assertEquals(HttpStatus.OK, validateLogin("customer", email, "Cust@12345", null).getStatusCode());
		int code = mailedCode(email, "LOGIN Notification");
		// A code off by one is refused, and so is the right code for an unknown address.
		assertEquals(HttpStatus.UNAUTHORIZED, customerLogin(email, code + 1).getStatusCode());
		assertEquals(HttpStatus.UNAUTHORIZED, customerLogin("nobody@acme.example", code).getStatusCode());

		ImsCustomers customer = customers.findByEmailId(email);
		// Setting expDate one millisecond in the past makes the otherwise correct code expire, so
		// 504 is expected. This step comes last so the refusals above test the mismatch, not the
		// expiry.
		customer.setExpDate(System.currentTimeMillis() - 1);
		customers.save(customer);
		assertEquals(HttpStatus.GATEWAY_TIMEOUT, customerLogin(email, code).getStatusCode());
	}

	@Test
	void customerWithUnconfirmedAddressOrExpiredPasswordGetsNoCode() throws Exception {
		String userName = unique("pen");
		// The address is registered but never confirmed, so validateLogin refuses with 406.
		register(userName, "Cust@12345", null);
		assertEquals(HttpStatus.NOT_ACCEPTABLE, validateLogin("customer", userName + "@acme.example", "Cust@12345", null).getStatusCode());

		String email = registeredCustomer(unique("old"), "Cust@12345");
		ImsCustomers customer = customers.findByEmailId(email);
		// The last password change is set to three months and one day ago, one day beyond the
		// three-month span, so validateLogin answers 504 even with the right password.
		customer.setPasswordUpdated(System.currentTimeMillis() - ImsModelConstants.UNIX_TIME_STAMP_FOR_THREE_MONTHS_MS - ImsModelConstants.UNIX_TIME_STAMP_FOR_ONE_DAY_MS);
		customers.save(customer);
		assertEquals(HttpStatus.GATEWAY_TIMEOUT, validateLogin("customer", email, "Cust@12345", null).getStatusCode());
	}

	@Test
	void sixthAttemptWithinTheHourIsRefused() throws Exception {
		String email = registeredCustomer(unique("many"), "Cust@12345");
		// Four successful validations plus the failed code on the next line make five attempts.
		// The sixth is refused with 429, whether it is a validation or even the right mailed code.
		for (int i = 0; i < 4; i++)
			assertEquals(HttpStatus.OK, validateLogin("customer", email, "Cust@12345", null).getStatusCode());
		assertEquals(HttpStatus.UNAUTHORIZED, customerLogin(email, 1).getStatusCode());
		assertEquals(HttpStatus.TOO_MANY_REQUESTS, validateLogin("customer", email, "Cust@12345", null).getStatusCode());
		assertEquals(HttpStatus.TOO_MANY_REQUESTS, customerLogin(email, mailedCode(email, "LOGIN Notification")).getStatusCode());
	}
}
