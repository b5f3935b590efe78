/*
 * Gives Spring Data access to roles, returning entities, names or ids by role name, role id or
 * RoleType.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.enums.RoleType;
import com.zenrevik.cadence.ims.model.ImsRoles;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsRolesRepository extends CrudRepository<ImsRoles, Integer> {

	/**
	 * Unlike findByRoleName, returns every role with this name as a list, empty when none match,
	 * so duplicate names raise no error.
	 */
	@Query(value = "SELECT imsRoles FROM ImsRoles imsRoles where imsRoles.roleName = :roleName")
	List<ImsRoles> getRoleByName(@Param("roleName") String roleName);
	
	ImsRoles findByRoleName(String roleName);

	ImsRoles findByRoleId(Integer roleId);

	@Query(value = "SELECT imsRoles FROM ImsRoles imsRoles")
	List<ImsRoles> getRolesList();

	/**
	 * Overloads getRolesList to return only the names of roles of the given type.
	 */
	@Query(value = "SELECT imsRoles.roleName FROM ImsRoles imsRoles where imsRoles.roleType = :roleType")
	List<String> getRolesList(@Param("roleType") RoleType roleType);

	@Query(value = "select r.roleName FROM ImsRoles r where r.roleId in (:roleIds)")
	List<String> getRoleNamesList(@Param("roleIds") List<Integer> roleIds);
	
	/**
	 * The database group_concat joins the matching ids into one comma-separated string; for
	 * example, roles with ids 2 and 5 give "2,5". With no match the aggregate yields null.
	 */
	@Query(value = "select group_concat(r.roleId) FROM ImsRoles r where r.roleName in (:roleNames)")
	String getRoleIds(@Param("roleNames") List<String> roleNames);

	boolean existsByRoleName(String roleName);

}
