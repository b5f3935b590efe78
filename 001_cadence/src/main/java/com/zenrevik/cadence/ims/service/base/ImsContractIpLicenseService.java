/*
 * Contract for company IP licence records. Callers can save one and check whether a sequence id
 * exists. They can read licences by numeric id, by company, or by the company, product, technology
 * and project combination. That combination lookup comes in both a DTO form and an entity form.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsContractIpLicenseService {

	boolean existsByipLicenseSeqId(String ipLicenseSeqId);

	ImsCompaniesIpLicense saveContractIpDetails(ImsCompaniesIpLicense contractIpDetails);

	List<ContractIpLicensesDTO> getCompanyActiveLicenses(String company);

	ImsCompaniesIpLicense getIpLicenseDetails(Integer ipLicenseId);

	ContractIpLicensesDTO getCompanyIPLicensesDetials(String company, String product, String technology, String project);

	ImsCompaniesIpLicense getIPLicensesDetials(String company, String product, String technology,
			String project);

	List<ContractIpLicensesDTO> getAllLicensesForDownload(String company, String status, String country);

	/**
	 * Adds an ipPackage value to the four-part lookup of getCompanyIPLicensesDetials.
	 */
	ContractIpLicensesDTO getCompanyIPLicenses(String company, String product, String technology, String project,
			String ipPackage);

	/**
	 * Pages licences by numeric company id, while the other lookups take a company string.
	 */
	Page<GroupIpLicenseDTO> getCompanyLicenses(Integer companyId, Pageable pageable);

}
