package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsContractIpLicenseService {

	boolean existsByipLicenseSeqId(String ipLicenseSeqId);

	ImsCompaniesIpLicense saveContractIpDetails(ImsCompaniesIpLicense ipLicenseEntity);

	List<ContractIpLicensesDTO> getCompanyActiveLicenses(String role);

	ImsCompaniesIpLicense getIpLicenseDetails(Integer ipId);

	ContractIpLicensesDTO getCompanyIPLicensesDetials(String company, String role, String ipName, String ipVersion);

	ImsCompaniesIpLicense getIPLicensesDetials(String productName, String productVersion, String urlKey,
			String companyName);

	List<ContractIpLicensesDTO> getAllLicensesForDownload(String product, String version, String role);

	ContractIpLicensesDTO getCompanyIPLicenses(String company, String role, String ipName, String ipVersion,
			String licenseExpiry);

	Page<GroupIpLicenseDTO> getCompanyLicenses(Integer pageNo, Pageable paging);

}
