/*
 * Sends bulk mail campaigns through the /bulkEmail endpoints and reads the results from the
 * GreenMail server in MAIL. campaign creates a multipart campaign for NDA Signed Customers in
 * India with a text attachment, and schedule sets it to SCHEDULED at midnight UTC of a given date.
 * status reads the campaign's state back, and mails filters one mailbox by subject. Each test
 * makes fresh customers with unique addresses, then checks who got the mail and what state the
 * campaign reached.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.http.HttpMethod.GET;
import static org.springframework.http.HttpMethod.POST;

import com.fasterxml.jackson.databind.JsonNode;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMailUtil;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

/**
 * Bulk mail campaigns through BulkEmailRestController, sent by BulkEmailAspect to the subscribed
 * NDA Signed Customers of India, and /register/unsubscribeMail. Campaign mails name their
 * recipients in Bcc only, so they are read from each recipient's mailbox.
 */
class CampaignTest extends JobTestSupport {

	/**
	 * The body of the answer is the new campaign's id.
	 */
	private Integer campaign(User admin, String subject) {
		return call(admin, POST, "/bulkEmail/createCampaign", form("roles", "NDA Signed Customer", "countries", "India", "subject", subject,
				"fromName", "IMS Team", "fromEmail", "news@ims.test", "emailBody", "<p>Hello " + subject + "</p>", "isForFile", "false",
				"attachments", file("flyer.txt", "the flyer")), Integer.class).getBody();
	}

	/**
	 * The time is fixed at 00:00 UTC, so a date of yesterday is already past and a date a year
	 * ahead is not.
	 */
	private HttpStatus schedule(User admin, Integer id, LocalDate date) {
		return call(admin, POST, "/bulkEmail/updateCampaignStatus", form("bulkEmailId", id.toString(), "status", "SCHEDULED",
				"scheduleDate", date.toString(), "scheduleTime", "00:00", "scheduleTimezone", "UTC"), String.class).getStatusCode();
	}

	private String status(User admin, Integer id) {
		return call(admin, GET, "/bulkEmail/campaignDetails/" + id, null, JsonNode.class).getBody().get("status").asText();
	}

	/** The mails of the subject in the address's mailbox. */
	private static List<MimeMessage> mails(String to, String subject) throws Exception {
		List<MimeMessage> found = new ArrayList<>();
		// An address that never received mail has no GreenMail user, so it yields an empty list.
		GreenMailUser user = MAIL.getUserManager().getUserByEmail(to);
		for (StoredMessage mail : user == null ? List.<StoredMessage>of() : MAIL.getManagers().getImapHostManager().getInbox(user).getMessages()) {
			if (subject.equals(mail.getMimeMessage().getSubject())) {
				found.add(mail.getMimeMessage());
			}
		}
		return found;
	}

	@Test
	void campaignIsSentToItsSubscribersButNotToOneWhoUnsubscribed() throws Exception {
		User admin = admin(), reader = customer(unique() + "@reader.test"), leaver = customer(unique() + "@leaver.test");
		// The first unsubscribe succeeds. A second one for the same address gives 417, showing
		// that the leaver is already off the list.
		assertEquals(HttpStatus.OK, rest.getForEntity("/register/unsubscribeMail?emailId=" + leaver.email(), String.class).getStatusCode());
		assertEquals(HttpStatus.EXPECTATION_FAILED, rest.getForEntity("/register/unsubscribeMail?emailId=" + leaver.email(), String.class).getStatusCode());
		String subject = "News " + unique();
		Integer id = campaign(admin, subject);

		assertEquals(HttpStatus.OK, call(admin, GET, "/bulkEmail/campaignTestEmail?bulkEmailId=" + id, null, String.class).getStatusCode());
		// The test send reaches the administrator's mailbox but not the subscribers.
		assertEquals(1, mails("admin@localhost", subject).size());
		assertEquals(0, mails(reader.email(), subject).size());

		// With yesterday's date, the mail must already be delivered when this call returns, since
		// the mailbox is read right after with no wait.
		assertEquals(HttpStatus.OK, schedule(admin, id, LocalDate.now(ZoneOffset.UTC).minusDays(1)));
		String sent = GreenMailUtil.getBody(mails(reader.email(), subject).get(0));
		// The received body must hold the HTML text, the attachment's name and the attachment's
		// contents.
		assertTrue(sent.contains("<p>Hello " + subject + "</p>") && sent.contains("flyer.txt") && sent.contains("the flyer"));
		assertEquals(0, mails(leaver.email(), subject).size());
		assertEquals("PUBLISHED", status(admin, id));
	}

	@Test
	void campaignScheduledInTheFutureIsNotSentYet() throws Exception {
		User admin = admin(), reader = customer(unique() + "@reader.test");
		String subject = "Later " + unique();
		Integer id = campaign(admin, subject);

		assertEquals(HttpStatus.OK, schedule(admin, id, LocalDate.now(ZoneOffset.UTC).plusYears(1)));
		assertEquals(0, mails(reader.email(), subject).size());
		// Nothing is sent yet, and the status stays SCHEDULED.
		assertEquals("SCHEDULED", status(admin, id));
	}
}
