/*
 * Keeps customer-to-group membership in two places: a local mapping row keyed by
 * ImsCustomerGroupMappingId, and the membership held through SupportService. The bulk add and
 * remove methods check each named customer and call SupportService. They change the local row only
 * after that call returns true and collect every name that is skipped or refused. The
 * single-mapping methods change only the local row, which is built through IMSDatabaseUtils.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.AddRemoveUsersDTO;
import com.zenrevik.cadence.ims.dto.UserStatusDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerGroupMappingId;
import com.zenrevik.cadence.ims.model.ImsCustomerGroups;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCustomerGroupMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerGroupsRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsUsersRepository;
import com.zenrevik.cadence.ims.service.base.ImsGroupMappingService;
import com.zenrevik.cadence.ims.service.base.SupportService;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsGroupMappingServiceImpl implements ImsGroupMappingService {

	@Autowired
	private ImsCustomerGroupMappingRepository groupMappingRepo;

	@Autowired
	private ImsCustomerGroupsRepository imsCustomerGroupsRepo;
	
	@Autowired
	private ImsCustomersRepository imsCustomersRepo;
	
	@Autowired
	private ImsUsersRepository imsUsersRepo;
	
	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;

	@Autowired
	private SupportService supportService;

	

	@Autowired
	public void setSupportService(SupportService supportService) {
		this.supportService = supportService;
	}

	@Override
	public void addCustomerGroupMapping(String imsUserName, UserStatusDTO userStatusDTO) {
		groupMappingRepo.save(imsDatabaseUtils.createGroupMapping(imsUserName, userStatusDTO));
	}

	@Override
	public void removeCustomerGroupMapping(UserStatusDTO userStatusDTO) {
		groupMappingRepo.deleteById(imsDatabaseUtils.getGropMappingId(userStatusDTO));
	}

	/**
	 * The id takes the group id first and the customer id second, the reverse of this method's
	 * parameter order.
	 */
	@Override
	public boolean existsByCustomerIdAndGroupId(Integer customerId, Integer groupId) {
		return groupMappingRepo.existsById(new ImsCustomerGroupMappingId(groupId, customerId));
	}

	@Override
	public List<String> addUsersToGroup(String userName, AddRemoveUsersDTO usersDTO) throws UnsupportedEncodingException {
		// A name ends up here when its customer is unknown, fails a check, or is refused by
		// SupportService; an empty list means every name was added.
		List<String> failedUsers = new ArrayList<String>();
		
		// The group and the acting user are each looked up once for the whole batch. An unknown
		// group name gives null here, which throws NullPointerException at the first customer that
		// reaches the mapping check.
		ImsCustomerGroups imsGroup = imsCustomerGroupsRepo.findByGroupName(usersDTO.getGroupName());
		System.out.println("Group : " + imsGroup);
		ImsUsers imsUser = imsUsersRepo.findByUserName(userName);
		
		ImsCustomers imsCustomers;
		for (String customerName : usersDTO.getCustomers()) {
			imsCustomers = imsCustomersRepo.findByUserName(customerName);
			// A customer is added only if found, holding the role named exactly "Licensed
			// Customer", and not yet mapped to this group. Any other case goes to failedUsers
			// without a call to SupportService.
			if (imsCustomers != null && imsCustomers.getImsRoles().getRoleName().equals("Licensed Customer")
					&& !groupMappingRepo
							.existsById(new ImsCustomerGroupMappingId(imsGroup.getGroupId(), imsCustomers.getCustomerId()))) {
				// The local mapping is written only after SupportService reports success, and it
				// records the acting user alongside the customer and group.
				if (supportService.addUserToGroup(usersDTO.getGroupName(), customerName, userName)) {
					groupMappingRepo.save(imsDatabaseUtils.createGroupMapping(imsUser, imsCustomers, imsGroup));
				}else {
					failedUsers.add(customerName);
				}
			}else {
				failedUsers.add(customerName);
			}
		}
		return failedUsers;
	}

	@Override
	public List<String> removeUsersFromGroup(String userName, AddRemoveUsersDTO usersDTO) throws UnsupportedEncodingException {
		List<String> failedUsers = new ArrayList<String>();
		ImsCustomerGroups imsGroup = imsCustomerGroupsRepo.findByGroupName(usersDTO.getGroupName());
		ImsCustomers imsCustomers;
		for (String customerName : usersDTO.getCustomers()) {
			imsCustomers = imsCustomersRepo.findByUserName(customerName);
			// Removal needs only an existing customer with a current mapping; unlike adding, there
			// is no role check.
			if (imsCustomers != null && groupMappingRepo
							.existsById(new ImsCustomerGroupMappingId(imsGroup.getGroupId(), imsCustomers.getCustomerId()))) {
				// The row is deleted only after SupportService confirms removal, so a refused call
				// leaves the mapping in place and reports the name.
				if (supportService.removeUserFromGroup(usersDTO.getGroupName(), customerName)) {
					groupMappingRepo
							.deleteById(new ImsCustomerGroupMappingId(imsGroup.getGroupId(), imsCustomers.getCustomerId()));
				}else {
					failedUsers.add(customerName);
				}
			}else {
				failedUsers.add(customerName);
			}
		}
		return failedUsers;
	}
}
