/*
 * Stores release history records and fetches the latest record for a release id and status,
 * passing each call straight to the history repository inside a transaction.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsIpReleaseDetailsHistory;
import com.zenrevik.cadence.ims.repos.ImsIpReleaseDetailsHistoryRepository;
import com.zenrevik.cadence.ims.service.base.ReleaseHistoryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReleaseHistoryServiceImpl implements ReleaseHistoryService {

	@Autowired
	private ImsIpReleaseDetailsHistoryRepository cssIpRelHisRepo;

	@Override
	public ImsIpReleaseDetailsHistory saveReleaseHistory(ImsIpReleaseDetailsHistory relHistory) {
		return cssIpRelHisRepo.save(relHistory);
	}
	
	/**
	 * Which record counts as latest is decided entirely by the repository query.
	 */
	@Override
	public ImsIpReleaseDetailsHistory findLatestHistoryRecord(Integer releaseId, String status) {
		return cssIpRelHisRepo.findLatestHistoryRecord(releaseId, status);
	}

}
