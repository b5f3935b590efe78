/*
 * Drives the NDA endpoints end to end as different logged-in users, checking status codes,
 * response bodies, stored rows and the mails that reach the test mail server. Each test builds its
 * own company from unique(), so no test sees another test's requests. The tokens from imsUser and
 * customer go to call, which decides who acts. To walk a request to active, ndaRequest,
 * sentToLegalAndApproved and bdApproves run in that order.
 */
package com.zenrevik.cadence.ims.rest;

import static com.zenrevik.cadence.ims.rest.JobTestSupport.file;
import static com.zenrevik.cadence.ims.rest.JobTestSupport.unique;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaDetails;
import com.zenrevik.cadence.ims.repos.ImsCustomerNdaDetailsRepository;

import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/** NDA requests: from a customer's request to an active NDA, the refusals and their mails, and who may act. */
class NdaRequestsTest extends ContractTestSupport {

	@Autowired
	ImsCustomerNdaDetailsRepository ndaDetailsRepo;

	@Test
	void ndaGoesFromTheCustomersRequestThroughBdAndLegalToActive() throws Exception {
		String company = "Nda" + unique(), bd = imsUser("Business Development"), lt = imsUser("Legal Team");
		String customer = customer(company);
		// Before any request exists, the customer has no active NDA, and the endpoint reports this
		// as 417.
		assertEquals(HttpStatus.EXPECTATION_FAILED, call(HttpMethod.GET, "/nda/is-active", customer, null).getStatusCode());

		int ndaReqId = ndaRequest(customer);
		// The trailing comma pins the exact id, so an entry for 123 cannot match when the request
		// is 12.
		assertTrue(call(HttpMethod.GET, "/nda/open-requests?size=1000", bd, null).getBody().contains("\"ndaReqId\":" + ndaReqId + ","));
		// Takes the first entry of the paged content, because the new company has made only this
		// one request.
		Map<?, ?> mine = (Map<?, ?>) ((List<?>) call(HttpMethod.GET, "/nda/my-requests", customer, null, Map.class).getBody().get("content")).get(0);
		assertEquals(true, mine.get("hasAttachment"));
		ResponseEntity<byte[]> draft = call(HttpMethod.GET, "/nda/" + ndaReqId + "/attachment", bd, null, byte[].class);
		assertEquals("the draft", new String(draft.getBody()));
		sentToLegalAndApproved(ndaReqId, company, bd, lt);
		// Legal approval alone does not make the NDA active; BD must approve after it.
		bdApproves(ndaReqId, bd);

		assertEquals(HttpStatus.OK, call(HttpMethod.GET, "/nda/is-active", customer, null).getStatusCode());
		Map<?, ?> details = call(HttpMethod.GET, "/nda/" + ndaReqId + "/ndaDetails", bd, null, Map.class).getBody();
		assertEquals(company, details.get("customerName"));
		assertEquals("1000", details.get("fees"));
		// Row 1 of the downloaded workbook should carry the company followed by the BD_APPROVED
		// status between separators.
		assertTrue(workbookRows("/nda/downloadNda?company=" + company, bd).get(1).contains("|" + company + "|BD_APPROVED|"));
	}

	@Test
	void bdRefusalAfterLegalApprovalMailsTheCustomerTheReason() throws Exception {
		String company = "Nda" + unique(), bd = imsUser("Business Development"), lt = imsUser("Legal Team");
		String customer = customer(company);
		int ndaReqId = ndaRequest(customer);
		// BD may not reject before Legal has approved: the answer is 208, and the request stays
		// open for the steps below.
		assertEquals(HttpStatus.ALREADY_REPORTED, call(HttpMethod.POST, "/nda/" + ndaReqId + "/bd-reject", bd, "too early").getStatusCode());
		sentToLegalAndApproved(ndaReqId, company, bd, lt);

		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/nda/" + ndaReqId + "/bd-reject", bd, "fees not agreed").getStatusCode());
		Map<?, ?> request = call(HttpMethod.GET, "/nda/" + ndaReqId + "/details", customer, null, Map.class).getBody();
		assertEquals("REJECTED", request.get("customerStatus"));
		MimeMessage mail = awaitMail(customerEmail(customer), "Rejected");
		// The subject carries the request's sequence id as the details endpoint returns it, so
		// mails about different requests can be told apart.
		assertTrue(mail.getSubject().contains((String) request.get("ndaReqSeqId")));
		assertTrue(GreenMailUtil.getBody(mail).contains("fees not agreed"));
	}

	@Test
	void legalRefusalMailsTheCustomerAndBdTheReasonAndCannotBeRepeated() throws Exception {
		String company = "Nda" + unique(), bd = imsUser("Business Development"), lt = imsUser("Legal Team");
		String customer = customer(company);
		int ndaReqId = ndaRequest(customer);
		// Legal cannot reject a request that BD has not yet sent to it.
		assertEquals(HttpStatus.ALREADY_REPORTED, call(HttpMethod.POST, "/nda/" + ndaReqId + "/lt-reject", lt, "not sent yet").getStatusCode());
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/nda/" + ndaReqId + "/sendTolt", bd, null).getStatusCode());

		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/nda/" + ndaReqId + "/lt-reject", lt, "missing signatory").getStatusCode());
		assertTrue(GreenMailUtil.getBody(awaitMail(customerEmail(customer), "Rejected NDA request")).contains("missing signatory"));
		MimeMessage toBd = awaitMail(userName(bd) + "@ims.test", "NDA Request Rejected by LT -" + company);
		assertTrue(GreenMailUtil.getBody(toBd).contains("missing signatory"));
		// A second refusal of the same request is turned away with 208.
		assertEquals(HttpStatus.ALREADY_REPORTED, call(HttpMethod.POST, "/nda/" + ndaReqId + "/lt-reject", lt, "again").getStatusCode());
	}

	@Test
	void onlyBdSendsToLegalAndOnlyEachTeamDecides() throws Exception {
		String company = "Nda" + unique(), bd = imsUser("Business Development"), lt = imsUser("Legal Team");
		String customer = customer(company);
		int ndaReqId = ndaRequest(customer);
		// Each role is refused in its own way: the wrong internal team gets 204 or 400, a customer
		// on an internal step gets 404, and a customer of another company gets 401.
		assertEquals(HttpStatus.NO_CONTENT, call(HttpMethod.POST, "/nda/" + ndaReqId + "/sendTolt", lt, null).getStatusCode());
		assertEquals(HttpStatus.NO_CONTENT, call(HttpMethod.POST, "/nda/" + ndaReqId + "/sendTolt", customer, null).getStatusCode());
		assertEquals(HttpStatus.OK, call(HttpMethod.POST, "/nda/" + ndaReqId + "/sendTolt", bd, null).getStatusCode());
		assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/nda/" + ndaReqId + "/lt-reject", bd, "no").getStatusCode());
		assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, "/nda/" + ndaReqId + "/lt-approve", bd, ndaContract(company)).getStatusCode());
		assertEquals(HttpStatus.NOT_FOUND, call(HttpMethod.POST, "/nda/" + ndaReqId + "/lt-reject", customer, "no").getStatusCode());
		assertEquals(HttpStatus.NOT_FOUND, call(HttpMethod.GET, "/nda/downloadNda", lt, null).getStatusCode());
		// Appending x makes a second company, so this customer asks about a request it does not
		// own.
		assertEquals(HttpStatus.UNAUTHORIZED, call(HttpMethod.GET, "/nda/" + ndaReqId + "/details", customer(company + "x"), null).getStatusCode());
	}

	@Test
	void anNdaPastItsEndIsNoLongerActive() throws Exception {
		String company = "Nda" + unique();
		String customer = customerWithActiveNda(company, imsUser("Business Development"), imsUser("Legal Team"));
		// The ndaId from the customer's details serves as the request id for finding the NDA row
		// to backdate.
		ImsCustomerNdaDetails nda = ndaDetailsRepo.findByNdaRequestNdaReqId(
				(Integer) call(HttpMethod.GET, "/nda/details?customerUserName=" + userName(customer), customer, null, Map.class).getBody().get("ndaId"));
		// 86,400,000 ms is one day, so the end date falls one day before now.
		nda.setEndDate(System.currentTimeMillis() - 86_400_000L);
		ndaDetailsRepo.save(nda);

		assertEquals(HttpStatus.EXPECTATION_FAILED, call(HttpMethod.GET, "/nda/is-active", customer, null).getStatusCode());
		// Both the caller-based check and the user-name-based check must see the expiry.
		assertEquals(HttpStatus.EXPECTATION_FAILED, call(HttpMethod.GET, "/nda/" + userName(customer) + "/is-active", customer, null).getStatusCode());
	}

	@Test
	void aHistoryAttachmentIsServedBackAndHiddenOnceDeleted() throws Exception {
		String bd = imsUser("Business Development"), customer = customer("Nda" + unique());
		int ndaReqId = ndaRequest(customer);
		MultiValueMap<String, Object> comment = new LinkedMultiValueMap<>();
		comment.add("comments", "signed copy attached");
		comment.add("attachment", file("signed.txt", "signed by us"));
		// A customer may add a history comment with a file, and the server answers 201.
		assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, "/nda/" + ndaReqId + "/history", customer, comment).getStatusCode());

		List<?> history = call(HttpMethod.GET, "/nda/" + ndaReqId + "/history", bd, null, List.class).getBody();
		Map<?, ?> entry = (Map<?, ?>) history.get(0);
		assertEquals("signed.txt", entry.get("fileName"));
		ResponseEntity<byte[]> attachment = call(HttpMethod.GET, "/nda/history/" + entry.get("historyId") + "/attachment", bd, null, byte[].class);
		assertEquals("signed by us", new String(attachment.getBody()));
		assertTrue(attachment.getHeaders().getFirst(HttpHeaders.CONTENT_DISPOSITION).contains("signed.txt"));

		assertEquals(HttpStatus.OK, call(HttpMethod.GET, "/nda/" + entry.get("historyId") + "/deleteHistory", bd, null).getStatusCode());
		// Once the only entry is deleted, the list is empty and comes back as 204.
		assertEquals(HttpStatus.NO_CONTENT, call(HttpMethod.GET, "/nda/" + ndaReqId + "/history", customer, null).getStatusCode());
	}

	/**
	 * Builds the customer's mail address from the token's user name; the mail assertions wait on
	 * this address.
	 */
	private static String customerEmail(String customerToken) {
		return userName(customerToken) + "@customer.test";
	}
}
