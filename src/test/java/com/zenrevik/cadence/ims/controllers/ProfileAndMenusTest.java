/*
 * Checks that profile edits sent to the edit endpoints come back from the account endpoints, and
 * that the menu and dashboard replies depend on the role. Users come from the
 * CustomerIntegrationTest helpers and log in for a token first. Assertions search the JSON body
 * for "key":"value" fragments, which ties them to the exact field names and compact form of the
 * serialized reply.
 */
package com.zenrevik.cadence.ims.controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;

/** Users read and edit their profile and get the menus and dashboard of their role. */
class ProfileAndMenusTest extends CustomerIntegrationTest {

	@Test
	void customerEditsTheProfileAndTheEulaChoice() throws Exception {
		String userName = unique("pro");
		String email = registeredCustomer(userName, "Cust@12345");
		String token = loginCustomer(email, "Cust@12345");
		Map<String, Object> profile = new HashMap<>(Map.of("firstName", "Dora", "lastName", "Prof", "email", email, "phone",
				"555", "organization", "Acme " + userName, "title", "Lead", "city", "Austin", "state", "Texas", "country",
				"United States"));
		// The first edit carries waterMark; the second leaves it out.
		profile.put("waterMark", "Acme " + userName);
		assertEquals(HttpStatus.OK, post(token, "/profile/customer/edit", profile).getStatusCode());
		String account = get(token, "/profile/customer/myAccount").getBody();
		// The request field title is read back as jobTitle.
		for (String value : new String[] { "\"firstName\":\"Dora\"", "\"jobTitle\":\"Lead\"", "\"city\":\"Austin\"", "\"state\":\"Texas\"" })
			assertTrue(account.contains(value), value);
		// The second edit drops waterMark and renames the organization, and it must still succeed.
		profile.remove("waterMark");
		profile.put("organization", "Beta " + userName);
		assertEquals(HttpStatus.OK, post(token, "/profile/customer/edit", profile).getStatusCode());

		// The EULA choice starts as false, and a POST with eulaStatus=true flips it to true.
		assertEquals("false", get(token, "/profile/customer/EulaStatus").getBody());
		assertEquals(HttpStatus.OK, post(token, "/profile/customer/EulaStatus?eulaStatus=true", null).getStatusCode());
		assertEquals("true", get(token, "/profile/customer/EulaStatus").getBody());
	}

	@Test
	void internalUserEditsTheProfile() throws Exception {
		String userName = unique("pre");
		String token = loginImsUser(imsUser(userName, "Release Engineer", "Pass@0001"), "Pass@0001");
		assertEquals(HttpStatus.OK, post(token, "/profile/imsuser/edit", Map.of("firstName", "Ivo", "email", userName + "@acme.example",
				"organization", "IMS", "phone", "777", "city", "Austin", "state", "Texas", "country", "United States")).getStatusCode());
		String account = get(token, "/imsuser/" + userName).getBody();
		// The request field phone is read back as contactNumber.
		for (String value : new String[] { "\"firstName\":\"Ivo\"", "\"contactNumber\":\"777\"", "\"state\":\"Texas\"" })
			assertTrue(account.contains(value), value);
	}

	/** The user as read, saved back with one field changed, keeps its address and still logs in. */
	@Test
	void administratorEditsAnInternalUserAsRead() throws Exception {
		String userName = unique("adm");
		String email = imsUser(userName, "Release Engineer", "Pass@0001");
		String admin = loginImsUser("admin@localhost", "Admin@1234");
		Map<String, Object> user = rest.exchange("/profile/imsuser/getUser?userId=" + userName, HttpMethod.GET, bearer(admin),
				Map.class).getBody();
		assertEquals(email, user.get("email"));
		user.put("phone", "888");
		assertEquals(HttpStatus.OK, post(admin, "/profile/imsuser/update-user", user).getStatusCode());
		String account = get(admin, "/imsuser/" + userName).getBody();
		// The new phone and the untouched state must both be present; the body is the failure
		// message.
		assertTrue(account.contains("\"contactNumber\":\"888\"") && account.contains("\"state\":\"California\""), account);
		// Logging in with the original password shows that the round trip kept the address and the
		// password.
		loginImsUser(email, "Pass@0001");
	}

	@Test
	void usersGetTheMenusAndDashboardOfTheirRole() throws Exception {
		String employee = unique("men");
		String token = loginImsUser(imsUser(employee, "Release Engineer", "Pass@0001"), "Pass@0001");
		assertTrue(get(token, "/menus/Release Engineer").getBody().contains("Releases"));
		assertTrue(get(token, "/re/dashboard").getBody().contains("\"roleDashboard\":\"re\""));

		String customer = unique("mec");
		String customerToken = loginCustomer(registeredCustomer(customer, "Cust@12345"), "Cust@12345");
		// Before approval, the Registered Customer menus answer with the Pending Customer role.
		assertTrue(get(customerToken, "/menus/Registered Customer").getBody().contains("\"roleName\":\"Pending Customer\""));
		approve(customer);
		// The same token, with no new login, now gets the Registered Customer role, so the role
		// follows the approval.
		assertTrue(get(customerToken, "/menus/Registered Customer").getBody().contains("\"roleName\":\"Registered Customer\""));
	}
}
