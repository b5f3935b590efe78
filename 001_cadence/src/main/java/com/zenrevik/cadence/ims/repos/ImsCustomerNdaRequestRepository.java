/*
 * Reads and counts NDA requests for the IMS screens through Spring Data JPA, mostly as
 * NdaRequestDTO projections built by JPQL constructor expressions. Creation and update times are
 * stored as epoch milliseconds; each query divides by 1000 before FROM_UNIXTIME, so 1,500,000 ms
 * becomes 1,500 seconds. The full list queries add per-stage timestamps by searching
 * ImsActivityHistory.activityInfo text for the request id and an activity marker. Paged queries
 * serve the list views; unpaged lists, single-row lookups and grouped counts serve exports, detail
 * pages, notifications and reports.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ActivityDto;
import com.zenrevik.cadence.ims.dto.NdaRequestDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaRequest;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

/**
 * Entities are keyed by an Integer id (ndaReqId); inherited save, findById and paging methods come
 * from PagingAndSortingRepository.
 */
public interface ImsCustomerNdaRequestRepository extends PagingAndSortingRepository<ImsCustomerNdaRequest, Integer>{

	/**
	 * Derived query on the sequence string, used to test whether a request number is already taken
	 * before it is reused.
	 */
	Boolean existsByNdaReqSeqId(String ndaRequestId);

	/**
	 * The customerId parameter is matched against imsCustomerNameMapping.nameId, not against the
	 * customer's own id. The history left join would give one row per history entry; the subquery
	 * keeps only the entry with the highest historyId, and "hist.dateCreated is null" keeps
	 * requests that have no history at all. The last-updated time therefore uses the newest
	 * history entry, falling back to req.dateUpdated through coalesce.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId, req.imsCustomers.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), FROM_UNIXTIME(coalesce(hist.dateCreated, req.dateUpdated)/1000)) from ImsCustomerNdaRequest req left outer join req.imsCustomers customer left outer join req.imsCustomerNdaRequestHistories hist  where req.imsCustomerNameMapping.nameId=:customerId and (hist.dateCreated is null or hist.historyId = (select max(h.historyId) from ImsCustomerNdaRequestHistory h where h.imsCustomerNdaRequest.ndaReqId = req.ndaReqId ) ) order by req.ndaReqId desc")
	Page<NdaRequestDTO> getAllCustomerNdaRequests(@Param("customerId") int customerId,
			Pageable pageable);

	
	/**
	 * Although the customer join is a left outer join, the customer.isActive = 1 condition drops
	 * requests with no customer or an inactive one. The updatedBy left join lets requests that no
	 * user has updated still appear, with a null updater name.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId, customer.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), FROM_UNIXTIME( req.dateUpdated/1000), req.imsCustomers.userName, req.imsCustomerNameMapping.customerName,req.rejectReason,user.userName) from ImsCustomerNdaRequest req left outer join req.imsCustomers customer left join req.updatedBy user where customer.isActive =1 order by req.ndaReqId desc")
	Page<NdaRequestDTO> getAllNdaRequests(Pageable pageable);

	/**
	 * Unpaged export form shared by three overloads below, which differ only in their where
	 * clause; this one has no filter, not even on active customers. Each correlated subquery
	 * returns the latest matching activity time, or null when none matches. For request 42 the
	 * first one uses the pattern '%ndaReqId":42,%activityType%NR_UPDATE%'; the comma after the id
	 * keeps 42 from also matching 420. In the SEND_TO_LT, LT and BD subqueries the OR branch
	 * accepts any history row of that activity type for the same customer, whatever request it
	 * belongs to. Adding a column means changing the NdaRequestDTO constructor and all four copies
	 * together.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId,  customer.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), (Select max(FROM_UNIXTIME(hisUpdate.dateCreated/1000)) "
			+ "from ImsActivityHistory hisUpdate where hisUpdate.imsCustomers.customerId = customer.customerId "
			+ "and hisUpdate.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%NR_UPDATE%') "
			+ "and hisUpdate.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE'), req.imsCustomers.userName, req.imsCustomerNameMapping.customerName, req.rejectReason,user.userName, "
			+ "(Select max(FROM_UNIXTIME(hisnew.dateCreated/1000)) from ImsActivityHistory hisnew where hisnew.imsCustomers.customerId = customer.customerId "
			+ "and hisnew.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%New_NDA%') and hisnew.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE'),"
			+ "(Select max(FROM_UNIXTIME(histolt.dateCreated/1000)) from ImsActivityHistory histolt where histolt.imsCustomers.customerId = customer.customerId and "
			+ " ( (histolt.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%SEND_TO_LT%') and histolt.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  histolt.imsActivityTypes.activityType = 'SEND_TO_LT' )),"
			+ "(Select max(FROM_UNIXTIME(hisLTApp.dateCreated/1000)) from ImsActivityHistory hisLTApp where hisLTApp.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisLTApp.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%LT_APPROVED%') and hisLTApp.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisLTApp.imsActivityTypes.activityType = 'LT_APPROVED' )),"
			+ "(Select max(FROM_UNIXTIME(hisLTRej.dateCreated/1000)) from ImsActivityHistory hisLTRej where hisLTRej.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisLTRej.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%LT_REJECTED%') and hisLTRej.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisLTRej.imsActivityTypes.activityType = 'LT_REJECTED' )),"
			+ "(Select max(FROM_UNIXTIME(hisBDApp.dateCreated/1000)) from ImsActivityHistory hisBDApp where hisBDApp.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisBDApp.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%BD_APPROVED%') and hisBDApp.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisBDApp.imsActivityTypes.activityType = 'BD_APPROVED' )),"
			+ "(Select max(FROM_UNIXTIME(hisBDRej.dateCreated/1000)) from ImsActivityHistory hisBDRej where hisBDRej.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisBDRej.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%BD_REJECTED%') and hisBDRej.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisBDRej.imsActivityTypes.activityType = 'BD_REJECTED' ))"
			+ ")"
			+ "from ImsCustomerNdaRequest req left outer join req.imsCustomers customer left join req.updatedBy user order by req.ndaReqId desc")
	List<NdaRequestDTO> getAllNdaRequests();

	/**
	 * Same projection as the unfiltered list, limited to one internal status. Spring picks this
	 * overload because its single parameter is the enum, while the String overload filters by
	 * company.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId,  customer.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), (Select max(FROM_UNIXTIME(hisUpdate.dateCreated/1000)) "
			+ "from ImsActivityHistory hisUpdate where hisUpdate.imsCustomers.customerId = customer.customerId "
			+ "and hisUpdate.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%NR_UPDATE%') "
			+ "and hisUpdate.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE'), req.imsCustomers.userName, req.imsCustomerNameMapping.customerName, req.rejectReason,user.userName, "
			+ "(Select max(FROM_UNIXTIME(hisnew.dateCreated/1000)) from ImsActivityHistory hisnew where hisnew.imsCustomers.customerId = customer.customerId "
			+ "and hisnew.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%New_NDA%') and hisnew.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE'),"
			+ "(Select max(FROM_UNIXTIME(histolt.dateCreated/1000)) from ImsActivityHistory histolt where histolt.imsCustomers.customerId = customer.customerId and "
			+ " ( (histolt.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%SEND_TO_LT%') and histolt.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  histolt.imsActivityTypes.activityType = 'SEND_TO_LT' )),"
			+ "(Select max(FROM_UNIXTIME(hisLTApp.dateCreated/1000)) from ImsActivityHistory hisLTApp where hisLTApp.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisLTApp.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%LT_APPROVED%') and hisLTApp.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisLTApp.imsActivityTypes.activityType = 'LT_APPROVED' )),"
			+ "(Select max(FROM_UNIXTIME(hisLTRej.dateCreated/1000)) from ImsActivityHistory hisLTRej where hisLTRej.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisLTRej.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%LT_REJECTED%') and hisLTRej.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisLTRej.imsActivityTypes.activityType = 'LT_REJECTED' )),"
			+ "(Select max(FROM_UNIXTIME(hisBDApp.dateCreated/1000)) from ImsActivityHistory hisBDApp where hisBDApp.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisBDApp.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%BD_APPROVED%') and hisBDApp.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisBDApp.imsActivityTypes.activityType = 'BD_APPROVED' )),"
			+ "(Select max(FROM_UNIXTIME(hisBDRej.dateCreated/1000)) from ImsActivityHistory hisBDRej where hisBDRej.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisBDRej.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%BD_REJECTED%') and hisBDRej.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisBDRej.imsActivityTypes.activityType = 'BD_REJECTED' ))"
			+ ")"
			+ "from ImsCustomerNdaRequest req left outer join req.imsCustomers customer left join req.updatedBy user where req.empStatus=:status order by req.ndaReqId desc")
	List<NdaRequestDTO> getAllNdaRequests(@Param("status") NDARequestInternalStatus LtPending);

	/**
	 * Same projection, limited to requests whose name mapping carries exactly this company name;
	 * the match is an equality test, so partial names return nothing.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId,  customer.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), (Select max(FROM_UNIXTIME(hisUpdate.dateCreated/1000)) "
			+ "from ImsActivityHistory hisUpdate where hisUpdate.imsCustomers.customerId = customer.customerId "
			+ "and hisUpdate.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%NR_UPDATE%') "
			+ "and hisUpdate.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE'), req.imsCustomers.userName, req.imsCustomerNameMapping.customerName, req.rejectReason,user.userName, "
			+ "(Select max(FROM_UNIXTIME(hisnew.dateCreated/1000)) from ImsActivityHistory hisnew where hisnew.imsCustomers.customerId = customer.customerId "
			+ "and hisnew.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%New_NDA%') and hisnew.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE'),"
			+ "(Select max(FROM_UNIXTIME(histolt.dateCreated/1000)) from ImsActivityHistory histolt where histolt.imsCustomers.customerId = customer.customerId and "
			+ " ( (histolt.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%SEND_TO_LT%') and histolt.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  histolt.imsActivityTypes.activityType = 'SEND_TO_LT' )),"
			+ "(Select max(FROM_UNIXTIME(hisLTApp.dateCreated/1000)) from ImsActivityHistory hisLTApp where hisLTApp.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisLTApp.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%LT_APPROVED%') and hisLTApp.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisLTApp.imsActivityTypes.activityType = 'LT_APPROVED' )),"
			+ "(Select max(FROM_UNIXTIME(hisLTRej.dateCreated/1000)) from ImsActivityHistory hisLTRej where hisLTRej.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisLTRej.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%LT_REJECTED%') and hisLTRej.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisLTRej.imsActivityTypes.activityType = 'LT_REJECTED' )),"
			+ "(Select max(FROM_UNIXTIME(hisBDApp.dateCreated/1000)) from ImsActivityHistory hisBDApp where hisBDApp.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisBDApp.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%BD_APPROVED%') and hisBDApp.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisBDApp.imsActivityTypes.activityType = 'BD_APPROVED' )),"
			+ "(Select max(FROM_UNIXTIME(hisBDRej.dateCreated/1000)) from ImsActivityHistory hisBDRej where hisBDRej.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisBDRej.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%BD_REJECTED%') and hisBDRej.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisBDRej.imsActivityTypes.activityType = 'BD_REJECTED' ))"
			+ ")"
			+ "from ImsCustomerNdaRequest req left outer join req.imsCustomers customer left join req.updatedBy user where req.imsCustomerNameMapping.customerName = :company order by req.ndaReqId desc")
	List<NdaRequestDTO> getAllNdaRequests(@Param("company") String company);

	/**
	 * Combines the company and status filters of the two overloads above, with both conditions
	 * required.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId,  customer.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), (Select max(FROM_UNIXTIME(hisUpdate.dateCreated/1000)) "
			+ "from ImsActivityHistory hisUpdate where hisUpdate.imsCustomers.customerId = customer.customerId "
			+ "and hisUpdate.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%NR_UPDATE%') "
			+ "and hisUpdate.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE'), req.imsCustomers.userName, req.imsCustomerNameMapping.customerName, req.rejectReason,user.userName, "
			+ "(Select max(FROM_UNIXTIME(hisnew.dateCreated/1000)) from ImsActivityHistory hisnew where hisnew.imsCustomers.customerId = customer.customerId "
			+ "and hisnew.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%New_NDA%') and hisnew.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE'),"
			+ "(Select max(FROM_UNIXTIME(histolt.dateCreated/1000)) from ImsActivityHistory histolt where histolt.imsCustomers.customerId = customer.customerId and "
			+ " ( (histolt.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%SEND_TO_LT%') and histolt.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  histolt.imsActivityTypes.activityType = 'SEND_TO_LT' )),"
			+ "(Select max(FROM_UNIXTIME(hisLTApp.dateCreated/1000)) from ImsActivityHistory hisLTApp where hisLTApp.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisLTApp.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%LT_APPROVED%') and hisLTApp.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisLTApp.imsActivityTypes.activityType = 'LT_APPROVED' )),"
			+ "(Select max(FROM_UNIXTIME(hisLTRej.dateCreated/1000)) from ImsActivityHistory hisLTRej where hisLTRej.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisLTRej.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%LT_REJECTED%') and hisLTRej.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisLTRej.imsActivityTypes.activityType = 'LT_REJECTED' )),"
			+ "(Select max(FROM_UNIXTIME(hisBDApp.dateCreated/1000)) from ImsActivityHistory hisBDApp where hisBDApp.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisBDApp.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%BD_APPROVED%') and hisBDApp.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisBDApp.imsActivityTypes.activityType = 'BD_APPROVED' )),"
			+ "(Select max(FROM_UNIXTIME(hisBDRej.dateCreated/1000)) from ImsActivityHistory hisBDRej where hisBDRej.imsCustomers.customerId = customer.customerId "
			+ "and ( (hisBDRej.activityInfo like concat(concat('%ndaReqId\":', req.ndaReqId),',%activityType%BD_REJECTED%') and hisBDRej.imsActivityTypes.activityType = 'NDA_ACTIVITY_UPDATE') "
			+ "OR  hisBDRej.imsActivityTypes.activityType = 'BD_REJECTED' ))"
			+ ")"
			+ "from ImsCustomerNdaRequest req left outer join req.imsCustomers customer left join req.updatedBy user where req.imsCustomerNameMapping.customerName = :company and req.empStatus=:status order by req.ndaReqId desc")
	List<NdaRequestDTO> getAllNdaRequests(@Param("company") String company, @Param("status") NDARequestInternalStatus ltApproved);

	
	/**
	 * Paged list of one internal status, limited to active customers. The path req.imsCustomers is
	 * used in both select and where, so requests without a customer cannot appear; the update time
	 * is req.dateUpdated, not a history entry.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId, req.imsCustomers.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), FROM_UNIXTIME( req.dateUpdated/1000), req.imsCustomers.userName, req.imsCustomerNameMapping.customerName,req.rejectReason,user.userName) from ImsCustomerNdaRequest req  "
			+ " left join req.updatedBy user where  "
			+ " req.empStatus=:status and req.imsCustomers.isActive =1 order by req.ndaReqId desc")
	Page<NdaRequestDTO> getNdaRequestsWithStatus(@Param("status") NDARequestInternalStatus ltPending,
			Pageable pageable);

	/**
	 * Uses a different NdaRequestDTO constructor from the list queries, with the file name, and
	 * rejectReason comes before the update time. The result is null when no request has this id.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId, req.imsCustomers.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000),req.rejectReason,FROM_UNIXTIME( req.dateUpdated/1000),req.fileName) from ImsCustomerNdaRequest req  where req.ndaReqId=:ndaReqId ")
	NdaRequestDTO getNdaRequestWithId(@Param("ndaReqId") Integer ndaRequestId);

	/**
	 * Derived existence check on the primary key, usable before findByNdaReqId to tell a missing
	 * id apart from a loaded entity.
	 */
	Boolean existsByNdaReqId(Integer ndaReqId);

	/**
	 * Returns the managed entity, or null when the id is absent, for callers that change and save
	 * the request itself.
	 */
	ImsCustomerNdaRequest findByNdaReqId(Integer ndaReqId);

	/**
	 * Returns one entity for the company through max(req) over the company's requests.
	 */
	@Query("select max(req) FROM ImsCustomerNdaRequest req where req.imsCustomerNameMapping.customerName = :company")
	ImsCustomerNdaRequest getAllRequestDetailsByCompany(@Param("company") String company);
	
	/**
	 * Expects at most one IN_PROGRESS request per company; Spring Data raises an
	 * IncorrectResultSizeDataAccessException when more than one row matches, and returns null when
	 * none does.
	 */
	@Query("select req FROM ImsCustomerNdaRequest req where req.imsCustomerNameMapping.customerName = :company and req.customerStatus='IN_PROGRESS'")
	ImsCustomerNdaRequest getRequestDetailsByCompany(@Param("company") String company);

	
	/**
	 * Aggregate without GROUP BY, so the list always holds exactly one DTO, with a count of 0 when
	 * no request is LT_PENDING.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.NotificationListDTO('Pending NDA requests', "
		       + "COUNT(*) ) "
		       + "FROM ImsCustomerNdaRequest ndaReq where ndaReq.empStatus = 'LT_PENDING'")
		List<NotificationListDTO> getAllCustomerNdaRequestList();

	/**
	 * Grouping by empStatus gives one DTO for each of the two statuses that has rows, so the list
	 * has zero, one or two entries and a status with no requests is absent rather than counted as
	 * 0. The CASE turns each status into its display label.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.NotificationListDTO("
			+ "  CASE "
			+ "   WHEN ndaReq.empStatus = 'LT_PENDING' THEN 'Pending NDA requests' "
			+ "   WHEN ndaReq.empStatus = 'IN_PROGRESS' THEN 'Pending NDA IN-PROGRESS requests' "
			+ "END, "
			+ "COUNT(*)"
			+ ")"
			+ "FROM ImsCustomerNdaRequest ndaReq "
			+ "WHERE ndaReq.empStatus IN ('LT_PENDING', 'IN_PROGRESS') "
			+ "GROUP BY ndaReq.empStatus")
	List<NotificationListDTO> getAllPendingRequests();
	
	/**
	 * Same projection and active-customer rule as getNdaRequestsWithStatus; only the parameter
	 * name differs, so the status passed in decides which stage is listed.
	 */
	@Query("select  new com.zenrevik.cadence.ims.dto.NdaRequestDTO"
			+ "(req.ndaReqId, req.ndaReqSeqId, req.imsCustomers.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), FROM_UNIXTIME( req.dateUpdated/1000), req.imsCustomers.userName,req.imsCustomerNameMapping.customerName,req.rejectReason,user.userName)"
			+ " from ImsCustomerNdaRequest req "
			+ " left join req.updatedBy user  "
			+ " where  "
			+ " req.empStatus=:status and req.imsCustomers.isActive =1 order by req.ndaReqId desc")
	Page<NdaRequestDTO> getBDNdaRequestsWithStatus(@Param("status") NDARequestInternalStatus bdApproved, Pageable pageable);

	/**
	 * Uses the two-argument NdaRequestDTO constructor, one row per internal status with its count.
	 * BETWEEN includes both bounds, so a request created exactly at endDate is counted.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.NdaRequestDTO(empStatus, count(icn)) from ImsCustomerNdaRequest icn where FROM_UNIXTIME(icn.dateCreated/1000) BETWEEN :startDate and :endDate group by icn.empStatus")
    List<NdaRequestDTO> getAllNdaDetails(@Param("startDate") Date startMonthDate, @Param("endDate") Date endMonthDate);

	/**
	 * Picks the company's request whose NDA end date is now or later, compared against the
	 * database clock. Several unexpired requests for one company make Spring Data raise an
	 * IncorrectResultSizeDataAccessException; none gives null.
	 */
	@Query("select detail FROM ImsCustomerNdaRequest detail "
			+ " where detail.imsCustomerNameMapping.customerName = :company and FROM_UNIXTIME(detail.ndaEndDate/1000) >= CURRENT_TIMESTAMP ")
	ImsCustomerNdaRequest getCustomerNdaRequestByCompany(@Param("company") String company);

	/**
	 * Lists the detail-edit history of one request, newest first by historyId. The same comma
	 * after the id as in the list queries keeps request 42 from matching 420. The user name comes
	 * from a correlated subquery on createdBy, so a history row whose creator has no ImsUsers row
	 * still appears with a null name.
	 */
	@Query("Select new  com.zenrevik.cadence.ims.dto.ActivityDto"
			+ "(FROM_UNIXTIME(ndaHist.dateCreated/1000),(select usr.userName from ImsUsers usr where usr.userId=ndaHist.createdBy), ndaHist.activityInfo) "
			+ " from ImsActivityHistory ndaHist join ndaHist.imsActivityTypes actType "
			+ "where  ndaHist.activityInfo like concat(concat('%ndaReqId\":', :ndaReqId),',%activityType%UPDATE_NDA_DETAILS%')"
			+ " and actType.activityType = 'NDA_ACTIVITY_UPDATE' "
			+ "ORDER BY ndaHist.historyId DESC")
	List<ActivityDto> getNdaUpdatesHistory(@Param("ndaReqId")Integer ndaReqId);
}
