/*
 * Tests what the administrator's actions on internal users do to those users' logins and rights.
 * Disabling makes the login check answer 404 until the user is enabled again. A role change shows
 * in the user list, and the user's token that was already issued loses a Business Development call
 * straight away.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;

/** Internal users: the administrator makes them, disables and enables them and changes their role. */
class ImsUsersRestControllerTest extends AdministrationTest {

	@Test
	void disabledInternalUserCannotLogInUntilEnabled() throws Exception {
		String user = imsUser("d", "Release Engineer");

		assertEquals(HttpStatus.OK, post("/imsusers/" + user + "/disable", null, admin()).getStatusCode());
		// While disabled, the login check for the user's address returns 404 NOT_FOUND; after
		// enable, a normal login works again.
		assertEquals(HttpStatus.NOT_FOUND, validateLogin("/imsuser", email(user)));
		assertEquals(HttpStatus.OK, post("/imsusers/" + user + "/enable", null, admin()).getStatusCode());
		loginImsUser(email(user), PASSWORD);
		// Enabling a user name that doesn't exist returns 404.
		assertEquals(HttpStatus.NOT_FOUND, post("/imsusers/nobody" + run + "/enable", null, admin()).getStatusCode());
	}

	/** A role change holds at once: the user's next call that needs Business Development is refused. */
	@Test
	void changedRoleIsListedAndTakesAwayWhatTheOldRoleAllowed() throws Exception {
		String user = imsUser("r", "Business Development");
		HttpEntity<?> auth = bearer(loginImsUser(email(user), PASSWORD));
		Map<String, String> mail = Map.of("toList", email(user), "subject", "Group news " + run, "message", "Hello");
		// As Business Development, the user may send a group notification with a token issued
		// before the role change.
		assertEquals(HttpStatus.OK, post("/users/sendGroupNotification", mail, auth).getStatusCode());

		assertEquals(HttpStatus.OK, post("/imsusers/" + user + "/changeRole?roleName=Customer Engineer", null, admin()).getStatusCode());
		String list = get("/imsusers/list?size=1000", admin()).getBody();
		// The pattern needs the userName and roleName values in one JSON object, because no
		// closing brace may come between them.
		assertEquals(true, list.matches("(?s).*\"userName\":\"" + user + "\"[^}]*\"roleName\":\"Customer Engineer\".*"));
		// The same token is now refused with 404, so the role is checked on each call and not only
		// at login.
		assertEquals(HttpStatus.NOT_FOUND, post("/users/sendGroupNotification", mail, auth).getStatusCode());
		// An unknown role name returns 404.
		assertEquals(HttpStatus.NOT_FOUND, post("/imsusers/" + user + "/changeRole?roleName=Chief", null, admin()).getStatusCode());
	}
}
