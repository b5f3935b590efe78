/*
 * Turns service and repository query results into Excel workbooks for download, and reads uploaded
 * .xlsx sheets back into DTOs. Each export method fetches a list and hands it to a private write
 * method. That method makes a sheet, puts the bold title row at row 0 through addTittle, then
 * writes one row per item from row 1 with the running count in the first column. The workbook is
 * then written to the caller's stream, and true or false reports whether writing worked. The IP
 * request exports can instead save the file under the storage path and return its relative path.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO;
import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.CustomerGroupsDTO;
import com.zenrevik.cadence.ims.dto.CustomerQueryDTO;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.dto.CustomersDTO;
import com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO;
import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpRequestListItemDTO;
import com.zenrevik.cadence.ims.dto.NdaRequestDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.dto.NewReleaseDTO;
import com.zenrevik.cadence.ims.dto.PartnerReleaseDTO;
import com.zenrevik.cadence.ims.dto.ReleaseConflictDTO;
import com.zenrevik.cadence.ims.dto.ReleaseFilePositionDto;
import com.zenrevik.cadence.ims.dto.UsersConflictDto;
import com.zenrevik.cadence.ims.dto.XlUploadRelaseDetailsDto;
import com.zenrevik.cadence.ims.enums.ContractLicenseTypes;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;
import com.zenrevik.cadence.ims.enums.QueryState;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.model.ImsActivityHistory;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsCustomersIpConfig;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.repos.ImsActivityHistoryRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerNdaRequestRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerQueriesRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestFlavorsRepository;
import com.zenrevik.cadence.ims.service.base.ImsContractIpLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsCustomerReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersNdaRequestService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpConfigService;
import com.zenrevik.cadence.ims.service.base.ImsIpReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.ReleaseService;
import com.zenrevik.cadence.ims.service.base.XlSheetService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Apart from the injected collaborators and the title lists, no field is written after
 * construction. Each export builds its own workbook, sheet and date formats inside the call.
 */
@Service
public class XlSheetServiceImpl implements XlSheetService {

	@Autowired
	private ImsCustomersService imsCustomersService;

	@Autowired
	private ImsIpRequestService imsIpRequestService;

	@Autowired
	private ImsContractLicenseService contractRequestService;

	@Autowired
	private ImsCustomersNdaRequestService ndaRequestService;

	@Autowired
	private ImsCustomerQueriesRepository imsCustomerQueriesRepo;

	/**
	 * Answers the IP request queries of getRequestedIpList and of the company branches of
	 * getPendingRequestedIpList. Its range bounds are passed as epoch milliseconds.
	 */
	@Autowired
	private ImsIpRequestFlavorsRepository flavorsRepository;

	@Autowired
	private ImsCustomerNdaRequestRepository ndaRequestRepo;

	/**
	 * Source of the CM approved, BD approved, CM rejected, auto-refresh pending and history
	 * release lists used by the release exports.
	 */
	@Autowired
	ImsCustomerReleaseDetailsService imsCustomerReleaseDetailsService;

	@Autowired
	private DatasheetService datasheetService;

	/**
	 * Supplies IMS_FILE_STORAGE_PATH, the root under which IP request exports are saved when no
	 * output stream is given.
	 */
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Autowired
	private ImsIpConfigService imsIpConfigService;
	
	@Autowired
	private ImsIpReleaseDetailsService releaseDetailsService;

	@Autowired
	private ReleaseService releaseService;

	@Autowired
	private ImsContractIpLicenseService contractIpLicenseService;

	/**
	 * Provides the customer IP download list used by getCustomerIpDownloadList.
	 */
	@Autowired
	private ProductService productServices;
	
	/**
	 * Queried for history entries of the relink and delink activity type.
	 */
	@Autowired
	private ImsActivityHistoryRepository activityRepo;
	
	/**
	 * Used only to turn a history entry's activity info into a CustomerReleasesDTO in
	 * writeRelinkDelinkReleasesToXL.
	 */
	@Autowired
	private IMSJiraUtils imsJiraUtils;

	/**
	 * Sixteen titles, in the order writeCustomersToExcelAndStream writes its cells. Adding or
	 * moving a title needs the same change there, or headers and values drift apart.
	 */
	List<String> customerXlSheetTittles = new ArrayList<>(Arrays.asList("S No", "Full Name", "User Name", "Email ID", "Company", "Title",
			"Phone", "State", "Region", "Country", "User Status", "Customer Role", "Catalog View", "Registered Date",  "Date moved to NDA", "Date moved to Lincensed"));

	/**
	 * Twenty-five titles matching writeipRequestsToExcel cell by cell. With an uploaded template
	 * they go into row 0 of its second sheet.
	 */
	List<String> ipRequestXlSheetTittles = new ArrayList<>(Arrays.asList("sno","IP Request Id", "Full Name", "User Name", "Email ID", "Company",
			"Country", "IP Requested Date", "IP Type", "Technology", "IP", "Created By BD", "Request State",
			"Assigned To", "Committed Date", "Comment First Updated Date", "Assigned Date", "BD approved Date", "BD Rejected Date",
			"Engagement Model", "Technology Evaluation date", "MPW Test Chip Date", "Full Mask Production Tape out date","Other Purpose Date","last updated date"));

	/**
	 * Ten titles for writeNdaContractsToExcel. Its Company Name column is filled from the
	 * request's initiatedBy value, and Contract Type always holds the NDA enum name.
	 */
	List<String> contractNdaSheetTittles = new ArrayList<>(Arrays.asList("S No", "Contract Type", "NDA Type",
			"Company Name", "NDA Parties", "Contract Start Date", "Contract End Date", "Status", "Amendment", "Country"));

	/**
	 * Seventeen titles in the order writeCustomeQueriesToExcelAndStream fills them.
	 */
	List<String> queriesXlSheetTittles = new ArrayList<>(Arrays.asList("sno","Enquiry ID", "Customer Name", "Company Name", "Country",
			"Query Title", "Query Description ", "Query State", "Created Date", "Assigned To", "Committed Date",
			"Customer Email", "First Name", "Last Name", "First Response Date", "Closed Date", "Reopened Date"));

	/**
	 * Eight titles for getLicensesToXL. Approved By is filled from the license's user name.
	 */
	List<String> allLicensesXlSheetTittles = new ArrayList<>(Arrays.asList("S No", "Customer Name", "License Type",
			"Technology", "IP", "Start Date", "End Date", "Approved By"));

	/**
	 * Thirteen titles for writeNdaRequestToXL. Status comes from the request's empStatus.
	 */
	List<String> ndaRequestXlSheetTittles = new ArrayList<>(Arrays.asList("S No", "NDA ID", "User Name", "Company",
			"Status", "Description", " Requested Date", "Last Updated","NDA send to LT date" , "LT Approved date", "LT Rejected date" , "BD approved date" , "BD rejected date"));

	/**
	 * Nineteen titles for writeCusReleasesToXL. There IP Kits is filled from viewType, BD Approved
	 * Date from createdDate and CM Approved Date from releaseDate.
	 */
	List<String> releasesXlSheetTittles = new ArrayList<>(Arrays.asList("S No", "IP Release Id", "User Name", "First Name",
			"Email Id ", "Company", " Country", "IP Type", "Technology", "IP", "IP PDK", "IP Version", "IP Kits",
			"IPR Request Id", "IP Requested Date", "BD Approved Date", "CM Approved Date", "Central DB Status",
			"Reason For Disabling The Release"));

	/**
	 * Twenty-two titles for writeBDReleasesToXL. CM Approved Status and Released As are values
	 * derived in that method, not stored fields.
	 */
	List<String> bdReleasesXlSheetTittles = new ArrayList<>(Arrays.asList("S No", "IP Release Id", "User Name", "First Name",
			"Last Name", "Email Id ", "Company", " Country", "IP Type", "Technology", "IP", "IP PDK", "IP Version",
			"IP Requested Date", "BD Approved Date", "CM Approved Status", "Release Directory", "Customer Directory",  "IPR Request Id", "IP Kits", "Central DB Status", "Released As"));

	/**
	 * Sixteen titles for writeEnabledDatasheetsToExcel. Customer Name holds the user name, IP Type
	 * the product name and Enabled By the assigned user.
	 */
	List<String> enabledDataSeetTittles = new ArrayList<>(Arrays.asList("S No", "Document Type", "Company Name",
			"Customer Name", "Country", "IP Type", "Technology", "IP", "PDK Version", "IP Release Version", "Doc Version",
			"Display Name", "Doc Info", "File Name", "Enabled By", "Released Date"));
	
	/**
	 * writeReleasesToExcelForEmployees copies this list before changing it. Spring beans are
	 * singletons by default, so every request sees the same list.
	 */
	List<String> allReleasesXlSheetTittles = new ArrayList<>(Arrays.asList("S No", "Release Id", "Technology", "IP Name",
			"Product", "IP Kits", "Created By", "Release Version", "PDK Version", "Release Date", "Release Directory","Release Type"));
	
	/**
	 * Eight titles for writeReleasesToExcelForCustomer. Download path is the release's customer
	 * directory and IP Kits its view type.
	 */
	List<String> customerLatestReleasesXlSheetTittles = new ArrayList<>(Arrays.asList("S No", "Release Id", "Technology", "IP", "PDK Version", "Download path", "IP Kits",
			"Release Date"));
	
	/**
	 * Thirteen titles shared by writeDisabledReleases and writeFoundaryPendingReleases, which
	 * write the same cells. Disabled By and Disabled Date come from the release's updated user and
	 * update date.
	 */
	List<String> disabledReleasesXlSheetTitles = new ArrayList<>(Arrays.asList("S No", "Release Id", "Technology", "IP",
			 "PDK Version", "Release Date", "IP Kits", "Created By", "Disabled By", "Disabled Date", "Reason", "Release Directory", "Customer Directory"));
	
	
	/**
	 * Fourteen titles for non-partner exports in writeCMApprovedReleases. The first ten equal the
	 * partner list below, so partner rows can stop after ten cells and still line up.
	 */
	List<String> cmApprovedReleasesXlSheetTitles = new ArrayList<>(Arrays.asList("S No", "Release ID", "Company Name", "Customer Name", "Technology", "IP",
			"IP Kits", "PDK Version", "IP Version", "Approved Date By BD", "Updated By CM", "Released As",  "Approved By BD", "Enabled By"));
	
	
	/**
	 * Ten titles used when isPartnerRelease is true. They match the first ten cells that every CM
	 * approved row gets.
	 */
	List<String> cmApprovedPartnerReleasesXlSheetTitles = new ArrayList<>(Arrays.asList("S No", "Release ID", "Company Name", "Customer Name", "Technology", "IP",
			"IP Kits", "PDK Version", "IP Version", "Approved Date"));
	
	/**
	 * Eight titles used by writeCMPendingReleases when isPartnerRelease is true, whatever
	 * isAutoRefresh is.
	 */
	List<String> cmPendingReleasesXlSheetTitles = new ArrayList<>(Arrays.asList("S No", "Release ID", "Company Name", "Customer Name", "Technology", "IP", "IP Kits",
			"Approved Date"));
	
	/**
	 * Eight titles used by writeCMPendingReleases when only isAutoRefresh is true.
	 */
	List<String> cmAutoRefreshPendingReleasesXlSheetTitles = new ArrayList<>(Arrays.asList("S No", "Release ID", "Company Name", "Customer Name", "Technology", "IP", "IP Kits",
			"BD Approved Date"));
	
	/**
	 * Eleven titles used by writeCMPendingReleases when neither flag is set, so also by
	 * getAllCMPendingReleasesList with both flags false. The last three columns are written only
	 * in that case.
	 */
	List<String> cmRejectedReleasesXlSheetTitles = new ArrayList<>(Arrays.asList("S No", "Release ID", "Company Name", "Customer Name", "Technology", "IP", "IP Kits",
			"Rejected Date", "Reason", "Last Updated By",  "Release Status"));
	
	/**
	 * Ten titles for writePartnerReleases. Approved Date stays blank unless the release status is
	 * one of the three listed there.
	 */
	List<String> partnerReleasesXlSheetTitles = new ArrayList<>(Arrays.asList("S No", "Release Id", "Company Name", "Customer Name", "Technology", "IP", "IP Kits","Approved Date",
			 "Release Status", "Readme FilePath"));
	
	/**
	 * Eleven titles for writeAutoPendingReleases. Moved Date is the release date and Reason for
	 * Pending the refresh pending comments.
	 */
	List<String> pendingReleasesXlSheetTittles = new ArrayList<>(Arrays.asList("S No", "Release Id", "Company Name", "Customer Name", "Technology", "IP", "IP Kits","Moved Date",
			 "Reason for Pending", "Follow Up Date", "Status"));
	
	/**
	 * Nineteen titles for writeDocuments. Publish Status is derived there from the approval flag
	 * and the rejecting user.
	 */
	List<String> documentsXlSheetTittles = new ArrayList<>(Arrays.asList("S No", "Document Id", "Document Type", "Display Name", "File Name",
			 "File Path", "Product Type", "Technology", "IP", "Doc Version", "PDK Version", "IP Release Version", "Doc Info",
			 "Publish Status", "Approved Date", "Approved User", "Rejected Date", "Rejected User", "Reject Reason"));
	
	/**
	 * Eighteen titles for writeElaLaContractsToExcel, in its cell order.
	 */
	List<String> contractLicenseXlSheetTittles = new ArrayList<>(Arrays.asList("S No", "Company Name", "Contract Type","IP Type", "Technology", "IP", 
			"Status", "License Start Date", "License End Date", "Contract Created By", "Contract Created Date", 
			"Contract Start Date", "Contract End Date", "Approve/ Rejected By", "Approve/ Rejected Date", "Reject Reason", "Amendment", "Country"));
	
	/**
	 * Four titles for getAllCustomerDetailsToXL, one per cell it writes.
	 */
	List<String> companyDetailsTitles = new ArrayList<>(Arrays.asList("S No", "Company Name",
			"Assigned BD", "Country"));
	
	/**
	 * Seven titles for getAllMemCustomerDetailsToXL. Its Technology and File Name cells hold fixed
	 * text, and its Release Date cell is blank.
	 */
	List<String> memoryCustDetailsTitles = new ArrayList<>(Arrays.asList("S No", "User Name", "Company Name", "Country", "Technology", "Release Date", "File Name"));
	
	/**
	 * Nine titles for writeCustomerReleasesToXL. The last column shows Disable or Active from the
	 * release's delink flag.
	 */
	List<String> customerReleaseDetailsTitles = new ArrayList<>(Arrays.asList("S No", "Request ID", "Technology", "IP", "PDK Version", "Download path" , "IP Kits",
			"Release Date", "IP aspera status"));
	
	/**
	 * Fifteen titles for writeRelinkReleasesToXL, used by exportCustomersDisabledReleases.
	 */
	List<String> customersDisabledReleases = new ArrayList<>(Arrays.asList("S No", "Release ID", "Company Name", "Customer Name", "Technology", "IP", "IP Kits",
			"PDK Version", "IP Version", "Approved Date By BD/CE", "Updated By CM", "Released As",  "Approved By BD/CE", "Disabled By", "Readme FilePath"));
	
	/**
	 * Thirty titles for writeRelinkDelinkReleasesToXL. The last three columns come from the
	 * history entry and its converted activity info, not from the release.
	 */
	List<String> relinkDelinkReleases = new ArrayList<>(Arrays.asList("S No", "IP Release Id", "User Name", "First Name","Last Name", "Email Id ", "Company", " Country", "IP Type",
			"Technology", "IP", "IP PDK", "IP Version", "IP Requested Date", "BD Approved Date", "CE Approved Date", 
			"CM Approved Status", "Approved By BD", "CM Approved/ Rejected Date", "Release Directory", "Customer Directory", "IPR Request Id", "IP Kits", 
			"Central DB Status", "Reason For Disabling The Release", "Released As", "Is Archived", "Relink/Delink", "Relinked/Delinked By", "Relink/Delink Date"));
	
	/**
	 * Picks one of four repository queries by which filters are set, builds the sheet, and either
	 * streams it or saves it. company counts as set only when non-empty, and status only when
	 * non-null. The three filtered branches read startDate with no null check, so callers must
	 * pass it whenever a company or status is given. Only the unfiltered branch falls back to the
	 * unbounded query.
	 */
	@Override
	public String getRequestedIpList(String company, RequestState status, OutputStream out, Date startDate, Date endDate,
			MultipartFile attachment) throws IOException {
		List<IpRequestListItemDTO> ipRequests;
		// The upper bound is the end date, or now when none is given, plus one day. An endDate at
		// midnight becomes midnight of the next day, so requests made during the end day lie below
		// the bound.
		DateTime nextDay = (new DateTime(endDate != null ? endDate : new Date())).plusDays(1);
		if (status != null && StringUtils.isNotEmpty(company)) {
			ipRequests = flavorsRepository.getIpReqeustsWithState(status, company, null, startDate.getTime(),
					nextDay.getMillis());
		} else if (StringUtils.isNotEmpty(company)) {
			ipRequests = flavorsRepository.getIpReqeustsWithState(company, startDate.getTime(), nextDay.getMillis());
		} else if (status != null) {
			ipRequests = flavorsRepository.getIpReqeustsWithState(status, startDate.getTime(), nextDay.getMillis());
		} else {
			// nextDay is never null here, so the bounded query runs whenever startDate is given.
			if(startDate != null && nextDay != null)
				ipRequests = flavorsRepository.getAllIpRequests(startDate.getTime(), nextDay.getMillis());
			else
				ipRequests = flavorsRepository.getAllIpRequests();
		}

		// A non-null attachment becomes the template whose second sheet receives the rows. Without
		// one, a new .xls workbook is made.
		Workbook workbook = writeipRequestsToExcel(ipRequests, attachment);
		try {
			// When out is null, the workbook is stored as others/<epoch millis>.xls (.xlsx for a
			// non-HSSF workbook) under IMS_FILE_STORAGE_PATH and that relative path is returned.
			// When out is given, the same path string is returned but nothing is stored there.
			String filePath = "others/" + System.currentTimeMillis() + (workbook instanceof HSSFWorkbook ? ".xls" : ".xlsx");
			if (out != null)
				workbook.write(out);
			else {
				File reqFile = new File(imsGeneralUtils.IMS_FILE_STORAGE_PATH + "/" + filePath);
				// mkdirs creates the others directory on first use. If it fails, opening the file
				// stream throws, and the method returns null.
				reqFile.getParentFile().mkdirs();
				try (OutputStream fileOut = new FileOutputStream(reqFile)) {
					workbook.write(fileOut);
				} catch (IOException e) {
					e.printStackTrace();
					// A failed save returns null, which is how callers tell a stored file from a
					// failed one.
					return null;
				}
			}
			return filePath;
		} catch (IOException e) {
			// Reached when writing to the caller's stream fails; the method then returns null
			// instead of the path.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Lists IP requests from the first IP request date up to now, filtered like
	 * getRequestedIpList. It tests for null instead of emptiness, so an empty company string still
	 * takes a company branch. The status-only and unfiltered branches go through
	 * imsIpRequestService rather than the repository, and the unfiltered one has no date bounds.
	 */
	@Override
	public String getPendingRequestedIpList(String company, RequestState reqState, String customerName,
			OutputStream out, MultipartFile attachment) throws IOException {
		// The earliest IP request date is the lower bound for the three filtered branches. They
		// call getTime on it, so it must not be null when a filter is set.
		Date minIprDate = imsIpRequestService.getFirstIprDate();
		// request state or company both
		List<IpRequestListItemDTO> ipRequests;
		if (reqState != null && company != null) {
			ipRequests = flavorsRepository.getIpReqeustsWithState(reqState, company, null, minIprDate.getTime(),
					(new Date()).getTime());
		} else if (company != null) {
			ipRequests = flavorsRepository.getIpReqeustsWithState(company, minIprDate.getTime(),
					(new Date()).getTime());
		} else if (reqState != null) {
			ipRequests = imsIpRequestService.getIpReqeustsWithState(reqState, minIprDate, new Date());
		} else {
			ipRequests = imsIpRequestService.getAllIpRequests();
		}
		Workbook workbook = writeipRequestsToExcel(ipRequests, attachment);
		try {
			// Same naming and storage scheme as getRequestedIpList. The extension follows the
			// workbook type, so an .xlsx template yields an .xlsx file.
			String filePath = "others/" + System.currentTimeMillis() + (workbook instanceof HSSFWorkbook ? ".xls" : ".xlsx");
			if (out != null)
				workbook.write(out);
			else {
				File reqFile = new File(imsGeneralUtils.IMS_FILE_STORAGE_PATH + "/" + filePath);
				reqFile.getParentFile().mkdirs();
				try (OutputStream fileOut = new FileOutputStream(reqFile)) {
					workbook.write(fileOut);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
			return filePath;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Streams either the NDA contracts sheet or the sheet built by writeElaLaContractsToExcel,
	 * depending on licenseType. It returns false only when writing to out throws.
	 */
	@Override
	public boolean getRequestedContracts(String company, String licenseType, String status, String country, OutputStream out)
			throws IOException {

		ImsCustomerNameMapping companyDetails = null;

		Integer nameId = null;

		// For a non-empty company name, the mapping record is looked up to get its nameId, and the
		// result is used with no null check, so the name must exist. With no company, nameId stays
		// null and is passed on as null.
		if (!StringUtils.isEmpty(company)) {
			companyDetails = imsCustomersService.findByCustomerName(company);
			nameId = companyDetails.getNameId();
		}

		Workbook workbook;

		// Only a licenseType equal to the NDA enum name picks the NDA sheet, which is queried by
		// nameId. Every other value, including null or empty, goes to the license sheet, which is
		// queried by the company name string.
		if (!StringUtils.isEmpty(licenseType) && licenseType.equals(ContractLicenseTypes.NDA.toString()))
			workbook = writeNdaContractsToExcel(contractRequestService.getCompanyNdaDetails(nameId, status, country, null));
		else
			workbook = writeElaLaContractsToExcel(
					contractIpLicenseService.getAllLicensesForDownload(company, status, country));

		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}

	}

	/**
	 * Empty optionals for company, user name or email, and country become null filters. status is
	 * unwrapped with get, so it must be present.
	 */
	@Override
	public boolean getCustomersList(Optional<String> company, Optional<String> userNameOrEmail,
			Optional<String> country, Optional<UserStatus> status, OutputStream out) {
		List<CustomerGroupsDTO> customers = imsCustomersService.getCustomersWithStatus(
				company.isPresent() ? company.get() : null, userNameOrEmail.isPresent() ? userNameOrEmail.get() : null,
				country.isPresent() ? country.get() : null, status.get());
		Workbook workbook = writeCustomersToExcelAndStream(customers);
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Writes customer queries in the given date range. startDate is read through getTime, so it
	 * must be given. The upper bound is endDate plus one day, as in getRequestedIpList. An empty
	 * company or status optional becomes a null filter, and assignee is passed through as given.
	 */
	@Override
	public boolean getCustomerQueries(Optional<String> company, Optional<QueryState> status, OutputStream out,
			Date startDate, Date endDate, String assignee) {
		DateTime nextDay = (new DateTime(endDate)).plusDays(1);
		Workbook workbook = writeCustomeQueriesToExcelAndStream(
				imsCustomerQueriesRepo.getQueriesList(company.isPresent() ? company.get() : null,
						status.orElse(null), startDate.getTime(), nextDay.getMillis(), assignee));
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Chooses the NDA request query by which optionals are present. The company-based queries come
	 * from the repository; the status-only and unfiltered ones come from ndaRequestService.
	 */
	@Override
	public boolean getCustomerNdaRequests(Optional<String> company, Optional<NDARequestInternalStatus> status,
			OutputStream out) {
		List<NdaRequestDTO> ndaRequests;
		if (company.isPresent() && status.isPresent()) {
			ndaRequests = ndaRequestRepo.getAllNdaRequests(company.get(), status.get());
		} else if (company.isPresent()) {
			ndaRequests = ndaRequestRepo.getAllNdaRequests(company.get());
		} else if (status.isPresent()) {
			ndaRequests = ndaRequestService.getAllNdaRequests(status.get());
		} else {
			ndaRequests = ndaRequestService.getAllNdaRequests();
		}
		Workbook workbook = writeNdaRequestToXL(ndaRequests);
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Passes both optionals unchanged to datasheetService, which applies the filters.
	 */
	@Override
	public boolean getEnabledDatasheets(Optional<String> company, Optional<String> cusUserName, OutputStream out) {
		List<ImsCustomerDocumentsMappingDTO> datasheets = datasheetService.getcustomersDatasheets(company,
				cusUserName);
		Workbook workbook = writeEnabledDatasheetsToExcel(datasheets);
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Uses the parameterless getCMApprovedRelList, so every row it returns is written and no
	 * filter can be given.
	 */
	@Override
	public boolean getCustomerReleases(OutputStream out) {
		List<BdApprovedReleasesDTO> customersReleases = imsCustomerReleaseDetailsService
				.getCMApprovedRelList();

		Workbook workbook = writeCusReleasesToXL(customersReleases);
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Empty company or customer-name optionals become null. The path and flavour filters are
	 * passed as given.
	 */
	@Override
	public boolean getBDApprovedReleases(Optional<String> company, Optional<String> cusName, String prodPath,
			String nodePath, String projPath, Integer flavourId, OutputStream out) {
		List<BdApprovedReleasesDTO> customersReleases = imsCustomerReleaseDetailsService
				.getBdApprovedRelList(company.isPresent() ? company.get() : null, cusName.isPresent() ? cusName.get() : null,
						prodPath, nodePath, projPath, flavourId);

		Workbook workbook = writeBDReleasesToXL(customersReleases);
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Reads the first sheet of an uploaded .xlsx file, skips its first row as the header, and
	 * collects one XlUploadRelaseDetailsDto per remaining row. A second pass turns each row into
	 * up to three NewReleaseDTOs: one each for the FE, FB and errata path columns that hold a
	 * non-empty path. A row with none of them yields nothing. The result keeps sheet order, and
	 * within a row FE comes before FB before errata.
	 */
	@Override
	public List<NewReleaseDTO> getReleasesFromFromExcelFile(MultipartFile file) throws IOException {
		List<NewReleaseDTO> releasesList = new ArrayList<>();
		try (InputStream inputStream = file.getInputStream();
				XSSFWorkbook workbook = new XSSFWorkbook(inputStream)) {
		XSSFSheet firstSheet = workbook.getSheetAt(0);
		Iterator<Row> iterator = firstSheet.iterator();
		// The first row is the header; a sheet with no rows returns an empty list.
		if (iterator.hasNext()) {
			iterator.next();
		}
		ArrayList<XlUploadRelaseDetailsDto> uploadMapList = new ArrayList<XlUploadRelaseDetailsDto>();
		while (iterator.hasNext()) {
			Row nextRow = iterator.next();
			// getRowNum is zero-based, so adding one gives the row number a spreadsheet program
			// shows: the first data row, at index 1, is reported as row 2. The column number
			// recorded below stays zero-based.
			int rowIndex = nextRow.getRowNum() + 1;
			Iterator<Cell> cellIterator = nextRow.cellIterator();
			XlUploadRelaseDetailsDto xlUploadRelaseDetailsDto = new XlUploadRelaseDetailsDto();

			while (cellIterator.hasNext()) {
				Cell nextCell = cellIterator.next();
				int columnIndex = nextCell.getColumnIndex();
				// Only columns 1 to 10, 12 and 13 are read; column 0, column 11 and anything past
				// 13 are ignored. Numeric cells come back as Double, so a PDK version typed as the
				// number 3 becomes the text 3.0. Blank, formula and error cells give the empty
				// string.
				switch (columnIndex) {

				case 1:
					xlUploadRelaseDetailsDto.setTechnology(getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					break;
				case 2:
					xlUploadRelaseDetailsDto.setProjectSapCode( getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					break;
				case 3:
					xlUploadRelaseDetailsDto.setProjectName(getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					break;
				case 4:
					xlUploadRelaseDetailsDto.setProductSapCode( getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					break;
				case 5:
					xlUploadRelaseDetailsDto.setProductName( getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					break;
				case 6:
					xlUploadRelaseDetailsDto.setReleaseVersion( getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					break;
				// Columns 7, 8 and 9 hold the FE, FB and errata paths. Each records its row and
				// column, which the second pass copies into the release DTO.
				case 7:
					ReleaseFilePositionDto fePosition = new ReleaseFilePositionDto();
					fePosition.setRowNumber(rowIndex);
					fePosition.setColumnNumber(columnIndex);
					fePosition.setFilePath(getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					xlUploadRelaseDetailsDto.setFeReleasePosition(fePosition);
					break;
				case 8:
					ReleaseFilePositionDto fbPosition = new ReleaseFilePositionDto();
					fbPosition.setRowNumber(rowIndex);
					fbPosition.setColumnNumber(columnIndex);
					fbPosition.setFilePath(getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					xlUploadRelaseDetailsDto.setFbReleasePosition(fbPosition);
					break;
				case 9:
					ReleaseFilePositionDto errataPosition = new ReleaseFilePositionDto();
					errataPosition.setRowNumber(rowIndex);
					errataPosition.setColumnNumber(columnIndex);
					errataPosition.setFilePath(getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					xlUploadRelaseDetailsDto.setErrataReleasePosition(errataPosition);
					break;
				case 10:
					xlUploadRelaseDetailsDto.setErrataReleaseVersion(getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					break;
				case 12:
					xlUploadRelaseDetailsDto.setProductGroup(getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					break;
				case 13:
					xlUploadRelaseDetailsDto.setPdkVersion(getCellValue(nextCell) != null? getCellValue(nextCell).toString() : "");
					break;
				}

			}
			uploadMapList.add(xlUploadRelaseDetailsDto);
		}
		workbook.close();
		inputStream.close();

		// Second pass over the collected rows. A path position that is missing, or holds an empty
		// string, produces no release.
		uploadMapList.forEach(upload -> {
			if (upload.getFeReleasePosition() != null && !upload.getFeReleasePosition().getFilePath().isEmpty()) {
				NewReleaseDTO feRelease = new NewReleaseDTO();
				feRelease.setNodeType(upload.getTechnology());
				feRelease.setProductType(upload.getProductGroup());
				feRelease.setProjectType(upload.getProjectName());
				feRelease.setCategoryType(upload.getProductName());
				feRelease.setIpPdk(upload.getPdkVersion());
				feRelease.setRowNumber(upload.getFeReleasePosition().getRowNumber());
				feRelease.setColumnNumber(upload.getFeReleasePosition().getColumnNumber());
				feRelease.setIpVersion(upload.getFeReleaseVersion());
				// FE and FB release directories join the column-4 code and the path with a slash:
				// code P1 and path fe/v2 give P1/fe/v2.
				feRelease.setIpReleaseDirPath(
						upload.getProductSapCode() + "/" + upload.getFeReleasePosition().getFilePath());
				feRelease.setViewType("FE");
				// getCombinedPath calls methods on product group, technology and project name, so
				// all three cells need values for any row that yields a release.
				feRelease.setIpCustomerDirPath(getCombinedPath(feRelease.getNodeType(), feRelease.getProductType(),
						feRelease.getProjectType()));
				feRelease.setReleaseType("NEW");
				releasesList.add(feRelease);
			}
			if (upload.getFbReleasePosition() != null && !upload.getFbReleasePosition().getFilePath().isEmpty()) {
				NewReleaseDTO fbRelease = new NewReleaseDTO();
				fbRelease.setNodeType(upload.getTechnology());
				fbRelease.setProductType(upload.getProductGroup());
				fbRelease.setProjectType(upload.getProjectName());
				fbRelease.setCategoryType(upload.getProductName());
				fbRelease.setIpPdk(upload.getPdkVersion());
				fbRelease.setRowNumber(upload.getFbReleasePosition().getRowNumber());
				fbRelease.setColumnNumber(upload.getFbReleasePosition().getColumnNumber());
				fbRelease.setIpVersion(upload.getFbReleaseVersion());
				fbRelease.setIpReleaseDirPath(
						upload.getProductSapCode() + "/" + upload.getFbReleasePosition().getFilePath());
				fbRelease.setViewType("FB");
				fbRelease.setIpCustomerDirPath(getCombinedPath(fbRelease.getNodeType(), fbRelease.getProductType(),
						fbRelease.getProjectType()));
				fbRelease.setReleaseType("NEW");
				releasesList.add(fbRelease);
			}
			if (upload.getErrataReleasePosition() != null
					&& !upload.getErrataReleasePosition().getFilePath().isEmpty()) {
				NewReleaseDTO errataRelease = new NewReleaseDTO();
				errataRelease.setNodeType(upload.getTechnology());
				errataRelease.setProductType(upload.getProductGroup());
				errataRelease.setProjectType(upload.getProjectName());
				errataRelease.setCategoryType(upload.getProductName());
				errataRelease.setIpPdk(upload.getPdkVersion());
				errataRelease.setRowNumber(upload.getErrataReleasePosition().getRowNumber());
				errataRelease.setColumnNumber(upload.getErrataReleasePosition().getColumnNumber());
				errataRelease.setIpVersion(upload.getErrataReleaseVersion());
				// Errata paths go under the fixed ERRATA_DATA prefix instead of the column-4 code,
				// and the errata version comes from column 10.
				errataRelease.setIpReleaseDirPath(
						"ERRATA_DATA/" + upload.getErrataReleasePosition().getFilePath());
				errataRelease.setViewType("ERRATA");
				errataRelease.setIpCustomerDirPath(getCombinedPath(errataRelease.getNodeType(),
						errataRelease.getProductType(), errataRelease.getProjectType()));
				errataRelease.setReleaseType("NEW");
				releasesList.add(errataRelease);
			}
		});
		return releasesList;
		}
	}

	/**
	 * Builds productType/nodeType/projectType as lowercase path parts: parentheses are removed,
	 * spaces become hyphens and dots become underscores. The project part keeps only the trimmed
	 * text before the first "for". Example: Logic (Std Cells), N 1.5 and SRAM Compiler for High
	 * Density give logic-std-cells/n-1_5/sram-compiler. The split is case-sensitive and matches
	 * inside words too, so Platform X keeps only plat.
	 */
	private String getCombinedPath(String nodeType, String productType, String projectType) {
		return productType.toLowerCase().replace("(", "").replace(")", "").replace(" ", "-").replace(".", "_") + "/"
				+ nodeType.toLowerCase().replace("(", "").replace(")", "").replace(" ", "-").replace(".", "_") + "/"
				+ projectType.split("for")[0].trim().replace("(", "").replace(")", "").toLowerCase().replace(" ", "-")
						.replace(".", "_");
	}

	/**
	 * Returns a String, Boolean or Double for string, boolean and numeric cells, and null for
	 * every other type, including blank, formula and error cells. A formula is neither evaluated
	 * nor read for its cached result, and a date stored as a number comes back as its serial
	 * Double.
	 */
	private Object getCellValue(Cell cell) {
		switch (cell.getCellType()) {
		case STRING:
			return cell.getStringCellValue();
		case BOOLEAN:
			return cell.getBooleanCellValue();
		case NUMERIC:
			return cell.getNumericCellValue();
		default:
			return null;
		}
	}

	/**
	 * Builds an .xls sheet with one row per customer. rowCount is raised before each createRow, so
	 * data starts at row 1 under the title row, and the S No cell equals the sheet row index. The
	 * registration date and status have no null checks and must be set. The NDA and licensed dates
	 * may be null and then give empty cells.
	 */
	private Workbook writeCustomersToExcelAndStream(List<CustomerGroupsDTO> customers) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, customerXlSheetTittles);

		int rowCount = 0;

		for (CustomerGroupsDTO customer : customers) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(customer.getFName() + " " + customer.getLName());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getEmailId());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getCompany());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getJobTitle());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getPhone());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getState());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getRegion());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getCountry());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getStatus().toString());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getRoleName());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getCatalogView());

			cell = row.createCell(column++);
			// A new SimpleDateFormat is made for each value because that class is not thread-safe.
			// The pattern gives year-month-day and 24-hour time.
			cell.setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(customer.getRegDate()));
			
			cell = row.createCell(column++);
			cell.setCellValue(customer.getNdaApprovedDate() != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(customer.getNdaApprovedDate()) : "");
			
			cell = row.createCell(column++);
			cell.setCellValue(customer.getElaApprovedDate() != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(customer.getElaApprovedDate()) : "" );
			
		}
		return workbook;

	}

	/**
	 * With an attachment, the upload is read as a workbook (.xls or .xlsx) and the rows go into its
	 * second sheet (index 1), so the file needs at least two sheets. The title row and the rows
	 * from 1 on are overwritten there, and the other sheets are kept. Without an attachment, a new
	 * single-sheet workbook is used.
	 */
	private Workbook writeipRequestsToExcel(List<IpRequestListItemDTO> ipRequests, MultipartFile file)
			throws IOException {
		Workbook workbook;
		Sheet sheetAt;
		if (file != null) {
			try (InputStream inputStream = file.getInputStream()) {
				// WorkbookFactory detects the format from the content, so the workbook is HSSF for
				// .xls and XSSF for .xlsx; callers choose the file extension from that type.
				workbook = WorkbookFactory.create(inputStream);
			}
			sheetAt = workbook.getSheetAt(1);
		} else {

			workbook = new HSSFWorkbook();
			sheetAt = workbook.createSheet();
		}
		addTittle(sheetAt, ipRequestXlSheetTittles);

		int rowCount = 0;

		for (IpRequestListItemDTO request : ipRequests) {
			int column = 0;

			rowCount++;
			Row row = sheetAt.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getSeqId());
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getCusFName());

			cell = row.createCell(column++);
			cell.setCellValue(request.getRequestedBy());

			cell = row.createCell(column++);
			cell.setCellValue(request.getCusEmalId());

			cell = row.createCell(column++);
			cell.setCellValue(request.getCompany());

			cell = row.createCell(column++);
			cell.setCellValue(request.getCountry());

			cell = row.createCell(column++);
			// Dates in this sheet are written as their own toString text, not through a
			// SimpleDateFormat as in the customer sheet.
			cell.setCellValue(request.getCreatedDate() == null ? "" : request.getCreatedDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(request.getProduct());

			cell = row.createCell(column++);
			cell.setCellValue(request.getTechnology());

			cell = row.createCell(column++);
			cell.setCellValue(request.getProject());

			cell = row.createCell(column++);
			cell.setCellValue(request.getCreatedImsUser());

			cell = row.createCell(column++);
			cell.setCellValue(request.getRequestState().toString());

			cell = row.createCell(column++);
			cell.setCellValue(request.getAssignedTo());

			cell = row.createCell(column++);
			// The commit date has no null check, unlike the other dates, so every request needs
			// one.
			cell.setCellValue(request.getCommitDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getFirstCommentDate() == null ? "" : request.getFirstCommentDate().toString());
						
			cell = row.createCell(column++);
			cell.setCellValue(request.getAssignDate() == null ? "" : request.getAssignDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(request.getBdApprovedDate() == null ? "" : request.getBdApprovedDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getBdRejectedDate() == null ? "" : request.getBdRejectedDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(request.getEngagementModel());

			cell = row.createCell(column++);
			cell.setCellValue(request.getEvlDate() == null ? "" : request.getEvlDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(request.getMpwDate() == null ? "" : request.getMpwDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(request.getTapOutDate() == null ? "" : request.getTapOutDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getOtherPurposeDate() == null ? "" : request.getOtherPurposeDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getLastUpdated() == null ? "" : request.getLastUpdated().toString());

		}
		return workbook;

	}

	/**
	 * Writes one .xls row per NDA contract. Contract dates use a three-letter month, two-digit day
	 * and four-digit year in the default locale, and are blank when null.
	 */
	private Workbook writeNdaContractsToExcel(List<NewContractRequestDTO> contractRequests) throws IOException {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, contractNdaSheetTittles);

		int rowCount = 0;
		for (NewContractRequestDTO request : contractRequests) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(ContractLicenseTypes.NDA.toString());

			cell = row.createCell(column++);
			cell.setCellValue(request.getNdaType());

			cell = row.createCell(column++);
			cell.setCellValue(request.getInitiatedBy());

			cell = row.createCell(column++);
			cell.setCellValue(request.getParties());

			cell = row.createCell(column++);

			SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy");
			cell.setCellValue(request.getContStartDate() == null ? "" : dateFormat.format(request.getContStartDate()));

			cell = row.createCell(column++);

			cell.setCellValue(request.getContEndDate() == null ? "" : dateFormat.format(request.getContEndDate()));

			cell = row.createCell(column++);
			cell.setCellValue(request.getStatus());

			cell = row.createCell(column++);
			// Shows Amended when the contract has a non-empty parent sequence id, and an empty
			// cell otherwise.
			cell.setCellValue(!StringUtils.isEmpty(request.getParentSeqId()) ? "Amended" : "");
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getCountry());

		}
		return workbook;
	}

	/**
	 * One .xls row per customer query. Each optional date gives an empty cell when null, but the
	 * query state must be set because toString is called on it.
	 */
	private Workbook writeCustomeQueriesToExcelAndStream(List<CustomerQueryDTO> customerQueries) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, queriesXlSheetTittles);

		int rowCount = 0;

		for (CustomerQueryDTO query : customerQueries) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(query.getQrySeqId());
			
			cell = row.createCell(column++);
			cell.setCellValue(query.getCustomerName());

			cell = row.createCell(column++);
			cell.setCellValue(query.getCompany());

			cell = row.createCell(column++);
			cell.setCellValue(query.getCountry());

			cell = row.createCell(column++);
			cell.setCellValue(query.getQueryTitle());

			cell = row.createCell(column++);
			cell.setCellValue(query.getDescription());

			cell = row.createCell(column++);
			cell.setCellValue(query.getQueryState().toString());

			cell = row.createCell(column++);
			cell.setCellValue(query.getDateCreated() == null ? "" : query.getDateCreated().toString());

			cell = row.createCell(column++);
			cell.setCellValue(query.getAssignedTo());

			cell = row.createCell(column++);
			cell.setCellValue(query.getCommitDate() == null ? "" : query.getCommitDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(query.getEmailId());

			cell = row.createCell(column++);
			cell.setCellValue(query.getfName());

			cell = row.createCell(column++);
			cell.setCellValue(query.getlName());

			cell = row.createCell(column++);
			cell.setCellValue(query.getFirstResponseDate() == null ? "" : query.getFirstResponseDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(query.getClosedDate() == null ? "" : query.getClosedDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(query.getReopenDate() == null ? "" : query.getReopenDate().toString());
		}
		return workbook;

	}

	/**
	 * One .xls row per enabled datasheet mapping. Only the release date is null-checked, and it is
	 * written as its toString text.
	 */
	private Workbook writeEnabledDatasheetsToExcel(List<ImsCustomerDocumentsMappingDTO> datasheets) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, enabledDataSeetTittles);

		int rowCount = 0;

		for (ImsCustomerDocumentsMappingDTO dataSheet : datasheets) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getDocType());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getCompany());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getCountry());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getProductName());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getNodeName());
			
			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getPdkVersion());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getRelVersion());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getDocVersion());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getDisplayName());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getDocInfo());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getFileName());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getAssignedUser());

			cell = row.createCell(column++);
			cell.setCellValue(dataSheet.getReleaseDate() == null ? "" : dataSheet.getReleaseDate().toString());

		}
		return workbook;

	}

	/**
	 * One .xls row per NDA request. The created and updated dates use their own toString text,
	 * while the five later status dates go through the year-month-day 24-hour pattern. The status
	 * must be non-null.
	 */
	private Workbook writeNdaRequestToXL(List<NdaRequestDTO> ndaRequests) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, ndaRequestXlSheetTittles);

		int rowCount = 0;

		for (NdaRequestDTO ndaRequest : ndaRequests) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getNdaReqSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getCompany());

			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getEmpStatus().toString());

			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getDescription());

			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getDateCreated() == null ? "" : ndaRequest.getDateCreated().toString());

			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getDateUpdated() == null ? "" : ndaRequest.getDateUpdated().toString());
			
			
			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getNdaSendToLTDate() != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ndaRequest.getNdaSendToLTDate()) : "");
			
			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getNdaLTApprovedDate() != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ndaRequest.getNdaLTApprovedDate()) : "");
			
			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getNdaLTRejectedDate() != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ndaRequest.getNdaLTRejectedDate()) : "");
			
			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getNdaBDApprovedDate() != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ndaRequest.getNdaBDApprovedDate()) : "");
			
			cell = row.createCell(column++);
			cell.setCellValue(ndaRequest.getNdaBDRejectedDate() != null ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ndaRequest.getNdaBDRejectedDate()) : "");

		}
		return workbook;
	}

	/**
	 * Creates row 0 with one bold 9-point cell per title, in list order, so every write method
	 * starts its data at row 1. Each call adds one new style and one new font to the workbook.
	 */
	private void addTittle(Sheet sheet, List<String> tittles) {
		CellStyle cellStyle = sheet.getWorkbook().createCellStyle();
		Font font = sheet.getWorkbook().createFont();
		font.setBold(true);
		font.setFontHeightInPoints((short) 9);
		cellStyle.setFont(font);
		Row tittleRow = sheet.createRow(0);
		for (int CC = 0; CC < tittles.size(); CC++) {
			Cell cellTitle = tittleRow.createCell(CC);
			cellTitle.setCellStyle(cellStyle);
			cellTitle.setCellValue(tittles.get(CC));
		}
	}

	/**
	 * One .xls row per CM approved release. Central DB Status is blank for a visible release and
	 * Disabled otherwise; getIsReleaseVisible is unboxed and must not be null. A null delete
	 * reason becomes an empty cell.
	 */
	private Workbook writeCusReleasesToXL(List<BdApprovedReleasesDTO> customersReleases) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, releasesXlSheetTittles);

		int rowCount = 0;

		for (BdApprovedReleasesDTO release : customersReleases) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCusFName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getEmailId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCountry());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProductType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getIpPdk());

			cell = row.createCell(column++);
			cell.setCellValue(release.getIpVersion());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getIpRequestId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getReqDate() == null ? "" : release.getReqDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCreatedDate() == null ? "" : release.getCreatedDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseDate() == null ? "" : release.getReleaseDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(release.getIsReleaseVisible() ? "" : "Disabled");

			cell = row.createCell(column++);
			cell.setCellValue(release.getDeleteReason() != null ? release.getDeleteReason() : "");

		}
		return workbook;
	}
	
	
	

	/**
	 * One .xls row per BD approved release, with two derived columns: CM status and Released As.
	 * The Boolean flags read for these are unboxed, so each one consulted must be non-null.
	 */
	private Workbook writeBDReleasesToXL(List<BdApprovedReleasesDTO> customersReleases) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, bdReleasesXlSheetTittles);

		int rowCount = 0;

		for (BdApprovedReleasesDTO release : customersReleases) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCusFName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCusLName());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getEmailId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCountry());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProductType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getIpPdk());

			cell = row.createCell(column++);
			cell.setCellValue(release.getIpVersion());
			
		
			cell = row.createCell(column++);
			cell.setCellValue(release.getReqDate() == null ? "" : release.getReqDate().toString());
			

			cell = row.createCell(column++);
			cell.setCellValue(release.getBdApprovedDate() == null ? "" : release.getCreatedDate().toString());
			

			String cmStatus = "Pending";
			
			// Approval wins over rejection; a release that is neither approved nor rejected stays
			// Pending.
			if(release.getIsCmApproved())
				cmStatus = "Approved";
			else if(release.getIsCmRejected())
				cmStatus = "Rejected";

			cell = row.createCell(column++);
			cell.setCellValue(cmStatus);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseDirPath());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerDirPath());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getIpRequestId());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());

			
			cell = row.createCell(column++);
			cell.setCellValue(release.getIsReleaseVisible() ? "" : "Disabled");
			
			cell = row.createCell(column++);
			String partnerRelease ="";
			// Auto refresh takes precedence. Otherwise a partner release is labelled by whether it
			// came from an IP release request, and anything else is a manual release. Example:
			// auto refresh false, partner true and request false gives GFQA.
			if(release.getIsAutoRefresh())
				partnerRelease = "Auto Refresh";
			else if (release.getIsPartnerRelease())
				partnerRelease = release.getIsIpReleaseRequest() ? "Partner Release" : "GFQA";
			else
				partnerRelease = "Manual Release";
			
			
			cell.setCellValue(partnerRelease);
			
		}
		return workbook;
	}

	/**
	 * Writes the given page of licenses. Iterating a Page visits only its own content, so other
	 * pages are not exported. The workbook is closed after a successful write.
	 */
	@Override
	public boolean getLicensesToXL(OutputStream out, Page<GroupIpLicenseDTO> groupIpLicenseDTO) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, allLicensesXlSheetTittles);

		int rowCount = 0;

		for (GroupIpLicenseDTO release : groupIpLicenseDTO) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getLicenseType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getSupportStartDate() == null ? "" : release.getSupportStartDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(release.getSupportExpDate() == null ? "" : release.getSupportExpDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUserName());

		}
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	

	/**
	 * A non-null allReleases selects getLatestOrAllReleases; otherwise getIpReleasesList runs with
	 * the version, tarball and standard-release filters. Only that second path can mark the export
	 * as archived, and only when isStandardRelease is null. So allReleases null with
	 * isStandardRelease 1 gives the plain titles, while both null adds the Archived Date title.
	 */
	@Override
	public boolean getAllReleases(OutputStream out, String productPath, String nodePath, String projectPath, Integer flavourId,
			String tarballName, String ipVersion, String ipPdk, String viewType, String ipStatus, Integer isStandardRelease, 
			Boolean allReleases, String cmIpStatus, Date archivedDate) {
		Page<IpReleaseDetailsDTO> releasesList;
		boolean archiveReleases = false;
		if(allReleases !=null) {
			releasesList = releaseDetailsService.getLatestOrAllReleases(productPath, nodePath, projectPath, flavourId, viewType,
				ipStatus, allReleases, cmIpStatus, null, null);
		} else {
			releasesList = releaseDetailsService.getIpReleasesList(productPath, nodePath, projectPath, flavourId, tarballName,
					 ipVersion, ipPdk, viewType, null, null, isStandardRelease, allReleases, true, cmIpStatus, null, archivedDate, null);
			if(isStandardRelease == null)
				archiveReleases = true;
		}
		
		Workbook workbook = writeReleasesToExcelForEmployees(releasesList, archiveReleases);
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * The "Archived Date" title is added to a per-call copy of the shared list only for archive
	 * exports and removed from it otherwise.
	 */
	private Workbook writeReleasesToExcelForEmployees(Page<IpReleaseDetailsDTO> releasesList, boolean archiveReleases) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		List<String> tittles = new ArrayList<>(allReleasesXlSheetTittles);
		if(archiveReleases) {
			if(!tittles.contains("Archived Date"))
				tittles.add("Archived Date");
		} else
			tittles.remove("Archived Date");
		addTittle(sheet, tittles);
		int rowCount = 0;
		for (IpReleaseDetailsDTO release : releasesList) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getFlavorName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getCreatedBy());

			cell = row.createCell(column++);
			cell.setCellValue(release.getVersion());

			cell = row.createCell(column++);
			cell.setCellValue(release.getPdk());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCreatedDate() == null ? "" : release.getCreatedDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseDirPath());
			
			cell = row.createCell(column++);
			// PATCH is shown as Version Update and other types as stored. The type must not be
			// null, since equals is called on it.
			cell.setCellValue(release.getReleaseType().equals("PATCH") ? "Version Update" 
					: release.getReleaseType());

		}
		return workbook;
	}
	
	/**
	 * Fetches the latest releases for customerId with the path, flavour, view type and status
	 * filters, and streams them in the customer layout.
	 */
	@Override
	public boolean getCustomerLatestReleases(OutputStream out, String productPath, String nodePath, String projectPath,
			Integer flavourId, String tarballName, String ipVersion, String ipPdk, String viewType, String ipStatus, Integer customerId) {
		
		Page<IpReleaseDetailsDTO> releasesList = releaseDetailsService.getCustomerLatestReleases(productPath, nodePath, projectPath, flavourId, viewType,
				 ipStatus, customerId, null);
		Workbook workbook = writeReleasesToExcelForCustomer(releasesList);
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	

	/**
	 * One .xls row per release in the customer layout. It shows the customer directory as the
	 * download path and leaves out the release directory and creator.
	 */
	private Workbook writeReleasesToExcelForCustomer(Page<IpReleaseDetailsDTO> releasesList) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, customerLatestReleasesXlSheetTittles);

		int rowCount = 0;

		for (IpReleaseDetailsDTO release : releasesList) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getPdk());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerDirPath());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCreatedDate() == null ? "" : release.getCreatedDate().toString());

		}
		return workbook;
	}
	
	
	/**
	 * Checks each user named in the first cell of every row of the uploaded .xlsx sheet and sorts
	 * them into valid and invalid lists, with a conflict entry for each invalid one. Checks run in
	 * order: the user must exist, have a role id of at least 7, and belong to a company for which
	 * getNdaRequessDetailsByCustomer finds an NDA at the current time. Conflict row numbers count
	 * visited rows from 0 for the header, so rows the iterator skips are not counted.
	 */
	@Override
	public UsersConflictDto getValidCustomers(MultipartFile attachment) throws IOException {

		List<String> validCustomers = new ArrayList<>();
		List<String> inValidCustomers = new ArrayList<>();

		try (InputStream inputStream = attachment.getInputStream();
				XSSFWorkbook workbook = new XSSFWorkbook(inputStream)) {
		XSSFSheet firstSheet = workbook.getSheetAt(0);
		Iterator<Row> iterator = firstSheet.iterator();

		List<ReleaseConflictDTO> userConflicts = new ArrayList<>();

		int row = 0;
		while (iterator.hasNext()) {
			Row nextRow = iterator.next();

			Iterator<Cell> cellIterator = nextRow.cellIterator();
			ImsCustomers customer = null;
			String xlValue = "";
			// only the first cell of each row is read
			while (cellIterator.hasNext()) {
				Cell nextCell = cellIterator.next();
				
				// Values are built by string concatenation, so a numeric cell holding 42 reads as
				// 42.0, and a blank or formula cell reads as empty.
				xlValue = getCellValue(nextCell) != null? "" + getCellValue(nextCell) : "";

				// Values longer than three characters are first tried as an email address and,
				// when that finds nobody, as a user name. Shorter values go straight to the user
				// name lookup.
				if (xlValue.length() > 3) {
					customer = imsCustomersService.getCustomerByEmailId(xlValue.trim());

				}
				if (customer == null) {
					customer = imsCustomersService.getCustomerByUserName(xlValue.trim());
				}

				break;
			}
			// The header row is skipped only after its first cell has been looked up, so the
			// lookup also runs once for the header.
			if (row == 0) {
				row++;
				continue;
			}
			
			// Values shorter than three characters, including empty ones, are skipped with no
			// conflict entry; values of exactly three characters are still checked.
			if(xlValue.length() < 3) {
				row++;
				continue;
			}

			if (customer == null) {
				// Not-found entries record the raw cell value, since no user exists to name; the
				// other cases record the stored user name.
				userConflicts.add(new ReleaseConflictDTO(row, xlValue, "user Not found in Artisan IP Download Portal"));
				inValidCustomers.add(xlValue);
			} else if (customer != null && customer.getImsRoles().getRoleId() < 7) {
				userConflicts.add(new ReleaseConflictDTO(row, customer.getUserName(), "Not an NDA customer"));
				inValidCustomers.add(customer.getUserName());
			} else {
				// The customer is known to be non-null in this branch. An NDA lookup that returns
				// null marks the user invalid; any result makes the user valid.
				if (customer != null
						&& ndaRequestService.getNdaRequessDetailsByCustomer(
								customer.getImsCustomerNameMapping().getCustomerName(),
								new Date().getTime()) == null) {
					userConflicts.add(new ReleaseConflictDTO(row, customer.getUserName(), "No Active Nda to the customer Company"));
					inValidCustomers.add(customer.getUserName());
				} else {
					validCustomers.add(customer.getUserName());
				}
			}
			row++;
		}
		workbook.close();
		inputStream.close();

		return new UsersConflictDto(validCustomers, inValidCustomers, userConflicts);
		}
	}

	/**
	 * Reads the user name from column 0 and the release sequence id from column 1 of each row of
	 * the first sheet. It returns one CustomerReleasesDTO per row with a message and a success
	 * flag. No header row is skipped, and row numbers start at 0. A row passes only if the user
	 * has a role id of at least 8, the company has a current NDA, the release exists, and an
	 * unexpired IP config exists for it.
	 */
	@Override
	public List<CustomerReleasesDTO> getCustomerReleasesFromExel(MultipartFile attachment) throws IOException {
		try (InputStream inputStream = attachment.getInputStream();
				XSSFWorkbook workbook = new XSSFWorkbook(inputStream)) {
		XSSFSheet firstSheet = workbook.getSheetAt(0);
		Iterator<Row> iterator = firstSheet.iterator();

		List<CustomerReleasesDTO> conflictReleases = new ArrayList<>();

		int row = 0;
		while (iterator.hasNext()) {
			Row nextRow = iterator.next();

			Iterator<Cell> cellIterator = nextRow.cellIterator();
			ImsCustomers customer = null;
			String userName = null, PrSeqId = null;
			while (cellIterator.hasNext()) {
				Cell nextCell = cellIterator.next();
				int columnIndex = nextCell.getColumnIndex();

				switch (columnIndex) {
				case 0:
					// Both cells are read through string concatenation, so a numeric id 1001
					// becomes the text 1001.0. A row missing one of these cells leaves that value
					// null.
					userName = getCellValue(nextCell) != null ? "" + getCellValue(nextCell) : "";
					break;
				case 1:
					PrSeqId = getCellValue(nextCell) != null ? "" + getCellValue(nextCell) : "";
					break;
				}

			}
			// The user lookup runs even when column 0 was absent, with a null name.
			customer = imsCustomersService.getCustomerByUserName(userName);

			if (customer == null || customer.getImsRoles().getRoleId() < 8) {
				conflictReleases.add(new CustomerReleasesDTO(row, userName,
						customer == null ? "user Not found in Artisan IP Download Portal" : "Not a licensed Customer", false));
			} else {
				if (customer != null
						&& ndaRequestService.getNdaRequessDetailsByCustomer(
								customer.getImsCustomerNameMapping().getCustomerName(),
								new Date().getTime()) == null) {
					conflictReleases.add(new CustomerReleasesDTO(row, userName,
							"No Active Nda to the customer Company", false));
				} else {

					ImsIpReleaseDetails ipReleaseDetails = releaseDetailsService.getIpReleaseDatailsByPR(PrSeqId);

					if (ipReleaseDetails == null) {
						conflictReleases.add(
								new CustomerReleasesDTO(row, userName, PrSeqId, "Release Details not found", false));
					} else {

						// The IP config is looked up by the customer and the release's product,
						// project, node and flavour ids, so all four related records must be
						// present on the release.
						ImsCustomersIpConfig ipConfig = imsIpConfigService.getCustomerIpConfig(
								customer.getCustomerId(),
								ipReleaseDetails.getImsIpProducts().getProductId(),
								ipReleaseDetails.getImsIpProjects().getIpProjectId(),
								ipReleaseDetails.getImsNodes().getNodeId(),
								ipReleaseDetails.getImsIpFlavorDetails().getIpFlavorId());

						// Expiry is compared in epoch milliseconds: a support end equal to the
						// current time still passes, and one a millisecond earlier is reported as
						// expired.
						if (ipConfig == null
								|| ipConfig.getSupportExpDate() < System.currentTimeMillis()) {

							conflictReleases.add(new CustomerReleasesDTO(row, userName, PrSeqId,
									ipConfig == null ? "No IP license" : "IP license expired", false));
						} else {
							conflictReleases
									.add(new CustomerReleasesDTO(row, userName, PrSeqId, ipReleaseDetails.getIpReleaseId(),
											"Success", true));
						}
					}
				}

			}

			row++;

		}
		workbook.close();
		inputStream.close();

		return conflictReleases;
		}
	}

	/**
	 * Streams the auto-refresh pending releases filtered by company, customer, paths, flavour and
	 * view type, then closes the workbook; a failed write returns false.
	 */
	@Override
	public boolean getAllAutoRefreshPendingReleases(String company, String customerName, String productPath,
			String nodePath, String projectPath, Integer flavorId, String viewType, OutputStream out) {

		List<BdApprovedReleasesDTO> pendingReleases = imsCustomerReleaseDetailsService.getAllAutoPendingReleases(company, customerName, productPath,
				nodePath, projectPath, flavorId, viewType);

		Workbook workbook = writeAutoPendingReleases(pendingReleases);
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * One .xls row per pending release. Only the release date and follow-up date are null-checked;
	 * the comments and status are written as given.
	 */
	private Workbook writeAutoPendingReleases(List<BdApprovedReleasesDTO> customersReleases) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, pendingReleasesXlSheetTittles);

		int rowCount = 0;

		for (BdApprovedReleasesDTO release : customersReleases) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseDate() == null? "" : release.getReleaseDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(release.getIpRefreshPendingComments());

			cell = row.createCell(column++);
			cell.setCellValue(release.getIpRefreshFollowupDate() == null ? "" : release.getIpRefreshFollowupDate().toString());

			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseStatus());

		}
		return workbook;
	}

	/**
	 * Passes all filters and the caller's role to getAllDatasheetsWithFilter, with null as the
	 * last argument, and streams the result.
	 */
	@Override
	public boolean getAllDocuments(Integer docTypeId, Integer productId, Integer nodeId, Integer projectId,
			Integer flavourId, String pdkVersion, String relVersion, Boolean publishedStatus, 
			Boolean rejectStatus, String userRole, OutputStream out) {
		
		List<DatasheetsDocumentsDTO> docs = datasheetService.getAllDatasheetsWithFilter(docTypeId, productId, nodeId, projectId, flavourId,
				pdkVersion, relVersion, publishedStatus, rejectStatus, userRole, null);
		
		Workbook workbook = writeDocuments(docs);
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
		
	}

	/**
	 * One .xls row per document, with the id written as a numeric cell through intValue.
	 */
	private Workbook writeDocuments(List<DatasheetsDocumentsDTO> docs) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, documentsXlSheetTittles);

		int rowCount = 0;

		for (DatasheetsDocumentsDTO release : docs) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getDocId().intValue());

			cell = row.createCell(column++);
			cell.setCellValue(release.getDocumentType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getDisplayName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getFileName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getFilePath());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProductType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getDocVersion());

			cell = row.createCell(column++);
			cell.setCellValue(release.getPdkVersion());

			cell = row.createCell(column++);
			cell.setCellValue(release.getRelVersion());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getDocInfo());

			
			cell = row.createCell(column++);
			String status = "";
			// Approved wins. An unapproved document with a non-empty rejecting user is REJECTED,
			// and anything else is IN-PROGRESS; approved false with an empty rejectBy gives
			// IN-PROGRESS. The approval flag is unboxed and must be non-null.
			if(release.getApprovedStatus()) {
				status = "APPROVED";
			} else if(!release.getApprovedStatus() && !StringUtils.isEmpty(release.getRejectBy())) {
				status = "REJECTED";
			} else {
				status = "IN-PROGRESS";
			}
			cell.setCellValue(status);

			cell = row.createCell(column++);
			cell.setCellValue(release.getApprovedDate() == null ? "" : release.getApprovedDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getApprovedUser());

			cell = row.createCell(column++);
			cell.setCellValue(release.getRejectDate() == null ? "" : release.getRejectDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getRejectBy());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getRejectReason());

		}
		return workbook;
}

	/**
	 * One .xls row per contract license. All seven dates use the same month-day-year pattern as
	 * the NDA sheet and are blank when null; the text columns are copied as given.
	 */
	private Workbook writeElaLaContractsToExcel(List<ContractIpLicensesDTO> contractLicenseRequests) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, contractLicenseXlSheetTittles);

		int rowCount = 0;

		for (ContractIpLicensesDTO request : contractLicenseRequests) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getCompanyName());

			cell = row.createCell(column++);
			cell.setCellValue(request.getLicenseType());

			cell = row.createCell(column++);
			cell.setCellValue(request.getProductType());

			cell = row.createCell(column++);
			cell.setCellValue(request.getNodeType());

			cell = row.createCell(column++);
			cell.setCellValue(request.getProjectType());

			cell = row.createCell(column++);
			cell.setCellValue(request.getStatus());

			cell = row.createCell(column++);

			SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy");
			cell.setCellValue(
					request.getLicenseStartDate() == null ? "" : dateFormat.format(request.getLicenseStartDate()));
			cell = row.createCell(column++);

			cell.setCellValue(
					request.getLicenseEndDate() == null ? "" : dateFormat.format(request.getLicenseEndDate()));
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getContractCreatedBy());

			cell = row.createCell(column++);

			cell.setCellValue(request.getContractCreatedDate() == null ? "" : dateFormat.format(request.getContractCreatedDate()));
			
			cell = row.createCell(column++);

			cell.setCellValue(
					request.getContractStartDate() == null ? "" : dateFormat.format(request.getContractStartDate()));

			cell = row.createCell(column++);

			cell.setCellValue(request.getContractEndDate() == null ? "" : dateFormat.format(request.getContractEndDate()));
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getApproveOrRejectedLt());

			cell = row.createCell(column++);
	
			cell.setCellValue(request.getApproveOrRejectedDate() == null ? "" : dateFormat.format(request.getApproveOrRejectedDate()));
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getRejectReason());
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getAmendment());
			
			cell = row.createCell(column++);
			cell.setCellValue(request.getCountry());

		}
		return workbook;
	}
	

	/**
	 * Fetches partner releases with the company, customer, path, flavour and view type filters,
	 * streams them, and closes the workbook after a successful write.
	 */
	@Override
	public boolean getAllPartnerReleases(String companyName, String customerName, String productPath,
		String nodePath, String projectPath, Integer flavorId, String viewType, OutputStream out) {

		List<PartnerReleaseDTO> partnerReleases = releaseDetailsService.getPartnerReleasesList(companyName, customerName, productPath, nodePath,
			projectPath, flavorId, viewType);

		Workbook workbook = writePartnerReleases(partnerReleases);
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * One .xls row per partner release; the release status must be non-null because it is compared
	 * with equals.
	 */
	private Workbook writePartnerReleases(List<PartnerReleaseDTO> partnerReleases) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, partnerReleasesXlSheetTitles);

		int rowCount = 0;

		for (PartnerReleaseDTO release : partnerReleases) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCompany());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());
			
			cell = row.createCell(column++);
			// The approved date is shown only for the statuses CM Approved, CM Rejected and RE
			// Approved. Any other status gives a blank cell, even when a date is stored.
			if(release.getReleaseStatus().equals("CM Approved") || 
				release.getReleaseStatus().equals("CM Rejected") || 
				release.getReleaseStatus().equals("RE Approved")) {
				cell.setCellValue(release.getApprovedDate() == null ? "" : release.getApprovedDate().toString());
			} else {
				cell.setCellValue("");
			}

			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseStatus());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getReadmeFilePath());

		}
		return workbook;
	}

	/**
	 * Fetches BD approved releases with the partner, auto refresh and pending flags, and picks the
	 * sheet layout from the first two flags.
	 */
	@Override
	public boolean getAllCMPendingReleasesList(String company, String customerName, boolean isPartnerRelease,
			boolean isAutoRefresh, boolean isCmPendingReleases, String productPath, String nodePath,
			String projectPath, Integer flavorId, String viewType, OutputStream out) {

		List<BdApprovedReleasesDTO> releases = imsCustomerReleaseDetailsService.getBdApprovedList(company,
				customerName, isPartnerRelease, isAutoRefresh, isCmPendingReleases, productPath, nodePath, projectPath,
				flavorId, viewType);

		Workbook workbook = writeCMPendingReleases(releases, isPartnerRelease, isAutoRefresh);
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	

	/**
	 * Uses the partner layout when isPartnerRelease is true, the auto refresh layout when only
	 * isAutoRefresh is true, and the rejected layout otherwise. Every row gets the same first
	 * eight cells; the rejected layout adds the reason, the updating CM user and the release
	 * status.
	 */
	private Workbook writeCMPendingReleases(List<BdApprovedReleasesDTO> pendingReleases, boolean isPartnerRelease, boolean isAutoRefresh) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		if(isPartnerRelease) {
			addTittle(sheet, cmPendingReleasesXlSheetTitles);
		} else if(isAutoRefresh) {
			addTittle(sheet, cmAutoRefreshPendingReleasesXlSheetTitles);
		} else {
			addTittle(sheet, cmRejectedReleasesXlSheetTitles);
		}
		
		int rowCount = 0;

		for (BdApprovedReleasesDTO release : pendingReleases) {
			int column = 0;
			
			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseDate() == null ? "" : release.getReleaseDate().toString());

			
			if(!isPartnerRelease && !isAutoRefresh) {
				cell = row.createCell(column++);
				cell.setCellValue(release.getReason());
				
				cell = row.createCell(column++);
				cell.setCellValue(release.getUpdatedCm());
				
				cell = row.createCell(column++);
				// A null visibility leaves the status cell created but empty. A visible release
				// shows NA, and a hidden one shows Disabled followed by its delete reason.
				if(release.getIsReleaseVisible() != null) {
					if(release.getIsReleaseVisible()) {
						cell.setCellValue("NA");
					} else {
						cell.setCellValue("Disabled " + release.getDeleteReason());
					}
				}
			}
			
		}
		return workbook;
	}

	/**
	 * Reads CM rejected releases with a null Pageable, takes the page content, and reuses the CM
	 * pending writer with isAutoRefresh false. Non-partner exports get the eleven-column rejected
	 * layout and partner exports the eight-column one.
	 */
	@Override
	public boolean getRejectedReleaseList(String company, String customerName, boolean isPartnerRelease,
			String productPath, String nodePath, String projectPath, Integer flavorId, String viewType,
			OutputStream out) {
		Pageable pageRequest = null;
		List<BdApprovedReleasesDTO> releases = imsCustomerReleaseDetailsService.getCMRejectedRelList(company,
				customerName, isPartnerRelease, productPath, nodePath, projectPath, flavorId, viewType, pageRequest).getContent();

		Workbook workbook = writeCMPendingReleases(releases, isPartnerRelease, false);
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Fetches CM approved releases with a null page request and streams the page content. A null
	 * isPartnerRelease is passed on as null, and the writer treats it as non-partner.
	 */
	@Override
	public boolean getAllCMApprovedReleaseList(String company, String customerName, String productPath,
			String nodePath, String projectPath, Integer flavorId, Boolean isPartnerRelease, String viewType,
			OutputStream out) {
		Pageable pageRequest = null;
		List<BdApprovedReleasesDTO> releases =  imsCustomerReleaseDetailsService.getCMApprovedRelList(company, customerName, productPath, nodePath,
				projectPath, flavorId, isPartnerRelease, viewType, null, pageRequest).getContent();
		
		Workbook workbook = writeCMApprovedReleases(releases, isPartnerRelease);
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	

	/**
	 * One .xls row per CM approved release, in the partner or the full layout depending on
	 * isPartnerRelease.
	 */
	private Workbook writeCMApprovedReleases(List<BdApprovedReleasesDTO> approvedReleases, Boolean isPartnerRelease) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		if(isPartnerRelease != null && isPartnerRelease) {
			addTittle(sheet, cmApprovedPartnerReleasesXlSheetTitles);
		} else {
			addTittle(sheet, cmApprovedReleasesXlSheetTitles);
		}
		
		int rowCount = 0;
		for (BdApprovedReleasesDTO release : approvedReleases) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getIpPdk());

			cell = row.createCell(column++);
			cell.setCellValue(release.getIpVersion());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseDate() == null ? "" : release.getReleaseDate().toString());
			
			// Partner rows end after these ten cells, matching the ten partner titles.
			if(isPartnerRelease != null && isPartnerRelease) {
				continue;
			}

			cell = row.createCell(column++);
			cell.setCellValue(release.getUpdatedCm());
			
			cell = row.createCell(column++);
			// getIsAutoRefresh is unboxed, so non-partner rows need it set.
			if(release.getIsAutoRefresh()) {
				cell.setCellValue("Auto Refresh");
			} else {
				cell.setCellValue("Manual Release");
			}

			cell = row.createCell(column++);
			cell.setCellValue(release.getUpdatedBy());

			cell = row.createCell(column++);
			// Enabled By shows disabledBy only when it is non-empty and no delink is in progress;
			// otherwise it shows NA.
			cell.setCellValue( StringUtils.isNotEmpty(release.getDisabledBy()) && !release.isDelinkInProgress()? release.getDisabledBy() : "NA");

		}
		return workbook;
	}


	/**
	 * Fetches disabled releases with a null page request and streams the page content.
	 * isStandardRelease is a primitive here, so the standard-release filter is always given.
	 */
	@Override
	public boolean getAllDisabledReleases(String productPath, String nodePath, String projectPath,
			Integer flavorId, String tarballName, String ipVersion, String ipPdk, String viewType,
			boolean isStandardRelease, OutputStream out) {

		Pageable pageRequest = null;
		List<IpReleaseDetailsDTO> pendingReleases = releaseDetailsService.getDisabledReleasesList(productPath, nodePath, projectPath, flavorId, tarballName, ipVersion,
				ipPdk, viewType, isStandardRelease, pageRequest).getContent();

		Workbook workbook = writeDisabledReleases(pendingReleases);
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	
	}
	
	/**
	 * One .xls row per disabled release. Only the created and update dates are null-checked.
	 */
	private Workbook writeDisabledReleases(List<IpReleaseDetailsDTO> customersReleases) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, disabledReleasesXlSheetTitles);

		int rowCount = 0;

		for (IpReleaseDetailsDTO release : customersReleases) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getPdk());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCreatedDate() == null ? "" : release.getCreatedDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getCreatedBy());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUpdatedUser());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUpdateDate() == null ? "" : release.getUpdateDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getDeleteReason());

			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseDirPath());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerDirPath());

		}
		return workbook;
	}

	/**
	 * Takes no filters: the pending list comes from releaseService as a plain list and is written
	 * in the disabled-releases layout.
	 */
	@Override
	public boolean getFoundaryPendingReleases(OutputStream out) {
		Pageable pageRequest = null;
		List<IpReleaseDetailsDTO> pendingReleases = releaseService.getReleasesFoundaryPendingList();

		Workbook workbook = writeFoundaryPendingReleases(pendingReleases);
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	
	}
	
	/**
	 * Writes the same cells as writeDisabledReleases under the same title list, so a change to
	 * that list affects both sheets.
	 */
	private Workbook writeFoundaryPendingReleases(List<IpReleaseDetailsDTO> customersReleases) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, disabledReleasesXlSheetTitles);

		int rowCount = 0;

		for (IpReleaseDetailsDTO release : customersReleases) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getPdk());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCreatedDate() == null ? "" : release.getCreatedDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getCreatedBy());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUpdatedUser());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUpdateDate() == null ? "" : release.getUpdateDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getDeleteReason());

			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseDirPath());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerDirPath());

		}
		return workbook;
	}

	/**
	 * Writes the given company list as it is, with no lookup, and closes the workbook after a
	 * successful write.
	 */
	@Override
	public boolean getAllCustomerDetailsToXL(OutputStream out, List<CustomersDTO> customerDetails) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, companyDetailsTitles);

		int rowCount = 0;

		for (CustomersDTO customer : customerDetails) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);

			cell = row.createCell(column++);
			cell.setCellValue(customer.getCompanyName());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getAssignedBd());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getCountry());

		}
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Writes one row per given user, with the user name, company and country taken from the DTO.
	 * The technology and file name cells hold the same fixed text on every row, and the release
	 * date cell is always empty.
	 */
	@Override
	public boolean getAllMemCustomerDetailsToXL(OutputStream out, List<CustomerGroupsDTO> customerDetails) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, memoryCustDetailsTitles);
		
		int rowCount = 0;

		for (CustomerGroupsDTO customer : customerDetails) {
			int column = 0;
			
			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);

			cell = row.createCell(column++);
			cell.setCellValue(customer.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getCustomerName());

			cell = row.createCell(column++);
			cell.setCellValue(customer.getCountry());

			cell = row.createCell(column++);
			cell.setCellValue("22 FDX");

			cell = row.createCell(column++);
			cell.setCellValue("");

			cell = row.createCell(column++);
			cell.setCellValue("Memory Selector User Guide");

		}
		try {
			workbook.write(out);
			workbook.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Passes all filters to getIpDownloadList, with null in two positions, and streams the content
	 * of the returned page.
	 */
	@Override
	public boolean getCustomerIpDownloadList(String userName, String prodPath, String nodePath, String projPath,
			Integer flavourId, String tarballName, String ipVersion, String ipPdk, String ipStatus, Long fromDate,
			Long toDate, Boolean isActive, boolean isArchive, OutputStream out) {
		
		List<CustomerReleasesDTO> customersReleases = productServices.getIpDownloadList(userName, prodPath, 
				nodePath, projPath, flavourId, tarballName, ipVersion, ipPdk, ipStatus, fromDate, toDate, isActive, null, isArchive, null).getContent();
		Workbook workbook = writeCustomerReleasesToXL(customersReleases);
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * One .xls row per customer release, in the customer download layout.
	 */
	private Workbook writeCustomerReleasesToXL(List<CustomerReleasesDTO> releasesList) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, customerReleaseDetailsTitles);

		int rowCount = 0;

		for (CustomerReleasesDTO release: releasesList) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getRequestId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getPdk());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getDownloadPath());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());

			cell = row.createCell(column++);
			// The release date is formatted with no null check, so every release needs one.
			cell.setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(release.getReleaseDate()));
			
			cell = row.createCell(column++);
			// The delink flag is unboxed: true shows Disable, false shows Active, and null is not
			// allowed.
			cell.setCellValue(release.getIsReleaseDelink() ? "Disable" : "Active");

		}
		return workbook;
	}

	/**
	 * companyName goes first and userName second in the call, the reverse of this method's
	 * parameter order. isPartnerRelease is passed as null and the flag after viewType as true.
	 */
	@Override
	public boolean exportCustomersDisabledReleases(String userName, String companyName, String productPath, String nodePath,
			String projectPath, Integer flavorId, String viewType, OutputStream out) {

		List<BdApprovedReleasesDTO> customersReleases = imsCustomerReleaseDetailsService
				.getCMApprovedRelList(companyName, userName, productPath, nodePath, projectPath, flavorId, null, viewType, true, null).getContent();

		Workbook workbook = writeRelinkReleasesToXL(customersReleases);
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Released As here is only Auto Refresh or Manual Release, without the partner cases of
	 * writeBDReleasesToXL.
	 */
	private Workbook writeRelinkReleasesToXL(List<BdApprovedReleasesDTO> approvedReleases) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, customersDisabledReleases);
		
		int rowCount = 0;
		for (BdApprovedReleasesDTO release : approvedReleases) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);
			Cell cell = row.createCell(column++);
			cell.setCellValue(rowCount);
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getPrSeqId());

			cell = row.createCell(column++);
			cell.setCellValue(release.getCustomerName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getUserName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getNodeType());

			cell = row.createCell(column++);
			cell.setCellValue(release.getProjectName());

			cell = row.createCell(column++);
			cell.setCellValue(release.getViewType());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getIpPdk());

			cell = row.createCell(column++);
			cell.setCellValue(release.getIpVersion());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getReleaseDate() == null ? "" : release.getReleaseDate().toString());
			
			cell = row.createCell(column++);
			cell.setCellValue(release.getUpdatedCm());
			
			cell = row.createCell(column++);
			if(release.getIsAutoRefresh()) {
				cell.setCellValue("Auto Refresh");
			}else {
				cell.setCellValue("Manual Release");
			}

			cell = row.createCell(column++);
			cell.setCellValue(release.getUpdatedBy());

			cell = row.createCell(column++);
			// Shows the disabling user when both the customer-disabled flag and the user are
			// non-null; otherwise it shows the fixed text Auto Disable.
			cell.setCellValue(release.getIsCustomerDisabled() != null && release.getDisabledBy() != null ? release.getDisabledBy() : "Auto Disable");

			cell = row.createCell(column++);
			cell.setCellValue(release.getReadmeFilePath());

		}
		return workbook;
	}

	/**
	 * Collects the column 1 value of every row after the header in the first sheet of an .xlsx
	 * upload. A row with no column-1 cell adds nothing, a blank or formula cell adds an empty
	 * string, and a numeric id reads as its Double text, so 1001 becomes 1001.0.
	 */
	@Override
	public List<String> getArchiveReleasesFromlFile(MultipartFile file) throws IOException {
		List<String> releasesList = new ArrayList<>();
		try (InputStream inputStream = file.getInputStream();
				XSSFWorkbook workbook = new XSSFWorkbook(inputStream)) {
		XSSFSheet firstSheet = workbook.getSheetAt(0);
		Iterator<Row> iterator = firstSheet.iterator();
		if (iterator.hasNext()) {
			iterator.next();
		}
		while (iterator.hasNext()) {
			Row nextRow = iterator.next();
			Iterator<Cell> cellIterator = nextRow.cellIterator();

			while (cellIterator.hasNext()) {
				Cell nextCell = cellIterator.next();
				int columnIndex = nextCell.getColumnIndex();

				switch (columnIndex) {
				case 1:
					releasesList.add(getCellValue(nextCell) != null ? getCellValue(nextCell).toString() : "");
					break;
				}

			}
		}
		workbook.close();
		inputStream.close();
		return releasesList;
		}
	}
	

	/**
	 * Fetches history entries of the activity type RELEASES_RELINK_DELINK with the given filters,
	 * and streams them with one release per row.
	 */
	@Override
	public boolean getRelinkDelinkHistory(String company, String cusName, String prodPath, String nodePath,
			String projPath, Integer flavourId, OutputStream out) {
		List<ImsActivityHistory> history = activityRepo.getRelinkDelinkHistory(company, cusName, 
				prodPath, nodePath, projPath, flavourId, "RELEASES_RELINK_DELINK");

		Workbook workbook = writeRelinkDelinkReleasesToXL(history);
		try {
			workbook.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
	
	/**
	 * Writes one sheet row per release of each history entry. An entry whose activity info does not convert still
	 * takes a row number and stays empty.
	 */
	private Workbook writeRelinkDelinkReleasesToXL(List<ImsActivityHistory> customersReleases) {
		Workbook workbook = new HSSFWorkbook();
		Sheet sheet = workbook.createSheet();
		addTittle(sheet, relinkDelinkReleases);
		
		int rowCount = 0;
		for (ImsActivityHistory hist : customersReleases) {
			int column = 0;

			rowCount++;
			Row row = sheet.createRow(rowCount);

			// The converted DTO supplies the release ids, the relink or delink flag and the
			// disabling user used in the last columns.
			CustomerReleasesDTO dto = imsJiraUtils.convertJsonToObject(hist.getActivityInfo(), CustomerReleasesDTO.class);
			if(dto != null) {
				List<BdApprovedReleasesDTO> customersReleaseDetails = imsCustomerReleaseDetailsService
					.getHistoryRelDetails(dto.getIds());
				if(customersReleaseDetails != null) {
					// Each release of one history entry gets its own row; the first uses the row
					// created for the entry.
					for (BdApprovedReleasesDTO release : customersReleaseDetails) {
						// column is zero only before the first release of an entry, so each later
						// release opens a new row. Example: an entry with two releases fills rows
						// 1 and 2, and the next entry starts on row 3 with S No 3. An entry with
						// an empty release list keeps one empty row.
						if (column > 0) {
							rowCount++;
							row = sheet.createRow(rowCount);
							column = 0;
						}
						Cell cell = row.createCell(column++);
						cell.setCellValue(rowCount);
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getPrSeqId());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getUserName());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getCusFName());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getCusLName());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getEmailId());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getCustomerName());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getCountry());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getProductType());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getNodeType());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getProjectName());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getIpPdk());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getIpVersion());
						
					
						cell = row.createCell(column++);
						cell.setCellValue(release.getReqDate() == null ? "" : release.getReqDate().toString());
						
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getBdApprovedDate() == null ? "" : release.getCreatedDate().toString());
						
						cell = row.createCell(column++);
						cell.setCellValue(release.getCreatedDate() == null ? "" : release.getCreatedDate().toString());
	
						String cmStatus = "Pending";
						
						// Approved wins over rejected; both flags are unboxed and must be
						// non-null.
						if(release.getIsCmApproved())
							cmStatus = "Approved";
						else if(release.getIsCmRejected())
							cmStatus = "Rejected";
	
						cell = row.createCell(column++);
						cell.setCellValue(cmStatus);
						
						cell = row.createCell(column++);
						cell.setCellValue(release.getUpdatedBy());
						
						cell = row.createCell(column++);
						// Approved or rejected rows show the release date as the CM decision date,
						// so those rows need a release date; pending rows leave the cell blank.
						cell.setCellValue(cmStatus != "Pending" ? release.getReleaseDate().toString() : "");
						
						cell = row.createCell(column++);
						cell.setCellValue(release.getReleaseDirPath());
						
						cell = row.createCell(column++);
						cell.setCellValue(release.getCustomerDirPath());
						
						cell = row.createCell(column++);
						cell.setCellValue(release.getIpRequestId());
						
						cell = row.createCell(column++);
						cell.setCellValue(release.getViewType());
	
						cell = row.createCell(column++);
						cell.setCellValue(release.getIsReleaseVisible() ? "" : "Disabled");
						
						cell = row.createCell(column++);
						cell.setCellValue(release.getDeleteReason() != null ? release.getDeleteReason() : "");
						
						cell = row.createCell(column++);
						String partnerRelease ="";
						if(release.getIsAutoRefresh())
							partnerRelease = "Auto Refresh";
						else if (release.getIsPartnerRelease())
							partnerRelease = release.getIsIpReleaseRequest() ? "Partner Release" : "GFQA";
						else
							partnerRelease = "Manual Release";
						
						
						cell.setCellValue(partnerRelease);
						
						cell = row.createCell(column++);
						cell.setCellValue(release.getIsArchived() ? "Archived" : "");
						
						cell = row.createCell(column++);
						cell.setCellValue(dto.getIsReleaseDelink() ? "Delink" : "Relink");
						
						cell = row.createCell(column++);
						// A null disabledBy in the activity info shows System. Otherwise a
						// customer's own action shows that user, and any other action shows a
						// fixed organisation label.
						cell.setCellValue(dto.getDisabledBy() == null ? "System" : hist.getIsCustomer() ? dto.getDisabledBy() : "EXAMPLECORP");
						
						cell = row.createCell(column++);
						// The entry's creation time is read as epoch milliseconds and formatted
						// with the year-month-day 24-hour pattern.
						cell.setCellValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(hist.getDateCreated())).toString());

					}
				}
			}
		}
		return workbook;
	}
	

}
