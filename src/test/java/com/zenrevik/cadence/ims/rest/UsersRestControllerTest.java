package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMailUtil;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;

/** Customers: approval and rejection with their mails, enabling and disabling, and the BD-only company steps. */
class UsersRestControllerTest extends AdministrationTest {

	@Test
	void approvedCustomerIsMailedListedAndLogsIn() throws Exception {
		String customer = registeredCustomer("a", "Co " + run);
		setSapId(customer);

		assertEquals(HttpStatus.OK, approve("true", null, customer));
		assertTrue(GreenMailUtil.getBody(awaitMail(email(customer), "Registration Approved")).contains(customer));
		assertTrue(get("/users/approved?userNameOrEmail=" + customer, admin()).getBody().contains(email(customer)));
		loginCustomer(email(customer), PASSWORD);
	}

	/** Without an SAP id of its company the customer is reported back and stays registered. */
	@Test
	void approvalWaitsForTheCompanySapId() throws Exception {
		String customer = registeredCustomer("s", "Co " + run);

		assertEquals(HttpStatus.ALREADY_REPORTED, approve("true", null, customer));
		assertTrue(get("/users/registered?userNameOrEmail=" + customer, admin()).getBody().contains(email(customer)));
	}

	@Test
	void rejectedCustomerIsMailedTheReasonAndKeptOut() throws Exception {
		String customer = registeredCustomer("r", "Co " + run);

		assertEquals(HttpStatus.OK, approve("false", "No NDA yet", customer));
		assertTrue(GreenMailUtil.getBody(awaitMail(email(customer), "Registration Rejected")).contains("No NDA yet"));
		assertEquals(HttpStatus.ALREADY_REPORTED, validateLogin("/customer", email(customer)));
		assertEquals(HttpStatus.OK, get("/users/rejected?userNameOrEmail=" + customer, admin()).getStatusCode());
	}

	@Test
	void disabledCustomerCannotLogInUntilEnabled() throws Exception {
		String customer = approvedCustomer("d", "Co " + run);

		assertEquals(HttpStatus.OK, post("/users/" + customer + "/disable", null, admin()).getStatusCode());
		assertEquals(HttpStatus.UNAUTHORIZED, validateLogin("/customer", email(customer)));
		assertEquals(HttpStatus.OK, post("/users/" + customer + "/enable", null, admin()).getStatusCode());
		loginCustomer(email(customer), PASSWORD);
	}

	/** Assigning a company's BD and CE, and mailing a group, are for Business Development only. */
	@Test
	void onlyBusinessDevelopmentAssignsCompaniesAndMailsGroups() throws Exception {
		String company = "Co " + run;
		approvedCustomer("b", company);
		String bd = imsUser("b", "Business Development");
		String ce = imsUser("c", "Customer Engineer");
		HttpEntity<?> bdAuth = bearer(loginImsUser(email(bd), PASSWORD));
		Map<String, Object> assignment = Map.of("assignedBd", bd, "assignedCe", ce, "country", "Germany", "customers", List.of(company));
		Map<String, String> mail = Map.of("toList", email(ce), "from", email(bd), "subject", "Group news " + run, "message", "Hello");

		assertEquals(HttpStatus.NOT_FOUND, post("/users/updateCompanyDetails", assignment, admin()).getStatusCode());
		assertEquals(HttpStatus.NOT_FOUND, post("/users/sendGroupNotification", mail, admin()).getStatusCode());
		assertEquals(HttpStatus.OK, post("/users/updateCompanyDetails", assignment, bdAuth).getStatusCode());
		assertTrue(get("/users/customerList?assignedTo=" + bd, admin()).getBody()
				.contains("\"assignedBd\":\"" + bd + "\",\"assignedCe\":\"" + ce + "\",\"country\":\"Germany\""));
		assertEquals(HttpStatus.OK, post("/users/sendGroupNotification", mail, bdAuth).getStatusCode());
		assertTrue(GreenMailUtil.getBody(awaitMail(email(ce), "Group news " + run)).contains("Hello"));
	}
}
