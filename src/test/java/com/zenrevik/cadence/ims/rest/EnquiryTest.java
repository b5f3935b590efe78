/*
 * Drives customer enquiries end to end over HTTP, acting as a newly made customer and as one
 * shared Business Development user, and checks status codes, response JSON, repository rows and
 * the mails caught by the test mail server. Each test makes its own logged-in customer, so the
 * enquiry that raise creates is the first entry in that customer's lists. raise returns the
 * enquiry's sequence id, and later steps put it in their paths and in the mail subjects they wait
 * for. The BD user is made once in bdUser and then reused, so every test looks for the team mails
 * in the same inbox.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;

import com.fasterxml.jackson.databind.JsonNode;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.zenrevik.cadence.ims.enums.QueryState;
import com.zenrevik.cadence.ims.model.ImsCustomerQueries;
import com.zenrevik.cadence.ims.repos.ImsCustomerQueriesRepository;
import com.zenrevik.cadence.ims.service.base.ImsCustomerQueriesService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;

/** Enquiries through QueriesRestController, with the mails QueriesEmailAspect sends after its calls. */
class EnquiryTest extends JobTestSupport {

	/**
	 * Static so that it outlives the per-test instances JUnit creates (this class keeps the
	 * default lifecycle); it is set by the first bdUser call and reused after that.
	 */
	private static User bd;

	@Autowired
	private ImsCustomerQueriesRepository queries;
	@Autowired
	private ImsCustomerQueriesService queriesService;

	@BeforeEach
	void bdUser() throws Exception {
		// Makes the BD user only on the first test; later tests reuse it instead of adding another
		// internal user for each test.
		if (bd == null) {
			bd = imsUser("Business Development", "IMS_USER");
		}
	}

	/** The customer raises an IP enquiry with an attachment; returns its sequence id. */
	private String raise(User customer, String title) {
		// The body is a MultiValueMap holding a file resource, so it goes as a multipart form; a
		// 201 status is the only check on the create itself.
		assertEquals(HttpStatus.CREATED, call(customer, POST, "/queries/" + customer.name() + "/create", form("title", title,
				"description", "Need the " + title + " docs", "queryType", "IP", "attachment", file("spec.txt", "the spec")), Integer.class).getStatusCode());
		// Reads the sequence id of entry 0 in the customer's list, which is the new enquiry
		// because raise is called once for each fresh customer in these tests.
		return call(customer, GET, "/queries/all", null, JsonNode.class).getBody().get("content").get(0).get("qrySeqId").asText();
	}

	private HttpStatus post(User user, String path, Object body) {
		return call(user, POST, path, body, String.class).getStatusCode();
	}

	/**
	 * Waits through awaitMail for a message to the address whose subject contains subjectPart, and
	 * returns its body text for the contains checks.
	 */
	private static String mailBody(String to, String subjectPart) throws Exception {
		return GreenMailUtil.getBody(awaitMail(to, subjectPart));
	}

	@Test
	void enquiryFromCreationThroughHistoryToClosing() throws Exception {
		User customer = loggedIn(customer(unique() + "@cust.test"));
		String seqId = raise(customer, "SRAM");
		// The customer's copy has the sequence id in its subject and echoes the description built
		// in raise.
		assertTrue(mailBody(customer.email(), "New Enquiry " + seqId).contains("Need the SRAM docs"));
		// The team's copy has the company in its subject and carries the BD list path ending in
		// the sequence id.
		assertTrue(mailBody(bd.email(), "New Enquiry -" + customer.company()).contains("/bd/contact/query-list/" + seqId));
		// the link the team mail carries is not saved over the attachment's path
		assertEquals("the spec", call(customer, GET, "/queries/" + seqId + "/attachment", null, String.class).getBody());

		// A customer comment is mailed to the team under an "Enquiry Update" subject with the
		// company; a BD reply marked not internal is mailed to the customer with the sequence id.
		assertEquals(HttpStatus.CREATED, post(customer, "/queries/" + seqId + "/history", form("comments", "Which node?")));
		assertTrue(mailBody(bd.email(), "Enquiry Update - " + customer.company()).contains("Which node?"));
		assertEquals(HttpStatus.CREATED, post(bd, "/queries/" + seqId + "/history", form("comments", "Ours is 5nm", "isInternal", "false")));
		assertTrue(mailBody(customer.email(), "Enquiry Update " + seqId).contains("Ours is 5nm"));
		// After the visible BD reply, the stored custReviewed flag is false.
		assertFalse(queries.findByQrySeqId(seqId).getCustReviewed());
		// Entry 0 is the BD reply even though the customer's question was posted first, so the
		// history lists the later entry ahead of the earlier one.
		assertEquals("Ours is 5nm", call(customer, GET, "/queries/" + seqId + "/history", null, JsonNode.class).getBody().get(0).get("comments").asText());
		// An internal note with an attachment; its historyId is read from entry 0 of the BD's view
		// of the history to build the note's attachment path.
		assertEquals(HttpStatus.CREATED, post(bd, "/queries/" + seqId + "/history", form("comments", "Team only", "isInternal", "true", "attachment", file("note.txt", "internal"))));
		String note = "/queries/history/" + call(bd, GET, "/queries/" + seqId + "/history", null, JsonNode.class).getBody().get(0).get("historyId") + "/attachment";
		assertEquals("internal", call(bd, GET, note, null, String.class).getBody());
		// The customer is refused the internal note's attachment, while the BD user gets its
		// content.
		assertEquals(HttpStatus.UNAUTHORIZED, call(customer, GET, note, null, String.class).getStatusCode());
		// the comment the team mail shows does not replace the description
		assertEquals("Need the SRAM docs", call(bd, GET, "/queries/" + seqId, null, JsonNode.class).getBody().get("description").asText());
		// After the replies, the enquiry is found when the team's list is filtered by IN_PROGRESS
		// and the customer's company.
		String inProgress = "/queries/list?status=IN_PROGRESS&company=" + customer.company();
		assertEquals(seqId, call(bd, GET, inProgress, null, JsonNode.class).getBody().get("content").get(0).get("qrySeqId").asText());

		// Closing by BD moves the enquiry into the customer's closed list.
		assertEquals(HttpStatus.OK, post(bd, "/queries/" + seqId + "/changeState", form("queryState", "CLOSE")));
		assertEquals(seqId, call(customer, GET, "/queries/closed", null, JsonNode.class).getBody().get("content").get(0).get("qrySeqId").asText());
	}

	/** The team's notifications hold the enquiries with activity since the given login date only. */
	@Test
	void teamNotificationsHoldActivitySinceLoginOnly() throws Exception {
		User customer = loggedIn(customer(unique() + "@cust.test"));
		String seqId = raise(customer, "PLL");
		assertEquals(HttpStatus.CREATED, post(customer, "/queries/" + seqId + "/history", form("comments", "Any news?")));
		// Sets both review flags directly and saves them, so the two service calls below differ
		// only in the date they pass.
		ImsCustomerQueries query = queries.findByQrySeqId(seqId);
		query.setBdReviewed(false);
		query.setCustReviewed(true);
		queries.save(query);
		long now = System.currentTimeMillis();
		// A date one minute before now includes the enquiry, since its comment came after that; a
		// date one minute ahead leaves it out.
		assertTrue(queriesService.getBDLatestQueryHistory(now - 60000).stream().anyMatch(n -> query.getQueryId().equals(n.getId())));
		assertFalse(queriesService.getBDLatestQueryHistory(now + 60000).stream().anyMatch(n -> query.getQueryId().equals(n.getId())));
	}

	@Test
	void closedEnquiryIsReopenedOnce() throws Exception {
		User customer = loggedIn(customer(unique() + "@cust.test"));
		String seqId = raise(customer, "PHY");
		// Closed with autoClose set; the enquiry then shows in the service's pending list for the
		// CLOSE state.
		assertEquals(HttpStatus.OK, post(bd, "/queries/" + seqId + "/changeState", form("queryState", "CLOSE", "autoClose", "true")));
		assertTrue(queriesService.getCustomerPendingQueries(QueryState.CLOSE).stream().anyMatch(q -> seqId.equals(q.getQrySeqId())));

		// The owner reopens the enquiry: the team gets a mail naming it, the state reads RE_OPEN
		// and status is true.
		assertEquals(HttpStatus.OK, post(customer, "/queries/" + seqId + "/reOpen", null));
		assertTrue(mailBody(bd.email(), "Reopend Enquiry - " + customer.company()).contains(seqId));
		JsonNode reopened = call(customer, GET, "/queries/all", null, JsonNode.class).getBody().get("content").get(0);
		assertEquals("RE_OPEN", reopened.get("queryState").asText());
		assertTrue(reopened.get("status").asBoolean());
		// A second reopen of the same enquiry returns 208 ALREADY_REPORTED.
		assertEquals(HttpStatus.ALREADY_REPORTED, post(customer, "/queries/" + seqId + "/reOpen", null));
	}

	@Test
	void anotherCustomersEnquiryIsRefused() throws Exception {
		// Two separate customers, each of a new company of its own; only owner raises the enquiry.
		User owner = loggedIn(customer(unique() + "@cust.test")), other = loggedIn(customer(unique() + "@cust.test"));
		String seqId = raise(owner, "IO");

		// The other customer is refused with 401 when viewing the enquiry, viewing its history or
		// posting to it.
		assertEquals(HttpStatus.UNAUTHORIZED, call(other, GET, "/queries/" + seqId, null, String.class).getStatusCode());
		assertEquals(HttpStatus.UNAUTHORIZED, call(other, GET, "/queries/" + seqId + "/history", null, String.class).getStatusCode());
		assertEquals(HttpStatus.UNAUTHORIZED, post(other, "/queries/" + seqId + "/history", form("comments", "Mine now")));
	}
}
