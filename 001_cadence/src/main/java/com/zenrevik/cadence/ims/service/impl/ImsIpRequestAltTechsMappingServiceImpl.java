/*
 * Looks up what is stored for an IP request through its repository and returns it as a single
 * String. Its one method delegates to findByIpReqId.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.repos.ImsIpRequestAltTechsMappingRepository;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestAltTechsMappingService;

import org.springframework.beans.factory.annotation.Autowired;

public class ImsIpRequestAltTechsMappingServiceImpl implements ImsIpRequestAltTechsMappingService{

	@Autowired
	private ImsIpRequestAltTechsMappingRepository repository;
	
	@Override
	public String getMappingByRequestId(Integer requestId) {
		
		// The repository result for the request id is returned unchanged.
		return repository.findByIpReqId(requestId);
	}

}
