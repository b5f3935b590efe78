/*
 * Declares insertion and look-up of ImsRoles records by name or id, along with list methods
 * returning roles or role names.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsRoles;

import java.util.List;

public interface ImsRolesService {

	ImsRoles insertRole(ImsRoles imsRoles);

	List<ImsRoles> listAllRoles();

	List<String> listImsUserRoles();

	ImsRoles getRole(String roleName);

	List<String> getAllCustomerRoles();

	boolean existsByRoleName(String roleName);

	ImsRoles getRoleById(Integer roleId);

}
