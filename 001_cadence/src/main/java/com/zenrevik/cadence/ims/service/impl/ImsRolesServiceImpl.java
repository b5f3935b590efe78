/*
 * Transactional Spring service for roles that saves roles, reads them by name or id, and lists
 * them. The full list is returned as entities, while the filtered lists are role names selected by
 * RoleType through an overloaded repository query.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.enums.RoleType;
import com.zenrevik.cadence.ims.model.ImsRoles;
import com.zenrevik.cadence.ims.repos.ImsRolesRepository;
import com.zenrevik.cadence.ims.service.base.ImsRolesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsRolesServiceImpl implements ImsRolesService {

	@Autowired
	private ImsRolesRepository imsRolesRepo;

	@Override
	public ImsRoles insertRole(ImsRoles imsRoles) {
		return imsRolesRepo.save(imsRoles);
	}

	@Override
	public List<ImsRoles> listAllRoles() {
		// The no-argument getRolesList overload returns whole ImsRoles entities of every type.
		return imsRolesRepo.getRolesList();
	}

	@Override
	public List<String> listImsUserRoles() {
		// The same repository method with a RoleType returns only names, here those of
		// IMS_USER_ROLE roles.
		return imsRolesRepo.getRolesList(RoleType.IMS_USER_ROLE);
	}

	@Override
	public ImsRoles getRole(String roleName) {
		return imsRolesRepo.findByRoleName(roleName);
	}

	@Override
	public List<String> getAllCustomerRoles() {
		// Uses the same filtered query as listImsUserRoles, but with CUSTOMER_ROLE.
		return imsRolesRepo.getRolesList(RoleType.CUSTOMER_ROLE);
	}

	@Override
	public boolean existsByRoleName(String roleName) {
		return imsRolesRepo.existsByRoleName(roleName);
	}

	@Override
	public ImsRoles getRoleById(Integer roleId) {
		return imsRolesRepo.findByRoleId(roleId);
	}

}
