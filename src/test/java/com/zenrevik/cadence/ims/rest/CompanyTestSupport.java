/*
 * Builds internal users and Licensed Customers by saving entities straight through the
 * repositories, with each password stored as AESCryptService encrypts PASSWORD. Every name joins a
 * short prefix, the run suffix and the shared counter, so names differ between calls and between
 * runs. customer() also saves a new company mapping that links the given CE and BD to the
 * customer, with the country taken from the state whose id is 1.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ImsIntegrationTest;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsAddressRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerNameMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsRolesRepository;
import com.zenrevik.cadence.ims.repos.ImsStatesRepository;
import com.zenrevik.cadence.ims.repos.ImsUsersRepository;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.utils.ImsModelConstants;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Internal users and a Licensed Customer of a new company (with its BD and CE), saved through the
 * repositories (making them is another job); all log in with PASSWORD. Names carry a suffix of the run.
 */
abstract class CompanyTestSupport extends ImsIntegrationTest {

	static final String PASSWORD = "Admin@1234";
	static final long DAY = ImsModelConstants.UNIX_TIME_STAMP_FOR_ONE_DAY_MS;

	@Autowired private ImsUsersRepository users;
	@Autowired private ImsRolesRepository roles;
	@Autowired private ImsStatesRepository states;
	@Autowired private ImsAddressRepository addresses;
	@Autowired private ImsCustomerNameMappingRepository companies;
	@Autowired private ImsCustomersRepository customers;

	/**
	 * Fixed for each test instance: the System.nanoTime() value in base 36.
	 */
	final String run = Long.toString(System.nanoTime(), 36);
	/**
	 * Shared by user() and customer() and pre-incremented, so the first name ends in 1. customer()
	 * takes two values: if count is 2, the customer ends in 3 and the company in 4.
	 */
	int count;

	ImsUsers user(String role, String type) throws Exception {
		// Keeps only the capital letters of the role, then lowercases them. For example, "Business
		// Development" gives "bd" + run + count. A role with no capitals gives just run + count.
		String name = role.replaceAll("[^A-Z]", "").toLowerCase() + run + ++count;
		ImsUsers user = new ImsUsers();
		user.setUserName(name);
		user.setEmailId(name + "@localhost");
		user.setFirstName(name);
		user.setPassword(AESCryptService.encrypt(PASSWORD));
		user.setPasswordUpdated(System.currentTimeMillis());
		user.setIsActive(true);
		user.setUserType(type);
		user.setImsRoles(roles.findByRoleName(role));
		// The address with id 1 must exist, because get() throws NoSuchElementException on an
		// empty Optional.
		user.setImsAddress(addresses.findById(1).get());
		return users.save(user);
	}

	/** A Licensed Customer, with the IP catalog, in the first state of a new company whose BD and CE are given. */
	ImsCustomers customer(ImsUsers bd, ImsUsers ce) throws Exception {
		ImsAddress address = new ImsAddress();
		address.setAddress1("1 Main Street");
		// The state with id 1 must exist. Its country is later passed to the company mapping.
		address.setState(states.findByStateId(1));
		ImsCustomers customer = new ImsCustomers();
		customer.setUserName("cust" + run + ++count);
		customer.setEmailId(customer.getUserName() + "@localhost");
		customer.setFName("Cus");
		customer.setPhone("123");
		customer.setJobTitle("Engineer");
		customer.setPassword(AESCryptService.encrypt(PASSWORD));
		customer.setPasswordUpdated(System.currentTimeMillis());
		customer.setIsActive(true);
		customer.setStatus(UserStatus.APPROVED);
		customer.setCatalogView("IP");
		customer.setImsRoles(roles.findByRoleName("Licensed Customer"));
		customer.setImsAddress(address);
		// The company mapping is saved before the customer, so the customer refers to a saved row.
		customer.setImsCustomerNameMapping(companies.save(new ImsCustomerNameMapping(ce, "Co" + run + ++count, System.nanoTime(),
				address.getState().getCountry(), bd)));
		return customers.save(customer);
	}
}
