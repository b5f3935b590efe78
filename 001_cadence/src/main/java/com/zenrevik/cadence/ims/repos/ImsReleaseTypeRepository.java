/*
 * Gives Spring Data access to release types, looked up by name, listed, or checked for existence.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsReleaseTypes;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface ImsReleaseTypeRepository extends CrudRepository<ImsReleaseTypes, Integer>{

	ImsReleaseTypes findByReleaseTypeName(String releaseTypeName);

	/**
	 * Returns every release type as a List rather than the inherited Iterable.
	 */
	@Query(value = "SELECT imsReleaseTypes FROM ImsReleaseTypes imsReleaseTypes")
	List<ImsReleaseTypes> getReleaseTypes();

	/**
	 * Checks a name without loading the entity.
	 */
	boolean existsByReleaseTypeName(String releaseTypeName);
}
