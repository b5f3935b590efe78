/*
 * Declares the IP license service: existence checks by license type or name, and inserting a new
 * ImsIpLicense.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsIpLicense;

public interface ImsIpLicenseService {

	public boolean existsByLicenseType(String licType);

	public boolean existsByLicenseName(String licName);

	public void insertNewIpLicense(ImsIpLicense imsIpLicense);

}
