/*
 * Saves company-to-contract mapping records by passing them to ImsContractMappingRepository inside
 * a Spring transaction; the class holds no state besides the injected repository.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsCompanyContractsMapping;
import com.zenrevik.cadence.ims.repos.ImsContractMappingRepository;
import com.zenrevik.cadence.ims.service.base.ImsContractMappingService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class ImsContractMappingServiceImpl implements ImsContractMappingService {

    @Autowired
    private ImsContractMappingRepository contractMappingRepo;
    
	@Override
	public ImsCompanyContractsMapping saveContractMapping(ImsCompanyContractsMapping contractMapping) {
		// Returns the repository's saved instance, which callers should keep using in place of the
		// argument.
		return contractMappingRepo.save(contractMapping);
	}

}
