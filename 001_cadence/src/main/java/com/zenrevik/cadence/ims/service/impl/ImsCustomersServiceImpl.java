/*
 * Spring service that manages customer accounts and their company name mappings, mostly by passing
 * arguments straight to one Spring Data repository query. The methods with real logic are
 * registration, profile saving, bulk approval, role changes, migration provisioning and OTP
 * issuing. A change to the licensed role runs remote steps in a fixed order: createUserOnAspera or
 * an existing FTP folder, then creating the support-system user, then assigning projects, and only
 * after that saving the new role. Failures come back mainly through returned lists or maps rather
 * than exceptions.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.ApproveCustomersDTO;
import com.zenrevik.cadence.ims.dto.ChangeRoleUsersDTO;
import com.zenrevik.cadence.ims.dto.CountryDTO;
import com.zenrevik.cadence.ims.dto.CustomerGroupsDTO;
import com.zenrevik.cadence.ims.dto.CustomerLoginDTO;
import com.zenrevik.cadence.ims.dto.CustomerRegistrationDTO;
import com.zenrevik.cadence.ims.dto.CustomersDTO;
import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.UserProfileDTO;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.jira.model.dto.IssueProjectDetailsDTO;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsCustomersIpConfig;
import com.zenrevik.cadence.ims.model.ImsMigratedCustomers;
import com.zenrevik.cadence.ims.model.ImsRegions;
import com.zenrevik.cadence.ims.model.ImsRoles;
import com.zenrevik.cadence.ims.model.ImsStates;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCountriesRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerGroupMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerNameMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerReleaseNotificationsRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersIpConfigRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsInvalidDomainsRepository;
import com.zenrevik.cadence.ims.repos.ImsMigratedCustomerRepository;
import com.zenrevik.cadence.ims.repos.ImsPartnerReleasesRepository;
import com.zenrevik.cadence.ims.repos.ImsRegionsRepository;
import com.zenrevik.cadence.ims.repos.ImsRolesRepository;
import com.zenrevik.cadence.ims.repos.ImsStatesRepository;
import com.zenrevik.cadence.ims.repos.ImsUsersRepository;
import com.zenrevik.cadence.ims.service.TokenService;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.CaptchaService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.SupportService;
import com.zenrevik.cadence.ims.servu.utils.ServuDBUtils;
import com.zenrevik.cadence.ims.utils.IMSAsperaUtils;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;
import com.zenrevik.cadence.ims.utils.IMSJiraUtils;
import com.zenrevik.cadence.ims.utils.ImsModelConstants;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsCustomersServiceImpl implements ImsCustomersService{

	@Autowired
	private ImsCustomersRepository imsCustomersRepo;
	@Autowired
	private ImsUsersRepository imsUsersRepo;
	@Autowired
	private ImsRolesRepository imsRolesRepo;
	@Autowired
	private ImsCustomerGroupMappingRepository imsCustomerGroupMappingRepo;
	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;
	@Autowired
	private ImsCustomersIpConfigRepository imsCustomersIpConfigRepository;
	/**
	 * Support-system client: createNewUser returns a response whose status code steers
	 * updateUsersRole, and the list from assignProjects is kept as not-assigned projects.
	 */
	@Autowired
	private SupportService supportService;
	@Autowired
	private IMSJiraUtils imsJiraUtils;
	@Autowired
	private ImsCustomerNameMappingRepository imsCustomerNameMappingRepo;
	/**
	 * Checks customer folders under FTP_SERVER_CUSTOMERS_DB_PATH and disconnects the FTP server
	 * after role updates.
	 */
	@Autowired
	private ServuDBUtils servuDBUtils;
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	@Autowired
	private ImsInvalidDomainsRepository imsDomaindRepo;
	@Autowired
	private ImsCustomerReleaseNotificationsRepository imsCustomerReleaseNotificationsRepo; 
	@Autowired
	private ImsMigratedCustomerRepository imsMigCustomersRepo;
	/**
	 * createUserOnAspera returns an HTTP status code; the role methods branch on 201 and 422.
	 */
	@Autowired
	private IMSAsperaUtils imsAsperaUtils;
	/**
	 * Reference to the service bean itself; saveCustomer is reached through this field by the OTP
	 * methods and updateUsersRole instead of being called directly.
	 */
	@Autowired
	private ImsCustomersService imsCustomersService;
	@Autowired
	private CaptchaService captchaService;
	@Autowired
	private ImsRegionsRepository imsRegionRepository;
	@Autowired
	private ActivityService activityService;
	/**
	 * Same type as imsDatabaseUtils; only updateLicense uses this field.
	 */
	@Autowired
	private IMSDatabaseUtils iMSDatabaseUtils;
	@Autowired
	private ImsCountriesRepository imsCountriesRepository;
	@Autowired
	private ImsStatesRepository imsStatesRepository;
	@Autowired
	private ImsPartnerReleasesRepository partnerReleasesRepository;
	/**
	 * Same repository type as imsCustomerNameMappingRepo; only getAllCustomerDetails reads through
	 * this field.
	 */
	@Autowired
	private ImsCustomerNameMappingRepository customerNamesRepo;
	/**
	 * Holds keys made of "CUST" plus an email id; approveCustomers deletes them when an
	 * email-pending customer is decided.
	 */
	@Autowired
	private TokenService tokenService;

	/**
	 * Links the customer to its company name mapping and address, sets the default role, stamps
	 * the password time and watermark, then saves. A mapping with a null nameId counts as new and
	 * is saved first, so the customer points at a persisted row; a mapping that has an id is
	 * attached as it is.
	 */
	@Override
	public ImsCustomers insertCustomer(ImsCustomers imsCustomers, ImsCustomerNameMapping customerName, ImsAddress imsAddress) {
		
		ImsCustomers id = null;

		if(customerName.getNameId() == null) {
			ImsCustomerNameMapping savedCustomerName = imsCustomerNameMappingRepo.save(customerName);
			imsCustomers.setImsCustomerNameMapping(savedCustomerName);
		} else {
			imsCustomers.setImsCustomerNameMapping(customerName);
		}
		imsCustomers.setImsAddress(imsAddress);

		// Migrated customers keep the role they already carry; only non-migrated ones get the role
		// found by the exact name "Registered Customer".
		if(!imsCustomers.getIsMigrated()) {
			ImsRoles imsRoles = imsRolesRepo.findByRoleName("Registered Customer");
			imsCustomers.setImsRoles(imsRoles);
		}
		
		// Password update time is stored as epoch milliseconds, and the watermark is the company
		// name from the mapping argument.
		imsCustomers.setPasswordUpdated(System.currentTimeMillis());
		imsCustomers.setWaterMark(customerName.getCustomerName());
		id = imsCustomersRepo.save(imsCustomers);
		
		return id;
	}

	@Override
	public ImsCustomerNameMapping insertCompany(ImsCustomerNameMapping companyDetails) {
		return imsCustomerNameMappingRepo.save(companyDetails);
	}

	@Override
	public List<ImsCustomers> listCustomers() {
		return imsCustomersRepo.getCustomersList();
	}

	@Override
	public ImsCustomers getCustomer(String userName) {
		return imsCustomersRepo.findByUserName(userName);
	}

	@Override
	public List<String> getAllCompanies() {
		return imsCustomersRepo.getAllCompanies();
	}

	@Override
	public List<String> getActiveCompanies() {
		return imsCustomersRepo.getActiveCompanies();
	}

	@Override
	public List<CustomerLoginDTO> getCompaniesList(List<Integer> companyIds) {
		return imsCustomerNameMappingRepo.getcompanyNamesList(companyIds);
	}
	
	@Override
	public List<String> getAllCustomerNames(boolean isUniqueCustomers) {
		// For unique names it reuses the paged company-name query with a null Pageable and null
		// filters and unwraps the content; otherwise a separate query returns all names.
		if(isUniqueCustomers) {
			return imsCustomerNameMappingRepo.getCompanyNames(null, null, null, null).getContent();
		}
		return imsCustomerNameMappingRepo.getAllCustomerNames();
	}
	
	@Override
	public Page<String> getAllCustomerNamesWithPagination(Pageable pageable, String companyName, String licenseType, String status, String country) {
		// StringUtils.isEmpty is true for null and "", so only a non-empty company name switches
		// to the query that also filters by name; the other filters go to both queries unchanged.
		if(!StringUtils.isEmpty(companyName)) {
			return imsCustomerNameMappingRepo.getAllCompanyNames(pageable, companyName, licenseType, status, country);
		}
		return imsCustomerNameMappingRepo.getCompanyNames(pageable, licenseType, status, country);
	}

	@Override
	public List<String> contractCompanies() {
		// Same unpaged, unfiltered query as the unique branch of getAllCustomerNames.
		return imsCustomerNameMappingRepo.getCompanyNames(null, null, null, null).getContent();
	}

	@Override
	public Page<CustomerGroupsDTO> getGroupUsers(String groupName,String roleName,String companyName, Pageable pageRequest) {
		return imsCustomerGroupMappingRepo.getGroupUsers(groupName, roleName, companyName, pageRequest);
	}

	@Override
	public void changeUserStatus(String userName, boolean isActive) {
		imsCustomersRepo.changeUserStatus(userName,isActive);
	}

	@Override
	public void saveCustomer(ImsCustomers imsCustomer) {
		// Writes a marker line to standard output on every call, before the save.
		System.out.println("@@@@@@@@@@@@ saved Customer info into db @@@@@@@@@@@@@");
		imsCustomersRepo.save(imsCustomer);
	}

	@Override
	public boolean existsByUserName(String userName) {
		return imsCustomersRepo.existsByUserName(userName);
	}
	
	@Override
	public boolean existsByEmailId(String emailId) {
		return imsCustomersRepo.existsByEmailId(emailId);
	}

	@Override
	public Page<CustomerLoginDTO> getCustomersWithStatus(UserStatus status, Pageable pageRequest) {
		return imsCustomersRepo.getCustomersWithStatus(status, pageRequest);
	}

	@Override
	public List<CustomerGroupsDTO> getCustomersWithStatus(String company, String userNameOrEmail, String country, UserStatus status) {
		return imsCustomersRepo.getCustomersWithStatus(company, userNameOrEmail, country, status);
	}

	@Override
	public String[] getAllCustomerEmails() {
		return imsCustomersRepo.getAllEmails();
	}

	/**
	 * Same lookup as getCustomer.
	 */
	@Override
	public ImsCustomers getCustomerByUserName(String userName) {
		return imsCustomersRepo.findByUserName(userName);
	}

	@Override
	public Page<CustomerGroupsDTO> getCompanyUsersWithRole(String roleName, String companyName, Pageable pageRequest) {
		return imsCustomersRepo.getCompanyUsersWithRole(roleName, companyName, pageRequest);
	}

	@Override
	public boolean existsByCompanyName(String companyName) {
		return imsCustomerNameMappingRepo.existsByCustomerName(companyName);
	}

	@Override
	public UserProfileDTO getCustomerProfile(String userName) {
		return imsCustomersRepo.getCustomerProfile(userName);
	}

	/**
	 * Builds the updated entity from the profile DTO, then makes sure its company name mapping is
	 * persisted before the customer is saved. The mapping is saved when it is new (null nameId) or
	 * when it exists without a SAP id; a mapping with both is saved only as part of the customer
	 * save.
	 */
	@Override
	public void saveProfileDetails(String userName, String userType, UserProfileDTO profileDTO) {
		ImsCustomers customer = imsDatabaseUtils.getUpdatedImsCustomer(userName, userType, profileDTO);					
		if(customer.getImsCustomerNameMapping().getNameId() == null) {
			ImsCustomerNameMapping savedCustomerName = imsCustomerNameMappingRepo.save(customer.getImsCustomerNameMapping());
			customer.setImsCustomerNameMapping(savedCustomerName);
		}
		else if(customer.getImsCustomerNameMapping().getCustomerSapId() == null) {
			ImsCustomerNameMapping savedCustomerName = imsCustomerNameMappingRepo.save(customer.getImsCustomerNameMapping());
			customer.setImsCustomerNameMapping(savedCustomerName);
		}
		imsCustomersRepo.save(customer);
	}

	@Override
	public ImsCustomers validateCustomer(String userName, String password) {
		return imsCustomersRepo.validateCustInfo(userName,password);
	}

	@Override
	public List<CustomerLoginDTO> getCompanyUsers(String companyName) {
		return imsCustomersRepo.getCompanyUsers(companyName);
	}

	@Override
	public ImsCustomers getCustomerByEmailId(String emailId) {
		return imsCustomersRepo.findByEmailId(emailId);
	}

	@Override
	public Page<CustomerGroupsDTO> getAllUsers(Pageable pageRequest) {
		return imsCustomersRepo.getAllUsers(pageRequest);
	}

	@Override
	public List<CustomerGroupsDTO> getAllUsers() {
		return imsCustomersRepo.getAllUsers();
	}

	@Override
	public Page<CustomerGroupsDTO> getAllApprovedUsers(Pageable pageRequest) {
		return imsCustomersRepo.getAllApprovedUsers(pageRequest);
	}

	@Override
	public Page<GroupIpLicenseDTO> getGroupLicenseDetails(String companyName, Pageable pageRequest) {
		return imsCustomersIpConfigRepository.getGroupLicenses(companyName, pageRequest);
	}

	@Override
	public Page<GroupIpLicenseDTO> getGroupLicenseDetailsByGoupName(String companyName, String groupName, Pageable pageRequest) {
		return imsCustomersIpConfigRepository.getGroupLicensesByGroupName(companyName, groupName, pageRequest);
	}


	@Override
	public List<String> getLicensedGroups(String companyName) {
		return imsCustomersIpConfigRepository.getGroupNamesHavinfLicense(companyName);
	}

	/**
	 * Approves or rejects a batch of customers and returns the user names that were not changed.
	 * The result starts as a copy of every requested name, and each updated customer is removed
	 * from it. Names with no matching row, customers whose status fits neither flow, and approvals
	 * blocked by a missing SAP id all remain.
	 */
	@Override
	public List<String> approveCustomers(String userName, ApproveCustomersDTO approveDTO) {
		
		List<String> failedUsersList =  new ArrayList<String>(approveDTO.getCustomers());
		List<ImsCustomers> customers = imsCustomersRepo.findByUserNameIn(approveDTO.getCustomers());
		ImsUsers imsUser = imsUsersRepo.findByUserName(userName);

		
		  // When no customers are found, the untouched copy is returned, so every requested name
		  // counts as failed.
		  if(customers != null && !customers.isEmpty()) { 
			  Boolean approve = Boolean.valueOf(approveDTO.getStatus());

			  for (ImsCustomers imsCustomer : customers) {
				  
				  // && binds tighter than ||, so in normal approval a REGISTERED customer is
				  // handled either way, but a REJECTED one only when approving. Example: status
				  // REJECTED with approve false skips both branches, and the name stays failed.
				  if((!approveDTO.getIsEmailApproval() && (imsCustomer.getStatus() == UserStatus.REGISTERED || imsCustomer.getStatus() == UserStatus.REJECTED && approve))) {
					  
					 if(approve) {
						 
						 // Approval also needs a SAP id on the company mapping; without one
						 // nothing is saved and the name stays failed. Inside this branch approve
						 // is true, so the status set is always APPROVED.
						 if(imsCustomer.getImsCustomerNameMapping().getCustomerSapId() != null)  {
							 imsCustomer.setIsActive(approve);
							 imsCustomer.setStatus(approve ? UserStatus.APPROVED : UserStatus.REJECTED);
							 imsCustomer.setUpdatedBy(imsUser.getUserId());
							 imsCustomer.setDateUpdated(new Date().getTime());
							 imsCustomer.setReason(approveDTO.getReason());
							
							 imsCustomersRepo.save(imsCustomer);
							 failedUsersList.remove(imsCustomer.getUserName());
						 }
						 
					 } else {
						 
					 // Rejection path: approve is false here, so the customer is deactivated and
					 // marked REJECTED whatever its SAP id.
					 imsCustomer.setIsActive(approve);
					 imsCustomer.setStatus(approve ? UserStatus.APPROVED : UserStatus.REJECTED);
					 imsCustomer.setUpdatedBy(imsUser.getUserId());
					 imsCustomer.setDateUpdated(new Date().getTime());
					 imsCustomer.setReason(approveDTO.getReason());
						
					 imsCustomersRepo.save(imsCustomer);
					 failedUsersList.remove(imsCustomer.getUserName());
					 
					}
				} else if(approveDTO.getIsEmailApproval() && imsCustomer.getStatus() == UserStatus.PENDING_EMAIL ){
					// Email-verification flow for PENDING_EMAIL customers. Approving activates the
					// customer and moves it to REGISTERED, where a later normal approval can pick
					// it up; rejecting deactivates it and marks it REJECTED.
					if(approve) {
						imsCustomer.setIsActive(approve);
						imsCustomer.setStatus(approve ? UserStatus.REGISTERED : UserStatus.REJECTED);
						imsCustomer.setUpdatedBy(imsUser.getUserId());
						imsCustomer.setDateUpdated(new Date().getTime());
						imsCustomer.setReason(approveDTO.getReason());
						
						imsCustomersRepo.save(imsCustomer);
						
						// Once the email step is decided, the "CUST" plus email key is removed;
						// doesKeyExist is checked first so an absent key is just skipped.
						String key = "CUST" + imsCustomer.getEmailId();
						if(tokenService.doesKeyExist(key)) {
							tokenService.deleteKey(key);
						}
						failedUsersList.remove(imsCustomer.getUserName());
					}else {
						imsCustomer.setIsActive(approve);
						imsCustomer.setStatus(approve ? UserStatus.REGISTERED : UserStatus.REJECTED);
						imsCustomer.setUpdatedBy(imsUser.getUserId());
						imsCustomer.setDateUpdated(new Date().getTime());
						imsCustomer.setReason(approveDTO.getReason());
						
						imsCustomersRepo.save(imsCustomer);
						
						String key = "CUST" + imsCustomer.getEmailId();
						if(tokenService.doesKeyExist(key)) {
							tokenService.deleteKey(key);
						}
						failedUsersList.remove(imsCustomer.getUserName());
					}
				}
			  }
		  }
		 return failedUsersList;
	}
	
	/**
	 * Changes the role of each listed customer and returns error messages under the key "ERROR".
	 * Every failure uses that one key, so the map holds at most one message, the last one written.
	 * Projects that were not assigned go back through usersDTO.setNotAssignedProjects, keyed by
	 * user name.
	 */
	@Override
	public Map<String, String> updateUsersRole(String userName, ChangeRoleUsersDTO usersDTO) throws NoSuchAlgorithmException, Exception {
		Map<String, String> failedUsersList =  new HashMap<>();
		HashMap<String,List<String>> notAssignedProjects = new HashMap<>();
		
		// The target role is looked up once by name and must exist, since its name is read for
		// every customer.
		ImsRoles imsRole = imsRolesRepo.findByRoleName(usersDTO.getRoleName());
		for(String customer : usersDTO.getCustomers()) {
			ImsCustomers imsCustomer = imsCustomersRepo.findByUserName(customer);
			// A missing customer and one already holding the target role (compared ignoring case)
			// get the same same-role message.
			if(imsCustomer == null || imsRole.getRoleName().equalsIgnoreCase(imsCustomer.getImsRoles().getRoleName())) {
				failedUsersList.put("ERROR", "Can't change to the same role");
			} else {
				// Only the "Licensed Customer" target sets up remote accounts first; any other
				// role is assigned and saved directly in the else branch.
				if(usersDTO.getRoleName().equalsIgnoreCase("Licensed Customer")) {
					int asperaStatus = imsAsperaUtils.createUserOnAspera(imsCustomer);
					// isDirectoryExists looks at the folder before the last '/', so the customer's folder ends with one
					if(asperaStatus == HttpStatus.CREATED.value() || servuDBUtils.isDirectoryExists(imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH + imsCustomer.getUserName() + "/")) {
						// The stored password is copied into asperaPassword and saved before the
						// support-system step, so it stays even when that step fails and the role
						// is unchanged.
						imsCustomer.setAsperaPassword(imsCustomer.getPassword());
						imsCustomersService.saveCustomer(imsCustomer);
					
						int statusCode = supportService.createNewUser(userName, imsJiraUtils.getJiraUserFromDTO(imsCustomer)).getStatusCodeValue();
						// The role is set only on a 201 from createNewUser; projects are then
						// assigned, and the list assignProjects returns is kept for this customer.
						if(statusCode == HttpStatus.CREATED.value()) {
							imsCustomer.setImsRoles(imsRole);
							imsCustomersRepo.save(imsCustomer);
							notAssignedProjects.put(customer,supportService.assignProjects(usersDTO.getDefaultProjects(), imsCustomer.getUserName(), userName));
						} else if(statusCode == HttpStatus.BAD_REQUEST.value()) {
							failedUsersList.put("ERROR", "Failed to add account in JIRA as user already has an account or you are not authorized to change the role. Please contact Artisan IP Download Portal JIRA administrator team for further process.");
						} else {
							failedUsersList.put("ERROR", "Failed to add account in JIRA/ASPERA ,  Please contact Artisan IP Download Portal JIRA/ASPERA administrator team for further process.");
						}
					}else if(asperaStatus == HttpStatus.UNPROCESSABLE_ENTITY.value()) {
						// A 422 from createUserOnAspera with no existing folder gets its own
						// message; any other status gets the generic one below.
						failedUsersList.put("ERROR", "The system has failed to add an account in ASPERA.The Customer already have an account but does not have ASPERA shares.Please contact Artisan IP Download Portal ASPERA administrator '" + imsGeneralUtils.CSS_ADMINISTRATOR_TEAM + "' for further process. ");
					}else {
						failedUsersList.put("ERROR", "Failed to add account in Aspera , Notification send to Artisan IP Download Portal administrator team for further process .");
					}
				} else {
					imsCustomer.setImsRoles(imsRole);
					imsCustomersRepo.save(imsCustomer);
				}
			}
		}
		usersDTO.setNotAssignedProjects(notAssignedProjects);
		// The FTP server is disconnected once, after all customers, and only when the loop ends
		// without throwing.
		servuDBUtils.disconnectFtpServer();
		return failedUsersList;
	}
	
	/**
	 * Sets up remote accounts for a migrated customer; createUserOnAspera is always called first.
	 * Unlike updateUsersRole, it needs both a 201 and an existing FTP folder, and a 201 without
	 * the folder falls through to the generic failure message. Projects that were not assigned are
	 * not reported.
	 */
	@Override
	public Map<String, String> updateJiraUsersMigration(String userName, String Status, List<String> projects) throws NoSuchAlgorithmException, Exception {
		Map<String, String> failedUsersList =  new HashMap<>();
		ImsCustomers imsCustomer = imsCustomersRepo.findByUserName(userName);
		int asperaStatus = imsAsperaUtils.createUserOnAspera(imsCustomer);
		if(servuDBUtils.isDirectoryExists(imsGeneralUtils.FTP_SERVER_CUSTOMERS_DB_PATH + imsCustomer.getUserName() + "/") && asperaStatus == HttpStatus.CREATED.value()) {
			// Status is compared case-sensitively; only "WEBSITE" also creates the support-system
			// user and assigns the given projects. Any other value returns an empty map once both
			// remote checks pass.
			if(Status.equals("WEBSITE")) {
				int statusCode = supportService.createNewUser(userName, imsJiraUtils.getJiraUserFromDTO(imsCustomer)).getStatusCodeValue();
				if(statusCode == HttpStatus.CREATED.value()) {
				supportService.assignProjects(projects, imsCustomer.getUserName(), userName);
				} else {
					failedUsersList.put("ERROR", "Failed to add account in Support System, Notification send to Artisan IP Download Portal administrator team for further process.\n");
				}
			}
		}else if(asperaStatus == HttpStatus.UNPROCESSABLE_ENTITY.value()){
			failedUsersList.put("ERROR", "Failed to add account in ASPERA , as user already has an account but does not have aspera shares. Please contact Artisan IP Download Portal ASPERA administrator team for further process." );
		}else {
			failedUsersList.put("ERROR", "Failed to add account in Aspera , Notification send to Artisan IP Download Portal administrator team for further process .");
		}
		return failedUsersList;
	}
	
	@Override
	public List<String> getCustomerGroupNames(Integer customerId) {
		return imsCustomerGroupMappingRepo.getMyGroupNames(customerId);
	}

	@Override
	public boolean existsByCustomerName(String customerName) {
		return imsCustomerNameMappingRepo.existsByCustomerName(customerName);
	}

	@Override
	public ImsCustomerNameMapping findByCustomerName(String customerName) {
		return imsCustomerNameMappingRepo.findByCustomerName(customerName);
	}

	@Override
	public List<String> getAllApprovedUserNamesList() {
		return imsCustomersRepo.getAllApprovedUserNamesList();
	}

	@Override
	public ImsCustomers verifyCustomerRegistration(String userName, String email) {
		return imsCustomersRepo.getByUserNameEmailId(userName, email);
	}

	@Override
	public List<String> getActiveCompanyUsers(String companyName) {
		return imsCustomersRepo.getActiveCompanyUsers(companyName);
	}

	@Override
	public List<String> getDomainList() {
		return imsDomaindRepo.getAllDomainList();
	}

	/**
	 * Uses the no-argument repository query, unlike the paged and filtered overloads above.
	 */
	@Override
	public List<NotificationListDTO> getPendingUserslist() {
		return imsCustomersRepo.getCustomersWithStatus();
	}

	@Override
	public ImsCustomers getCustomerByCustomerName(String companyName) {
		return imsCustomersRepo.getCustomerCompanyUsers(companyName);
	}

	@Override
	public List<String> getAllLicenseCompanies() {
		return imsCustomersRepo.getAllLicensedCompanies();
	}

	@Override
	public String[] getCustomerEmailsByCompany(String companyName) {
		return imsCustomersRepo.getCustomerEmailsByCompany(companyName);
	}

	/**
	 * Passes the current time in epoch milliseconds as the reference instant for the repository's
	 * NDA query.
	 */
	@Override
	public List<String> getNdaCompanies() {
		return imsCustomersRepo.getActiveNdaCompanies(System.currentTimeMillis());
	}

	@Override
	public List<String> getLicensedCustomersList(String companyName) {
		return imsCustomersRepo.getAllLicensedCustomers(companyName);
	}

	@Override
	public List<CustomerLoginDTO> getLicensedCustomerDetails(String companyName) {
		return imsCustomersRepo.getLicensedCustomerDetails(companyName);
	}

	/**
	 * Returns null, not an empty string, when no name mapping exists for the company; otherwise
	 * the repository's email string is returned unchanged.
	 */
	@Override
	public String getReleaseNotificationMails(String company) {
		if(imsCustomerNameMappingRepo.findByCustomerName(company) != null) {
			return imsCustomerReleaseNotificationsRepo.getEmailIds(company);
		}
		return null;
	}

	/**
	 * Chooses the repository overload by whether a user name or email filter is present, and
	 * absent Optionals become null arguments. In the first branch userNameOrEmail is always
	 * present, so its ternary always takes get().
	 */
	@Override
	public Page<CustomerLoginDTO> getCustomersWithStatusWithFilter(Optional<String> company, Optional<String> userNameOrEmail,
			Optional<String> country, UserStatus status, Pageable pageRequest) {
		Page<CustomerLoginDTO> registeredUsers;
		if(userNameOrEmail.isPresent()) {
			registeredUsers =  imsCustomersRepo.getCustomersWithFilter(
					company.isPresent() ? company.get() : null, 
					userNameOrEmail.isPresent() ? userNameOrEmail.get() : null, 
					country.isPresent() ? country.get() : null, 
					status, 
					pageRequest);
		} else {
			registeredUsers =  imsCustomersRepo.getCustomersWithFilter(
					company.isPresent() ? company.get() : null, 
					country.isPresent() ? country.get() : null, 
					status, pageRequest);
		}
		return registeredUsers;
	}

	@Override
	public List<CustomerRegistrationDTO> getMigratedCustomersList() {
		return imsMigCustomersRepo.getMigCustEmailList();
	}

	@Override
	public ImsMigratedCustomers getMigratedCustomers(String userName) {
		return imsMigCustomersRepo.findByUserName(userName);
	}

	@Override
	public ImsCustomers findByCustomerId(Integer customerId) {
		return imsCustomersRepo.findByCustomerId(customerId);
	}

	/**
	 * The migrated customer must exist; if getMigratedCustomers returns null, the first setter
	 * throws NullPointerException.
	 */
	@Override
	public void updateMigratedCustomer(String userName, Boolean sentMail, Boolean isMigrated) {
		ImsMigratedCustomers customer = getMigratedCustomers(userName);
		customer.setSentMail(sentMail);
		customer.setIsMigrated(isMigrated);
		imsMigCustomersRepo.save(customer);
	}

	/**
	 * Fills each DTO's jiraProjects in place with one support-service lookup per customer; a
	 * customer with no projects or a failed lookup gets null.
	 */
	@Override
	public void updateJiraCustomerProjects(List<CustomerGroupsDTO> customresList) {
		for(CustomerGroupsDTO customer : customresList) {
			String projectsList = getCustomerJiraProjects(customer.getUserName());
			customer.setJiraProjects(projectsList);
		}
	}

	/**
	 * Fetches the user's projects from the support service using the stored password after
	 * AESCryptService.decrypt, then joins their names with commas. Each name gets a leading comma
	 * and the first character is cut at the end, so projects A and B give ",A,B" and then "A,B".
	 * An empty result, or any exception (printed and swallowed), gives null.
	 */
	@Override
	public String getCustomerJiraProjects(String userName) {
		List<IssueProjectDetailsDTO> projectsList = null;
		String projects = "";
		try {
			projectsList = supportService.getMyProjectsForBD(userName,AESCryptService.decrypt(getCustomer(userName).getPassword()));
			if(projectsList != null) {
				for (IssueProjectDetailsDTO project : projectsList) {
					projects += "," + project.getName();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return projects.length() > 0 ? projects.substring(1) : null;
	}

	/**
	 * Generates an OTP and stores it as the confirm code, with an expiry of OTP_EXPIRY_HOURS added
	 * to the current epoch milliseconds, then saves. Integer.parseInt drops leading zeros, so
	 * "012345" is stored as 12345 while the string is returned unchanged. A non-numeric OTP throws
	 * NumberFormatException.
	 */
	@Override
	public String updateCustomerOtp(ImsCustomers imsCustomers) {
		String otp = captchaService.getOpt();
		imsCustomers.setConfirmCode(Integer.parseInt(otp));
		imsCustomers.setExpDate(System.currentTimeMillis() + ImsModelConstants.OTP_EXPIRY_HOURS);
		imsCustomersService.saveCustomer(imsCustomers);
		return otp;
	}

	/**
	 * Same as updateCustomerOtp but uses OTP_EXPIRY_FIVE_MINUTES; here the expiry is set before
	 * the code.
	 */
	@Override
	public String updateCustomerLoginOtp(ImsCustomers imsCustomers) {
		String otp = captchaService.getOpt();
		imsCustomers.setExpDate(System.currentTimeMillis() + ImsModelConstants.OTP_EXPIRY_FIVE_MINUTES);
		imsCustomers.setConfirmCode(Integer.parseInt(otp));
		imsCustomersService.saveCustomer(imsCustomers);
		return otp;
	}

	@Override
	public ImsRegions findByRegionName(String regionName) {
		return imsRegionRepository.findByRegionName(regionName);
	}

	@Override
	public List<ImsRegions> getRegionsList() {
		return imsRegionRepository.getRegionsList();
	}

	/**
	 * Updates the support expiry date of an existing IP license config. A null config returns
	 * false and writes nothing. Otherwise the activity entry is saved before the config, the
	 * acting user is stored as an entity rather than an id, and the DTO's support expiry date must
	 * be non-null.
	 */
	@Override
	public boolean updateLicense(String userName, GroupIpLicenseDTO ipLicenseDto, ImsCustomersIpConfig customerIpConfig) {

		if(customerIpConfig != null) {
			ImsUsers imsUser = imsUsersRepo.findByUserName(userName);
			customerIpConfig.setSupportExpDate(ipLicenseDto.getSupportExpDate().getTime());
			customerIpConfig.setDateUpdated(new Date().getTime());
			customerIpConfig.setUpdatedBy(imsUser);
			activityService.saveActivity(iMSDatabaseUtils.insertLicensesActivities(userName, customerIpConfig, ipLicenseDto.getElaUpdateReason()));
			imsCustomersIpConfigRepository.save(customerIpConfig);
			return true;
		}
		return false;
	}

	@Override
	public Set<CountryDTO> getCountriesList() {
		return imsCountriesRepository.getCountriesList();
	}

	@Override
	public Set<String> getStatesList(Integer countryId) {
		return imsStatesRepository.getStatesListByCountry(countryId);
	}

	@Override
	public ImsStates findByStateId(Integer stateId) {
		return imsStatesRepository.findByStateId(stateId);
	}

	@Override
	public List<String> getPartnersCompanies(Boolean isGfqa) {
		return partnerReleasesRepository.getPartnersCompanies(isGfqa);
	}

	@Override
	public List<CustomerGroupsDTO> getUsersByPartnerCompany(String companyName) {
		return imsCustomersRepo.getUsersByPartnerCompany(companyName);
	}

	@Override
	public ImsStates findByStateName(String stateName, String country) {
		return imsStatesRepository.findByStateName(stateName, country);
	}

	@Override
	public String[] getEmailsByCustomerIds(List<Integer> customerIds) {
		return imsCustomersRepo.getEmailsByCustomerIds(customerIds);
	}

	/**
	 * Runs one active-users query per company; a company listed twice is queried twice and keeps a
	 * single map entry.
	 */
	@Override
	public Map<String, List<String>> getCustomersOfCompanies(List<String> companies) {
		Map<String, List<String>> result = new HashMap<>();
		for(String company:companies) {
			result.put(company, imsCustomersRepo.getActiveCompanyUsers(company));
		}
		return result;
	}

	@Override
	public List<CustomerGroupsDTO> getCustomerDetails(List<String> customerNames){
		return imsCustomersRepo.getCustomerDetails(customerNames);
	}

	@Override
	public List<CustomerLoginDTO> getActiveCustomerEmails(String company) {
		return imsCustomersRepo.getActiveCustomerEmails(company);
	}

	/**
	 * Reads through customerNamesRepo, the second field of the name-mapping repository type.
	 */
	@Override
	public Page<CustomersDTO> getAllCustomerDetails(String company, String country, String assignedTo, String assignedCe,
			Pageable pageRequest){
		return customerNamesRepo.getAllCompanyDetails(company, country, assignedTo, assignedCe, pageRequest);
	}
	
	@Override
	public boolean checkMemorySelector(String userName) {
		return imsCustomersRepo.getMemFlag(userName);
	}
	
	@Override
	public List<String> getSubscribedCustomers(List<String> roles, List<String> countries){
		return imsCustomersRepo.getSubscribedCustomers(roles, countries);
	}

	@Override
	public Page<CustomerLoginDTO> getUnsubscribersList(String company, String userNameOrEmail, String country,
			Pageable pageRequest) {

		return imsCustomersRepo.getUnsubscribersList(company, userNameOrEmail, country, pageRequest);
	}

	@Override
	public Page<CustomerGroupsDTO> getAllMemCustomerDetails(String company, String country, Pageable pageRequest) {
		return imsCustomersRepo.getAllMemCompanyDetails(company, country, pageRequest);
	}

}
