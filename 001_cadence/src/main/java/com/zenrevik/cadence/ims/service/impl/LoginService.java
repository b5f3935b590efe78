/*
 * Transactional Spring service for login and account lookups that does not implement a service
 * interface. It checks customer or IMS-user credentials, fetches either kind of account by user
 * name or email, and returns role rows for a role name. Customer records are saved here too. Every
 * method is a single call to the users, roles or customers repository.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.CustomerLoginDTO;
import com.zenrevik.cadence.ims.dto.ImsUserLoginDTO;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsRoles;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsRolesRepository;
import com.zenrevik.cadence.ims.repos.ImsUsersRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LoginService {

	@Autowired
	private ImsUsersRepository imsUsersRepo;
	
	@Autowired
	private ImsRolesRepository imsRolesRepo;
	
	@Autowired
	private ImsCustomersRepository imsCustomersRepo;

	public CustomerLoginDTO doCustomerLogin(String userName, String password) {
		// The password goes to the repository query exactly as passed; no transformation happens
		// here.
		return imsCustomersRepo.findByUserNameAndPassword(userName, password);
	}
	
	/**
	 * Returns the same CustomerLoginDTO type as doCustomerLogin, but looks up by user name alone.
	 */
	public CustomerLoginDTO getCustomerInfo(String userName) {
		return imsCustomersRepo.getCustomerInfo(userName);
	}
	
	public ImsCustomers getCustomerCompany(Integer custId) {
		return imsCustomersRepo.findByCustomerId(custId);
	}
	
	public ImsUserLoginDTO doImsUserLogin(String userName, String password) {	
		return imsUsersRepo.findByUserNameAndPassword(userName,password);
	}
	
	public ImsUserLoginDTO getImsUserInfo(String userName) {	
		// Single-argument overload of findByUserNameAndPassword that takes only the user name and
		// returns the same login DTO.
		return imsUsersRepo.findByUserNameAndPassword(userName);
	}
	
	public List<ImsRoles> getMemuList(String roleName){
		// Returns the role rows matching the given name, as entities, from getRoleByName.
		return imsRolesRepo.getRoleByName(roleName);
	}
	
	public ImsCustomers getCustomersInfo(String userName) {
		return imsCustomersRepo.findByUserName(userName);
	}
	
	public ImsUsers getUsersInfo(String userName) {
		return imsUsersRepo.findByUserName(userName);
	}
	
	public ImsCustomers getCustomersByEmail(String emailId) {
		return imsCustomersRepo.findByEmailId(emailId);
	}
	
	public void saveCustomer(ImsCustomers imsCustomers) {
		// save inserts a new customer or updates an existing one, depending on whether the entity
		// counts as new.
		imsCustomersRepo.save(imsCustomers);
	}
	
}
