/*
 * Declares spreadsheet import and export. The import methods take a MultipartFile and return
 * parsed DTOs or strings. The export methods take a caller-owned OutputStream and return a boolean
 * outcome, except two that return a String. The stream sits last in most export signatures but
 * first in several, so arguments must be matched by type and name. Filters arrive as Optional
 * values, boxed or primitive flags, plain strings, and Date or Long bounds, depending on the
 * method.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.CustomerGroupsDTO;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.dto.CustomersDTO;
import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.dto.NewReleaseDTO;
import com.zenrevik.cadence.ims.dto.UsersConflictDto;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;
import com.zenrevik.cadence.ims.enums.QueryState;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.enums.UserStatus;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.web.multipart.MultipartFile;

public interface XlSheetService {

	/**
	 * Import methods declare IOException, as do the two exports that also take an attachment.
	 */
	List<NewReleaseDTO> getReleasesFromFromExcelFile(MultipartFile file) throws IOException;

	/**
	 * Optional parameters mark filters the caller may leave empty. Exports that take plain Strings
	 * instead leave the meaning of an absent filter to convention.
	 */
	boolean getCustomersList(Optional<String> company, Optional<String> userNameOrEmail,
			Optional<String> country, Optional<UserStatus> status, OutputStream out);

	/**
	 * Takes an already-built List of CustomersDTO instead of filter arguments, so selecting the
	 * rows happens before this call.
	 */
	boolean getAllCustomerDetailsToXL(OutputStream out, List<CustomersDTO> customerDetails);

	/**
	 * Returns a String rather than a boolean and also takes a MultipartFile. The caller supplies
	 * both Date values, startDate and endDate.
	 */
	String getRequestedIpList(String company, RequestState status, OutputStream out, Date startDate, Date endDate, MultipartFile attachment) throws IOException;

	String getPendingRequestedIpList(String company, RequestState reqState, String customerName, OutputStream out, MultipartFile attachment) throws IOException;

	boolean getCustomerQueries(Optional<String> company, Optional<QueryState> status, OutputStream out,
			Date startDate, Date endDate, String assignee);

	boolean getCustomerNdaRequests(Optional<String> company, Optional<NDARequestInternalStatus> status,
			OutputStream out);

	boolean getCustomerReleases(OutputStream out);

	boolean getBDApprovedReleases(Optional<String> company, 
			Optional<String> cusName, String prodPath, String nodePath, String projPath, Integer flavourId, OutputStream out);

	boolean getEnabledDatasheets(Optional<String> company, Optional<String> cusUserName, OutputStream out);

	/**
	 * Takes a Spring Data Page, which holds one page's content together with paging totals, rather
	 * than a full list.
	 */
	boolean getLicensesToXL(OutputStream out, Page<GroupIpLicenseDTO> groupIpLicenseDTO);

	/**
	 * Has the widest filter set. Integer isStandardRelease and Boolean allReleases are boxed and
	 * so may be null. getAllDisabledReleases, by contrast, takes the standard-release flag as a
	 * primitive boolean that cannot be null.
	 */
	boolean getAllReleases(OutputStream out, String productPath, String nodePath, String projectPath, Integer flavourId, String tarballName, String ipVersion, String ipPdk,
			String viewType, String ipStatus, Integer isStandardRelease, Boolean allReleases,String cmIpStatus,Date archivedDate);

	boolean getCustomerLatestReleases(OutputStream out, String productPath, String nodePath, String projectPath, Integer flavourId, String tarballName, String ipVersion,
			String ipPdk, String viewType, String ipStatus, Integer customerId);

	public UsersConflictDto getValidCustomers(MultipartFile attachment) throws IOException;

	List<CustomerReleasesDTO> getCustomerReleasesFromExel(MultipartFile attachment)  throws IOException;

	boolean getAllAutoRefreshPendingReleases(String company, String customerName, String productPath, String nodePath, String projectPath,
			Integer flavorId, String viewType, OutputStream out);

	boolean getAllDisabledReleases(String productPath, String nodePath, String projectPath, Integer flavorId, String tarballName, String ipVersion, String ipPdk,
			String viewType, boolean isStandardRelease, OutputStream out);

	boolean getAllCMApprovedReleaseList(String company, String customerName, String productPath, String nodePath, String projectPath,
			Integer flavorId, Boolean isPartnerRelease, String viewType, OutputStream out);

	boolean getRejectedReleaseList(String company, String customerName, boolean isPartnerRelease, String productPath, String nodePath,
			String projectPath, Integer flavorId, String viewType, OutputStream out);

	/**
	 * Three primitive boolean flags sit side by side, so swapping two of them at a call site still
	 * compiles.
	 */
	boolean getAllCMPendingReleasesList(String company, String customerName, boolean isPartnerRelease, boolean isAutoRefresh, boolean isCmPendingReleases,
			String productPath, String nodePath, String projectPath, Integer flavorId, String viewType, OutputStream out);
	
	boolean getAllPartnerReleases(String companyName, String customerName, String productPath, String nodePath, 
			String projectPath, Integer flavorId, String viewType, OutputStream out);

	/**
	 * Declares IOException even though it returns a boolean and takes no attachment.
	 */
	boolean getRequestedContracts(String company, String licenseType, String status, String country, OutputStream out) throws IOException;

	boolean getFoundaryPendingReleases(OutputStream out);

	boolean getAllDocuments(Integer docTypeId, Integer productId, Integer nodeId, Integer projectId, Integer flavourId, String pdkVersion, 
			String relVersion, Boolean publishedStatus, Boolean rejectStatus, String userRole, OutputStream out);
	
	boolean getAllMemCustomerDetailsToXL(OutputStream out, List<CustomerGroupsDTO> customerDetails);

	/**
	 * The date bounds arrive as Long values rather than Date. The isActive Boolean may be null,
	 * but isArchive is a primitive and always has a value.
	 */
	boolean getCustomerIpDownloadList(String userName, String prodPath, String nodePath, String projPath,
			Integer flavourId, String tarballName, String ipVersion, String ipPdk, String ipStatus, Long fromDate, Long toDate,
			Boolean isActive, boolean isArchive, OutputStream out);

	boolean exportCustomersDisabledReleases(String userName, String companyName, String productPath, String nodePath, String projectPath,
			Integer flavorId, String viewType, OutputStream out);

	/**
	 * Reads strings from an uploaded file and declares IOException, like the other import methods.
	 */
	List<String> getArchiveReleasesFromlFile(MultipartFile file) throws IOException;

	/**
	 * Integer flavourId is boxed and may be null. As in most exports, the caller's OutputStream
	 * comes last.
	 */
	boolean getRelinkDelinkHistory(String company, String cusName, String prodPath, String nodePath, String projPath,
		Integer flavourId, OutputStream out);

}
