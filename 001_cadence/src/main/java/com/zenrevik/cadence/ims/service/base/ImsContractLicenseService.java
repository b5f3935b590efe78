/*
 * Contract for company licence contracts such as NDA and LA requests. It covers saving, updating
 * and deleting contracts, listing a company's contracts and their IP licences, and finding
 * existing or active contracts by company and licence type. Several methods take long date values
 * rather than Date objects.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.util.List;

public interface ImsContractLicenseService {   
	/**
	 * These three notification lists take the login date as a long, so callers must pass it in the
	 * unit the implementation compares against.
	 */
	List<NotificationListDTO> getAllCustomerNDARequests(long loginDate);

	List<NotificationListDTO> getAllCustomerLARequests(long loginDate);

	List<NotificationListDTO> getAllPendingLARequest(long loginDate);

	ImsCompaniesLicense saveContractRequest(ImsCompaniesLicense contractRequest);

	/**
	 * endDate is a boxed Long, so callers may pass null; the implementation decides what null
	 * selects.
	 */
	List<NewContractRequestDTO> getCompanyNdaDetails(Integer companyId, String status, String country, Long endDate);

	List<NewContractRequestDTO> getCompanyLicenseDetails(Integer companyId, String status, String licenceType);
	
	List<ContractIpLicensesDTO>	getCompanyIpLicense(Integer contractId);

	boolean existByCotractId(Integer contractId);

	boolean existByContractSeqId(String contractSeqId);
	
	/**
	 * findByContractId and findById take the same Integer parameter and both return the entity
	 * form.
	 */
	ImsCompaniesLicense findByContractId(Integer contractId);

	ImsCompaniesLicense findById(Integer contractId);

	/**
	 * Updates record the acting ImsUsers alongside the changed contract entity.
	 */
	ImsCompaniesLicense updateContractDetails(ImsUsers imsUser, ImsCompaniesLicense contractRequest);

	ImsCompaniesLicense getCompanyContractRequest(String companyName, String licenceType);

	ContractIpLicensesDTO getContractDetails(String companyName, String licenseType, String productType,
			String nodeType, String projectType);

	ContractIpLicensesDTO getContractDetailsWithDate(String companyName, String licenseType, String productType,
			String nodeType, String projectType);

	/**
	 * Takes the acting user name, the incoming DTO and the stored entity to change, and reports
	 * the outcome as a boolean.
	 */
	boolean updateLicense(String userName, NewContractRequestDTO contractDto, ImsCompaniesLicense customerIpLicense);

	/**
	 * Also takes the other party companies as one string, while getExist2WayNdaContract needs only
	 * the company and the licence type.
	 */
	ContractIpLicensesDTO getExist3or4WayNdaContract(String companyName, String partyCompanies, String licenceType);

	List<ImsCompaniesLicense> getActiveNdaByCompany(String customerName, String licenseType);

	ContractIpLicensesDTO getExist2WayNdaContract(String companyName, String licenceType);

	List<String> getNdaContractCompanies();

	/**
	 * today and expDate are long values marking the window that pre-expiry contracts are drawn
	 * from.
	 */
	List<NewContractRequestDTO> getPreExpireContractsList(long today, long expDate);

	boolean updateIpLicense(String userName, ContractIpLicensesDTO contractIpDto,
			ImsCompaniesIpLicense ipLicense);

	void deleteContract(Integer contractId);

	/**
	 * Returns the entity list for a company and licence type, unlike the DTO lookups above.
	 */
	List<ImsCompaniesLicense> getActiveAndApprovedCompanyElaContracts(String companyName, String licenceType);
}
