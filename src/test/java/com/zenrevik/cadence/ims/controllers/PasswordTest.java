/*
 * Exercises the password flows over HTTP with users made by the CustomerIntegrationTest helpers:
 * the authenticated change endpoints, the reset by mailed code, the user-name reminder and the
 * public strength meter. The change and setNewPassword helpers at the end reduce each call to its
 * status code, so the tests read as tables of expected statuses. Passwords follow a counter
 * pattern so the history rule can be traced step by step.
 */
package com.zenrevik.cadence.ims.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMailUtil;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;

/** Changing a password with the old one, recovering it with a mailed code, and the rules both follow. */
class PasswordTest extends CustomerIntegrationTest {

	@Test
	void customerChangesThePasswordButNotBackToTheLastThree() throws Exception {
		String email = registeredCustomer(unique("chg"), "Pass@0001");
		String token = loginCustomer(email, "Pass@0001");
		// Expected refusals: a wrong old password gives 412, a new password that is too weak 400,
		// and a new one equal to the current password apart from letter case 304.
		assertEquals(HttpStatus.PRECONDITION_FAILED, change(token, "Pass@9999", "Pass@0002"));
		assertEquals(HttpStatus.BAD_REQUEST, change(token, "Pass@0001", "pass0002"));
		assertEquals(HttpStatus.NOT_MODIFIED, change(token, "Pass@0001", "pASS@0001"));
		assertEquals(HttpStatus.OK, change(token, "Pass@0001", "Pass@0002"));
		// A fresh login with the new password proves the change was stored.
		assertEquals(HttpStatus.OK, validateLogin("customer", email, "Pass@0002", null).getStatusCode());
		assertEquals(HttpStatus.OK, change(token, "Pass@0002", "Pass@0003"));
		assertEquals(HttpStatus.OK, change(token, "Pass@0003", "Pass@0004"));
		// With 0004 current, each of the three previous passwords, 0001 to 0003, is refused with
		// 304; the password itself is the assertion message.
		for (String last : new String[] { "Pass@0001", "Pass@0002", "Pass@0003" })
			assertEquals(HttpStatus.NOT_MODIFIED, change(token, "Pass@0004", last), last);
		assertEquals(HttpStatus.OK, change(token, "Pass@0004", "Pass@0005"));
		// After 0005 the history is 0002 to 0004, so 0001 is four changes back and is accepted
		// again.
		assertEquals(HttpStatus.OK, change(token, "Pass@0005", "Pass@0001"));
	}

	@Test
	void internalUserChangesThePassword() throws Exception {
		String email = imsUser(unique("emp"), "Release Engineer", "Pass@0001");
		String token = loginImsUser(email, "Pass@0001");
		assertEquals(HttpStatus.OK, post(token, "/profile/imsuser/changePassword",
				Map.of("oldPassword", "Pass@0001", "newPassword", "Pass@0002")).getStatusCode());
		// The endpoint without a token is asked to go back to the previous password, and the
		// history refuses it with 304.
		assertEquals(HttpStatus.NOT_MODIFIED, rest.postForEntity("/register/imsuser/changePassword",
				Map.of("email", email, "oldPassword", "Pass@0002", "newPassword", "Pass@0001"), String.class).getStatusCode());
		// Login with 0002 must still succeed, which shows the refused change left the password
		// alone.
		loginImsUser(email, "Pass@0002");
	}

	@Test
	void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
		String customer = registeredCustomer(unique("fgc"), "Pass@0001");
		assertEquals(HttpStatus.OK, rest.getForEntity("/profile/customer/forgotPassword?emailId={e}", String.class, customer).getStatusCode());
		int code = mailedCode(customer, "Reset Password");
		// The reset code must match: one more than the mailed code gives 401, and the code itself
		// sets Reset@0002.
		assertEquals(HttpStatus.UNAUTHORIZED, setNewPassword("customer", customer, code + 1));
		assertEquals(HttpStatus.OK, setNewPassword("customer", customer, code));
		loginCustomer(customer, "Reset@0002");

		String employee = imsUser(unique("fge"), "Release Engineer", "Pass@0001");
		assertEquals(HttpStatus.OK, rest.getForEntity("/profile/employee/forgotPassword?emailId={e}", String.class, employee).getStatusCode());
		assertEquals(HttpStatus.OK, setNewPassword("employee", employee, mailedCode(employee, "Reset Password")));
		loginImsUser(employee, "Reset@0002");

		String pending = unique("fgp");
		register(pending, "Pass@0001", null);
		// A customer who never confirmed the address gets 417.
		assertEquals(HttpStatus.EXPECTATION_FAILED, rest.getForEntity("/profile/customer/forgotPassword?emailId={e}",
				String.class, pending + "@acme.example").getStatusCode());
	}

	/** A forgotten user name is mailed to the address, of a customer and of an internal user; an unknown one is not found. */
	@Test
	void forgottenUserNameIsMailed() throws Exception {
		String customer = unique("fuc"), employee = unique("fue");
		registeredCustomer(customer, "Pass@0001");
		imsUser(employee, "Release Engineer", "Pass@0001");
		for (String[] user : new String[][] { { "customer", customer }, { "employee", employee } }) {
			assertEquals(HttpStatus.OK, rest.getForEntity("/profile/" + user[0] + "/forgotUserName?emailId={e}", String.class,
					user[1] + "@acme.example").getStatusCode());
			assertTrue(GreenMailUtil.getBody(awaitMail(user[1] + "@acme.example", "UserName")).contains("<b>" + user[1] + "</b>"));
		}
		String nobody = unique("nobody") + "@acme.example";
		assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity("/profile/customer/forgotUserName?emailId={e}", String.class, nobody).getStatusCode());
		// No mail may reach the unknown address.
		assertEquals(0, MAIL.getReceivedMessagesForDomain(nobody).length);
	}

	@Test
	void passwordStrengthCountsTheRulesMet() {
		// There are six rules in all. Meeting all six gives Strong, five Medium and two Weak; a
		// character outside the allowed set makes the password Weak and invalid even though six
		// rules are met.
		assertStrength("Pass@0001", 6, "Strong", "green", true, false);
		assertStrength("Pass00001", 5, "Medium", "orange", false, false);
		assertStrength("pass", 2, "Weak", "red", false, false);
		assertStrength("Pass@0001~", 6, "Weak", "red", false, true);
	}

	private void assertStrength(String password, int validRules, String strength, String color, boolean valid, boolean badCharacter) {
		// Map equality means the response must hold exactly these six keys with these values, and
		// nothing extra.
		assertEquals(Map.of("totalRules", 6, "validRules", validRules, "passwordStrength", strength, "barColor", color, "valid", valid,
				"invalidCharecter", badCharacter), rest.getForObject("/register/passwordStrength?password={p}", Map.class, password), password);
	}

	private HttpStatus setNewPassword(String kind, String email, int code) {
		// Both kinds share the /profile/{kind} pattern and always set Reset@0002, the password the
		// tests log in with afterwards.
		return rest.postForEntity("/profile/" + kind + "/setNewPassword?emailId={e}", Map.of("otp", code, "newPassword",
				"Reset@0002"), String.class, email).getStatusCode();
	}

	/**
	 * Covers customers only; internal users change through their own endpoint, called inline
	 * above.
	 */
	private HttpStatus change(String token, String oldPassword, String newPassword) {
		return post(token, "/profile/customer/changePassword", Map.of("oldPassword", oldPassword, "newPassword", newPassword))
				.getStatusCode();
	}
}
