/*
 * Declares how customers are added to and removed from groups. This covers single mappings driven
 * by a UserStatusDTO, a check by customer and group ids, and bulk changes through an
 * AddRemoveUsersDTO.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.AddRemoveUsersDTO;
import com.zenrevik.cadence.ims.dto.UserStatusDTO;

import java.io.UnsupportedEncodingException;
import java.util.List;

public interface ImsGroupMappingService {

	public void addCustomerGroupMapping(String imsUserName, UserStatusDTO userStatusDTO);

	public void removeCustomerGroupMapping(UserStatusDTO userStatusDTO);

	public boolean existsByCustomerIdAndGroupId(Integer customerId, Integer groupId);

	/**
	 * Both bulk methods return a List of strings and declare UnsupportedEncodingException, a
	 * checked exception that callers must handle.
	 */
	public List<String> addUsersToGroup(String userName, AddRemoveUsersDTO usersDTO) throws UnsupportedEncodingException;

	public List<String> removeUsersFromGroup(String userName, AddRemoveUsersDTO usersDTO) throws UnsupportedEncodingException;

}
