/*
 * Transactional Spring service that reads IP licenses through the license repository: listing all
 * licenses, or fetching one by name or by code.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsIpLicense;
import com.zenrevik.cadence.ims.repos.ImsIpLicenseRepository;
import com.zenrevik.cadence.ims.service.base.LicenseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class LicenseServiceImpl implements LicenseService {

	@Autowired
	private ImsIpLicenseRepository imsLicenseRepo;

	@Override
	public List<ImsIpLicense> getIpLicenseList() {
		return imsLicenseRepo.getLicenseList();
	}

	@Override
	public ImsIpLicense findByLicenseName(String licenseType) {
		// The parameter is named licenseType but is passed as the license name.
		return imsLicenseRepo.findByLicenseName(licenseType);
	}

	@Override
	public ImsIpLicense findByLicenseCode(String licenseCode) {
		// Despite the repository method's name, getIpLicenseId returns the whole ImsIpLicense
		// matched by code.
		return imsLicenseRepo.getIpLicenseId(licenseCode);
	}
}
