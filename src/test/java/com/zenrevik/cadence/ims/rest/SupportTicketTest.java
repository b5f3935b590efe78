package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.ImsIntegrationTest;

import java.io.File;
import java.net.Socket;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.HttpClientErrorException;

/**
 * Support tickets go through the program to the Jira stand-in (stubs/jira/server.py on 127.0.0.1:8090,
 * the JIRA_BASE_URL default), which this class starts when nothing answers there.
 */
class SupportTicketTest extends ImsIntegrationTest {

	private static Process standIn;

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

	/** The administrator, logged in and linked to Jira as the stand-in's administrator. */
	private HttpEntity<?> loginWithJira() throws Exception {
		return loginWithJira("admin", "admin@localhost", "Admin@1234", "admin");
	}

	/** The same for an IMS user whose Jira user has the same name, password jiraPassword. */
	private HttpEntity<?> loginWithJira(String userName, String email, String password, String jiraPassword) throws Exception {
		HttpEntity<?> auth = bearer(loginImsUser(email, password));
		linkToJira(userName, auth, jiraPassword);
		return auth;
	}

	/**
	 * A Business Development user the administrator makes through the program, with a Jira user of the
	 * same name that the Jira administrator makes in the stand-in, linked to Jira; returns its login.
	 */
	private HttpEntity<?> bdWithJira(String name) throws Exception {
		assertEquals(HttpStatus.CREATED, rest.exchange("/users/imsuser", HttpMethod.PUT, with(loginWithJira(), Map.of("userName", name,
				"password", "Bd@12345", "firstName", "Bea", "email", name + "@localhost", "userType", "IMS_USER", "empId", "1",
				"role", "Business Development", "state", "Texas", "country", "United States")), String.class).getStatusCode());
		jiraAdmin().postForObject(JIRA + "/rest/api/2/user", Map.of("name", name, "password", "jira" + name,
				"emailAddress", name + "@localhost"), Map.class);
		return loginWithJira(name, name + "@localhost", "Bd@12345", "jira" + name);
	}

	private static String unique() {
		return Long.toString(System.nanoTime() % 100000000);
	}

	private HttpEntity<?> with(HttpEntity<?> auth, Object body) {
		return new HttpEntity<>(body, auth.getHeaders());
	}

	/** Makes a Jira project through the program and files a ticket in it; returns the ticket's key. */
	private String fileTicket(HttpEntity<?> auth) {
		return fileTicket(auth, project(auth, "admin"), "");
	}

	/** Makes a Jira project with the lead through the program; returns its key. */
	private String project(HttpEntity<?> auth, String lead) {
		String project = "T" + unique();
		assertEquals(HttpStatus.OK, rest.exchange("/support/projects/create", HttpMethod.POST, with(auth, Map.of("key", project,
				"name", "Support " + project, "lead", lead, "projectTypeKey", "business")), String.class).getStatusCode());
		return project;
	}

	/** Files a ticket in the project, with the extra fields (JSON members, each led by a comma); returns its key. */
	private String fileTicket(HttpEntity<?> auth, String project, String extraFields) {
		String ticket = "{\"fields\":{\"project\":{\"key\":\"" + project + "\"},\"issuetype\":{\"name\":\"Task\"},"
				+ "\"summary\":\"Download of the release fails\",\"description\":\"The link answers 404.\"" + extraFields + "}}";
		ResponseEntity<Map> created = rest.exchange("/support/issues/create", HttpMethod.POST, with(auth, ticket), Map.class);
		assertEquals(HttpStatus.OK, created.getStatusCode());
		assertTrue(((String) created.getBody().get("key")).startsWith(project + "-"));
		return (String) created.getBody().get("key");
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

		assertEquals(HttpStatus.OK, rest.exchange("/support/issue/updateStatus", HttpMethod.POST,
				with(auth, Map.of("key", key, "id", "16")), String.class).getStatusCode());
		assertEquals(HttpStatus.OK, rest.exchange("/support/issue/addComment", HttpMethod.POST,
				with(auth, Map.of("issueKey", key, "body", "Fixed in 2.1", "oldStatus", "Closed")), String.class).getStatusCode());
		assertEquals("Fixed in 2.1", ((Map<?, ?>) ((List<?>) ((Map<?, ?>) fields(auth, key).get("comment")).get("comments")).get(0)).get("body"));
	}

	@Test
	void jiraRefusalsReachTheCaller() throws Exception {
		HttpEntity<?> auth = loginWithJira();
		String unknownProject = "{\"fields\":{\"project\":{\"key\":\"NOSUCH\"},\"issuetype\":{\"name\":\"Task\"},\"summary\":\"x\"}}";
		assertEquals(HttpStatus.EXPECTATION_FAILED,
				rest.exchange("/support/issues/create", HttpMethod.POST, with(auth, unknownProject), String.class).getStatusCode());
		assertEquals(HttpStatus.NOT_FOUND, rest.exchange("/support/issue/NOSUCH-1", HttpMethod.GET, auth, String.class).getStatusCode());
	}

	/** The user's projects, a project's issue types and the fields of one, each with the form input type of its kind. */
	@Test
	void projectsIssueTypesAndFields() throws Exception {
		HttpEntity<?> auth = loginWithJira();
		String key = project(auth, "admin");
		String id = (String) ((List<Map<?, ?>>) rest.exchange("/support/projects", HttpMethod.GET, auth, List.class).getBody())
				.stream().filter(p -> key.equals(p.get("key"))).findFirst().get().get("id");
		List<?> types = rest.exchange("/support/" + id + "/issueTypes", HttpMethod.GET, auth, List.class).getBody();
		assertTrue(types.contains(Map.of("id", "3", "name", "Task", "description", "Task", "subtask", false)), types.toString());
		Map<?, ?> fields = rest.exchange("/support/" + id + "/3/fields", HttpMethod.GET, auth, Map.class).getBody();
		assertEquals("text", ((Map<?, ?>) fields.get("summary")).get("htmlType"));
		assertEquals("multiselect", ((Map<?, ?>) fields.get("components")).get("htmlType"));
	}

	/** Attachments added to a ticket are listed newest first, downloaded as stored, and one deleted. */
	@Test
	void ticketAttachments() throws Exception {
		HttpEntity<?> auth = loginWithJira();
		String key = fileTicket(auth);
		MultiValueMap<String, Object> files = new LinkedMultiValueMap<>();
		files.add("attachment", file("log.txt", "the log"));
		files.add("attachment", file("trace.txt", "the trace"));
		assertEquals(HttpStatus.OK, rest.exchange("/support/issue/" + key + "/addAttachments", HttpMethod.POST, with(auth, files),
				String.class).getStatusCode());
		List<Map<?, ?>> attachments = rest.exchange("/support/issue/" + key + "/attachments", HttpMethod.GET, auth, List.class).getBody();
		assertEquals(List.of("trace.txt", "log.txt"), attachments.stream().map(a -> a.get("filename")).toList());
		assertEquals("the log", rest.exchange("/support/issue/downloadAttachment", HttpMethod.POST,
				with(auth, attachments.get(1).get("content")), String.class).getBody());
		assertEquals(HttpStatus.OK, rest.exchange("/support/issue/" + attachments.get(0).get("id") + "/deleteAttachment",
				HttpMethod.POST, auth, String.class).getStatusCode());
		assertEquals(List.of("log.txt"), ((List<Map<?, ?>>) fields(auth, key).get("attachment")).stream().map(a -> a.get("filename")).toList());
	}

	private static ByteArrayResource file(String name, String content) {
		return new ByteArrayResource(content.getBytes()) {
			@Override
			public String getFilename() {
				return name;
			}
		};
	}

	/** A ticket of a project the user is no member of is neither read nor found by a search of that project. */
	@Test
	void ticketOfAProjectTheUserMayNotSee() throws Exception {
		String key = fileTicket(loginWithJira());
		HttpEntity<?> bd = bdWithJira("bd" + unique());
		assertEquals(HttpStatus.NOT_FOUND, rest.exchange("/support/issue/" + key, HttpMethod.GET, bd, String.class).getStatusCode());
		assertEquals(HttpStatus.NOT_FOUND, rest.exchange("/support/issue/" + key + "/comments", HttpMethod.GET, bd, String.class).getStatusCode());
		assertEquals(HttpStatus.NO_CONTENT, rest.exchange("/support/searchByProjects", HttpMethod.POST,
				with(bd, List.of(key.split("-")[0])), String.class).getStatusCode());
	}

	/** A search of a project's tickets gives the page startAt and maxResults ask for, newest first, with the total. */
	@Test
	void searchPages() throws Exception {
		HttpEntity<?> auth = loginWithJira();
		String project = project(auth, "admin");
		for (int i = 0; i < 3; i++) {
			fileTicket(auth, project, "");
		}
		Map<String, String> search = Map.of("projectName", "Support " + project, "title", "Download");
		Map<?, ?> first = rest.exchange("/support/searchWithProject?startAt=0&maxResults=2", HttpMethod.POST, with(auth, search), Map.class).getBody();
		Map<?, ?> last = rest.exchange("/support/searchWithProject?startAt=2&maxResults=2", HttpMethod.POST, with(auth, search), Map.class).getBody();
		assertEquals(3, first.get("total"));
		assertEquals(List.of(project + "-3", project + "-2"), keys(first));
		assertEquals(List.of(project + "-1"), keys(last));
	}

	private static List<?> keys(Map<?, ?> issues) {
		return ((List<Map<?, ?>>) issues.get("issues")).stream().map(i -> i.get("key")).toList();
	}

	/**
	 * Business Development logs its time with each status it sets; a time of its own is only added to a
	 * closed ticket.
	 */
	@Test
	void businessDevelopmentLogsTime() throws Exception {
		String name = "bd" + unique();
		HttpEntity<?> bd = bdWithJira(name);
		String key = fileTicket(bd, project(loginWithJira(), name), "");
		assertEquals(HttpStatus.OK, rest.exchange("/support/issue/updateStatus", HttpMethod.POST,
				with(bd, Map.of("key", key, "id", "16", "timeSpent", "2h")), String.class).getStatusCode());
		assertEquals(HttpStatus.EXPECTATION_FAILED, rest.exchange("/support/issue/addTimeSpent", HttpMethod.POST,
				with(bd, Map.of("issueKey", key, "timeSpent", "1h", "status", "Open")), String.class).getStatusCode());
		assertEquals(HttpStatus.OK, rest.exchange("/support/issue/addTimeSpent", HttpMethod.POST,
				with(bd, Map.of("issueKey", key, "timeSpent", "30m", "status", "Closed")), String.class).getStatusCode());
		assertEquals("Closed", ((Map<?, ?>) fields(bd, key).get("status")).get("name"));
		Map<?, ?> worklog = (Map<?, ?>) ((Map<?, ?>) jiraAdmin().getForObject(JIRA + "/rest/api/2/issue/" + key + "?fields=worklog",
				Map.class).get("fields")).get("worklog");
		assertEquals(List.of("2h", "30m"), ((List<Map<?, ?>>) worklog.get("worklogs")).stream().map(w -> w.get("timeSpent")).toList());
	}

	/** The administrator adds a Jira user to a project role and removes it again. */
	@Test
	void userIsAddedToAndRemovedFromAProjectRole() throws Exception {
		HttpEntity<?> auth = loginWithJira();
		String key = project(auth, "admin"), user = "pr" + unique();
		jiraAdmin().postForObject(JIRA + "/rest/api/2/user", Map.of("name", user, "emailAddress", user + "@localhost"), Map.class);
		String role = "/support/projects/roles/%s?projectId=" + key + "&roleId=10101&userName=" + user;
		assertEquals(HttpStatus.OK, rest.exchange(String.format(role, "add"), HttpMethod.POST, auth, String.class).getStatusCode());
		assertTrue(roleActors(key).contains(user));
		assertEquals(HttpStatus.OK, rest.exchange(String.format(role, "delete"), HttpMethod.DELETE, auth, String.class).getStatusCode());
		assertFalse(roleActors(key).contains(user));
	}

	/** The names in the project's Users role, as Jira lists them. */
	private static List<?> roleActors(String project) {
		Map<?, ?> role = jiraAdmin().getForObject(JIRA + "/rest/api/2/project/" + project + "/role/10101", Map.class);
		return ((List<Map<?, ?>>) role.get("actors")).stream().map(a -> a.get("name")).toList();
	}

	/** The internal users are the members of Jira's internal users group; none while Jira has no such group. */
	@Test
	void internalUsers() throws Exception {
		HttpEntity<?> auth = loginWithJira();
		try {
			jiraAdmin().getForObject(JIRA + "/rest/api/2/group?groupname=ims-internal-users", String.class);
		} catch (HttpClientErrorException.NotFound noGroup) {
			assertEquals(HttpStatus.NO_CONTENT, rest.exchange("/support/internalUsers", HttpMethod.GET, auth, String.class).getStatusCode());
			jiraAdmin().postForObject(JIRA + "/rest/api/2/group", Map.of("name", "ims-internal-users"), Map.class);
		}
		String member = "iu" + unique();
		jiraAdmin().postForObject(JIRA + "/rest/api/2/user", Map.of("name", member, "emailAddress", member + "@localhost"), Map.class);
		jiraAdmin().postForObject(JIRA + "/rest/api/2/group/user?groupname=ims-internal-users", Map.of("name", member), Map.class);
		assertTrue(rest.exchange("/support/internalUsers", HttpMethod.GET, auth, List.class).getBody().contains(member));
	}

	/**
	 * The issue charts count the tickets Jira has, as the program last synced them, by status, assignee and
	 * component; a second sync doesn't count them again.
	 */
	@Test
	void issueChartsCountSyncedTickets() throws Exception {
		HttpEntity<?> auth = loginWithJira();
		String assignee = "bd" + unique(), project = "C" + unique();
		bdWithJira(assignee);
		rest.exchange("/support/projects/create", HttpMethod.POST, with(auth, Map.of("key", "REF", "name", "Reference",
				"lead", "admin", "projectTypeKey", "business")), String.class);
		assertEquals(HttpStatus.OK, rest.exchange("/support/projects/createWithRef", HttpMethod.POST, with(auth, Map.of("projectkey", project,
				"projectName", "Charts " + project, "assignee", "admin")), String.class).getStatusCode());
		fileTicket(auth, project, ",\"assignee\":{\"name\":\"" + assignee + "\"},\"components\":[{\"name\":\"Downloads\"}]");
		rest.exchange("/support/updateIssues", HttpMethod.GET, auth, String.class);
		rest.exchange("/support/updateIssues", HttpMethod.GET, auth, String.class);

		List<Map<String, Object>> one = List.of(Map.of("status", "Open", "count", 1));
		assertEquals(one, chart(auth, assignee + "/issuesAssignee"));
		assertTrue(chart(auth, "issuesAssignee").contains(Map.of("name", assignee, "issueStatus", one)));
		assertEquals(jiraTotal("status = Open"), openCount(chart(auth, "allIssues")));
		assertEquals(jiraTotal("component = Downloads AND status = Open"), openCount(chart(auth, "Downloads/issuesComponent")));
	}

	/** The number of issues Jira finds for the JQL. */
	private static long jiraTotal(String jql) {
		return ((Number) jiraAdmin().getForObject(JIRA + "/rest/api/2/search?maxResults=0&jql={jql}", Map.class, jql).get("total")).longValue();
	}

	/** The chart over the day before and after now. */
	private List<?> chart(HttpEntity<?> auth, String path) {
		long now = System.currentTimeMillis();
		ResponseEntity<List> chart = rest.exchange("/graphs/" + path, HttpMethod.PUT,
				with(auth, Map.of("startDate", now - 86_400_000L, "endDate", now + 86_400_000L)), List.class);
		return chart.getStatusCode() == HttpStatus.NO_CONTENT ? List.of() : chart.getBody();
	}

	private static long openCount(List<?> counts) {
		return counts.stream().map(c -> (Map<?, ?>) c).filter(c -> "Open".equals(c.get("status")))
				.mapToLong(c -> ((Number) c.get("count")).longValue()).sum();
	}
}
