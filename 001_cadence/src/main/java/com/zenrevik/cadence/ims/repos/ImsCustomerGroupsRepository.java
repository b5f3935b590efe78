/*
 * Paging repository over customer groups keyed by an Integer group id, with derived lookups by
 * name and JPQL queries that return GroupDetailsDTO objects or plain name lists. The detail
 * queries left-join the FAE, creator, updater, assigner and company, so a group missing any of
 * these still appears, with nulls in those fields. Both timestamps are divided by 1000 before
 * FROM_UNIXTIME, so they are read as milliseconds.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.GroupDetailsDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerGroups;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerGroupsRepository extends PagingAndSortingRepository<ImsCustomerGroups, Integer> {
	
	boolean existsByGroupName(String groupName);
	
	/**
	 * Returns null when no group has this name; more than one match makes Spring Data throw.
	 */
	ImsCustomerGroups findByGroupName(String groupName);
			
	@Query("select new com.zenrevik.cadence.ims.dto.GroupDetailsDTO"
			+ "(cgroup.groupId, cgroup.groupName, cgroup.description, cgroup.isActive, "
			+ " fae.userName, createdUser.userName, FROM_UNIXTIME(cgroup.dateCreated/1000), updatedUser.userName, "
			+ "FROM_UNIXTIME(cgroup.dateUpdated/1000), abUser.userName, custNameMapping.customerName) from ImsCustomerGroups cgroup "
			+ "left join cgroup.imsUsersByFaeId fae left join cgroup.imsUsersByCreatedBy createdUser "
			+ " left join cgroup.imsUsersByUpdatedBy updatedUser left join cgroup.imsUsersByAssignedBy abUser left join cgroup.imsCustomerNameMapping custNameMapping "
			+ "order by cgroup.groupId desc")
	Page<GroupDetailsDTO> getAllGroups(Pageable pageable);
	
	/**
	 * Uses the same projection as the paged list for a single group name. No match gives null, and
	 * more than one row throws.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.GroupDetailsDTO"
			+ "(cgroup.groupId, cgroup.groupName, cgroup.description, cgroup.isActive, "
			+ " fae.userName, createdUser.userName, FROM_UNIXTIME(cgroup.dateCreated/1000), updatedUser.userName, "
			+ "FROM_UNIXTIME(cgroup.dateUpdated/1000), abUser.userName, custNameMapping.customerName) from ImsCustomerGroups cgroup "
			+ "left join cgroup.imsUsersByFaeId fae left join cgroup.imsUsersByCreatedBy createdUser "
			+ " left join cgroup.imsUsersByUpdatedBy updatedUser left join cgroup.imsUsersByAssignedBy abUser "
			+ "left join cgroup.imsCustomerNameMapping custNameMapping "
			+ " where cgroup.groupName = :groupName")
	GroupDetailsDTO getGroupDetails(@Param("groupName") String groupName);
	
	/**
	 * Returns every group name, highest group id first.
	 */
	@Query("select distinct cgroup.groupName from ImsCustomerGroups cgroup order by cgroup.groupId desc")
	List<String> getAllGroups();

	/**
	 * Returns the group names owned by one company. The path to customerName acts as an inner
	 * join, so groups without a company never match.
	 */
	@Query("select distinct cgroup.groupName from ImsCustomerGroups cgroup where "
			+ "cgroup.imsCustomerNameMapping.customerName=:customerName")
	List<String> getAllGroups(@Param("customerName") String customerName);
	
}
