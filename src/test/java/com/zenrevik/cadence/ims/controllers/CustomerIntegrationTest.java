package com.zenrevik.cadence.ims.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.zenrevik.cadence.ImsIntegrationTest;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Base of the tests that need customers and internal users of their own: made through the
 * program's endpoints, with the codes read from the mails.
 */
abstract class CustomerIntegrationTest extends ImsIntegrationTest {

	protected static String unique(String prefix) {
		return prefix + UUID.randomUUID().toString().substring(0, 8);
	}

	/** A new captcha: its encrypted text and the text itself. */
	protected String[] captcha() throws Exception {
		String encrypted = (String) rest.getForObject("/register/captcha", Map.class).get("text");
		return new String[] { encrypted, AESCryptService.decrypt(encrypted) };
	}

	/** The number in bold of the newest mail to the address whose subject holds the text. */
	protected static int mailedCode(String email, String subjectPart) throws Exception {
		Matcher code = Pattern.compile("<b>(\\d+)</b>").matcher(GreenMailUtil.getBody(awaitMail(email, subjectPart)));
		assertTrue(code.find());
		return Integer.parseInt(code.group(1));
	}

	/** PUT /register/customer for userName@acme.example, with the captcha answered as given and the named fields left out. */
	protected ResponseEntity<String> register(String userName, String password, String answer, String... leftOut) throws Exception {
		String[] captcha = captcha();
		Map<String, Object> customer = new HashMap<>(Map.of("firstName", "Cora", "lastName", "Reg", "email",
				userName + "@acme.example", "userName", userName, "password", password, "phone", "123", "organization",
				"Acme " + userName, "title", "Engineer", "state", "California", "country", "United States"));
		customer.putAll(Map.of("address2", "www.acme.example", "catalogView", "IP", "encriptedCapthca", captcha[0], "enteredCaptcha",
				answer == null ? captcha[1] : answer));
		customer.keySet().removeAll(List.of(leftOut));
		return rest.exchange("/register/customer", HttpMethod.PUT, new HttpEntity<>(customer), String.class);
	}

	protected ResponseEntity<String> confirm(String email, int code) {
		return rest.postForEntity("/register/confirmEmail?email={email}&confirmCode={code}", null, String.class, email, code);
	}

	/** A customer who registered and confirmed the address; returns the e-mail (user name @acme.example). */
	protected String registeredCustomer(String userName, String password) throws Exception {
		String email = userName + "@acme.example";
		assertEquals(HttpStatus.CREATED, register(userName, password, null).getStatusCode());
		assertEquals(HttpStatus.OK, confirm(email, mailedCode(email, "Email Confirmation")).getStatusCode());
		return email;
	}

	/** The administrator gives the customer's company a SAP id (approval asks for one) and approves the customer. */
	protected void approve(String userName) throws Exception {
		String admin = loginImsUser("admin@localhost", "Admin@1234");
		Map<String, Object> profile = Map.of("firstName", "Cora", "title", "Engineer", "phone", "123", "email", userName + "@acme.example", "organization",
				"Acme " + userName, "state", "California", "country", "United States", "waterMark", "Acme " + userName,
				"customerSapId", "SAP-" + userName, "catalogView", "IP");
		assertEquals(HttpStatus.OK, rest.exchange("/users/" + userName + "/profile", HttpMethod.POST,
				new HttpEntity<>(profile, bearer(admin).getHeaders()), String.class).getStatusCode());
		Map<String, Object> approval = Map.of("customers", List.of(userName), "status", "true", "isEmailApproval", false);
		assertEquals(HttpStatus.OK, rest.exchange("/users/approve", HttpMethod.POST,
				new HttpEntity<>(approval, bearer(admin).getHeaders()), String.class).getStatusCode());
	}

	/** An internal user of the role that the administrator registers; returns the e-mail (user name @acme.example). */
	protected String imsUser(String userName, String role, String password) throws Exception {
		Map<String, Object> user = Map.of("userName", userName, "password", password, "firstName", "Ian", "email",
				userName + "@acme.example", "empId", "7", "role", role, "state", "California", "country", "United States",
				"userType", "IMS_USER");
		assertEquals(HttpStatus.CREATED, rest.exchange("/users/imsuser", HttpMethod.PUT,
				new HttpEntity<>(user, bearer(loginImsUser("admin@localhost", "Admin@1234")).getHeaders()), String.class)
				.getStatusCode());
		return userName + "@acme.example";
	}

	/** PUT /{kind}/validateLogin (kind customer or imsuser), with the captcha answered as given. */
	protected ResponseEntity<String> validateLogin(String kind, String email, String password, String answer) throws Exception {
		String[] captcha = captcha();
		Map<String, String> logIn = Map.of("email", email, "password", password, "encriptedCapthca", captcha[0],
				"enteredCaptcha", answer == null ? captcha[1] : answer);
		return rest.exchange("/" + kind + "/validateLogin", HttpMethod.PUT, new HttpEntity<>(logIn), String.class);
	}

	protected ResponseEntity<String> customerLogin(String email, int code) {
		return rest.postForEntity("/customer/login?email={email}&confirmCode={code}", null, String.class, email, code);
	}

	protected ResponseEntity<String> get(String token, String path) {
		return rest.exchange(path, HttpMethod.GET, bearer(token), String.class);
	}

	protected ResponseEntity<String> post(String token, String path, Object body) {
		return rest.exchange(path, HttpMethod.POST, new HttpEntity<>(body, bearer(token).getHeaders()), String.class);
	}
}
