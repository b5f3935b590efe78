/*
 * Declares lookups that return ImsIpLicense entities, either the whole list or a single entry
 * matched by one string key.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsIpLicense;

import java.util.List;

public interface LicenseService {

	List<ImsIpLicense> getIpLicenseList();

	ImsIpLicense findByLicenseName(String licenseType);
	
	ImsIpLicense findByLicenseCode(String licenseCode);
	
}
