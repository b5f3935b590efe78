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
	

	Boolean existsById(int releaseId);
	 
	Boolean existsByImsIpReleaseDetailsIpReleaseId(int ipId) ;

	void approveRelease(ImsUsers customer, ImsCustomerReleaseDetails ipReleaseDetails, String accessType);

	void rejectRelease(ImsUsers customer, ImsCustomerReleaseDetails ipReleaseDetails, String accessType);

	List<NotificationListDTO> getBDApprovedReleases(long fromDate);

	ImsCustomerReleaseDetails getDetailsById(Integer customerReleaseId);

	Page<BdApprovedReleasesDTO> getBdApprovedRelList(Optional<String> companyList, Optional<String> products,
			String version, String tarBallName, String releaseType, Integer customerId, Pageable paging);

	List<String> getApprovedCustomerList(Integer companyId, Integer productId, Integer versionId, Integer tarballName,
			String releaseType);

	List<String> getApprovedCompanyList(Integer customerId, Integer productId, Integer versionId, Integer tarballName);

	List<NotificationListDTO> getDownloadNotification(Integer customerId, long fromDate);

	List<BdApprovedReleasesDTO> getBdApprovedList(String company, String productName, boolean isPublic, boolean isInternal, boolean isfalse,
			String semanticName, String tarBallName, String releaseType, Integer customerId, String noLaOrTrialM);
	
	Page<BdApprovedReleasesDTO> getCMRejectedRelList(String company, String productName, boolean isPublic,
			String semanticName, String tarBallName, String releaseType, Integer customerId,
		 String status, Pageable paging);

	Page<BdApprovedReleasesDTO> getCMApprovedRelList(String company, String productName, String semanticName,
			String tarBallName, String releaseType, Integer customerId, Boolean isPublic,
			  String status, Boolean isAutoRelease, Pageable paging);

	List<BdApprovedReleasesDTO> getCMApprovedRelList();

	List<BdApprovedReleasesDTO> getBdApprovedRelList(String companyList, String products,
			String version, String tarBallName, String releaseType, Integer customerId);

	List<BdApprovedReleasesDTO> getCusReleases(Integer customerId, String company, String product,  String product_version, String pdk_name, Integer id);

	GraphsDTO getAllIPReleasesDetails(Date stDate, Date edDate);

	GraphsDTO getIPReleasesCompaniesCount(Date stDate, Date edDate);

	List<IprDownloadsDetailsDTO> getIprDownloadHistory(Long releaseId);

	ImsCustomerReleaseDetails save(ImsCustomerReleaseDetails customerReleaseDetails);

	List<BdApprovedReleasesDTO> getAllAutoPendingReleases(String company, String product_name, String product_version,
			String pdk_name, String releaseType, Integer id, String assignee);

	ImsCustomerReleaseNotifications saveNotification(ImsCustomerReleaseNotifications relNotify);

	List<BdApprovedReleasesDTO> getAutoDelinkReleasesList(long currentDate);

	List<String> getRelNotificationCompanies();

	Page<CustomerReleasesDTO> getRelNotificationDetails(String companyName, Pageable paging);

	List<BdApprovedReleasesDTO> getReleasesDelinkList(String company, String productName, String semanticName,
			String tarBallName, String releaseType, Integer customerId, String assignee, boolean isPublic);

	List<CustomerReleasesDTO> getPreExpireReleases(long fromDate, long toDate);

	List<CustomerReleasesDTO> getCustomerDisabledReleasesByIps(List<Integer> ipIds);

	List<BdApprovedReleasesDTO> getDelinkReleasesCustomers(List<Integer> releaseNotificationList);

	List<BdApprovedReleasesDTO> getDelinkReleasesCustomersByCrs(List<Integer> releaseNotificationList);

	List<CustomerReleasesDTO> getCustomerDelinkedReleases(List<Integer> delinkReleases);

	List<CustomerReleasesDTO> getCustomerDelinkPendingReleases(long fromDate, long toDate, boolean isDelinkClicked);
	
	void delinkReleasesReStatusUpdate(ImsUsers imsUser, List<Integer> list, String status, String remarks, boolean isCM);

	void delinkReleasesProgressStatusUpdate(List<Integer> customerUpdatedReleases, boolean isDelink);

	List<CustomerReleasesDTO> getCustomerDelinkPendingIpReleases(long fromDate, long toDate, String ipName);

	List<Integer> getDelinkReleasesByCustomers(List<Integer> customerIds, List<String> ipNames);

	List<ProductsDTO> getCustomerIpProducts(String cName, boolean isAutoRelease, Boolean isPublic);

	List<ProductsMappingDTO> getCustomerNodes(String cName, String prodcutName, boolean isAutoRelease, Boolean isPublic);

	List<ProductsMappingDTO> getCustomerProjects(String cName, String prodcutName, String version, boolean isAutoRelease, Boolean isPublic);

	List<IpFlavorsDTO> getCustomerFlavors(String cName, String prodcutName, String BuildName, boolean isAutoRelease, Boolean isPublic);

	List<String> getCustomerIpTarballs(String cName, String prodcutName, String flavorName, String buildName, Integer projectId,
			boolean isAutoRelease, Boolean isPublic);
	
	List<String> getCustomerIpPdks(String cName, String prodcutName, String flavorName, String buildName, Integer projectId,
			String tarballName, boolean isAutoRelease, Boolean isPublic);

	List<String> getCustomerIpVersions(String cName, String prodcutName, String flavorName, String buildName, Integer projectId,
			String tarballName, String PdkName, boolean isAutoRelease, Boolean isPublic);
	
	List<String> getCustomerIpStatusList(String cName, String prodcutName, String flavorName, String buildName, Integer projectId,
			String tarballName, String PdkName, String version, boolean isAutoRelease, Boolean isPublic);

	List<BdApprovedReleasesDTO> getHistoryRelDetails(List<Integer> cRelList);

}
