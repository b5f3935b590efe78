/*
 * Manages company contract licenses: it reads them through ImsContractLicensesRepository, converts
 * NDA entities into NewContractRequestDTO rows, and applies updates that also log an activity
 * through ActivityService. Many lookups pass the current time from IMSGeneralUtils.getDateMillis
 * to the repository. The update methods expect the caller to have loaded the entity already. They
 * overwrite its fields, record the acting user found through ImsUsersRepository, log the activity
 * and save the entity, all within the class-level transaction.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsContractIpLicenseRepository;
import com.zenrevik.cadence.ims.repos.ImsContractLicensesRepository;
import com.zenrevik.cadence.ims.repos.ImsUsersRepository;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsContractLicenseServiceImpl implements ImsContractLicenseService {

	@Autowired
	private ImsContractLicensesRepository licenseRequestRepo;

	@Autowired
	private ActivityService activityService;

	@Autowired
	private ImsUsersRepository imsUsersRepo;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;

	@Autowired
	private ImsContractIpLicenseRepository contractIpLicenseRepository;
	
	@Override
	public List<NewContractRequestDTO> getCompanyNdaDetails(Integer companyId, String status, String country, Long endDate) {
		
		// The order of the result follows the iteration order of the returned set.
		Set<ImsCompaniesLicense> allNdas= licenseRequestRepo.getAllCompanyNdaDetails(companyId, status, country, endDate);
		List<NewContractRequestDTO> result= new ArrayList<>();
		
		for(ImsCompaniesLicense license : allNdas) {
			
			NewContractRequestDTO dto= new NewContractRequestDTO();
			dto.setContractNumber(license.getContractId());
			dto.setContractSeqId(license.getContractSeqId());
			dto.setNdaType(license.getNdaType());
			// Entity dates are long millisecond values; each one is wrapped in a java.util.Date
			// for the DTO.
			dto.setContStartDate(new Date(license.getContractStartDate()));
			dto.setContEndDate(new Date(license.getContractExpDate()));
			// Joins the customer name of every contract mapping with ", ", so mappings for "A" and
			// "B" give "A, B"; a contract with no mappings gets an empty string.
			dto.setParties(license.getContractMappings().stream().map(x -> x.getCustomerNameMapping().getCustomerName()).collect(Collectors.joining(", ")));
			// initiatedBy and country both come from the contract's own customer-name mapping, not
			// from the parties list.
			dto.setInitiatedBy(license.getImsCustomerNameMapping().getCustomerName());
			dto.setStatus(license.getStatus());
			dto.setContractName(license.getContractName());
			dto.setContractOwner(license.getContractOwner());
			dto.setPurposeOfNda(license.getPurposeOfNda());
			dto.setDateCreated(new Date(license.getDateCreated()));
			dto.setDateUpdated(new Date(license.getDateUpdated()));
			dto.setParentSeqId(license.getParentSeqId());
			dto.setIsActive(license.getIsActive());
			// actionPerformedUser is the creator's user name, so every contract here must have a
			// creator or this dereference throws.
			dto.setActionPerformedUser(license.getContractCreatedBy().getUserName());
			dto.setDateCreated(new Date(license.getDateCreated()));
			dto.setCountry(license.getImsCustomerNameMapping().getCountry().getCountryName());
			result.add(dto);
		}
		
		return result;
	}

	@Override
	public List<NewContractRequestDTO> getCompanyLicenseDetails(Integer companyId, String status, String licenceType) {
		return licenseRequestRepo.getCompanyLicenseDetails(companyId, status, licenceType);
	}

	@Override
	public List<ContractIpLicensesDTO> getCompanyIpLicense(Integer contractId) {
		return licenseRequestRepo.getCompanyIPLicenseDetails(contractId);
	}

	@Override
	public List<NotificationListDTO> getAllCustomerNDARequests(long loginDate) {
		return licenseRequestRepo.getAllCustomerNDARequestList();
	}

	@Override
	public List<NotificationListDTO> getAllCustomerLARequests(long loginDate) {
		return licenseRequestRepo.getAllCustomerLARequestList();
	}

	@Override
	public List<NotificationListDTO> getAllPendingLARequest(long loginDate) {
		return licenseRequestRepo.getAllPendingLARequestList();
	}

	@Override
	public ImsCompaniesLicense saveContractRequest(ImsCompaniesLicense contractRequest) {
		return licenseRequestRepo.save(contractRequest);
	}

	@Override
	public boolean existByCotractId(Integer contractId) {
		return licenseRequestRepo.existsByContractId(contractId);
	}

	@Override
	public ImsCompaniesLicense findByContractId(Integer contractId) {
		return licenseRequestRepo.findByContractId(contractId);
	}

	@Override
	public boolean existByContractSeqId(String contractSeqId) {
		return licenseRequestRepo.existsByContractSeqId(contractSeqId);
	}

	@Override
	public ImsCompaniesLicense findById(Integer contractId) {
		// Returns null instead of an empty Optional when no contract has this id.
		return licenseRequestRepo.findById(contractId).orElse(null);
	}

	@Override
	public ImsCompaniesLicense getCompanyContractRequest(String companyName, String licenceType) {

		List<ImsCompaniesLicense> contractsList = licenseRequestRepo.getCompanyContractRequest(companyName, licenceType,
				imsGeneralUtils.getDateMillis());
		// Only the first of possibly several matching contracts is returned; an empty list yields
		// null.
		if (!contractsList.isEmpty()) {
			return contractsList.get(0);
		}
		return null;
	}

	@Override
	public ContractIpLicensesDTO getContractDetails(String companyName, String licenseType, String productType, String nodeType, String projectType) {
		return licenseRequestRepo.getContractDetails(companyName, licenseType, productType, nodeType, projectType,
				imsGeneralUtils.getDateMillis());
	}

	@Override
	public ContractIpLicensesDTO getContractDetailsWithDate(String companyName, String licenseType, String productType, String nodeType, String projectType) {
		return licenseRequestRepo.getContractDetailsWithDate(companyName, licenseType, productType, nodeType, projectType,
				imsGeneralUtils.getDateMillis());
	}

	@Override
	public ContractIpLicensesDTO getExist3or4WayNdaContract(String companyName, String partyCompanies, String licenceType) {
		return licenseRequestRepo.getExist3or4WayNdaContract(companyName, partyCompanies, licenceType, imsGeneralUtils.getDateMillis());
	}
	
	@Override
	public ContractIpLicensesDTO getExist2WayNdaContract(String companyName, String licenceType) {
		// Fixes the NDA type to "2-Way", unlike getExist3or4WayNdaContract, which matches on the
		// given party companies instead.
		return licenseRequestRepo.getExist2WayNdaContract(companyName, licenceType, "2-Way", imsGeneralUtils.getDateMillis());
	}

	@Override
	public boolean updateLicense(String userName, NewContractRequestDTO contractDto, ImsCompaniesLicense customerIpLicense) {

		// A null license means there is nothing to update; the method returns false without
		// touching the repository or the activity log.
		if (customerIpLicense != null) {
			ImsUsers imsUser = imsUsersRepo.findByUserName(userName);

			// The DTO's start and end dates must be non-null; they are stored as epoch
			// milliseconds, and dateUpdated takes the current time.
			customerIpLicense.setContractStartDate(contractDto.getContractStartDate().getTime());
			customerIpLicense.setContractExpDate(contractDto.getContractEndDate().getTime());
			customerIpLicense.setDateUpdated(new Date().getTime());
			customerIpLicense.setContractUpdatedBy(imsUser);

			// The activity is built from the entity after it has been modified, together with the
			// DTO's update reason, under the label "Change ELA". It is saved before the license
			// itself.
			activityService.saveActivity(imsDatabaseUtils.insertContractActivities(userName, customerIpLicense, contractDto.getContractUpdateReason(), "Change ELA"));

			licenseRequestRepo.save(customerIpLicense);
			return true;
		}
		return false;
	}

	@Override
	public List<ImsCompaniesLicense> getActiveNdaByCompany(String customerName, String licenseType) {
		List<ImsCompaniesLicense> activeNdas= licenseRequestRepo.getActiveNdaByCompany(customerName, licenseType, imsGeneralUtils.getDateMillis());
		// Appends the 2-way NDA results to the list from the first query, so the result holds both
		// groups; nothing removes a contract that appears in both. Each query gets its own
		// getDateMillis call.
		activeNdas.addAll(licenseRequestRepo.getActive2WayNdaByCompany(customerName, licenseType, imsGeneralUtils.getDateMillis()));
		return activeNdas;
	}

	@Override
	public List<String> getNdaContractCompanies() {
		return licenseRequestRepo.getNdaContractCompanies();
	}

	@Override
	public ImsCompaniesLicense updateContractDetails(ImsUsers imsUser, ImsCompaniesLicense contractRequest) {

		// Logs a "DISABLE_CONTRACT_ID" activity with an empty reason before saving; the entity's
		// changes are whatever the caller has already applied.
		activityService.saveActivity(imsDatabaseUtils.insertContractActivities(imsUser.getUserName(), contractRequest,
				"", "DISABLE_CONTRACT_ID"));
		
		return licenseRequestRepo.save(contractRequest);
	}

	@Override
	public List<NewContractRequestDTO> getPreExpireContractsList(long today, long expDate) {
		return licenseRequestRepo.getPreExpireContractsList(today, expDate);
	}

	@Override
	public boolean updateIpLicense(String userName, ContractIpLicensesDTO contractIpDto, ImsCompaniesIpLicense ipLicense) {
		
		if (ipLicense != null) {
			
			// The old end date and reason are captured before the setters overwrite them, so the
			// activity below records the previous values rather than the new ones.
			Date previousEndDate= new Date(ipLicense.getLicenseEndDate());
			// Also writes the previous end date into the caller's DTO, which the caller can read
			// after the method returns.
			contractIpDto.setIpPreviousExpDate(ipLicense.getLicenseEndDate());
			
			String previousReason= ipLicense.getReason();
			
			// The user must exist, because getUserId is called on the result without a null check.
			ImsUsers imsUser = imsUsersRepo.findByUserName(userName);

			ipLicense.setLicenseStartDate(contractIpDto.getLicenseStartDate().getTime());
			ipLicense.setLicenseEndDate(contractIpDto.getLicenseEndDate().getTime());
			ipLicense.setDateUpdated(new Date().getTime());
			ipLicense.setUpdatedBy(imsUser.getUserId());
			// The stored reason is taken from the DTO's reject-reason field.
			ipLicense.setReason(contractIpDto.getRejectReason());

			// Unlike updateLicense, this method saves the entity before logging its activity.
			contractIpLicenseRepository.save(ipLicense);

			// The activity receives only the captured previous end date and reason, wrapped in a
			// new DTO, along with the acting user's id.
			activityService.saveActivity(imsDatabaseUtils.insertContractIpActivity(imsUser.getUserId(), new ContractIpLicensesDTO(previousEndDate, previousReason), "UPDATE_IP_LICENSE"));

			return true;
		}else {
			return false;
		}
	}

	@Override
	public void deleteContract(Integer contractId) {
		licenseRequestRepo.deleteById(contractId);
	}

	@Override
	public List<ImsCompaniesLicense> getActiveAndApprovedCompanyElaContracts(String companyName, String licenceType) {
		return licenseRequestRepo.getActiveAndApprovedCompanyElaContractsList(companyName, licenceType, imsGeneralUtils.getDateMillis());
	}
	
}
