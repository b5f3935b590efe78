/*
 * Gives Spring Data access to users for login lookups, user lists and pages, activation changes,
 * and e-mail lists by role. The login queries build ImsUserLoginDTO from the user, its role and
 * its address. Many queries here keep only users whose isActive is 1.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ImsUserLoginDTO;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsUsersRepository extends PagingAndSortingRepository<ImsUsers, Integer>{

	ImsUsers findByUserId(Integer userId);

	ImsUsers findByEmailId(String senderEmail);

	ImsUsers findByUserName(String userName);
	
	/**
	 * Matches user name and password together. The inner join on the role drops users without a
	 * role, and the result is null when nothing matches.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.ImsUserLoginDTO(user.userId, user.userName, user.emailId, user.firstName, user.lastName, role.roleId, role.roleName, role.roleDashboard,role.featureList,user.isActive,user.company,user.title,user.contactNumber,user.imsAddress.address1,user.imsAddress.address2,user.imsAddress.city,user.imsAddress.state.country.countryName, user.imsAddress.state.stateName, user.imsAddress.pin, user.userType) from ImsUsers user join user.imsRoles role where user.userName=:userName  and user.isActive=1 and  user.password=:password ")
	ImsUserLoginDTO findByUserNameAndPassword(@Param("userName") String userName,@Param("password") String password);
	
	/**
	 * Builds the same projection as the two-argument overload but checks only the user name and
	 * the active flag.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.ImsUserLoginDTO(user.userId, user.userName, user.emailId, user.firstName, user.lastName, role.roleId, role.roleName, role.roleDashboard,role.featureList,user.isActive,user.company,user.title,user.contactNumber,user.imsAddress.address1,user.imsAddress.address2,user.imsAddress.city,user.imsAddress.state.country.countryName, user.imsAddress.state.stateName, user.imsAddress.pin, user.userType) from ImsUsers user join user.imsRoles role where user.userName=:userName and user.isActive=1")
	ImsUserLoginDTO findByUserNameAndPassword(@Param("userName") String userName);

	@Query(value = "SELECT imsUsers FROM ImsUsers imsUsers where imsUsers.isActive=1")
	List<ImsUsers> getImsUsersList();

	/**
	 * Returns the names of active users holding this role, highest userId first.
	 */
	@Query(value = "SELECT imsUsers.userName FROM ImsUsers imsUsers WHERE imsUsers.imsRoles.roleName = :role  and imsUsers.isActive=1 order by imsUsers.userId desc")
	List<String> getUsersWithRole(@Param("role") String role);	
	
	boolean existsByUserName(String userName);

	boolean existsByEmailId(String emailId);

	/**
	 * Returns the full entity instead of the DTO, under the same name, password and active checks.
	 */
	@Query(value = "select user from ImsUsers user where user.userName=:userName and user.password=:password and user.isActive=1 ")
	ImsUsers validateUserInfo(@Param("userName") String userName, @Param("password") String password);
	
	/**
	 * Lists active users newest id first, one page at a time as set by the Pageable.
	 */
	@Query(value = "select new com.zenrevik.cadence.ims.dto.ImsUserLoginDTO(user.userId, user.imsRoles.roleId, user.imsRoles.roleName, user.firstName, user.lastName, user.contactNumber, user.userName, user.emailId, user.empId, user.isActive, user.userType) from ImsUsers user where user.isActive = 1 order by user.userId desc")
	Page<ImsUserLoginDTO> getUsers(Pageable pageable);
	
	/**
	 * Runs a bulk update that skips entity callbacks and must run inside a transaction.
	 * clearAutomatically empties the persistence context afterwards, so entities loaded earlier
	 * are not read with their old isActive.
	 */
	@Modifying(clearAutomatically = true)
	@Query(value = "UPDATE ImsUsers user SET user.isActive = :isActive WHERE user.userName = :userName")
	void changeUserStatus(@Param("userName") String userName, @Param("isActive") boolean isActive);
	
	/**
	 * The overloads for one, two or three roles return the e-mail addresses of active users in any
	 * of those roles as an array, empty when none match.
	 */
	@Query(value = "SELECT imsUsers.emailId FROM ImsUsers imsUsers WHERE imsUsers.imsRoles.roleName = :role and imsUsers.isActive = 1 ")
	String[] getUserEmailsWithRole(@Param("role") String role);
	
	/**
	 * Adds a userType match to the role filter.
	 */
	@Query(value = "SELECT imsUsers.emailId FROM ImsUsers imsUsers WHERE imsUsers.imsRoles.roleName = :role and imsUsers.userType = :type and imsUsers.isActive =1")
	String[] getUserEmailsWithUserType(@Param("role") String role, @Param("type") String type);
	
	@Query(value = "SELECT imsUsers.emailId FROM ImsUsers imsUsers WHERE imsUsers.imsRoles.roleName in (:role1, :role2) and imsUsers.isActive =1")
	String[] getUserEmailsWithRole(@Param("role1") String role1, @Param("role2") String role2);
	
	@Query(value = "SELECT imsUsers.emailId FROM ImsUsers imsUsers WHERE imsUsers.imsRoles.roleName in (:role1, :role2, :role3) and imsUsers.isActive = 1")
	String[] getUserEmailsWithRole(@Param("role1") String role1, @Param("role2") String role2, @Param("role3") String role3);
	
	/**
	 * The explicit null test keeps users with no userType, because != against null is never true
	 * in SQL; only users typed FAE are dropped.
	 */
	@Query(value = "SELECT imsUsers.emailId FROM ImsUsers imsUsers WHERE imsUsers.imsRoles.roleName = :ceUserRole and (imsUsers.userType is null or imsUsers.userType != 'FAE') and imsUsers.isActive =1")
	String[] getCEUserEmailsWithoutFAE(@Param("ceUserRole") String ceUserRole);
	
	/**
	 * Picks the active user with the highest userId across both roles. If there is none, max gives
	 * null, no row matches and the method returns null.
	 */
	@Query(value = "SELECT imsUsers FROM ImsUsers imsUsers WHERE imsUsers.userId = (SELECT max(u.userId) FROM ImsUsers u WHERE u.imsRoles.roleName in ( :role1 ,:role2) and u.isActive =1)")
	ImsUsers getUserWithRole(@Param("role1") String role1, @Param("role2") String role2);
}
