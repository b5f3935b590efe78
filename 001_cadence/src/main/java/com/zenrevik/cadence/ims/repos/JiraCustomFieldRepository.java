/*
 * Gives Spring Data access to custom field records; findAll is redeclared to return a List instead
 * of the inherited Iterable.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.JiraCustomFileds;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface JiraCustomFieldRepository extends CrudRepository<JiraCustomFileds, Integer> {

	@Override
	List<JiraCustomFileds> findAll();
}
