/*
 * Transactional Spring service that records one customer-query history entry per call by saving it
 * through its repository and returning the saved entity.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsCustomerQueriesHistory;
import com.zenrevik.cadence.ims.repos.ImsCustomerQueriesHistoryRepository;
import com.zenrevik.cadence.ims.service.base.ImsQueryHistoryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsQueryHistoryServiceImpl implements ImsQueryHistoryService {

	@Autowired
	private ImsCustomerQueriesHistoryRepository queriesHistoryRepo;

	@Override
	public ImsCustomerQueriesHistory insertNewQueryHistory(ImsCustomerQueriesHistory queriesHistory) {
		// Use the returned instance instead of the argument, because it is the one save hands
		// back, with any values the persistence layer filled in.
		return queriesHistoryRepo.save(queriesHistory);
	}

}
