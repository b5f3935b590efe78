package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.util.List;

public interface ImsContractLicenseService {   
	List<NotificationListDTO> getAllCustomerNDARequests(long fromDate);

	List<NotificationListDTO> getAllCustomerLARequests(long fromDate);

	List<NotificationListDTO> getAllPendingLARequest(long customerId);

	ImsCompaniesLicense saveContractRequest(ImsCompaniesLicense contractRequest);

	List<NewContractRequestDTO> getCompanyNdaDetails(Integer pageNo, String role, String assignee, Long fromDate);

	List<NewContractRequestDTO> getCompanyLicenseDetails(Integer pageNo, String role, String assignee);
	
	List<ContractIpLicensesDTO>	getCompanyIpLicense(Integer cIpContractId);

	boolean existByCotractId(Integer contractId);

	boolean existByContractSeqId(String contractSeqId);
	
	ImsCompaniesLicense findByContractId(Integer contractId);

	ImsCompaniesLicense findById(Integer nContractId);

	ImsCompaniesLicense updateContractDetails(ImsUsers imsUser, ImsCompaniesLicense imsCompaniesLicense);

	ImsCompaniesLicense getCompanyContractRequest(String ndaSeqId, String contractType);

	ContractIpLicensesDTO getContractDetails(String contractSeqId, String contractexpdate, String ndalicensetype,
			String status, String assignee);

	ContractIpLicensesDTO getContractDetailsWithDate(String contractSeqId, String contractexpdate, String ndalicensetype,
			String status, String assignee);

	boolean updateLicense(String contractSeqId, NewContractRequestDTO licenseDetails, ImsCompaniesLicense exisingNdaDetails);

	ContractIpLicensesDTO getExist3or4WayNdaContract(String contractSeqId, String contractType, String companyName);

	List<ImsCompaniesLicense> getActiveNdaByCompany(String company, String contractType);

	ContractIpLicensesDTO getExist2WayNdaContract(String contractSeqId, String contractType);

	List<String> getNdaContractCompanies();

	List<NewContractRequestDTO> getPreExpireContractsList(long fromDate, long toDate);

	boolean updateIpLicense(String ipSeqId, ContractIpLicensesDTO licenseDetails,
			ImsCompaniesIpLicense exisingIpLicenseDetails);

	void deleteContract(Integer contractId);

	List<ImsCompaniesLicense> getActiveAndApprovedCompanyElaContracts(String contractSeqId, String company);
}
