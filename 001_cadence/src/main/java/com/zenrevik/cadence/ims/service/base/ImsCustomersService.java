package com.zenrevik.cadence.ims.service.base;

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
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsCustomersIpConfig;
import com.zenrevik.cadence.ims.model.ImsMigratedCustomers;
import com.zenrevik.cadence.ims.model.ImsRegions;
import com.zenrevik.cadence.ims.model.ImsStates;

import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Contract for customer accounts, company name mappings, licences, regions, states and
 * migrated-customer data.
 */
public interface ImsCustomersService {

	/**
	 * Takes the customer, its company name mapping and its address in one call and returns an
	 * ImsCustomers.
	 */
	public ImsCustomers insertCustomer(ImsCustomers imsCustomers, ImsCustomerNameMapping imsCustomerNameMapping ,ImsAddress imsAddress);

	public Iterable<ImsCustomers> listCustomers();

	public ImsCustomers getCustomer(String username);

	public ImsCustomers validateCustomer(String userName, String password);

	public List<String> getAllCompanies();

	public ImsCustomerNameMapping insertCompany(ImsCustomerNameMapping imsCustomerNameMapping);

	public List<String> getNdaCompanies();

	public List<String> getAllLicenseCompanies();

	public Page<CustomerGroupsDTO> getGroupUsers(String isActive, String role, String companyName, Pageable pageable);

	public void changeUserStatus(String status, boolean updatedStatus);

	public void saveCustomer(ImsCustomers cust);

	public ImsCustomers getCustomerByUserName(String userName);

	public boolean existsByUserName(String userName);
	
	public boolean existsByEmailId(String userName);

	public Page<CustomerLoginDTO> getCustomersWithStatus(UserStatus pendingInfo, Pageable pageable);

	/**
	 * The three String parameters share a type, so the compiler will not catch two company
	 * arguments swapped in order.
	 */
	public List<CustomerGroupsDTO> getCustomersWithStatus(String companyName, String companyName2, String companyName3,
			UserStatus approvedlist);

	/**
	 * Returns an array rather than a List, so the result has a fixed length.
	 */
	public String[] getAllCustomerEmails();

	public List<String> getAllCustomerNames(boolean active);

	/**
	 * Sort field and order arrive as Strings alongside the Pageable, with search and filter also
	 * as plain Strings.
	 */
	public Page<String> getAllCustomerNamesWithPagination(Pageable pageable, String search, String sortby, String sortorder, String filter);

	public List<String> contractCompanies();

	public Page<CustomerGroupsDTO> getCompanyUsersWithRole(String companyName, String role,Pageable pageable);

	public boolean existsByCompanyName(String companyName);

	public UserProfileDTO getCustomerProfile(String userName);

	public void saveProfileDetails(String companyName, String userId, UserProfileDTO userProfileDTO);

	public List<CustomerLoginDTO> getCompanyUsers(String userName);

	public ImsCustomers getCustomerByEmailId(String userEmail);

	public Page<CustomerGroupsDTO> getAllUsers(Pageable pageable);
	
	public List<CustomerGroupsDTO> getAllUsers();

	public Page<CustomerGroupsDTO> getAllApprovedUsers(Pageable pageable);

	public Page<GroupIpLicenseDTO> getGroupLicenseDetails(String userName,Pageable pageable);

	public Page<GroupIpLicenseDTO> getGroupLicenseDetailsByGoupName(String groupName,String userName, Pageable pageable);
	
	public List<String> getLicensedGroups(String userName);
	
	public List<String> approveCustomers(String groupName, ApproveCustomersDTO approveCustomers);
	
	/**
	 * Declares the general checked Exception, which already covers NoSuchAlgorithmException.
	 * Callers must catch or rethrow Exception.
	 */
	public Map<String,String> updateUsersRole(String groupName, ChangeRoleUsersDTO changeRoleUsers)throws NoSuchAlgorithmException,Exception;

	public List<String> getCustomerGroupNames(Integer customerId);

	public boolean existsByCustomerName(String companyName);

	public ImsCustomerNameMapping findByCustomerName(String licenseGroup);

	public ImsCustomers findByCustomerId(Integer customerId);

	public List<String> getAllApprovedUserNamesList();

	/**
	 * No public modifier, but interface methods are public anyway, so this is visible like the
	 * rest.
	 */
	ImsCustomers verifyCustomerRegistration(String username, String otp);

	public List<String> getActiveCompanyUsers(String companyName);

	public List<String> getLicensedCustomersList(String userName);
	
	List<CustomerLoginDTO> getLicensedCustomerDetails(String groupName);

	public List<String> getActiveCompanies();

	public List<String> getDomainList();

	public List<NotificationListDTO> getPendingUserslist();

	public ImsCustomers getCustomerByCustomerName(String licenseGroup);

	public String getReleaseNotificationMails(String companyName);

	/**
	 * Filter, search and company are Optionals, so absence should be passed as Optional.empty()
	 * rather than null.
	 */
	public Page<CustomerLoginDTO> getCustomersWithStatusWithFilter(Optional<String> filter,Optional<String> search,
			Optional<String> companyName, UserStatus valueOf, Pageable pageable);

	public List<CustomerRegistrationDTO> getMigratedCustomersList();

	public ImsMigratedCustomers getMigratedCustomers(String migratedcustomer);

	public void updateMigratedCustomer(String userName,Boolean isMigrated,Boolean updatedStatus);

	/**
	 * Like updateUsersRole, declares the general Exception, so every caller must handle it.
	 */
	public Map<String,String> updateJiraUsersMigration(String userName, String jiraUserKey,List<String> projects)throws NoSuchAlgorithmException,Exception;

	public void updateJiraCustomerProjects(List<CustomerGroupsDTO> imsCustomerList);

	public String getCustomerJiraProjects(String jiraUserKey);

	public String updateCustomerOtp(ImsCustomers customer);

	public String updateCustomerLoginOtp(ImsCustomers customer);

	public ImsRegions findByRegionName(String region);

	public List<ImsRegions> getRegionsList();

	/**
	 * Takes both the DTO and an existing ImsCustomersIpConfig, and reports the outcome as a
	 * boolean.
	 */
	public boolean updateLicense(String groupName, GroupIpLicenseDTO groupIpLicenseDTO, ImsCustomersIpConfig config);

	/**
	 * Results are Sets, so duplicates collapse, and any ordering depends on the Set implementation
	 * returned.
	 */
	public Set<CountryDTO> getCountriesList();

	public Set<String> getStatesList(Integer countryId);

	public ImsStates findByStateId(Integer stateId);

	public ImsStates findByStateName(String state, String country);

	List<String> getPartnersCompanies(Boolean isActive);

	public List<CustomerGroupsDTO> getUsersByPartnerCompany(String companyName);

	/**
	 * Maps a list of Integer customer ids to an array of emails.
	 */
	public String[] getEmailsByCustomerIds(List<Integer> customerIds);
	
	public String[] getCustomerEmailsByCompany(String companyName);
	
	List<CustomerLoginDTO> getCompaniesList(List<Integer> customersList);
	
	/**
	 * Returns, for the given list of company names, a map from String to a list of Strings.
	 */
	Map<String,List<String>> getCustomersOfCompanies(List<String> companiesList);
	
	List<CustomerGroupsDTO> getCustomerDetails(List<String> customerList);
	
	public List<CustomerLoginDTO> getActiveCustomerEmails(String companyName);

	public Page<CustomersDTO> getAllCustomerDetails(String companyName, String customerName, String customerType, String search, Pageable pageable);

	public boolean checkMemorySelector(String memorySelector);
	
	public List<String> getSubscribedCustomers(List<String> companyList, List<String> customerList);

	public Page<CustomerLoginDTO> getUnsubscribersList(String companyName, String pendingInfo, String search, Pageable pageable);

	public Page<CustomerGroupsDTO> getAllMemCustomerDetails(String memSelector, String type, Pageable pageable);
}
