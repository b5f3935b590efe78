/*
 * Paging repository over the membership rows that join a customer to a customer group, keyed by
 * the composite ImsCustomerGroupMappingId. The four getGroupUsers* queries page group members into
 * CustomerGroupsDTO, ordered by customerId descending. They differ only in which of group, role,
 * company and approval status they filter on. The other queries return plain lists of group names
 * or role names for a company, a customer or a group.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.CustomerGroupsDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerGroupMapping;
import com.zenrevik.cadence.ims.model.ImsCustomerGroupMappingId;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerGroupMappingRepository
		extends PagingAndSortingRepository<ImsCustomerGroupMapping, ImsCustomerGroupMappingId> {
	
	/**
	 * Returns members of one group in one company whose status is 'APPROVED'. A null roleName
	 * makes the '(:roleName is null or ...)' test true for every row, so the role filter is
	 * skipped; any other value must match exactly. The company name is passed twice to the DTO
	 * constructor, so two of its fields hold the same value. imsRoles is inner-joined, so members
	 * without a role are left out.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO"
			+ "(gm.imsCustomers.customerId, gm.imsCustomers.userName, "
			+ "gm.imsCustomers.imsCustomerNameMapping.customerName, gm.imsCustomers.imsCustomerNameMapping.customerName, " + "role.roleName, gm.imsCustomers.imsAddress.state.country.countryName) from ImsCustomerGroupMapping gm "
			+ "join  gm.imsCustomers.imsRoles as role" + " where gm.imsCustomerGroups.groupName = :groupName and "
			+ "(:roleName is null or role.roleName = :roleName) and gm.imsCustomers.imsCustomerNameMapping.customerName = :companyName"
			+ " and gm.imsCustomers.status = 'APPROVED'"
			+ " order by gm.imsCustomers.customerId desc")
	Page<CustomerGroupsDTO> getGroupUsers(@Param("groupName") String groupName,
			@Param("roleName") String roleName, @Param("companyName") String companyName, 
			Pageable pageable);

	/**
	 * Same as getGroupUsers but with no role condition at all.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO"
			+ "(gm.imsCustomers.customerId, gm.imsCustomers.userName, "
			+ "gm.imsCustomers.imsCustomerNameMapping.customerName, gm.imsCustomers.imsCustomerNameMapping.customerName, "
			+ "role.roleName, gm.imsCustomers.imsAddress.state.country.countryName) from ImsCustomerGroupMapping gm "
			+ "join  gm.imsCustomers.imsRoles as role"
			+ " where gm.imsCustomerGroups.groupName = :groupName"
			+ " and gm.imsCustomers.imsCustomerNameMapping.customerName = :companyName"
			+ " and gm.imsCustomers.status = 'APPROVED'"
			+ " order by gm.imsCustomers.customerId desc")
	Page<CustomerGroupsDTO> getGroupUsersWithCompany(@Param("groupName") String groupName,
			@Param("companyName") String companyName, Pageable pageable);
	
	/**
	 * Filters only by group and exact role. Unlike the two queries above, it does not restrict the
	 * company or require APPROVED status.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO"
			+ "(customer.customerId, customer.userName, "
			+ "customer.imsCustomerNameMapping.customerName, customer.imsCustomerNameMapping.customerName, "
			+ "role.roleName, gm.imsCustomers.imsAddress.state.country.countryName) from ImsCustomerGroupMapping gm join gm.imsCustomers as customer"
			+ " join  gm.imsCustomers.imsRoles as role where gm.imsCustomerGroups.groupName = :groupName and role.roleName = :roleName"
			+ " order by customer.customerId desc")
	Page<CustomerGroupsDTO> getGroupUsersWithRole(@Param("groupName") String groupName,
			@Param("roleName") String roleName, Pageable pageable);
	
	/**
	 * Returns every member of a group, whatever their role, company or status.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.CustomerGroupsDTO"
			+ "(customer.customerId, customer.userName, "
			+ "customer.imsCustomerNameMapping.customerName, customer.imsCustomerNameMapping.customerName, "
			+ "role.roleName, gm.imsCustomers.imsAddress.state.country.countryName) from ImsCustomerGroupMapping gm join gm.imsCustomers as customer"
			+ " join  gm.imsCustomers.imsRoles as role join gm.imsCustomerGroups as group  where gm.imsCustomerGroups.groupName = :groupName "
			+ " order by customer.customerId desc")
	Page<CustomerGroupsDTO> getGroupUsersWithGroupName(@Param("groupName") String groupName,
			 Pageable pageable);
	
	
	/**
	 * Collects group names through the membership rows of the company's customers. There is no
	 * distinct, so a group name appears once for each member from that company.
	 */
	@Query("select group.groupName from ImsCustomerGroupMapping gm join gm.imsCustomerGroups as group"
			+ " join gm.imsCustomers as customer join gm.imsCustomers.imsCustomerNameMapping custNameMapping where custNameMapping.customerName= :customerName")
	List<String> getAllGroups(@Param("customerName") String customerName);	

	/**
	 * Returns the distinct role names held by members of the named group.
	 */
	@Query("select distinct gm.imsCustomers.imsRoles.roleName from ImsCustomerGroupMapping gm where gm.imsCustomerGroups.groupName=:groupName")
	List<String> getGroupUserRoles(@Param("groupName") String groupName);
	
	/**
	 * Matches on the customerId part of the embedded composite key; distinct keeps each group name
	 * once.
	 */
	@Query("select distinct gm.imsCustomerGroups.groupName from ImsCustomerGroupMapping gm where gm.id.customerId = :customerId")
	List<String> getMyGroupNames(@Param("customerId") Integer customerId);
	
	/**
	 * Answers the same question as getMyGroupNames through a customer join, but without distinct,
	 * so names can repeat.
	 */
	@Query("select group.groupName from ImsCustomerGroupMapping gm join gm.imsCustomerGroups as group"
			+ " join gm.imsCustomers as customer"
			+ "  where customer.customerId= :customerId")
	List<String> getCustomerAllGroups(@Param("customerId") Integer customerId);
	
	/**
	 * Queries ImsCustomers directly rather than group mappings, so roles of company customers who
	 * belong to no group are included.
	 */
	@Query("select distinct customers.imsRoles.roleName from ImsCustomers customers"
			+ " join customers.imsCustomerNameMapping custNameMapping where custNameMapping.customerName= :customerName")
	List<String> getCompanyUserRoles(@Param("customerName") String customerName);
}
