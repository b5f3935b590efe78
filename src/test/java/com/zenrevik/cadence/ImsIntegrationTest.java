package com.zenrevik.cadence;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.util.Arrays;

import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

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

	@Autowired
	protected TestRestTemplate rest;

	@DynamicPropertySource
	static void properties(DynamicPropertyRegistry registry) {
		registry.add("spring.datasource.url", () -> "jdbc:mariadb://127.0.0.1:3306/" + env("IMS_TEST_DB", "ims_test")
				+ "?createDatabaseIfNotExist=true");
		registry.add("spring.mail.port", MAIL.getSmtp()::getPort);
	}

	private static String env(String name, String fallback) {
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? fallback : value;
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
