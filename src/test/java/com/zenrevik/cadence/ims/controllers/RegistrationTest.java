/*
 * Covers customer self-registration over HTTP. The register helper sends the form with a fresh
 * captcha, codes are read from the mails, and the injected repository checks or alters the stored
 * rows directly. Other tests probe the public lookup and validation endpoints and expect the
 * stored-secret endpoints to demand an internal user's token. The storage root and settings come
 * from IMSGeneralUtils, so the download test writes files where the server reads them.
 */
package com.zenrevik.cadence.ims.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.ims.constants.Settings;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/** A customer registers, gets the confirmation code by mail (once more on request) and confirms the address. */
class RegistrationTest extends CustomerIntegrationTest {

	/**
	 * Reads stored status, codes and passwords, and moves expiry into the past.
	 */
	@Autowired
	private ImsCustomersRepository customers;
	/**
	 * Supplies the file storage root and the setting used to build the download folder path.
	 */
	@Autowired
	private IMSGeneralUtils generalUtils;

	@Test
	void customerRegistersAndConfirmsTheMailedCode() throws Exception {
		String userName = unique("reg");
		String email = userName + "@acme.example";
		assertEquals(HttpStatus.CREATED, register(userName, "Cust@12345", null).getStatusCode());
		int code = mailedCode(email, "Email Confirmation");

		assertEquals(HttpStatus.OK, rest.getForEntity("/register/resendConfirmEmail?email={e}", String.class, email).getStatusCode());
		// The resent mail must carry the same code, and a second resend is refused with 401.
		assertEquals(code, mailedCode(email, "Email Confirmation"));
		assertEquals(HttpStatus.UNAUTHORIZED, rest.getForEntity("/register/resendConfirmEmail?email={e}", String.class, email).getStatusCode());

		// A wrong code gives 401 and the right one 200 with status REGISTERED; confirming again
		// gives 208.
		assertEquals(HttpStatus.UNAUTHORIZED, confirm(email, code + 1).getStatusCode());
		assertEquals(HttpStatus.OK, confirm(email, code).getStatusCode());
		assertEquals(UserStatus.REGISTERED, customers.findByEmailId(email).getStatus());
		assertEquals(HttpStatus.ALREADY_REPORTED, confirm(email, code).getStatusCode());
	}

	@Test
	void companyUrlMayBeLeftOut() throws Exception {
		// The last argument names fields dropped from the form, so address2 is absent and
		// registration must still succeed.
		assertEquals(HttpStatus.CREATED, register(unique("nourl"), "Cust@12345", null, "address2").getStatusCode());
	}

	/** Stored passwords, decryption, migrated customers and another user's Jira code need an internal user's token. */
	@Test
	void storedSecretsGoOnlyToInternalUsers() throws Exception {
		String userName = unique("sec");
		String customerToken = loginCustomer(registeredCustomer(userName, "Cust@12345"), "Cust@12345");
		for (String path : List.of("/register/getPassword?userName=" + userName, "/register/migratedCustomersNotify",
				"/register/decript/capthca/cssValidUser?isValid=true&captcha=" + captcha()[0])) {
			// Each path must be refused both without a token and with a customer's token.
			assertEquals(HttpStatus.UNAUTHORIZED, rest.getForEntity(path, String.class).getStatusCode(), path);
			assertEquals(HttpStatus.UNAUTHORIZED, rest.exchange(path, HttpMethod.GET, bearer(customerToken), String.class).getStatusCode(), path);
		}
		assertEquals(HttpStatus.UNAUTHORIZED, rest.postForEntity("/register/getPassword?password={p}", null, String.class,
				customers.findByUserName(userName).getPassword()).getStatusCode());
		assertEquals(HttpStatus.UNAUTHORIZED, rest.exchange("/register/getSecretCode?userType=IMS_USER&userName=admin&secretCode=1",
				HttpMethod.GET, bearer(customerToken), String.class).getStatusCode());
		// An administrator's token gets the registered password back as plain text.
		assertEquals("Cust@12345", rest.exchange("/register/getPassword?userName=" + userName, HttpMethod.GET,
				bearer(loginImsUser("admin@localhost", "Admin@1234")), String.class).getBody());
	}

	@Test
	void fileStepServesOnlyThePublicDocumentsFolder() throws Exception {
		// The folder is the storage root joined with the S3_BUCKET setting value, and the same
		// uniquely named file is written into both subfolders.
		Path bucket = Paths.get(generalUtils.IMS_FILE_STORAGE_PATH, generalUtils.getSettingValue(Settings.S3_BUCKET));
		String name = unique("doc") + ".pdf";
		for (String folder : List.of("css_docs", "others")) {
			Files.createDirectories(bucket.resolve(folder));
			Files.write(bucket.resolve(folder).resolve(name), "pdf".getBytes());
		}
		assertEquals("pdf", rest.getForObject("/register/downloadFile?filePath=css_docs/" + name, String.class));
		// Only css_docs is served; the same name under others gives 404.
		assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity("/register/downloadFile?filePath=others/" + name, String.class).getStatusCode());
	}

	@Test
	void expiredConfirmationCodeIsRefused() throws Exception {
		String email = unique("exp") + "@acme.example";
		register(email.split("@")[0], "Cust@12345", null);
		ImsCustomers customer = customers.findByEmailId(email);
		customer.setExpDate(System.currentTimeMillis() - 1);
		customers.save(customer);
		// The confirm code is read from the row instead of the mail; with expDate a millisecond in
		// the past, the answer is 504.
		assertEquals(HttpStatus.GATEWAY_TIMEOUT, confirm(email, customer.getConfirmCode()).getStatusCode());
	}

	@Test
	void wrongCaptchaWeakPasswordOrTakenNameRegistersNobody() throws Exception {
		String userName = unique("bad");
		// A wrong captcha gives 203 and a weak password 400, and neither leaves a row under that
		// user name.
		assertEquals(HttpStatus.NON_AUTHORITATIVE_INFORMATION, register(userName, "Cust@12345", "wrong").getStatusCode());
		assertEquals(HttpStatus.BAD_REQUEST, register(userName, "cust12345", null).getStatusCode());
		assertNull(customers.findByUserName(userName));

		String[] captcha = captcha();
		// The standalone captcha check answers 409 for a wrong answer and 200 for the decrypted
		// text.
		assertEquals(HttpStatus.CONFLICT, rest.postForEntity("/register/validateCaptcha?enteredCaptcha=wrong&encriptedCaptcha={c}",
				null, String.class, captcha[0]).getStatusCode());
		assertEquals(HttpStatus.OK, rest.postForEntity("/register/validateCaptcha?enteredCaptcha={p}&encriptedCaptcha={c}",
				null, String.class, captcha[1], captcha[0]).getStatusCode());

		// The first registration of the name goes unchecked; the second must get 406.
		register(userName, "Cust@12345", null);
		assertEquals(HttpStatus.NOT_ACCEPTABLE, register(userName, "Cust@12345", null).getStatusCode());
	}

	@Test
	void statesOfOneCountryOrOfAll() {
		// Country 1 must have exactly these two states in this order, which depends on the seeded
		// data.
		assertEquals("[\"California\",\"Texas\"]", rest.getForObject("/register/statesList/1", String.class));
		assertTrue(rest.getForObject("/register/statesList", String.class).contains("\"Bavaria\""));
	}

	@Test
	void refusedMailDomainsAreRefused() throws Exception {
		// A public mail domain gets 409 from validateEmail while the example domain passes;
		// validate with the correct captcha still answers 401 for another public domain.
		assertEquals(HttpStatus.CONFLICT, rest.getForEntity("/register/validateEmail?email=cora@gmail.com", String.class).getStatusCode());
		assertEquals(HttpStatus.OK, rest.getForEntity("/register/validateEmail?email=cora@acme.example", String.class).getStatusCode());
		String[] captcha = captcha();
		assertEquals(HttpStatus.UNAUTHORIZED, rest.postForEntity("/register/validate?enteredCaptcha={p}&encriptedCaptcha={c}&email=cora@yahoo.com",
				null, String.class, captcha[1], captcha[0]).getStatusCode());
	}
}
