/*
 * Gives Spring Data access to component records; findAll is redeclared to return a List instead of
 * the inherited Iterable.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.JiraComponents;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface JiraComponentsRepository extends CrudRepository<JiraComponents, Integer> {
	
	@Override
	List<JiraComponents> findAll();

}
