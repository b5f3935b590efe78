package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.LicenseDTO;
import com.zenrevik.cadence.ims.model.ImsCustomersIpConfig;

public interface ImsIpConfigService {

	/**
	 * All five ids are Integers, so the compiler will not catch arguments passed in the wrong
	 * order.
	 */
	public ImsCustomersIpConfig getCustomerIpConfig(Integer productId, Integer flavorId, Integer subFlavorId, Integer nodeId,
			Integer customerId);

	/**
	 * Returns a long rather than a boolean despite the is prefix.
	 */
	public long isLicenseExist(LicenseDTO licenseDTO);

	public ImsCustomersIpConfig saveCustomerIpConfig(ImsCustomersIpConfig customersIpConfig);

	/**
	 * Named like a check, yet returns an ImsCustomersIpConfig rather than a boolean.
	 */
	public ImsCustomersIpConfig isFlavorLicenseExist(Integer subFlavorId, String licenseName, String licenseType, String product,
			String flavourType);

	boolean isIpFlavourIpLicenseExpired(Integer flavorDetailsId, String productType, String licenseType,
			String licenseName, String status);

	public ImsCustomersIpConfig getLicenseByConfigId(Integer ipConfigId);
	
	/**
	 * The second argument is a primitive long, so it cannot be null.
	 */
	public boolean isIpFlavorExistsAfterNda(Integer ipFlavorDetails, long remaining);

}
