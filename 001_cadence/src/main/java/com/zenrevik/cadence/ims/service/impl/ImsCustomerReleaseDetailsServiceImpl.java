/*
 * Spring service that manages customer release detail records. It approves or rejects a release,
 * or schedules its delink, by changing the entity and saving it; every other method hands its
 * filter arguments straight to a repository query and returns the list, page or count. Most calls
 * go to the release details repository, and a few use the IP config, IP products or release
 * notification repositories. The class is @Transactional, so each public call runs in one
 * transaction, and a load-modify-saveAll sequence commits as one unit. The two graph methods run
 * one query per product or per company and gather the results into a map on a GraphsDTO.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.dto.GraphsDTO;
import com.zenrevik.cadence.ims.dto.IpFlavorsDTO;
import com.zenrevik.cadence.ims.dto.IprDownloadsDetailsDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseNotifications;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCustomerReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerReleaseNotificationsRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersIpConfigRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProductsRepository;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsCustomerReleaseDetailsServiceImpl implements ImsCustomerReleaseDetailsService {

	/**
	 * Repository for release detail records, called by most methods below.
	 */
	@Autowired
	ImsCustomerReleaseDetailsRepository imsCustomerReleaseDetailsRepository;

	/**
	 * Used only by getApprovedCustomerList and getApprovedCompanyList.
	 */
	@Autowired
	ImsCustomersIpConfigRepository ipLicenseRepo;

	@Autowired
	ImsUsersService imsUsersService;

	/**
	 * Supplies the product names that getAllIPReleasesDetails loops over, one release query per
	 * name.
	 */
	@Autowired
	ImsIpProductsRepository imsIpProductsRepository;

	@Autowired
	ImsCustomersRepository imsCustomersRepository;
	
	/**
	 * Provides the current time in millis that getApprovedCustomerList passes to its query.
	 */
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	
	/**
	 * Backs saveNotification, getRelNotificationCompanies and getRelNotificationDetails.
	 */
	@Autowired
	private ImsCustomerReleaseNotificationsRepository customerReleaseNotifyRepository;

	/**
	 * The lookup is by crdId, the release detail key that getDetailsById also uses.
	 */
	@Override
	public Boolean existsById(int releaseDetailsId) {
		return imsCustomerReleaseDetailsRepository.existsByCrdId(releaseDetailsId);
	}

	@Override
	public Boolean existsByImsIpReleaseDetailsIpReleaseId(int releaseId) {
		return imsCustomerReleaseDetailsRepository.existsByImsIpReleaseDetailsIpReleaseId(releaseId);
	}

	/**
	 * Sets the approved state and clears the rejected flag, so a release rejected earlier ends up
	 * approved and not rejected. It records the reason, the acting user and the update time, and
	 * stores a disable date ten minutes ahead. Only then does it save the entity.
	 */
	@Override
	public void approveRelease(ImsUsers imsUsers, ImsCustomerReleaseDetails imsCustomerReleaseDetails,
			String approveReason) {
		imsCustomerReleaseDetails.setIsApproved(true);
		imsCustomerReleaseDetails.setDateUpdated(new Date().getTime());
		imsCustomerReleaseDetails.setIsRejected(false);
		imsCustomerReleaseDetails.setReason(approveReason);
		imsCustomerReleaseDetails.setUpdatedCm(imsUsers);
		// for delink
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.MINUTE, 10);
		imsCustomerReleaseDetails.setDisableDate(cal.getTime().getTime());
		imsCustomerReleaseDetails.setIsReleaseDelink(false);
        imsCustomerReleaseDetailsRepository.save(imsCustomerReleaseDetails);
	}
	
	/**
	 * Only the rejected flag, reason, user and update time change. isApproved and the disable date
	 * keep whatever values the record already had.
	 */
	@Override
	public void rejectRelease(ImsUsers imsUsers, ImsCustomerReleaseDetails imsCustomerReleaseDetails, String reason) {
		imsCustomerReleaseDetails.setIsRejected(true);
		imsCustomerReleaseDetails.setReason(reason);
		imsCustomerReleaseDetails.setUpdatedCm(imsUsers);
		imsCustomerReleaseDetails.setDateUpdated(new Date().getTime());
		imsCustomerReleaseDetailsRepository.save(imsCustomerReleaseDetails);
	}

	@Override
	public List<NotificationListDTO> getBDApprovedReleases(long loginDate) {
		return imsCustomerReleaseDetailsRepository.getBdApprovedReleaseList();
	}

	@Override
	public ImsCustomerReleaseDetails getDetailsById(Integer releaseDetailsId) {
	    return imsCustomerReleaseDetailsRepository.findByCrdId(releaseDetailsId);
	}

	/**
	 * An empty Optional is turned into null before the call, so the query gets null for a company
	 * or customer filter that was not given.
	 */
	@Override
	public Page<BdApprovedReleasesDTO> getBdApprovedRelList(Optional<String> company, Optional<String> cusName,
			String prodPath, String nodePath, String projPath, Integer flavourId, Pageable pageable) {
		return imsCustomerReleaseDetailsRepository.getBdApprovedRelList(company.isPresent() ? company.get() : null,
																	cusName.isPresent() ? cusName.get() : null,
																	prodPath,
																	nodePath,
																	projPath,
																	flavourId,
																	pageable);
	}

	@Override
	public List<String> getApprovedCustomerList(Integer prodId, Integer nodeId, Integer projId, Integer flavorId,
			String company) {
		// The current time from imsGeneralUtils goes in as the last argument.
		// getApprovedCompanyList below passes no time.
		return ipLicenseRepo.getCustomerList(prodId, nodeId, projId, flavorId, company, imsGeneralUtils.getDateMillis());
	}

	@Override
	public List<String> getApprovedCompanyList(Integer prodId, Integer nodeId, Integer projId, Integer flavorId) {
		return ipLicenseRepo.getCustomerCompanyList(prodId, nodeId, projId, flavorId);
	}

	/**
	 * Returns exactly three entries in a fixed order: approved, disabled, archived. Each count
	 * from the repository is narrowed to int with intValue(). A null count would throw a
	 * NullPointerException here.
	 */
	@Override
	public List<NotificationListDTO> getDownloadNotification(Integer userId, long loginDate) {
		List<NotificationListDTO> notificationList = new ArrayList<>();
		notificationList.add(new NotificationListDTO("Approved Releases",
				imsCustomerReleaseDetailsRepository.getCustomerApprovedReleaseList(userId, loginDate).intValue()));
		notificationList.add(new NotificationListDTO("Disabled Releases",
				imsCustomerReleaseDetailsRepository.getCustomerDisabledReleaseList(userId, loginDate).intValue()));
		notificationList.add(new NotificationListDTO("Archived Releases",
				imsCustomerReleaseDetailsRepository.getCustomerArchivedReleaseList(userId, loginDate).intValue()));
		return notificationList;
	}

	@Override
	public List<BdApprovedReleasesDTO> getBdApprovedList(String company, String customerName,
														 boolean isPartnerRelease, boolean isAutoRefresh,
														 boolean isCmPendingReleases, String productPath,
														 String nodePath, String projectPath, Integer flavorId,
														 String viewType) {

		return imsCustomerReleaseDetailsRepository.getBdApprovedList(company, customerName, isPartnerRelease,
				isAutoRefresh, isCmPendingReleases, productPath, nodePath, projectPath, flavorId, viewType);
	}

	@Override
	public Page<BdApprovedReleasesDTO> getCMRejectedRelList(String company, String customerName,
													   boolean isPartnerRelease, String productPath,
													   String nodePath, String projectPath, Integer flavorId,
													   String viewType, Pageable pageable) {

		return imsCustomerReleaseDetailsRepository.getCMRejectedReleaseList(company, customerName, isPartnerRelease,
				productPath, nodePath, projectPath, flavorId, viewType, pageable);
	}

	/**
	 * Paged variant. The no-argument overload below returns the whole list with no filters.
	 */
	@Override
	public Page<BdApprovedReleasesDTO> getCMApprovedRelList(String company, String customerName,
														   String productPath, String nodePath,
														   String projectPath, Integer flavorId,
														   Boolean isPartnerRelease, String viewType, Boolean delinkFlag,
														   Pageable pageable) {

		return imsCustomerReleaseDetailsRepository.getCMApprovedReleaseList(company, customerName,	productPath,
				nodePath, projectPath, flavorId, isPartnerRelease, viewType, delinkFlag, pageable);
	}

	@Override
	public List<BdApprovedReleasesDTO> getCMApprovedRelList() {
		return imsCustomerReleaseDetailsRepository.getCMApprovedReleaseList();
	}

	/**
	 * Unpaged overload of the Optional-based method above. It takes plain strings, which go to the
	 * query as they are, null included.
	 */
	@Override
	public List<BdApprovedReleasesDTO> getBdApprovedRelList(String company, String cusName, String prodPath,
			String nodePath, String projPath, Integer flavourId) {
		return imsCustomerReleaseDetailsRepository.getBdApprovedReleases(company,cusName, prodPath, nodePath, projPath, flavourId);
	}

	/**
	 * Prints every filter argument to standard output before the query runs.
	 */
	@Override
	public List<BdApprovedReleasesDTO> getCusReleases(Integer customerId, String reqSeqId, String productType,
			String nodeType, String projectType, Integer flavorId) {
		System.out.println("  "+customerId+"  "+reqSeqId+"  "+productType+"  "+nodeType+"  "+projectType+"  "+flavorId);
		return imsCustomerReleaseDetailsRepository.getReleaseDetails(customerId,reqSeqId,productType,nodeType,projectType,flavorId);
	}

	@Override
	public GraphsDTO getAllIPReleasesDetails(Date startDate, Date endDate) {
		GraphsDTO graphDto=new GraphsDTO();
		HashMap<String, List<BdApprovedReleasesDTO>> queryList=new HashMap<>();
		// One release query per product name. A name that appears twice is queried twice, and the
		// second result replaces the first in the map.
		for(String product:imsIpProductsRepository.ImsIpProducts()) {
			List<BdApprovedReleasesDTO> releases=imsCustomerReleaseDetailsRepository.getAllIPReleasesDetails(startDate,endDate,product);
			// Products with no releases in the range get no key. With products A and B where only
			// A has releases, the map holds A alone.
			if(!releases.isEmpty()) { 
				queryList.put(product, releases);
			}
		}
		graphDto.setReleasesList(queryList);
		return graphDto;
	}

	@Override
	public GraphsDTO getIPReleasesCompaniesCount(Date startDate, Date endDate) {
		GraphsDTO graphDto=new GraphsDTO();
		HashMap<String, List<BdApprovedReleasesDTO>> queryList=new HashMap<>();
		// Unlike the product graph, every company gets a key, even one whose count list is empty.
		for(String company:imsCustomerReleaseDetailsRepository.getAllCompanies()) {
			queryList.put(company,imsCustomerReleaseDetailsRepository.getIPReleasesCompaniesCount(startDate,endDate,company));
		}
		graphDto.setReleasesList(queryList);
		return graphDto;
	}

	@Override
	public ImsCustomerReleaseDetails save(ImsCustomerReleaseDetails releaseDetails) {
		return imsCustomerReleaseDetailsRepository.save(releaseDetails);
	}

	@Override
	public List<IprDownloadsDetailsDTO> getIprDownloadHistory(Long date) {
		return imsCustomerReleaseDetailsRepository.getUnDownloadeIPRs(date);
	}

	@Override
	public List<BdApprovedReleasesDTO> getAllAutoPendingReleases(String companyName, String customerName,
																 String productPath, String nodePath, String projectPath,
																 Integer flavorId, String viewType) {
        // Filters are passed in the same order the method receives them.
        return imsCustomerReleaseDetailsRepository.getAllAutoPendingReleases(companyName, customerName, productPath,
				nodePath, projectPath, flavorId, viewType);
	}

	@Override
	public ImsCustomerReleaseNotifications saveNotification(ImsCustomerReleaseNotifications custNotify) {
		return customerReleaseNotifyRepository.save(custNotify);
	}

	@Override
	public List<String> getRelNotificationCompanies() {
		return customerReleaseNotifyRepository.getReleaseCompanyList();
	}

	@Override
	public Page<CustomerReleasesDTO> getRelNotificationDetails(String company, Pageable pageable) {
		return customerReleaseNotifyRepository.getRelNotificationDetails(company, pageable);
	}

	@Override
	public List<BdApprovedReleasesDTO> getAutoDelinkReleasesList(long date) {
		return imsCustomerReleaseDetailsRepository.getAutoDelinkReleasesList(date);
	}

	@Override
	public List<BdApprovedReleasesDTO> getReleasesDelinkList(String company, String customerName,
															 String productPath, String nodePath,
															 String projectPath, Integer flavorId,
															 String viewType, boolean delinkFlag) {
		// delinkFlag is forwarded as a primitive, so this query always gets a definite true or
		// false.
		return imsCustomerReleaseDetailsRepository.getReleaseDelinkList(company, customerName, productPath,
				nodePath, projectPath, flavorId, viewType, delinkFlag);
	}

	@Override
	public List<CustomerReleasesDTO> getPreExpireReleases(long fromDate, long toDate) {
		return imsCustomerReleaseDetailsRepository.getPreExpireReleases(fromDate, toDate);
	}

	@Override
	public List<CustomerReleasesDTO> getCustomerDisabledReleasesByIps(List<Integer> releaseIds) {
		return imsCustomerReleaseDetailsRepository.getCustomerDisabledReleasesByIps(releaseIds);
	}

	@Override
	public List<CustomerReleasesDTO> getCustomerDelinkedReleases(List<Integer> crdIds) {
		return imsCustomerReleaseDetailsRepository.getCustomerDelinkedReleases(crdIds);
	}

	@Override
	public List<CustomerReleasesDTO> getCustomerDelinkPendingIpReleases(long fromDate, long toDate, String cmApprovedState) {
		return imsCustomerReleaseDetailsRepository.getCustomerDelinkPendingIpReleases(fromDate, toDate, cmApprovedState);
	}

	@Override
	public List<CustomerReleasesDTO> getCustomerDelinkPendingReleases(long fromDate, long toDate, boolean status) {
		return imsCustomerReleaseDetailsRepository.getCustomerDelinkPendingReleases(fromDate, toDate, status);
	}

	@Override
	public List<BdApprovedReleasesDTO> getDelinkReleasesCustomers(List<Integer> releaseIds) {
		return imsCustomerReleaseDetailsRepository.getDelinkReleasesCustomers(releaseIds);
	}

	@Override
	public List<BdApprovedReleasesDTO> getDelinkReleasesCustomersByCrs(List<Integer> crdIds) {
		return imsCustomerReleaseDetailsRepository.getDelinkReleasesCustomersByCrs(crdIds);
	}


	/**
	 * Loads the releases for the ids and updates each in place, then writes them all back in one
	 * saveAll. Ids with no matching row are simply not returned by findAllById, so they are
	 * skipped without error.
	 */
	@Override
	public void delinkReleasesReStatusUpdate(ImsUsers imsUsers, List<Integer> ids, String reason,
											 String externalReason, boolean status) {
		Iterable<ImsCustomerReleaseDetails> iterable = imsCustomerReleaseDetailsRepository.findAllById(ids);
		Iterator<ImsCustomerReleaseDetails> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			ImsCustomerReleaseDetails release = iterator.next();
			// Every loaded record gets the in-progress value, whether or not a user is given.
			release.setIsDelinkInProgress(status);
			// With a user, the record stores that user's name as disabledBy and its
			// customer-disabled flag is cleared. With no user, both fields keep their old values.
			if(imsUsers != null) {
				release.setDisabledBy(imsUsers.getUserName());
				release.setIsCustomerDisabled(false);
			}
			// An empty or null external reason leaves the stored external reason unchanged.
			if(StringUtils.isNotEmpty(externalReason)) {
				release.setExternalReason(externalReason);
			}
			// A new Calendar is built for each record, so each disable date uses the time that
			// record was processed.
			Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
			// A non-empty reason both replaces the stored reason and sets the shorter delay. At
			// 10:00, a call with a reason stores 10:02; one without a reason keeps the old reason
			// and stores 10:04.
			if(StringUtils.isNotEmpty(reason)) {
				release.setReason(reason);
				cal.add(Calendar.MINUTE, 2);
			} else {
				cal.add(Calendar.MINUTE, 4);
			}
			release.setDisableDate(cal.getTimeInMillis());
		}
        // Saves the same iterable that findAllById returned, so the changes made inside the loop
        // are what gets persisted.
        imsCustomerReleaseDetailsRepository.saveAll(iterable);

	}

	/**
	 * Changes only the delink-in-progress flag of each loaded record. Reasons, users and dates
	 * stay as they are.
	 */
	@Override
	public void delinkReleasesProgressStatusUpdate(List<Integer> ids, boolean status) {
		Iterable<ImsCustomerReleaseDetails> iterable = imsCustomerReleaseDetailsRepository.findAllById(ids);
		Iterator<ImsCustomerReleaseDetails> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			ImsCustomerReleaseDetails release = iterator.next();
			release.setIsDelinkInProgress(status);
		}
		imsCustomerReleaseDetailsRepository.saveAll(iterable);
		
	}

	@Override
	public List<Integer> getDelinkReleasesByCustomers(List<Integer> releaseIds, List<String> userNames) {
		return imsCustomerReleaseDetailsRepository.getDelinkReleasesByCustomers(releaseIds, userNames);
	}

	@Override
	public List<ProductsDTO> getCustomerIpProducts(String userName, boolean isArchive, Boolean isActive) {
		return imsCustomerReleaseDetailsRepository.getCustomerIpProducts(userName, isArchive, isActive);
	}

	@Override
	public List<ProductsMappingDTO> getCustomerNodes(String userName, String productPath, boolean isArchive,
			Boolean isActive) {
		return imsCustomerReleaseDetailsRepository.getCustomerNodes(userName, productPath, isArchive, isActive);
	}

	@Override
	public List<ProductsMappingDTO> getCustomerProjects(String userName, String productPath, String nodePath,
			boolean isArchive, Boolean isActive) {
		return imsCustomerReleaseDetailsRepository.getCustomerProjects(userName, productPath, nodePath, isArchive, isActive);
	}

	@Override
	public List<IpFlavorsDTO> getCustomerFlavors(String userName, String nodeType, String projectType, boolean isArchive,
			Boolean isActive) {
		return imsCustomerReleaseDetailsRepository.getCustomerFlavors(userName, nodeType, projectType, isArchive, isActive);
	}

	@Override
	public List<String> getCustomerIpTarballs(String userName, String productPath, String nodePath, String projectPath,
			Integer flavorId, boolean isArchive, Boolean isActive) {
		return imsCustomerReleaseDetailsRepository.getCustomerIpTarballs(userName, productPath, nodePath, projectPath, flavorId, isArchive, isActive);
	}

	@Override
	public List<String> getCustomerIpPdks(String userName, String productPath, String nodePath, String projectPath,
			Integer flavorId, String tarballName, boolean isArchive, Boolean isActive) {
		return imsCustomerReleaseDetailsRepository.getCustomerIpPdks(userName, productPath, nodePath, projectPath, flavorId, tarballName, isArchive, isActive);
	}

	@Override
	public List<String> getCustomerIpVersions(String userName, String productPath, String nodePath, String projectPath,
			Integer flavorId, String pdk, String tarballName, boolean isArchive, Boolean isActive) {
		// Delegates to the repository method getCustomerIpVerions with the PDK and tarball
		// selections.
		return imsCustomerReleaseDetailsRepository.getCustomerIpVerions(userName, productPath, nodePath, projectPath, flavorId, pdk, tarballName, isArchive, isActive);
	}

	@Override
	public List<String> getCustomerIpStatusList(String userName, String productPath, String nodePath,
			String projectPath, Integer flavorId, String pdk, String tarballName, String ipVersion, boolean isArchive,
			Boolean isActive) {
		// ipVersion is the last filter added in the chain and narrows the status list.
		return imsCustomerReleaseDetailsRepository.getCustomerIpStatusList(userName, productPath, nodePath, projectPath, flavorId, pdk, tarballName, ipVersion, isArchive, isActive);
	}

	@Override
	public List<BdApprovedReleasesDTO> getHistoryRelDetails(List<Integer> custRelIds) {
		return imsCustomerReleaseDetailsRepository.getHistoryRelDetails(custRelIds);
	}
	
}
