/*
 * Builds the notification tabs shown to a user after login, and a separate list of auto-refreshed
 * IP releases. notificationList looks up the customer profile and last-login record, then runs one
 * independent block per role name. Each block asks a service for items since that cutoff and
 * appends a LoginNotificationDTO holding a title, an optional count and an optional item list.
 * autoRefreshNotificationList needs no user and turns release rows into one titled entry. The
 * class holds no state of its own beyond injected services.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.constants.Constants;
import com.zenrevik.cadence.ims.dto.CustomerLoginDTO;
import com.zenrevik.cadence.ims.dto.IpAutoRefreshReleasesDTO;
import com.zenrevik.cadence.ims.dto.LoginNotificationDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.model.ImsActivityHistory;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.CustomerService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsCustomerQueriesService;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersNdaRequestService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.SupportService;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class NotificationService {

	@Autowired
	private ImsCustomerQueriesService imsCustomerQueriesService;
	
	@Autowired
	private ImsContractLicenseService imsContractLicenseService;
	
	@Autowired
	private CustomerService customerService;
	
	@Autowired
	private ActivityService activityService;
	
	@Autowired
	private ImsIpReleaseDetailsService imsIpReleaseDetailsService;
	
	@Autowired
	private ImsCustomerReleaseDetailsService custReleaseService; 
	
	@Autowired
	private ImsCustomersService imsCustomersService;

	@Autowired
	private ImsIpRequestService imsIpRequestService;
	
	@Autowired
	private ImsCustomersNdaRequestService imsCustNdaRequestService;
	
	@Autowired
	private SupportService suportService;
	
	@Autowired
	private IMSJiraUtils imsJiraUtils;
	
	@Autowired
	private DatasheetService datasheetService;
	
	@Autowired
	private LoginService loginService;
	
	
	public List<LoginNotificationDTO> notificationList(Integer userId, String userName, String jiraPassword, String roleName, String userStatus, boolean isCustomer,
			String userType) throws UnsupportedEncodingException {     
		// customerDTO is dereferenced directly in the customer branches, so it must be non-null
		// for those roles.
		CustomerLoginDTO customerDTO = loginService.getCustomerInfo(userName);	
		// A null actHistory means no recorded login; every later query then falls back to the
		// current epoch milliseconds as its cutoff.
		ImsActivityHistory actHistory = activityService.getLastLoginDate(userId, isCustomer);
		List<LoginNotificationDTO> notificationDtoList = new ArrayList<>();
		// This value is replaced by whichever role block assigns notificationList; it is never
		// added to the result on its own.
		List<NotificationListDTO> notificationList = customerService.getCustomerLastLogin(userId,isCustomer);
		List<NotificationListDTO> releasesNotificationList = new ArrayList<>();
		Integer notificationListSize = 0;
		Long notificationListSizeInLong = null;

		/**
		 *  Customer
		 */
		if(roleName.equals("customer") || roleName.equals("Registered Customer") || roleName.equals("NDA Signed Customer")) {
			if (customerDTO.getCatalogView().contains("IP")) {
				notificationList = imsIpRequestService.getRequestList(userId, actHistory != null ? actHistory.getLastLoginDate(): new Date().getTime());
				if(!notificationList.isEmpty()) {
					notificationListSize = notificationList.size();
					notificationListSizeInLong = notificationListSize.longValue();
					notificationDtoList.add(new LoginNotificationDTO("My IP Requests", notificationListSizeInLong, notificationList));
				}else if(customerDTO.getStatus().equals(UserStatus.APPROVED)) {
					notificationDtoList.add(new LoginNotificationDTO("My IP Requests", null, null));
				}				
			}
			if (customerDTO.getCatalogView().contains("IC")) {

				notificationList = datasheetService.getIcDocsNotifications(userId, actHistory != null ? actHistory.getLastLoginDate():new Date().getTime());
				if(!notificationList.isEmpty()) {

					notificationListSize = notificationList.size();
					notificationListSizeInLong = notificationListSize.longValue();
					notificationDtoList.add(new LoginNotificationDTO("My ASSP Documents", notificationListSizeInLong, notificationList));

				}else {

					// Unlike the IP tab, the ASSP documents tab is always added for IC catalog
					// views, empty or not.
					notificationDtoList.add(new LoginNotificationDTO("My ASSP Documents", null, null));
				}	
			}
		}
		/**
		 * LT team
		 */
		if(roleName.equals(Constants.CSS_ROLE_LT_TEAM)) {
			notificationList = imsContractLicenseService.getAllCustomerNDARequests(actHistory!=null?actHistory.getLastLoginDate():new Date().getTime());

			if(!notificationList.isEmpty()) {

				// The LT, GF and cm blocks pass null as the count even when the list has items, so
				// callers cannot read a size from these entries.
				notificationDtoList.add(new LoginNotificationDTO("Pending Customer Contracts", null, notificationList));

			}else {

				notificationDtoList.add(new LoginNotificationDTO("Pending Customer Contracts", null, null));
			}
			notificationList = imsContractLicenseService.getAllCustomerLARequests(actHistory!=null ? actHistory.getLastLoginDate():new Date().getTime());

			if(!notificationList.isEmpty()) {

				notificationDtoList.add(new LoginNotificationDTO("Pending Customer LA Contracts", null, notificationList));

			}else {

				notificationDtoList.add(new LoginNotificationDTO("Pending Customer LA Contracts", null, null));
			}
		}
		
		/**
		 * GF
		 */
		if (roleName.equals(Constants.CSS_ROLE_GF_TEAM)) {
			notificationList = imsIpRequestService.getGFRequestList(actHistory != null ? actHistory.getLastLoginDate() : new Date().getTime());
			if(!notificationList.isEmpty()) {
	
				notificationDtoList.add(new LoginNotificationDTO("IP Requests", null, notificationList));
	
			}else {
	
				notificationDtoList.add(new LoginNotificationDTO("IP Requests", null, null));
			}
	
		}
			
		/**
		 * BD
		 */
		if(roleName.equals("bd") || roleName.equals("bd")) {

			notificationList = imsIpRequestService.getBDRequestList(actHistory != null ? actHistory.getLastLoginDate() : new Date().getTime());
			if(!notificationList.isEmpty()) {

				notificationListSize = notificationList.size();
				notificationListSizeInLong = notificationListSize.longValue();
				// For "bd" the tab order is IP Requests, Pending Users, Pending Customer
				// Contracts, then IP Releases from the later block.
				notificationDtoList.add(new LoginNotificationDTO("IP Requests", notificationListSizeInLong, notificationList));

			}else {

				notificationDtoList.add(new LoginNotificationDTO("IP Requests", null, null));
			}
			
			/**
			 * Pending users
			 */
			notificationList = imsCustomersService.getPendingUserslist();
			if(!notificationList.isEmpty()) {

				notificationListSize = notificationList.size();
				notificationListSizeInLong = notificationListSize.longValue();
				notificationDtoList.add(new LoginNotificationDTO("Pending Users", notificationListSizeInLong, notificationList));

			}else {

				notificationDtoList.add(new LoginNotificationDTO("Pending Users", null, null));
			}
			
			// a fresh list, so the pending users tab keeps its entries
			notificationList = new ArrayList<>();

			notificationList.addAll(imsContractLicenseService.getAllPendingLARequest(actHistory!=null ? actHistory.getLastLoginDate():new Date().getTime()));
			
			// LinkedHashMap keeps summaries in first-seen order; for example rows A(2), B(1), A(3)
			// merge into A(5), B(1).
			Map<String, NotificationListDTO> summaryMap = new LinkedHashMap<>();

			for (NotificationListDTO dto : notificationList) {
				String summary = dto.getSummary();

				if (summaryMap.containsKey(summary)) {
					// If the summary already exists, update the count
					NotificationListDTO existingDto = summaryMap.get(summary);
					// The first DTO seen for a summary is mutated in place to accumulate the
					// counts; later duplicates are dropped.
					existingDto.setCount(existingDto.getCount() + dto.getCount());
				} else {
					// If the summary is not present in the map, add it
					summaryMap.put(summary, dto);
				}
			}

			// The values are copied into a new list, so the tab does not share storage with
			// notificationList.
			List<NotificationListDTO> mergedNotificationList = new ArrayList<>(summaryMap.values());
			if(!mergedNotificationList.isEmpty()) {

				notificationDtoList.add(new LoginNotificationDTO("Pending Customer Contracts", null, mergedNotificationList));

			}else {

				notificationDtoList.add(new LoginNotificationDTO("Pending Customer Contracts", null, null));
			}
			
			// Only the working list is emptied; mergedNotificationList and the DTOs it holds stay
			// intact in the result.
			notificationList.clear();
		}


		if(roleName.equals("bd") ||
				roleName.equals("bd") ||
				roleName.equals("re")) {
			// A separate variable is used here so the "IP Releases" entry never shares a list
			// reference with an earlier tab.
			releasesNotificationList = imsIpReleaseDetailsService.getTop2IpReleases(actHistory !=null ? actHistory.getLastLoginDate():new Date().getTime()); 		
			if(!releasesNotificationList.isEmpty()) {
				notificationListSize = releasesNotificationList.size();
				notificationListSizeInLong = notificationListSize.longValue();
				notificationDtoList.add(new LoginNotificationDTO("IP Releases", notificationListSizeInLong, releasesNotificationList));
			}else
				notificationDtoList.add(new LoginNotificationDTO("IP Releases", null, null));
		}
		
		
		/**
		 * BD approved releases
		 */
		if (roleName.equals("cm")) {
			notificationList = custReleaseService.getBDApprovedReleases(actHistory !=null ? actHistory.getLastLoginDate() : new Date().getTime());
			if(!notificationList.isEmpty()) {

				notificationDtoList.add(new LoginNotificationDTO("IP Releases", null, notificationList));

			}else {

				notificationDtoList.add(new LoginNotificationDTO("IP Releases", null, null));
			}
			
 		}
		
		if (roleName.equals("bd") || 
				   roleName.equals("bd") ||
				   roleName.equals("ic") ||
				   roleName.equals("customer") || roleName.equals("Registered Customer")
				   || roleName.equals("NDA Signed Customer")
				   ) {
			
			/**
			 * Customer, Downloads
			 */
			if(roleName.equals("customer")) {
							
				if (customerDTO.getCatalogView().contains("IP")) {
					notificationList = custReleaseService.getDownloadNotification(userId, actHistory != null ? actHistory.getLastLoginDate():new Date().getTime());
					Long size =0L;
					// The per-row counts are summed; rows with counts 2 and 3 give a "My
					// Downloads" total of 5.
					for (NotificationListDTO list: notificationList) { size +=	list.getCount(); }
					// Only the total is sent; the list is null, and the tab is added even when the
					// total is 0.
					notificationDtoList.add(new LoginNotificationDTO("My Downloads", size, null));
				}				
			}			
		}
		
		return notificationDtoList;
	}

	
	/**
	 * Returns at most one entry, "Auto Refresh Releases", with the release count and one row per
	 * release; it does not depend on the user or a last-login date.
	 */
	public List<LoginNotificationDTO> autoRefreshNotificationList(){

		List<LoginNotificationDTO> notificationDtoList = new ArrayList<>();
		List<IpAutoRefreshReleasesDTO> autoRefreshNotificationList = new ArrayList<>();
		Integer notificationListSize = 0;
		Long notificationListSizeInLong = null;

		// All six filter arguments are passed as null, so the result depends on how the service
		// treats absent filters.
		autoRefreshNotificationList = imsIpReleaseDetailsService.getAutoRefreshReleaseUpdatesList(null, null, null, null, null, null);

		if(!autoRefreshNotificationList.isEmpty()) {

			List<NotificationListDTO> autoRefreshList  = new ArrayList<>();
			for (IpAutoRefreshReleasesDTO autoRefreshRelease : autoRefreshNotificationList) {
				// Each label joins node, project, flavor, view type and release type with
				// underscores, for example "n7_p_f_v_r", with an empty third field and the
				// creation date.
				autoRefreshList.add(new NotificationListDTO(autoRefreshRelease.getIpReleaseId(), autoRefreshRelease.getNodeName() + "_" + autoRefreshRelease.getProjectName() + "_" + autoRefreshRelease.getFlavorName() + "_" +autoRefreshRelease.getViewType()+ "_" + autoRefreshRelease.getReleaseType(), "" , autoRefreshRelease.getDateCreated()));
			}

			notificationListSize = autoRefreshList.size();
			notificationListSizeInLong = notificationListSize.longValue();
			notificationDtoList.add(new LoginNotificationDTO("Auto Refresh Releases", notificationListSizeInLong, autoRefreshList));

		}
		// When there are no updates the list is empty; unlike notificationList, no placeholder
		// entry is added.
		return notificationDtoList;

	}
}
