/*
 * Exposes activity-history lookups as a transactional Spring bean, with each method passing its
 * arguments straight to ImsActivityHistoryRepository and adding no logic of its own.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsActivityHistory;
import com.zenrevik.cadence.ims.repos.ImsActivityHistoryRepository;
import com.zenrevik.cadence.ims.service.base.ImsActivityHistoryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class ImsActivityHistoryServiceImpl implements ImsActivityHistoryService {

    @Autowired
    private ImsActivityHistoryRepository activityHistoryRepo;
    
	@Override
	public ImsActivityHistory getLastLogoutDate() {
		// Returns the first element of the list that the repository gives for the "logout"
		// activity type; an empty result makes get(0) throw IndexOutOfBoundsException.
		return activityHistoryRepo.findFirstByOrderByDateCreatedDesc("logout").get(0);
	}

	@Override
	public ImsActivityHistory getHistoryByCreatedBy(Integer createdBy, boolean isCustomer, String activityType) {
		return activityHistoryRepo.getInfoByCreatedBy(createdBy, isCustomer, activityType);
	}

	@Override
	public ImsActivityHistory getHistoryByStatus(Integer IpreleaseId , String activityType) {
		return activityHistoryRepo.getHistoryByStatus(IpreleaseId,activityType);
	}

}
