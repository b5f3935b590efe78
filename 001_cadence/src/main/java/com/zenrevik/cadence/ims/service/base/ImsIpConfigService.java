/*
 * Declares the customer IP license configuration service. Configs are found by a set of Integer
 * ids, by string names, or by config id, and are saved as ImsCustomersIpConfig entities. Further
 * checks cover expiry and whether flavors exist after an NDA date.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.LicenseDTO;
import com.zenrevik.cadence.ims.model.ImsCustomersIpConfig;

public interface ImsIpConfigService {

	public ImsCustomersIpConfig getCustomerIpConfig(Integer customerAdminId, Integer productId, Integer projId, Integer nodeId,
			Integer flavorId);

	/**
	 * Returns a long rather than a boolean, so callers compare the result numerically.
	 */
	public long isLicenseExist(LicenseDTO licenseDTO);

	public ImsCustomersIpConfig saveCustomerIpConfig(ImsCustomersIpConfig customerIponfig);

	/**
	 * Despite the "is" prefix, returns the matching config entity instead of a boolean.
	 */
	public ImsCustomersIpConfig isFlavorLicenseExist(Integer custId, String product, String project, String node,
			String flavor);

	boolean isIpFlavourIpLicenseExpired(Integer custId, String product, String project,
			String node, String flavor);

	public ImsCustomersIpConfig getLicenseByConfigId(Integer congifId);
	
	/**
	 * The NDA date is passed as a long.
	 */
	public boolean isIpFlavorExistsAfterNda(Integer nameId, long ndaNdaDate);

}
