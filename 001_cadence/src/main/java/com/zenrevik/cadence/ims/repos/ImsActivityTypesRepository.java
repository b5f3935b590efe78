/*
 * Looks up activity type rows by type name or by id through Spring Data derived queries. Each
 * lookup returns null when no row matches.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsActivityTypes;

import org.springframework.data.repository.CrudRepository;

public interface ImsActivityTypesRepository extends CrudRepository<ImsActivityTypes, Integer>{

	ImsActivityTypes findByActivityType(String activityType);

	ImsActivityTypes findByActivityId(Integer activityId);

}
