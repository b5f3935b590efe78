package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenrevik.cadence.ImsIntegrationTest;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Steps of the administration tests, each through the program's endpoints: internal users made by
 * the administrator, customers who register and confirm their email, and the calls that follow.
 * Names carry a suffix of the run, so tests don't share rows.
 */
abstract class AdministrationTest extends ImsIntegrationTest {

	static final String PASSWORD = "Admin#2024pw";

	private static String adminToken;

	final String run = Long.toString(System.nanoTime(), 36);

	HttpEntity<?> admin() throws Exception {
		if (adminToken == null) {
			adminToken = loginImsUser("admin@localhost", "Admin@1234");
		}
		return bearer(adminToken);
	}

	static String email(String userName) {
		return userName + "@localhost";
	}

	ResponseEntity<String> call(HttpMethod method, String url, Object body, HttpEntity<?> auth) {
		return rest.exchange(url, method, new HttpEntity<>(body, auth.getHeaders()), String.class);
	}

	ResponseEntity<String> get(String url, HttpEntity<?> auth) {
		return call(HttpMethod.GET, url, null, auth);
	}

	ResponseEntity<String> post(String url, Object body, HttpEntity<?> auth) {
		return call(HttpMethod.POST, url, body, auth);
	}

	/** An internal user with the role, made by the administrator; returns the user name. */
	String imsUser(String tag, String role) throws Exception {
		String userName = "ims" + run + tag;
		Map<String, String> user = Map.of("userName", userName, "password", PASSWORD, "firstName", "Test", "email",
				email(userName), "empId", "7", "role", role, "city", "San Jose", "state", "California", "country",
				"United States");
		assertEquals(HttpStatus.CREATED, call(HttpMethod.PUT, "/users/imsuser", user, admin()).getStatusCode());
		return userName;
	}

	/** The first login step of a customer or internal user (kind "/customer" or "/imsuser"). */
	HttpStatus validateLogin(String kind, String email) throws Exception {
		Map<String, String> logIn = new HashMap<>(captcha());
		logIn.putAll(Map.of("email", email, "password", PASSWORD));
		return rest.exchange(kind + "/validateLogin", HttpMethod.PUT, new HttpEntity<>(logIn), String.class).getStatusCode();
	}

	/** Registers a customer of the company (a new one the first time); the status of the answer. */
	HttpStatus register(String userName, String company) throws Exception {
		Map<String, String> customer = new HashMap<>(captcha());
		customer.putAll(Map.of("firstName", "Cus", "lastName", "Tomer", "email", email(userName), "userName", userName,
				"password", PASSWORD, "phone", "555", "organization", company, "title", "Engineer", "state", "Texas",
				"country", "United States"));
		customer.put("address2", "");
		return call(HttpMethod.PUT, "/register/customer", customer, new HttpEntity<>(null)).getStatusCode();
	}

	/** A customer who registered and whose email the administrator confirmed: REGISTERED. */
	String registeredCustomer(String tag, String company) throws Exception {
		String userName = "cus" + run + tag;
		assertEquals(HttpStatus.CREATED, register(userName, company));
		assertEquals(HttpStatus.OK, post("/users/emailApprove", Map.of("customers", List.of(userName), "status", "true",
				"isEmailApproval", true), admin()).getStatusCode());
		return userName;
	}

	/** Gives the customer's company an SAP id through the profile, as approval requires. */
	void setSapId(String userName) throws Exception {
		Map<String, Object> profile = new HashMap<>(
				rest.exchange("/users/" + userName + "/profile", HttpMethod.GET, admin(), Map.class).getBody());
		profile.put("customerSapId", "SAP-" + run);
		assertEquals(HttpStatus.OK, post("/users/" + userName + "/profile", profile, admin()).getStatusCode());
	}

	/** Approves (or rejects) the customers; the status of the answer. */
	HttpStatus approve(String status, String reason, String... customers) throws Exception {
		Map<String, Object> approval = new HashMap<>(Map.of("customers", List.of(customers), "status", status,
				"isEmailApproval", false));
		approval.put("reason", reason);
		return post("/users/approve", approval, admin()).getStatusCode();
	}

	/** A customer approved by the administrator. */
	String approvedCustomer(String tag, String company) throws Exception {
		String userName = registeredCustomer(tag, company);
		setSapId(userName);
		assertEquals(HttpStatus.OK, approve("true", null, userName));
		return userName;
	}

	private Map<String, String> captcha() throws Exception {
		String encrypted = (String) rest.getForObject("/register/captcha", Map.class).get("text");
		return Map.of("encriptedCapthca", encrypted, "enteredCaptcha", AESCryptService.decrypt(encrypted));
	}
}
