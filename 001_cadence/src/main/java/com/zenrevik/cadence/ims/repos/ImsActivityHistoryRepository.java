/*
 * Queries the activity history log, where each entry links an activity type, a creator id with a
 * customer flag, a customer and a free-text activityInfo. Most lookups filter by type and then
 * match activityInfo exactly, by prefix, or by a LIKE pattern that finds an id embedded in the
 * text. Several queries project into DTOs, with dates converted from epoch milliseconds to seconds
 * for FROM_UNIXTIME.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.LicenceHistoryDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.model.ImsActivityHistory;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsActivityHistoryRepository extends CrudRepository<ImsActivityHistory, Integer> {

	/**
	 * Returns a single row. Several matches make Spring Data throw, and no match gives null.
	 */
	@Query(" select act from ImsActivityHistory act where act.createdBy=:createdBy and act.isCustomer = :isCustomer and  act.imsActivityTypes.activityType=:activityType")
	ImsActivityHistory getInfoByCreatedBy(@Param("createdBy") Integer createdBy, @Param("isCustomer") boolean isCustomer, @Param("activityType")String activityType);

	/**
	 * Returns every entry whose activityInfo equals the argument, newest dateCreated first, not
	 * only the first one.
	 */
	@Query("select imsActivityHistory from ImsActivityHistory imsActivityHistory where imsActivityHistory.activityInfo = :activityInfo order by imsActivityHistory.dateCreated DESC")
	List<ImsActivityHistory> findFirstByOrderByDateCreatedDesc(@Param("activityInfo") String userName);

	/**
	 * The third DTO field is always an empty string. The condition on activityTypes.activityId in
	 * the where clause drops histories without a type, so only entries of type id 1 come back.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NotificationListDTO(ativityHistory.historyId,activityTypes.activityType,'',FROM_UNIXTIME(ativityHistory.lastLoginDate/1000)) from "
			+ "ImsActivityHistory ativityHistory left outer join ativityHistory.imsActivityTypes activityTypes  where ativityHistory.createdBy = :custId "
			+ "and ativityHistory.isCustomer = :isCustomer and activityTypes.activityId=1  ")
	List<NotificationListDTO> getLastLoginById(@Param("custId")Integer custId, @Param("isCustomer")boolean isCustomer);

	/**
	 * Same filter as getLastLoginById, but the activity id is a parameter and one whole entity is
	 * returned.
	 */
	@Query(" select act from ImsActivityHistory act where act.createdBy=:custId and act.imsActivityTypes.activityId = :activityId and act.isCustomer= :isCustomer")
	ImsActivityHistory findLastLogin(@Param("custId") Integer customerId, @Param("activityId") Integer activityId, @Param("isCustomer")boolean isCustomer);

	/**
	 * activityInfo must equal the subject string exactly. Within each page, the highest history id
	 * comes first.
	 */
	@Query("select act from ImsActivityHistory act where act.imsCustomers.userName=:customerName and act.imsActivityTypes.activityType=:activityType and "
			+ " act.activityInfo =:infoString order by act.historyId desc ")
	Page<ImsActivityHistory> getActivityBy(@Param("activityType") String activityType, @Param("customerName") String customerName,
			@Param("infoString") String mailSubject, Pageable pageable);

	@Query(" select act from ImsActivityHistory act where act.imsCustomers.customerId = :customerId and act.imsActivityTypes.activityType=:activityType order by historyId desc")
	List<ImsActivityHistory> findNdaAndLicencedDates(@Param("customerId") Integer customerId, @Param("activityType")String activityType);

	/**
	 * The pattern is '%configId%' + id + '%', so id 42 matches any activityInfo containing
	 * configId followed anywhere later by 42. Entries are kept only when createdBy equals some
	 * ImsUsers userId, and that user's name fills the DTO.
	 */
	@Query(" select new com.zenrevik.cadence.ims.dto.LicenceHistoryDTO(FROM_UNIXTIME(act.dateCreated/1000), u.userName, act.activityInfo) from ImsActivityHistory act, ImsUsers u where u.userId = act.createdBy and act.imsCustomers.customerId = :customerId and act.activityInfo like concat(concat('%configId%', :configId), '%') and act.imsActivityTypes.activityType=:activityType order by act.historyId desc")
	List<LicenceHistoryDTO> getELALicenceHistory(@Param("customerId") Integer customerId, @Param("configId") Integer ELAConfigID, @Param("activityType")String activityType);

	/**
	 * Same pattern with contractNumber in place of configId and no customer filter, for example
	 * '%contractNumber%7%' for contract 7.
	 */
	@Query(" select new com.zenrevik.cadence.ims.dto.LicenceHistoryDTO(FROM_UNIXTIME(act.dateCreated/1000), u.userName, act.activityInfo) from ImsActivityHistory act, ImsUsers u where u.userId = act.createdBy and act.activityInfo like concat(concat('%contractNumber%', :contractId), '%') and act.imsActivityTypes.activityType=:activityType order by act.historyId desc")
	List<LicenceHistoryDTO> getContractHistory(@Param("contractId") Integer contractId, @Param("activityType") String activityType);

	/**
	 * Keeps entries whose activityInfo starts with the prefix. Any % or _ in the prefix still acts
	 * as a LIKE wildcard.
	 */
	@Query(" select act from ImsActivityHistory act where act.activityInfo like concat(:prefix, '%') and act.imsActivityTypes.activityType=:activityType order by act.historyId desc")
	Page<ImsActivityHistory> getLatestActivityHistory(@Param("prefix") String prefix, @Param("activityType") String activityType, Pageable pageable);
	
	/**
	 * The pattern wraps the id in %, so id 7 matches any activityInfo containing 7 anywhere,
	 * including 17 or 70.
	 */
	@Query("SELECT max(history) FROM ImsActivityHistory history where history.activityInfo like (CONCAT(CONCAT('%', :IpreleaseId), '%')) and history.imsActivityTypes.activityType=:activityType")
	public ImsActivityHistory getHistoryByStatus(@Param("IpreleaseId") Integer ipReleaseId, @Param("activityType") String activityType);
	
	/**
	 * Cross-joins each history with every customer release pair. A history is kept when its
	 * activityInfo holds the release prSeqId followed later by userName":" and that customer's
	 * userName. Each other parameter left null turns its filter off. There is no distinct, so a
	 * history matching several pairs appears once per pair.
	 */
	@Query("select h from ImsActivityHistory h, ImsCustomerReleaseDetails cr, "
			+ "ImsIpReleaseDetails r, ImsCustomers c where cr.imsIpReleaseDetails.ipReleaseId = "
			+ "r.ipReleaseId and cr.imsCustomers.customerId = c.customerId "
			+ "and h.imsActivityTypes.activityType = :activityType and h.activityInfo like concat(concat(concat(concat('%', "
			+ "r.prSeqId), '%userName\":\"'), c.userName), '%') "
			+ "and (:company is null or c.imsCustomerNameMapping.customerName = :company) "
			+ "and (:cusName is null or c.userName = :cusName) "
			+ " and (:prodPath is null or r.imsIpProducts.path = :prodPath) "
			+ "and (:nodePath is null or r.imsNodes.path = :nodePath) "
			+ "  and (:projPath is null or r.imsIpProjects.path = :projPath) "
			+ "and (:flavourId is null or r.imsIpFlavorDetails.ipFlavorId = :flavourId) "
			+ "order by h.dateCreated DESC")
	List<ImsActivityHistory> getRelinkDelinkHistory(@Param("company") String company,
			@Param("cusName") String username, @Param("prodPath") String productPath, 
			@Param("nodePath") String nodePath, @Param("projPath") String projPath, 
			@Param("flavourId") Integer flavourId, @Param("activityType") String activityType);
}
