/*
 * Spring Data CRUD repository for engagement models. It offers derived lookups and existence
 * checks by name or type; lookups return null when nothing matches. getEngModelList returns every
 * row as a List, with no filter.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsEngagementModels;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface ImsEngagementModelRepository extends CrudRepository<ImsEngagementModels, Integer> {
	ImsEngagementModels findByEngagementName(String engagementName);

	boolean existsByEngagementName(String engagementName);

	ImsEngagementModels findByEngagementType(String engagementType);

	boolean existsByEngagementType(String engagementType);

	@Query("Select engModels From ImsEngagementModels engModels")
	List<ImsEngagementModels> getEngModelList();
}
