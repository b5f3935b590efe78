/*
 * Stores and reads ImsCustomers rows, keyed by an Integer id, through Spring Data: some methods
 * are derived from their names and the rest run JPQL. Most queries build CustomerLoginDTO,
 * CustomerGroupsDTO, UserProfileDTO or NotificationListDTO objects with constructor expressions,
 * so each select list must match one DTO constructor in count, order and type. Many filters follow
 * two patterns. An optional parameter written as ':p is null or ...' drops its condition when
 * null, and active accounts are those with isActive = 1, often together with status 'APPROVED'.
 * Stored timestamps are divided by 1000 before FROM_UNIXTIME, and the only bulk write,
 * changeUserStatus, clears the persistence context afterwards.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.CustomerGroupsDTO;
import com.zenrevik.cadence.ims.dto.CustomerLoginDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.UserProfileDTO;
import com.zenrevik.cadence.ims.enums.UserStatus;
import com.zenrevik.cadence.ims.model.ImsCustomers;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

/**
 * Extending PagingAndSortingRepository gives callers the inherited paging and sorting finders next
 * to the custom methods; the Integer type argument has to match the id type of ImsCustomers.
 */
public interface ImsCustomersRepository extends PagingAndSortingRepository<ImsCustomers, Integer> {
	/**
	 * A derived query on the userName property that yields a single entity; Spring Data returns
	 * null when no row matches and throws if more than one row does.
	 */
	ImsCustomers findByUserName(String userName);

	/**
	 * Builds the login view for a username and password pair, read from the customer, its role,
	 * its company mapping and its address chain. The inner join on imsRoles drops customers with
	 * no role, and the result is null when nothing matches. dateUpdated is divided by 1000 before
	 * FROM_UNIXTIME, so a stored 1700000000000 is passed on as 1700000000 seconds.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName, customer.emailId, customer.FName, customer.LName, roles.roleId,roles.roleName, customer.imsCustomerNameMapping.customerName,customer.isActive,customer.status,FROM_UNIXTIME(customer.dateUpdated/1000),roles.roleDashboard,roles.featureList, customer.imsCustomerNameMapping.customerName,customer.jobTitle,customer.phone,customer.imsAddress.address1,customer.imsAddress.address2, customer.imsAddress.city, customer.imsAddress.state.stateName, customer.imsAddress.state.country.countryName,customer.imsAddress.pin,customer.purposeOfReg, customer.catalogView, customer.isMemoryFlag, customer.imsCustomerNameMapping.customerSapId)  from ImsCustomers customer join customer.imsRoles roles "
			+ "where customer.userName=:userName and customer.password=:password ")
	CustomerLoginDTO findByUserNameAndPassword(@Param("userName") String userName, @Param("password") String password);

	/**
	 * Runs the same projection and argument order as findByUserNameAndPassword but matches on
	 * userName alone. Any change to the CustomerLoginDTO constructor used here must be made in
	 * both queries.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName, customer.emailId, customer.FName, customer.LName, roles.roleId,roles.roleName, customer.imsCustomerNameMapping.customerName, customer.isActive, customer.status, FROM_UNIXTIME(customer.dateUpdated/1000), roles.roleDashboard, roles.featureList,"
			+ " customer.imsCustomerNameMapping.customerName, customer.jobTitle, customer.phone, customer.imsAddress.address1, customer.imsAddress.address2, customer.imsAddress.city,"
			+ " customer.imsAddress.state.stateName, customer.imsAddress.state.country.countryName, customer.imsAddress.pin, customer.purposeOfReg, customer.catalogView, customer.isMemoryFlag, customer.imsCustomerNameMapping.customerSapId) from ImsCustomers customer"
			+ " join customer.imsRoles roles  where customer.userName=:userName")
	CustomerLoginDTO getCustomerInfo(@Param("userName") String userName);
	
	/**
	 * Loads every customer entity with no filter and no paging, so the result size grows with the
	 * whole table.
	 */
	@Query("SELECT imsCustomers FROM ImsCustomers imsCustomers")
	List<ImsCustomers> getCustomersList();
	
	/**
	 * Reads only the isMemoryFlag column for one username instead of loading the full entity.
	 */
	@Query(value = "SELECT imsCustomers.isMemoryFlag FROM ImsCustomers imsCustomers where imsCustomers.userName= :userName")
	boolean getMemFlag(@Param("userName") String userName);
	
	/**
	 * Starts from the group mapping entity and selects its linked customers for one group name, so
	 * a customer mapped twice to the same group comes back twice.
	 */
	@Query(value = "select groupMapping.imsCustomers from  ImsCustomerGroupMapping groupMapping where (groupMapping.imsCustomerGroups.groupName = :groupName)")
	List<ImsCustomers> getGroupUsersList(@Param("groupName") String groupName);
	
	/**
	 * Lists the distinct company names across all customers, sorted ascending, with no status or
	 * activity filter.
	 */
	@Query("SELECT DISTINCT imsCustomers.imsCustomerNameMapping.customerName FROM ImsCustomers imsCustomers order by imsCustomers.imsCustomerNameMapping.customerName asc")
	List<String> getAllCompanies();
	
	/**
	 * Works like getAllCompanies, but only customers whose status is 'APPROVED' contribute a
	 * company name; isActive is not checked here.
	 */
	@Query("SELECT DISTINCT customer.imsCustomerNameMapping.customerName FROM ImsCustomers customer where customer.status='APPROVED'  order by customer.imsCustomerNameMapping.customerName asc")
	List<String> getActiveCompanies();

	/**
	 * DISTINCT collapses repeated addresses, so two customers sharing one email give a single
	 * array entry.
	 */
	@Query("SELECT DISTINCT imsCustomers.emailId FROM ImsCustomers imsCustomers")
	String[] getAllEmails();

	/**
	 * clearAutomatically detaches all managed entities once the bulk update runs. Without it, an
	 * ImsCustomers loaded earlier in the same context would still show the old isActive value.
	 * Spring Data modifying queries also need an active transaction.
	 */
	@Modifying(clearAutomatically = true)
	@Query("UPDATE ImsCustomers customer SET customer.isActive = :isActive WHERE customer.userName = :userName")
	void changeUserStatus(@Param("userName") String userName, @Param("isActive") boolean isActive);

	/**
	 * A derived existence check that runs as a query on userName without loading the entity.
	 */
	boolean existsByUserName(String userName);
	
	/**
	 * A derived existence check on emailId, paired with existsByUserName for duplicate checks.
	 */
	boolean existsByEmailId(String emailId);
	
	/**
	 * A derived lookup by primary key property that returns null rather than an Optional when the
	 * id is absent.
	 */
	ImsCustomers findByCustomerId(Integer customerId);

	/**
	 * Pages active customers (isActive = 1) with a given status, newest first by descending
	 * customerId. This overload uses the shorter CustomerLoginDTO constructor, starting from
	 * dateCreated, and it has no address lines. Spring Data builds the count query for the Page
	 * totals from this JPQL.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName,  customer.emailId, customer.FName, customer.LName, roles.roleId, roles.roleName, customer.imsCustomerNameMapping.customerName, FROM_UNIXTIME(customer.dateCreated/1000),customer.reason,customer.updatedBy,"
			+ "customer.imsAddress.state.country.countryName,customer.purposeOfReg, customer.isActive, customer.catalogView, customer.isMemoryFlag, customer.imsCustomerNameMapping.customerSapId) from ImsCustomers customer join customer.imsRoles roles where customer.status=:status  and customer.isActive =1  order by customer.customerId desc")
	Page<CustomerLoginDTO> getCustomersWithStatus(@Param("status") UserStatus status, Pageable pageable);

	/**
	 * Returns an unpaged filtered list. company and country drop out when null, while
	 * userNameOrEmail, when given, matches as a substring of either the username or the email. For
	 * example, "ann" matches a username containing "joanna". The two correlated subqueries take
	 * the latest FROM_UNIXTIME of history rows with activity id 8 and a fixed activityInfo text,
	 * one subquery per text, and give null when no such row exists.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId,customer.FName, customer.LName, customer.userName,customer.emailId, customer.imsCustomerNameMapping.customerName,  customer.imsRoles.roleName, customer.status, customer.imsAddress.state.country.countryName, customer.jobTitle,"
			+ " customer.phone, customer.imsAddress.state.stateName, customer.imsAddress.state.country.region.regionName, FROM_UNIXTIME(customer.dateCreated/1000), (Select max(FROM_UNIXTIME(his.dateCreated/1000)) from ImsActivityHistory his where his.imsCustomers.customerId = customer.customerId and his.imsActivityTypes.activityId =8 "
			+ "and his.activityInfo= 'NDA Signed CUstomer'), (Select max(FROM_UNIXTIME(his.dateCreated/1000)) from ImsActivityHistory his where his.imsCustomers.customerId = customer.customerId "
			+ "and his.imsActivityTypes.activityId =8 and his.activityInfo= 'Licensed CUstomer'), customer.catalogView, customer.isMemoryFlag) from ImsCustomers customer where customer.status = :status and customer.isActive = 1 "
			+ " and (:company is null or customer.imsCustomerNameMapping.customerName = :company ) and (:country is null or customer.imsAddress.state.country.countryName = :country ) and (:userNameOrEmail is null or customer.userName like CONCAT(CONCAT('%', :userNameOrEmail), '%') or customer.emailId like CONCAT(CONCAT('%', :userNameOrEmail), '%') ) order by customer.customerId desc")
	List<CustomerGroupsDTO> getCustomersWithStatus(@Param("company") String company,
			@Param("userNameOrEmail") String userNameOrEmail, @Param("country") String country, @Param("status") UserStatus status);

	/**
	 * Pages approved, active users of one company. roleName is optional through its null check,
	 * and the company name fills two constructor arguments. The explicit role join means users
	 * with no role are left out.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId, customer.userName, customer.imsCustomerNameMapping.customerName, customer.imsCustomerNameMapping.customerName, role.roleName,customer.imsAddress.state.country.countryName) from ImsCustomers customer join  customer.imsRoles role where customer.imsCustomerNameMapping.customerName = :companyName and (:roleName is null or role.roleName = :roleName) and customer.status = 'APPROVED' and customer.isActive = 1 order by customer.customerId desc")
	Page<CustomerGroupsDTO> getCompanyUsersWithRole(@Param("roleName") String roleName,
			@Param("companyName") String companyName, Pageable pageable);

	/**
	 * Works like getCompanyUsersWithRole with no role filter at all, and uses the same
	 * six-argument CustomerGroupsDTO constructor.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId, customer.userName, customer.imsCustomerNameMapping.customerName, customer.imsCustomerNameMapping.customerName, role.roleName,customer.imsAddress.state.country.countryName) from ImsCustomers customer join  customer.imsRoles role where customer.imsCustomerNameMapping.customerName = :companyName and customer.status = 'APPROVED' and customer.isActive =1  order by customer.customerId desc")
	Page<CustomerGroupsDTO> getCompanyUsers(@Param("companyName") String companyName, Pageable pageable);

	/**
	 * Builds the profile view for one username. The role name is reached by path navigation on
	 * customer.imsRoles instead of an explicit join, and the argument order (address1, city,
	 * state, address2, pin, country) must match UserProfileDTO exactly.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.UserProfileDTO(customer.FName, customer.LName, customer.emailId, customer.phone, "
			+ "customer.imsCustomerNameMapping.customerName, customer.jobTitle, "
			+ "customer.imsAddress.address1, customer.imsAddress.city, customer.imsAddress.state.stateName, customer.imsAddress.address2,"
			+ " customer.imsAddress.pin, customer.imsAddress.state.country.countryName, customer.waterMark,customer.imsRoles.roleName, customer.purposeOfReg, customer.catalogView,customer.isActive,customer.isMemoryFlag, customer.imsCustomerNameMapping.customerSapId) from ImsCustomers customer where"
			+ " customer.userName = :userName")
	UserProfileDTO getCustomerProfile(@Param("userName") String userName);

	/**
	 * Matches the same username and password condition as findByUserNameAndPassword but returns
	 * the managed entity, so the caller can change it directly.
	 */
	@Query(value = "select customer from ImsCustomers customer where customer.userName=:userName and customer.password=:password ")
	ImsCustomers validateCustInfo(@Param("userName") String userName, @Param("password") String password);

	/**
	 * Returns an unpaged list of a company's active users with the same sixteen-argument
	 * CustomerLoginDTO shape as the paged status query. Because every row shares the filtered
	 * company name, ordering by that name leaves row order to the database.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName, customer.emailId,"
			+ " customer.FName, customer.LName, roles.roleId, roles.roleName, customer.imsCustomerNameMapping.customerName, "
			+ "FROM_UNIXTIME(customer.dateCreated/1000), customer.reason,customer.updatedBy,customer.imsAddress.state.country.countryName,customer.purposeOfReg, customer.isActive, customer.catalogView, customer.isMemoryFlag)"
			+ " from ImsCustomers customer join customer.imsRoles roles where customer.imsCustomerNameMapping.customerName = :companyName and customer.isActive = 1 order by"
			+ " customer.imsCustomerNameMapping.customerName asc")
	List<CustomerLoginDTO> getCompanyUsers(@Param("companyName") String companyName);

	/**
	 * Returns only the usernames of approved, active customers in a company. It joins the name
	 * mapping explicitly instead of navigating the path.
	 */
	@Query("select customer.userName from ImsCustomers customer join customer.imsCustomerNameMapping nameMapping where"
			+ " nameMapping.customerName = :companyName and customer.status = 'APPROVED' and customer.isActive =1  ")
	List<String> getActiveCompanyUsers(@Param("companyName") String companyName);

	/**
	 * Matches usernames against the customerName list with IN, then keeps only approved, active
	 * accounts. A listed name that fails either check, or does not exist, is silently left out of
	 * the result.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId, customer.userName, customer.emailId,"
			+ " nameMapping.customerName) from ImsCustomers customer join customer.imsCustomerNameMapping nameMapping where"
			+ " customer.userName in (:customerName) and customer.status = 'APPROVED' and customer.isActive =1 ")
	List<CustomerGroupsDTO> getCustomerDetails(@Param("customerName") List<String> customerName);

	/**
	 * A derived single-result lookup on emailId. It returns null when absent and throws if more
	 * than one customer shares the email.
	 */
	ImsCustomers findByEmailId(String emailId);

	/**
	 * Pages every customer that has a role, whatever its status or activity. The company name
	 * fills two arguments of the twelve-argument CustomerGroupsDTO constructor.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId, customer.FName,"
			+ " customer.LName, customer.userName, customer.emailId, customer.imsCustomerNameMapping.customerName, customer.jobTitle,"
			+ " customer.imsCustomerNameMapping.customerName, role.roleName, customer.status, customer.isActive, customer.imsAddress.state.country.countryName) from ImsCustomers customer join  customer.imsRoles role")
	Page<CustomerGroupsDTO> getAllUsers(Pageable pageable);

	/**
	 * This unpaged overload covers every customer regardless of status or activity, newest first.
	 * Its two subqueries take the latest history timestamp per fixed activityInfo text with no
	 * activity id condition, unlike the status-filtered list.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId,customer.FName,"
			+ " customer.LName, customer.userName,customer.emailId, customer.imsCustomerNameMapping.customerName,  customer.imsRoles.roleName,"
			+ "customer.status,customer.imsAddress.state.country.countryName,FROM_UNIXTIME(customer.dateCreated/1000), (Select max(FROM_UNIXTIME(his.dateCreated/1000)) from ImsActivityHistory his where his.imsCustomers.customerId = customer.customerId "
			+ " and his.activityInfo= 'NDA Signed Cstomer'), (Select max(FROM_UNIXTIME(his.dateCreated/1000)) from ImsActivityHistory his where his.imsCustomers.customerId = customer.customerId "
			+ " and his.activityInfo= 'Licensed Customer'))  from ImsCustomers customer order by customer.customerId desc")
	List<CustomerGroupsDTO> getAllUsers();

	/**
	 * Runs the same projection as the paged getAllUsers, limited to approved, active customers.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId, customer.FName,"
			+ " customer.LName, customer.userName, customer.emailId, customer.imsCustomerNameMapping.customerName, customer.jobTitle,"
			+ " customer.imsCustomerNameMapping.customerName, roles.roleName, customer.status, customer.isActive, customer.imsAddress.state.country.countryName) "
			+ "from ImsCustomers customer join customer.imsRoles roles where customer.status = 'APPROVED' and customer.isActive =1 ")
	Page<CustomerGroupsDTO> getAllApprovedUsers(Pageable pageable);

	/**
	 * A derived IN query on userName that returns the entities whose username appears in the list.
	 */
	List<ImsCustomers> findByUserNameIn(List<String> userNames);

	/**
	 * DISTINCT makes each approved, active username appear once even if the query returns repeated
	 * rows.
	 */
	@Query("select distinct(customer.userName) from ImsCustomers customer where customer.status = 'APPROVED' and customer.isActive =1 ")
	List<String> getAllApprovedUserNamesList();
	
	/**
	 * Starts from NDA detail rows of the named company whose endDate is at or after the given
	 * long, then joins their request's customer. The role id must exceed 6 and the customer must
	 * be active. A customer linked through several matching NDA rows appears once per row.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId, customer.userName) from ImsCustomerNdaDetails ndaDetails  "
			+ "join  ndaDetails.ndaRequest.imsCustomers customer where ndaDetails.imsCustomerNameMapping.customerName =:companyName and ndaDetails.ndaRequest.imsCustomers.imsRoles.roleId >6 and ndaDetails.endDate >= :endDate and customer.isActive =1  order by customer.customerId desc")
	List<CustomerGroupsDTO> getUsersByCompany(@Param("companyName") String companyName, @Param("endDate") long endDate);

	/**
	 * This overload drops the NDA path and its date check. It selects the company's active
	 * customers with role id above 6 straight from ImsCustomers.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId, customer.userName) from ImsCustomers customer"
			+ " where customer.imsCustomerNameMapping.customerName =:companyName  and customer.imsRoles.roleId >6 and customer.isActive =1 order by customer.customerId desc")
	List<CustomerGroupsDTO> getUsersByCompany(@Param("companyName") String companyName);
	
	/**
	 * Matches a row if either the username or the email matches. When the username hits one
	 * customer and the email another, the single-result return makes Spring Data throw instead of
	 * choosing one.
	 */
	@Query(value = "select imsCustomers from  ImsCustomers imsCustomers where imsCustomers.userName = :userName  OR imsCustomers.emailId = :email ")
	ImsCustomers getByUserNameEmailId(@Param("userName") String userName, @Param("email") String email);

	/**
	 * This no-argument overload feeds NotificationListDTO with active customers whose status is
	 * 'REGISTERED', newest first. The status enum is cast to string to fit the DTO constructor.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.NotificationListDTO (customer.customerId,"
			+ " customer.userName,  cast(customer.status  as string), FROM_UNIXTIME(customer.dateCreated/1000))"
			+ "  from ImsCustomers customer where customer.status= 'REGISTERED'  and customer.isActive =1 order by customer.customerId desc")
	List<NotificationListDTO> getCustomersWithStatus();

	@Query(value = "select max(customer) from ImsCustomers customer where customer.imsCustomerNameMapping.customerName = :companyName and customer.status = 'APPROVED' and customer.isActive =1 order by customer.imsCustomerNameMapping.customerName asc")
	ImsCustomers getCustomerCompanyUsers(@Param("companyName") String companyName);
	
	/**
	 * Lists distinct company names that have at least one license row, sorted ascending. The left
	 * join keeps a license row even if it has no linked company.
	 */
	@Query("SELECT DISTINCT company.customerName FROM ImsCompaniesLicense license left join license.imsCustomerNameMapping company order by company.customerName asc")
	List<String> getAllLicensedCompanies();

	/**
	 * Returns distinct company names with an NDA detail whose endDate is at or after the given
	 * value. The where clause repeats the join condition on nameId, and the output is ordered by
	 * nameId, not by name.
	 */
	@Query("SELECT DISTINCT imsCompanies.customerName FROM ImsCustomerNdaDetails  ndaDetails  left join ndaDetails.imsCustomerNameMapping  imsCompanies where imsCompanies.nameId= ndaDetails.imsCustomerNameMapping.nameId and ndaDetails.endDate >= :endDate order by imsCompanies.nameId asc")
	List<String> getActiveNdaCompanies(@Param("endDate") long endDate);

	/**
	 * Pairs license rows with customers as a theta join on nameId. A company with three license
	 * rows and two active users gives six joined rows, and DISTINCT reduces them to the two
	 * usernames.
	 */
	@Query(value = "SELECT DISTINCT customer.userName FROM ImsCompaniesLicense license left join license.imsCustomerNameMapping company, ImsCustomers customer"
			+ " where customer.imsCustomerNameMapping.nameId = company.nameId and company.customerName = :companyName and customer.isActive = 1 order by customer.userName asc")
	List<String> getAllLicensedCustomers(@Param("companyName") String companyName);
	
	/**
	 * Runs the same license-to-customer pairing as getAllLicensedCustomers but builds
	 * four-argument CustomerLoginDTOs with an empty string as the last argument. DISTINCT relies
	 * on every selected value being equal across the duplicate license rows.
	 */
	@Query("select DISTINCT new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId,customer.userName, customer.emailId,'')"
		+ "FROM ImsCompaniesLicense license left join license.imsCustomerNameMapping company, ImsCustomers customer where customer.imsCustomerNameMapping.nameId = company.nameId and company.customerName = :companyName and customer.isActive = 1 order by customer.userName asc")
	List<CustomerLoginDTO> getLicensedCustomerDetails(@Param("companyName") String companyName);

	/**
	 * Pages customers of one company with one status, newest first, with no isActive check. Unlike
	 * the other status queries, inactive accounts are included.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName,  customer.emailId, customer.FName, customer.LName, roles.roleId, roles.roleName, customer.imsCustomerNameMapping.customerName, FROM_UNIXTIME(customer.dateCreated/1000),customer.reason,customer.updatedBy,customer.imsAddress.state.country.countryName,customer.purposeOfReg, customer.isActive, customer.catalogView, customer.isMemoryFlag)"
			+ " from ImsCustomers customer join customer.imsRoles roles where customer.status=:status and customer.imsCustomerNameMapping.customerName=:companyName  order by customer.customerId desc")
	Page<CustomerLoginDTO> getCustomersWithCompany( @Param("companyName") String companyName, @Param("status") UserStatus status, Pageable pageable);
	
	/**
	 * Paged filter with optional companyName and country. userNameOrEmail has no null guard, so
	 * its substring condition always applies. isActive is not checked.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName,  customer.emailId, customer.FName, customer.LName, roles.roleId, roles.roleName, customer.imsCustomerNameMapping.customerName, FROM_UNIXTIME(customer.dateCreated/1000),customer.reason,customer.updatedBy,customer.imsAddress.state.country.countryName,customer.purposeOfReg, customer.isActive, customer.catalogView, customer.isMemoryFlag)"
			+ " from ImsCustomers customer join customer.imsRoles roles where customer.status=:status "
			+ "and (:companyName is null or customer.imsCustomerNameMapping.customerName=:companyName ) and (:country is null or customer.imsAddress.state.country.countryName=:country ) and (customer.userName like CONCAT('%',:userNameOrEmail,'%') or customer.emailId like CONCAT('%',:userNameOrEmail,'%') ) order by customer.customerId desc")
	Page<CustomerLoginDTO> getCustomersWithFilter( @Param("companyName") String companyName, @Param("userNameOrEmail") String userNameOrEmail,  @Param("country") String country, @Param("status") UserStatus status,Pageable pageable);
	
	/**
	 * Works like the other getCustomersWithFilter but has no username or email term. It uses the
	 * seventeen-argument constructor that ends with customerSapId.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName,  customer.emailId, customer.FName, customer.LName, roles.roleId, roles.roleName, customer.imsCustomerNameMapping.customerName, FROM_UNIXTIME(customer.dateCreated/1000),customer.reason,customer.updatedBy,customer.imsAddress.state.country.countryName,customer.purposeOfReg, customer.isActive, customer.catalogView, customer.isMemoryFlag, customer.imsCustomerNameMapping.customerSapId)"
			+ " from ImsCustomers customer join customer.imsRoles roles where customer.status=:status "
			+ "and (:companyName is null or customer.imsCustomerNameMapping.customerName=:companyName ) and (:country is null or customer.imsAddress.state.country.countryName=:country ) order by customer.customerId desc")
	Page<CustomerLoginDTO> getCustomersWithFilter( @Param("companyName") String companyName, @Param("country") String country, @Param("status") UserStatus status,Pageable pageable);
	
	/**
	 * Here both country and the username or email substring are required rather than optional. The
	 * country comparison is an exact match on countryName.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName,  customer.emailId, customer.FName, customer.LName, roles.roleId, roles.roleName, customer.imsCustomerNameMapping.customerName, FROM_UNIXTIME(customer.dateCreated/1000),customer.reason,customer.updatedBy,customer.imsAddress.state.country.countryName,customer.purposeOfReg, customer.isActive, customer.catalogView, customer.isMemoryFlag)"
			+ " from ImsCustomers customer join customer.imsRoles roles where customer.status=:status  and customer.imsAddress.state.country.countryName=:country "
			+ "and (customer.userName like CONCAT('%',:userNameOrEmail,'%') or customer.emailId like CONCAT('%',:userNameOrEmail,'%') ) order by customer.customerId desc")
	Page<CustomerLoginDTO> getCustomersWithCountryAndEmail( @Param("country") String country, @Param("userNameOrEmail") String userNameOrEmail, @Param("status") UserStatus status, Pageable pageable);
	
	/**
	 * Requires both an exact company name and an exact country, together with the status; nothing
	 * is optional.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName,  customer.emailId, customer.FName, customer.LName, roles.roleId, roles.roleName, customer.imsCustomerNameMapping.customerName, FROM_UNIXTIME(customer.dateCreated/1000),customer.reason,customer.updatedBy,customer.imsAddress.state.country.countryName,customer.purposeOfReg, customer.isActive, customer.catalogView, customer.isMemoryFlag)"
			+ " from ImsCustomers customer join customer.imsRoles roles where customer.status=:status and customer.imsCustomerNameMapping.customerName=:companyName  and customer.imsAddress.state.country.countryName=:country "
			+ " order by customer.customerId desc")
	Page<CustomerLoginDTO> getCustomersWithCountryAndCompany( @Param("country") String country, @Param("companyName") String companyName , @Param("status") UserStatus status, Pageable pageable);
	
	/**
	 * Returns the active users of one company whose role id equals 8. The four-argument
	 * CustomerGroupsDTO carries id, username, email and company name.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId, customer.userName, customer.emailId, customer.imsCustomerNameMapping.customerName) from ImsCustomers customer"
			+ " where customer.imsCustomerNameMapping.customerName =:companyName and customer.isActive = 1 and customer.imsRoles.roleId = 8 order by customer.customerId desc")
	List<CustomerGroupsDTO> getUsersByPartnerCompany(@Param("companyName") String companyName);
	
	/**
	 * Resolves a list of customer ids to their distinct email addresses. Ids with no customer add
	 * nothing, and the array order is not fixed.
	 */
	@Query(value = "SELECT DISTINCT imsCustomers.emailId FROM ImsCustomers imsCustomers where imsCustomers.customerId"
	        + " in (:customerIds)")
	String[] getEmailsByCustomerIds(@Param("customerIds") List<Integer> customerIds);
	
	/**
	 * Joins first and last name with one space, so "first" and "last" become "first last", and
	 * passes the result as one constructor argument. The rows are approved, active customers of
	 * the company, sorted by email.
	 */
	@Query(value = "SELECT new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName, customer.emailId,"
			+ " concat(customer.FName, ' ', customer.LName), customer.imsCustomerNameMapping.customerName) from ImsCustomers customer where"
			+ " customer.imsCustomerNameMapping.customerName =:company and customer.isActive = 1 and customer.status = 'APPROVED' order by customer.emailId")
	List<CustomerLoginDTO> getActiveCustomerEmails(@Param("company") String company);
	
	/**
	 * Returns the distinct emails of a company's active customers, whatever their approval status.
	 */
	@Query(value = "SELECT DISTINCT imsCustomers.emailId FROM ImsCustomers imsCustomers where imsCustomers.imsCustomerNameMapping.customerName =:companyName and imsCustomers.isActive = 1")
	String[] getCustomerEmailsByCompany(@Param("companyName") String companyName);

	/**
	 * Selects emails of active customers with isEmailUnsubscribe = 0 whose role name and country
	 * both appear in the given lists. Without DISTINCT, the same email can appear more than once.
	 */
	@Query("SELECT imsCustomers.emailId FROM ImsCustomers imsCustomers where imsCustomers.isActive = 1 and imsCustomers.isEmailUnsubscribe = 0"
			+ " and imsCustomers.imsRoles.roleName in (:roles)  and imsCustomers.imsAddress.state.country.countryName in (:countries)")
	List<String> getSubscribedCustomers(@Param("roles") List<String> roles, @Param("countries") List<String> countries);
	
	/**
	 * Pages active customers who have isEmailUnsubscribe = 1. companyName and country are
	 * optional, while the username or email substring always applies.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerLoginDTO(customer.customerId, customer.userName,  customer.emailId, customer.FName,"
			+ " customer.LName, roles.roleId, roles.roleName, customer.imsCustomerNameMapping.customerName, FROM_UNIXTIME(customer.dateCreated/1000),customer.reason,customer.updatedBy,customer.imsAddress.state.country.countryName,customer.purposeOfReg,"
			+ " customer.isActive, customer.catalogView,  customer.isMemoryFlag, customer.imsCustomerNameMapping.customerSapId) from ImsCustomers customer join customer.imsRoles roles "
			+ "where customer.isActive = 1 and customer.isEmailUnsubscribe = 1 and (:companyName is null or customer.imsCustomerNameMapping.customerName=:companyName)"
			+ " and (:country is null or customer.imsAddress.state.country.countryName=:country) and (customer.userName like concat(concat('%', :userNameOrEmail), '%') or customer.emailId"
			+ " like concat(concat('%', :userNameOrEmail), '%')) order by customer.customerId desc")
	Page<CustomerLoginDTO> getUnsubscribersList(@Param("companyName") String companyName, @Param("userNameOrEmail") String userNameOrEmail,  @Param("country") String country, Pageable pageable);

	/**
	 * Pages approved, active customers with isMemoryFlag = 1. customerName and country are
	 * optional, the company name fills two constructor arguments, and an empty string fills the
	 * role slot.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO(customer.customerId, customer.userName,nameMapping.customerName,nameMapping.customerName,'', customer.imsAddress.state.country.countryName) from"
			+ " ImsCustomers customer join customer.imsCustomerNameMapping nameMapping  where "
			+ " (:customerName is null or nameMapping.customerName =:customerName) and (:country is null or customer.imsAddress.state.country.countryName=:country) and customer.status = 'APPROVED' and customer.isMemoryFlag=1 and customer.isActive =1  ")
	Page<CustomerGroupsDTO> getAllMemCompanyDetails(@Param("customerName") String customerName, @Param("country") String country,Pageable pageable);
}
