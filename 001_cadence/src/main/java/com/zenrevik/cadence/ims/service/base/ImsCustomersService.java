/*
 * Declares the service contract for customer accounts, company name mappings, regions, countries
 * and states, licensing and the user lists built from them. Operations fall into saves and updates
 * of ImsCustomers and related entities, existence checks by user name, email, company or customer
 * name, and filtered lookups that return DTO lists or Spring Data pages. Several operations take
 * the acting user's name as the first argument alongside a DTO describing the change. Emails come
 * back as String arrays in some calls and as DTO lists in others.
 */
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

public interface ImsCustomersService {

	/**
	 * Takes the customer, its company name mapping and its address together, so all three are
	 * handed to the service in one call.
	 */
	public ImsCustomers insertCustomer(ImsCustomers imsCustomers, ImsCustomerNameMapping customerName ,ImsAddress imsAddress);

	public Iterable<ImsCustomers> listCustomers();

	public ImsCustomers getCustomer(String userName);

	/**
	 * Looks up a customer from a user name and password pair; no checked exception is declared, so
	 * callers get only the returned entity or an unchecked exception.
	 */
	public ImsCustomers validateCustomer(String userName, String password);

	public List<String> getAllCompanies();

	public ImsCustomerNameMapping insertCompany(ImsCustomerNameMapping companyDetails);

	public List<String> getNdaCompanies();

	public List<String> getAllLicenseCompanies();

	public Page<CustomerGroupsDTO> getGroupUsers(String groupName, String roleName, String companyName, Pageable pageRequest);

	/**
	 * isActive is a primitive boolean, so every call sets an explicit state.
	 */
	public void changeUserStatus(String userName, boolean isActive);

	public void saveCustomer(ImsCustomers imsCustomer);

	public ImsCustomers getCustomerByUserName(String userName);

	public boolean existsByUserName(String userName);
	
	public boolean existsByEmailId(String emailId);

	/**
	 * Paged overload returning CustomerLoginDTO; the overload below filters by company, user name
	 * or email, and country, and returns an unpaged list of CustomerGroupsDTO.
	 */
	public Page<CustomerLoginDTO> getCustomersWithStatus(UserStatus status, Pageable pageRequest);

	public List<CustomerGroupsDTO> getCustomersWithStatus(String company, String userNameOrEmail, String country,
			UserStatus status);

	/**
	 * Returns an array rather than a List, as do getEmailsByCustomerIds and
	 * getCustomerEmailsByCompany.
	 */
	public String[] getAllCustomerEmails();

	/**
	 * The isUniqueCustomers flag selects between the two forms of the name list.
	 */
	public List<String> getAllCustomerNames(boolean isUniqueCustomers);

	/**
	 * licenseType and status are plain strings here, not the UserStatus enum used elsewhere in
	 * this contract.
	 */
	public Page<String> getAllCustomerNamesWithPagination(Pageable pageable, String companyName, String licenseType, String status, String country);

	public List<String> contractCompanies();

	public Page<CustomerGroupsDTO> getCompanyUsersWithRole(String roleName, String companyName,Pageable pageRequest);

	public boolean existsByCompanyName(String companyName);

	public UserProfileDTO getCustomerProfile(String userName);

	public void saveProfileDetails(String userName, String userType, UserProfileDTO profileDTO);

	public List<CustomerLoginDTO> getCompanyUsers(String companyName);

	public ImsCustomers getCustomerByEmailId(String emailId);

	public Page<CustomerGroupsDTO> getAllUsers(Pageable pageRequest);
	
	public List<CustomerGroupsDTO> getAllUsers();

	public Page<CustomerGroupsDTO> getAllApprovedUsers(Pageable pageRequest);

	public Page<GroupIpLicenseDTO> getGroupLicenseDetails(String companyName,Pageable pageRequest);

	public Page<GroupIpLicenseDTO> getGroupLicenseDetailsByGoupName(String companyName,String groupName, Pageable pageRequest);
	
	public List<String> getLicensedGroups(String companyName);
	
	/**
	 * The acting user's name comes first and the approval details come from the DTO; the result is
	 * a list of strings.
	 */
	public List<String> approveCustomers(String userName, ApproveCustomersDTO approveDTO);
	
	/**
	 * Declares both NoSuchAlgorithmException and the broad Exception, so every caller must catch
	 * or rethrow Exception.
	 */
	public Map<String,String> updateUsersRole(String userName, ChangeRoleUsersDTO usersDTO)throws NoSuchAlgorithmException,Exception;

	public List<String> getCustomerGroupNames(Integer customerId);

	public boolean existsByCustomerName(String customerName);

	public ImsCustomerNameMapping findByCustomerName(String customerName);

	public ImsCustomers findByCustomerId(Integer customerId);

	public List<String> getAllApprovedUserNamesList();

	/**
	 * Package-private by default modifier rules do not apply to interface methods, so this and the
	 * other methods declared without public are still public.
	 */
	ImsCustomers verifyCustomerRegistration(String userName, String email);

	public List<String> getActiveCompanyUsers(String companyName);

	public List<String> getLicensedCustomersList(String companyName);
	
	List<CustomerLoginDTO> getLicensedCustomerDetails(String companyName);

	public List<String> getActiveCompanies();

	public List<String> getDomainList();

	public List<NotificationListDTO> getPendingUserslist();

	public ImsCustomers getCustomerByCustomerName(String companyName);

	public String getReleaseNotificationMails(String company);

	/**
	 * Filters are wrapped in Optional, so callers pass Optional.empty() instead of null for an
	 * unused filter; the status and page arguments are not optional.
	 */
	public Page<CustomerLoginDTO> getCustomersWithStatusWithFilter(Optional<String> company,Optional<String> userNameOrEmail,
			Optional<String> country, UserStatus status, Pageable pageRequest);

	public List<CustomerRegistrationDTO> getMigratedCustomersList();

	public ImsMigratedCustomers getMigratedCustomers(String userName);

	public void updateMigratedCustomer(String userName,Boolean sentMail,Boolean isMigrated);

	/**
	 * Like updateUsersRole, it declares Exception, and it takes the status as a string with a list
	 * of project names.
	 */
	public Map<String,String> updateJiraUsersMigration(String userName, String Status,List<String> projects)throws NoSuchAlgorithmException,Exception;

	public void updateJiraCustomerProjects(List<CustomerGroupsDTO> customresList);

	public String getCustomerJiraProjects(String userName);

	/**
	 * Both OTP methods take the customer entity and return a String.
	 */
	public String updateCustomerOtp(ImsCustomers imsCustomers);

	public String updateCustomerLoginOtp(ImsCustomers imsCustomers);

	public ImsRegions findByRegionName(String regionName);

	public List<ImsRegions> getRegionsList();

	/**
	 * Takes both the license DTO and the existing ImsCustomersIpConfig entity, and reports the
	 * outcome as a boolean.
	 */
	public boolean updateLicense(String userName, GroupIpLicenseDTO ipLicenseDto, ImsCustomersIpConfig customerIpConfig);

	public Set<CountryDTO> getCountriesList();

	/**
	 * countryId is an Integer, while findByStateName below identifies the country by a name
	 * string.
	 */
	public Set<String> getStatesList(Integer countryId);

	public ImsStates findByStateId(Integer stateId);

	public ImsStates findByStateName(String stateName, String country);

	List<String> getPartnersCompanies(Boolean isGfqa);

	public List<CustomerGroupsDTO> getUsersByPartnerCompany(String companyName);

	public String[] getEmailsByCustomerIds(List<Integer> customerIds);
	
	public String[] getCustomerEmailsByCompany(String companyName);
	
	List<CustomerLoginDTO> getCompaniesList(List<Integer> companyIds);
	
	/**
	 * Takes a list of company names and returns a map from strings to lists of strings.
	 */
	Map<String,List<String>> getCustomersOfCompanies(List<String> companies);
	
	List<CustomerGroupsDTO> getCustomerDetails(List<String> customerNames);
	
	public List<CustomerLoginDTO> getActiveCustomerEmails(String company);

	public Page<CustomersDTO> getAllCustomerDetails(String company, String country, String assignedTo, String assignedCe, Pageable pageRequest);

	/**
	 * Returns a primitive boolean for a single user name.
	 */
	public boolean checkMemorySelector(String userName);
	
	/**
	 * Takes two lists, roles and countries, and returns matching strings.
	 */
	public List<String> getSubscribedCustomers(List<String> roles, List<String> countries);

	public Page<CustomerLoginDTO> getUnsubscribersList(String company, String userNameOrEmail, String country, Pageable pageRequest);

	public Page<CustomerGroupsDTO> getAllMemCustomerDetails(String company, String country, Pageable pageRequest);
}
