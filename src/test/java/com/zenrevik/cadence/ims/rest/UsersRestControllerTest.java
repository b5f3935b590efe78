package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.zenrevik.cadence.ims.dto.AsperaShareDetailsDTO;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.service.base.SupportService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.utils.IMSAsperaUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Customers: approval and rejection with their mails, licensing on Jira, Aspera and the file server,
 * enabling and disabling, and the BD-only company steps.
 */
class UsersRestControllerTest extends AdministrationTest {

	@Autowired
	private ImsCustomersRepository customers;
	@Autowired
	private IMSAsperaUtils asperaUtils;
	@Autowired
	private IMSJiraUtils jiraUtils;
	@Autowired
	private SupportService supportService;

	@Test
	void approvedCustomerIsMailedListedAndLogsIn() throws Exception {
		String customer = approvedCustomer("a", "Co " + run);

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

	/**
	 * Approved with its company's NDA in force, the customer is an NDA Signed Customer; made a
	 * Licensed Customer, it gets its Jira user in the default project's group, its Aspera user and
	 * share on its folder of the file server (which it then browses), and a mail.
	 */
	@Test
	void licensedCustomerGetsItsJiraUserProjectAsperaShareAndFolder() throws Exception {
		linkAdminToJira();
		String company = "Co " + run;
		String customer = registeredCustomer("l", company);
		activeNda(company);
		setSapId(customer);
		assertEquals(HttpStatus.OK, approve("true", null, customer));
		assertEquals("NDA Signed Customer", profile(customer).get("roleName"));
		String project = "P" + System.nanoTime() % 100000000;
		assertEquals(HttpStatus.OK, post("/support/projects/createWithRef", Map.of("projectkey", project, "projectName", project,
				"assignee", "admin"), admin()).getStatusCode());

		assertEquals(HttpStatus.OK, license(List.of(project), customer).getStatusCode());
		assertEquals("Licensed Customer", profile(customer).get("roleName"));
		String jiraUser = jiraAdmin().getForObject(JIRA + "/rest/api/2/user?expand=groups&username=" + customer, String.class);
		assertTrue(jiraUser.contains("{\"name\": \"" + project + "_Users\"}"), jiraUser);
		HttpEntity<?> auth = bearer(loginCustomer(email(customer), PASSWORD));
		assertEquals(HttpStatus.OK, post("/files/browse?filePath=/", null, auth).getStatusCode());
		awaitMail(email(customer), "Role changed to Licensed User");
	}

	/**
	 * A Licensed Customer put in the users' group of a project made from the reference project
	 * finds the project in its own list once linked to Jira, and raises a ticket in it.
	 */
	@Test
	void licensedCustomerRaisesATicketInItsProject() throws Exception {
		linkAdminToJira();
		String customer = licensedCustomer("t"), project = "P" + System.nanoTime() % 100000000;
		assertEquals(HttpStatus.OK, post("/support/projects/createWithRef", Map.of("projectkey", project, "projectName", project,
				"assignee", "admin"), admin()).getStatusCode());
		assertEquals(HttpStatus.OK, post("/users/assignProjects", Map.of("customers", List.of(customer),
				"defaultProjects", List.of(project)), admin()).getStatusCode());
		HttpEntity<?> auth = bearer(loginCustomer(email(customer), PASSWORD));
		linkToJira(customer, auth, PASSWORD);

		assertTrue(get("/support/projects", auth).getBody().contains("\"key\":\"" + project + "\""));
		ResponseEntity<String> ticket = post("/support/issues/create", "{\"fields\":{\"project\":{\"key\":\"" + project
				+ "\"},\"issuetype\":{\"name\":\"Task\"},\"summary\":\"The download link answers 404\"}}", auth);
		assertEquals(HttpStatus.OK, ticket.getStatusCode());
		assertTrue(ticket.getBody().contains("\"key\":\"" + project + "-1\""), ticket.getBody());
	}

	/**
	 * A customer whose email Aspera already has (without a share) and one whose user name Jira
	 * already has are told which host refused, and keep their role. Aspera setup fails for a
	 * user name that a share already has.
	 */
	@Test
	void licensingStopsWhereAHostRefuses() throws Exception {
		linkAdminToJira();
		String company = "Co " + run;
		String inAspera = registeredCustomer("a", company);
		String inJira = registeredCustomer("j", company);
		activeNda(company);
		ImsCustomers twin = new ImsCustomers();
		twin.setUserName("twin" + run);
		twin.setEmailId(email(inAspera));
		twin.setPassword(AESCryptService.encrypt(PASSWORD));
		twin.setFName("Twin");
		twin.setLName("Tomer");
		assertEquals(201, asperaUtils.createUserOnAspera(twin));
		ImsCustomers shareTaken = new ImsCustomers();
		shareTaken.setUserName("taken" + run);
		shareTaken.setEmailId("taken" + run + "@example.com");
		shareTaken.setPassword(AESCryptService.encrypt(PASSWORD));
		assertTrue(asperaUtils.createAsperaShare(shareTaken.getUserName(), 0, new AsperaShareDetailsDTO()));
		assertEquals(0, asperaUtils.createUserOnAspera(shareTaken));
		assertEquals(HttpStatus.CREATED, supportService.createNewUser("admin",
				jiraUtils.getJiraUserFromDTO(customers.findByUserName(inJira))).getStatusCode());

		ResponseEntity<String> aspera = license(List.of(), inAspera);
		assertEquals(HttpStatus.METHOD_NOT_ALLOWED, aspera.getStatusCode());
		assertTrue(aspera.getBody().contains("already have an account but does not have ASPERA shares"), aspera.getBody());
		ResponseEntity<String> jira = license(List.of(), inJira);
		assertEquals(HttpStatus.METHOD_NOT_ALLOWED, jira.getStatusCode());
		assertTrue(jira.getBody().contains("Failed to add account in JIRA as user already has an account"), jira.getBody());
		assertEquals("Registered Customer", profile(inAspera).get("roleName"));
		assertEquals("Registered Customer", profile(inJira).get("roleName"));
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
