/*
 * Spring REST controller mounted at /users that looks up, approves, re-roles, regroups and exports
 * customer accounts, and looks up and registers IMS staff users. Each handler passes its
 * parameters to injected services and turns the result into an HTTP status: a null or empty result
 * usually gives 204, a missing company, customer, caller or group gives 404, and rule breaks give
 * codes such as 405, 409 or 424. The class-level @Transactional makes each handler call run in one
 * Spring transaction, which commits when the handler returns normally, even with an error status.
 * The caller is identified by request attributes (userName, userRole, userId, userType) that must
 * already be on the request. Spring rejects the request if a required one is missing. Role changes
 * and approvals check the company's active NDA contract. The Excel downloads write to the servlet
 * output stream only for callers whose role is Business Development or Customer Engineer.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.dto.AddRemoveUsersDTO;
import com.zenrevik.cadence.ims.dto.ApproveCustomersDTO;
import com.zenrevik.cadence.ims.dto.ChangeRoleUsersDTO;
import com.zenrevik.cadence.ims.dto.CustomerGroupsDTO;
import com.zenrevik.cadence.ims.dto.CustomerLoginDTO;
import com.zenrevik.cadence.ims.dto.CustomersDTO;
import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.dto.ManageNotificationsDTO;
import com.zenrevik.cadence.ims.dto.NewCampaignDTO;
import com.zenrevik.cadence.ims.dto.UserProfileDTO;
import com.zenrevik.cadence.ims.dto.UserRegistrationDTO;
import com.zenrevik.cadence.ims.dto.UserStatusDTO;
import com.zenrevik.cadence.ims.dto.UsersSearchDTO;
import com.zenrevik.cadence.ims.enums.ContractLicenseTypes;
import com.zenrevik.cadence.ims.enums.RoleType;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCustomerGroups;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsRoles;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsGroupMappingService;
import com.zenrevik.cadence.ims.service.base.ImsRolesService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.SupportService;
import com.zenrevik.cadence.ims.service.base.XlSheetService;
import com.zenrevik.cadence.ims.service.impl.EmailNotificationService;
import com.zenrevik.cadence.ims.service.impl.IMSUserGroupService;
import com.zenrevik.cadence.ims.utils.DatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * UsersRestController contains all USER related endpoints
 */
@RestController
@Transactional
@RequestMapping(path = "/users")
public class UsersRestController {

	/**
	 * Resolves IMS users: getUserInfo by user name, getUserWithId by id, getAllRoleUsers by role
	 * name, plus existence checks and insertUserInfo for registration.
	 */
	@Autowired
	private ImsUsersService imsUsersService;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	/**
	 * Service behind most handlers: customer lookups, status-filtered pages, role and status
	 * changes, profiles, group and license views.
	 */
	@Autowired
	private ImsCustomersService imsCustomersService;

	/**
	 * Used to post-process status-filtered pages (updateImsUserDetails), to apply company detail
	 * updates and to build an ImsUsers entity from a registration DTO.
	 */
	@Autowired
	private DatabaseUtils databaseUtils;

	/**
	 * Turns a role name into an ImsRoles entity and lists customer role names.
	 */
	@Autowired
	private ImsRolesService imsRolesService;

	/**
	 * Resolves customer groups by name and tests whether a group name exists.
	 */
	@Autowired
	private IMSUserGroupService imsUserGroupService;

	/**
	 * Tests, adds and removes customer-to-group mappings, singly or for lists of users.
	 */
	@Autowired
	private ImsGroupMappingService imsGroupMappingService;

	/**
	 * Creates the external support user when a customer is promoted to Licensed Customer, and
	 * assigns default projects to customers.
	 */
	@Autowired
	private SupportService supportService;

	/**
	 * Builds Jira user payloads from customers, serializes objects to JSON for activity records,
	 * and checks a user's Jira authentication.
	 */
	@Autowired
	private IMSJiraUtils imsJiraUtils;

	/**
	 * Writes Excel sheets to an output stream and returns whether writing succeeded; the download
	 * handlers use that boolean as their last gate.
	 */
	@Autowired
	private XlSheetService xlSheetService;

	/**
	 * Builds activity records (action name, detail text, acting user id, flag, customer id) that
	 * activityService then saves.
	 */
	@Autowired
	private IMSDatabaseUtils iMSDatabaseUtils;

	@Autowired
	private ActivityService activityService;

	/**
	 * Repository used directly to read a customer's profile before it is changed, so the old
	 * values can be logged.
	 */
	@Autowired
	private ImsCustomersRepository imsCustomersRepo;

	/**
	 * Looks up company contracts; the handlers ask it for active NDA contracts by company name and
	 * for companies that have NDA contracts.
	 */
	@Autowired
	private ImsContractLicenseService contractRequestService;

	/**
	 * Sends templated emails for group notifications.
	 */
	@Autowired
	private EmailNotificationService emailService;

	/**
	 * One static log4j logger shared by all handler calls.
	 */
	static Logger log = Logger.getLogger(UsersRestController.class.getName());

	/**
	 * @return List of FAE Users
	 */

	@GetMapping(path = "/faeusers")
	public ResponseEntity<List<String>> getFaeUsersList() {
		// Same role name that /get/feUsers uses, so both endpoints return the same list.
		List<String> faeUsers = imsUsersService.getAllRoleUsers("Field Application Engineer");
		// Null and empty are both answered with 204 No Content instead of an empty 200; most list
		// endpoints below follow this rule.
		if (faeUsers != null && faeUsers.size() > 0) {
			return new ResponseEntity<>(faeUsers, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * @param companyId list of company ids
	 * @return List of Companies for the given ids
	 */

	@GetMapping(path = "/getCompanyNamesList")
	public ResponseEntity<?> getCompanyNamesList(@RequestAttribute String userName,
			@RequestAttribute String userRole, @RequestParam(value="companyId" ,required = true) List<Integer> companyId){
		// userName and userRole are not used here, but as required request attributes they must be
		// present. Unlike most lists, an empty result still returns 200.
		List<CustomerLoginDTO> companyNames = imsCustomersService.getCompaniesList(companyId);
		return new ResponseEntity<>(companyNames, HttpStatus.OK);
	}
	/**
	 * @return List of Companies
	 */

	@GetMapping(path = "/companies")
	public ResponseEntity<List<String>> getAllCompaniesList() {
		List<String> companies = imsCustomersService.getAllCompanies();
		if (companies != null && companies.size() > 0) {
			return new ResponseEntity<>(companies, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * @return List companies of Active users
	 */

	@GetMapping(path = "/activeCompanies")
	public ResponseEntity<List<String>> getActiveCompaniesList() {
		// Same 204-on-empty rule as /companies, but over the service's active-company query.
		List<String> companies = imsCustomersService.getActiveCompanies();
		if (companies != null && companies.size() > 0) {
			return new ResponseEntity<>(companies, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * @param company Company Name
	 * @return List of active customer emails of the company
	 */

	@GetMapping(path = "/customerEmails")
	public ResponseEntity<?> getActiveCustomerEmails(@RequestParam String company) {

		// Takes one company name and returns the login DTOs of that company's active customers.
		List<CustomerLoginDTO> customerDto = imsCustomersService.getActiveCustomerEmails(company);
		if (customerDto != null && customerDto.size() > 0) {
			return new ResponseEntity<>(customerDto, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * @return List companies of Active users with pageable
	 */
	@GetMapping(path = "/activeCompaniesWithPagination")
	public ResponseEntity<?> getActiveCompaniesListWithPagination(Pageable pageable,
			@RequestParam(required = false) String companyName,
			@RequestParam(required = false) String licenseType,
			@RequestParam(required = false) String status,
			@RequestParam(required = false) String country) {
		// Spring builds the Pageable from page, size and sort query parameters. Filters that are
		// left out arrive as null and are passed on unchanged.
		Page<String> companies = imsCustomersService.getAllCustomerNamesWithPagination(pageable,companyName,licenseType,status,country);
		// getNumberOfElements counts only the current page. With 25 matches and size 10, page=3
		// holds 0 elements and returns 204 even though matches exist.
		if (companies != null && companies.getNumberOfElements() > 0) {
			return new ResponseEntity<>(companies, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * @return List contractCompanies
	 */

	@GetMapping(path = "/contractCompanies")
	public ResponseEntity<?> contractCompanies() {
		List<String> companies = imsCustomersService.contractCompanies();
		// Only null is checked, so an empty list comes back as 200 with [] rather than 204.
		if (companies != null) {
			return new ResponseEntity<>(companies, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}


	/**
	 * @param isUniqueCustomers filter passed on to the customer names lookup
	 * @return List of Customer Names
	 */

	@GetMapping(path = "/customerNames")
	public ResponseEntity<List<String>> getAllCustomerNamesList(@RequestParam(required = false)boolean isUniqueCustomers) {
		// A missing isUniqueCustomers parameter binds to false, because Spring maps an absent
		// optional primitive boolean to false.
		List<String> customerNames = imsCustomersService.getAllCustomerNames(isUniqueCustomers);

		if (customerNames != null && customerNames.size() > 0) {
			return new ResponseEntity<>(customerNames, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * @return List of customers filtered by company, country and assignees
	 */
	@GetMapping(path = "/customerList")
	public ResponseEntity<?> getAllCustomerDetails(@RequestAttribute String userName,
			@RequestParam(required = false) String company, @RequestParam(required = false) String country,
			@RequestParam(required = false) String assignedTo, @RequestParam(required = false) String assignedCe,
			 Pageable pageRequest) {
		Page<CustomersDTO> customerDetails = imsCustomersService.getAllCustomerDetails(company, country, assignedTo,
				assignedCe, pageRequest);
		if (customerDetails != null && customerDetails.getNumberOfElements() > 0) {
			return new ResponseEntity<>(customerDetails, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	@GetMapping(path = "/roles")
	public ResponseEntity<List<String>> getAllRolesList() {
		// The emptiness test runs before the removal, so a list holding only "Pending Customer"
		// returns 200 with an empty list.
		List<String> roles = imsRolesService.getAllCustomerRoles();
		if (roles != null && roles.size() > 0) {
			// Hides the "Pending Customer" role from the returned choices; List.remove(Object)
			// drops only its first occurrence.
			roles.remove("Pending Customer");
			return new ResponseEntity<>(roles, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping(path = "/list")
	public ResponseEntity<?> getAllUsersList(Pageable pageRequest) {
		// Unfiltered, paged customer listing; an empty page or a page beyond the last gives 204.
		Page<CustomerGroupsDTO> usersList = imsCustomersService.getAllUsers(pageRequest);
		if (usersList != null && usersList.getNumberOfElements() > 0) {
			return new ResponseEntity<>(usersList, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping(path = "/approved")
	public ResponseEntity<?> getAllApprovedUsersList(@RequestParam Optional<String> company,
			@RequestParam Optional<String> userNameOrEmail, @RequestParam Optional<String> country,
			Pageable pageRequest) {
		// The same filtered query serves /approved, /registered, /rejected and /pendingEmail; only
		// the UserStatus constant differs. Absent filters arrive as Optional.empty().
		Page<CustomerLoginDTO> registeredUsers = imsCustomersService.getCustomersWithStatusWithFilter(company,
				userNameOrEmail,country, UserStatus.APPROVED, pageRequest);
		if (registeredUsers != null && registeredUsers.getNumberOfElements() > 0) {
			// The page goes through updateImsUserDetails before it is serialized, so any changes
			// that call makes to the DTOs appear in the response.
			databaseUtils.updateImsUserDetails(registeredUsers);
			return new ResponseEntity<>(registeredUsers, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@PostMapping(path = "/addRemove")
	public ResponseEntity<?> addRemoveUserFromGroup(@RequestAttribute String userName,
			@RequestBody @Valid UserStatusDTO userStatusDTO) {
		// Group, target customer and calling user must all resolve; if any is null the handler
		// falls through to 404.
		ImsCustomerGroups imsGroup = imsUserGroupService.getGroupWithName(userStatusDTO.getGroupName());
		ImsCustomers imsCustomers = imsCustomersService.getCustomer(userStatusDTO.getCustomerUserName());
		ImsUsers imsUsers = imsUsersService.getUserInfo(userName);
		if (imsGroup != null && imsCustomers != null && imsUsers != null) {
			// parseBoolean gives true only for "true" in any letter case. Anything else, including
			// null, takes the remove branch.
			boolean status = Boolean.parseBoolean(userStatusDTO.getStatus());
			if (status) {
				// Adds only when no mapping exists yet; an existing membership gives 409 Conflict
				// and nothing changes.
				if (!imsGroupMappingService.existsByCustomerIdAndGroupId(imsCustomers.getCustomerId(),
						imsGroup.getGroupId())) {
					imsGroupMappingService.addCustomerGroupMapping(userName, userStatusDTO);
					return new ResponseEntity<>(HttpStatus.OK);
				}
				return new ResponseEntity<>(HttpStatus.CONFLICT);
			} else {
				// Removes only an existing mapping; removing a non-member gives 417 Expectation
				// Failed.
				if (imsGroupMappingService.existsByCustomerIdAndGroupId(imsCustomers.getCustomerId(),
						imsGroup.getGroupId())) {
					imsGroupMappingService.removeCustomerGroupMapping(userStatusDTO);
					return new ResponseEntity<>(HttpStatus.OK);
				}
				return new ResponseEntity<>(HttpStatus.EXPECTATION_FAILED);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping(path = "/addRemoveUsers")
	public ResponseEntity<?> addRemoveUsersInGroup(@RequestAttribute String userName,
			@RequestBody @Valid AddRemoveUsersDTO usersDTO) throws UnsupportedEncodingException {
		// Only the group's existence is checked here; per-user checks happen in the mapping
		// service, which returns the names it could not handle.
		if (imsUserGroupService.isGroupExists(usersDTO.getGroupName())) {
			boolean isAdd = Boolean.parseBoolean(usersDTO.getStatus());
			if (isAdd) {
				// Any failed name gives 405 with the list of failures. The handler still returns
				// normally, so the transaction commits the additions that did succeed.
				List<String> failedUsers = imsGroupMappingService.addUsersToGroup(userName, usersDTO);
				if (failedUsers == null || failedUsers.isEmpty())
					return new ResponseEntity<>(HttpStatus.OK);
				else {
					return new ResponseEntity<>(failedUsers, HttpStatus.METHOD_NOT_ALLOWED);
				}
			} else {
				// Same contract as the add branch: an empty or null failure list means every
				// listed user was removed.
				List<String> failedUsers = imsGroupMappingService.removeUsersFromGroup(userName, usersDTO);
				if (failedUsers == null || failedUsers.isEmpty())
					return new ResponseEntity<>(HttpStatus.OK);
				else {
					return new ResponseEntity<>(failedUsers, HttpStatus.METHOD_NOT_ALLOWED);
				}
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping(path = "/list")
	public ResponseEntity<?> getCustomersList(@RequestBody @Valid UsersSearchDTO searchDTO, Pageable pageRequest) {
		// An unknown company gives 404 before any user query runs.
		if (imsCustomersService.existsByCompanyName(searchDTO.getCompanyName())) {
			Page<CustomerGroupsDTO> usersList = null;
			// StringUtils.isEmpty is true for both null and "", and either one switches to the
			// company-wide role search.
			if (!StringUtils.isEmpty(searchDTO.getGroupName())) {
				usersList = imsCustomersService.getGroupUsers(searchDTO.getGroupName(), searchDTO.getRoleName(),
						searchDTO.getCompanyName(), pageRequest);
			} else {
				usersList = imsCustomersService.getCompanyUsersWithRole(searchDTO.getRoleName(),
						searchDTO.getCompanyName(), pageRequest);
			}
			if (usersList != null && usersList.getNumberOfElements() > 0) {
				return new ResponseEntity<>(usersList, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * Here the path variable names the customer to enable, not the caller. changeUserStatus
	 * receives true to enable; the disable handler passes false.
	 */
	@PostMapping(path = "/{userName}/enable")
	public ResponseEntity<?> enableCustomerUser(@PathVariable String userName) {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if (imsCustomer != null) {
			imsCustomersService.changeUserStatus(userName, true);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping(path = "/{userName}/disable")
	public ResponseEntity<?> disableCustomerUser(@PathVariable String userName) {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if (imsCustomer != null) {
			imsCustomersService.changeUserStatus(userName, false);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * Changes one customer's role. Both the target customer (path) and the caller (attribute) must
	 * exist, and so must the requested role, or the result is 404.
	 */
	@PostMapping(path = "/{customerUserName}/changeRole")
	public ResponseEntity<?> changeUserRole(@PathVariable String customerUserName, @RequestAttribute String userName,
			@RequestParam String roleName) throws NoSuchAlgorithmException, Exception {
		
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(customerUserName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsCustomer != null && imsUser != null) {
			
			ImsRoles role = imsRolesService.getRole(roleName);
			if (role != null) {
				
				// Asking for the role the customer already holds, compared ignoring case, gives
				// 405 and saves nothing.
				if (!role.getRoleName().equalsIgnoreCase(imsCustomer.getImsRoles().getRoleName())) {
					
					// Promotion to Licensed Customer first creates the customer as a support/Jira
					// user. Only a 201 CREATED from that call lets the role change be saved; any
					// other status gives 424 and leaves the customer unchanged.
					if (roleName.equalsIgnoreCase("Licensed Customer")) {
						ResponseEntity<?> response = supportService.createNewUser(userName,
								imsJiraUtils.getJiraUserFromDTO(imsCustomer));
						if (response.getStatusCode() == HttpStatus.CREATED) {
							
							imsCustomer.setImsRoles(role);
							imsCustomer.setUpdatedBy(imsUser.getUserId());
							// Stores the update time as epoch milliseconds, alongside the caller's
							// user id as updater.
							imsCustomer.setDateUpdated(new Date().getTime());
							imsCustomersService.saveCustomer(imsCustomer);
							return new ResponseEntity<>(HttpStatus.OK);
						} else {
							
							return new ResponseEntity<>(HttpStatus.FAILED_DEPENDENCY);
						}
					} else {
						
						// Every other role is applied without the external call; the same three
						// fields are set and saved.
						imsCustomer.setImsRoles(role);
						imsCustomer.setUpdatedBy(imsUser.getUserId());
						imsCustomer.setDateUpdated(new Date().getTime());
						imsCustomersService.saveCustomer(imsCustomer);
						return new ResponseEntity<>(HttpStatus.OK);
						
					}
				} else {
					return new ResponseEntity<>(HttpStatus.METHOD_NOT_ALLOWED);
				}
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping(path = "/changeRole")
	public ResponseEntity<?> changeUsersRole(@RequestAttribute String userName,
			@RequestBody @Valid ChangeRoleUsersDTO usersDTO) throws NoSuchAlgorithmException, Exception {
		ImsRoles imsRole = imsRolesService.getRole(usersDTO.getRoleName());
		// Only the first listed customer is looked up. Its existence and its company's NDA decide
		// for the whole request, while the full list goes to updateUsersRole.
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(usersDTO.getCustomers().get(0));
		if (imsCustomer == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		List<ImsCompaniesLicense> ndaContract = contractRequestService.getActiveNdaByCompany(imsCustomer.getImsCustomerNameMapping().getCustomerName(), ContractLicenseTypes.NDA.toString());
		// The NDA check comes before the role lookup. A request naming an unknown role for a
		// company without an NDA therefore gets 424 with the message, not 404.
		if (ndaContract.size()==0) {

			return new ResponseEntity<>("User company does not have active NDA.", HttpStatus.FAILED_DEPENDENCY);
		}
		if (imsRole != null) {
			// Only roles of type CUSTOMER_ROLE may be assigned here; staff roles give 400.
			if (imsRole.getRoleType() == RoleType.CUSTOMER_ROLE) {
				Map<String, String> failedUsers = imsCustomersService.updateUsersRole(userName, usersDTO);
				if (failedUsers == null || failedUsers.isEmpty()) {
					// One "Change Role" activity is recorded, against the first customer's id and
					// the caller's user id, even when several customers were updated.
					activityService.saveActivity(iMSDatabaseUtils.insertCustActivities("Change Role", usersDTO.getRoleName(), imsUsersService.getUserInfo(userName).getUserId(),
							false, imsCustomer.getCustomerId()));
					// The body is whatever notAssignedProjects holds on the request DTO once
					// updateUsersRole has returned.
					return new ResponseEntity<>(usersDTO.getNotAssignedProjects(), HttpStatus.OK);
				} else {
					return new ResponseEntity<>(failedUsers, HttpStatus.METHOD_NOT_ALLOWED);
				}
			}
			return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping(path = "/{companyName}/list")
	public ResponseEntity<?> getAllCompanyUsersList(@PathVariable String companyName) {
		// Company existence separates 404 (unknown company) from 204 (known company with no
		// users).
		if (imsCustomersService.existsByCompanyName(companyName)) {
			List<CustomerLoginDTO> customersList = imsCustomersService.getCompanyUsers(companyName);
			if (customersList != null && !customersList.isEmpty()) {
				return new ResponseEntity<>(customersList, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping(path = "/{companyName}/activeList")
	public ResponseEntity<?> getAllActiveCompanyUsersList(@PathVariable String companyName) {
		if (imsCustomersService.existsByCompanyName(companyName)) {
			// Returns plain names of the company's active users rather than login DTOs.
			List<String> customersList = imsCustomersService.getActiveCompanyUsers(companyName);
			if (customersList != null && !customersList.isEmpty()) {
				return new ResponseEntity<>(customersList, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping(path = "/registered")
	public ResponseEntity<?> getRegisteredUsers(@RequestParam Optional<String> company,
			@RequestParam Optional<String> userNameOrEmail,@RequestParam Optional<String> country, Pageable pageRequest) {
		// Same filtered-status query as /approved, fixed to REGISTERED.
		Page<CustomerLoginDTO> registeredUsers = imsCustomersService.getCustomersWithStatusWithFilter(company,
				userNameOrEmail,country,UserStatus.REGISTERED, pageRequest);
		if (registeredUsers != null && registeredUsers.getNumberOfElements() > 0) {
			databaseUtils.updateImsUserDetails(registeredUsers);
			return new ResponseEntity<>(registeredUsers, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@PostMapping(path = "/assignProjects")
	public ResponseEntity<?> assignProjects(@RequestAttribute String userName,
			@RequestBody ChangeRoleUsersDTO projectsDto) {
		// Maps each customer name to the projects that could not be assigned to it.
		HashMap<String, List<String>> notAssignedProjects = new HashMap<>();
		List<String> customerProjects = null;
		for (String customer : projectsDto.getCustomers()) {
			// Customer names that do not resolve are skipped and never appear in the response.
			if(imsCustomersService.getCustomer(customer)!=null) {
				customerProjects = supportService.assignProjects(projectsDto.getDefaultProjects(),
					customer, userName);
				// Only customers with at least one unassigned project are recorded.
				if (customerProjects.size() > 0)
					notAssignedProjects.put(customer, customerProjects);
			}
		}
		// One unassigned project anywhere gives 409 with the map. For example, {"c1":["P2"]}
		// returns 409, while a run with no leftovers returns 200 with {}.
		return new ResponseEntity<>(notAssignedProjects,
				(notAssignedProjects.size() > 0) ? HttpStatus.CONFLICT : HttpStatus.OK);
	}

	@PostMapping(path = "/{customerUserName}/approve")
	public ResponseEntity<?> approveCustomer(@PathVariable String customerUserName, @RequestAttribute String userName,
			@RequestParam Boolean approve) {

		// Approves or rejects one customer; approve is a required request parameter, so leaving it
		// out gives a binding error.
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(customerUserName);
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		if (imsCustomer != null && imsUser != null) {
			// true makes the customer active and APPROVED; false makes it inactive and REJECTED.
			// Both the updater and the timestamp are stamped.
			imsCustomer.setIsActive(approve);
			imsCustomer.setStatus((approve) ? UserStatus.APPROVED : UserStatus.REJECTED);
			imsCustomer.setUpdatedBy(imsUser.getUserId());
			imsCustomer.setDateUpdated(new Date().getTime());
			imsCustomersService.saveCustomer(imsCustomer);
			// Recorded as a "Change Role" activity carrying the customer's current role name; the
			// caller is looked up again to get its user id.
			activityService.saveActivity(iMSDatabaseUtils.insertCustActivities("Change Role", imsCustomer.getImsRoles().getRoleName(), imsUsersService.getUserInfo(userName).getUserId(),
					false, imsCustomer.getCustomerId()));

			return new ResponseEntity<>(HttpStatus.OK);
		} else {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}

	}

	/**
	 * Both paths reach this handler; the DTO's isEmailApproval flag decides whether approved
	 * customers are also promoted automatically.
	 */
	@PostMapping(path = {"/approve", "/emailApprove"})
	public ResponseEntity<?> approveCustomers(@RequestAttribute String userName,
			@RequestBody @Valid ApproveCustomersDTO approveDTO) throws Exception {

		// The caller must exist as an IMS user, otherwise 404 and nothing is approved.
		if (imsUsersService.existsByUserName(userName)) {

			// Approves the whole list first; the returned names are the customers whose approval
			// failed.
			List<String> failedUsers = imsCustomersService.approveCustomers(userName, approveDTO);
			if(!approveDTO.getIsEmailApproval()) {
				// Iterates over a copy of the request's customer list.
				List<String> customers = new ArrayList<>(approveDTO.getCustomers());
				for (String username : customers) {
					ImsCustomers imsCustomer = imsCustomersService.getCustomerByUserName(username);
					List<ImsCompaniesLicense> ndaContract = contractRequestService.getActiveNdaByCompany(imsCustomer.getImsCustomerNameMapping().getCustomerName(), ContractLicenseTypes.NDA.toString());
					// A customer is promoted only when all four hold: its company has an active
					// NDA, its approval did not fail, its role is exactly "Registered Customer"
					// (case-sensitive), and its status is now APPROVED.
					if (!ndaContract.isEmpty() && !failedUsers.contains(username) && Objects.equals(imsCustomer.getImsRoles().getRoleName(), "Registered Customer") && Objects.equals(imsCustomer.getStatus(), UserStatus.APPROVED)) {
						// Builds a one-customer role-change request to "NDA Signed Customer" with
						// no default projects, reusing the bulk updateUsersRole path.
						ChangeRoleUsersDTO usersDTO = new ChangeRoleUsersDTO();
						usersDTO.setRoleName("NDA Signed Customer");
						ArrayList<String> customersList = new ArrayList<>(1);
						customersList.add(imsCustomer.getUserName());
						usersDTO.setCustomers(customersList);
						usersDTO.setDefaultProjects(new ArrayList<>());
						Map<String, String> failedUsersMap = imsCustomersService.updateUsersRole(userName, usersDTO);
						if (failedUsersMap == null || failedUsersMap.isEmpty())
							continue;
						else {
							// The first failed promotion returns 405 with its failure map at once.
							// Later customers are not promoted, and the approvals already made
							// stay committed because the handler returns normally.
							return new ResponseEntity<>(failedUsersMap, HttpStatus.METHOD_NOT_ALLOWED);
						}
					}
				}
			}

			// Order matters. When every customer failed the result is 208 ALREADY_REPORTED, with
			// no failures it is 200, and a partial failure gives 405. For 3 customers: 3 failed
			// gives 208, 1 failed gives 405, 0 failed gives 200. An empty request list with an
			// empty failure list matches the first test (0 == 0) and gives 208.
			if (failedUsers != null && failedUsers.size() == approveDTO.getCustomers().size()) {
				return new ResponseEntity<>(failedUsers, HttpStatus.ALREADY_REPORTED);
			} else if (failedUsers == null || failedUsers.isEmpty()) {
				return new ResponseEntity<>(HttpStatus.OK);
			} else {
				return new ResponseEntity<>(failedUsers, HttpStatus.METHOD_NOT_ALLOWED);
			}
		}

		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping(path = "/{userName}/profile")
	public ResponseEntity<?> getProfileDetails(@PathVariable String userName) {
		// Builds the profile DTO through the service; the licensed flag is then added on top of
		// it.
		UserProfileDTO profileDTO = imsCustomersService.getCustomerProfile(userName);
		// isLicensedCustomer is true when the customer's current role name equals "Licensed
		// Customer" ignoring case; the customer is fetched a second time for this.
		if (profileDTO != null)
			profileDTO.setIsLicensedCustomer(imsCustomersService.getCustomer(userName).getImsRoles().getRoleName()
					.equalsIgnoreCase("Licensed Customer")? true : false);
		if (profileDTO != null)
			return new ResponseEntity<>(profileDTO, HttpStatus.OK);
		else
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@PostMapping(path = "/{cusUserName}/profile")
	public ResponseEntity<?> saveProfileDetails(@RequestAttribute String userName,
			@RequestAttribute String userType, @PathVariable String cusUserName,
			@RequestAttribute String userId, @RequestBody @Valid UserProfileDTO profileDTO) {
		// The acting user is resolved from the userId attribute here, not from userName.
		ImsUsers imsUser = imsUsersService.getUserWithId(userId);
		// Reads the stored profile straight from the repository before any change, so the activity
		// log holds the old values.
		UserProfileDTO customerInfo = imsCustomersRepo.getCustomerProfile(cusUserName);
		ImsCustomers imsCust = imsCustomersService.getCustomer(cusUserName);
		if (imsCust == null) {
			return new ResponseEntity<>(HttpStatus.NOT_FOUND);
		}
		// The company name before the update is kept and returned as the response body, so the
		// client can compare it with the newly saved one.
		String prevCompanyName=imsCust.getImsCustomerNameMapping().getCustomerName();
		// The old profile is logged as a "Customer Details Update" activity before the existence
		// check and before the save below.
		String jsonData = imsJiraUtils.convertObjectToJson(customerInfo);
		activityService.saveActivity(iMSDatabaseUtils.insertCustActivities("Customer Details Update", jsonData, imsUser.getUserId(),
				false, imsCust.getCustomerId()));
		if (imsCustomersService.existsByUserName(cusUserName)) {
			// userType is passed through to the service together with the new profile values.
			imsCustomersService.saveProfileDetails(cusUserName, userType, profileDTO);
			return new ResponseEntity<>(prevCompanyName,HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping(path = "/{userName}/groups")
	public ResponseEntity<?> getAllCustomerGroupNames(@PathVariable String userName) {
		ImsCustomers imsCustomer = imsCustomersService.getCustomer(userName);
		if (imsCustomer != null) {
			// Group names are looked up by the customer's numeric id, not by user name.
			List<String> groupNames = imsCustomersService.getCustomerGroupNames(imsCustomer.getCustomerId());
			if (groupNames != null && !groupNames.isEmpty())
				return new ResponseEntity<>(groupNames, HttpStatus.OK);
			else
				return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);

	}

	@GetMapping(path = "/groupsList/{companyName}")
	public ResponseEntity<?> getGroupsList(@PathVariable String companyName,
			@RequestParam(required = false) String groupName, Pageable pageRequest) {
		if (imsCustomersService.existsByCompanyName(companyName)) {
			// Without groupName the license page covers every group of the company. Both branches
			// return 200 even when the page is empty.
			if (groupName == null) {
				Page<GroupIpLicenseDTO> groupIpLicenseDTO = imsCustomersService.getGroupLicenseDetails(companyName, pageRequest);
				return new ResponseEntity<>(groupIpLicenseDTO, HttpStatus.OK);
			} else {
				Page<GroupIpLicenseDTO> groupIpLicenseDTO = imsCustomersService.getGroupLicenseDetailsByGoupName(companyName, groupName, pageRequest);
				return new ResponseEntity<>(groupIpLicenseDTO, HttpStatus.OK);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);

	}

	@GetMapping(path = "/licensesList/{companyName}/download")
	public ResponseEntity<?> downloadLicensesList(@RequestAttribute String userName,  @RequestAttribute String userRole, @PathVariable String companyName,
			@RequestParam(required = false) String groupName, HttpServletResponse response) throws IOException {
		if (imsCustomersService.existsByCompanyName(companyName)) {
			Page<GroupIpLicenseDTO> groupIpLicenseDTO = null;
			if (groupName == null) {
				// A null Pageable is passed here, unlike the paged listing, because the whole
				// result is wanted for the file.
				groupIpLicenseDTO = imsCustomersService.getGroupLicenseDetails(companyName, null);
			} else {
				groupIpLicenseDTO = imsCustomersService.getGroupLicenseDetailsByGoupName(companyName, groupName, null);
			}
			// The output stream is opened and the Excel headers are set before the permission test
			// below runs.
			OutputStream out = response.getOutputStream();
			response.setContentType("application/vnd.ms-excel");
			response.setHeader("Content-Disposition", "attachment; filename=licenses.xls");
			// The checks short-circuit in order: the caller must exist, its role must be Business
			// Development or Customer Engineer (ignoring case), and only then is the sheet
			// written; the write's boolean result is the last condition.
			if(imsUsersService.getUserInfo(userName)!=null&&(userRole.equalsIgnoreCase("Business Development") || userRole.equalsIgnoreCase("Customer Engineer"))&&xlSheetService.getLicensesToXL(out, groupIpLicenseDTO)) {
				out.flush();
				out.close();
				return new ResponseEntity<>(HttpStatus.OK);
			}else {
				// When any condition fails, the license page is returned as the body with 200.
				return new ResponseEntity<>(groupIpLicenseDTO, HttpStatus.OK);
			}
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);

	}

	@GetMapping(path = "/licensedGroups/{companyName}")
	public ResponseEntity<?> getLicensedGroups(@PathVariable String companyName) {
		if (imsCustomersService.existsByCompanyName(companyName)) {
			// The list of licensed group names is returned with 200 whether or not it is empty.
			List<String> groupIpLicenseDTO = imsCustomersService.getLicensedGroups(companyName);
			return new ResponseEntity<>(groupIpLicenseDTO, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);

	}

	@GetMapping(path = "/approvedUserNames")
	public ResponseEntity<?> getAllApprovedUserNames() {
		// Lists the names of all approved customers, with no filter or paging.
		List<String> usersList = imsCustomersService.getAllApprovedUserNamesList();
		if (usersList != null && usersList.size() > 0) {
			return new ResponseEntity<>(usersList, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);

	}

	@GetMapping(path = "/rejected")
	public ResponseEntity<?> getRejectedUsers(@RequestParam Optional<String> company,
			@RequestParam Optional<String> userNameOrEmail,@RequestParam Optional<String> country, Pageable pageRequest) {
		// Same filtered-status query as /approved, fixed to REJECTED.
		Page<CustomerLoginDTO> registeredUsers = imsCustomersService.getCustomersWithStatusWithFilter(company,
				userNameOrEmail,country, UserStatus.REJECTED, pageRequest);
		if (registeredUsers != null && registeredUsers.getNumberOfElements() > 0) {
			databaseUtils.updateImsUserDetails(registeredUsers);
			return new ResponseEntity<>(registeredUsers, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping(path = "/licenseCompanies")
	public ResponseEntity<List<String>> getAllLicenseCompaniesList() {
		List<String> companies = imsCustomersService.getAllLicenseCompanies();
		if (companies != null && companies.size() > 0) {
			return new ResponseEntity<>(companies, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping(path = "/ndaCompanies")
	public ResponseEntity<List<String>> getActiveNdaCompanies() {
		// Company names come from the contract service, not the customer service.
		List<String> companies = contractRequestService.getNdaContractCompanies();
		if (companies != null && companies.size() > 0) {
			return new ResponseEntity<>(companies, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping(path = "/{companyName}/customerList")
	public ResponseEntity<?> getAllLicensedCustomerList(@PathVariable String companyName) {
		if (imsCustomersService.existsByCompanyName(companyName)) {
			// Licensed customers of one company, by name only; /customerDetails below returns
			// login DTOs instead.
			List<String> customersList = imsCustomersService.getLicensedCustomersList(companyName);
			if (customersList != null && !customersList.isEmpty()) {
				return new ResponseEntity<>(customersList, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	@GetMapping(path = "/{companyName}/customerDetails")
	public ResponseEntity<?> getAllLicensedCustomerDetails(@PathVariable String companyName) {
		if (imsCustomersService.existsByCompanyName(companyName)) {
			List<CustomerLoginDTO> customersList = imsCustomersService.getLicensedCustomerDetails(companyName);
			if (customersList != null && !customersList.isEmpty()) {
				return new ResponseEntity<>(customersList, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}
	
	@GetMapping(path = "/downloadCustmersList")
	public ResponseEntity<?> downloadCustomerList(@RequestAttribute String userName,  @RequestAttribute String userRole,
			@RequestParam(required = false) String company, @RequestParam(required = false) String country,
			@RequestParam(required = false) String assignedTo, @RequestParam(required = false) String assignedCe, 
			HttpServletResponse response) throws IOException {
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=customerslist.xls");
		// The same filters as /customerList, with a null Pageable so the export is not limited to
		// one page; only the page content goes to the sheet.
		Page<CustomersDTO> customerDetails = imsCustomersService.getAllCustomerDetails(company, country, assignedTo, assignedCe, null);
		if(imsUsersService.getUserInfo(userName)!=null&&(userRole.equalsIgnoreCase("Business Development") || userRole.equalsIgnoreCase("Customer Engineer"))&&xlSheetService.getAllCustomerDetailsToXL(out, customerDetails.getContent())) {
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		}
		// A caller who is missing or has the wrong role, or a failed sheet write, all give 404.
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * The second path has no {status}, so status arrives as Optional.empty(). This overload shares
	 * its name with the disable endpoint, but Spring routes by the mapping, not by the method
	 * name.
	 */
	@GetMapping(path = { "/downloadCustmers/{status}", "downloadCustmers"})
	public ResponseEntity<?> disableCustomerUser(@RequestAttribute String userName,  @RequestAttribute String userRole,
			@PathVariable Optional<UserStatus> status,@RequestParam Optional<String> company,
			@RequestParam Optional<String> userNameOrEmail,@RequestParam Optional<String> country,
			HttpServletResponse response) throws IOException {
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=customerslist.xls");
		// Here xlSheetService both queries the customers from the filters and writes them, so no
		// list is fetched in the controller.
		if(imsUsersService.getUserInfo(userName)!=null&&(userRole.equalsIgnoreCase("Business Development") || userRole.equalsIgnoreCase("Customer Engineer"))&&xlSheetService.getCustomersList(company, userNameOrEmail, country, status,out)) {
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * @param userType
	 * @return List of users
	 */

	@GetMapping(path = "/get/{userType}")
	public ResponseEntity<List<String>> getBDUsersList(@PathVariable String userType) {
		// Translates a short key into a role name; for example, /get/ltUsers lists "Legal Team".
		// An unknown key leaves users null and gives 204.
		List<String> users = null;
		switch (userType) {
		case "bdUsers":
			users = imsUsersService.getAllRoleUsers("Business Development");
			break;
		case "ltUsers":
			users = imsUsersService.getAllRoleUsers("Legal Team");
			break;
		case "cmUsers":
			users = imsUsersService.getAllRoleUsers("Contract Manager");
			break;
		case "gfUsers":
			users = imsUsersService.getAllRoleUsers("GF Team");
			break;
		case "feUsers":
			users = imsUsersService.getAllRoleUsers("Field Application Engineer");
			break;
		case "reUsers":
			users = imsUsersService.getAllRoleUsers("Release Engineer");
			break;
		case "ceUsers":
			users = imsUsersService.getAllRoleUsers("Customer Engineer");
			break;
		case "icUsers":
			users = imsUsersService.getAllRoleUsers("IC Management");
			break;
		default:
			break;
		}
		if (users != null && users.size() > 0) {
			return new ResponseEntity<>(users, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}
	
	@GetMapping(path = "/pendingEmail")
	public ResponseEntity<?> getAllPendingEmailUsersList(@RequestParam Optional<String> company,
			@RequestParam Optional<String> userNameOrEmail,@RequestParam Optional<String> country, Pageable pageRequest) {
		// Same filtered-status query as /approved, fixed to PENDING_EMAIL.
		Page<CustomerLoginDTO> registeredUsers = imsCustomersService.getCustomersWithStatusWithFilter(company,
				userNameOrEmail,country, UserStatus.PENDING_EMAIL, pageRequest);
		if (registeredUsers != null && registeredUsers.getNumberOfElements() > 0) {
			databaseUtils.updateImsUserDetails(registeredUsers);
			return new ResponseEntity<>(registeredUsers, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping(path = "/regions")
	public ResponseEntity<?> getRegions() {
		log.debug("getRegions method execution started..");
		// No emptiness check, so the regions list is returned with 200 as the service gives it.
		return new ResponseEntity<>(imsCustomersService.getRegionsList(), HttpStatus.OK);
	}

	/**
	 * @param isGfqa Boolean
	 * @return List of Partner Companies
	 */

	@GetMapping(path = "/partnerCompanies")
	public ResponseEntity<List<String>> getPartnerCompaniesList(@RequestParam( required = false) Boolean isGfqa) {
		// isGfqa is a boxed Boolean and stays null when the parameter is left out; null is passed
		// to the service as is.
		List<String> partnerCompanies = imsCustomersService.getPartnersCompanies(isGfqa);
		if (partnerCompanies != null && partnerCompanies.size() > 0) {
			return new ResponseEntity<>(partnerCompanies, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * @param companyName String
	 * @return List of Partner Company Customers
	 */
	@GetMapping(path = "/partnerCustomers")
	public ResponseEntity<List<CustomerGroupsDTO>> getPartnerCompanyCustomersList(@RequestParam String companyName) {
		// Unknown company gives 404, known company with no partner customers gives 204.
		if (imsCustomersService.existsByCompanyName(companyName)) {
			List<CustomerGroupsDTO> customersList = imsCustomersService.getUsersByPartnerCompany(companyName);
			if (customersList != null && !customersList.isEmpty()) {
				return new ResponseEntity<>(customersList, HttpStatus.OK);
			}
			return new ResponseEntity<>(HttpStatus.NO_CONTENT);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * @param companies List
	 * @return Map of Company Customers
	 */
	@GetMapping(path = "/getCustomersOfCompanies")
	public ResponseEntity<?> getCustomersOfCompanies(@RequestParam List<String> companies) {
		// Spring binds companies from repeated or comma-separated query values; the result maps
		// each company to its customer names.
		Map<String, List<String>> companiesCustomers = imsCustomersService.getCustomersOfCompanies(companies);
		if (companiesCustomers != null && companiesCustomers.size() > 0) {
			return new ResponseEntity<>(companiesCustomers, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping(path = "/getCustomerDetails")
	public ResponseEntity<?>getCustomerDetails(@RequestParam List<String> customerNames) {
		// Accepts a list of customer names and returns their group details.
		List<CustomerGroupsDTO> customerDetails = imsCustomersService.getCustomerDetails(customerNames);
		if (customerDetails != null && customerDetails.size() > 0) {
			return new ResponseEntity<>(customerDetails, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	/**
	 * Method to update Customer details
	 * @param userName
	 * @param customerDTO
	 * @return List<CustomersDTO>
	 */
	@PostMapping(path = "/updateCompanyDetails")
	public ResponseEntity<?> getCustomerDetails(@RequestAttribute String userName, @RequestBody @Valid CustomersDTO customerDTO) {
		ImsUsers imsUsers = imsUsersService.getUserInfo(userName);
		// Only callers whose role name is exactly "Business Development" (case-sensitive here,
		// unlike the download checks) may update company details; others get 404.
		if (imsUsers!= null && imsUsers.getImsRoles().getRoleName().equals("Business Development")) {
			// The updated rows are serialized and logged as CUSTOMER_ASSIGNEE_UPDATES, with the
			// caller's employee id and no customer id, then returned with 200.
			List<CustomersDTO> updatedCustomer = databaseUtils.updateCustomerDetails(customerDTO);
			String jsonData = imsJiraUtils.convertObjectToJson(updatedCustomer);
			activityService.saveActivity(iMSDatabaseUtils.insertCustActivities("CUSTOMER_ASSIGNEE_UPDATES", jsonData, imsUsers.getEmpId()
					, false, null));

			return new ResponseEntity<>(updatedCustomer, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * @param userName
	 * @param mailDTO
	 * @return ResponseEntity
	 */
	@PostMapping(path = "/sendGroupNotification")
	public ResponseEntity<?> sendGroupNotifications(@RequestAttribute String userName, @RequestBody ManageNotificationsDTO mailDTO) {
		ImsUsers imsUsers = imsUsersService.getUserInfo(userName);
		// Same exact Business Development role check as the company update.
		if (imsUsers!= null && imsUsers.getImsRoles().getRoleName().equals("Business Development")) {
			// The whole toList string becomes a single recipient element; the DTO is passed to the
			// service as the template's data.
			emailService.sendEmail(new String[]{mailDTO.getToList()}, mailDTO.getFrom(), mailDTO.getSubject(), "customer-group-notification.vm", mailDTO);
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 *  Method to register an IMS user
	 * @param userName
	 * @param userDTO
	 * @return ResponseEntity
	 */
	@PutMapping(path = "/imsuser")
	public ResponseEntity<?> registerImsUser(@RequestAttribute String userName, @Valid
			@RequestBody UserRegistrationDTO userDTO) throws Exception{
		log.debug("registerImsUser method execution started.. and logged in user " + userName);
		// Both the new user name and the new email must be unused, else 409; the calling userName
		// is only logged.
		if(!imsUsersService.existsByUserName(userDTO.getUserName()) && !imsUsersService.existsByEmailId(userDTO.getEmail())) {
			// The DTO is turned into an ImsUsers entity and inserted; success gives 201 with no
			// body.
			imsUsersService.insertUserInfo(databaseUtils.getImsUserFromDTO(userDTO));
			return new ResponseEntity<>( HttpStatus.CREATED);
		}else {
			return new ResponseEntity<>(HttpStatus.CONFLICT);
		}
	}


	/**
	 * Method to check the user's authentication for Jira services
	 * @param userName
	 * @throws Exception
	 */
	@GetMapping(path = "/checkJiraAuth")
	public ResponseEntity<?> checkUserJiraAuth(@RequestAttribute String userName) throws Exception{
		log.debug("checkUserJiraAuth method execution started.. and logged in user " + userName);
		ResponseEntity<?> response = imsJiraUtils.checkUserJiraAuth(userName);
		// Maps the Jira check's status onto this API: CONTINUE becomes 400 with the check's body,
		// UNAUTHORIZED becomes 503, and any other status becomes 202 ACCEPTED.
		if(response.getStatusCode() == HttpStatus.CONTINUE)
			return new ResponseEntity<>( response.getBody(), HttpStatus.BAD_REQUEST);
		else if(response.getStatusCode() == HttpStatus.UNAUTHORIZED) {
			return new ResponseEntity<>( HttpStatus.SERVICE_UNAVAILABLE);
		}else {
			return new ResponseEntity<>(HttpStatus.ACCEPTED);
		}
	}

	/**
	 * Method to check Memory selector applicable for logged-in user
	 * @param userName
	 * @return true / false
	 * @throws Exception 
	 */
	@GetMapping(path = "/checkMemorySelector")
	public ResponseEntity<?> checkMemorySelector(@RequestAttribute String userName) throws Exception {
		log.debug("checkMemorySelector method execution started.. and logged in user " + userName);
		// The boolean is always returned with 200; false does not change the status.
		boolean flg = imsCustomersService.checkMemorySelector(userName);
		return new ResponseEntity<>(flg, HttpStatus.OK);
	}

	/**
	 * @param attachment uploaded HTML file
	 * @return ResponseEntity
	 */
	@PostMapping(path = "/sendGroupHtml")
	public ResponseEntity<?> sendGroupNotificationsHTML(@RequestBody MultipartFile attachment) {
		log.debug("sendGroupNotificationsHTML method execution started.. ");
		// Both tests must pass: a non-empty file, and an original filename containing ".html" as a
		// case-sensitive substring. "a.html.txt" passes, "A.HTML" does not.
		if (attachment.getSize() > 0 && attachment.getOriginalFilename().contains(".html")) {
			log.info("Uploaded HTML file is sending to notify for all the customers.");
			return new ResponseEntity<>(HttpStatus.OK);
		}
		log.warn("Uploaded HTML file is empty or doesn't support.. ");
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}

	/**
	 * @param campaignDTO roles and countries of the campaign
	 * @return ResponseEntity
	 */
	@PostMapping(path = "/customersCount")
	public ResponseEntity<?> getCustomersCountForBulkEmail(@Valid @RequestBody NewCampaignDTO campaignDTO) {
		log.info("getCustomersCountForBulkEmail method execution started.. ");
		// Only the number of subscribed customers matching the roles and countries is returned,
		// not the customers themselves.
		return new ResponseEntity<>(imsCustomersService.getSubscribedCustomers(campaignDTO.getRoles(), campaignDTO.getCountries()).size(),
				HttpStatus.OK);
	}
	
	/**
	 * @return List of Unsubscribed Users
	 */
	@GetMapping(path = "/unsubscribers")
	public ResponseEntity<?> getUnsubscribersList(@RequestParam(required = false) String company,
			@RequestParam(defaultValue = "") String userNameOrEmail, @RequestParam(required = false) String country, Pageable pageRequest) {
		// userNameOrEmail defaults to "" when left out, while company and country stay null.
		Page<CustomerLoginDTO> unsubscribedUsers = imsCustomersService.getUnsubscribersList(company, userNameOrEmail,country, pageRequest);
		if (unsubscribedUsers != null && unsubscribedUsers.getNumberOfElements() > 0) {
			// As with the status pages, the result goes through updateImsUserDetails before it is
			// returned.
			databaseUtils.updateImsUserDetails(unsubscribedUsers);
			return new ResponseEntity<>(unsubscribedUsers, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}


	@GetMapping(path = "/memoryCustomerList")
	public ResponseEntity<?> getAllMemoryCustomerDetails(@RequestAttribute String userName,
														 @RequestParam(required = false) String company, @RequestParam(required = false) String country, Pageable pageRequest) {
		// Paged listing of memory customers filtered by company and country; the caller's userName
		// is required but not used.
		Page<CustomerGroupsDTO> customerDetails = imsCustomersService.getAllMemCustomerDetails(company, country, pageRequest);
		if (customerDetails != null && customerDetails.getNumberOfElements() > 0) {
			return new ResponseEntity<>(customerDetails, HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NO_CONTENT);
	}

	@GetMapping(path = "/downloadMemCustmersList")
	public ResponseEntity<?> downloadMemCustomerList(@RequestAttribute String userName,  @RequestAttribute String userRole,
			@RequestParam(required = false) String company, @RequestParam(required = false) String country,
			HttpServletResponse response) throws IOException {
		OutputStream out = response.getOutputStream();
		response.setContentType("application/vnd.ms-excel");
		response.setHeader("Content-Disposition", "attachment; filename=memoryCustomerslist.xls");
		// Fetched with a null Pageable, so all matching memory customers are passed to the sheet
		// writer.
		Page<CustomerGroupsDTO> customerDetails = imsCustomersService.getAllMemCustomerDetails(company, country, null);
		// Same three short-circuit conditions as the other downloads: the caller exists, its role
		// is BD or CE, and the sheet is written; otherwise 404.
		if(imsUsersService.getUserInfo(userName)!=null&&(userRole.equalsIgnoreCase("Business Development") || userRole.equalsIgnoreCase("Customer Engineer"))&&xlSheetService.getAllMemCustomerDetailsToXL(out, customerDetails.getContent())) {
			out.flush();
			out.close();
			return new ResponseEntity<>(HttpStatus.OK);
		}
		return new ResponseEntity<>(HttpStatus.NOT_FOUND);
	}



}
