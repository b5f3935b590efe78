/*
 * Answers whether an IP license type or license name is already stored, and inserts new license
 * rows, each call in its own transaction. insertNewIpLicense does no duplicate check itself, so
 * callers use the existence checks first.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsIpLicense;
import com.zenrevik.cadence.ims.repos.ImsIpLicenseRepository;
import com.zenrevik.cadence.ims.service.base.ImsIpLicenseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIpLicenseServiceImpl implements ImsIpLicenseService {

	@Autowired
	private ImsIpLicenseRepository ipLicenseRepo;

	@Override
	public boolean existsByLicenseType(String licType) {
		return ipLicenseRepo.existsByLicenseType(licType);
	}

	@Override
	public boolean existsByLicenseName(String licName) {
		return ipLicenseRepo.existsByLicenseName(licName);
	}

	@Override
	public void insertNewIpLicense(ImsIpLicense imsIpLicense) {
		// Saves the license as given and returns nothing.
		ipLicenseRepo.save(imsIpLicense);

	}

}
