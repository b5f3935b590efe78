package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.ActiveNdaDetailsDTO;
import com.zenrevik.cadence.ims.dto.ActivityDto;
import com.zenrevik.cadence.ims.dto.ApproveNdaRequestDTO;
import com.zenrevik.cadence.ims.dto.ChangeRoleUsersDTO;
import com.zenrevik.cadence.ims.dto.CompanyContractDetailsDTO;
import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.NdaRequestDTO;
import com.zenrevik.cadence.ims.dto.NdaRequestHistoryDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.dto.NewNdaRequestCommentDTO;
import com.zenrevik.cadence.ims.dto.NewNdaRequestDTO;
import com.zenrevik.cadence.ims.enums.ContractLicenseTypes;
import com.zenrevik.cadence.ims.enums.NDARequestCustomerStatus;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaDetails;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaRequest;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaRequestHistory;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersNdaRequestService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpConfigService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.XlSheetService;
import com.zenrevik.cadence.ims.utils.CommonUtils;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.sql.rowset.serial.SerialException;
import javax.validation.Valid;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional
@RequestMapping("/nda")
public class NdaRequestsRestController {
	
	/**
	 * Reads and saves NDA requests, their comment history and the per-company NDA details records.
	 */
	@Autowired
	private ImsCustomersNdaRequestService ndaRequestService;
	
	/**
	 * Reads, saves and deletes company contracts of NDA and IP license types, together with their
	 * license lists.
	 */
	@Autowired
	private ImsContractLicenseService contractRequestService;
	
	/**
	 * Resolves customers and company name mappings, and inserts companies whose names are not yet
	 * known.
	 */
	@Autowired
	private ImsCustomersService imsCustomersService;
	
	@Autowired
	final static Logger log = Logger.getLogger(NdaRequestsRestController.class);
	
	/**
	 * Looks up internal users by user name; a null result is treated throughout as "not an
	 * internal user".
	 */
	@Autowired
	private ImsUsersService imsUsersService;
	
	/**
	 * Builds the entities saved here from DTOs and the current records, and writes the
	 * contract-to-company and contract-to-license mappings.
	 */
	@Autowired
	private DatabaseUtils databaseUtils;
	
	/**
	 * Streams stored files into a response and reports their length for the Content-Length header.
	 */
	@Autowired
	private FileStorageService fileStorageService;
	
	/**
	 * Writes the contract and NDA request spreadsheets straight into the response stream and
	 * returns whether it succeeded.
	 */
	@Autowired
	private XlSheetService xlSheetService;
	
	/**
	 * Builds the activity records that activityService saves after each state change.
	 */
	@Autowired
	private IMSDatabaseUtils iMSDatabaseUtils;
	
	/**
	 * Saves activity records; every state-changing handler here ends with one or two of them.
	 */
	@Autowired
	private ActivityService activityService;
	
	/**
	 * Used here only to validate the start and end dates when NDA details are edited.
	 */
	@Autowired
	private CommonUtils commonUtils;
	
	/**
	 * Tells whether IP configuration for a company extends beyond a given NDA end date.
	 */
	@Autowired
	private ImsIpConfigService imsIpConfigService;
	
	/**
	 * Supplies the date in milliseconds that getCustomerNDaDetails passes when it looks up a
	 * customer's NDA contracts.
	 */
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	
	@Autowired
	private ImsContractLicenseService imsContractLicenseService;
	
	@PostMapping("/insert-request")
	public ResponseEntity<?> insertNewNdaRequest(@RequestAttribute String userName,
			@Valid NewNdaRequestDTO newNdaRequestDTO) throws SerialException, SQLException, IOException, NoSuchAlgorithmException {
		
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByUserName(userName);
		
		if(imsCustomer == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		// The lookup is by the company name, not by the user, so another user of the same company
		// is refused as well.
		ImsCustomerNdaRequest ndaDetails = ndaRequestService.getCustomerNdaRequest(imsCustomer.getImsCustomerNameMapping().getCustomerName());
		
		List<ImsCompaniesLicense> customerNda = contractRequestService.getActiveNdaByCompany(imsCustomer.getImsCustomerNameMapping().getCustomerName(), ContractLicenseTypes.NDA.toString());

		if(customerNda.size() > 0 || ndaDetails != null) {
			return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
		}
		
		ImsCustomerNdaRequest ndaRequest = ndaRequestService.saveNdaRequest(databaseUtils.createNewNdaRequest(imsCustomer, newNdaRequestDTO));
		// The customer id is passed both as actor and as subject. true is the value this
		// controller passes whenever a customer acts; IMS users get false.
		activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("New_NDA", ndaRequest.getNdaReqId(), 
				ndaRequest.getImsCustomers().getCustomerId(), true, ndaRequest.getImsCustomers().getCustomerId()));
		return new ResponseEntity<>(ndaRequest.getNdaReqSeqId(), HttpStatus.CREATED);
	}

	
	/**
	 * Creates a contract for an internal user: either an NDA (2-, 3- or 4-Way) or an IP license
	 * contract. Returns the new contract id with CREATED, or a status code that tells why nothing,
	 * or only part, was created.
	 */
	@PostMapping("/createContract")
	public ResponseEntity<?> insertNewContractRequest(@RequestAttribute String userName, @RequestAttribute String userRole,
			@Valid @RequestBody NewContractRequestDTO newContractRequestDTO) {
		
		// The end date check compares calendar days in the server's default time zone, so an end
		// date of today is refused even if its time is still ahead. Example: an end of today 23:00
		// at a current time of 10:00 formats to the same day and gives EXPECTATION_FAILED; any
		// earlier day is caught by the after test.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

		if(dateFormat.format(new Date()).equals(dateFormat.format(newContractRequestDTO.getContractEndDate())) ||
				new Date().after(newContractRequestDTO.getContractEndDate())) {
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		}
		
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);

		if(imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		// The initial status follows the caller's role by exact, case-sensitive match. Legal Team
		// saves as LT_APPROVED, Business Development with isBdApproved set saves as BD_APPROVED,
		// and everyone else, including Business Development without that flag, waits as
		// LT_PENDING. licenseAmendment repeats the same rule.
		String status;
		
		if(userRole.equals("Legal Team")) {
			status = NDARequestInternalStatus.LT_APPROVED.toString(); 
		}else if(userRole.equals("Business Development") && newContractRequestDTO.getIsBdApproved()) {
			status = NDARequestInternalStatus.BD_APPROVED.toString();
		}else {
			status = NDARequestInternalStatus.LT_PENDING.toString();
		}
		
		ContractIpLicensesDTO contractDetails = null;
		ImsCompaniesLicense contractRequest = null;
		
		// The NDA branch refuses a company that already has an NDA request, checks the party count
		// for the NDA type, and then looks for an existing NDA contract among the same parties
		// before saving.
		if(newContractRequestDTO.getLicenseType().equals(ContractLicenseTypes.NDA.toString())) {
			ImsCustomerNdaRequest ndaRequest = ndaRequestService.getCustomerNdaReqDetails(newContractRequestDTO.getCompanyName());
			if(ndaRequest != null) {
				return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
			}
			
			// The party count must match the type: 3-Way needs exactly one other company and 4-Way
			// exactly two. A 4-Way request that lists one company gets LENGTH_REQUIRED with the
			// message, while other types are not counted.
			if(newContractRequestDTO.getNdaType().equals("3-Way") && newContractRequestDTO.getCompanyNames().size() != 1) {
				return new ResponseEntity<>("For 3-Way NDA Type you must select one party company.", HttpStatus.LENGTH_REQUIRED);
			}else if(newContractRequestDTO.getNdaType().equals("4-Way") && newContractRequestDTO.getCompanyNames().size() != 2) {
				return new ResponseEntity<>("For 4-Way NDA Type you must select two party companies.", HttpStatus.LENGTH_REQUIRED);
			}
			
			if(newContractRequestDTO.getNdaType().equals("3-Way") || newContractRequestDTO.getNdaType().equals("4-Way")) {
				// The party names are joined in list order with commas, so ["B", "C"] is looked up
				// as "B,C".
				contractDetails = contractRequestService.getExist3or4WayNdaContract(newContractRequestDTO.getCompanyName(), String.join(",", newContractRequestDTO.getCompanyNames()), newContractRequestDTO.getLicenseType());
			}else {
				contractDetails = contractRequestService.getExist2WayNdaContract(newContractRequestDTO.getCompanyName(), newContractRequestDTO.getLicenseType());
			}
			
			// When no matching contract exists, Legal Team callers register the main company first
			// if its name is unknown; other roles create no company here.
			if(contractDetails == null) {
				if(userRole.equals("Legal Team") && !imsCustomersService.existsByCustomerName(newContractRequestDTO.getCompanyName())) {
					ImsCustomerNameMapping imsCustomerNameMapping = databaseUtils.getImsCustomerNameMappingFromDTO(newContractRequestDTO.getCompanyName());
					imsCustomersService.insertCompany(imsCustomerNameMapping);
				}
				
				if(newContractRequestDTO.getLicenseType().equals(ContractLicenseTypes.NDA.toString())) {
					contractRequest = contractRequestService.saveContractRequest(databaseUtils.createNewContractRequest(imsUser, newContractRequestDTO, status, null));
					
					List<String> companies = newContractRequestDTO.getCompanyNames();
					
					// Only Legal Team callers add unknown party companies; for any other role no
					// company is created in this loop.
					if(userRole.equals("Legal Team")){
						for(String company : companies) {
							if(!imsCustomersService.existsByCustomerName(company)) {
								ImsCustomerNameMapping imsCustomerNameMapping = databaseUtils.getImsCustomerNameMappingFromDTO(company);
								imsCustomersService.insertCompany(imsCustomerNameMapping);
							}
						}
					}

					// The mappings receive the saved contract, so they can only be written after
					// saveContractRequest has returned.
					if(companies.size() > 0) {
						databaseUtils.saveContractsMappings(companies, contractRequest);
					}
					return new ResponseEntity<>(contractRequest.getContractId(), HttpStatus.CREATED);
				}
			}else {
				// An existing contract decides the reply. IN_PROGRESS or LT_PENDING gives
				// ALREADY_REPORTED, LT_APPROVED gives ACCEPTED, and any other status falls through
				// to the ALREADY_REPORTED below; none of these paths saves anything.
				if(contractDetails.getStatus().equals(NDARequestInternalStatus.IN_PROGRESS.toString()) ||
						contractDetails.getStatus().equals(NDARequestInternalStatus.LT_PENDING.toString())) {
					return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
				}else if(contractDetails.getStatus().equals(NDARequestInternalStatus.LT_APPROVED.toString())) {
					return new ResponseEntity<>(HttpStatus.ACCEPTED);
				}
			}
			return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
			
		}else {
			// IP license branch. For Legal Team callers, the company's first active NDA must cover
			// the whole contract period: it must start no later than the contract start and expire
			// no earlier than the contract end. Example: an NDA that expires a month before the
			// contract end gives FAILED_DEPENDENCY. Business Development callers skip this check.
			if(userRole.equals("Legal Team")) {
				List<ImsCompaniesLicense> customerNda = contractRequestService.getActiveNdaByCompany(newContractRequestDTO.getCompanyName(), ContractLicenseTypes.NDA.toString());
				if(customerNda.isEmpty() ||
						new Date(customerNda.get(0).getContractStartDate()).after(newContractRequestDTO.getContractStartDate()) || 
						new Date(customerNda.get(0).getContractExpDate()).before(newContractRequestDTO.getContractEndDate())) {
					
					return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
				}
			}
			
			// Only one ELA contract request is allowed per company. If the service already finds
			// one, IM_USED is returned without saving.
			if(newContractRequestDTO.getLicenseType().equals(ContractLicenseTypes.ELA.toString())) {
				contractRequest = contractRequestService.getCompanyContractRequest(newContractRequestDTO.getCompanyName(), newContractRequestDTO.getLicenseType());
				if(contractRequest != null) {
					return new ResponseEntity<>(HttpStatus.IM_USED);
				}
			}
			
			if(contractRequest == null || contractRequest.getStatus().equals(NDARequestInternalStatus.LT_REJECTED.toString())) {
				// A contract needs at least one IP license entry; an empty list gives
				// NOT_ACCEPTABLE before anything is saved.
				if(newContractRequestDTO.getIpLicenses().isEmpty()) {
					return new ResponseEntity<>(HttpStatus.NOT_ACCEPTABLE);
				}
				
				ImsCompaniesLicense tempContractRequest = databaseUtils.createNewContractRequest(imsUser, newContractRequestDTO, status, null);				
				contractRequest = contractRequestService.saveContractRequest(tempContractRequest);
				
				// The contract is saved first so that its id exists when its licenses are mapped.
				// saveContractsIpLicenses returns the entries it reports as conflicts.
				List<ContractIpLicensesDTO> conflicts = databaseUtils.saveContractsIpLicenses(contractRequest, newContractRequestDTO);
				
				if(!conflicts.isEmpty()) {

					// Counts every project across the requested licenses so the total can be
					// compared with the number of conflicts. Example: licenses with 3 and 2
					// projects give 5. With 5 conflicts the contract is deleted; with 2 conflicts
					// the saved contract is kept, and CONFLICT is still returned with the list.
					int totalProjectsCount = 0;
					
					if(newContractRequestDTO.getIpLicenses() != null) {
						for(ContractIpLicensesDTO license : newContractRequestDTO.getIpLicenses()) {
							if(license.getProjectsList() != null) {
								totalProjectsCount = totalProjectsCount + license.getProjectsList().size();
							}
						}
					}

					// every project conflicted, so nothing of the new contract is kept
					if(conflicts.size() == totalProjectsCount) {
						contractRequestService.deleteContract(tempContractRequest.getContractId());
					}
					
					return new ResponseEntity<>(conflicts, HttpStatus.CONFLICT);
				}
			}
		}
		// Reached by the IP license branch after a save that had no conflicts.
		return new ResponseEntity<>(contractRequest.getContractId(), HttpStatus.CREATED);
	}

	
	

	/**
	 * Legal Team decision on a contract raised by Business Development, which the body identifies
	 * by contractNumber. On "approve", a non-NDA contract needs the company's first active NDA to
	 * expire no earlier than the contract end, or FAILED_DEPENDENCY is returned. The BD-raised
	 * license entries are then saved, and any conflict returns CONFLICT before the contract itself
	 * is updated. Any other status value skips both steps and goes straight to the update.
	 */
	@PostMapping("/contract/lt-approve")
	public ResponseEntity<?> ltApprovalcontract(@RequestAttribute String userName, @RequestBody @Valid NewContractRequestDTO contractDto){
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		
		ImsCompaniesLicense customerIpLicense = contractRequestService.findByContractId(contractDto.getContractNumber());

		if(customerIpLicense == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		if(contractDto.getStatus().equals("approve")){
			if(!customerIpLicense.getIpLicense().getLicenseCode().equals(ContractLicenseTypes.NDA.toString())) {
				List<ImsCompaniesLicense> customerNda = contractRequestService.getActiveNdaByCompany(customerIpLicense.getImsCustomerNameMapping().getCustomerName(), ContractLicenseTypes.NDA.toString());
				if(customerNda.size() == 0 || 
						new Date(customerNda.get(0).getContractExpDate()).before(contractDto.getContractEndDate())) {
					
					return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
				}
			}
			
			List<ContractIpLicensesDTO> conflicts = databaseUtils.saveLTApprovedRequestsRaisedByBD(contractDto);
			
			if(conflicts.size() > 0) {
				return new ResponseEntity<>(conflicts, HttpStatus.CONFLICT);
			}
		}
		
		// The contract is updated only after the approval checks above have passed, or directly
		// when the status is not "approve".
		contractRequestService.saveContractRequest(databaseUtils.updateContractRaisedByBD(imsUser, contractDto, customerIpLicense));
		
		return new ResponseEntity<>(HttpStatus.OK);
	}
	
	
	/**
	 * Records an amendment by saving a new contract built from the DTO; the stored contract named
	 * by contractNumber is only read for its status. A contractNumber is required (otherwise
	 * NOT_ACCEPTABLE with a message). Amendments of LT_REJECTED contracts get ALREADY_REPORTED,
	 * and success returns CREATED without an id.
	 */
	@PostMapping("/contractAmendment")
	public ResponseEntity<?> licenseAmendment(@RequestAttribute String userName, @RequestAttribute String userRole, 
			@Valid @RequestBody NewContractRequestDTO newContractRequestDTO){
		
		log.debug("licenseAmendment method execution started.. and logged in user " + userName);

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

		// Same calendar-day rule as in insertNewContractRequest: an end date of today or earlier
		// gives EXPECTATION_FAILED.
		if(dateFormat.format(new Date()).equals(dateFormat.format(newContractRequestDTO.getContractEndDate())) ||
				new Date().after(newContractRequestDTO.getContractEndDate())) {
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		}
		
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		
		if(imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		// Same role-to-status rule as in insertNewContractRequest; keep the two in step.
		String status;
		
		if(userRole.equals("Legal Team")) {
			status = NDARequestInternalStatus.LT_APPROVED.toString(); 
		}else if(userRole.equals("Business Development") && newContractRequestDTO.getIsBdApproved()) {
			status = NDARequestInternalStatus.BD_APPROVED.toString();
		}else {
			status = NDARequestInternalStatus.LT_PENDING.toString();
		}
		
		Integer contractId = newContractRequestDTO.getContractNumber();
		
		if(contractId != null) {
			
			ImsCompaniesLicense contract = contractRequestService.findByContractId(contractId);
			
			if(contract.getStatus().equals(NDARequestInternalStatus.LT_REJECTED.toString())) {
				return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
			}
				ImsCompaniesLicense contractDetails = null;
				
				// The NDA amendment checks the party count as creation does, but it makes no
				// existing-request or duplicate-contract lookup.
				if(newContractRequestDTO.getLicenseType().equals(ContractLicenseTypes.NDA.toString())) {
					if(newContractRequestDTO.getNdaType().equals("3-Way") && newContractRequestDTO.getCompanyNames().size() != 1) {
						return new ResponseEntity<>("For 3-Way NDA Type you must select or enter one party company.", HttpStatus.LENGTH_REQUIRED);
					}else if(newContractRequestDTO.getNdaType().equals("4-Way") && newContractRequestDTO.getCompanyNames().size() != 2) {
						return new ResponseEntity<>("For 4-Way NDA Type you must select or enter two party companies.", HttpStatus.LENGTH_REQUIRED);
					}
					
					contractDetails = contractRequestService.saveContractRequest(databaseUtils.createNewContractRequest(imsUser, newContractRequestDTO, status, null));
					
					List<String> companies = newContractRequestDTO.getCompanyNames();
					
					if(userRole.equals("Legal Team")){
						for(String company : companies) {
							if(!imsCustomersService.existsByCustomerName(company)) {
								ImsCustomerNameMapping imsCustomerNameMapping = databaseUtils.getImsCustomerNameMappingFromDTO(company);
								imsCustomersService.insertCompany(imsCustomerNameMapping);
							}
						}
					}

					if(companies.size() > 0) {
						databaseUtils.saveContractsMappings(companies, contractDetails);
					}
				}else {
					// For Legal Team callers, the company's first active NDA must cover the
					// amended period, checked the same way as on creation. A failure returns a
					// message.
					if(userRole.equals("Legal Team")) {
						List<ImsCompaniesLicense> customerNda = contractRequestService.getActiveNdaByCompany(newContractRequestDTO.getCompanyName(), 
								ContractLicenseTypes.NDA.toString());
						
						if(customerNda.size() == 0 || new Date(customerNda.get(0).getContractStartDate()).after(newContractRequestDTO.getContractStartDate())
								|| new Date(customerNda.get(0).getContractExpDate()).before(newContractRequestDTO.getContractEndDate())) {
							return new ResponseEntity<>("This company doesn't have NDA or Contract End date must be before"
									+ " NDA expire or check if company has active Contract.",HttpStatus.FAILED_DEPENDENCY);
						}
					}
					contractDetails = contractRequestService.saveContractRequest(databaseUtils.createNewContractRequest(imsUser, newContractRequestDTO, status, null));
					
					if(contractDetails != null) {
						// Conflicts are returned only after the keep-or-drop step below has run,
						// so a CONFLICT reply can follow either outcome for the new contract.
						List<ContractIpLicensesDTO> conflicts = databaseUtils.saveContractsIpLicenses(contractDetails, newContractRequestDTO);
						
						// no license could be mapped, so the new contract is dropped
						if(contractDetails.getLicenseMappings().size() == 0) {
							contractRequestService.deleteContract(contractDetails.getContractId());
						}
						if(conflicts.size() > 0) {
							return new ResponseEntity<>(conflicts, HttpStatus.CONFLICT);
						}
					}
				}
			// Reached after a save without conflicts in either branch.
			return new ResponseEntity<>(HttpStatus.CREATED);
		}
		return new ResponseEntity<>("ContractId should not be null", HttpStatus.NOT_ACCEPTABLE);
	}

	
	/**
	 * Exports the contracts that match the optional company, license type, status and country
	 * filters as an Excel sheet written directly to the response. Only an existing user with the
	 * Legal Team or Business Development role (compared case-insensitively) gets the sheet.
	 * Because of the && order, the sheet is generated only after the user and role checks pass,
	 * and a false result from the generator also ends in NOT_FOUND.
	 */
	@GetMapping("/downloadContracts")
	public ResponseEntity<?> downloadContracts(@RequestAttribute String userName, @RequestAttribute String userRole,
			@RequestParam(required = false) String company, @RequestParam(required = false) String licenseType,
			@RequestParam(required = false) String status, @RequestParam(required = false) String country,
			HttpServletResponse response) throws IOException {
		
		log.debug("downloadContracts method execution started.. and logged in user " + userName);
		
		// The headers have to be set before the generator writes any bytes, because once the body
		// starts the servlet response is committed and later header changes are lost.
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=contracts.xls");
		
		if(imsUsersService.getUserInfo(userName) != null && (userRole.equalsIgnoreCase("Legal Team") || 
				userRole.equalsIgnoreCase("Business Development")) && 
				xlSheetService.getRequestedContracts(company, licenseType, status, country, out)) {
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		}
		log.warn("Failed user login with username == " + userName + " or unauthorised user to download the Contracts.");
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	
	/**
	 * Streams the standard NDA agreement PDF from file storage to any known customer, with
	 * Content-Length taken from the stored file. It returns OK only when downloadFile reports
	 * success, otherwise NOT_FOUND.
	 */
	@GetMapping("/ndaAgreement")
	public ResponseEntity<?> getNdaAgreement(@RequestAttribute String userName, HttpServletRequest request, 
			HttpServletResponse response) throws IOException {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		
		if(imsCustomer != null) {
			OutputStream out = response.getOutputStream();
			response.setContentType("application/pdf");
			response.setHeader(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=Northwind_NDA_Agreement.pdf");
			response.setHeader(HttpHeaders.CONTENT_LENGTH, String.valueOf(
					fileStorageService.getFileLength("css_docs/INVECAS_NDA_Agreement.pdf")));
			if(fileStorageService.downloadFile("css_docs/INVECAS_NDA_Agreement.pdf", out)) {
				out.flush();
				out.close();
				return new ResponseEntity<>(HttpStatus.OK);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	
	/**
	 * Pages through the NDA requests of the caller's company, found through the customer's name
	 * mapping. getNumberOfElements counts only the current page, so a page number past the last
	 * one gives NO_CONTENT even when earlier pages hold requests. An unknown customer gives
	 * NOT_FOUND.
	 */
	@GetMapping("/my-requests")
	public ResponseEntity<?> getMyNdaRequests(@RequestAttribute String userName,
			Pageable pageable) {
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByUserName(userName);
		
		if(imsCustomer != null) {
			Page<NdaRequestDTO> list = ndaRequestService.getAllCustomerNdaRequests(imsCustomer.getImsCustomerNameMapping().getNameId(), pageable);
			if(list != null && list.getNumberOfElements() > 0) {
				return new ResponseEntity<>(list, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Returns all NDA requests, paged, with NO_CONTENT for an empty page; no caller check is made
	 * here.
	 */
	@GetMapping("/all-requests")
	public ResponseEntity<?> getAllNdaRequests(Pageable pageable) {
		Page<NdaRequestDTO> list = ndaRequestService.getAllNdaRequests(pageable);
		if(list != null && list.getNumberOfElements() > 0) {
			return new ResponseEntity<>(list, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	/**
	 * Returns the NDA requests open for the Legal Team, paged, with the same empty-page rule.
	 */
	@GetMapping("/lt-open-requests")
	public ResponseEntity<?> getAllOpenNdaRequestsForLegalTeam(Pageable pageable) {
		Page<NdaRequestDTO> list = ndaRequestService.getAllLegalOpenNdaRequests(pageable);
		if(list != null && list.getNumberOfElements() > 0) {
			return new ResponseEntity<>(list, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	/**
	 * Returns the NDA requests the Legal Team has approved, paged, with the same empty-page rule.
	 */
	@GetMapping("/lt-approved-requests")
	public ResponseEntity<?> getAllLegalApprovedNdaRequests(Pageable pageable) {
		Page<NdaRequestDTO> list = ndaRequestService.getAllLegalApprovedNdaRequests(pageable);
		if(list != null && list.getNumberOfElements() > 0) {
			return new ResponseEntity<>(list, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	/**
	 * Returns one request's details. userType arrives as a plain string here. For "CUSTOMER", the
	 * caller's company must own the request (otherwise UNAUTHORIZED), and the reason field is
	 * blanked, so customers don't receive it from this endpoint. Internal users get the full DTO.
	 */
	@GetMapping("/{ndaReqId}/details")
	public ResponseEntity<?> getRequestDetails(@RequestAttribute String userName, 
			@RequestAttribute String userType, @PathVariable Integer ndaReqId) {
		if(ndaRequestService.isNdaRequestWithIdExists(ndaReqId)) {
			NdaRequestDTO requestDTO = ndaRequestService.getNdaRequestWithId(ndaReqId);
			if(userType.equals("CUSTOMER")) {
				ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestById(ndaReqId);
				ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
				if(!imsCustomers.getImsCustomerNameMapping().getNameId().equals(
						ndaRequest.getImsCustomerNameMapping().getNameId())) {

					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}
				requestDTO.setReason("");
			}
			return new ResponseEntity<>(requestDTO, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Returns the NDA details linked to a request id, with no caller or ownership check.
	 */
	@GetMapping("/{ndaReqId}/ndaDetails")
	public ResponseEntity<?> getNdaDetails(@PathVariable Integer ndaReqId){
		
		if(ndaRequestService.isNdaRequestWithIdExists(ndaReqId)) {
			ActiveNdaDetailsDTO ndaDetails = ndaRequestService.getNdaDetailsWithReqId(ndaReqId);
			return new ResponseEntity<>(ndaDetails, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Replaces the text of one history comment with the form-bound comments value and stamps
	 * dateUpdated; no other field of the record is changed here.
	 */
	@PostMapping("/{historyId}/editHistory")
	public ResponseEntity<?> editHistoryRecord(@PathVariable Integer historyId, @RequestAttribute String userName, 
			@RequestAttribute UserType userType,
			@Valid NewNdaRequestCommentDTO commentDTO) throws IOException, SerialException, SQLException {
		
		ImsCustomerNdaRequestHistory commentRecord = ndaRequestService.getNdaRequestHistoryEntityWithId(historyId);
		
		if(commentRecord != null) {
			commentRecord.setComments(commentDTO.getComments());
			commentRecord.setDateUpdated(new Date().getTime());
			ndaRequestService.saveNdaRequestHistory(commentRecord);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	
	/**
	 * Soft delete: the record is hidden by setting isVisible to false and then saved, not removed.
	 * getNdaRequestHistory asks only for visible records, so hidden ones drop out of its listings.
	 */
	@GetMapping("/{historyId}/deleteHistory")
	public ResponseEntity<?> deleteHistoryRecord(@PathVariable Integer historyId, @RequestAttribute String userName,
			@RequestAttribute UserType userType) throws IOException, SerialException, SQLException{
		
		ImsCustomerNdaRequestHistory deleteRecord = ndaRequestService.getNdaRequestHistoryEntityWithId(historyId);
		
		if(deleteRecord != null) { 
			boolean flag = false;
			deleteRecord.setIsVisible(flag);
			ndaRequestService.saveNdaRequestHistory(deleteRecord);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * Adds a comment, with an optional attachment, to a request's history. Customers may comment
	 * only on their own company's request; the request's dateUpdated is touched and an NR_UPDATE
	 * activity is recorded with the customer as actor. IMS users may comment on any existing
	 * request. Returns CREATED, UNAUTHORIZED, or NOT_FOUND when the user or request is missing.
	 */
	@PostMapping("/{ndaReqId}/history")
	public ResponseEntity<?> insertHistoryRecord(@PathVariable Integer ndaReqId, @RequestAttribute String userName, 
			@RequestAttribute UserType userType,
			@Valid NewNdaRequestCommentDTO commentDTO) throws SerialException, SQLException, IOException {
		
		switch(userType) {
		case CUSTOMER:
			
			ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
			ImsCustomerNdaRequest requestNda = ndaRequestService.getNdaRequestById(ndaReqId);
			
			if(imsCustomers != null && requestNda != null) {
				if(!imsCustomers.getImsCustomerNameMapping().getNameId().equals(
						requestNda.getImsCustomerNameMapping().getNameId())) {
					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}
				ndaRequestService.saveNdaRequestHistory(databaseUtils.createNewNdaRequestCustomerHistory(ndaReqId, 
						userName, commentDTO.getComments(), commentDTO.getAttachment(), commentDTO.getIsEnable()));
				requestNda.setDateUpdated(new Date().getTime());
				ndaRequestService.saveNdaRequest(requestNda);
				activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("NR_UPDATE", ndaReqId, 
						requestNda.getImsCustomers().getCustomerId(), true, requestNda.getImsCustomers().getCustomerId()));
				return new ResponseEntity<>(HttpStatus.CREATED);
			}
			// no break: falls through to the IMS user handling
		case IMS_USER:
			if(imsUsersService.getUserInfo(userName) == null || !ndaRequestService.isNdaRequestWithIdExists(ndaReqId)) {
				break;
			}
			ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestEntityWithId(ndaReqId);
			if(ndaRequest == null) {
				return new ResponseEntity<>(HttpStatus.NOT_FOUND);
			}
			ndaRequestService.saveNdaRequestHistory(databaseUtils.createNewNdaRequestImsUserHistory(ndaReqId, userName, 
					commentDTO.getComments(), commentDTO.getAttachment(), commentDTO.getIsEnable()));

			// The request's dateUpdated is touched only when isEnable is absent. A comment that
			// carries an isEnable value is saved without changing the request's timestamp.
			if(commentDTO.getIsEnable() == null) {
				ndaRequest.setDateUpdated(new Date().getTime());
				ndaRequestService.saveNdaRequest(ndaRequest);
			}
			// false marks an internal actor. The activity stores the IMS user's id together with
			// the request's customer id.
			activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("NR_UPDATE", ndaReqId, 
					imsUsersService.getUserInfo(userName).getUserId(), false, ndaRequest.getImsCustomers().getCustomerId()));
			return new ResponseEntity<>(HttpStatus.CREATED);
		default:
		}
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Lists the visible history records of a request. Customers are held to their own company's
	 * request, as in getRequestDetails. Business Development and Legal Team see all visible
	 * records, while any other role goes through getNdaRequestHistoryList with flag, which is set
	 * true only for Legal Team. Returns NO_CONTENT for an empty or null list.
	 */
	@GetMapping("/{ndaReqId}/history")
	public ResponseEntity<?> getNdaRequestHistory(@RequestAttribute UserType userType, @RequestAttribute String userName, 
			@RequestAttribute String userRole, @PathVariable Integer ndaReqId) {
		boolean flag = false;
		// isVisible stays true, so records hidden by deleteHistoryRecord are excluded from both
		// queries.
		boolean isVisible = true;
		if(ndaRequestService.isNdaRequestWithIdExists(ndaReqId)) {
			if(userRole.equals("Legal Team")) {
				flag = true;
			}
			if(userType == UserType.CUSTOMER) {
				ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestById(ndaReqId);
				ImsCustomers imsCustomers = imsCustomersService.getCustomer(userName);
				if(!imsCustomers.getImsCustomerNameMapping().getNameId().equals(
						ndaRequest.getImsCustomerNameMapping().getNameId())) {

					return new ResponseEntity<>(HttpStatus.UNAUTHORIZED);
				}
			}
			
			List<NdaRequestHistoryDTO> historyList = null;
			if(userRole.equals("Business Development") || userRole.equals("Legal Team")) {
				historyList = ndaRequestService.getAllNdaRequestHistoryListWithVisibility(ndaReqId,isVisible);
			}else {
				historyList = ndaRequestService.getNdaRequestHistoryList(ndaReqId, flag,isVisible);
			}
			
			if(historyList != null && historyList.size() > 0) {
				return new ResponseEntity<>(historyList, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Streams the attachment stored on an NDA request, using its stored content type and file
	 * name. The name is quoted in Content-Disposition so that names with spaces stay whole, and
	 * Content-Length is read from file storage before the bytes are copied.
	 */
	@GetMapping("/{ndaReqId}/attachment")
	@ResponseBody 
	public ResponseEntity<?> downloadNdaRequestAttachment(@PathVariable Integer ndaReqId, HttpServletResponse response) 
			throws IOException, SQLException {
		
		if(ndaRequestService.isNdaRequestWithIdExists(ndaReqId)) {
			ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestEntityWithId(ndaReqId);
			OutputStream out = response.getOutputStream();
			response.setContentType(ndaRequest.getContentType());
			response.setHeader(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + ndaRequest.getFileName() + "\"");
			response.setHeader(HttpHeaders.CONTENT_LENGTH, String.valueOf(
					fileStorageService.getFileLength(ndaRequest.getFilePath())));
			fileStorageService.downloadFile(ndaRequest.getFilePath(), out);
			out.flush();
			out.close();
		}
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	
	/**
	 * Same streaming as for request attachments, but for the attachment of a single history
	 * record.
	 */
	@GetMapping("/history/{historyId}/attachment")
	@ResponseBody 
	public ResponseEntity<?> downloadNdaRequestHistoryAttachment(@PathVariable Integer historyId, 
			HttpServletResponse response) throws IOException, SQLException {
		
		if(ndaRequestService.isNdaRequestHistoryWithIdExists(historyId)) {
			ImsCustomerNdaRequestHistory history = ndaRequestService.getNdaRequestHistoryEntityWithId(historyId);
			OutputStream out = response.getOutputStream();
			response.setContentType(history.getContentType());
			response.setHeader(HttpHeaders.CONTENT_DISPOSITION, 
					"attachment; filename=\"" + history.getFileName() + "\"");
			response.setHeader(HttpHeaders.CONTENT_LENGTH, String.valueOf(
					fileStorageService.getFileLength(history.getFilePath())));
			fileStorageService.downloadFile(history.getFilePath(), out);
			out.flush();
			out.close();
		}
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Streams the final attachment stored with an NDA details record, looked up by the details id
	 * rather than the request id.
	 */
	@GetMapping("/{ndaId}/finalAttachment")
	@ResponseBody 
	public ResponseEntity<?> downloadFinalNdaRequestAttachment(@PathVariable Integer ndaId, 
			HttpServletResponse response) throws IOException, SQLException {
		
		if(ndaRequestService.isNdaDetailsWithIdExists(ndaId)) {
			ActiveNdaDetailsDTO ndaRequest = ndaRequestService.getNdaDetailsEntityWithId(ndaId);
			OutputStream out = response.getOutputStream();
			response.setContentType(ndaRequest.getContentType());
			response.setHeader(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=\"" + ndaRequest.getFileName() + "\"");
			response.setHeader(HttpHeaders.CONTENT_LENGTH, String.valueOf(
					fileStorageService.getFileLength(ndaRequest.getFilePath())));
			fileStorageService.downloadFile(ndaRequest.getFilePath(), out);
			out.flush();
			out.close();
		}
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Legal Team endpoint with two modes, chosen by whether the DTO carries a status. With a
	 * status, the existing contract is edited and every approved Registered Customer user of the
	 * company is moved to the NDA Signed Customer role; the path id is not used in this mode.
	 * Without one, the request at ndaReqId must be LT_PENDING. A new LT_APPROVED contract linked
	 * to it is then created, the request is updated, party companies are mapped and an LT_APPROVED
	 * activity is recorded.
	 */
	@PostMapping("/{ndaReqId}/lt-approve")
	public ResponseEntity<?> approveNdaRequestByLt(@RequestAttribute String userName, @PathVariable Integer ndaReqId,
			@Valid @RequestBody NewContractRequestDTO approveDTO) throws Exception {
		
		log.debug("approveNdaRequestByLt method execution started.. and logged in user " + userName);
		
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		
		//condition for Edit contract details
		
		if(!StringUtils.isEmpty(approveDTO.getStatus())) {
			contractRequestService.saveContractRequest(databaseUtils.updateContract(imsUser, approveDTO));

			ImsCustomerNameMapping customers = imsCustomersService.findByCustomerName(approveDTO.getCompanyName());
			if(customers != null && customers.getImsCustomerses() != null) {
				Set<ImsCustomers> customerList = customers.getImsCustomerses();
				
				// The candidates are gathered into a separate list before any role change, so the
				// loop that calls updateUsersRole does not iterate the company's own customer set.
				List<ImsCustomers> customersToUpdate = new ArrayList<>();
				for(ImsCustomers imsCustomer : customerList) {
					if("Registered Customer".equals(imsCustomer.getImsRoles().getRoleName()) && imsCustomer.getStatus().equals(UserStatus.APPROVED)) {
						customersToUpdate.add(imsCustomer);
					}
				}
				
				// Users are moved one call at a time. The first call that reports failures returns
				// METHOD_NOT_ALLOWED with that map, and users moved by earlier calls are not
				// reverted here.
				for(ImsCustomers imsCustomer : customersToUpdate) {
					if("Registered Customer".equals(imsCustomer.getImsRoles().getRoleName()) && imsCustomer.getStatus().equals(UserStatus.APPROVED)) {
						ChangeRoleUsersDTO usersDTO = new ChangeRoleUsersDTO();
						usersDTO.setRoleName("NDA Signed Customer");
						List<String> customersList = new ArrayList<>(1);
						customersList.add(imsCustomer.getUserName());
						usersDTO.setCustomers(customersList);
						usersDTO.setDefaultProjects(new ArrayList<>());
						
						Map<String, String> failedUsers = imsCustomersService.updateUsersRole(userName, usersDTO);
						if(failedUsers != null && !failedUsers.isEmpty()) {
							return new ResponseEntity<>(failedUsers, HttpStatus.METHOD_NOT_ALLOWED);
						}
					}
				}
			}
			
			return new ResponseEntity<>(HttpStatus.OK);
		}
		
		ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestEntityWithId(ndaReqId);
		
		if(ndaRequest == null || imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		// The role is read from the stored user, not from the userRole attribute, and compared
		// case-insensitively.
		String role = imsUser.getImsRoles().getRoleName();
		
		if(role.equalsIgnoreCase("Legal Team")) {
			
			if(!ndaRequest.getEmpStatus().equals(NDARequestInternalStatus.LT_PENDING)) {
				return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
			}
			
			// The request is passed in so the new contract is tied to it; the contract always
			// starts as LT_APPROVED, whatever the DTO says.
			ImsCompaniesLicense savecontractRequest = contractRequestService.saveContractRequest(databaseUtils.createNewContractRequest(imsUser, approveDTO
					, NDARequestInternalStatus.LT_APPROVED.toString(), ndaRequest));
			
			ndaRequestService.saveNdaRequest(databaseUtils.updateNdaRequestDetails(userName, ndaRequest, approveDTO));
			
			List<String> companies = approveDTO.getCompanyNames();
			if(companies.size() > 0) {
				databaseUtils.saveContractsMappings(companies, savecontractRequest);
			}
			
			activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("LT_APPROVED", ndaReqId, 
					imsUser.getUserId(), false, ndaRequest.getImsCustomers().getCustomerId()));
			return new ResponseEntity<>(HttpStatus.OK);
		}
		
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Legal Team rejection of an LT_PENDING request; the whole raw request body is taken as the
	 * reason text. Requests in other statuses get ALREADY_REPORTED, other roles get BAD_REQUEST,
	 * and unknown users get NOT_FOUND.
	 */
	@PostMapping("/{ndaReqId}/lt-reject")
	public ResponseEntity<?> rejectNdaRequestByLt(@RequestAttribute String userName, @PathVariable Integer ndaReqId, 
			@RequestBody String reason) throws NoSuchAlgorithmException {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if(imsUser != null) {
			String role = imsUser.getImsRoles().getRoleName();
			if(role.equalsIgnoreCase("Legal Team")) {
				ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestById(ndaReqId);
				if(!ndaRequest.getEmpStatus().equals(NDARequestInternalStatus.LT_PENDING)) {
					return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
				}
				// updateNewNdaRequest builds the updated request from the id and the reason. The
				// activity then reads the request again to find its customer id.
				ndaRequestService.saveNdaRequest(databaseUtils.updateNewNdaRequest(userName, ndaReqId, reason));
				activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("LT_REJECTED", ndaReqId, 
						imsUser.getUserId(), false, 
						ndaRequestService.getNdaRequestEntityWithId(ndaReqId).getImsCustomers().getCustomerId()));
				return new ResponseEntity<>(HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Business Development rejection, allowed only while the request is LT_APPROVED. It sets
	 * internal status BD_REJECTED and customer status REJECTED, stores the raw body as the reason,
	 * and records a BD_REJECTED activity.
	 */
	@PostMapping("/{ndaReqId}/bd-reject")
	public ResponseEntity<?> rejectNdaRequestByBd(@RequestAttribute String userName, @PathVariable Integer ndaReqId, 
			@RequestBody String reason) throws NoSuchAlgorithmException {
		
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestEntityWithId(ndaReqId);
		
		if(ndaRequest == null || imsUser == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		String role = imsUser.getImsRoles().getRoleName();
		
		if(role.equalsIgnoreCase("Business Development")) {
			
			if(!ndaRequest.getEmpStatus().equals(NDARequestInternalStatus.LT_APPROVED)) {
				return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
			}
			
			ndaRequest.setEmpStatus(NDARequestInternalStatus.BD_REJECTED);
			ndaRequest.setCustomerStatus(NDARequestCustomerStatus.REJECTED);
			ndaRequest.setRejectReason(reason);
			// The decision time goes into bdApprovedDate for rejections too, so that field holds
			// the time of the BD decision in either case.
			ndaRequest.setBdApprovedDate(System.currentTimeMillis());
			ndaRequest.setUpdatedBy(imsUsersService.getUserInfo(userName));
			ndaRequest.setDateUpdated(new Date().getTime());
			ndaRequestService.saveNdaRequest(ndaRequest);
			activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("BD_REJECTED", ndaReqId, imsUser.getUserId(), 
					false, ndaRequest.getImsCustomers().getCustomerId()));
			return new ResponseEntity<>(HttpStatus.OK);
		
		}
		
		return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Business Development approval of an LT_APPROVED request, bound from form data so it can
	 * carry the final attachment. Returns TOO_MANY_REQUESTS when the company already has NDA
	 * details for the current time. Otherwise it reuses or creates the company's NDA details
	 * record and copies the start and end dates, as epoch milliseconds, into both the request and
	 * the details.
	 */
	@PostMapping("/{ndaReqId}/bd-approve")
	public ResponseEntity<?> approveNdaRequestByBD(@RequestAttribute String userName, @PathVariable Integer ndaReqId, 
			@Valid ApproveNdaRequestDTO approveDTO) throws SerialException, SQLException, IOException, NoSuchAlgorithmException {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestEntityWithId(ndaReqId);
		
		if(ndaRequest == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		
		if(!ndaRequest.getEmpStatus().equals(NDARequestInternalStatus.LT_APPROVED)) {
			return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
		}
		
		// The company's NDA details are checked against the current time; a match stops the
		// approval before anything is written.
		ImsCustomerNdaDetails ndaDetailsCust = ndaRequestService.
				getNdaRequessDetailsByCustomer(ndaRequest.getImsCustomerNameMapping().getCustomerName(), new Date().getTime());

		if(ndaDetailsCust != null) {
			
			return new ResponseEntity<>(HttpStatus.TOO_MANY_REQUESTS);
		}
		
		// An existing details row for the company is reused and overwritten below; a new one is
		// created from the request only when none exists.
		ImsCustomerNdaDetails ndaDetails = ndaRequestService.getNdaDetailsByCompany(ndaRequest.getImsCustomerNameMapping().getCustomerName());
		
		if(ndaDetails == null) {
			ndaDetails = ndaRequestService.saveCustomerNdaDetails(databaseUtils.createNewCustomerNdaDetails(ndaRequest));
		}
		
		// The role is checked only at this point, after the details lookup or creation above;
		// callers without the Business Development role get FAILED_DEPENDENCY.
		if(ndaRequest != null && imsUser != null && ndaDetails != null) {
			String role = imsUser.getImsRoles().getRoleName();
			if(role.equalsIgnoreCase("Business Development")) {
				ndaRequest.setCustomerStatus(NDARequestCustomerStatus.APPROVED);
				ndaRequest.setEmpStatus(NDARequestInternalStatus.BD_APPROVED);
				ndaRequest.setUpdatedBy(imsUsersService.getUserInfo(userName));
				ndaRequest.setDateUpdated(System.currentTimeMillis());
				ndaRequest.setNdaStartDate(approveDTO.getStartDate().getTime());
				ndaRequest.setNdaEndDate(approveDTO.getEndDate().getTime());
				ndaRequest.setApprovedBd(userName);
				ndaRequest.setFees(approveDTO.getFees());
				ndaRequest.setBdApprovedDate(System.currentTimeMillis());
				ndaDetails.setDateUpdated(System.currentTimeMillis());
				ndaDetails.setStartDate(approveDTO.getStartDate().getTime());
				ndaDetails.setEndDate(approveDTO.getEndDate().getTime());
				// The final attachment is stored only when a non-empty file was sent.
				if(approveDTO.getAttachment() != null && approveDTO.getAttachment().getSize() > 0) {
					databaseUtils.finalAttachmentToDetail(ndaRequest, userName, approveDTO.getAttachment());
				}
				ndaRequestService.saveNdaRequest(ndaRequest);
				ndaRequestService.saveCustomerNdaDetails(ndaDetails);
				// Two activities are recorded: an UPDATE_NDA_DETAILS entry carrying the details
				// and a DTO labelled "BD - Approved", then the BD_APPROVED status change.
				activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("UPDATE_NDA_DETAILS", 
						ndaDetails.getNdaRequest().getNdaReqId(), imsUser.getUserId(), false, 
						ndaRequest.getImsCustomers().getCustomerId(), ndaDetails, 
						new ApproveNdaRequestDTO("BD - Approved")));
				activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("BD_APPROVED", ndaReqId, 
						imsUser.getUserId(), false, ndaRequest.getImsCustomers().getCustomerId()));
				return new ResponseEntity<>(HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
		}
		
		
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Tells the calling customer whether their company has NDA details: OK if it has,
	 * EXPECTATION_FAILED if not, and NOT_FOUND for an unknown customer.
	 */
	@GetMapping("/is-active")
	public ResponseEntity<?> isNdaActive(@RequestAttribute String userName) {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if(imsCustomer != null) {
			ImsCustomerNdaDetails ndaDetails = ndaRequestService.getCustomerNdaDetails(imsCustomer.getImsCustomerNameMapping());
			if(ndaDetails != null) {
				return new ResponseEntity<>(HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	
	/**
	 * Lists a company's contracts split into NDA and IP license details. An empty licenseType
	 * fills both lists and "NDA" fills only the NDA list. Any other type, for example "ELA", fills
	 * only the license list filtered by that type, and status filters whichever lists are filled.
	 */
	@GetMapping("/{companyName}/contractDetails")
	public ResponseEntity<?> getContractDetails(@RequestAttribute String userName, @PathVariable String companyName, 
			@RequestParam(required = false) String licenseType, @RequestParam(required = false) String status){
		
		ImsCustomerNameMapping companyDetails = imsCustomersService.findByCustomerName(companyName);
		
		List<NewContractRequestDTO> companyNdaDetails = new ArrayList<>();
		
		List<NewContractRequestDTO> companyLicenseDetails = new ArrayList<>();
		
		CompanyContractDetailsDTO companyContractDetails = new CompanyContractDetailsDTO();
		
		if(StringUtils.isEmpty(licenseType) || ContractLicenseTypes.NDA.toString().equals(licenseType)) {
			companyNdaDetails = contractRequestService.getCompanyNdaDetails(companyDetails.getNameId(), status, null, null);
			companyContractDetails.setNdaDetails(companyNdaDetails);
		}
		if(StringUtils.isEmpty(licenseType) || !ContractLicenseTypes.NDA.toString().equals(licenseType)) {
			companyLicenseDetails = contractRequestService.getCompanyLicenseDetails(companyDetails.getNameId(), status, licenseType);
			companyContractDetails.setIpLicensesDetails(companyLicenseDetails);
		}
			return new ResponseEntity<>(companyContractDetails, HttpStatus.OK);
	}
	
	
	/**
	 * Returns all NDA contracts of a company, with no status or date filter.
	 */
	@GetMapping("/ndaDetails")
	public ResponseEntity<?> getNdaContractDetails(@RequestAttribute String userName, @RequestParam String companyName){
		
		ImsCustomerNameMapping companyDetails = imsCustomersService.findByCustomerName(companyName);
		
		List<NewContractRequestDTO> companyNdaDetails = contractRequestService.getCompanyNdaDetails(companyDetails.getNameId(), null, null, null);
		
		CompanyContractDetailsDTO companyContractDetails = new CompanyContractDetailsDTO();

		companyContractDetails.setNdaDetails(companyNdaDetails);

		return new ResponseEntity<>(companyContractDetails, HttpStatus.OK);
	}
	
	
	/**
	 * Returns the IP license entries of one contract.
	 */
	@GetMapping("/{contractId}/ipLicenseDetails")
	public ResponseEntity<?> getIPLicenseDetails(@RequestAttribute String userName, @PathVariable Integer contractId){
		if(contractId != null) {
			List<ContractIpLicensesDTO> ipLicenseDetails = contractRequestService.getCompanyIpLicense(contractId);
			return new ResponseEntity<>(ipLicenseDetails, HttpStatus.OK);
		}
		return new ResponseEntity<>("Contract Id should not be null", HttpStatus.NOT_FOUND);
	}
	
	
	/**
	 * Returns all active NDA details, paged, with NO_CONTENT for an empty page.
	 */
	@GetMapping("/all-active-nda-details")
	public ResponseEntity<?> getAllActiveNdaDetails (Pageable pageable) {
		Page<ActiveNdaDetailsDTO> ndaList = ndaRequestService.getAllActiveNdaDetails(pageable);
		if(ndaList != null && ndaList.getNumberOfElements() > 0) {
			return new ResponseEntity<> (ndaList, HttpStatus.OK);
		}
		return new ResponseEntity<> (HttpStatus.NO_CONTENT);
	}
	
	/**
	 * Same check as isNdaActive, but for the customer named in the path instead of the caller.
	 */
	@GetMapping("/{customerUserName}/is-active")
	public ResponseEntity<?> isNdaActiveForCustomer(@PathVariable String customerUserName) {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(customerUserName);
		if(imsCustomer != null) {
			ImsCustomerNdaDetails ndaDetails = ndaRequestService.getCustomerNdaDetails(imsCustomer.getImsCustomerNameMapping());
			if(ndaDetails != null) {
				return new ResponseEntity<>(HttpStatus.OK);
			} 
			return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Returns the customer's NDA details for the current time, but only if the company also has an
	 * NDA request. No request gives EXPECTATION_FAILED, and a request without current details
	 * gives NO_CONTENT.
	 */
	@GetMapping("/details/{customerUserName}")
	public ResponseEntity<?> getCustomerNdaDetails(@PathVariable String customerUserName) {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(customerUserName);
		if(imsCustomer != null) {
			ImsCustomerNdaRequest ndaRequest = ndaRequestService.getCustomerNdaReqDetails(imsCustomer.getImsCustomerNameMapping());
			
			if(ndaRequest == null) {
				return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
			}
			
			ImsCustomerNdaDetails ndaDetails = ndaRequestService.getNdaRequessDetailsByCustomer(
					imsCustomer.getImsCustomerNameMapping().getCustomerName(), new Date().getTime());
			
			if(ndaDetails != null) {
				return new ResponseEntity<> (databaseUtils.createActiveNdaDetailsDto(ndaDetails), HttpStatus.OK);
			}
			return new ResponseEntity<> (HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<> (HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Merges a customer's NDA request with the company's LT_APPROVED NDA contracts into one DTO.
	 * Neither of the two gives EXPECTATION_FAILED, and an IN_PROGRESS request without a contract
	 * gives NO_CONTENT. Without a contract, an APPROVED request whose end date has passed, or a
	 * REJECTED request, gives EXPECTATION_FAILED. Example: an expired APPROVED request plus one
	 * LT_APPROVED contract returns OK, built from the request and that contract.
	 */
	@GetMapping("/details")
	public ResponseEntity<?> getCustomerNDaDetails(@RequestParam String customerUserName) {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(customerUserName);
		if(imsCustomer != null) {
			
			ImsCustomerNdaRequest ndaRequest = ndaRequestService.getCustomerNdaReqDetails(imsCustomer.getImsCustomerNameMapping());
			
			// The lookup passes the LT_APPROVED status and the date from imsGeneralUtils; only the
			// first entry of the result is used below.
			List<NewContractRequestDTO> customerNda = contractRequestService.getCompanyNdaDetails(imsCustomer.getImsCustomerNameMapping().getNameId(),
					NDARequestInternalStatus.LT_APPROVED.toString(), null, imsGeneralUtils.getDateMillis());
			
			
			if(ndaRequest == null && customerNda.isEmpty()) {
				return new ResponseEntity<> (HttpStatus.EXPECTATION_FAILED);
			}
			
			if((ndaRequest != null && ndaRequest.getCustomerStatus().equals(NDARequestCustomerStatus.IN_PROGRESS)) && customerNda.isEmpty()) {
				return new ResponseEntity<> (HttpStatus.NO_CONTENT);
			}
			
			if(ndaRequest != null && customerNda.isEmpty()) {
				if(ndaRequest.getCustomerStatus().equals(NDARequestCustomerStatus.APPROVED)) {
					if(new Date().after(new Date(ndaRequest.getNdaEndDate()))) {
						return new ResponseEntity<> (HttpStatus.EXPECTATION_FAILED);
					}
				}else if(ndaRequest.getCustomerStatus().equals(NDARequestCustomerStatus.REJECTED)) {
					return new ResponseEntity<> (HttpStatus.EXPECTATION_FAILED);
				}		
			}
			
			if(ndaRequest == null && customerNda.size() <= 0) {
				return new ResponseEntity<> (HttpStatus.EXPECTATION_FAILED);
			}
			
			// The first contract is passed when there is one, otherwise null, so the DTO may rest
			// on the request alone.
			return new ResponseEntity<> (databaseUtils.createActiveNdaDetailsDto(ndaRequest, 
					!customerNda.isEmpty() ? customerNda.get(0) : null), HttpStatus.OK);
		}
		return new ResponseEntity<> (HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Pages the NDA requests of a company that are in the given internal status. Spring converts
	 * the status text in the path into the enum, so an unknown name fails that conversion before
	 * this method runs.
	 */
	@GetMapping("/detailsBy/{companyName}/{status}")
	public ResponseEntity<?> getCustomerNdaDetailsByCompanyAndStatus(@PathVariable String companyName, @PathVariable NDARequestInternalStatus status, Pageable pageable) {
		if(companyName != null) {
			Page<NdaRequestDTO> ndaDetails = ndaRequestService.getCustomerNdaDetailsByCompanyANDStatus(companyName, status,pageable);
			
			if(ndaDetails.hasContent()) {
				return new ResponseEntity<> (ndaDetails, HttpStatus.OK);
			}
			return new ResponseEntity<> (HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<> (HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Pages all NDA requests of a company, with NO_CONTENT when the page is empty.
	 */
	@GetMapping("/detailsBy/{companyName}")
	public ResponseEntity<?> getCustomerNdaDetailsByCompany(@PathVariable String companyName, Pageable pageable) {
		if(companyName != null) {
			Page<NdaRequestDTO> ndaDetails = ndaRequestService.getCustomerNdaRequestsByCompany(companyName,pageable);
			
			if(ndaDetails.hasContent()) {
				return new ResponseEntity<> (ndaDetails, HttpStatus.OK);
			}
			return new ResponseEntity<> (HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<> (HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Calls the company-or-status query with an empty company name and the given status.
	 */
	@GetMapping("/detailsByStatus/{status}")
	public ResponseEntity<?> getCustomerNdaDetailsByStatus(@PathVariable NDARequestInternalStatus status, Pageable pageable) {
		if(status != null) {
			Page<NdaRequestDTO> ndaDetails = ndaRequestService.getCustomerNdaDetailsByCompanyORStatus("", status,pageable);
			
			if(ndaDetails.hasContent()) {
				return new ResponseEntity<> (ndaDetails, HttpStatus.OK);
			}
			return new ResponseEntity<> (HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<> (HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Pages the past NDA details of the caller's company, found through the customer's name
	 * mapping.
	 */
	@GetMapping("/detailsBy/ndaInfo")
	public ResponseEntity<?> getCustomerPreviousNdaDetailsByCompany(@RequestAttribute String userName, Pageable pageable) {
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByUserName(userName);
		if(imsCustomer != null) {
			Page<ActiveNdaDetailsDTO> ndaDetails = ndaRequestService.getCustomerPastNdaRequestsByCompany(
					imsCustomer.getImsCustomerNameMapping().getNameId(),
					pageable);
			
			if(ndaDetails != null && ndaDetails.hasContent()) {
				return new ResponseEntity<> (ndaDetails, HttpStatus.OK);
			}
			return new ResponseEntity<> (HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<> (HttpStatus.NOT_FOUND);
	}
	
	
	/**
	 * Lets Business Development create and approve an NDA for a company in one step, without a
	 * customer request. Returns TOO_MANY_REQUESTS when the company already has an NDA request and
	 * ALREADY_REPORTED when it has NDA details for the current time; bd-approve answers current
	 * details with TOO_MANY_REQUESTS instead. On success it returns the new request id with
	 * CREATED.
	 */
	@PostMapping("/{companyName}/bd-auto-approve")
	public ResponseEntity<?> autoApproveNdaRequestByBD(@RequestAttribute String userName, @PathVariable String companyName, 
			@RequestBody ApproveNdaRequestDTO approveDTO) throws SerialException, NoSuchAlgorithmException, SQLException, IOException {
		
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		ImsCustomers imsCustomer = imsCustomersService.getCustomerByCustomerName(companyName);
		
		// A missing user or company answers NO_CONTENT here, rather than NOT_FOUND.
		if(imsUser == null || imsCustomer == null) {
			return new ResponseEntity<> (HttpStatus.NO_CONTENT);
		}
		
		ImsCustomerNdaRequest reqDetails = ndaRequestService.getCustomerNdaReqDetails(companyName);
		if(reqDetails != null) {
			return new ResponseEntity<> (HttpStatus.TOO_MANY_REQUESTS);
		}
		ImsCustomerNdaDetails ndaDetailsCust = ndaRequestService.
				getNdaRequessDetailsByCustomer(companyName, new Date().getTime());

		if(ndaDetailsCust != null) {
			return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
		}
		
		// The request and its details row are both saved before the role is checked below.
		ImsCustomerNdaRequest ndaRequest = ndaRequestService.saveNdaRequest(databaseUtils.createBDNewNdaRequest(imsCustomer, imsUser, approveDTO));
		
		ImsCustomerNdaDetails ndaDetails = ndaRequestService.saveCustomerNdaDetails(databaseUtils.createNewCustomerNdaDetails(ndaRequest));
		
		if(imsUser != null && ndaDetails != null) {
			String role = imsUser.getImsRoles().getRoleName();
			if(role.equalsIgnoreCase("Business Development")) {
				// The dates of the details are set from the DTO after creation and saved again,
				// followed by the same two activities that bd-approve records.
				ndaDetails.setDateCreated(new Date().getTime());
				ndaDetails.setDateUpdated(new Date().getTime());
				ndaDetails.setStartDate(approveDTO.getStartDate().getTime());
				ndaDetails.setEndDate(approveDTO.getEndDate().getTime());
				
				ndaRequestService.saveCustomerNdaDetails(ndaDetails);
				activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("UPDATE_NDA_DETAILS", 
						ndaDetails.getNdaRequest().getNdaReqId(), imsUser.getUserId(), false, 
						ndaRequest.getImsCustomers().getCustomerId(), ndaDetails, 
						new ApproveNdaRequestDTO("BD - Approved")));
				activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("BD_APPROVED", ndaRequest.getNdaReqId(), imsUser.getUserId(), 
						false, ndaRequest.getImsCustomers().getCustomerId()));

				return new ResponseEntity<>(ndaRequest.getNdaReqId(), HttpStatus.CREATED);
			}
			return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
		}
		return new ResponseEntity<> (HttpStatus.NO_CONTENT);
	}
	
	/**
	 * Returns the open NDA requests across all companies, paged.
	 */
	@GetMapping("/open-requests")
	public ResponseEntity<?> getAllOpenNdaRequests(Pageable pageable) {
		Page<NdaRequestDTO> list = ndaRequestService.getAllOpenNdaRequests(pageable);
		if(list != null && list.getNumberOfElements() > 0) {
			return new ResponseEntity<>(list, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	/**
	 * Business Development hands a request to the Legal Team by setting it to LT_PENDING and
	 * recording who sent it and when; lt-approve and lt-reject require this status. A missing
	 * request, or one that is already LT_PENDING, gives ALREADY_REPORTED. Other roles and unknown
	 * users get NO_CONTENT.
	 */
	@PostMapping("/{ndaReqId}/sendTolt")
	public ResponseEntity<?> sendNdaDetailsTolt(@RequestAttribute String userName, @PathVariable Integer ndaReqId) 
			throws SerialException, NoSuchAlgorithmException, SQLException, IOException {
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if(imsUser != null) {
			if(imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Business Development")) {
				ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestEntityWithId(ndaReqId);
				if(ndaRequest == null || ndaRequest.getEmpStatus().equals(NDARequestInternalStatus.LT_PENDING)) {
					return new ResponseEntity<>(HttpStatus.ALREADY_REPORTED);
				}
				
				if(ndaRequest != null) {
					ndaRequest.setSendToLt(true);
					ndaRequest.setUpdatedBy(imsUser);
					ndaRequest.setSentReqToLtDate(System.currentTimeMillis());
					ndaRequest.setSentReqToLt(userName);
					ndaRequest.setEmpStatus(NDARequestInternalStatus.LT_PENDING);
					ndaRequestService.saveNdaRequest(ndaRequest);
					activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("SEND_TO_LT", ndaReqId, imsUser.getUserId(), 
							false, ndaRequest.getImsCustomers().getCustomerId()));
					return new ResponseEntity<>(HttpStatus.OK);
				}
			}
		}
		return new ResponseEntity<> (HttpStatus.NO_CONTENT);
	}
	
	/**
	 * Exports NDA requests, optionally filtered by company and status, as an Excel sheet for
	 * Business Development or Customer Engineer users. The Optional parameters are passed on empty
	 * when not given, and the headers are set first for the same reason as in downloadContracts.
	 */
	@GetMapping("/downloadNda")
	public ResponseEntity<?> downloadNdaRequests(@RequestAttribute String userName, @RequestAttribute String userRole,
			@RequestParam Optional<String> company, @RequestParam Optional<NDARequestInternalStatus> status, 
			HttpServletResponse response) throws IOException {
		
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader(HttpHeaders.CONTENT_DISPOSITION, "attachment; filename=ndaRequestlist.xls");
		
		if(imsUsersService.getUserInfo(userName) != null && 
				(userRole.equalsIgnoreCase("Business Development") || userRole.equalsIgnoreCase("Customer Engineer")) && 
				xlSheetService.getCustomerNdaRequests(company, status, out)) {
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Changes the start and end dates of a company's NDA details, for Business Development or
	 * Legal Team users. The checks run in this order: valid dates (EXPECTATION_FAILED), details
	 * found (FAILED_DEPENDENCY), no IP configuration past the new end date
	 * (REQUESTED_RANGE_NOT_SATISFIABLE), request found (FAILED_DEPENDENCY), no IN_PROGRESS request
	 * for the company (PRECONDITION_FAILED), and no other details record for the current time
	 * (CONFLICT).
	 */
	@PostMapping("/{reqId}/update")
	public ResponseEntity<?> editNdaDetails(@RequestAttribute String userName, @PathVariable Integer reqId,
			@RequestBody ApproveNdaRequestDTO approveDto){
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if(imsUser != null && (imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Business Development") || 
				imsUser.getImsRoles().getRoleName().equalsIgnoreCase("Legal Team"))) {
			if(!commonUtils.validStartAndEndDates(approveDto.getStartDate().getTime(), approveDto.getEndDate().getTime())) {
				return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
			}
			ImsCustomerNdaDetails ndaDetails = ndaRequestService.getCustomerNdaDetails(reqId);
			if(ndaDetails == null) {
				return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
			}
			
			// An end date that comes before IP configuration already set up for the company is
			// refused: any IP flavor after the new end date blocks the change.
			if(imsIpConfigService.isIpFlavorExistsAfterNda(ndaDetails.getImsCustomerNameMapping().getNameId(), approveDto.getEndDate().getTime())) {
				return new ResponseEntity<>(HttpStatus.REQUESTED_RANGE_NOT_SATISFIABLE);
			}
			
			ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestById(ndaDetails.getNdaRequest().getNdaReqId());
			
			if(ndaRequest == null) {
				return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
			}
			
			ImsCustomerNdaRequest anyOtherActiveRequests = ndaRequestService.getCustomerNdaReqDetails(ndaDetails.getImsCustomerNameMapping());
			
			ImsCustomerNdaDetails anyOtherActiveNda = ndaRequestService.getNdaRequessDetailsByCustomer(
					ndaRequest.getImsCustomerNameMapping().getCustomerName(), new Date().getTime());
			
			if(anyOtherActiveRequests != null && anyOtherActiveRequests.getCustomerStatus()
					.equals(NDARequestCustomerStatus.IN_PROGRESS)) {
				return new ResponseEntity<>(HttpStatus.PRECONDITION_FAILED);

			}
			// The ids are compared with intValue so that two Integer objects with the same value
			// match; == on the objects would compare references. Example: editing details 12 while
			// details 12 is the current one passes, whereas a current details 15 blocks it.
			if(anyOtherActiveNda != null && ndaDetails.getNdaId().intValue() != anyOtherActiveNda.getNdaId().intValue()) {
				return new ResponseEntity<>(HttpStatus.CONFLICT);
			}
			
			// The old dates are copied onto the DTO before the details are overwritten, so the
			// activity below can record both the previous and the new period.
			approveDto.setPreviousStartDate(ndaDetails.getStartDate());
			approveDto.setPreciousEndDate(ndaDetails.getEndDate());
			ndaDetails.setStartDate(approveDto.getStartDate().getTime());
			ndaDetails.setEndDate(approveDto.getEndDate().getTime());
			ndaDetails.setDateUpdated(System.currentTimeMillis());
			ndaRequest.setUpdatedBy(imsUser);
			ndaRequest.setDateUpdated(System.currentTimeMillis());
			// The activity is recorded before the details are saved; both run in the same handler
			// transaction.
			activityService.saveActivity(iMSDatabaseUtils.insertNdaActivities("UPDATE_NDA_DETAILS", 
					ndaDetails.getNdaRequest().getNdaReqId(), imsUser.getUserId(), false, 
					ndaRequest.getImsCustomers().getCustomerId(), ndaDetails, approveDto));
			ndaRequestService.saveCustomerNdaDetails(ndaDetails);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Returns the activity history of the request behind an NDA details record, with NO_CONTENT
	 * when the list is empty and FAILED_DEPENDENCY when the details or the request are missing.
	 */
	@GetMapping("/{reqId}/updatedHist")
	public ResponseEntity<?> updatesHistory(@RequestAttribute String userName, @RequestAttribute String userRole,
			@PathVariable Integer reqId) throws IOException {
		
		ImsCustomerNdaDetails ndaDetails = ndaRequestService.getCustomerNdaDetails(reqId);
		if(ndaDetails == null) {
			return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
		}
		
		ImsCustomerNdaRequest ndaRequest = ndaRequestService.getNdaRequestById(ndaDetails.getNdaRequest().getNdaReqId());
		
		if(ndaRequest == null) {
			return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
		}
		
		List<ActivityDto> history = ndaRequestService.getNdaUpdatesHistory(ndaRequest.getNdaReqId());
		return new ResponseEntity<>(history, history.isEmpty()? HttpStatus.NO_CONTENT: HttpStatus.OK);
	}
	
}
