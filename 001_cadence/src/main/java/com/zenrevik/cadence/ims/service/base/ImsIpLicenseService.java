package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsIpLicense;

public interface ImsIpLicenseService {

	/**
	 * Type and name are checked separately. No method here checks both together.
	 */
	public boolean existsByLicenseType(String licenseType);

	public boolean existsByLicenseName(String licenseName);

	public void insertNewIpLicense(ImsIpLicense iplicense);

}
