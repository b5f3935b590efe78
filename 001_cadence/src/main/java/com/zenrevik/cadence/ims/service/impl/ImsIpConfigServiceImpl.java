/*
 * Reads and saves customer IP configuration rows, which hold a customer's license for a product,
 * project, node and flavor, and decides whether such a license has lapsed. Every method delegates
 * to the one config repository. Only isIpFlavourIpLicenseExpired adds logic of its own, comparing
 * the stored support expiry with the current time.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.LicenseDTO;
import com.zenrevik.cadence.ims.model.ImsCustomersIpConfig;
import com.zenrevik.cadence.ims.repos.ImsCustomersIpConfigRepository;
import com.zenrevik.cadence.ims.service.base.ImsIpConfigService;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Transactional
public class ImsIpConfigServiceImpl implements ImsIpConfigService{

	@Autowired
	private ImsCustomersIpConfigRepository ipConfigRepo;
	@Override
	public ImsCustomersIpConfig getCustomerIpConfig(Integer customerAdminId, Integer productId, Integer projId, Integer nodeId, Integer flavorId) {

		return ipConfigRepo.getCustomerIpConfig(customerAdminId, productId, nodeId, projId,flavorId);
	}
	@Override
	public long isLicenseExist(LicenseDTO licenseDTO) {
		
		// Sends the customer, product, node and project names from the DTO, not ids, and returns
		// the repository's long result as is.
		return ipConfigRepo.getCustomerIpConfigByGroup(licenseDTO.getCustomerName(), licenseDTO.getProductType(), licenseDTO.getNodeType(), licenseDTO.getProjectType());
	}
	@Override
	public ImsCustomersIpConfig saveCustomerIpConfig(ImsCustomersIpConfig customerIponfig) {
		return ipConfigRepo.save(customerIponfig);
	}
	@Override
	public ImsCustomersIpConfig isFlavorLicenseExist(Integer custId, String product, String project,
			String node, String flavor) {
		return ipConfigRepo.getFlavorLicenseDetails(custId, product, project, node, flavor);
	}
	@Override
	public boolean isIpFlavourIpLicenseExpired(Integer custId, String product, String project, String node,
			String flavor) {

		// A missing license and a lapsed one both count as expired. Support expiry is compared as
		// epoch milliseconds with System.currentTimeMillis(): an expiry of 1000 against a current
		// time of 2000 returns true, while an expiry equal to the current time returns false
		// because the test is strictly less than.
		ImsCustomersIpConfig licensedetails=ipConfigRepo.getFlavorLicenseDetails(custId, product, project, node, flavor);

		if (licensedetails == null) {
			// The println calls only write to standard output and do not change the result.
			System.out.println("license null ");
			return true;
		}else if( (licensedetails != null && (licensedetails.getSupportExpDate()) < System.currentTimeMillis()) ) {
			System.out.println("license expired ");
			return true;
		}else {
			System.out.println("license not expired ");
			return false;
		}

	}
	@Override
	public ImsCustomersIpConfig getLicenseByConfigId(Integer congifId) {
		
		// Direct lookup by config id with no null handling here, so callers get the repository's
		// result as is.
		return ipConfigRepo.findByConfigId(congifId);
		
	}
	@Override
	public boolean isIpFlavorExistsAfterNda(Integer nameId , long ndaNdaDate) {
		
		// The NDA date is a long and is passed as is along with the name id, and the boolean comes
		// from the repository query.
		return ipConfigRepo.isIpFlavorExistsAfterNda(nameId, ndaNdaDate);
		
	}
	
	
}
