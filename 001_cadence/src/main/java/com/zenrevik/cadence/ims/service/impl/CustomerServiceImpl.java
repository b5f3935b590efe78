/*
 * Looks up users, customers, addresses and last-login activity for customer screens, mostly as
 * direct repository calls in a transaction. getByCompany is the only method with a rule. It
 * returns a company's users only while the company has an active NDA at the current time, and an
 * empty list otherwise.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.AddressDTO;
import com.zenrevik.cadence.ims.dto.CustomerGroupsDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsActivityHistoryRepository;
import com.zenrevik.cadence.ims.repos.ImsAddressRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerNdaDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsUsersRepository;
import com.zenrevik.cadence.ims.service.base.CustomerService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CustomerServiceImpl implements CustomerService {

	@Autowired
	private ImsUsersRepository imsUsersRepo;

	@Autowired
	private ImsCustomersRepository imsCustomersRepo;

	@Autowired
	private ImsActivityHistoryRepository activityHistoryRepo;

	@Autowired
	private ImsAddressRepository addressRepo;
	
	@Autowired
	private ImsCustomerNdaDetailsRepository ndaDetailsRepo;
	
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Override
	public ImsUsers getUser(String userName) {
		return imsUsersRepo.findByUserName(userName);
	}

	@Override
	public ImsCustomers getCustomerInfo(String customerCompanyName) {
		// The company name argument is matched against the customer's user name field.
		return imsCustomersRepo.findByUserName(customerCompanyName);
	}

	@Override
	public List<NotificationListDTO> getCustomerLastLogin(Integer id, boolean isCustomer) {
		return activityHistoryRepo.getLastLoginById(id, isCustomer);
	}

	@Override
	public AddressDTO getAddress(Integer addressId) {
		return addressRepo.getAddressById(addressId);
		
	}

	@Override
	public List<CustomerGroupsDTO> getByCompany(String company) {
		
		// Active NDA details are searched at the current time in milliseconds. A null result means
		// no active NDA, so an empty list is returned instead of the users.
		if(ndaDetailsRepo.getActiveNdaDetailsCustomer(company, imsGeneralUtils.getDateMillis()) != null) {
			return imsCustomersRepo.getUsersByCompany(company);
		}
		return new ArrayList<>();
	}

}
