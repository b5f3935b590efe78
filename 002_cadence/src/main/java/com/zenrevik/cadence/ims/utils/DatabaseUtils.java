/*
 * Turns incoming DTOs and request parameters into IMS entities for customers, users, queries, IP
 * requests, NDA requests, contracts, releases, documents and activity records, and runs the
 * validation passes that decide which contract IP licenses and releases are accepted. Most
 * builders only fill a new or looked-up entity and leave saving to callers. Several also upload
 * attachments through FileStorageService, write to the database or touch the FTP server as a side
 * effect. init must run before any path-building method, because it sets the folder prefixes those
 * methods prepend. Readable sequence ids with prefixes such as QR-, PR-, NR-, ND-, LR- and IPLR-
 * are drawn through the shared randomInt field, retrying a random number against the matching
 * service until the id is unused.
 */
package com.zenrevik.cadence.ims.utils;

import com.zenrevik.cadence.ims.dto.ActiveNdaDetailsDTO;
import com.zenrevik.cadence.ims.dto.ApproveNdaRequestDTO;
import com.zenrevik.cadence.ims.dto.Attachments;
import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.CustomerLoginDTO;
import com.zenrevik.cadence.ims.dto.CustomerRegistrationDTO;
import com.zenrevik.cadence.ims.dto.CustomersDTO;
import com.zenrevik.cadence.ims.dto.DocumentsDTO;
import com.zenrevik.cadence.ims.dto.IcDocumentsDTO;
import com.zenrevik.cadence.ims.dto.IcNameDetailsDTO;
import com.zenrevik.cadence.ims.dto.IcTypesDTO;
import com.zenrevik.cadence.ims.dto.IpFlavorsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.MetalStackDetailsDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.dto.NewEngModelDTO;
import com.zenrevik.cadence.ims.dto.NewImsNodeDTO;
import com.zenrevik.cadence.ims.dto.NewImsProdctDTO;
import com.zenrevik.cadence.ims.dto.NewImsProjectDTO;
import com.zenrevik.cadence.ims.dto.NewImsProjectMappingDTO;
import com.zenrevik.cadence.ims.dto.NewIpLicenseDTO;
import com.zenrevik.cadence.ims.dto.NewNdaRequestDTO;
import com.zenrevik.cadence.ims.dto.NewQueryDTO;
import com.zenrevik.cadence.ims.dto.NewQueryTypeDTO;
import com.zenrevik.cadence.ims.dto.NewReleaseDTO;
import com.zenrevik.cadence.ims.dto.ReleaseConflictDTO;
import com.zenrevik.cadence.ims.dto.ReleaseDTO;
import com.zenrevik.cadence.ims.dto.UserRegistrationDTO;
import com.zenrevik.cadence.ims.enums.DocumentAccessLevelEnum;
import com.zenrevik.cadence.ims.enums.NDADetailsStatus;
import com.zenrevik.cadence.ims.enums.NDARequestCustomerStatus;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;
import com.zenrevik.cadence.ims.enums.QueryState;
import com.zenrevik.cadence.ims.enums.ReleaseTypeEnum;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.jwt.model.JwtUser;
import com.zenrevik.cadence.ims.model.CssMetalStackDetails;
import com.zenrevik.cadence.ims.model.ImsActivityHistory;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCompanyContractsMapping;
import com.zenrevik.cadence.ims.model.ImsCompanyContractsMappingId;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaDetails;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaRequest;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaRequestHistory;
import com.zenrevik.cadence.ims.model.ImsCustomerQueries;
import com.zenrevik.cadence.ims.model.ImsCustomerQueriesHistory;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsDatasheetDocuments;
import com.zenrevik.cadence.ims.model.ImsDocumentTypes;
import com.zenrevik.cadence.ims.model.ImsEngagementModels;
import com.zenrevik.cadence.ims.model.ImsIcDocumentTypes;
import com.zenrevik.cadence.ims.model.ImsIcDocuments;
import com.zenrevik.cadence.ims.model.ImsIcNameDetails;
import com.zenrevik.cadence.ims.model.ImsIcTypes;
import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpLicense;
import com.zenrevik.cadence.ims.model.ImsIpProducts;
import com.zenrevik.cadence.ims.model.ImsIpProjectMapping;
import com.zenrevik.cadence.ims.model.ImsIpProjectMappingId;
import com.zenrevik.cadence.ims.model.ImsIpProjects;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetailsHistory;
import com.zenrevik.cadence.ims.model.ImsIpRequestDetails;
import com.zenrevik.cadence.ims.model.ImsIpRequestHistory;
import com.zenrevik.cadence.ims.model.ImsMigratedCustomers;
import com.zenrevik.cadence.ims.model.ImsNodes;
import com.zenrevik.cadence.ims.model.ImsProductDocuments;
import com.zenrevik.cadence.ims.model.ImsQueryTypes;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCountriesRepository;
import com.zenrevik.cadence.ims.repos.ImsIpReleaseDetailsRepository;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsAddressService;
import com.zenrevik.cadence.ims.service.base.ImsContractIpLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsContractMappingService;
import com.zenrevik.cadence.ims.service.base.ImsCustomerQueriesService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersNdaRequestService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIcDocumentsTypeService;
import com.zenrevik.cadence.ims.service.base.ImsIcNameDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsIcTypesService;
import com.zenrevik.cadence.ims.service.base.ImsIpDocumentsTypeService;
import com.zenrevik.cadence.ims.service.base.ImsIpProductsService;
import com.zenrevik.cadence.ims.service.base.ImsIpProjectsService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.ImsNodesService;
import com.zenrevik.cadence.ims.service.base.ImsQueryTypesService;
import com.zenrevik.cadence.ims.service.base.ImsRolesService;
import com.zenrevik.cadence.ims.service.base.ImsSettingsService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.LicenseService;
import com.zenrevik.cadence.ims.service.base.ReleaseHistoryService;
import com.zenrevik.cadence.ims.service.base.ReleaseService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.service.impl.CssMetalStackService;
import com.zenrevik.cadence.ims.service.impl.ProductService;
import com.zenrevik.cadence.ims.servu.utils.ServuDBUtils;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.sql.rowset.serial.SerialException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class DatabaseUtils {

	@Autowired
	private ImsRolesService imsRolesService;
	
	@Autowired
	private ImsQueryTypesService imsQueryTypesService;

	@Autowired
	private ImsCustomersService imsCustomersService;

	@Autowired
	private ImsUsersService imsUsersService;

	@Autowired
	private ImsContractMappingService imsContactMappingService;
	
	@Autowired
	private ImsContractIpLicenseService imsContractIpLicenseService;

	@Autowired
	private ImsCustomerQueriesService imsCustomerQueriesService;

	@Autowired
	private ProductService productServices;

	@Autowired
	private ImsIpRequestService ipRequestService;

	/**
	 * Reference to this same Spring bean; saveAndGetConflictReleases reaches isReleaseDetailsValid
	 * and getReleaseFromDTO through it rather than through this.
	 */
	@Autowired
	private DatabaseUtils databaseUtils;

	@Autowired
	private ImsCustomersNdaRequestService ndaRequestService;

	@Autowired
	private ImsContractLicenseService contractRequestService;

	@Autowired
	private LicenseService imsiplicenseService;

	@Autowired
	private ImsNodesService imsNodesService;

	@Autowired
	private ImsIpProductsService imsIpProductsService;

	@Autowired
	private ImsIpProjectsService imsIpProjectsService;

	@Autowired
	private ImsSettingsService imsSettingsService;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Autowired
	private ServuDBUtils servuDBUtils;

	@Autowired
	private ImsIpReleaseDetailsRepository imsIpReleaseDetailsRepo;

	@Autowired
	private ReleaseService releasesServices;

	@Autowired
	private IMSJiraUtils imsJiraUtils;

	@Autowired
	private FileStorageService fileStorageService;

	@Autowired
	private ImsAddressService imsAddressService;

	@Autowired
	private CommonUtils commonUtils;
	
	@Autowired
	private ActivityService activityService;

	@Autowired
	private ImsIpDocumentsTypeService imsIpDocumentsTypeService;
	
	@Autowired
	private ImsIcNameDetailsService icDetailsService;
	
	@Autowired
	private ImsIcDocumentsTypeService icDocumentsTypeService;
	
	@Autowired
	private ImsIcTypesService imsIcTypesService;
	
	@Autowired
	private ImsCountriesRepository countryRepo;
	
	@Autowired
	private CssMetalStackService cssMetalStackService;
	
	@Autowired
	private ReleaseHistoryService releaseHistoryService;

	/**
	 * Folder prefix for NDA attachments; it stays null until init runs, and a path built before
	 * then would begin with the text null, because Java string concatenation renders null that
	 * way.
	 */
	private String NDA_ATTACHMENTS_FOLDER = null;

	/**
	 * Folder prefix for query and query-reply attachments, set by init.
	 */
	private String QUERIES_FOLDER = null;

	/**
	 * Folder prefix for IP request comment attachments, set by init.
	 */
	private String IP_REQUESTS_FOLDER = null;

	/**
	 * Overwritten by each saveAndGetConflictReleases call with the view types from ReleaseService,
	 * then checked there against every release's view type.
	 */
	public List<String> viewTypes;
	/**
	 * Set to all ReleaseTypeEnum values at the start of each saveAndGetConflictReleases call.
	 */
	public ReleaseTypeEnum[] releaseTypes;

	/**
	 * Holds the last random number drawn by the sequence-id loops; each loop resets it to 0 and
	 * redraws until the prefixed id is free, and the builder then reads it to form that id.
	 */
	private int randomInt = 0;

	/**
	 * Runs once after dependency injection; each prefix ends in a slash, so QUERIES_FOLDER plus
	 * the relative path from getFilePath yields queries/ followed by that path.
	 */
	@PostConstruct
	public void init() {
		this.NDA_ATTACHMENTS_FOLDER = "nda" + "/";
		this.QUERIES_FOLDER = "queries" + "/";
		this.IP_REQUESTS_FOLDER = "iprequests" + "/";
	}

	/*
	 * The Below method is used to map customer data from DTO to entity
	 */

	public ImsCustomers getImsCustomerFromDTO(CustomerRegistrationDTO registrationDTO) throws Exception {
		// Builds a self-registered customer waiting for email confirmation: the password is stored
		// AES-encrypted via AESCryptService, the account is active but in PENDING_EMAIL status,
		// and the DTO's confirm code is copied onto it; nothing here saves the entity.
		ImsCustomers imsCustomers = new ImsCustomers();
		imsCustomers.setFName(registrationDTO.getFirstName());
		imsCustomers.setLName(registrationDTO.getLastName());
		imsCustomers.setUserName(registrationDTO.getUserName());
		imsCustomers.setPassword(AESCryptService.encrypt(registrationDTO.getPassword()));
		imsCustomers.setEmailId(registrationDTO.getEmail());
		imsCustomers.setPhone(registrationDTO.getPhone());
		imsCustomers.setJobTitle(registrationDTO.getTitle());
		imsCustomers.setIsActive(true);
		imsCustomers.setStatus(UserStatus.PENDING_EMAIL);
		imsCustomers.setDateCreated(new Date().getTime());
		imsCustomers.setIsMigrated(false);
		imsCustomers.setPurposeOfReg(registrationDTO.getPurposeOfReg());
		imsCustomers.setConfirmCode(registrationDTO.getConfirmCode());
		// Expiry is 8 days after creation: 1000 * 60 * 60 * 24 * 8 = 691,200,000 ms, which still
		// fits in int arithmetic (limit 2,147,483,647) before it is added to the long timestamp.
		imsCustomers.setExpDate(new Date().getTime() + 1000 * 60 * 60 * 24 * 8);
		imsCustomers.setCatalogView(registrationDTO.getCatalogView());
		imsCustomers.setIsMemoryFlag(false);
		return imsCustomers;
	}

	/*
	 * The Below method is used to map migrated customer data from DTO to entity
	 */
	public ImsCustomers getMigratedImsCustomerFromDTO(CustomerRegistrationDTO registrationDTO) throws Exception {
		// Migrated customers skip email confirmation: they start APPROVED, are flagged isMigrated,
		// get an update stamp at creation, and receive no confirm code or expiry date, unlike
		// getImsCustomerFromDTO.
		ImsCustomers imsCustomers = new ImsCustomers();
		imsCustomers.setFName(registrationDTO.getFirstName());
		imsCustomers.setLName(registrationDTO.getLastName());
		imsCustomers.setUserName(registrationDTO.getUserName());
		imsCustomers.setPassword(AESCryptService.encrypt(registrationDTO.getPassword()));
		imsCustomers.setEmailId(registrationDTO.getEmail());
		imsCustomers.setPhone(registrationDTO.getPhone());
		imsCustomers.setJobTitle(registrationDTO.getTitle());
		imsCustomers.setIsActive(true);
		imsCustomers.setStatus(UserStatus.APPROVED);
		imsCustomers.setDateCreated(new Date().getTime());
		
		// Status JIRA selects the role named Licensed Customer, and any other status uses the
		// DTO's roleId; a null status throws NullPointerException because equals is called on it.
		if(registrationDTO.getStatus().equals("JIRA"))
			imsCustomers.setImsRoles(imsRolesService.getRole("Licensed Customer"));
		else
			imsCustomers.setImsRoles(imsRolesService.getRoleById(registrationDTO.getRoleId()));
		
		imsCustomers.setUpdatedBy(2);
		imsCustomers.setDateUpdated(new Date().getTime());
		imsCustomers.setIsMigrated(true);
		imsCustomers.setPurposeOfReg(registrationDTO.getPurposeOfReg());
		imsCustomers.setCatalogView(registrationDTO.getCatalogView());
		imsCustomers.setIsMemoryFlag(false);
		return imsCustomers;
	}

	/*
	 * Service method to create an empty Ims migrated customer object
	 */
	public ImsMigratedCustomers getImsMigratedCustomer(String userName) throws Exception {
		// Returns a fresh empty object; userName plays no part.
		return new ImsMigratedCustomers();
	}

	/*
	 * Service method that returns the existing ImsCustomerNameMapping for the
	 * company or creates a new one
	 */

	public ImsCustomerNameMapping getImsCustomerNameMappingFromDTO(String companyName) {
		// The company is looked up by name first, so an existing mapping is returned exactly as
		// stored, with its assignee and date untouched.
		ImsCustomerNameMapping customerNameMapping = imsCustomersService.findByCustomerName(companyName);
		if (customerNameMapping != null) {
			return customerNameMapping;
		} else {
			// A new mapping gets the user whose email is DEFAULT_CE_ASSIGNEE and the current time;
			// it is not saved here, so repeat calls for the same unknown name return separate
			// unsaved objects.
			return new ImsCustomerNameMapping(imsUsersService.getUserWithEmail(imsGeneralUtils.DEFAULT_CE_ASSIGNEE),
					companyName, new Date().getTime());
		}
	}

	/*
	 * Service method that returns the existing ImsCustomerNameMapping for the
	 * company or creates a new one with the given country
	 */

	public ImsCustomerNameMapping getImsCustomerNameMappingFromDTO(String companyName, String countryName) {
		// Same lookup as the one-argument overload; countryName only matters when the company is
		// new, and an existing mapping keeps its stored country.
		ImsCustomerNameMapping customerNameMapping = imsCustomersService.findByCustomerName(companyName);
		if (customerNameMapping != null) {
			return customerNameMapping;
		} else {
			// Besides the CE assignee, the new mapping carries the country found by name and the
			// user whose email is DEFAULT_BD_ASSIGNEE.
			return new ImsCustomerNameMapping(imsUsersService.getUserWithEmail(imsGeneralUtils.DEFAULT_CE_ASSIGNEE),
					companyName, new Date().getTime(), countryRepo.findByCountryName(countryName), 
					imsUsersService.getUserWithEmail(imsGeneralUtils.DEFAULT_BD_ASSIGNEE));
		}
	}

	/*
	 * Service method used to create ImsCustomersAddress Object from DTO
	 */
	public ImsAddress getImsCustomerAddressFromDTO(CustomerRegistrationDTO registrationDTO) {
		// Copies the street fields and maps zip to pin; the state entity is resolved by passing
		// both the state name and the country name to ImsCustomersService.
		ImsAddress address = new ImsAddress();
		address.setCity(registrationDTO.getCity());
		address.setAddress1(registrationDTO.getAddress1());
		address.setAddress2(registrationDTO.getAddress2());
		address.setPin(registrationDTO.getZip());
		address.setState(imsCustomersService.findByStateName(registrationDTO.getState(), registrationDTO.getCountry()));
		return address;
	}

	/*
	 * Service method used to create ImsUser from DTO
	 */
	public ImsUsers getImsUserFromDTO(UserRegistrationDTO registrationDTO) throws Exception {
		// Builds an internal user with an AES-encrypted password, a role looked up by name, and
		// passwordUpdated set to the current time.
		ImsUsers imsUser = new ImsUsers();
		imsUser.setFirstName(registrationDTO.getFirstName());
		imsUser.setLastName(registrationDTO.getLastName());
		imsUser.setUserName(registrationDTO.getUserName());
		imsUser.setPassword(AESCryptService.encrypt(registrationDTO.getPassword()));
		imsUser.setEmailId(registrationDTO.getEmail());
		imsUser.setContactNumber(registrationDTO.getPhone());
		// empId arrives as text, so a null or non-numeric value makes Integer.parseInt throw
		// NumberFormatException before the user is complete.
		imsUser.setEmpId(Integer.parseInt(registrationDTO.getEmpId()));
		imsUser.setIsActive(true);
		imsUser.setImsRoles(imsRolesService.getRole(registrationDTO.getRole()));
		imsUser.setDateCreated(new Date().getTime());
		imsUser.setCompany(registrationDTO.getCompany());
		// The address is inserted through ImsAddressService while mapping, so that write happens
		// even if the user is never saved; the user receives a new ImsAddress built from the
		// insert's result.
		imsUser.setImsAddress(new ImsAddress(imsAddressService.insertAddress(commonUtils.getAddressDTO(registrationDTO))));
		imsUser.setTitle(registrationDTO.getTitle());
		imsUser.setPasswordUpdated(System.currentTimeMillis());
		imsUser.setUserType(registrationDTO.getUserType());
		return imsUser;
	}

	/*
	 * Service method used to create new Customer Query
	 */
	public ImsCustomerQueries getImsCustomerQuery(String customerName, NewQueryDTO newQueryDTO, String userName)
			throws IOException, SerialException, SQLException {
		// A query without a type falls back to the query type named Customer Support.
		ImsQueryTypes imsQueryType = newQueryDTO.getType() != null ? imsQueryTypesService.getQueryType(newQueryDTO.getType()) : imsQueryTypesService.getQueryType("Customer Support");
		ImsCustomerQueries imsCustomerQuery = new ImsCustomerQueries();
		ImsCustomers imsCustomers = imsCustomersService.getCustomer(customerName);
		imsCustomerQuery.setImsCustomers(imsCustomers);
		imsCustomerQuery.setQueryTitle(newQueryDTO.getTitle());
		imsCustomerQuery.setImsQueryTypes(imsQueryType);
		imsCustomerQuery.setStatus(true);
		// Commit date is now plus ImsModelConstants.UNIX_TIME_STAMP_FOR_ONE_DAY_MS, whereas the
		// multi-attachment builder leaves it at 0.
		imsCustomerQuery.setCommitDate(System.currentTimeMillis() + ImsModelConstants.UNIX_TIME_STAMP_FOR_ONE_DAY_MS);
		imsCustomerQuery.setQueryState(QueryState.NEW);
		imsCustomerQuery.setImsUsers(imsUsersService.getUserInfo(userName));
		imsCustomerQuery.setDescription(newQueryDTO.getDescription());
		// When the DTO's query type is null or empty, the customer's catalog view is used instead;
		// this dereferences imsCustomers, so an unknown customerName throws here.
		imsCustomerQuery.setQueryType(StringUtils.isEmpty(newQueryDTO.getQueryType()) ? imsCustomers.getCatalogView() : newQueryDTO.getQueryType());
		// A single attachment with at least one byte is stored under QUERIES_FOLDER at a path
		// derived from the customer name and the base file name, with fileBaseName dropping any
		// directory parts the client sent.
		if (newQueryDTO.getAttachment() != null && newQueryDTO.getAttachment().getSize() > 0) {
			imsCustomerQuery.setFileName(newQueryDTO.getAttachment().getOriginalFilename());
			imsCustomerQuery.setContentType(newQueryDTO.getAttachment().getContentType());
			String filePath = this.QUERIES_FOLDER
					+ imsGeneralUtils.getFilePath(customerName, fileBaseName(newQueryDTO.getAttachment().getOriginalFilename()));
			imsCustomerQuery.setFilePath(filePath);
			// An upload failure returns null, so callers must treat null as failure; the partly
			// filled entity is discarded.
			if (!fileStorageService.uploadFile(filePath, newQueryDTO.getAttachment())) {
				return null;
			}
		}
		randomInt = 0;
		// Draws random numbers until QR- followed by the number is not already used by a stored
		// query.
		do {
			randomInt = imsGeneralUtils.generateRandomNumber();
		} while (imsCustomerQueriesService.isQueryWithIdExists("QR-" + randomInt));

		imsCustomerQuery.setQrySeqId("QR-" + randomInt);
		imsCustomerQuery.setDateCreated(new Date().getTime());
		imsCustomerQuery.setCustReviewed(false);
		imsCustomerQuery.setBdReviewed(false);

		return imsCustomerQuery;

	}
	/*
	 * Service method used to create new Customer Query with multiple attachments
	 */
	public ImsCustomerQueries getImsCustomerQuerys(String customerName, NewQueryDTO newQueryDTO, String userName)throws IOException, SerialException, SQLException {
		// Multi-attachment variant: same type fallback as getImsCustomerQuery, but the commit date
		// is 0 and there is no catalog-view fallback for the query type, which stays unset.
		ImsQueryTypes imsQueryType = newQueryDTO.getType() != null ? imsQueryTypesService.getQueryType(newQueryDTO.getType()) : imsQueryTypesService.getQueryType("Customer Support");
		ImsCustomerQueries imsCustomerQuery = new ImsCustomerQueries();
		ImsCustomers imsCustomers = imsCustomersService.getCustomer(customerName);
		imsCustomerQuery.setImsCustomers(imsCustomers);
		imsCustomerQuery.setQueryTitle(newQueryDTO.getTitle());
		imsCustomerQuery.setImsQueryTypes(imsQueryType);
		imsCustomerQuery.setStatus(true);
		imsCustomerQuery.setCommitDate(0);
		imsCustomerQuery.setQueryState(QueryState.NEW);
		imsCustomerQuery.setImsUsers(imsUsersService.getUserInfo(userName));
		imsCustomerQuery.setDescription(newQueryDTO.getDescription());
		Attachments attachmentsInfo = new Attachments();
		List<Attachments.FileAttachment> fileAttachments = new ArrayList<>();
		List<String> fileNames = new ArrayList<>();
		// A null attachments list throws NullPointerException when this loop starts.
		for (MultipartFile attachment : newQueryDTO.getAttachments()) {
			// Attachments are accepted only when they have 1 byte up to 104,857,599 bytes, since
			// MAX_FILE_SIZE is 104,857,600. Empty and oversize files are skipped without
			// error. A failure part-way returns null, and files uploaded earlier in the loop stay
			// in storage.
			if (attachment != null && (attachment.getSize() > 0 && attachment.getSize() < ImsModelConstants.MAX_FILE_SIZE)) {
				String filePath = this.QUERIES_FOLDER + imsGeneralUtils.getFilePath(customerName, fileBaseName(attachment.getOriginalFilename()));
				Attachments.FileAttachment fileAttachment = new Attachments.FileAttachment();
				fileAttachment.setSize(attachment.getSize());
				fileAttachment.setFileName(attachment.getOriginalFilename());
				fileAttachment.setContentType(attachment.getContentType());
				fileAttachment.setFilePath(filePath);
				fileNames.add(attachment.getOriginalFilename());
				if (!fileStorageService.uploadFile(filePath, attachment)) {
					return null;
				}
				fileAttachments.add(fileAttachment);
			}
		}
		attachmentsInfo.setFileAttachments(fileAttachments);
		// Here the filePath and fileName columns hold JSON rather than a plain path: the
		// Attachments object with per-file size, name, type and path, and the list of original
		// names. With no accepted file they hold the JSON of empty lists.
		imsCustomerQuery.setFilePath(imsJiraUtils.convertObjectToJson(attachmentsInfo));
		imsCustomerQuery.setFileName(imsJiraUtils.convertObjectToJson(fileNames));
		randomInt = 0;
		// Same QR- retry loop as the single-attachment builder.
		do {
			randomInt = imsGeneralUtils.generateRandomNumber();
		} while (imsCustomerQueriesService.isQueryWithIdExists("QR-" + randomInt));

		imsCustomerQuery.setQrySeqId("QR-" + randomInt);
		imsCustomerQuery.setDateCreated(new Date().getTime());
		imsCustomerQuery.setCustReviewed(false);
		imsCustomerQuery.setBdReviewed(false);

		return imsCustomerQuery;

	}
	/*
	 * Service method used to create new Query History for a Customer
	 */
	public ImsCustomerQueriesHistory getImsCsutomerQueryHistory(String queryId, String userName, String comments,
			MultipartFile attachment, Boolean isInternal) throws IOException, SerialException, SQLException {
		// Builds a customer-authored reply on an existing query: the query is loaded by its id and
		// the author by userName, and one optional attachment is uploaded under QUERIES_FOLDER at
		// a path keyed by userName.
		ImsCustomerQueriesHistory queriesHistory = new ImsCustomerQueriesHistory();
		ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
		ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(queryId);
		queriesHistory.setImsCustomerQueries(imsCustomerQueries);
		queriesHistory.setComments(comments);
		if (attachment != null && attachment.getSize() > 0) {
			queriesHistory.setFileName(attachment.getOriginalFilename());
			queriesHistory.setContentType(attachment.getContentType());
			String filePath = this.QUERIES_FOLDER + imsGeneralUtils.getFilePath(userName, fileBaseName(attachment.getOriginalFilename()));
			queriesHistory.setFilePath(filePath);
			if(!fileStorageService.uploadFile(filePath, attachment)){
				return null;
			}
		}
		queriesHistory.setDateCreated(new Date().getTime());
		// A null isInternal counts as false, so replies are public unless the caller says
		// otherwise.
		queriesHistory.setIsInternal(isInternal != null ? isInternal.booleanValue() : false);
		queriesHistory.setCustomer(imsCustomers);
		queriesHistory.setIsVisible(true);
		return queriesHistory;
	}
	/**
	 * List overload for customer replies: it accepts each attachment of 1 to MAX_FILE_SIZE - 1
	 * bytes, stores JSON in filePath and fileName as getImsCustomerQuerys does, and sets neither
	 * isInternal nor isVisible.
	 */
	public ImsCustomerQueriesHistory getImsCsutomerQueryHistory(String queryId, String userName, String comments,
			List<MultipartFile> attachments) throws IOException, SerialException, SQLException {
		ImsCustomerQueriesHistory queriesHistory = new ImsCustomerQueriesHistory();
		ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
		ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(queryId);
		queriesHistory.setImsCustomerQueries(imsCustomerQueries);
		queriesHistory.setComments(comments);
		Attachments attachmentsInfo = new Attachments();
		List<Attachments.FileAttachment> fileAttachments = new ArrayList<>();
		List<String> fileNames = new ArrayList<>();
		for (MultipartFile attachment : attachments) {
			if (attachment != null && (attachment.getSize() > 0 && attachment.getSize() < ImsModelConstants.MAX_FILE_SIZE)) {
				String filePath = this.QUERIES_FOLDER + imsGeneralUtils.getFilePath(userName, fileBaseName(attachment.getOriginalFilename()));
				Attachments.FileAttachment fileAttachment = new Attachments.FileAttachment();
				fileAttachment.setSize(attachment.getSize());
				fileAttachment.setFileName(attachment.getOriginalFilename());
				fileAttachment.setContentType(attachment.getContentType());
				fileAttachment.setFilePath(filePath);
				fileNames.add(attachment.getOriginalFilename());
				// contentType is overwritten for each accepted file, so the history keeps only the
				// last one's type; for a.pdf then b.png it ends as the PNG type.
				queriesHistory.setContentType(attachment.getContentType());
				// A failed upload returns null at once, while files uploaded in earlier iterations
				// stay in storage.
				if (!fileStorageService.uploadFile(filePath, attachment)) {
					return null;
				}
				fileAttachments.add(fileAttachment);
			}
		}
		attachmentsInfo.setFileAttachments(fileAttachments);
		queriesHistory.setFileName(imsJiraUtils.convertObjectToJson(fileNames));
		queriesHistory.setFilePath(imsJiraUtils.convertObjectToJson(attachmentsInfo));
		queriesHistory.setDateCreated(new Date().getTime());
		queriesHistory.setCustomer(imsCustomers);
		return queriesHistory;
	}

	/*
	 * Service method used to create new Query History for IMS Users
	 */
	public ImsCustomerQueriesHistory getImsUserQueryHistory(String queryId, String userName, String comments,
			MultipartFile attachment, Boolean isInternal) throws IOException, SerialException, SQLException {
		// Staff counterpart of the customer reply: the flow is the same, but the author is
		// resolved through ImsUsersService and stored as user instead of customer.
		ImsCustomerQueriesHistory queriesHistory = new ImsCustomerQueriesHistory();
		ImsUsers imsUsers = imsUsersService.getUserInfo(userName);
		ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(queryId);
		queriesHistory.setImsCustomerQueries(imsCustomerQueries);
		queriesHistory.setComments(comments);
		if (attachment != null && attachment.getSize() > 0) {
			queriesHistory.setFileName(attachment.getOriginalFilename());
			queriesHistory.setContentType(attachment.getContentType());
			String filePath = this.QUERIES_FOLDER + imsGeneralUtils.getFilePath(userName, fileBaseName(attachment.getOriginalFilename()));
			queriesHistory.setFilePath(filePath);
			if(!fileStorageService.uploadFile(filePath, attachment)){
				return null;
			}
		}
		queriesHistory.setDateCreated(new Date().getTime());
		queriesHistory.setIsInternal(isInternal != null ? isInternal.booleanValue() : false);
		queriesHistory.setIsVisible(true);
		queriesHistory.setUser(imsUsers);
		return queriesHistory;
	}

	/**
	 * Staff list overload: unlike the customer list overload it has no upper size bound, so any
	 * attachment with at least one byte is uploaded; filePath and fileName again hold JSON.
	 */
	public ImsCustomerQueriesHistory getImsUserQueryHistory(String queryId, String userName, String comments,
			List<MultipartFile> attachments) throws IOException, SerialException, SQLException {
		ImsCustomerQueriesHistory queriesHistory = new ImsCustomerQueriesHistory();
		ImsUsers imsUsers = imsUsersService.getUserInfo(userName);
		ImsCustomerQueries imsCustomerQueries = imsCustomerQueriesService.getQueryEntityWithId(queryId);
		queriesHistory.setImsCustomerQueries(imsCustomerQueries);
		queriesHistory.setComments(comments);
		Attachments attachmentsInfo = new Attachments();
		List<Attachments.FileAttachment> fileAttachments = new ArrayList<>();
		List<String> fileNames = new ArrayList<>();
		for (MultipartFile attachment : attachments) {
			if (attachment != null && (attachment.getSize() > 0)) {
				String filePath = this.QUERIES_FOLDER + imsGeneralUtils.getFilePath(userName, fileBaseName(attachment.getOriginalFilename()));
				Attachments.FileAttachment fileAttachment = new Attachments.FileAttachment();
				fileAttachment.setSize(attachment.getSize());
				fileAttachment.setFileName(attachment.getOriginalFilename());
				fileAttachment.setContentType(attachment.getContentType());
				fileAttachment.setFilePath(filePath);
				fileNames.add(attachment.getOriginalFilename());
				queriesHistory.setContentType(attachment.getContentType());
				if (!fileStorageService.uploadFile(filePath, attachment)) {
					return null;
				}
				fileAttachments.add(fileAttachment);
			}
		}
		attachmentsInfo.setFileAttachments(fileAttachments);
		queriesHistory.setFilePath(imsJiraUtils.convertObjectToJson(attachmentsInfo));
		queriesHistory.setFileName(imsJiraUtils.convertObjectToJson(fileNames));
		queriesHistory.setDateCreated(new Date().getTime());
		queriesHistory.setUser(imsUsers);
		return queriesHistory;
	}

	/* Service method used to generate JWT user */

	public JwtUser getJwtUserFromUserDTO(long id, String userName, UserType userType, String role, String rolePath,
			String loginRole) {
		// Packs the identity and role fields into a JwtUser; nothing is looked up or checked.
		return new JwtUser(id, userName, userType, role, rolePath, loginRole);
	}

	/* Service method used to create new Product Brief document */
	public ImsProductDocuments getProductInfo(String userName, Integer product, Integer node, Integer project,
			String name, String docInfo, MultipartFile attachment) throws IOException, SerialException, SQLException {
		// Resolves product, node and project by id; the attachment is not uploaded here, only its
		// name, type and target path are recorded, and nothing in this method stores the file
		// bytes.
		ImsIpProducts products = productServices.getProductById(product);
		ImsNodes nodes = productServices.getNodeById(node);
		ImsIpProjects projects = productServices.getProjectById(project);
		ImsProductDocuments productDocument = new ImsProductDocuments();
		productDocument.setImsIpProducts(products);
		productDocument.setImsNodes(nodes);
		productDocument.setImsIpProjects(projects);
		// createdBy takes the numeric id of the user found by userName; an unknown name throws
		// NullPointerException.
		productDocument.setCreatedBy(imsUsersService.getUserInfo(userName).getUserId());
		productDocument.setApprovedAt(0);
		productDocument.setApprovedStatus(false);
		// New product briefs start unapproved, with approvedAt 0.
		productDocument.setDocumentType("Product Brief");
		productDocument.setDocInfo(docInfo);
		productDocument.setDisplayName(name);
		if (attachment != null && attachment.getSize() > 0) {
			productDocument.setFileName(attachment.getOriginalFilename());
			// The path joins the product, node and project path segments with the base file name,
			// for example alpha/node-x/proj/brief.pdf, without the getFilePath step the datasheet
			// builders use.
			String filePath = productDocument.getImsIpProducts().getPath() + "/"
					+ productDocument.getImsNodes().getPath() + "/" + productDocument.getImsIpProjects().getPath() + "/"
					+ fileBaseName(productDocument.getFileName());
			productDocument.setContentType(attachment.getContentType());
			productDocument.setFilePath(filePath);

		}
		productDocument.setDateCreated(new Date().getTime());
		return productDocument;

	}

	/* Service method used to create new Datasheet document */
	public ImsDatasheetDocuments getDatasheetInfo(String userName, Integer product, Integer node, Integer project,
			Integer flavour, String name, String info, MultipartFile attachment)
			throws IOException, SerialException, SQLException {
		// Datasheet variant that is also keyed by flavour; like getProductInfo it records the
		// target path without uploading, and the new document is unpublished, with publishedDate
		// 0, but visible.
		ImsIpProducts products = productServices.getProductById(product);
		ImsNodes nodes = productServices.getNodeById(node);
		ImsIpProjects projects = productServices.getProjectById(project);
		ImsIpFlavorDetails flavours = productServices.getFlavourById(flavour);
		ImsDatasheetDocuments productDocument = new ImsDatasheetDocuments();
		productDocument.setImsIpProducts(products);
		productDocument.setImsNodes(nodes);
		productDocument.setImsIpProjects(projects);
		productDocument.setCreatedBy(imsUsersService.getUserInfo(userName).getUserId());
		productDocument.setPublishedDate(0);
		productDocument.setDisplayName(name);
		productDocument.setDocInfo(info);
		productDocument.setPublishedStatus(false);
		productDocument.setIsVisible(true);
		productDocument.setImsIpFlavour(flavours);
		if (attachment != null && attachment.getSize() > 0) {
			productDocument.setFileName(attachment.getOriginalFilename());
			// The path is product/node/project/ followed by the flavour path and whatever
			// imsGeneralUtils.getFilePath builds from an empty owner and the base file name.
			String filePath = productDocument.getImsIpProducts().getPath() + "/"
					+ productDocument.getImsNodes().getPath() + "/" + productDocument.getImsIpProjects().getPath() + "/"
					+ productDocument.getImsIpFlavour().getFlavorPath()
					+ imsGeneralUtils.getFilePath("", fileBaseName(productDocument.getFileName()));
			productDocument.setContentType(attachment.getContentType());
			productDocument.setFilePath(filePath);
		}
		productDocument.setDateCreated(new Date().getTime());
		return productDocument;
	}

	/*
	 * Method used to convert NewReleaseDTO object to ImsIpReleaseDetails object
	 */
	
	public ImsIpReleaseDetails getReleaseFromDTO(String userName, NewReleaseDTO releaseDTO) throws SerialException, SQLException, IOException {
		// Builds a release entity from an already validated DTO; saveAndGetConflictReleases runs
		// isReleaseDetailsValid first, because a missing project or node makes the flavor lookup
		// below throw NullPointerException.
		ImsIpReleaseDetails releaseInfo = new ImsIpReleaseDetails();
		randomInt = 0;
		// Retries random numbers until PR- plus the number is not an existing release's sequence
		// id.
		do {
			randomInt = imsGeneralUtils.generateRandomNumber();
		} while (releasesServices.existsByPrSeqId("PR-" + randomInt));
		releaseInfo.setPrSeqId("PR-" + randomInt);

		ImsNodes imsNodes = productServices.getNodeByType(releaseDTO.getNodeType());
		releaseInfo.setImsNodes(imsNodes);
		ImsIpProjects imsIpProjects = productServices.getProjectByType(releaseDTO.getProjectType());
		releaseInfo.setImsIpProducts(productServices.getProductByType(releaseDTO.getProductType()));
		releaseInfo.setImsIpProjects(imsIpProjects);
		// The flavor is resolved from the project id, the node id and the DTO's category type.
		releaseInfo.setImsIpFlavorDetails(imsIpProductsService.getIpFlavorForProjectAndNode(imsIpProjects.getIpProjectId(), imsNodes.getNodeId(),releaseDTO.getCategoryType()));
		releaseInfo.setIpTarBallName(releaseDTO.getIpTarBallName());
		releaseInfo.setReleaseDirPath(releaseDTO.getIpReleaseDirPath());
		releaseInfo.setReadmeFilePath(releaseDTO.getReadmeFilePath());
		// the readme endpoint serves the copy in the file storage's readme_files folder
		if (!StringUtils.isEmpty(releaseDTO.getReadmeFilePath()))
			servuDBUtils.downloadFile(releaseDTO.getReadmeFilePath());
		releaseInfo.setBugzillaId(releaseDTO.getBugzillaId());
		releaseInfo.setCustomerDirPath(releaseDTO.getIpCustomerDirPath());
		releaseInfo.setIpPdk(releaseDTO.getIpPdk());
		releaseInfo.setIpVersion(releaseDTO.getIpVersion());
		// A missing release type defaults to NEW; otherwise the DTO's type name is looked up as
		// given.
		if(releaseDTO.getReleaseType() == null)
			releaseInfo.setReleaseType(productServices.getReleaseByType(ReleaseTypeEnum.NEW.toString()));
		else
			releaseInfo.setReleaseType(productServices.getReleaseByType(releaseDTO.getReleaseType()));
		releaseInfo.setReleaseInfo(releaseDTO.getReleaseInfo());
		releaseInfo.setImsUsers(imsUsersService.getUserInfo(userName));
		releaseInfo.setDateCreated(new Date().getTime());
		releaseInfo.setViewType(releaseDTO.getViewType());
		// a QA release is internal until /releases/approve makes it standard
		releaseInfo.setIsQaRelease(releaseDTO.getIsQaRelease());
		// isStandardRelease is the inverse of isQaRelease; a null isQaRelease throws
		// NullPointerException when it is unboxed for the negation.
		releaseInfo.setIsStandardRelease(!releaseDTO.getIsQaRelease());
		releaseInfo.setIsVisible(true);
		releaseInfo.setDateUpdated(new Date().getTime());
		releaseInfo.setUpdateUser(userName);
		// A null mandatory-update flag is stored as false.
		releaseInfo.setIsMandatoryUpdate(releaseDTO.getIsMandatoryUpdate() != null ? releaseDTO.getIsMandatoryUpdate() : false);
		releaseInfo.setQaReleaseSeqId(releaseDTO.getQaReleaseSeqId());
		releaseInfo.setFoundaryStatus(releaseDTO.getFoundaryStatus());
		releaseInfo.setQualificationStatus(releaseDTO.getQualificationStatus());
		releaseInfo.setIpStatus(releaseDTO.getIpStatus());
		releaseInfo.setStatusNotes(releaseDTO.getStatusNotes());
		// The upcoming version date is converted to epoch millis only when supplied; otherwise the
		// entity's field keeps its default.
		if(releaseDTO.getUpcomingVersionDate() != null)
			releaseInfo.setUpcomingVersionDate(releaseDTO.getUpcomingVersionDate().getTime());
		// For a PATCH release the parent is the stored release matching product, node, project,
		// flavor, tarball name, parent PDK, view type and parent version; its PR- id becomes
		// parentPrSeqId, and if no parent matches, getPrSeqId throws NullPointerException.
		if(ReleaseTypeEnum.PATCH.toString().equals(releaseDTO.getReleaseType())){
			releaseInfo.setParentPrSeqId(imsIpReleaseDetailsRepo.getReleasesByTarballPdkAndVersion(releaseInfo.getImsIpProducts().getProductType(), 
					releaseInfo.getImsNodes().getNodeType(), releaseInfo.getImsIpProjects().getProjectType(), releaseInfo.getImsIpFlavorDetails().getFlavorType(), 
					releaseDTO.getIpTarBallName(), releaseDTO.getParentIpPdk(), releaseDTO.getViewType(), releaseDTO.getParentIpVersion()).getPrSeqId());
			// A patch also turns on auto refresh for the project mapping of this project, product
			// and node, and saves that mapping immediately as a side effect of building the
			// entity.
			ImsIpProjectMapping projectMap = imsIpProjectsService.findBymappingId(new ImsIpProjectMappingId(imsIpProjects.getIpProjectId(), releaseInfo.getImsIpProducts().getProductId(), imsNodes.getNodeId()));
			projectMap.setEnableAutoRefresh(true);
			imsIpProjectsService.insertProjectMapping(projectMap);
		}
		return releaseInfo;
	}

	/*
	 * Service method to create Ims IP request History for Customer
	 */
	public ImsIpRequestHistory getImsCsutomerRequestHistory(Integer ipReqId, String userName, String comments,
			MultipartFile attachment, Boolean isInternal) throws SerialException, SQLException, IOException {
		// Customer comment on an IP request, using the same attachment flow as query replies but
		// stored under IP_REQUESTS_FOLDER; the history's dateCreated and dateUpdated are both set
		// to now.
		ImsIpRequestHistory history = new ImsIpRequestHistory();
		ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
		ImsIpRequestDetails ipRequestDetails = ipRequestService.findByIpRequestId(ipReqId);
		history.setIpRequestDetails(ipRequestDetails);
		history.setComments(comments);
		if (attachment != null && attachment.getSize() > 0) {
			history.setFileName(attachment.getOriginalFilename());
			history.setContentType(attachment.getContentType());
			String filePath = this.IP_REQUESTS_FOLDER + imsGeneralUtils.getFilePath(userName, fileBaseName(attachment.getOriginalFilename()));
			history.setFilePath(filePath);
			if(!fileStorageService.uploadFile(filePath, attachment)){
				return null;
			}
		}
		history.setDateCreated(new Date().getTime());
		history.setDateUpdated(new Date().getTime());
		history.setIsInternal(isInternal != null ? isInternal.booleanValue() : false);
		history.setIsVisible(true);
		history.setCustomer(imsCustomers);
		return history;
	}

	/*
	 * Service method to create Ims IP Request History for IMS Users
	 */
	public ImsIpRequestHistory getImsUserRequestHistory(Integer ipReqId, String userName, String comments,
			MultipartFile attachment, Boolean isInternal) throws SerialException, SQLException, IOException {
		// Staff comment on an IP request; unlike the customer variant, it stamps dateUpdated on
		// the parent request details rather than on the history, and this method does not save
		// that change itself.
		ImsIpRequestHistory history = new ImsIpRequestHistory();
		ImsUsers imsUsers = imsUsersService.getUserInfo(userName);
		ImsIpRequestDetails ipRequestDetails = ipRequestService.findByIpRequestId(ipReqId);
		ipRequestDetails.setDateUpdated(new Date().getTime());
		history.setIpRequestDetails(ipRequestDetails);
		history.setComments(comments);
		if (attachment != null && attachment.getSize() > 0) {
			history.setFileName(attachment.getOriginalFilename());
			history.setContentType(attachment.getContentType());
			String filePath = this.IP_REQUESTS_FOLDER + imsGeneralUtils.getFilePath(userName, fileBaseName(attachment.getOriginalFilename()));
			history.setFilePath(filePath);
			if(!fileStorageService.uploadFile(filePath, attachment)){
				return null;
			}
		}
		history.setDateCreated(new Date().getTime());
		history.setIsInternal(isInternal != null ? isInternal.booleanValue() : false);
		history.setUser(imsUsers);
		history.setIsVisible(true);
		return history;
	}

	/* Method used to create Ims Customer Nda Request */
	public ImsCustomerNdaRequest createNewNdaRequest(ImsCustomers imsCustomer, NewNdaRequestDTO newNdaRequestDTO)
			throws SerialException, SQLException, IOException, NoSuchAlgorithmException {
		// Opens a new NDA request for the customer's company: customer and internal status both
		// start IN_PROGRESS, and the request gets an NR- id drawn by the retry loop.
		ImsCustomerNdaRequest ndaRequest = new ImsCustomerNdaRequest();
		randomInt = 0;
		do {
			randomInt = imsGeneralUtils.generateRandomNumber();
		} while (ndaRequestService.existByNdaRequestSeqId("NR-" + randomInt));
		ndaRequest.setNdaReqSeqId("NR-" + randomInt);
		ndaRequest.setImsCustomers(imsCustomer);
		ndaRequest.setImsCustomerNameMapping(imsCustomer.getImsCustomerNameMapping());
		ndaRequest.setCustomerStatus(NDARequestCustomerStatus.IN_PROGRESS);
		ndaRequest.setEmpStatus(NDARequestInternalStatus.IN_PROGRESS);
		ndaRequest.setDescription(newNdaRequestDTO.getDescription());
		// The optional attachment goes under NDA_ATTACHMENTS_FOLDER, keyed by the customer's
		// userName; a failed upload returns null.
		if (newNdaRequestDTO.getAttachment() != null && newNdaRequestDTO.getAttachment().getSize() > 0) {
			ndaRequest.setFileName(newNdaRequestDTO.getAttachment().getOriginalFilename());
			ndaRequest.setContentType(newNdaRequestDTO.getAttachment().getContentType());
			String filePath = this.NDA_ATTACHMENTS_FOLDER + imsGeneralUtils
					.getFilePath(imsCustomer.getUserName(), fileBaseName(newNdaRequestDTO.getAttachment().getOriginalFilename()));
			ndaRequest.setFilePath(filePath);
			if(!fileStorageService.uploadFile(filePath, newNdaRequestDTO.getAttachment())){
				return null;
			}
		}
		ndaRequest.setDateCreated(new Date().getTime());
		ndaRequest.setDateUpdated(new Date().getTime());
		return ndaRequest;
	}

	/* Method used to reject an Ims Customer Nda Request */
	public ImsCustomerNdaRequest updateNewNdaRequest(String userName, Integer ndaReqId, String reason)
			throws NoSuchAlgorithmException {
		// LT rejection: the request is loaded by id, and a missing one throws
		// NullPointerException. The customer sees REJECTED, the internal status becomes
		// LT_REJECTED, and approvedlt and ltApprovedDate record the rejecting user and time just
		// as an approval would.
		ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestById(ndaReqId);
		ndaRequest.setCustomerStatus(NDARequestCustomerStatus.REJECTED);
		ndaRequest.setEmpStatus(NDARequestInternalStatus.LT_REJECTED);
		ndaRequest.setApprovedlt(userName);
		ndaRequest.setLtApprovedDate(System.currentTimeMillis());
		ndaRequest.setRejectReason(reason);
		ndaRequest.setRejectedBy(userName);
		ndaRequest.setDateUpdated(System.currentTimeMillis());
		ndaRequest.setUpdatedBy(imsUsersService.getUserInfo(userName));
		return ndaRequest;
	}

	/* Method used to create Ims Customer Nda Request History for Customers */
	public ImsCustomerNdaRequestHistory createNewNdaRequestCustomerHistory(Integer ndaReqId, String userName,
			String comments, MultipartFile attachment, Boolean isEnabled)
			throws SerialException, SQLException, IOException {
		// Customer comment on an NDA request; a null isEnabled is stored as false, and attachments
		// go under NDA_ATTACHMENTS_FOLDER keyed by userName.
		ImsCustomerNdaRequestHistory history = new ImsCustomerNdaRequestHistory();
		ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
		history.setImsCustomerNdaRequest(ndaRequestService.getNdaRequestEntityWithId(ndaReqId));
		history.setComments(comments);
		if (attachment != null && attachment.getSize() > 0) {
			history.setFileName(attachment.getOriginalFilename());
			history.setContentType(attachment.getContentType());
			String filePath = this.NDA_ATTACHMENTS_FOLDER + imsGeneralUtils.getFilePath(userName, fileBaseName(attachment.getOriginalFilename()));
			history.setFilePath(filePath);
			if(!fileStorageService.uploadFile(filePath, attachment)){
				return null;
			}
		}
		history.setDateCreated(new Date().getTime());
		history.setCustomer(imsCustomers);
		history.setIsEnable(isEnabled != null ? isEnabled.booleanValue() : false);
		history.setIsVisible(true);
		return history;
	}

	/*
	 * Method used to create Ims Customer Nda Request History for IMS Users
	 */
	public ImsCustomerNdaRequestHistory createNewNdaRequestImsUserHistory(Integer ndaReqId, String userName,
			String comments, MultipartFile attachment, Boolean isEnabled)
			throws SerialException, SQLException, IOException {
		// Staff counterpart of the customer NDA comment, storing the author as user.
		ImsCustomerNdaRequestHistory history = new ImsCustomerNdaRequestHistory();
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		history.setImsCustomerNdaRequest(ndaRequestService.getNdaRequestEntityWithId(ndaReqId));
		history.setComments(comments);
		if (attachment != null && attachment.getSize() > 0) {
			history.setFileName(attachment.getOriginalFilename());
			history.setContentType(attachment.getContentType());
			String filePath = this.NDA_ATTACHMENTS_FOLDER + imsGeneralUtils.getFilePath(userName, fileBaseName(attachment.getOriginalFilename()));
			history.setFilePath(filePath);
			if(!fileStorageService.uploadFile(filePath, attachment)){
				return null;
			}
		}
		history.setDateCreated(new Date().getTime());
		history.setUser(imsUser);
		history.setIsEnable(isEnabled != null ? isEnabled.booleanValue() : false);
		history.setIsVisible(true);
		return history;
	}

	/* Method used to create Ims Customer Nda Details */

	public ImsCustomerNdaDetails createNewCustomerNdaDetails(ImsCustomerNdaRequest ndaRequest)
			throws NoSuchAlgorithmException {
		// Creates NDA details linked to the request and its company with an ND- id; start and end
		// dates are not set here.
		ImsCustomerNdaDetails ndaDetails = new ImsCustomerNdaDetails();
		randomInt = 0;
		do {
			randomInt = imsGeneralUtils.generateRandomNumber();
		} while (ndaRequestService.existByNdaSeqId("ND-" + randomInt));
		ndaDetails.setNdaSeqId("ND-" + randomInt);
		ndaDetails.setNdaRequest(ndaRequest);
		ndaDetails.setImsCustomerNameMapping(ndaRequest.getImsCustomerNameMapping());
		ndaDetails.setDateCreated(new Date().getTime());
		ndaDetails.setDateUpdated(new Date().getTime());
		return ndaDetails;
	}

	/* Method used to create Ims Contract Details */
	public ImsCompaniesLicense createNewContractRequest(ImsUsers imsUser, NewContractRequestDTO newContractRequestDTO,
			String status, ImsCustomerNdaRequest ndaRequest) {
		ImsCompaniesLicense contractRequest = new ImsCompaniesLicense();
		// The license type is resolved by the DTO's license code, and the result is stored as
		// found.
		ImsIpLicense licenseType = imsiplicenseService.findByLicenseCode(newContractRequestDTO.getLicenseType());
		// Draws LR- ids until one is unused.
		randomInt = 0;
		do {
			randomInt = imsGeneralUtils.generateRandomNumber();
		} while (contractRequestService.existByContractSeqId("LR-" + randomInt));
		contractRequest.setContractSeqId("LR-" + randomInt);
		contractRequest.setNdaType(newContractRequestDTO.getNdaType());
		contractRequest.setIpLicense(licenseType);
		contractRequest.setContractOwner(newContractRequestDTO.getContractOwner());
		contractRequest.setPurposeOfNda(newContractRequestDTO.getPurposeOfNda());
		// The company is looked up by name and stored as found; unlike
		// getImsCustomerNameMappingFromDTO, no new mapping is created for an unknown name.
		contractRequest.setImsCustomerNameMapping(
				imsCustomersService.findByCustomerName(newContractRequestDTO.getCompanyName()));
		contractRequest.setContractCreatedBy(imsUser);
		contractRequest.setDateCreated(new Date().getTime());
		// A null contract start or end date throws NullPointerException when it is converted to
		// millis.
		contractRequest.setContractStartDate(newContractRequestDTO.getContractStartDate().getTime());
		contractRequest.setContractExpDate(newContractRequestDTO.getContractEndDate().getTime());
		contractRequest.setContractName(newContractRequestDTO.getContractName());
		contractRequest.setIsActive(true);

		if (ndaRequest != null) {
			contractRequest.setNdaReqId(ndaRequest);
		}
		// Status mapping: LT_PENDING stays pending with no approver; LT_APPROVED is kept; any
		// other value, such as an empty string, becomes BD_APPROVED. Both approved outcomes record
		// the current time and imsUser as approver, and a null status throws NullPointerException.
		if (status.equals(NDARequestInternalStatus.LT_PENDING.toString())) {
			contractRequest.setStatus(NDARequestInternalStatus.LT_PENDING.toString());
		} else {
			if (status.equals(NDARequestInternalStatus.LT_APPROVED.toString())) {
				contractRequest.setStatus(NDARequestInternalStatus.LT_APPROVED.toString());
			} else {
				contractRequest.setStatus(NDARequestInternalStatus.BD_APPROVED.toString());
			}
			contractRequest.setApprovedDate(new Date().getTime());
			contractRequest.setApprovedOrRejected(imsUser.getUserName());
		}
		// When the DTO names an existing contract number, that contract's LR- id becomes
		// parentSeqId; a number with no contract behind it throws NullPointerException.
		if (newContractRequestDTO.getContractNumber() != null) {
			contractRequest.setParentSeqId(contractRequestService.findByContractId(newContractRequestDTO.getContractNumber())
					.getContractSeqId());
		}
		return contractRequest;
	}

	/* Method used to approve or reject Ims Contract Details */
	public ImsCompaniesLicense updateContract(ImsUsers imsUser, NewContractRequestDTO newContractRequestDTO) {
		// Applies an approve or reject decision to an existing contract; the status must be
		// exactly approve or reject, and any other value returns the contract unchanged.
		ImsCompaniesLicense customerIpLicense = contractRequestService
				.findByContractId(newContractRequestDTO.getContractNumber());
		if (newContractRequestDTO.getStatus().equals("approve")) {
			// On approve, name, owner and purpose are replaced only when non-empty, while the
			// period is always replaced from contStartDate and contEndDate. Those getters differ
			// from the contractStartDate and contractEndDate used by createNewContractRequest.
			if (!StringUtils.isEmpty(newContractRequestDTO.getContractName())) {
				customerIpLicense.setContractName(newContractRequestDTO.getContractName());
			}
			if (!StringUtils.isEmpty(newContractRequestDTO.getContractOwner())) {
				customerIpLicense.setContractOwner(newContractRequestDTO.getContractOwner());
			}
			if (!StringUtils.isEmpty(newContractRequestDTO.getPurposeOfNda())) {
				customerIpLicense.setPurposeOfNda(newContractRequestDTO.getPurposeOfNda());
			}
			customerIpLicense.setContractStartDate(newContractRequestDTO.getContStartDate().getTime());
			customerIpLicense.setContractExpDate(newContractRequestDTO.getContEndDate().getTime());
			customerIpLicense.setStatus(NDARequestInternalStatus.LT_APPROVED.toString());
			customerIpLicense.setApprovedDate(new Date().getTime());
			customerIpLicense.setApprovedOrRejected(imsUser.getUserName());
		}
		// On reject, the DTO's isActive flag is copied, so the caller decides whether a rejected
		// contract stays active; approvedDate is set to the rejection time.
		if (newContractRequestDTO.getStatus().equals("reject")) {
			customerIpLicense.setRejectReason(newContractRequestDTO.getContractUpdateReason());
			customerIpLicense.setApprovedOrRejected(imsUser.getUserName());
			customerIpLicense.setStatus(NDARequestInternalStatus.LT_REJECTED.toString());
			customerIpLicense.setIsActive(newContractRequestDTO.getIsActive());
			customerIpLicense.setApprovedDate(new Date().getTime());
		}
		return customerIpLicense;
	}

	/* Method used to save Ims Contracts for companies */
	public void saveContractsMappings(List<String> companies, ImsCompaniesLicense contractRequest) {
		// Links one contract to each named company by saving an ImsCompanyContractsMapping keyed
		// by contract id and company name id, so the contract must already have its id assigned.
		// An unknown company name throws NullPointerException, and mappings saved before it
		// remain.
		ImsCompanyContractsMapping companyDetails = null;
		for (String company : companies) {
			companyDetails = new ImsCompanyContractsMapping();
			companyDetails.setCompanyLicense(contractRequest);
			companyDetails.setCustomerNameMapping(imsCustomersService.findByCustomerName(company));
			companyDetails.setId(new ImsCompanyContractsMappingId(companyDetails.getCompanyLicense().getContractId(),
					companyDetails.getCustomerNameMapping().getNameId()));
			imsContactMappingService.saveContractMapping(companyDetails);
		}
	}

	/*
	 * Method used to save Ims Contracts Ip Details and it returns Ip conflicts if
	 * any
	 */
	public List<ContractIpLicensesDTO> saveContractsIpLicenses(ImsCompaniesLicense contractRequest,
			NewContractRequestDTO newContractRequestDTO) {
		// Checks each requested IP license against the contract period, saves the ones that are
		// free and returns the rest as conflicts; saving happens license by license, so a
		// non-empty result does not mean nothing was stored.
		List<ContractIpLicensesDTO> conflicts = new ArrayList<>();
		ContractIpLicensesDTO conflictDto = null;
		for (ContractIpLicensesDTO ipDetails : newContractRequestDTO.getIpLicenses()) {
			// A license conflicts when it starts before the contract or ends after it, compared
			// with strict before and after, so equal dates pass. For a contract from 100 to 500
			// ms, a license from 50 to 400 conflicts because the contract start is after 50, while
			// one from 100 to 500 passes.
			if (new Date(contractRequest.getContractStartDate()).after(ipDetails.getLicenseStartDate())
					|| new Date(contractRequest.getContractExpDate()).before(ipDetails.getLicenseEndDate())) {
				ipDetails.setErrorMessage("License start and end dates must be with in contract period");
				// The conflict reuses the request DTO and lists all its projects comma-joined, so
				// projects p1 and p2 become p1,p2.
				ipDetails.setProjectType(StringUtils.join(ipDetails.getProjectsList(), ","));
				conflicts.add(ipDetails);
			} else {
				ImsCompaniesIpLicense contractIpDetails = null;
				ContractIpLicensesDTO contractDetails = null;
				for (String project : ipDetails.getProjectsList()) {
					List<String> subProjects = new ArrayList<String>();
					// Each project expands to itself first, at index 0, followed by its
					// sub-projects for the same product and node, so a license on a parent also
					// covers every sub-project.
					subProjects.add(0, project);
					subProjects.addAll(imsIpProjectsService.getSubProjectsList(ipDetails.getProductType(), ipDetails.getNodeType(), project));
					for (String subProject : subProjects) {
						// Looks for an existing license for this company, license type, product,
						// node and sub-project; the result selects one of the three branches
						// below.
						contractDetails = contractRequestService.getContractDetailsWithDate(newContractRequestDTO.getCompanyName(), 
								newContractRequestDTO.getLicenseType(), ipDetails.getProductType(), ipDetails.getNodeType(), subProject);
						conflictDto = new ContractIpLicensesDTO();
						conflictDto.setProductType(ipDetails.getProductType());
						conflictDto.setNodeType(ipDetails.getNodeType());
						// With no existing license, a new IP license with an IPLR- id and the
						// requested dates is saved at once and added to the contract's license
						// mappings.
						if (contractDetails == null) {
							contractIpDetails = new ImsCompaniesIpLicense();
							randomInt = 0;
							do {
								randomInt = imsGeneralUtils.generateRandomNumber();
							} while (imsContractIpLicenseService.existsByipLicenseSeqId("IPLR-" + randomInt));
							contractIpDetails.setIpLicenseSeqId("IPLR-" + randomInt);
							contractIpDetails.setImsCompaniesLicense(contractRequest);
							contractIpDetails.setImsIpProducts(imsIpProductsService.findByProductType(ipDetails.getProductType()));
							contractIpDetails.setImsIpProjects(imsIpProjectsService.findByIpProjectType(subProject));
							contractIpDetails.setImsNodes(imsNodesService.findByNodeType(ipDetails.getNodeType()));
							contractIpDetails.setDateCreated(new Date().getTime());
							contractIpDetails.setLicenseStartDate(ipDetails.getLicenseStartDate().getTime());
							contractIpDetails.setLicenseEndDate(ipDetails.getLicenseEndDate().getTime());
							ImsCompaniesIpLicense ipLicense = imsContractIpLicenseService.saveContractIpDetails(contractIpDetails);
							contractRequest.getLicenseMappings().add(ipLicense);
						} else if (contractDetails.getStatus().equals(NDARequestInternalStatus.LT_APPROVED.toString())) {
							SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy");
							String msg = "License is already approved. From "
									+ outputFormat.format(contractDetails.getLicenseStartDate()) + " To "
									+ outputFormat.format(contractDetails.getLicenseEndDate());
							conflictDto.setErrorMessage(msg);
							conflictDto.setProjectType(subProject);
							conflicts.add(conflictDto);
						} else if (contractDetails.getStatus().equals(NDARequestInternalStatus.LT_PENDING.toString())) {
							conflictDto.setErrorMessage("License is already raised and it's in-progress");
							conflictDto.setProjectType(subProject);
							conflicts.add(conflictDto);
						}
					}
				}
			}
		}
		return conflicts;
	}

	/* Method used to update Ims Contract Details raised By BD */
	public ImsCompaniesLicense updateContractRaisedByBD(ImsUsers imsUser, NewContractRequestDTO contractDto,
			ImsCompaniesLicense customerIpLicense) {
		// BD-raised contracts: approve rewrites the period, name and owner unconditionally and
		// sets LT_APPROVED, while reject records the reason, LT_REJECTED and the DTO's isActive
		// flag. A null contract or any other status returns null.
		if (customerIpLicense != null && contractDto.getStatus().equals("approve")) {
			customerIpLicense.setContractStartDate(contractDto.getContractStartDate().getTime());
			customerIpLicense.setContractExpDate(contractDto.getContractEndDate().getTime());
			customerIpLicense.setContractName(contractDto.getContractName());
			customerIpLicense.setContractOwner(contractDto.getContractOwner());
			customerIpLicense.setStatus(NDARequestInternalStatus.LT_APPROVED.toString());
			customerIpLicense.setApprovedDate(new Date().getTime());
			customerIpLicense.setApprovedOrRejected(imsUser.getUserName());
			ImsCompaniesIpLicense contractIpDetails = null;
			for (ContractIpLicensesDTO ipDetails : contractDto.getIpLicenses()) {
				// Each IP license listed in the DTO is looked up by id, has its dates replaced and
				// is saved, and ids with no license are skipped silently; the contract itself is
				// not saved here.
				contractIpDetails = imsContractIpLicenseService.getIpLicenseDetails(ipDetails.getIpLicenseId());
				if (contractIpDetails != null) {
					contractIpDetails.setLicenseStartDate(ipDetails.getLicenseStartDate().getTime());
					contractIpDetails.setLicenseEndDate(ipDetails.getLicenseEndDate().getTime());
					imsContractIpLicenseService.saveContractIpDetails(contractIpDetails);
				}
			}
			return customerIpLicense;
		} else if (customerIpLicense != null && contractDto.getStatus().equals("reject")) {
			customerIpLicense.setRejectReason(contractDto.getContractUpdateReason());
			customerIpLicense.setStatus(NDARequestInternalStatus.LT_REJECTED.toString());
			customerIpLicense.setApprovedDate(new Date().getTime());
			customerIpLicense.setApprovedOrRejected(imsUser.getUserName());
			customerIpLicense.setIsActive(contractDto.getIsActive());
			return customerIpLicense;
		}
		return null;
	}

	/*
	 * Method used to check that Ip license dates lie within the contract period
	 * and returns conflicts if any
	 */
	public List<ContractIpLicensesDTO> saveLTApprovedRequestsRaisedByBD(NewContractRequestDTO newContractRequestDTO) {
		// Only checks dates and persists nothing: it returns the IP license DTOs that fall outside
		// the contract period, using the same strict comparison as saveContractsIpLicenses, with
		// the error message set on each.
		List<ContractIpLicensesDTO> conflicts = new ArrayList<>();
		for (ContractIpLicensesDTO ipDetails : newContractRequestDTO.getIpLicenses()) {
			if (newContractRequestDTO.getContractStartDate()
					.after(ipDetails.getLicenseStartDate())
					|| newContractRequestDTO.getContractEndDate()
						.before(ipDetails.getLicenseEndDate())) {
				ipDetails.setErrorMessage("License start and end dates must be with in contract period");
				conflicts.add(ipDetails);
			}
		}
		return conflicts;
	}

	/*
	 * Method used to update Customer Nda Details by IMS Users
	 */
	public ImsCustomerNdaDetails updateCustomerNdaDetails(ImsUsers imsUser, ImsCustomerNdaDetails ndaDetails,
			String reason) throws NoSuchAlgorithmException {
		// dateCreated is overwritten with the current time along with dateUpdated, and rejectedBy
		// takes the user's numeric id.
		ndaDetails.setDateCreated(new Date().getTime());
		ndaDetails.setDateUpdated(new Date().getTime());
		ndaDetails.setRejectedBy(imsUser.getUserId());
		return ndaDetails;
	}

	/* Method used to create Active Nda Details DTO from Customer Nda Details */
	public ActiveNdaDetailsDTO createActiveNdaDetailsDto(ImsCustomerNdaDetails ndaDetails) {
		// Converts stored epoch-millis fields to Date objects; the status is always APPROVED
		// whatever the details hold, and a missing company mapping throws NullPointerException.
		ActiveNdaDetailsDTO ndaDetailsDTO = new ActiveNdaDetailsDTO();
		ndaDetailsDTO.setNdaId(ndaDetails.getNdaId());
		ndaDetailsDTO.setNdaSeqId(ndaDetails.getNdaSeqId());
		ndaDetailsDTO.setCustomerName(ndaDetails.getImsCustomerNameMapping().getCustomerName());
		ndaDetailsDTO.setStartDate(new Date(ndaDetails.getStartDate()));
		ndaDetailsDTO.setEndDate(new Date(ndaDetails.getEndDate()));
		ndaDetailsDTO.setDateCreated(new Date(ndaDetails.getDateCreated()));
		ndaDetailsDTO.setDateUpdated(new Date(ndaDetails.getDateUpdated()));
		ndaDetailsDTO.setStatus(NDADetailsStatus.APPROVED);
		return ndaDetailsDTO;
	}

	/* Method used to create Active Nda Details DTO from Nda Request or license */
	public ActiveNdaDetailsDTO createActiveNdaDetailsDto(ImsCustomerNdaRequest ndaRequest,
			NewContractRequestDTO license) {
		ActiveNdaDetailsDTO ndaDetailsDTO = new ActiveNdaDetailsDTO();
		// The NDA request wins when both are given, and the license DTO is used only when the
		// request is null; with both null, the result carries only the APPROVED status.
		if (ndaRequest != null) {
			ndaDetailsDTO.setNdaId(ndaRequest.getNdaReqId());
			ndaDetailsDTO.setNdaSeqId(ndaRequest.getNdaReqSeqId());
			ndaDetailsDTO.setCustomerName(ndaRequest.getImsCustomerNameMapping().getCustomerName());
			ndaDetailsDTO.setStartDate(new Date(ndaRequest.getNdaStartDate()));
			ndaDetailsDTO.setEndDate(new Date(ndaRequest.getNdaEndDate()));
			ndaDetailsDTO.setDateCreated(new Date(ndaRequest.getDateCreated()));
			ndaDetailsDTO.setDateUpdated(new Date(ndaRequest.getDateUpdated()));
		} else if (license != null) {
			ndaDetailsDTO.setNdaId(license.getContractNumber());
			ndaDetailsDTO.setNdaSeqId(license.getContractSeqId());
			// For a license, the customer name comes from initiatedBy, and the dates are already
			// Date objects, so they are copied without conversion.
			ndaDetailsDTO.setCustomerName(license.getInitiatedBy());
			ndaDetailsDTO.setStartDate(license.getContStartDate());
			ndaDetailsDTO.setEndDate(license.getContEndDate());
			ndaDetailsDTO.setDateCreated(license.getDateCreated());
			ndaDetailsDTO.setDateUpdated(license.getDateUpdated());
		}
		ndaDetailsDTO.setStatus(NDADetailsStatus.APPROVED);
		return ndaDetailsDTO;
	}

	/* Method used to create Ims Engagement Model */
	public ImsEngagementModels getImsEngagementModel(NewEngModelDTO newEngModel) {
		// Only name, type and creation time are set.
		ImsEngagementModels engModel = new ImsEngagementModels();
		engModel.setEngagementName(newEngModel.getEngName());
		engModel.setEngagementType(newEngModel.getEngType());
		engModel.setEngagementCreated(new Date().getTime());
		return engModel;
	}

	/* Method used to create Ims IP License */
	public ImsIpLicense getImsIpLicense(NewIpLicenseDTO newIpLicenseDTO) {
		ImsIpLicense ipLicense = new ImsIpLicense();
		ipLicense.setLicenseType(newIpLicenseDTO.getLicType());
		ipLicense.setLicenseName(newIpLicenseDTO.getLicName());
		ipLicense.setDateCreated(new Date().getTime());
		return ipLicense;
	}

	/* Method used to create Ims Node */
	public ImsNodes getImsNodes(NewImsNodeDTO newImsNodeDTO, ImsUsers imsUser) {
		// New nodes start disabled, and their storage path is the type normalised by
		// convertToAlphaNumericPath, so type Node 3.0 gives node-3_0.
		ImsNodes imsNode = new ImsNodes();
		imsNode.setNodeType(newImsNodeDTO.getType());
		imsNode.setCreatedBy(imsUser.getUserId());
		imsNode.setDateCreated(new Date().getTime());
		imsNode.setDescription(newImsNodeDTO.getDescription());
		imsNode.setPath(convertToAlphaNumericPath(newImsNodeDTO.getType()));
		imsNode.setEnable(false);
		imsNode.setCustomNode(newImsNodeDTO.isCustomNode());
		return imsNode;
	}

	/* Method used to create Ims Product */
	public ImsIpProducts getImsProduct(NewImsProdctDTO newImsProdctDTO, ImsUsers imsUser) {
		// Products follow the same rule as nodes: the path comes from convertToAlphaNumericPath
		// and enable starts false.
		ImsIpProducts imsIpProduct = new ImsIpProducts();
		imsIpProduct.setProductType(newImsProdctDTO.getType());
		imsIpProduct.setCreatedBy(imsUser.getUserId());
		imsIpProduct.setDateCreated(new Date().getTime());
		imsIpProduct.setDescription(newImsProdctDTO.getDescription());
		imsIpProduct.setPath(convertToAlphaNumericPath(newImsProdctDTO.getType()));
		imsIpProduct.setEnable(false);
		imsIpProduct.setCustomProductGroup(newImsProdctDTO
				.isCustomProductGroup());
		return imsIpProduct;
	}

	/* Method used to create Ims IC */
	public ImsIcNameDetails getImsIcNameDetails(IcNameDetailsDTO icNameDetailsDTO, ImsUsers imsUser) {
		// Unlike nodes, products and flavors, IC names are created enabled; the IC type is
		// resolved by its type name.
		ImsIcNameDetails imsIc = new ImsIcNameDetails();
		imsIc.setImsIcType(imsIcTypesService.findByIcType(icNameDetailsDTO.getIcType()));
		imsIc.setIcName(icNameDetailsDTO.getIcName());
		imsIc.setCreatedBy(imsUser.getUserId());
		imsIc.setDateCreated(new Date().getTime());
		imsIc.setDescription(icNameDetailsDTO.getDescription());
		imsIc.setEnable(true);
		return imsIc;
	}
	
	/* Method used to create Ims Project */
	public ImsIpProjects getImsProject(NewImsProjectDTO newImsProjectDTO, ImsUsers imsUser) {
		ImsIpProjects imsIpProject = new ImsIpProjects();
		imsIpProject.setProjectType(newImsProjectDTO.getType());
		imsIpProject.setCreatedBy(imsUser.getUserId());
		imsIpProject.setDateCreated(new Date().getTime());
		imsIpProject.setPath(convertToAlphaNumericPath(newImsProjectDTO.getType()));
		// A parent project is set only when the nested mapping DTO carries a project id; a null
		// mapping DTO throws NullPointerException.
		if (newImsProjectDTO.getProjectMappingDTO().getProjectId() != null) {
			imsIpProject.setParent(imsIpProjectsService.findByIpProjectId(newImsProjectDTO.getProjectMappingDTO().getProjectId()));
		}
		return imsIpProject;
	}

	/* Method used to create Ims Query type */
	public ImsQueryTypes getImsQueryType(NewQueryTypeDTO newQueryTypeDTO, ImsUsers imsUser) {
		ImsQueryTypes imsQueryType = new ImsQueryTypes();
		imsQueryType.setTypeName(newQueryTypeDTO.getTypeName());
		imsQueryType.setDescription(newQueryTypeDTO.getDescription());
		imsQueryType.setDateCreated(new Date().getTime());
		imsQueryType.setCreatedBy(imsUser.getUserId());
		return imsQueryType;
	}

	/*
	 * Method used to create Ims Project Mapping Details with Product and Node
	 */
	public ImsIpProjectMapping getImsProjectMapping(NewImsProjectMappingDTO projectMappingDTO, Integer userId) {
		// The composite id is built from project, product and node ids in that order, matching the
		// lookups in saveAndGetConflictReleases and getReleaseFromDTO. isActive starts at 0, and
		// saveAndGetConflictReleases rejects releases for such a mapping until it is active.
		ImsIpProjectMapping projectMapping = new ImsIpProjectMapping();
		projectMapping.setId(new ImsIpProjectMappingId(projectMappingDTO.getProjectId(),
				projectMappingDTO.getProductId(), projectMappingDTO.getNodeId()));
		projectMapping.setImsIpProducts(imsIpProductsService.findByProductId(projectMappingDTO.getProductId()));
		projectMapping.setImsIpProjects(imsIpProjectsService.findByIpProjectId(projectMappingDTO.getProjectId()));
		projectMapping.setImsNodes(imsNodesService.findByNodeId(projectMappingDTO.getNodeId()));
		projectMapping.setDescription(projectMappingDTO.getDescription());
		projectMapping.setIsActive(0);
		projectMapping.setCreatedBy(userId);
		projectMapping.setDateCreated(new Date().getTime());
		projectMapping.setSapCode(projectMappingDTO.getSapCode());
		projectMapping.setCustomIP(projectMappingDTO.isCustomIP());
		
		return projectMapping;
	}

	/*
	 * Method used to check whether Node, Product, Project and flavor details
	 * exist or not
	 */
	public boolean isReleaseDetailsValid(NewReleaseDTO releaseDTO) {
		// A release is valid only when product and project exist by type, a node of that type
		// exists, and a flavor is found for the project, node and category type; getReleaseFromDTO
		// relies on this, because it dereferences the same lookups.
		boolean isValid = false;
		ImsIpProducts imsIpProducts = imsIpProductsService.findByProductType(releaseDTO.getProductType());
		ImsIpProjects imsIpProjects = imsIpProjectsService.findByIpProjectType(releaseDTO.getProjectType());
		ImsNodes imsNodes = imsNodesService.findByNodeType(releaseDTO.getNodeType());
		if (imsIpProducts != null && imsIpProjects != null && imsNodesService.existsByNodeType(releaseDTO.getNodeType())) {
			ImsIpFlavorDetails imsIpFlavor = imsIpProductsService.getIpFlavorForProjectAndNode(
			imsIpProjects.getIpProjectId(), imsNodes.getNodeId(),releaseDTO.getCategoryType());
			imsSettingsService.getSettingWithKey("FTP_SERVER_CENTRAL_DB_PATH");
			if (imsIpFlavor != null) {
				isValid = true;
			}
		}
		return isValid;
	}

	/*
	 * Method used to validate and normalize the readme file path of a release
	 * and returns errorMessage
	 */
	public String validateAndConflictofReleaseNotesPath(NewReleaseDTO releaseDTO) {
		// Returns null when the readme path is acceptable and the error text otherwise; as a side
		// effect it writes the normalised path back into the DTO, so getReleaseFromDTO stores that
		// form.
		String errorMessage = null;
		String readmePath = releaseDTO.getReadmeFilePath();
		imsSettingsService.getSettingWithKey("FTP_SERVER_CENTRAL_DB_PATH");
		// Only null fails the mandatory check, so an empty path passes it and is then left as is,
		// because the normalisation branch skips empty strings.
		if(releasesServices.getIsReadMeFilePathMandatory(releaseDTO.getViewType()) && releaseDTO.getReadmeFilePath() == null) {
			errorMessage = "Readme file path is mandatory";
		} else if(releaseDTO.getReadmeFilePath() != null && releaseDTO.getReadmeFilePath().contains(" ")) {
			errorMessage = "Readme file path contains white space";
		} else if(!StringUtils.isEmpty(releaseDTO.getReadmeFilePath())) {
			// Normalisation collapses runs of slashes, then strips one leading and one trailing
			// slash: //a///b/ becomes /a/b/, then a/b/, then a/b.
			readmePath = readmePath.replaceAll("/+", "/");
			if(readmePath.startsWith("/")) {
    			readmePath = readmePath.substring(1, readmePath.length());
    		}
    		if(readmePath.endsWith("/")) {
    			readmePath = readmePath.substring(0, readmePath.length() - 1);
    		}
			releaseDTO.setReadmeFilePath(readmePath);
		}
		return errorMessage;
	}

	/*
	 * Method used to replace the updatedBy user ids with user names
	 */
	public void updateImsUserDetails(Page<CustomerLoginDTO> registeredUsers) {
		// Swaps each row's updatedBy id for the user name; a lookup that throws
		// NullPointerException, as for a missing user, leaves an empty string instead of failing
		// the whole page.
		for(CustomerLoginDTO user: registeredUsers.getContent()) {
			try {
				user.setUpdatedBy(imsUsersService.getUserWithId(user.getUpdatedBy()).getUserName());
			} catch (NullPointerException e) {
				user.setUpdatedBy("");
			}
		}
	}

	/* Method used to create BD approved Nda Request */
	public ImsCustomerNdaRequest createBDNewNdaRequest(ImsCustomers imsCustomer, ImsUsers imsUser, ApproveNdaRequestDTO approveDTO)
			throws SerialException, SQLException, IOException, NoSuchAlgorithmException {
		// Creates an NDA request that BD has already approved on the customer's behalf. The same
		// user is recorded as both BD and LT approver at the same time, customer status is
		// APPROVED, internal status is BD_APPROVED, and start, end and fees come from the approval
		// DTO.
		ImsCustomerNdaRequest ndaRequest = new ImsCustomerNdaRequest();
		randomInt = 0;
		do {
			randomInt = imsGeneralUtils.generateRandomNumber();
		} while (ndaRequestService.existByNdaRequestSeqId("NR-" + randomInt));
		ndaRequest.setNdaReqSeqId("NR-" + randomInt);
		ndaRequest.setImsCustomers(imsCustomer);
		ndaRequest.setImsCustomerNameMapping(imsCustomer.getImsCustomerNameMapping());
		ndaRequest.setUpdatedBy(imsUser);
		ndaRequest.setCustomerStatus(NDARequestCustomerStatus.APPROVED);
		ndaRequest.setEmpStatus(NDARequestInternalStatus.BD_APPROVED);
		ndaRequest.setApprovedBd(imsUser.getUserName());
		ndaRequest.setApprovedlt(imsUser.getUserName());
		ndaRequest.setBdApprovedDate(System.currentTimeMillis());
		ndaRequest.setLtApprovedDate(System.currentTimeMillis());
		ndaRequest.setDescription("BD Approved NDA License");
		ndaRequest.setNdaStartDate(approveDTO.getStartDate().getTime());
		ndaRequest.setNdaEndDate(approveDTO.getEndDate().getTime());
		ndaRequest.setFees(approveDTO.getFees());
		ndaRequest.setDateCreated(new Date().getTime());
		ndaRequest.setDateUpdated(new Date().getTime());
		return ndaRequest;
	}

	/*
	 * Method used to mark a Customer NdaRequest as LT approved
	 */
	public ImsCustomerNdaRequest updateNdaRequestDetails(String userName, ImsCustomerNdaRequest ndaRequest,
			NewContractRequestDTO approveDTO) {
		// Marks an existing request LT approved and approved for the customer, taking the NDA
		// period from the DTO's contractStartDate and contractEndDate; null dates throw
		// NullPointerException.
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		ndaRequest.setEmpStatus(NDARequestInternalStatus.LT_APPROVED);
		ndaRequest.setDateUpdated(System.currentTimeMillis());
		ndaRequest.setLtApprovedDate(System.currentTimeMillis());
		ndaRequest.setApprovedlt(userName);
		ndaRequest.setUpdatedBy(imsUser);
		ndaRequest.setCustomerStatus(NDARequestCustomerStatus.APPROVED);
		ndaRequest.setNdaStartDate(approveDTO.getContractStartDate().getTime());
		ndaRequest.setNdaEndDate(approveDTO.getContractEndDate().getTime());
		return ndaRequest;
	}

	/*
	 * Method to update CM status and returns conflicts if any for Contract Manager
	 */
	public List<Integer> updateAndGetConflictReleases(String userName, ReleaseDTO.IpReleaseDetailsDTO ipReleaseDto) {
		// Puts each listed release into CM_PENDING and records an IP_STATUS_PENDING_APPROVAL
		// activity for it, returning the ids of releases that were already pending; an unknown id
		// throws NullPointerException at the status check.
		List<Integer> conflicts = new ArrayList<>();
		ImsIpReleaseDetails release = null;
		for (Integer releaseId : ipReleaseDto.getIds()) {
			release = imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId);
			// A release already in CM_PENDING is reported and left untouched, so a second request
			// cannot overwrite one awaiting approval.
			if (!StringUtils.isEmpty(release.getCmIpStatus()) && release.getCmIpStatus().equals("CM_PENDING")) {
				conflicts.add(releaseId);
			} else {
				if (ipReleaseDto.getUpcomingVersionDate() != null) {
					release.setUpcomingVersionDate(ipReleaseDto.getUpcomingVersionDate().getTime());
				}
				release.setCmIpStatus("CM_PENDING");
				imsIpReleaseDetailsRepo.save(release);
				// Unlike the insert...Activity builders below, this activity is saved right away,
				// once for each release moved to pending.
				ImsActivityHistory activityInfo = new ImsActivityHistory();
				activityInfo.setCreatedBy(imsUsersService.getUserInfo(userName).getUserId());
				activityInfo.setDateCreated(new Date().getTime());
				activityInfo.setImsActivityTypes(activityService.getActivityInfo("IP_STATUS_PENDING_APPROVAL"));
				// The activity JSON carries the requested status, notes, upcoming date and latest
				// flag; a missing upcoming date is recorded as new Date(0).
				activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(
						new IpReleaseDetailsDTO.UpdatedReleaseDetails(releaseId, ipReleaseDto.getIpStatus(), ipReleaseDto.getStatusNotes(),
						ipReleaseDto.getUpcomingVersionDate() != null ? ipReleaseDto.getUpcomingVersionDate() : new Date(0), 
								ipReleaseDto.getIsLatest(), "CM_PENDING")));
				activityInfo.setIsCustomer(false);
				activityInfo.setLastLoginDate(new Date().getTime());
				activityService.saveActivity(activityInfo);
			}
		}
		return conflicts;
	}

	/*
	 * Method to save release details updated by Contract Manager and return
	 * conflicts if any
	 */
	public List<IpReleaseDetailsDTO> editReleasesIpStatus(ImsUsers user,
			ReleaseDTO.IpReleaseDetailsDTO ipReleaseDto) {
		// Contract Managers apply the requested changes directly and mark the release CM_APPROVED,
		// while any other role only moves it to CM_PENDING without copying the requested values.
		// Every processed release except a conflict gets a history record.
		List<IpReleaseDetailsDTO> conflicts = new ArrayList<>();
		ImsIpReleaseDetails release = null;
		ImsIpReleaseDetailsHistory ipRelHis = null;
		for (Integer releaseId : ipReleaseDto.getIds()) {
			release = imsIpReleaseDetailsRepo.findByIpReleaseId(releaseId);
			ipRelHis = new ImsIpReleaseDetailsHistory();
			if (user.getImsRoles().getRoleName().equals("Contract Manager")) {
				// Status and notes are overwritten only when non-empty, and the upcoming date only
				// when present, while isLatest is always copied from the DTO.
				if(StringUtils.isNotEmpty(ipReleaseDto.getIpStatus())) {
					release.setIpStatus(ipReleaseDto.getIpStatus());
				}
				if(StringUtils.isNotEmpty(ipReleaseDto.getStatusNotes())) {
					release.setStatusNotes(ipReleaseDto.getStatusNotes());
				}
				if (ipReleaseDto.getUpcomingVersionDate() != null) {
					release.setUpcomingVersionDate(ipReleaseDto.getUpcomingVersionDate().getTime());
				}
				release.setCmIpStatus("CM_APPROVED");
				release.setIsLatest(ipReleaseDto.getIsLatest());
				if (ipReleaseDto.getIsVisible() != null)
					release.setIsVisible(ipReleaseDto.getIsVisible());
				release.setDateUpdated(new Date().getTime());

				imsIpReleaseDetailsRepo.save(release);
				ipRelHis.setCmIpStatus("CM_APPROVED");

			} else {
				// For other roles, a release already pending is a conflict: the DTO names the
				// creator of its latest history record, or NA when there is none, and continue
				// skips the history write below.
				if (!StringUtils.isEmpty(release.getCmIpStatus()) && release.getCmIpStatus().equals("CM_PENDING")) {
					IpReleaseDetailsDTO dto = new IpReleaseDetailsDTO();
					ImsIpReleaseDetailsHistory history = releaseHistoryService.findLatestHistoryRecord(releaseId, null);
					dto.setIpReleaseId(releaseId);
					dto.setUpdatedUser(history != null ? history.getCreatedBy().getUserName() : "NA");
					conflicts.add(dto);
					continue;
				} else {
					release.setCmIpStatus("CM_PENDING");
					imsIpReleaseDetailsRepo.save(release);
					ipRelHis.setCmIpStatus("CM_PENDING");
				}

			}
			// The history stores the requested values even on the pending path, where the release
			// kept its old ones; a missing upcoming date is stored as 0.
			ipRelHis.setReleaseDetails(release);
			ipRelHis.setCreatedBy(user);
			ipRelHis.setDateCreated(new Date().getTime());
			ipRelHis.setIpStatus(ipReleaseDto.getIpStatus());
			ipRelHis.setStatusNotes(ipReleaseDto.getStatusNotes());
			ipRelHis.setUpcomingVersionDate(ipReleaseDto.getUpcomingVersionDate() != null ? 
					ipReleaseDto.getUpcomingVersionDate().getTime() : new Date(0).getTime());
			ipRelHis.setLatest(ipReleaseDto.getIsLatest());
			releaseHistoryService.saveReleaseHistory(ipRelHis);
		}
		return conflicts;
	}

	/*
	 * Method to save release into Ims Db and return Release conflicts if any
	 */
	public List<ReleaseConflictDTO> saveAndGetConflictReleases(String userName, List<NewReleaseDTO> releases) {
		// Validates each release of the batch in a fixed order and inserts those that pass,
		// returning one conflict per rejected release with the first failing check as its message.
		// Product, node and project must exist, their mapping must be active, a flavor must match
		// and the release directory must exist on the FTP server. Customer directory, view type,
		// version and duplicate checks follow.
		List<ReleaseConflictDTO> conflictReleases = new ArrayList<>();
		ReleaseConflictDTO conflict = null;
		// The view types are refreshed from ReleaseService on every call and kept in the public
		// field.
		viewTypes = releasesServices.getIpViewTypes();
		releaseTypes = ReleaseTypeEnum.values();
		int i = -1;
		for (NewReleaseDTO releaseDTO : releases) {
			conflict = new ReleaseConflictDTO();
			conflict.setStatus(false);
			conflict.setReleaseDetails(releaseDTO);
			ImsIpProducts imsIpProducts = imsIpProductsService.findByProductType(releaseDTO.getProductType());
			ImsNodes imsNodes = imsNodesService.findByNodeType(releaseDTO.getNodeType());
			ImsIpProjects imsIpProjects = imsIpProjectsService.findByIpProjectType(releaseDTO.getProjectType());
			// Lookups are by type name, and the first missing one decides the message.
			if (imsIpProducts == null) {
				conflict.setErrorMessage("Invalid Product Group");
				conflictReleases.add(conflict);
			} else if (imsNodes == null) {
				conflict.setErrorMessage("Invalid Technology");
				conflictReleases.add(conflict);
			} else if (imsIpProjects == null) {
				conflict.setErrorMessage("Invalid Project Name");
				conflictReleases.add(conflict);
			} else {
				ImsIpProjectMapping projectMap = imsIpProjectsService.findBymappingId(new ImsIpProjectMappingId(
						imsIpProjects.getIpProjectId(), imsIpProducts.getProductId(), imsNodes.getNodeId()));
				// A missing mapping, or one with isActive 0 as created by getImsProjectMapping,
				// produces the project-mapping error further down.
				if (projectMap != null && projectMap.getIsActive() != 0) {
					ImsIpFlavorDetails flavour = imsIpProductsService.getIpFlavorForProjectAndNode(
							imsIpProjects.getIpProjectId(), imsNodes.getNodeId(),releaseDTO.getCategoryType());
					if (flavour == null) {
						conflict.setErrorMessage("Invalid Product Name");
						conflictReleases.add(conflict);
					} else {
						String centralDbPath = imsSettingsService.getSettingWithKey("FTP_SERVER_CENTRAL_DB_PATH");
						// Existence is checked by appending the release directory path to the
						// FTP_SERVER_CENTRAL_DB_PATH setting, and the whitespace check on that
						// path runs only after this check succeeds.
						if (releaseDTO.getIpReleaseDirPath() == null
								|| !servuDBUtils.isFileExists(centralDbPath + releaseDTO.getIpReleaseDirPath())) {
							conflict.setErrorMessage("Invalid Release Directory Path");
							conflictReleases.add(conflict);
						} else if (releaseDTO.getIpReleaseDirPath() != null && releaseDTO.getIpReleaseDirPath().contains(" ")) {
							conflict.setErrorMessage("Release Directory Path contains white space");
							conflictReleases.add(conflict);
						} else if (releaseDTO.getIpCustomerDirPath() == null
								|| releaseDTO.getIpCustomerDirPath().contains(" ")) {
							conflict.setErrorMessage("Customer Directory Path contains white space");
							conflictReleases.add(conflict);
						} else if (releaseDTO.getIpCustomerDirPath() != null
								&& (releaseDTO.getIpCustomerDirPath().contains("PDK") || releaseDTO.getIpCustomerDirPath().contains("CHANNEL"))) {
							conflict.setErrorMessage("Invalid customer release directory path or it contains string PDK or CHANNEL");
							conflictReleases.add(conflict);
						} else if (releaseDTO.getIpCustomerDirPath().length() < 5 || !servuDBUtils
								.createDirectoriesOnFtpServer(imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH,"servuTestingDir/" + releaseDTO.getIpCustomerDirPath())) {
							conflict.setErrorMessage("Invalid Customer Directory Path");
							conflictReleases.add(conflict);
						} else if (releaseDTO.getViewType() == null || !viewTypes.contains(releaseDTO.getViewType())) {
							conflict.setErrorMessage("Invalid IP View Type");
							conflictReleases.add(conflict);
						} else if (releaseDTO.getIpVersion() == null || releaseDTO.getIpVersion().isEmpty()) {
							conflict.setErrorMessage("Release Version is mandatory");
							conflictReleases.add(conflict);
						} else if (releaseDTO.getIpVersion().contains(" ")) {
							conflict.setErrorMessage("Release Version cannot have spaces");
							conflictReleases.add(conflict);
						} else if (!releaseDTO.getViewType().equals("ERRATA")
								&& releasesServices.isReleaseExistsInDb(releaseDTO)) {
							conflict.setErrorMessage("Release has already been added");
							conflictReleases.add(conflict);
						} else {
							try {
								// Inserts happen only while the batch has no conflict yet. Once an
								// earlier release has failed, later releases reaching this point
								// are neither inserted nor reported. With no conflict so far but
								// isReleaseDetailsValid failing, the release is reported as not
								// existing.
								if (conflictReleases.isEmpty() && databaseUtils.isReleaseDetailsValid(releaseDTO)) {
									// getReleaseFromDTO may download the readme and, for patches,
									// update the project mapping before the entity is inserted.
									releasesServices.insertReleaseInfo(databaseUtils.getReleaseFromDTO(userName, releaseDTO));
								} else {
									if(conflictReleases.isEmpty()) {
										conflict.setErrorMessage("Release does not exist");
										conflictReleases.add(conflict);
									}
								}
							} catch (SQLException | IOException e) {
								conflict.setErrorMessage("Release has already been added");
								conflictReleases.add(conflict);
							}
						}
					}
				} else {
					// Reached when the mapping is absent or inactive; the message names the node
					// and product types.
					conflict.setErrorMessage("Invalid project mapping with " + imsNodes.getNodeType() + "Technology and "+ imsIpProducts.getProductType()+" product group.");
					conflictReleases.add(conflict);
				}
			}
		}
		// The FTP connection used by the checks is closed once, after the whole batch.
		servuDBUtils.disconnectFtpServer();
		return conflictReleases;
	}

	/* Method used to upload the final NDA attachment and set its details on the request */
	public ImsCustomerNdaRequest finalAttachmentToDetail(ImsCustomerNdaRequest ndaRequest, String userName,
			MultipartFile attachment) {
		// Records the final NDA file's name and type on the request, then uploads it under
		// NDA_ATTACHMENTS_FOLDER keyed by userName. A null attachment throws NullPointerException,
		// and a failed upload returns null after the request fields were already changed.
		ndaRequest.setNdaFileName(attachment.getOriginalFilename());
		ndaRequest.setNdaContentType(attachment.getContentType());
		String filePath = this.NDA_ATTACHMENTS_FOLDER + imsGeneralUtils.getFilePath(userName, fileBaseName(attachment.getOriginalFilename()));
		ndaRequest.setNdaFilePath(filePath);
		if (!fileStorageService.uploadFile(filePath, attachment)) {
			return null;
		}
		return ndaRequest;
	}
	
	/**
	 * New flavors start disabled with qualification status NA; project and node are resolved by
	 * type name, and the flavor path is normalised by convertToAlphaNumericPath.
	 */
	public ImsIpFlavorDetails getImsFlavor(IpFlavorsDTO ipFlavorsDTO, ImsUsers imsUser) {
		ImsIpFlavorDetails imsIpFlavor = new ImsIpFlavorDetails();
		imsIpFlavor.setImsIpProjects(imsIpProjectsService.findByIpProjectType(ipFlavorsDTO.getIpProject()));
		imsIpFlavor.setImsNodes(imsNodesService.findByNodeType(ipFlavorsDTO.getNode()));
		imsIpFlavor.setFlavorType(ipFlavorsDTO.getFlavorType());
		imsIpFlavor.setCreatedBy(imsUser.getUserId());
		imsIpFlavor.setDateCreated(new Date().getTime());
		imsIpFlavor.setFlavorPath(convertToAlphaNumericPath(ipFlavorsDTO.getFlavorType()));
		imsIpFlavor.setQualificationStatus("NA");
		imsIpFlavor.setEnable(false);
		imsIpFlavor.setSapCode(ipFlavorsDTO.getSapCode());
		imsIpFlavor.setCustomFlavor(ipFlavorsDTO.isCustomFlavor());
		return imsIpFlavor;
	}

	/**
	 * New metal stacks start enabled, with project and node resolved by type name.
	 */
	public CssMetalStackDetails createNewMetalStack(MetalStackDetailsDTO metalStackDetailsDTO, ImsUsers imsUser) {
		CssMetalStackDetails metalStackDetails = new CssMetalStackDetails();
		metalStackDetails.setImsIpProjects(imsIpProjectsService.findByIpProjectType(metalStackDetailsDTO.getIpProject()));
		metalStackDetails.setImsNodes(imsNodesService.findByNodeType(metalStackDetailsDTO.getNode()));
		metalStackDetails.setMetalStackName(metalStackDetailsDTO.getMetalStackName());
		metalStackDetails.setCreatedBy(imsUser);
		metalStackDetails.setDateCreated(new Date().getTime());
		metalStackDetails.setEnable(true);
		return metalStackDetails;
	}

	/**
	 * Finds the stack by node, project and name and changes only its enable flag and update stamp;
	 * an unknown combination throws NullPointerException.
	 */
	public CssMetalStackDetails updateMetalStackDetails(MetalStackDetailsDTO metalStackDetailsDTO, ImsUsers imsUser) {
		CssMetalStackDetails metalStackDetails = cssMetalStackService.getMetalstackdetailsByName(metalStackDetailsDTO.getNode(), metalStackDetailsDTO.getIpProject(), metalStackDetailsDTO.getMetalStackName());
		metalStackDetails.setEnable(metalStackDetailsDTO.isEnable());
		metalStackDetails.setDateUpdated(new Date().getTime());
		metalStackDetails.setUpdatedBy(imsUser.getUserId());
		return metalStackDetails;
	}
	
	/**
	 * Lower-cases and trims, removes parentheses, turns spaces into hyphens and dots into
	 * underscores, so Gen 2.0 (Beta) becomes gen-2_0-beta. Other characters, such as slashes, pass
	 * through unchanged, and a null path throws NullPointerException.
	 */
	public String convertToAlphaNumericPath(String path){
		path = path.toLowerCase().trim().replace("(", "").replace(")", "").replace(" ", "-").replace(".", "_");
		return path;
	}

	/**
	 * Keeps only the part after the last slash or backslash, so directory parts in client-supplied
	 * names do not reach storage paths: a/b\c.txt gives c.txt. A name that is just . or .. becomes
	 * an empty string, and null stays null.
	 */
	private String fileBaseName(String fileName) {
		if (fileName == null) {
			return null;
		}
		int index = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		String name = index >= 0 ? fileName.substring(index + 1) : fileName;
		return ".".equals(name) || "..".equals(name) ? "" : name;
	}
	
	/*
	 * Method to build Activity Info Details
	 */
	public ImsActivityHistory insertIpProjectUpdateActivity(Integer userId, NewImsProjectMappingDTO mappingInfoDTO) {
		// Builds, without saving, an IP_PROJECT_UPDATE activity whose info is the mapping DTO as
		// JSON; lastLoginDate is stamped with the current time, as in the other activity builders.
		ImsActivityHistory activityInfo = new ImsActivityHistory();
		activityInfo.setCreatedBy(userId);
		activityInfo.setDateCreated(new Date().getTime());
		activityInfo.setImsActivityTypes(activityService.getActivityInfo("IP_PROJECT_UPDATE"));
		activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(mappingInfoDTO));
		activityInfo.setIsCustomer(false);
		activityInfo.setLastLoginDate(new Date().getTime());
		return activityInfo;
	}
	
	/*
	 * Method to build Activity Info Details
	 */
	public ImsActivityHistory insertIpFlavorUpdateActivity(Integer userId, IpFlavorsDTO ipFlavorsDTO) {
		// Same shape as the project activity, for IP_FLAVOR_UPDATE with the flavor DTO as JSON.
		ImsActivityHistory activityInfo = new ImsActivityHistory();
		activityInfo.setCreatedBy(userId);
		activityInfo.setDateCreated(new Date().getTime());
		activityInfo.setImsActivityTypes(activityService.getActivityInfo("IP_FLAVOR_UPDATE"));
		activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(ipFlavorsDTO));
		activityInfo.setIsCustomer(false);
		activityInfo.setLastLoginDate(new Date().getTime());
		return activityInfo;
	}
	
	/**
	 * activity must be product or node to pick the type; any other value leaves the activity type
	 * unset, and null throws NullPointerException.
	 */
	public ImsActivityHistory insertIpProductNodeUpdateActivity(Integer userId, NewImsProdctDTO ipProductDTO, String activity) {
		ImsActivityHistory activityInfo = new ImsActivityHistory();
		activityInfo.setCreatedBy(userId);
		activityInfo.setDateCreated(new Date().getTime());
		if(activity.equals("product"))
			activityInfo.setImsActivityTypes(activityService.getActivityInfo("IP_PRODUCT_UPDATE"));
		if(activity.equals("node"))
			activityInfo.setImsActivityTypes(activityService.getActivityInfo("IP_NODE_UPDATE"));
		activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(ipProductDTO));
		activityInfo.setIsCustomer(false);
		activityInfo.setLastLoginDate(new Date().getTime());
		return activityInfo;
	}
	
	/*
	 * Method to build Activity Info Details
	 */
	public ImsActivityHistory insertIcUpdateActivity(Integer userId, IcNameDetailsDTO icDetailsDto) {
		// IC_NAME_UPDATE activity carrying the IC DTO as JSON, not saved here.
		ImsActivityHistory activityInfo = new ImsActivityHistory();
		activityInfo.setCreatedBy(userId);
		activityInfo.setDateCreated(new Date().getTime());
		activityInfo.setImsActivityTypes(activityService.getActivityInfo("IC_NAME_UPDATE"));
		activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(icDetailsDto));
		activityInfo.setIsCustomer(false);
		activityInfo.setLastLoginDate(new Date().getTime());
		return activityInfo;
	}
	
	/* Service method used to create new Datasheet document of a document type */
	public ImsDatasheetDocuments getDatasheetInfo(String userName, DocumentsDTO documentsDto) {
		// The document type's doc level decides where the document hangs. At the flavour level it
		// takes its project from the flavour and records PDK and release versions; otherwise it
		// uses a project chosen by id.
		ImsIpProducts products = productServices.getProductById(documentsDto.getProductId());
		ImsNodes nodes = productServices.getNodeById(documentsDto.getNodeId());
		ImsDocumentTypes documentType = imsIpDocumentsTypeService.getDocumentTypeById(documentsDto.getDocTypeId());
		ImsDatasheetDocuments productDocument = new ImsDatasheetDocuments();
		productDocument.setImsIpProducts(products);
		productDocument.setImsNodes(nodes);
		productDocument.setCreatedBy(imsUsersService.getUserInfo(userName).getUserId());
		productDocument.setImsDocumentTypes(documentType);
		productDocument.setDisplayName(documentsDto.getDisplayName());
		productDocument.setDocInfo(documentsDto.getDocInfo());
		productDocument.setPublishedStatus(false);
		productDocument.setIsVisible(true);
		String flavourPath = "";
		// Only the FLAVOUR level fills flavourPath; at other levels it stays empty, so the path
		// goes straight from the project segment to the getFilePath result.
		if(documentType.getDocLevel() == DocumentAccessLevelEnum.FLAVOUR.getKey()) {
			ImsIpFlavorDetails flavours = productServices.getFlavourById(documentsDto.getFlavourId());
			productDocument.setImsIpFlavour(flavours);
			productDocument.setImsIpProjects(flavours.getImsIpProjects());
			productDocument.setPdkVersion(documentsDto.getPdkVersion());
			productDocument.setRelVersion(documentsDto.getReleaseVersion());
			flavourPath = productDocument.getImsIpFlavour().getFlavorPath();
		} else {
			ImsIpProjects projects = productServices.getProjectById(documentsDto.getProjectId());
			productDocument.setImsIpProjects(projects);
		}
		
		productDocument.setDocVersion(documentsDto.getDocVersion());
		if (documentsDto.getAttachment() != null && documentsDto.getAttachment().getSize() > 0) {
			productDocument.setFileName(documentsDto.getAttachment().getOriginalFilename());
			// The path starts with the document type name with spaces replaced by underscores, so
			// Release Notes becomes Release_Notes/, followed by product, node and project
			// segments; as in the other document builders, no file is uploaded here.
			String filePath = documentType.getDocType().replace(" ", "_") + "/"+ productDocument.getImsIpProducts().getPath() + "/"
					+ productDocument.getImsNodes().getPath() + "/" 
					+ productDocument.getImsIpProjects().getPath() + "/" +flavourPath
					+ imsGeneralUtils.getFilePath("", fileBaseName(productDocument.getFileName()));
			productDocument.setContentType(documentsDto.getAttachment().getContentType());
			productDocument.setFilePath(filePath);

		}
		productDocument.setDateCreated(new Date().getTime());
		return productDocument;
	}
	
	/*
	 * Method Used to get List<NewReleaseDTO> from standard release dto
	 */
	public List<NewReleaseDTO> getNewReleaseDTO(ReleaseDTO releases) {
		// Flattens a batch ReleaseDTO into one NewReleaseDTO per entry, copying the batch-level
		// product, node, project, PDK, release type and mandatory-update flag onto each, the shape
		// saveAndGetConflictReleases takes.
		List<NewReleaseDTO> releasesList = new ArrayList<NewReleaseDTO>();
		NewReleaseDTO release = null;
		ImsIpReleaseDetails parent = null;
		String parentFlavor = null;
		for(ReleaseDTO.IpReleaseDetailsDTO releaseDTO : releases.getIpReleaseDetails()) {
			release = new NewReleaseDTO();
			release.setNodeType(releases.getNodeType());
			release.setProductType(releases.getProductType());
			release.setProjectType(releases.getProjectType());
			// For PATCH batches the category becomes the flavor of the parent release found by
			// view type and parent version alone; when no parent or flavor is found, or the lookup
			// throws, the entry's own category is used. parentFlavor is reset per entry, so one
			// entry's parent never leaks into the next.
			if(ReleaseTypeEnum.PATCH.toString().equals(releases.getReleaseType())) {
				parentFlavor = null;
				try {
					parent = imsIpReleaseDetailsRepo.getReleasesByTarballPdkAndVersion(releases.getProductType(), 
							releases.getNodeType(), releases.getProjectType(), null, 
							null, null, releaseDTO.getViewType(), releaseDTO.getParentIpVersion());
					if(parent != null && parent.getImsIpFlavorDetails() != null)
						parentFlavor = parent.getImsIpFlavorDetails().getFlavorType();
				} catch (Exception e) {
					e.printStackTrace();
				}
				release.setCategoryType(parentFlavor != null ? parentFlavor : releaseDTO.getCategoryType());
			} else
				release.setCategoryType(releaseDTO.getCategoryType());
			release.setIpPdk(releases.getIpPdk());
			release.setIpTarBallName(releaseDTO.getIpTarBallName());
			release.setIpReleaseDirPath(releaseDTO.getIpReleaseDirPath());
			release.setIpCustomerDirPath(releaseDTO.getIpCustomerDirPath());
			release.setIpVersion(releaseDTO.getIpVersion());
			release.setReleaseInfo(releaseDTO.getReleaseInfo());
			release.setViewType(releaseDTO.getViewType());
			release.setReleaseType(releases.getReleaseType());
			release.setIsMandatoryUpdate(releases.getIsMandatoryUpdate());
			release.setIsQaRelease(releaseDTO.getIsQaRelease());
			release.setQaReleaseSeqId(releaseDTO.getQaReleaseSeqId());
			release.setReadmeFilePath(releaseDTO.getReadmeFilePath());
			release.setBugzillaId(releaseDTO.getBugzillaId());
			release.setParentIpPdk(releaseDTO.getParentIpPdk());
			release.setParentIpVersion(releaseDTO.getParentIpVersion());
			release.setFoundaryStatus(releaseDTO.getFoundaryStatus());
			release.setIpStatus(releaseDTO.getIpStatus());
			release.setStatusNotes(releaseDTO.getStatusNotes());
			release.setUpcomingVersionDate(releaseDTO.getUpcomingVersionDate());
			
			releasesList.add(release);
		}
		return releasesList;
	}
	
	/* Service method used to create new Ic Document */
	public ImsIcDocuments getIcDocumentInfo(String userName, IcDocumentsDTO icDocumentsDTO) {
		// IC documents are filed under the IC name with spaces as underscores, then the document
		// type, then the getFilePath result; as in the other document builders, the file is not
		// uploaded here.
		ImsIcNameDetails icDetails = icDetailsService.findByIcId(icDocumentsDTO.getIcId());
		ImsIcDocumentTypes icDocType = icDocumentsTypeService.getDocumentTypeById(icDocumentsDTO.getIcDocTypeId());
		ImsIcDocuments icDocuments = new ImsIcDocuments();
		icDocuments.setImsIcNameDetails(icDetails);
		icDocuments.setImsIcDocumentTypes(icDocType);
		icDocuments.setDisplayName(icDocumentsDTO.getDisplayName());
		icDocuments.setDocInfo(icDocumentsDTO.getDocInfo());
		icDocuments.setDocVersion(icDocumentsDTO.getDocVersion());
		if (icDocumentsDTO.getAttachment() != null && icDocumentsDTO.getAttachment().getSize() > 0) {
			icDocuments.setFileName(icDocumentsDTO.getAttachment().getOriginalFilename());
			String filePath = icDetails.getIcName().replace(" ", "_") + "/" + icDocType.getDocType() + "/"+ imsGeneralUtils
					.getFilePath("", fileBaseName(icDocuments.getFileName()));
			icDocuments.setContentType(icDocumentsDTO.getAttachment().getContentType());
			icDocuments.setFilePath(filePath);
		}
		icDocuments.setCreatedBy(imsUsersService.getUserInfo(userName).getUserId());
		icDocuments.setDateCreated(new Date().getTime());
		icDocuments.setIsVisible(true);
		return icDocuments;
	}
	
	/*
	 * Method to build Activity Info Details
	 */
	public ImsActivityHistory insertIcDocUpdateActivity(Integer userId, IcDocumentsDTO icDocumentsDto) {
		// IC_DOC_UPDATE activity with the IC document DTO as JSON, not saved here.
		ImsActivityHistory activityInfo = new ImsActivityHistory();
		activityInfo.setCreatedBy(userId);
		activityInfo.setDateCreated(new Date().getTime());
		activityInfo.setImsActivityTypes(activityService.getActivityInfo("IC_DOC_UPDATE"));
		activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(icDocumentsDto));
		activityInfo.setIsCustomer(false);
		activityInfo.setLastLoginDate(new Date().getTime());
		return activityInfo;
	}
	
	/* Method used to create Ims IC type */
	public ImsIcTypes getImsIcTypeDetails(IcTypesDTO icTypesDTO, ImsUsers imsUser) {
		// IC types are created enabled.
		ImsIcTypes imsIc = new ImsIcTypes();
		imsIc.setIcType(icTypesDTO.getIcType());
		imsIc.setCreatedBy(imsUser.getUserId());
		imsIc.setDateCreated(new Date().getTime());
		imsIc.setDescription(icTypesDTO.getDescription());
		imsIc.setEnable(true);
		return imsIc;
	}

	/**
	 * IC_TYPE_UPDATE activity with the IC type DTO as JSON, not saved here.
	 */
	public ImsActivityHistory insertIcTypeUpdateActivity(Integer userId, IcTypesDTO icHisDto) {
		ImsActivityHistory activityInfo = new ImsActivityHistory();
		activityInfo.setCreatedBy(userId);
		activityInfo.setDateCreated(new Date().getTime());
		activityInfo.setImsActivityTypes(activityService.getActivityInfo("IC_TYPE_UPDATE"));
		activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(icHisDto));
		activityInfo.setIsCustomer(false);
		activityInfo.setLastLoginDate(new Date().getTime());
		return activityInfo;
	}
	
	/* Method used to update assigned BD, CE and country of customers */
	public List<CustomersDTO> updateCustomerDetails(CustomersDTO customerDTO) {
		// Assigns the same BD, CE and country to every listed company and returns a summary row
		// per company; the entities are changed but not saved here. An unknown company, user or
		// country throws NullPointerException when its name is read.
		ImsCustomerNameMapping companyDetails;
		List<CustomersDTO> comapnyList = new ArrayList<>();
		for(String comapny: customerDTO.getCustomers()) {
			companyDetails = imsCustomersService.findByCustomerName(comapny);
			companyDetails.setAssignedBd(imsUsersService.getUserInfo(customerDTO.getAssignedBd()));
			companyDetails.setAssignedCe(imsUsersService.getUserInfo(customerDTO.getAssignedCe()));
			companyDetails.setCountry(countryRepo.findByCountryName(customerDTO.getCountry()));
			comapnyList.add(new CustomersDTO(comapny, companyDetails.getAssignedBd().getUserName(), 
					companyDetails.getAssignedCe().getUserName(), companyDetails.getCountry().getCountryName()));
		}
		return comapnyList;
	}
}
