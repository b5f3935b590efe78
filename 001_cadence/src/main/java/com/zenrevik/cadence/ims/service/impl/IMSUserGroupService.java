package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.AssignFaeGroupsDTO;
import com.zenrevik.cadence.ims.dto.GroupDetailsDTO;
import com.zenrevik.cadence.ims.dto.NewGroupDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerGroups;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCustomerGroupMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerGroupsRepository;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Customer groups: creating, saving and looking them up, and assigning their FAE.
 */
@Service
@Transactional
public class IMSUserGroupService {

	@Autowired
	private ImsCustomerGroupsRepository imsCustomerGroupsRepo;

	@Autowired
	private ImsCustomerGroupMappingRepository groupMappingRepo;

	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;

	public boolean isGroupExists(String groupName) {
		return imsCustomerGroupsRepo.existsByGroupName(groupName);
	}

	/**
	 * Saves a new active group created by userName for the DTO's company.
	 */
	public ImsCustomerGroups insertGroup(String userName, NewGroupDTO newGroupDTO) {
		return imsCustomerGroupsRepo.save(imsDatabaseUtils.createImsGroup(userName, newGroupDTO));
	}

	public ImsCustomerGroups saveGroup(ImsCustomerGroups imsGroup) {
		return imsCustomerGroupsRepo.save(imsGroup);
	}

	/**
	 * Null when no group has this name.
	 */
	public ImsCustomerGroups getGroupWithName(String groupName) {
		return imsCustomerGroupsRepo.findByGroupName(groupName);
	}

	public Page<GroupDetailsDTO> getAllGroups(Pageable pageable) {
		return imsCustomerGroupsRepo.getAllGroups(pageable);
	}

	public List<String> getAllGroups() {
		return imsCustomerGroupsRepo.getAllGroups();
	}

	/**
	 * Names of the groups that belong to the company customerName.
	 */
	public List<String> getAllGroups(String customerName) {
		return imsCustomerGroupsRepo.getAllGroups(customerName);
	}

	public GroupDetailsDTO getGroupDetails(String groupName) {
		return imsCustomerGroupsRepo.getGroupDetails(groupName);
	}

	/**
	 * Roles held by the group's members.
	 */
	public List<String> getGroupUserRoles(String groupName) {
		return groupMappingRepo.getGroupUserRoles(groupName);
	}

	/**
	 * Roles held by the company's users, in a group or not.
	 */
	public List<String> getCompanyUserRoles(String customerName) {
		return groupMappingRepo.getCompanyUserRoles(customerName);
	}

	/**
	 * Makes faeUser the FAE of each named group, assigned by assigningUser, and returns the names
	 * of the groups that do not exist; an empty list means every group was assigned.
	 */
	public List<String> assignFaeToGroups(ImsUsers assigningUser, ImsUsers faeUser, AssignFaeGroupsDTO groupsDTO) {
		List<String> failedGroups = new ArrayList<String>();
		for (String groupName : groupsDTO.getGroups()) {
			ImsCustomerGroups imsGroup = imsCustomerGroupsRepo.findByGroupName(groupName);
			if (imsGroup != null) {
				imsGroup.setImsUsersByFaeId(faeUser);
				imsGroup.setImsUsersByAssignedBy(assigningUser);
				imsCustomerGroupsRepo.save(imsGroup);
			} else {
				failedGroups.add(groupName);
			}
		}
		return failedGroups;
	}
}
