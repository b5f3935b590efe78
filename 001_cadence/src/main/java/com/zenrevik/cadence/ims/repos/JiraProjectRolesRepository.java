/*
 * Gives Spring Data access to project role records; findAll is redeclared to return a List instead
 * of the inherited Iterable.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.JiraProjectRoles;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface JiraProjectRolesRepository extends CrudRepository<JiraProjectRoles, Integer>{

	@Override
	List<JiraProjectRoles> findAll();
}
