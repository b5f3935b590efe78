/*
 * Saves and lists ImsAddress records through ImsAddressRepository, with each call wrapped in a
 * Spring-managed transaction.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.repos.ImsAddressRepository;
import com.zenrevik.cadence.ims.service.base.ImsAddressService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class ImsAddressServiceImpl implements ImsAddressService {

    @Autowired
    private ImsAddressRepository imsAddressRepo;
    
	@Override
	public ImsAddress insertAddress(ImsAddress imsAddress) {
		// Returns the instance that save hands back rather than the argument, so callers should
		// keep using the returned object.
		return imsAddressRepo.save(imsAddress);
	}

	@Override
	public List<ImsAddress> listAddresses() {
		return imsAddressRepo.getAddressesList();
	}

}
