/*
 * Checks that Jira REST answers in JSON map onto the issue DTOs through
 * IMSJiraUtils.convertJsonResponseToObject. Each body is fed through a mock HTTP transport, so no
 * server is contacted. Each test builds one JSON string, wraps it with response, converts it to a
 * DTO class and asserts on the nested getters; the PERSON fragment is spliced into every
 * user-typed field. The first test also reads the same body into a narrower attachments DTO and
 * expects a truncated body to fail with JiraException. The second covers a search page of two
 * issues, one with and one without the optional fields.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.testing.http.MockHttpTransport;
import com.google.api.client.testing.http.MockLowLevelHttpResponse;
import com.zenrevik.cadence.ims.exceptions.JiraException;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** Jira REST v2 answers read as SupportServiceImpl reads them: IMSJiraUtils.convertJsonResponseToObject. */
class JiraIssueJsonTest {

	/**
	 * One user object is reused for reporter, creator, assignee, attachment author and comment
	 * authors, so any of those getters can be checked against the same name, display name or
	 * email.
	 */
	private static final String PERSON = "{\"self\":\"http://jira/rest/api/2/user?username=ann\",\"name\":\"ann\","
			+ "\"emailAddress\":\"ann@localhost\",\"avatarUrls\":{\"48x48\":\"http://jira/a.png\"},\"displayName\":\"Ann Lee\",\"active\":true}";

	/**
	 * Created with new rather than injected, so the conversion runs without any Spring context.
	 */
	private final IMSJiraUtils jiraUtils = new IMSJiraUtils();

	@Test
	void issueIsReadWithItsCommentsAndAttachments() throws IOException {
		// The body also carries keys that no assert reads (expand, statusCategory, watches, and
		// lastViewed set to null), so the test passes only if the conversion tolerates them.
		String json = "{\"expand\":\"renderedFields\",\"id\":\"10002\",\"self\":\"http://jira/rest/api/2/issue/10002\",\"key\":\"SUP-3\","
				+ "\"fields\":{\"summary\":\"Flow fails at signoff\",\"issuetype\":{\"id\":\"10004\",\"name\":\"Bug\"},"
				+ "\"project\":{\"id\":\"10000\",\"key\":\"SUP\",\"name\":\"Support\"},\"created\":\"2024-03-05T10:15:30.000+0000\","
				+ "\"updated\":\"2024-03-06T08:00:00.000+0000\",\"status\":{\"id\":\"1\",\"name\":\"Open\",\"statusCategory\":{\"id\":2}},"
				+ "\"components\":[{\"id\":\"10100\",\"name\":\"Memory\"}],\"description\":\"It fails.\",\"reporter\":" + PERSON + ","
				+ "\"attachment\":[{\"self\":\"http://jira/rest/api/2/attachment/10200\",\"id\":\"10200\",\"filename\":\"log.txt\",\"author\":" + PERSON
				+ ",\"created\":\"2024-03-05T11:00:00.000+0000\",\"size\":1234,\"mimeType\":\"text/plain\","
				+ "\"content\":\"http://jira/secure/attachment/10200/log.txt\"}],"
				+ "\"comment\":{\"comments\":[{\"id\":\"10300\",\"author\":" + PERSON + ",\"body\":\"Please send the log.\",\"updateAuthor\":" + PERSON
				+ ",\"created\":\"2024-03-05T12:00:00.000+0000\",\"updated\":\"2024-03-05T12:30:00.000+0000\"}],\"maxResults\":1,\"total\":1,\"startAt\":0},"
				+ "\"watches\":{\"watchCount\":1},\"lastViewed\":null}}";

		// response(json) is called anew for each conversion instead of reusing one HttpResponse,
		// since the response content is read as a stream.
		IssueCompleteDetailsDTO issue = jiraUtils.convertJsonResponseToObject(response(json), IssueCompleteDetailsDTO.class);
		IssueCompleteFieldDetailsDTO fields = issue.getFields();
		assertEquals("SUP-3", issue.getKey());
		assertEquals("Flow fails at signoff", fields.getSummary());
		assertEquals("Open", fields.getStatus().getName());
		assertEquals("Support", fields.getProject().getName());
		assertEquals("Ann Lee", fields.getReporter().getDisplayName());
		// total comes from the comment wrapper object, not from counting its comments array; here
		// both are 1.
		assertEquals(1, fields.getComment().getTotal());
		IssueCommentsListDTO.Comment comment = fields.getComment().getComments().get(0);
		assertEquals("Please send the log.", comment.getBody());
		assertEquals("ann@localhost", comment.getAuthor().getEmailAddress());
		// Timestamps come back as the exact strings Jira sent, with no date parsing in between.
		assertEquals("2024-03-05T12:00:00.000+0000", comment.getCreated());
		IssueAttachmentDetailsDTO attachment = fields.getAttachment().get(0);
		assertEquals("log.txt", attachment.getFilename());
		// The size arrives as a JSON number and is compared as a long value.
		assertEquals(1234L, attachment.getSize());
		assertEquals("http://jira/secure/attachment/10200/log.txt", attachment.getContent());

		// A second DTO shape is read over the same body; only the attachment's created time is
		// checked through it.
		IssueAttachmentsDTO attachments = jiraUtils.convertJsonResponseToObject(response(json), IssueAttachmentsDTO.class);
		assertEquals("2024-03-05T11:00:00.000+0000", attachments.getFields().getAttachment().get(0).getCreated());
		// A body cut off after its first key cannot be parsed, and the helper is expected to
		// report that as JiraException.
		assertThrows(JiraException.class, () -> jiraUtils.convertJsonResponseToObject(response("{\"key\":"), IssueCompleteDetailsDTO.class));
	}

	/** The values SupportServiceImpl.saveIssueDetails stores for each issue of a search page. */
	@Test
	void searchResultIsReadWithTheFieldsThatAreStored() throws IOException {
		// The first issue has a project category, a creator, a reporter and an explicit null
		// assignee. The second omits category, creator and reporter, sets an assignee and has an
		// empty components list, so both present and absent optional fields are covered.
		String json = "{\"expand\":\"names,schema\",\"startAt\":0,\"maxResults\":50,\"total\":2,\"issues\":["
				+ "{\"expand\":\"operations\",\"id\":\"10002\",\"self\":\"http://jira/rest/api/2/issue/10002\",\"key\":\"SUP-3\",\"fields\":{"
				+ "\"summary\":\"Flow fails at signoff\",\"project\":{\"id\":\"10000\",\"key\":\"SUP\",\"name\":\"Support\","
				+ "\"projectCategory\":{\"self\":\"http://jira/rest/api/2/projectCategory/10001\",\"id\":\"10001\",\"name\":\"Customers\",\"description\":\"\"}},"
				+ "\"status\":{\"id\":\"1\",\"name\":\"Open\"},\"components\":[{\"id\":\"10100\",\"name\":\"Memory\"}],\"creator\":" + PERSON + ","
				+ "\"reporter\":" + PERSON + ",\"assignee\":null,\"created\":\"2024-03-05T10:15:30.000+0000\",\"updated\":\"2024-03-06T08:00:00.000+0000\"}},"
				+ "{\"id\":\"10003\",\"key\":\"REF-1\",\"fields\":{\"summary\":\"Reference\",\"project\":{\"id\":\"10001\",\"key\":\"REF\",\"name\":\"Reference\"},"
				+ "\"status\":{\"id\":\"3\",\"name\":\"In Progress\"},\"components\":[],\"assignee\":" + PERSON + ","
				+ "\"created\":\"2024-01-02T03:04:05.000+0000\",\"updated\":\"2024-01-02T03:04:05.000+0000\"}}]}";

		IssuesListDTO page = jiraUtils.convertJsonResponseToObject(response(json), IssuesListDTO.class);
		// getTotal reads the page's total field, 2, which here equals the number of issues in the
		// array.
		assertEquals(2, page.getTotal());
		IssuesListDetailsDTO first = page.getIssues().get(0);
		IssuesListFieldDetailsDTO fields = first.getFields();
		assertEquals("10002", first.getId());
		assertEquals("SUP-3", first.getKey());
		assertEquals("Flow fails at signoff", fields.getSummary());
		assertEquals("Support", fields.getProject().getName());
		assertEquals("SUP", fields.getProject().getKey());
		assertEquals("Customers", fields.getProject().getProjectCategory().getName());
		assertEquals("Open", fields.getStatus().getName());
		assertEquals("ann", fields.getReporter().getName());
		assertEquals("ann", fields.getCreator().getName());
		// An explicit JSON null for assignee comes back as a null reference.
		assertNull(fields.getAssignee());
		assertEquals("Memory", fields.getComponents().get(0).getName());
		assertEquals("2024-03-05T10:15:30.000+0000", fields.getCreated());
		assertEquals("2024-03-06T08:00:00.000+0000", fields.getUpdated());

		IssuesListFieldDetailsDTO second = page.getIssues().get(1).getFields();
		// Keys that are missing from the JSON, unlike the explicit null above, also leave the
		// fields null.
		assertNull(second.getProject().getProjectCategory());
		assertNull(second.getReporter());
		assertEquals("ann", second.getAssignee().getName());
		// An empty JSON array becomes an empty list, not null.
		assertTrue(second.getComponents().isEmpty());
	}

	/**
	 * Builds a real HttpResponse from a MockHttpTransport that answers every request with the
	 * given body and a JSON content type; the URL only has to be well formed, because the
	 * transport does not route by it.
	 */
	private static HttpResponse response(String json) throws IOException {
		MockHttpTransport transport = new MockHttpTransport.Builder().setLowLevelHttpResponse(
				new MockLowLevelHttpResponse().setContentType("application/json").setContent(json)).build();
		// The mock low-level response has status 200 by default, so execute() does not throw
		// before the body is read.
		return transport.createRequestFactory().buildGetRequest(new GenericUrl("http://jira/rest/api/2/issue/SUP-3")).execute();
	}
}
