/*
 * Records one IP request activity history entry per call by saving it through its repository,
 * inside the class-level transaction; the request service calls it after release-status and
 * assignee updates.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsIPRequestActivityHistory;
import com.zenrevik.cadence.ims.repos.ImsIprActivityHistoryRepository;
import com.zenrevik.cadence.ims.service.base.ImsIprActivityService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIprActivityServiceImpl implements ImsIprActivityService {
	
	@Autowired
	private ImsIprActivityHistoryRepository activityHistRepo;
	
	@Override
	public void saveActivity(ImsIPRequestActivityHistory activityHistory) {
		activityHistRepo.save(activityHistory);
		
	}


}
