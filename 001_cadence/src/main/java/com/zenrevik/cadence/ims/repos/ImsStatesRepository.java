/*
 * Gives Spring Data access to states, found by id or by name within a country, and lists state
 * names per country.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsStates;

import java.util.Set;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsStatesRepository extends CrudRepository<ImsStates, Integer> {

	/**
	 * Matches both the state name and the country name, so the same state name in two countries
	 * resolves to a single row; returns null if nothing matches.
	 */
	@Query(value = "select s FROM ImsStates s where s.stateName = :stateName and s.country.countryName = :country")
	ImsStates findByStateName(@Param("stateName") String stateName, @Param("country") String country);

	ImsStates findByStateId(Integer stateId);
	
	/**
	 * A null countryId returns names from every country, and the Set drops repeated names.
	 */
	@Query(value = "select s.stateName FROM ImsStates s where (:countryId is null or s.country.countryId = :countryId)")
	Set<String> getStatesListByCountry(@Param("countryId") Integer countryId);

}
