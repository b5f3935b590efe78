/*
 * Gives the job tests the users they act as, each with fresh names and addresses built from
 * unique(). Internal users are made by the admin through PUT /users/imsuser and are returned
 * logged in; customers are written straight through the repositories and log in only when passed
 * to loggedIn. call then sends requests with a user's bearer token, and form and file build
 * multipart bodies, with file giving each upload a file name.
 */
package com.zenrevik.cadence.ims.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zenrevik.cadence.ImsIntegrationTest;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.repos.ImsCustomerNameMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsRolesRepository;
import com.zenrevik.cadence.ims.repos.ImsStatesRepository;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The users the job tests act as, each with its own address: internal users that the administrator
 * makes through PUT /users/imsuser, and customers saved through the program's repositories
 * (registering is another job); all log in through the program's login steps.
 */
abstract class JobTestSupport extends ImsIntegrationTest {

	/**
	 * Password of every user made here; the admin account logs in with its own.
	 */
	static final String PASSWORD = "Pass@1234";

	/**
	 * company is null for internal users, and token is null until loggedIn fills it in.
	 */
	record User(String name, String email, String company, String token) {
	}

	@Autowired
	private ImsCustomersRepository customers;
	@Autowired
	private ImsCustomerNameMappingRepository companies;
	@Autowired
	private ImsRolesRepository roles;
	@Autowired
	private ImsStatesRepository states;

	static String unique() {
		// The base-36 text of System.nanoTime is a short suffix for the names, addresses and
		// companies made here.
		return Long.toString(System.nanoTime(), 36);
	}

	User admin() throws Exception {
		// Logs in again on each call, so each User it returns carries a new token.
		return new User("admin", "admin@localhost", null, loginImsUser("admin@localhost", "Admin@1234"));
	}

	User imsUser(String role, String userType) throws Exception {
		String name = "u" + unique(), email = name + "@ims.test";
		HttpHeaders headers = bearer(admin().token()).getHeaders();
		Map<String, String> user = Map.of("userName", name, "password", PASSWORD, "firstName", "Ivy", "email", email, "phone", "1",
				"empId", "1", "role", role, "state", "Texas", "country", "United States", "userType", userType);
		// The admin creates the user with a 201 check; the new user then logs in with PASSWORD to
		// fill in its token.
		assertEquals(HttpStatus.CREATED, rest.exchange("/users/imsuser", HttpMethod.PUT, new HttpEntity<>(user, headers), String.class).getStatusCode());
		return new User(name, email, null, loginImsUser(email, PASSWORD));
	}

	/** An approved NDA Signed Customer in Karnataka, India, of a new company there, with an IP catalog; not logged in. */
	User customer(String email) throws Exception {
		ImsAddress address = new ImsAddress();
		address.setState(states.findByStateName("Karnataka", "India"));
		ImsCustomers customer = new ImsCustomers();
		customer.setUserName("c" + unique());
		customer.setEmailId(email);
		// The row holds AESCryptService.encrypt of PASSWORD, while loggedIn logs in with the plain
		// PASSWORD.
		customer.setPassword(AESCryptService.encrypt(PASSWORD));
		customer.setPhone("1");
		customer.setFName("Cora");
		customer.setJobTitle("Engineer");
		customer.setIsActive(true);
		customer.setStatus(UserStatus.APPROVED);
		customer.setPasswordUpdated(System.currentTimeMillis());
		customer.setCatalogView("IP");
		customer.setImsRoles(roles.findByRoleName("NDA Signed Customer"));
		customer.setImsAddress(address);
		// Each customer gets a new company with a unique name, in the state's country; it is saved
		// first so the saved entity can be set on the customer.
		ImsCustomerNameMapping company = new ImsCustomerNameMapping("Acme " + unique(), System.nanoTime());
		company.setCountry(address.getState().getCountry());
		customer.setImsCustomerNameMapping(companies.save(company));
		customers.save(customer);
		return new User(customer.getUserName(), email, customer.getImsCustomerNameMapping().getCustomerName(), null);
	}

	User loggedIn(User customer) throws Exception {
		// Returns a new record carrying the token; the record passed in keeps its null token.
		return new User(customer.name(), customer.email(), customer.company(), loginCustomer(customer.email(), PASSWORD));
	}

	/** A request of the user: a multipart form when body is a MultiValueMap, else JSON (or none). */
	<T> ResponseEntity<T> call(User user, HttpMethod method, String path, Object body, Class<T> type) {
		HttpHeaders headers = bearer(user.token()).getHeaders();
		return rest.exchange(path, method, new HttpEntity<>(body, headers), type);
	}

	static MultiValueMap<String, Object> form(Object... namesAndValues) {
		MultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
		// Takes name, value pairs, so form("comments", "x", "isInternal", "true") gives two
		// fields; an odd count throws on the missing value, and each name must be a String.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			form.add((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return form;
	}

	static ByteArrayResource file(String name, String content) {
		// The anonymous subclass gives the resource a file name so it is sent as a file part;
		// content.getBytes uses the platform charset.
		return new ByteArrayResource(content.getBytes()) {
			@Override
			public String getFilename() {
				return name;
			}
		};
	}
}
