package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.ImsIntegrationTest;
import com.zenrevik.cadence.ims.repos.ImsJiraUserTokensRepository;

import java.io.File;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Support tickets go through the program to the Jira stand-in (stubs/jira/server.py on 127.0.0.1:8090,
 * the JIRA_BASE_URL default), which this class starts when nothing answers there.
 */
class SupportTicketTest extends ImsIntegrationTest {

	private static final String JIRA = "http://127.0.0.1:8090";
	private static Process standIn;

	@Autowired
	private ImsJiraUserTokensRepository jiraTokens;

	@BeforeAll
	static void startJira() throws Exception {
		if (answers()) {
			return;
		}
		standIn = new ProcessBuilder("python3", "stubs/jira/server.py").redirectErrorStream(true)
				.redirectOutput(new File("target/jira-stand-in.log")).start();
		for (int i = 0; i < 100 && !answers(); i++) {
			Thread.sleep(100);
		}
	}

	@AfterAll
	static void stopJira() {
		if (standIn != null) {
			standIn.destroy();
		}
	}

	private static boolean answers() {
		try (Socket socket = new Socket("127.0.0.1", 8090)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Logs the administrator in, lets the program fetch a request token, approves it in the stand-in as
	 * its administrator (what the user does in Jira's page) and hands the code back to the program.
	 */
	private HttpEntity<?> loginWithJira() throws Exception {
		if (jiraTokens.existsByUserName("admin")) {
			jiraTokens.delete(jiraTokens.findByUserName("admin"));
		}
		HttpEntity<?> auth = bearer(loginImsUser("admin@localhost", "Admin@1234"));
		ResponseEntity<String> check = rest.exchange("/users/checkJiraAuth", HttpMethod.GET, auth, String.class);
		assertEquals(HttpStatus.BAD_REQUEST, check.getStatusCode());
		assertTrue(check.getBody().startsWith(JIRA + "/plugins/servlet/oauth/authorize?oauth_token="), check.getBody());

		MultiValueMap<String, String> approval = new LinkedMultiValueMap<>();
		approval.add("oauth_token", check.getBody().split("oauth_token=")[1]);
		approval.add("os_username", "admin");
		approval.add("os_password", "admin");
		approval.add("approve", "1");
		String page = new RestTemplate().postForObject(JIRA + "/plugins/servlet/oauth/authorize", approval, String.class);
		Matcher verifier = Pattern.compile("id=\"verifier\">([^<]+)<").matcher(page);
		assertTrue(verifier.find(), page);
		assertEquals(HttpStatus.CREATED, rest.exchange("/support/getSecretCode?secretCode=" + verifier.group(1),
				HttpMethod.GET, auth, String.class).getStatusCode());
		assertEquals(HttpStatus.ACCEPTED, rest.exchange("/users/checkJiraAuth", HttpMethod.GET, auth, String.class).getStatusCode());
		return auth;
	}

	private HttpEntity<?> with(HttpEntity<?> auth, Object body) {
		return new HttpEntity<>(body, auth.getHeaders());
	}

	/** Makes a Jira project through the program and files a ticket in it; returns the ticket's key. */
	private String fileTicket(HttpEntity<?> auth) {
		String project = "T" + System.nanoTime() % 100000000;
		assertEquals(HttpStatus.OK, rest.exchange("/support/projects/create", HttpMethod.POST, with(auth, Map.of("key", project,
				"name", "Support " + project, "lead", "admin", "projectTypeKey", "business")), String.class).getStatusCode());
		String ticket = "{\"fields\":{\"project\":{\"key\":\"" + project + "\"},\"issuetype\":{\"name\":\"Task\"},"
				+ "\"summary\":\"Download of the release fails\",\"description\":\"The link answers 404.\"}}";
		ResponseEntity<Map> created = rest.exchange("/support/issues/create", HttpMethod.POST, with(auth, ticket), Map.class);
		assertEquals(HttpStatus.OK, created.getStatusCode());
		assertEquals(project + "-1", created.getBody().get("key"));
		return project + "-1";
	}

	private Map<?, ?> fields(HttpEntity<?> auth, String key) {
		ResponseEntity<Map> read = rest.exchange("/support/issue/" + key, HttpMethod.GET, auth, Map.class);
		assertEquals(HttpStatus.OK, read.getStatusCode());
		return (Map<?, ?>) read.getBody().get("fields");
	}

	@Test
	void ticketIsStoredInJiraAndReadBack() throws Exception {
		HttpEntity<?> auth = loginWithJira();
		Map<?, ?> fields = fields(auth, fileTicket(auth));
		assertEquals("Download of the release fails", fields.get("summary"));
		assertEquals("The link answers 404.", fields.get("description"));
		assertEquals("Open", ((Map<?, ?>) fields.get("status")).get("name"));
		assertEquals("admin", ((Map<?, ?>) fields.get("reporter")).get("name"));
	}

	/** Comment added, edited and deleted, then the status moved: each step reads Jira's own answer status. */
	@Test
	void ticketIsWorkedOn() throws Exception {
		HttpEntity<?> auth = loginWithJira();
		String key = fileTicket(auth);
		assertEquals(HttpStatus.OK, rest.exchange("/support/issue/addComment", HttpMethod.POST,
				with(auth, Map.of("issueKey", key, "body", "Which link?", "oldStatus", "Open")), String.class).getStatusCode());
		ResponseEntity<Map> comments = rest.exchange("/support/issue/" + key + "/comments", HttpMethod.GET, auth, Map.class);
		Map<?, ?> comment = (Map<?, ?>) ((List<?>) comments.getBody().get("comments")).get(0);
		assertEquals("Which link?", comment.get("body"));
		assertEquals(HttpStatus.OK, rest.exchange("/support/issue/updateComment", HttpMethod.POST,
				with(auth, Map.of("issueKey", key, "commentId", comment.get("id"), "body", "Which release?")), String.class).getStatusCode());
		assertEquals("Which release?", ((Map<?, ?>) ((List<?>) ((Map<?, ?>) fields(auth, key).get("comment")).get("comments")).get(0)).get("body"));
		assertEquals(HttpStatus.OK, rest.exchange("/support/issue/deleteComment?issueKey=" + key + "&commentId=" + comment.get("id"),
				HttpMethod.POST, auth, String.class).getStatusCode());
		assertEquals(HttpStatus.NO_CONTENT, rest.exchange("/support/issue/" + key + "/comments", HttpMethod.GET, auth, String.class).getStatusCode());

		assertEquals(HttpStatus.OK, rest.exchange("/support/issue/updateStatus", HttpMethod.POST,
				with(auth, Map.of("key", key, "id", "13")), String.class).getStatusCode());
		assertEquals("In Progress", ((Map<?, ?>) fields(auth, key).get("status")).get("name"));
	}

	@Test
	void jiraRefusalsReachTheCaller() throws Exception {
		HttpEntity<?> auth = loginWithJira();
		String unknownProject = "{\"fields\":{\"project\":{\"key\":\"NOSUCH\"},\"issuetype\":{\"name\":\"Task\"},\"summary\":\"x\"}}";
		assertEquals(HttpStatus.EXPECTATION_FAILED,
				rest.exchange("/support/issues/create", HttpMethod.POST, with(auth, unknownProject), String.class).getStatusCode());
		assertEquals(HttpStatus.NOT_FOUND, rest.exchange("/support/issue/NOSUCH-1", HttpMethod.GET, auth, String.class).getStatusCode());
	}
}
