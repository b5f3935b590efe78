/*
 * Gives Spring Data access to project assignee types.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsProjectAssigneeType;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ImsProjectAssigneeTypeRepository extends CrudRepository<ImsProjectAssigneeType, Integer>{
	
	/**
	 * Redeclared so findAll returns a List instead of the inherited Iterable.
	 */
	@Override
	List<ImsProjectAssigneeType> findAll();

}
