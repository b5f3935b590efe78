/*
 * Gives Spring Data access to query types, looked up by name or listed by name.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsQueryTypes;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface ImsQueryTypesRepository extends CrudRepository<ImsQueryTypes, Integer>{
	
	ImsQueryTypes findByTypeName(String typeName);

	
	/**
	 * Loads only the name column of every type, in no set order.
	 */
	@Query("select qt.typeName from ImsQueryTypes qt")
	List<String> getQueryTypesList();

	/**
	 * Checks a name without loading the entity.
	 */
	boolean existsByTypeName(String typeName);

}
