package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsRoles;

import java.util.List;

/**
 * Roles can be fetched by name String or by Integer id.
 */
public interface ImsRolesService {

	ImsRoles insertRole(ImsRoles newRole);

	List<ImsRoles> listAllRoles();

	List<String> listImsUserRoles();

	ImsRoles getRole(String role);

	List<String> getAllCustomerRoles();

	boolean existsByRoleName(String roleName);

	ImsRoles getRoleById(Integer imsRole);

}
