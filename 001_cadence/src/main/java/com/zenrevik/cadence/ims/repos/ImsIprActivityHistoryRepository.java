/*
 * Repository for ImsIPRequestActivityHistory rows, adding a derived lookup that returns the row
 * with a given historyId, or null when none exists.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsIPRequestActivityHistory;

import org.springframework.data.repository.CrudRepository;

public interface ImsIprActivityHistoryRepository extends CrudRepository<ImsIPRequestActivityHistory, Integer> {
	
	ImsIPRequestActivityHistory findByHistoryId(Integer historyId);

}
