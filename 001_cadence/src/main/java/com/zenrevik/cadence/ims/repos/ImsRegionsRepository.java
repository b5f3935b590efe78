/*
 * Gives Spring Data access to regions, by name or as a full list.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsRegions;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface ImsRegionsRepository extends CrudRepository<ImsRegions, Integer> {

	/**
	 * Returns null when no region has this name.
	 */
	ImsRegions findByRegionName(String regionName);

	/**
	 * Returns the same rows as findAll, but typed as a List.
	 */
	@Query(value = "SELECT regions FROM ImsRegions regions")
	List<ImsRegions> getRegionsList();
}
