/*
 * Read-only service that returns the issue security levels as DTOs straight from a repository
 * query. No filtering or mapping is done here, and the class-level transaction wraps the call.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.ImsIssueSecurityLevelsDto;
import com.zenrevik.cadence.ims.repos.ImsIssueSecurityLevelsRepository;
import com.zenrevik.cadence.ims.service.base.ImsIssueSecurityLevelsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIssueSecurityLevelsServiceImpl implements ImsIssueSecurityLevelsService {
	
	@Autowired
	private ImsIssueSecurityLevelsRepository imsIssueSecurityLevelsRepo;

	@Override
	public List<ImsIssueSecurityLevelsDto> getIssueSecurityLevels() {
		// Returns whatever list the query yields; nothing is cached, so each call goes to the
		// repository.
		return imsIssueSecurityLevelsRepo.getIssueSecurityLevelsList();
	}
	


}
