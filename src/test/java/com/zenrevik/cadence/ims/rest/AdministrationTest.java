package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenrevik.cadence.ImsIntegrationTest;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCompanyContractsMapping;
import com.zenrevik.cadence.ims.model.ImsCompanyContractsMappingId;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.repos.ImsContractLicensesRepository;
import com.zenrevik.cadence.ims.repos.ImsContractMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerNameMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsIpLicenseRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

/**
 * Steps of the administration tests, each through the program's endpoints: internal users made by
 * the administrator, customers who register and confirm their email, and the calls that follow.
 * Names carry a suffix of the run, so tests don't share rows. Jira is the stand-in that .ci/run starts.
 */
abstract class AdministrationTest extends ImsIntegrationTest {

	static final String PASSWORD = "Admin#2024pw";

	private static String adminToken;

	@Autowired
	private ImsIpLicenseRepository licenses;
	@Autowired
	private ImsContractLicensesRepository contracts;
	@Autowired
	private ImsContractMappingRepository contractMappings;
	@Autowired
	private ImsCustomerNameMappingRepository companies;

	final String run = Long.toString(System.nanoTime(), 36);

	HttpEntity<?> admin() throws Exception {
		if (adminToken == null) {
			adminToken = loginImsUser("admin@localhost", "Admin@1234");
		}
		return bearer(adminToken);
	}

	static String email(String userName) {
		return userName + "@localhost";
	}

	ResponseEntity<String> call(HttpMethod method, String url, Object body, HttpEntity<?> auth) {
		return rest.exchange(url, method, new HttpEntity<>(body, auth.getHeaders()), String.class);
	}

	ResponseEntity<String> get(String url, HttpEntity<?> auth) {
		return call(HttpMethod.GET, url, null, auth);
	}

	ResponseEntity<String> post(String url, Object body, HttpEntity<?> auth) {
		return call(HttpMethod.POST, url, body, auth);
	}

	/** An internal user with the role, made by the administrator; returns the user name. */
	String imsUser(String tag, String role) throws Exception {
		String userName = "ims" + run + tag;
		Map<String, String> user = Map.of("userName", userName, "password", PASSWORD, "firstName", "Test", "email",
				email(userName), "empId", "7", "role", role, "city", "San Jose", "state", "California", "country",
				"United States");
		assertEquals(HttpStatus.CREATED, call(HttpMethod.PUT, "/users/imsuser", user, admin()).getStatusCode());
		return userName;
	}

	/** The first login step of a customer or internal user (kind "/customer" or "/imsuser"). */
	HttpStatus validateLogin(String kind, String email) throws Exception {
		Map<String, String> logIn = new HashMap<>(captchaFields());
		logIn.putAll(Map.of("email", email, "password", PASSWORD));
		return rest.exchange(kind + "/validateLogin", HttpMethod.PUT, new HttpEntity<>(logIn), String.class).getStatusCode();
	}

	/** Registers a customer of the company (a new one the first time); the status of the answer. */
	HttpStatus register(String userName, String company) throws Exception {
		Map<String, String> customer = new HashMap<>(captchaFields());
		customer.putAll(Map.of("firstName", "Cus", "lastName", "Tomer", "email", email(userName), "userName", userName,
				"password", PASSWORD, "phone", "555", "organization", company, "title", "Engineer", "state", "Texas",
				"country", "United States"));
		customer.put("address2", "");
		return call(HttpMethod.PUT, "/register/customer", customer, new HttpEntity<>(null)).getStatusCode();
	}

	/** A customer who registered and whose email the administrator confirmed: REGISTERED. */
	String registeredCustomer(String tag, String company) throws Exception {
		String userName = "cus" + run + tag;
		assertEquals(HttpStatus.CREATED, register(userName, company));
		assertEquals(HttpStatus.OK, post("/users/emailApprove", Map.of("customers", List.of(userName), "status", "true",
				"isEmailApproval", true), admin()).getStatusCode());
		return userName;
	}

	/** Gives the customer's company an SAP id through the profile, as approval requires. */
	void setSapId(String userName) throws Exception {
		Map<Object, Object> profile = new HashMap<>(profile(userName));
		profile.put("customerSapId", "SAP-" + run);
		assertEquals(HttpStatus.OK, post("/users/" + userName + "/profile", profile, admin()).getStatusCode());
	}

	/** Approves (or rejects) the customers; the status of the answer. */
	HttpStatus approve(String status, String reason, String... customers) throws Exception {
		Map<String, Object> approval = new HashMap<>(Map.of("customers", List.of(customers), "status", status,
				"isEmailApproval", false));
		approval.put("reason", reason);
		return post("/users/approve", approval, admin()).getStatusCode();
	}

	/** A customer approved by the administrator. */
	String approvedCustomer(String tag, String company) throws Exception {
		String userName = registeredCustomer(tag, company);
		setSapId(userName);
		assertEquals(HttpStatus.OK, approve("true", null, userName));
		return userName;
	}

	/** The customer's profile, as internal users read it. */
	Map<?, ?> profile(String userName) throws Exception {
		return rest.exchange("/users/" + userName + "/profile", HttpMethod.GET, admin(), Map.class).getBody();
	}

	/** Links the administrator to Jira (as Jira's admin). */
	void linkAdminToJira() throws Exception {
		linkToJira("admin", admin(), "admin");
	}

	/** An NDA of the company that legal approved, running for a year (making NDAs is another job). */
	void activeNda(String company) {
		ImsCustomerNameMapping owner = companies.findByCustomerName(company);
		ImsCompaniesLicense contract = new ImsCompaniesLicense();
		contract.setContractSeqId("NDA-" + run);
		contract.setContractOwner(company);
		contract.setImsCustomerNameMapping(owner);
		contract.setIpLicense(licenses.findByLicenseId(1)); // the seeded NDA licence
		contract.setStatus("LT_APPROVED");
		contract.setIsActive(true);
		contract.setContractExpDate(System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
		contract = contracts.save(contract);
		ImsCompanyContractsMapping mapping = new ImsCompanyContractsMapping();
		mapping.setId(new ImsCompanyContractsMappingId(contract.getContractId(), owner.getNameId()));
		contractMappings.save(mapping);
	}

	/** Makes the customers Licensed Customers with access to the projects; the answer. */
	ResponseEntity<String> license(List<String> projects, String... customers) throws Exception {
		return post("/users/changeRole", Map.of("roleName", "Licensed Customer", "customers", List.of(customers),
				"defaultProjects", projects), admin());
	}

	/** A Licensed Customer of its own company with an NDA, approved; Jira must be linked. */
	String licensedCustomer(String tag) throws Exception {
		String company = "Co " + run + tag;
		String userName = registeredCustomer(tag, company);
		activeNda(company);
		setSapId(userName);
		assertEquals(HttpStatus.OK, approve("true", null, userName));
		assertEquals(HttpStatus.OK, license(List.of(), userName).getStatusCode());
		return userName;
	}
}
