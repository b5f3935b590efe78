/*
 * Tests the group endpoints as the administrator, using the request helpers, admin token, run
 * suffix and customer makers inherited from AdministrationTest. Both tests first link the admin to
 * Jira and then create a group for a company. One follows members through the group: only licensed
 * customers are accepted, an FAE is assigned, and the group is deactivated and emptied. The other
 * checks that a group name is refused when it is already in the program or already in Jira.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.service.base.SupportService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/** Customer groups of a company: made in the program and in Jira, with Licensed Customers and an FAE. */
class GroupsRestControllerTest extends AdministrationTest {

	@Autowired
	private SupportService supportService;
	@Autowired
	private ImsCustomersRepository customers;

	/**
	 * Body for /groups/create; customerName names the company the group belongs to.
	 */
	private Map<String, String> group(String name, String company) {
		return Map.of("groupName", name, "description", "Design team", "customerName", company);
	}

	/**
	 * Adds the named customers to the group when status is "true" and removes them when it is
	 * "false", as the admin.
	 */
	private ResponseEntity<String> members(String group, String status, String... customers) throws Exception {
		return post("/users/addRemoveUsers", Map.of("groupName", group, "customers", List.of(customers), "status", status), admin());
	}

	/** Only Licensed Customers join; the FAE is an internal user of that role. */
	@Test
	void groupIsMadeGivenLicensedCustomersAndAnFae() throws Exception {
		linkAdminToJira();
		String licensed = licensedCustomer("l");
		String registered = registeredCustomer("r", "Co " + run + "r");
		String fae = imsUser("f", "Field Application Engineer");
		String group = "Team" + run;

		assertEquals(HttpStatus.CREATED, post("/groups/create", group(group, "Co " + run + "l"), admin()).getStatusCode());
		// A mixed add returns 405, and the body lists only the registered customer that was
		// refused; the licensed one still joins.
		ResponseEntity<String> added = members(group, "true", licensed, registered);
		assertEquals(HttpStatus.METHOD_NOT_ALLOWED, added.getStatusCode());
		assertEquals("[\"" + registered + "\"]", added.getBody());
		assertEquals("[\"" + group + "\"]", get("/users/" + licensed + "/groups", admin()).getBody());
		// The group's role list holds only Licensed Customer, and the repository's first member of
		// the group is the licensed user.
		assertEquals("[\"Licensed Customer\"]", get("/groups/" + group + "/userRoles", admin()).getBody());
		assertEquals(licensed, customers.getGroupUsersList(group).get(0).getUserName());
		// The FAE made with the Field Application Engineer role shows in the FAE list, then is
		// assigned by name and appears in the group details with admin as creator.
		assertTrue(get("/users/faeusers", admin()).getBody().contains("\"" + fae + "\""));
		assertEquals(HttpStatus.OK, post("/groups/" + group + "/assignfae?faeName=" + fae, null, admin()).getStatusCode());
		assertTrue(get("/groups/" + group + "/details", admin()).getBody().contains("\"faeName\":\"" + fae
				+ "\",\"createdBy\":\"admin\""));

		// The group is deactivated; removing its last member afterwards succeeds, and that user's
		// group list then answers 204 NO_CONTENT.
		assertEquals(HttpStatus.OK, post("/groups/status", Map.of("groupName", group, "status", "false"), admin()).getStatusCode());
		assertTrue(get("/groups/" + group + "/details", admin()).getBody().contains("\"isActive\":false"));
		assertEquals(HttpStatus.OK, members(group, "false", licensed).getStatusCode());
		assertEquals(HttpStatus.NO_CONTENT, get("/users/" + licensed + "/groups", admin()).getStatusCode());
	}

	/** A name is taken once in the program, and a name Jira already has is refused too and not saved. */
	@Test
	void groupNamesAreUniqueHereAndInJira() throws Exception {
		linkAdminToJira();
		String company = "Co " + run;
		registeredCustomer("c", company);
		String group = "Team" + run;
		assertEquals(HttpStatus.CREATED, post("/groups/create", group(group, company), admin()).getStatusCode());
		// A second create with the same name in the program returns 409, and the company's group
		// list still holds the name once.
		assertEquals(HttpStatus.CONFLICT, post("/groups/create", group(group, company), admin()).getStatusCode());
		assertEquals("[\"" + group + "\"]", get("/groups/" + company + "/all", admin()).getBody());

		// Makes the group directly in Jira through the service, so the program's create gets 424
		// FAILED_DEPENDENCY and the name never shows in the program's group list.
		assertTrue(supportService.createUserGroupInJira("admin", "Jira" + group));
		assertEquals(HttpStatus.FAILED_DEPENDENCY, post("/groups/create", group("Jira" + group, company), admin()).getStatusCode());
		assertFalse(get("/groups/all", admin()).getBody().contains("Jira" + group));
	}
}
