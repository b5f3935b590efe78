/*
 * Serves contract IP-license lookups and saves, mostly by passing arguments to
 * ImsContractIpLicenseRepository and adding the current time from IMSGeneralUtils.getDateMillis
 * where a query takes a reference time. getCompanyIPLicenses is the only method with logic of its
 * own. It fetches the candidate licenses, reloads each one as an entity through the injected
 * service bean, and returns the first candidate whose license code fits the requested IP package.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;
import com.zenrevik.cadence.ims.repos.ImsContractIpLicenseRepository;
import com.zenrevik.cadence.ims.service.base.ImsContractIpLicenseService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsContractIpLicenseServiceImpl implements ImsContractIpLicenseService {

    @Autowired
    private ImsContractIpLicenseRepository imsContractIpLicenseRepo;
    
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	
	/**
	 * A reference to this service's own bean; calls made through it pass through Spring's proxy
	 * and its transactional handling, unlike plain internal calls on this.
	 */
	@Autowired
	private ImsContractIpLicenseService imsContractIpLicenseService;
	
	@Override
	public boolean existsByipLicenseSeqId(String ipLicenseSeqId) {
		return imsContractIpLicenseRepo.existsByipLicenseSeqId(ipLicenseSeqId);
	}

	@Override
	public ImsCompaniesIpLicense saveContractIpDetails(ImsCompaniesIpLicense contractIpDetails) {
		return imsContractIpLicenseRepo.save(contractIpDetails);
	}

	@Override
	public List<ContractIpLicensesDTO> getCompanyActiveLicenses(String company) {
		return imsContractIpLicenseRepo.getCompanyActiveLicenses(company, imsGeneralUtils.getDateMillis());
	}

	@Override
	public ImsCompaniesIpLicense getIpLicenseDetails(Integer ipLicenseId) {
		return imsContractIpLicenseRepo.findByIpLicenseId(ipLicenseId);
	}

	@Override
	public ContractIpLicensesDTO getCompanyIPLicensesDetials(String company, String product, String technology, String project) {
		return imsContractIpLicenseRepo.getCompanyIPLicenseByDetails(company, product, technology, project, imsGeneralUtils.getDateMillis());
	}
	

	@Override
	public ImsCompaniesIpLicense getIPLicensesDetials(String company, String product, String technology, String project) {
		return imsContractIpLicenseRepo.getIPLicenseByDetails(company, product, technology, project, imsGeneralUtils.getDateMillis());
	}
	
	@Override
	public List<ContractIpLicensesDTO> getAllLicensesForDownload(String company, String status, String country) {
		return imsContractIpLicenseRepo.getAllLicensesForDownload(company, status, country);
	}

	@Override
	public ContractIpLicensesDTO getCompanyIPLicenses(String company, String product, String technology, String project, String ipPackage) {
		
		// Candidate rows for the company, product, technology and project, queried with the
		// current time from getDateMillis.
		List<ContractIpLicensesDTO> contractsList = imsContractIpLicenseRepo.getCompanyIPLicenseDetails(company, product,
				technology, project, imsGeneralUtils.getDateMillis());
		
		for(ContractIpLicensesDTO contractIpLicensesDTO : contractsList) {
			
			ImsCompaniesIpLicense contractIpDetails= imsContractIpLicenseService.getIpLicenseDetails(contractIpLicensesDTO.getIpLicenseId());
			// An empty code means no usable code: either the entity was missing or its code was
			// empty. The equals checks below then simply fail instead of meeting null.
			String licenseCode= "";
			if(contractIpDetails != null  && !contractIpDetails.getImsCompaniesLicense().getIpLicense().getLicenseCode().isEmpty()) {
				licenseCode= contractIpDetails.getImsCompaniesLicense().getIpLicense().getLicenseCode();
			}
			
			// ipPackage must be non-null. "FE" accepts code ELA or LA, while "FB+FE" and "FX"
			// accept only LA; any other package never matches, so the loop moves on. For example,
			// with "FX" and candidates coded ELA then LA, the first is skipped and the second is
			// returned.
			if(!ipPackage.isEmpty()) {
				if(ipPackage.equals("FE") && (licenseCode.equals("ELA") || licenseCode.equals("LA")) ){
					return contractIpLicensesDTO;
				}else if((ipPackage.equals("FB+FE") || ipPackage.equals("FX")) && (licenseCode.equals("LA"))) {
					return contractIpLicensesDTO;
				}
			}else {
				// With no package requested, the first candidate is returned on the first pass,
				// whatever its code.
				return contractsList.get(0);
			}
		}
		
		// Reached when the candidate list is empty or no candidate's code fits the package.
		return null;
	}

	@Override
	public Page<GroupIpLicenseDTO> getCompanyLicenses(Integer companyId, Pageable pageable) {
		return imsContractIpLicenseRepo.getCompanyLicenses(companyId, pageable);
	}
}
