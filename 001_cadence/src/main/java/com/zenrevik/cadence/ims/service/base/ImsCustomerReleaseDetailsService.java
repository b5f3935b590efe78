/*
 * Contract for customer release records. It approves and rejects releases, and lists them by
 * approval stage: BD approved, CM approved, CM rejected and auto-pending. It delinks releases and
 * tracks delink progress, and it reports download history and chart data. It also walks a
 * customer's available IPs level by level. List methods filter by company, customer, product, node
 * and project paths, and a flavor id.
 */
package com.zenrevik.cadence.ims.service.base;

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

import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsCustomerReleaseDetailsService {
	

	/**
	 * Checks a release details id, while the next method checks the linked IP release id.
	 */
	Boolean existsById(int releaseDetailsId);
	 
	Boolean existsByImsIpReleaseDetailsIpReleaseId(int releaseId) ;

	/**
	 * Approve and reject both take the acting ImsUsers, the entity and a reason string.
	 */
	void approveRelease(ImsUsers imsUsers, ImsCustomerReleaseDetails imsCustomerReleaseDetails, String approveReason);

	void rejectRelease(ImsUsers imsUsers, ImsCustomerReleaseDetails imsCustomerReleaseDetails, String reason);

	List<NotificationListDTO> getBDApprovedReleases(long loginDate);

	ImsCustomerReleaseDetails getDetailsById(Integer releaseDetailsId);

	/**
	 * Paged variant with Optional company and customer filters. The overload further down takes
	 * plain strings and returns a list.
	 */
	Page<BdApprovedReleasesDTO> getBdApprovedRelList(Optional<String> company, Optional<String> cusName,
			String prodPath, String nodePath, String projPath, Integer flavourId, Pageable pageable);

	List<String> getApprovedCustomerList(Integer prodId, Integer nodeId, Integer projId, Integer flavorId,
			String company);

	List<String> getApprovedCompanyList(Integer prodId, Integer nodeId, Integer projId, Integer flavorId);

	List<NotificationListDTO> getDownloadNotification(Integer userId, long loginDate);

	/**
	 * Three boolean flags select partner releases, auto refresh and CM pending releases. The
	 * implementation decides which viewType values it accepts.
	 */
	List<BdApprovedReleasesDTO> getBdApprovedList(String company, String customerName, boolean isPartnerRelease, boolean isAutoRefresh, boolean isCmPendingReleases,
			String productPath, String nodePath, String projectPath, Integer flavorId, String viewType);
	
	Page<BdApprovedReleasesDTO> getCMRejectedRelList(String company, String customerName, boolean isPartnerRelease,
			String productPath, String nodePath, String projectPath, Integer flavorId,
		 String viewType, Pageable pageable);

	/**
	 * Unlike getCMRejectedRelList, the partner flag here is a boxed Boolean and a delinkFlag is
	 * added, so callers may pass null for either.
	 */
	Page<BdApprovedReleasesDTO> getCMApprovedRelList(String company, String customerName, String productPath,
			String nodePath, String projectPath, Integer flavorId, Boolean isPartnerRelease,
			  String viewType, Boolean delinkFlag, Pageable pageable);

	/**
	 * No-argument overload that returns CM approved releases as a list, with no caller filters or
	 * paging.
	 */
	List<BdApprovedReleasesDTO> getCMApprovedRelList();

	List<BdApprovedReleasesDTO> getBdApprovedRelList(String company, String cusName,
			String prodPath, String nodePath, String projPath, Integer flavourId);

	List<BdApprovedReleasesDTO> getCusReleases(Integer customerId, String reqSeqId, String productType,  String nodeType, String projectType, Integer flavorId);

	GraphsDTO getAllIPReleasesDetails(Date startDate, Date endDate);

	GraphsDTO getIPReleasesCompaniesCount(Date startDate, Date endDate);

	/**
	 * The date is a boxed Long, so null is a possible input.
	 */
	List<IprDownloadsDetailsDTO> getIprDownloadHistory(Long date);

	ImsCustomerReleaseDetails save(ImsCustomerReleaseDetails releaseDetails);

	List<BdApprovedReleasesDTO> getAllAutoPendingReleases(String companyName, String customerName, String productPath,
			String nodePath, String projectPath, Integer flavorId, String viewType);

	/**
	 * Saves a release notification entity and returns the stored instance.
	 */
	ImsCustomerReleaseNotifications saveNotification(ImsCustomerReleaseNotifications custNotify);

	List<BdApprovedReleasesDTO> getAutoDelinkReleasesList(long date);

	List<String> getRelNotificationCompanies();

	Page<CustomerReleasesDTO> getRelNotificationDetails(String company, Pageable pageable);

	List<BdApprovedReleasesDTO> getReleasesDelinkList(String company, String customerName, String productPath,
			String nodePath, String projectPath, Integer flavorId, String viewType, boolean delinkFlag);

	/**
	 * fromDate and toDate are longs marking a date window; callers must match the unit the
	 * implementation uses.
	 */
	List<CustomerReleasesDTO> getPreExpireReleases(long fromDate, long toDate);

	/**
	 * The following lookups take lists of release ids or customer release ids and return the
	 * matching delink candidates or delinked releases.
	 */
	List<CustomerReleasesDTO> getCustomerDisabledReleasesByIps(List<Integer> releaseIds);

	List<BdApprovedReleasesDTO> getDelinkReleasesCustomers(List<Integer> releaseIds);

	List<BdApprovedReleasesDTO> getDelinkReleasesCustomersByCrs(List<Integer> crdIds);

	List<CustomerReleasesDTO> getCustomerDelinkedReleases(List<Integer> crdIds);

	/**
	 * The status flag decides which delink-pending releases fall inside the window.
	 */
	List<CustomerReleasesDTO> getCustomerDelinkPendingReleases(long fromDate, long toDate, boolean status);
	
	/**
	 * Takes the acting user, the ids, an internal and an external reason, and a status flag.
	 * delinkReleasesProgressStatusUpdate takes just the ids and the flag.
	 */
	void delinkReleasesReStatusUpdate(ImsUsers imsUsers, List<Integer> ids, String reason, String externalReason, boolean status);

	void delinkReleasesProgressStatusUpdate(List<Integer> ids, boolean status);

	List<CustomerReleasesDTO> getCustomerDelinkPendingIpReleases(long fromDate, long toDate, String cmApprovedState);

	/**
	 * Combines release ids with user names and returns Integer ids.
	 */
	List<Integer> getDelinkReleasesByCustomers(List<Integer> releaseIds, List<String> userNames);

	/**
	 * The eight methods from here narrow a customer's IPs step by step. Most take the earlier
	 * selections (product path, node path, project path, flavor id, tarball, PDK, version) and
	 * return the choices for the next level. All eight take isArchive and a boxed isActive that
	 * may be null.
	 */
	List<ProductsDTO> getCustomerIpProducts(String userName, boolean isArchive, Boolean isActive);

	List<ProductsMappingDTO> getCustomerNodes(String userName, String productPath, boolean isArchive, Boolean isActive);

	List<ProductsMappingDTO> getCustomerProjects(String userName, String productPath, String nodePath, boolean isArchive, Boolean isActive);

	/**
	 * Unlike its neighbours, this takes nodeType and projectType rather than the product, node and
	 * project paths.
	 */
	List<IpFlavorsDTO> getCustomerFlavors(String userName, String nodeType, String projectType, boolean isArchive, Boolean isActive);

	List<String> getCustomerIpTarballs(String userName, String productPath, String nodePath, String projectPath, Integer flavorId,
			boolean isArchive, Boolean isActive);
	
	List<String> getCustomerIpPdks(String userName, String productPath, String nodePath, String projectPath, Integer flavorId,
			String tarballName, boolean isArchive, Boolean isActive);

	List<String> getCustomerIpVersions(String userName, String productPath, String nodePath, String projectPath, Integer flavorId,
			String pdk, String tarballName, boolean isArchive, Boolean isActive);
	
	List<String> getCustomerIpStatusList(String userName, String productPath, String nodePath, String projectPath, Integer flavorId,
			String pdk, String tarballName, String ipVersion, boolean isArchive, Boolean isActive);

	/**
	 * Takes customer release ids and returns their history details as DTOs.
	 */
	List<BdApprovedReleasesDTO> getHistoryRelDetails(List<Integer> custRelIds);

}
