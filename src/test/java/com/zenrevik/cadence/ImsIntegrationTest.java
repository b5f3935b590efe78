package com.zenrevik.cadence;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.zenrevik.cadence.ims.repos.ImsJiraUserTokensRepository;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.client.RestTemplateBuilder;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Base of the tests that go through the started program: MariaDB (database IMS_TEST_DB, default
 * ims_test) and Redis as .ci/run starts them, and an in-process GreenMail SMTP server on
 * IMS_TEST_SMTP_PORT (default 3025) that holds every mail the program sends.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ImsIntegrationTest {

	protected static final GreenMail MAIL = new GreenMail(
			new ServerSetup(Integer.parseInt(env("IMS_TEST_SMTP_PORT", "3025")), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));

	static {
		MAIL.start();
	}

	/** The Jira stand-in that .ci/run starts (the JIRA_BASE_URL default). */
	protected static final String JIRA = "http://127.0.0.1:8090";

	@Autowired
	protected TestRestTemplate rest;

	@Autowired
	private ImsJiraUserTokensRepository jiraTokens;

	@DynamicPropertySource
	static void properties(DynamicPropertyRegistry registry) {
		registry.add("spring.datasource.url", () -> "jdbc:mariadb://127.0.0.1:3306/" + env("IMS_TEST_DB", "ims_test")
				+ "?createDatabaseIfNotExist=true");
		registry.add("spring.mail.port", MAIL.getSmtp()::getPort);
	}

	/** Logs an internal user in through both steps, reading the OTP from the mail; returns the token. */
	protected String loginImsUser(String email, String password) throws Exception {
		return login("/imsuser", email, password);
	}

	/** The same for a customer. */
	protected String loginCustomer(String email, String password) throws Exception {
		return login("/customer", email, password);
	}

	/** A new captcha as the login and registration forms send it: its encrypted text and the text itself. */
	protected Map<String, String> captchaFields() throws Exception {
		String encrypted = (String) rest.getForObject("/register/captcha", Map.class).get("text");
		return Map.of("encriptedCapthca", encrypted, "enteredCaptcha", AESCryptService.decrypt(encrypted));
	}

	private String login(String kind, String email, String password) throws Exception {
		Map<String, String> logIn = new HashMap<>(captchaFields());
		logIn.put("email", email);
		logIn.put("password", password);
		ResponseEntity<String> otpStep = rest.exchange(kind + "/validateLogin", HttpMethod.PUT, new HttpEntity<>(logIn),
				String.class);
		assertEquals(HttpStatus.OK, otpStep.getStatusCode());

		MimeMessage mail = awaitMail(email, "LOGIN Notification");
		Matcher otp = Pattern.compile("<b>(\\d+)</b>").matcher(GreenMailUtil.getBody(mail));
		assertEquals(true, otp.find());
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("email", email);
		form.add("confirmCode", otp.group(1));
		ResponseEntity<Map> loggedIn = rest.postForEntity(kind + "/login", form, Map.class);
		assertEquals(HttpStatus.OK, loggedIn.getStatusCode());
		String token = (String) loggedIn.getBody().get("token");
		assertNotNull(token);
		return token;
	}

	protected static HttpEntity<?> bearer(String token) {
		HttpHeaders headers = new HttpHeaders();
		headers.setBearerAuth(token);
		return new HttpEntity<>(headers);
	}

	private static String env(String name, String fallback) {
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? fallback : value;
	}

	/**
	 * Links the logged-in user to Jira anew, as the program does: a request token, the approval on
	 * the stand-in's page as the Jira user of the same name, and the verification code handed back.
	 */
	protected void linkToJira(String userName, HttpEntity<?> auth, String jiraPassword) {
		if (jiraTokens.existsByUserName(userName)) {
			jiraTokens.delete(jiraTokens.findByUserName(userName));
		}
		ResponseEntity<String> check = rest.exchange("/users/checkJiraAuth", HttpMethod.GET, auth, String.class);
		assertEquals(HttpStatus.BAD_REQUEST, check.getStatusCode());
		assertTrue(check.getBody().startsWith(JIRA + "/plugins/servlet/oauth/authorize?oauth_token="), check.getBody());

		MultiValueMap<String, String> approval = new LinkedMultiValueMap<>();
		approval.add("oauth_token", check.getBody().split("oauth_token=")[1]);
		approval.add("os_username", userName);
		approval.add("os_password", jiraPassword);
		approval.add("approve", "1");
		String page = new RestTemplate().postForObject(JIRA + "/plugins/servlet/oauth/authorize", approval, String.class);
		Matcher verifier = Pattern.compile("id=\"verifier\">([^<]+)<").matcher(page);
		assertTrue(verifier.find(), page);
		assertEquals(HttpStatus.CREATED, rest.exchange("/support/getSecretCode?secretCode=" + verifier.group(1),
				HttpMethod.GET, auth, String.class).getStatusCode());
		assertEquals(HttpStatus.ACCEPTED, rest.exchange("/users/checkJiraAuth", HttpMethod.GET, auth, String.class).getStatusCode());
	}

	/** The stand-in's own REST API as its administrator (admin / admin). */
	protected static RestTemplate jiraAdmin() {
		return new RestTemplateBuilder().basicAuthentication("admin", "admin").build();
	}

	/** Waits up to ten seconds for a mail to the address whose subject holds the text, and returns the newest. */
	protected static MimeMessage awaitMail(String to, String subjectPart) throws Exception {
		for (int i = 0; i < 100; i++) {
			MimeMessage[] messages = MAIL.getReceivedMessages();
			for (int j = messages.length - 1; j >= 0; j--) {
				if (Arrays.toString(messages[j].getAllRecipients()).contains(to)
						&& messages[j].getSubject() != null && messages[j].getSubject().contains(subjectPart)) {
					return messages[j];
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no mail to " + to + " with subject " + subjectPart);
	}
}
