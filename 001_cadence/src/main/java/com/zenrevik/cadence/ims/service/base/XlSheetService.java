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

/**
 * Export methods write to the OutputStream passed in and report through a boolean. Import methods
 * take a MultipartFile and declare IOException.
 */
public interface XlSheetService {

	List<NewReleaseDTO> getReleasesFromFromExcelFile(MultipartFile file) throws IOException;

	/**
	 * Each filter is an Optional, so pass Optional.empty() rather than null for an absent filter.
	 */
	boolean getCustomersList(Optional<String> customerEmail, Optional<String> customerName,
			Optional<String> companyName, Optional<UserStatus> status, OutputStream out);

	boolean getAllCustomerDetailsToXL(OutputStream out, List<CustomersDTO> csv);

	/**
	 * Returns a String instead of a boolean and also takes a MultipartFile. The dates here are
	 * java.util.Date.
	 */
	String getRequestedIpList(String string, RequestState requestState, OutputStream out, Date fromDate, Date toDate, MultipartFile file) throws IOException;

	String getPendingRequestedIpList(String customerName, RequestState requestState, String licenseStatus, OutputStream out, MultipartFile file) throws IOException;

	boolean getCustomerQueries(Optional<String> customerName, Optional<QueryState> queryState, OutputStream out,
			Date fromDate, Date toDate, String forUser);

	boolean getCustomerNdaRequests(Optional<String> customerName, Optional<NDARequestInternalStatus> status,
			OutputStream out);

	boolean getCustomerReleases(OutputStream out);

	/**
	 * customerName and releaseName are Optional, but approvedBy, receivedBy and dateType are plain
	 * Strings that may be null.
	 */
	boolean getBDApprovedReleases(Optional<String> customerName, 
			Optional<String> releaseName, String approvedBy, String receivedBy, String dateType, Integer entityCount, OutputStream out);

	boolean getEnabledDatasheets(Optional<String> customerName, Optional<String> ipName, OutputStream out);

	boolean getLicensesToXL(OutputStream out, Page<GroupIpLicenseDTO> content);

	/**
	 * All dates are Strings and entityCount sits between fromDate and toDate. Transposed String
	 * arguments compile silently.
	 */
	boolean getAllReleases(OutputStream out, String ipName, String releaseName, String fromDate, Integer entityCount, String toDate, String category, String ipType,
			String sortBy, String sortOrder, Integer pageSize, Boolean iscommcialRel,String isLatest,Date date);

	/**
	 * Same leading order as getAllReleases, but without the trailing commercial, latest and date
	 * arguments.
	 */
	boolean getCustomerLatestReleases(OutputStream out, String ipName, String releaseName, String fromDate, Integer entityCount, String toDate, String category,
			String ipType, String sortBy, String sortOrder, Integer pageSize);

	public UsersConflictDto getValidCustomers(MultipartFile file) throws IOException;

	List<CustomerReleasesDTO> getCustomerReleasesFromExel(MultipartFile file)  throws IOException;

	boolean getAllAutoRefreshPendingReleases(String ipName, String customerName, String sortBy, String fromDate, String toDateOfTheRelease,
			Integer entityCount, String type, OutputStream outputStream);

	/**
	 * pageSize is a String while entityCount is an Integer. active is a primitive and cannot be
	 * null.
	 */
	boolean getAllDisabledReleases(String searchParam, String search, String pageSize, Integer entityCount, String fromDate, String toDate, String privateRelease,
			String sortBy, boolean active, OutputStream outputStream);

	/**
	 * isLatest is a boxed Boolean here but a primitive boolean in getRejectedReleaseList.
	 */
	boolean getAllCMApprovedReleaseList(String sortBy, String searchCriteria, String searchParam, String fromDate, String pageSize,
			Integer entityCount, Boolean isLatest, String toDate, OutputStream out);

	boolean getRejectedReleaseList(String searchParam, String search, boolean isLatest, String pageSize, String fromDate,
			String toDate, Integer entityCount, String criteria, OutputStream outputStream);

	/**
	 * Three adjacent primitive booleans can be swapped without any compile error.
	 */
	boolean getAllCMPendingReleasesList(String criteria, String search, boolean addCriteria, boolean dateCriteria, boolean active,
			String sortBy, String searchParam, String fromDate, Integer entityCount, String toDate, OutputStream outputStream);
	
	boolean getAllPartnerReleases(String criteria, String ipName, String releaseName, String ipType, 
			String roleType, Integer entityCount, String sortBy, OutputStream out);

	boolean getRequestedContracts(String customerName, String ipName, String releaseName, String status, OutputStream out) throws IOException;

	boolean getFoundaryPendingReleases(OutputStream out);

	boolean getAllDocuments(Integer ipId, Integer releaseId, Integer customerId, Integer entityCount, Integer pageSize, String searchParam, 
			String searchValue, Boolean active, Boolean isCommercial, String criteria, OutputStream out);
	
	boolean getAllMemCustomerDetailsToXL(OutputStream out, List<CustomerGroupsDTO> csv);

	/**
	 * fromDate and toDate are Long here, unlike the String dates in the other exports.
	 */
	boolean getCustomerIpDownloadList(String customerName, String ipName, String releaseName, String ipType,
			Integer entityCount, String viewType, String category, String sortBy, String sortOrder, Long fromDate, Long toDate,
			Boolean isLatest, boolean active, OutputStream out);

	boolean exportCustomersDisabledReleases(String ipName, String customerName, String sortBy, String fromDate, String toDateOfTheRelease,
			Integer entityCount, String type, OutputStream outputStream);

	List<String> getArchiveReleasesFromlFile(MultipartFile releasesFile) throws IOException;

	boolean getRelinkDelinkHistory(String ipName, String customerName, String sortBy, String fromDate, String toDateOfTheRelease,
		Integer entityCount, OutputStream outputStream);

}
