/*
 * Declares the read queries behind the IP request list screens, reports and release lookups,
 * mostly as JPQL that builds IpRequestListItemDTO rows directly through constructor expressions.
 * Two row shapes recur. Flavor-level rows are read from ImsIpRequestFlavorsMapping, one per
 * flavor, with the parent request's fields repeated. Request-level rows are read from
 * ImsIpRequestDetails, one per request. Creation, update and commit times are stored as epoch
 * milliseconds, so each query divides them by 1000 and passes the result through the database
 * FROM_UNIXTIME function before handing it to a DTO. Spring Data generates the implementation at
 * runtime and binds each :name placeholder from the matching @Param argument.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO;
import com.zenrevik.cadence.ims.dto.IpRequestListItemDTO;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.zenrevik.cadence.ims.model.ImsIpRequestFlavorsMapping;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

/**
 * Keyed by Integer flavor ids, the inherited PagingAndSortingRepository methods save and load
 * whole mapping entities, while every method declared here only reads. The arguments of each
 * select new expression must match an IpRequestListItemDTO or ChangeAssigneeDTO constructor in
 * count, order and type, or the query fails to build. Adding a column therefore means changing or
 * adding a constructor as well.
 */
public interface ImsIpRequestFlavorsRepository extends PagingAndSortingRepository<ImsIpRequestFlavorsMapping, Integer> {
	/**
	 * Pages one customer's flavors, highest flavor id first, as 11-argument flavor rows whose
	 * creation time is the parent request's. The customer is matched by exact userName, so a user
	 * with no requests gets an empty page. Spring Data derives the page total from this query and
	 * appends any sort carried by the Pageable after the fixed order by flavorId desc.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpRequestDetails.ipReqId, flavor.flavorId, flavor.flavorSeqId, flavor.imsIpRequestDetails.imsNodes.nodeType, flavor.imsIpProducts.productType, flavor.imsIpProjects.projectType, flavor.imsIpFlavorDetails.flavorType, FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000), flavor.imsIpRequestDetails.imsCustomers.userName, flavor.requestState,flavor.imsIpRequestDetails.gfStatus) from ImsIpRequestFlavorsMapping flavor where flavor.imsIpRequestDetails.imsCustomers.userName=:userName  order by flavor.flavorId desc")
	public Page<IpRequestListItemDTO> getMyIpRequests(@Param("userName") String userName, Pageable pageable);

	/**
	 * Unpaged form of the customer's flavor list in the 13-argument shape: the request seqId comes
	 * first, and flavor.requestState is passed twice to fill two separate constructor slots. The
	 * reqId overload that follows uses the same shape, so a constructor change affects both. In
	 * that overload a null reqId makes the != test unknown for every row, so it returns an empty
	 * list.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpRequestDetails.seqId,flavor.imsIpRequestDetails.ipReqId, flavor.flavorId, flavor.flavorSeqId, flavor.imsIpRequestDetails.imsNodes.nodeType, flavor.imsIpProducts.productType, flavor.imsIpProjects.projectType, flavor.imsIpFlavorDetails.flavorType, FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000), flavor.imsIpRequestDetails.imsCustomers.userName, flavor.requestState,flavor.imsIpRequestDetails.gfStatus, flavor.requestState ) from ImsIpRequestFlavorsMapping flavor where flavor.imsIpRequestDetails.imsCustomers.userName=:userName  order by flavor.flavorId desc")
	public List<IpRequestListItemDTO> getMyRequests(@Param("userName") String userName);

	// get all my requests except for the one with the reqId
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpRequestDetails.seqId,flavor.imsIpRequestDetails.ipReqId, flavor.flavorId, flavor.flavorSeqId, flavor.imsIpRequestDetails.imsNodes.nodeType, flavor.imsIpProducts.productType, flavor.imsIpProjects.projectType, flavor.imsIpFlavorDetails.flavorType, FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000), flavor.imsIpRequestDetails.imsCustomers.userName, flavor.requestState,flavor.imsIpRequestDetails.gfStatus, flavor.requestState ) from ImsIpRequestFlavorsMapping flavor where flavor.imsIpRequestDetails.imsCustomers.userName=:userName and  flavor.imsIpRequestDetails.ipReqId !=:reqId  order by flavor.flavorId desc")
	public List<IpRequestListItemDTO> getMyRequests(@Param("userName") String userName, @Param("reqId") Integer reqId);

	/**
	 * Pages request-level rows whose dateCreated lies in an inclusive window of epoch
	 * milliseconds, limited to active customers (isActive = 1) and enabled nodes (enable = 1). For
	 * example, startDate 1000 and endDate 5000 keep requests created at 1000 through 5000, both
	 * ends included. Because assignedTo.userName is reached by path navigation, Hibernate joins
	 * assignedTo as an inner join, so requests with no assigned user do not appear.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState,  FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName,ipRequests.createdImsUser,ipRequests.assignedTo.userName,FROM_UNIXTIME(ipRequests.commitDate/1000) ) from ImsIpRequestDetails ipRequests where (ipRequests.dateCreated between :startDate and :endDate) and ipRequests.imsCustomers.isActive = 1 and ipRequests.imsNodes.enable = 1 order by ipRequests.ipReqId desc")
	public Page<IpRequestListItemDTO> getAllIpRequests(@Param("startDate") long startDate, @Param("endDate") long endDate, Pageable pageable);

	/**
	 * Uses the same request-level rows and the same active-customer and enabled-node filters as
	 * the windowed overload above, but with no date bound. Rows are ordered by ipReqId descending,
	 * so the highest ids come first.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState,  FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName,ipRequests.createdImsUser,ipRequests.assignedTo.userName,FROM_UNIXTIME(ipRequests.commitDate/1000) ) from ImsIpRequestDetails ipRequests where ipRequests.imsCustomers.isActive = 1 and ipRequests.imsNodes.enable = 1 order by ipRequests.ipReqId desc")
	public Page<IpRequestListItemDTO> getAllIpRequests(Pageable pageable);

	/**
	 * Builds the full export row for every flavor. The outer joins start from the flavor mapping
	 * and attach its request and that request's history entries. The where clause keeps the
	 * history with the smallest reqHistoryId, plus any history row whose dateCreated is null,
	 * which covers a request with no history at all. Correlated subqueries add a comma-joined
	 * engagement type list through group_concat, the end date for each of four purpose names, and
	 * the latest timestamp of six activity types matched on activityInfo = seqId. A purpose or
	 * activity that never occurred comes back null.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser, ipRequests.imsCustomers.FName || ' ' || ipRequests.imsCustomers.LName, ipRequests.imsCustomers.emailId, ipRequests.imsCustomers.imsAddress.state.country.countryName, ipRequests.segmentApplication,ipRequests.projectName,(Select group_concat(em.imsEngagementModels.engagementType) from ImsIpRequestEngModelMapping em  where em.imsIpRequestDetails.ipReqId=ipRequests.ipReqId group by ipRequests.ipReqId ),FROM_UNIXTIME(ipRequests.dateUpdated/1000),(select  pr.endDate from  ImsIpRequestPurposeMapping pr where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Technology Evaluation' ),(select pr.endDate from  ImsIpRequestPurposeMapping pr  where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='MPW Test Chip' ),(select pr.endDate from  ImsIpRequestPurposeMapping pr  where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Full Mask Product Tapeout' ),(select  pr.endDate from  ImsIpRequestPurposeMapping pr where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Other Purpose' ),ipRequests.assignedTo.userName, FROM_UNIXTIME(ipRequests.commitDate/1000), FROM_UNIXTIME(coalesce(hist.dateCreated, null)/1000),flavor.flavorSeqId,flavor.imsIpProducts.productType,flavor.imsIpProjects.projectType, flavor.imsIpFlavorDetails.flavorType,flavor.requestState,flavor.releaseStatus,  (Select max(FROM_UNIXTIME(hisnew.dateCreated/1000)) from ImsIPRequestActivityHistory hisnew where hisnew.activityInfo = ipRequests.seqId and hisnew.imsActivityTypes.activityType = 'IP Request Assign'), (Select max(FROM_UNIXTIME(status.dateCreated/1000)) from ImsIPRequestActivityHistory status where status.activityInfo = ipRequests.seqId and status.imsActivityTypes.activityType = 'IP Request Status Change'), (Select max(FROM_UNIXTIME(bdApp.dateCreated/1000)) from ImsIPRequestActivityHistory bdApp where bdApp.activityInfo = ipRequests.seqId and bdApp.imsActivityTypes.activityType = 'IP Request BD Approved'), (Select max(FROM_UNIXTIME(gfApp.dateCreated/1000)) from ImsIPRequestActivityHistory gfApp where gfApp.activityInfo = ipRequests.seqId and gfApp.imsActivityTypes.activityType = 'IP Request GF Approved'), (Select max(FROM_UNIXTIME(bdRej.dateCreated/1000)) from ImsIPRequestActivityHistory bdRej where bdRej.activityInfo = ipRequests.seqId and bdRej.imsActivityTypes.activityType = 'IP Request BD Rejected'), (Select max(FROM_UNIXTIME(gfRej.dateCreated/1000)) from ImsIPRequestActivityHistory gfRej where gfRej.activityInfo = ipRequests.seqId and gfRej.imsActivityTypes.activityType = 'IP Request GF Rejected') ) from ImsIpRequestFlavorsMapping flavor left outer join flavor.imsIpRequestDetails ipRequests left outer join ipRequests.imsIpRequestHistories hist where (hist.dateCreated is null or hist.reqHistoryId = (select min(h.reqHistoryId) from ImsIpRequestHistory h where h.ipRequestDetails.ipReqId = ipRequests.ipReqId)) order by ipRequests.ipReqId desc")
	public List<IpRequestListItemDTO> getAllIpRequests();

	/**
	 * Returns the same export row as the unfiltered list, limited to requests whose raw
	 * dateCreated lies in the inclusive millisecond window; the window applies to the request's
	 * creation time, not to the selected history date. Each purpose subquery returns pr.endDate
	 * for a single purposeName, so a request may hold at most one purpose row per name. Two rows
	 * with the same name turn that scalar subquery into a multi-row result, which the database
	 * refuses.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser, ipRequests.imsCustomers.FName || ' ' || ipRequests.imsCustomers.LName, ipRequests.imsCustomers.emailId, ipRequests.imsCustomers.imsAddress.state.country.countryName, ipRequests.segmentApplication,ipRequests.projectName,(Select group_concat(em.imsEngagementModels.engagementType) from ImsIpRequestEngModelMapping em  where em.imsIpRequestDetails.ipReqId=ipRequests.ipReqId group by ipRequests.ipReqId ),FROM_UNIXTIME(ipRequests.dateUpdated/1000),(select  pr.endDate from  ImsIpRequestPurposeMapping pr where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Technology Evaluation' ),(select pr.endDate from  ImsIpRequestPurposeMapping pr  where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='MPW Test Chip' ),(select pr.endDate from  ImsIpRequestPurposeMapping pr  where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Full Mask Product Tapeout' ),(select  pr.endDate from  ImsIpRequestPurposeMapping pr where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Other Purpose' ),ipRequests.assignedTo.userName, FROM_UNIXTIME(ipRequests.commitDate/1000), FROM_UNIXTIME(coalesce(hist.dateCreated, null)/1000),flavor.flavorSeqId,flavor.imsIpProducts.productType,flavor.imsIpProjects.projectType, flavor.imsIpFlavorDetails.flavorType,flavor.requestState,flavor.releaseStatus,  (Select max(FROM_UNIXTIME(hisnew.dateCreated/1000)) from ImsIPRequestActivityHistory hisnew where hisnew.activityInfo = ipRequests.seqId and hisnew.imsActivityTypes.activityType = 'IP Request Assign'), (Select max(FROM_UNIXTIME(status.dateCreated/1000)) from ImsIPRequestActivityHistory status where status.activityInfo = ipRequests.seqId and status.imsActivityTypes.activityType = 'IP Request Status Change'), (Select max(FROM_UNIXTIME(bdApp.dateCreated/1000)) from ImsIPRequestActivityHistory bdApp where bdApp.activityInfo = ipRequests.seqId and bdApp.imsActivityTypes.activityType = 'IP Request BD Approved'), (Select max(FROM_UNIXTIME(gfApp.dateCreated/1000)) from ImsIPRequestActivityHistory gfApp where gfApp.activityInfo = ipRequests.seqId and gfApp.imsActivityTypes.activityType = 'IP Request GF Approved'), (Select max(FROM_UNIXTIME(bdRej.dateCreated/1000)) from ImsIPRequestActivityHistory bdRej where bdRej.activityInfo = ipRequests.seqId and bdRej.imsActivityTypes.activityType = 'IP Request BD Rejected'), (Select max(FROM_UNIXTIME(gfRej.dateCreated/1000)) from ImsIPRequestActivityHistory gfRej where gfRej.activityInfo = ipRequests.seqId and gfRej.imsActivityTypes.activityType = 'IP Request GF Rejected') ) from ImsIpRequestFlavorsMapping flavor left outer join flavor.imsIpRequestDetails ipRequests left outer join ipRequests.imsIpRequestHistories hist where (hist.dateCreated is null or hist.reqHistoryId = (select min(h.reqHistoryId) from ImsIpRequestHistory h where h.ipRequestDetails.ipReqId = ipRequests.ipReqId)) and ipRequests.dateCreated between :startDate and :endDate order by ipRequests.ipReqId desc")
	public List<IpRequestListItemDTO> getAllIpRequests(@Param("startDate") long startDate, @Param("endDate") long endDate);

	/**
	 * Derived from the method name as an existence check on flavorId. It returns true when at
	 * least one mapping has that id and loads no entity.
	 */
	boolean existsByFlavorId(Integer flavorId);

	/**
	 * Derived existence check that matches flavorSeqId by equality. It answers only whether a row
	 * matches and returns false, never null, when none does.
	 */
	boolean existsByFlavorSeqId(String flavorSeqId);

	/**
	 * Pages flavor rows whose own requestState is BD_APPROVED, across all customers. The parent
	 * request's reqState plays no part in the filter.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpRequestDetails.ipReqId, flavor.flavorId, flavor.flavorSeqId, flavor.imsIpRequestDetails.imsNodes.nodeType, flavor.imsIpProducts.productType, flavor.imsIpProjects.projectType, flavor.imsIpFlavorDetails.flavorType, FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000), flavor.imsIpRequestDetails.imsCustomers.userName, flavor.requestState,flavor.imsIpRequestDetails.gfStatus) from ImsIpRequestFlavorsMapping flavor where flavor.requestState = 'BD_APPROVED' order by flavor.flavorId desc")
	public Page<IpRequestListItemDTO> getBdApprovedIpReqeusts(Pageable pageable);

	/**
	 * Pages request-level rows in one RequestState, using the 9-argument shape without assignee or
	 * commit date. Unlike the filter queries further down, it applies no active-customer or
	 * enabled-node condition, so requests of inactive customers are included.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser) from ImsIpRequestDetails ipRequests where ipRequests.reqState = :reqeustState order by ipRequests.ipReqId desc")
	public Page<IpRequestListItemDTO> getIpReqeustsWithState(@Param("reqeustState") RequestState reqeustState, Pageable pageable);

	/**
	 * Adds optional filters to the state query. Each (:x is null or ...) pair turns a null
	 * company, seqId or customer into no restriction, while a non-null value must match exactly.
	 * The explicit join on imsCustomers serves the isActive, company and userName tests together.
	 * Here seqId is an exact match, unlike the substring search in getIpReqeustsWithSeqId.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, customers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), customers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser) from ImsIpRequestDetails ipRequests join ipRequests.imsCustomers customers where ipRequests.reqState = :reqeustState  and customers.isActive =1 and (:company is null or customers.imsCustomerNameMapping.customerName = :company)   and (:seqId is null or ipRequests.seqId = :seqId) and (:customer is null or customers.userName = :customer) order by ipRequests.ipReqId desc")
	public Page<IpRequestListItemDTO> getIpReqeustsWithState(@Param("reqeustState") RequestState reqeustState, @Param("company") String company, @Param("customer") String customer, @Param("seqId") String seqId, Pageable pageable);

	/**
	 * Returns export rows for one request state within the creation window. The state is tested on
	 * the request's reqState, not on each flavor's requestState, so every flavor of a matching
	 * request is returned even when that flavor is in another state.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser, ipRequests.imsCustomers.FName || ' ' || ipRequests.imsCustomers.LName, ipRequests.imsCustomers.emailId, ipRequests.imsCustomers.imsAddress.state.country.countryName, ipRequests.segmentApplication,ipRequests.projectName,(Select group_concat(em.imsEngagementModels.engagementType) from ImsIpRequestEngModelMapping em  where em.imsIpRequestDetails=ipRequests.ipReqId group by ipRequests.ipReqId ),FROM_UNIXTIME(ipRequests.dateUpdated/1000),(select  pr.endDate from  ImsIpRequestPurposeMapping pr where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Technology Evaluation' ),(select pr.endDate from  ImsIpRequestPurposeMapping pr  where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='MPW Test Chip' ),(select pr.endDate from  ImsIpRequestPurposeMapping pr  where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Full Mask Product Tapeout' ),(select  pr.endDate from  ImsIpRequestPurposeMapping pr where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Other Purpose' ),ipRequests.assignedTo.userName, FROM_UNIXTIME(ipRequests.commitDate/1000), FROM_UNIXTIME(coalesce(hist.dateCreated, null)/1000),flavor.flavorSeqId,flavor.imsIpProducts.productType,flavor.imsIpProjects.projectType,flavor.imsIpFlavorDetails.flavorType,flavor.requestState,flavor.releaseStatus,  (Select max(FROM_UNIXTIME(hisnew.dateCreated/1000)) from ImsIPRequestActivityHistory hisnew where hisnew.activityInfo = ipRequests.seqId and hisnew.imsActivityTypes.activityType = 'IP Request Assign'), (Select max(FROM_UNIXTIME(status.dateCreated/1000)) from ImsIPRequestActivityHistory status where status.activityInfo = ipRequests.seqId and status.imsActivityTypes.activityType = 'IP Request Status Change'), (Select max(FROM_UNIXTIME(bdApp.dateCreated/1000)) from ImsIPRequestActivityHistory bdApp where bdApp.activityInfo = ipRequests.seqId and bdApp.imsActivityTypes.activityType = 'IP Request BD Approved'), (Select max(FROM_UNIXTIME(gfApp.dateCreated/1000)) from ImsIPRequestActivityHistory gfApp where gfApp.activityInfo = ipRequests.seqId and gfApp.imsActivityTypes.activityType = 'IP Request GF Approved'), (Select max(FROM_UNIXTIME(bdRej.dateCreated/1000)) from ImsIPRequestActivityHistory bdRej where bdRej.activityInfo = ipRequests.seqId and bdRej.imsActivityTypes.activityType = 'IP Request BD Rejected'), (Select max(FROM_UNIXTIME(gfRej.dateCreated/1000)) from ImsIPRequestActivityHistory gfRej where gfRej.activityInfo = ipRequests.seqId and gfRej.imsActivityTypes.activityType = 'IP Request GF Rejected') ) from ImsIpRequestFlavorsMapping flavor left outer join flavor.imsIpRequestDetails ipRequests left outer join ipRequests.imsIpRequestHistories hist where (hist.dateCreated is null or hist.reqHistoryId = (select min(h.reqHistoryId) from ImsIpRequestHistory h where h.ipRequestDetails.ipReqId = ipRequests.ipReqId)) and ipRequests.reqState = :reqeustState and ipRequests.dateCreated between :startDate and :endDate order by ipRequests.ipReqId desc")
	public List<IpRequestListItemDTO> getIpReqeustsWithState(@Param("reqeustState") RequestState reqeustState, @Param("startDate") long startDate, @Param("endDate") long endDate);

	/**
	 * Returns export rows for one company, matched exactly on customerName, within the creation
	 * window. This overload applies no request state even though it shares the state method's
	 * name. A null company matches nothing, because an equality test against null is unknown.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser, ipRequests.imsCustomers.FName || ' ' || ipRequests.imsCustomers.LName, ipRequests.imsCustomers.emailId, ipRequests.imsCustomers.imsAddress.state.country.countryName, ipRequests.segmentApplication,ipRequests.projectName,(Select group_concat(em.imsEngagementModels.engagementType) from ImsIpRequestEngModelMapping em  where em.imsIpRequestDetails=ipRequests.ipReqId group by ipRequests.ipReqId ),FROM_UNIXTIME(ipRequests.dateUpdated/1000),(select  pr.endDate from  ImsIpRequestPurposeMapping pr where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Technology Evaluation' ),(select pr.endDate from  ImsIpRequestPurposeMapping pr  where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='MPW Test Chip' ),(select pr.endDate from  ImsIpRequestPurposeMapping pr  where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Full Mask Product Tapeout' ),(select  pr.endDate from  ImsIpRequestPurposeMapping pr where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Other Purpose' ),ipRequests.assignedTo.userName, FROM_UNIXTIME(ipRequests.commitDate/1000), FROM_UNIXTIME(coalesce(hist.dateCreated, null)/1000),flavor.flavorSeqId,flavor.imsIpProducts.productType,flavor.imsIpProjects.projectType,flavor.imsIpFlavorDetails.flavorType,flavor.requestState,flavor.releaseStatus,  (Select max(FROM_UNIXTIME(hisnew.dateCreated/1000)) from ImsIPRequestActivityHistory hisnew where hisnew.activityInfo = ipRequests.seqId and hisnew.imsActivityTypes.activityType = 'IP Request Assign'), (Select max(FROM_UNIXTIME(status.dateCreated/1000)) from ImsIPRequestActivityHistory status where status.activityInfo = ipRequests.seqId and status.imsActivityTypes.activityType = 'IP Request Status Change'), (Select max(FROM_UNIXTIME(bdApp.dateCreated/1000)) from ImsIPRequestActivityHistory bdApp where bdApp.activityInfo = ipRequests.seqId and bdApp.imsActivityTypes.activityType = 'IP Request BD Approved'), (Select max(FROM_UNIXTIME(gfApp.dateCreated/1000)) from ImsIPRequestActivityHistory gfApp where gfApp.activityInfo = ipRequests.seqId and gfApp.imsActivityTypes.activityType = 'IP Request GF Approved'), (Select max(FROM_UNIXTIME(bdRej.dateCreated/1000)) from ImsIPRequestActivityHistory bdRej where bdRej.activityInfo = ipRequests.seqId and bdRej.imsActivityTypes.activityType = 'IP Request BD Rejected'), (Select max(FROM_UNIXTIME(gfRej.dateCreated/1000)) from ImsIPRequestActivityHistory gfRej where gfRej.activityInfo = ipRequests.seqId and gfRej.imsActivityTypes.activityType = 'IP Request GF Rejected') ) from ImsIpRequestFlavorsMapping flavor left outer join flavor.imsIpRequestDetails ipRequests left outer join ipRequests.imsIpRequestHistories hist where (hist.dateCreated is null or hist.reqHistoryId = (select min(h.reqHistoryId) from ImsIpRequestHistory h where h.ipRequestDetails.ipReqId = ipRequests.ipReqId)) and ipRequests.imsCustomers.imsCustomerNameMapping.customerName = :company and ipRequests.dateCreated between :startDate and :endDate order by ipRequests.ipReqId desc")
	public List<IpRequestListItemDTO> getIpReqeustsWithState(@Param("company") String company, @Param("startDate") long startDate, @Param("endDate") long endDate);

	/**
	 * Narrows export rows by request state, exact company and creation window, with the customer
	 * optional. A null customer keeps every user of that company, while a value keeps only that
	 * userName. The company is required, so passing null yields an empty list.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser, ipRequests.imsCustomers.FName || ' ' || ipRequests.imsCustomers.LName, ipRequests.imsCustomers.emailId, ipRequests.imsCustomers.imsAddress.state.country.countryName, ipRequests.segmentApplication,ipRequests.projectName,(Select group_concat(em.imsEngagementModels.engagementType) from ImsIpRequestEngModelMapping em  where em.imsIpRequestDetails=ipRequests.ipReqId group by ipRequests.ipReqId ),FROM_UNIXTIME(ipRequests.dateUpdated/1000),(select  pr.endDate from  ImsIpRequestPurposeMapping pr where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Technology Evaluation' ),(select pr.endDate from  ImsIpRequestPurposeMapping pr  where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='MPW Test Chip' ),(select pr.endDate from  ImsIpRequestPurposeMapping pr  where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Full Mask Product Tapeout' ),(select  pr.endDate from  ImsIpRequestPurposeMapping pr where ipRequests.ipReqId = pr.imsIpRequestDetails.ipReqId and pr.purposeName ='Other Purpose' ),ipRequests.assignedTo.userName, FROM_UNIXTIME(ipRequests.commitDate/1000), FROM_UNIXTIME(coalesce(hist.dateCreated, null)/1000),flavor.flavorSeqId,flavor.imsIpProducts.productType,flavor.imsIpProjects.projectType,flavor.imsIpFlavorDetails.flavorType,flavor.requestState,flavor.releaseStatus,  (Select max(FROM_UNIXTIME(hisnew.dateCreated/1000)) from ImsIPRequestActivityHistory hisnew where hisnew.activityInfo = ipRequests.seqId and hisnew.imsActivityTypes.activityType = 'IP Request Assign'), (Select max(FROM_UNIXTIME(status.dateCreated/1000)) from ImsIPRequestActivityHistory status where status.activityInfo = ipRequests.seqId and status.imsActivityTypes.activityType = 'IP Request Status Change'), (Select max(FROM_UNIXTIME(bdApp.dateCreated/1000)) from ImsIPRequestActivityHistory bdApp where bdApp.activityInfo = ipRequests.seqId and bdApp.imsActivityTypes.activityType = 'IP Request BD Approved'), (Select max(FROM_UNIXTIME(gfApp.dateCreated/1000)) from ImsIPRequestActivityHistory gfApp where gfApp.activityInfo = ipRequests.seqId and gfApp.imsActivityTypes.activityType = 'IP Request GF Approved'), (Select max(FROM_UNIXTIME(bdRej.dateCreated/1000)) from ImsIPRequestActivityHistory bdRej where bdRej.activityInfo = ipRequests.seqId and bdRej.imsActivityTypes.activityType = 'IP Request BD Rejected'), (Select max(FROM_UNIXTIME(gfRej.dateCreated/1000)) from ImsIPRequestActivityHistory gfRej where gfRej.activityInfo = ipRequests.seqId and gfRej.imsActivityTypes.activityType = 'IP Request GF Rejected') ) from ImsIpRequestFlavorsMapping flavor left outer join flavor.imsIpRequestDetails ipRequests left outer join ipRequests.imsIpRequestHistories hist where (hist.dateCreated is null or hist.reqHistoryId = (select min(h.reqHistoryId) from ImsIpRequestHistory h where h.ipRequestDetails.ipReqId = ipRequests.ipReqId)) and ipRequests.imsCustomers.imsCustomerNameMapping.customerName = :company and ipRequests.reqState = :reqeustState and (:customer is null or ipRequests.imsCustomers.userName = :customer) and ipRequests.dateCreated between :startDate and :endDate order by ipRequests.ipReqId desc")
	public List<IpRequestListItemDTO> getIpReqeustsWithState(@Param("reqeustState") RequestState reqeustState, @Param("company") String company, @Param("customer") String customer, @Param("startDate") long startDate, @Param("endDate") long endDate);

	/**
	 * Pages request-level rows with both the state and the company optional. With both null it
	 * returns the same rows as the unfiltered paged getAllIpRequests, since the active-customer
	 * and enabled-node conditions always apply.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser, ipRequests.assignedTo.userName, FROM_UNIXTIME(ipRequests.commitDate/1000)) from ImsIpRequestDetails ipRequests where (:reqeustState is null or ipRequests.reqState = :reqeustState) and (:company is null or ipRequests.imsCustomers.imsCustomerNameMapping.customerName = :company) and ipRequests.imsCustomers.isActive =1 and ipRequests.imsNodes.enable = 1 order by ipRequests.ipReqId desc")
	public Page<IpRequestListItemDTO> getIpReqeustsWithFilters(@Param("reqeustState") RequestState reqeustState, @Param("company") String company,Pageable pageable);

	/**
	 * Same optional filters as the paged filter list, plus an inclusive millisecond window on
	 * dateCreated.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser, ipRequests.assignedTo.userName, FROM_UNIXTIME(ipRequests.commitDate/1000)) from ImsIpRequestDetails ipRequests where (:reqeustState is null or ipRequests.reqState = :reqeustState) and (:company is null or ipRequests.imsCustomers.imsCustomerNameMapping.customerName = :company) and (ipRequests.dateCreated between :startDate and :endDate) and ipRequests.imsCustomers.isActive =1 and ipRequests.imsNodes.enable = 1 order by ipRequests.ipReqId desc")
	public Page<IpRequestListItemDTO> getIpReqeustsWithFilters(@Param("reqeustState") RequestState reqeustState, @Param("company") String company,@Param("startDate") long startDate, @Param("endDate") long endDate, Pageable pageable);

	/**
	 * Returns the earliest creation time among requests of active customers on enabled nodes,
	 * converted to a datetime before min is taken. FROM_UNIXTIME preserves order, so converting
	 * first does not change which row wins. With no qualifying request the aggregate is null, and
	 * the caller receives a null Date.
	 */
	@Query("select min(FROM_UNIXTIME(ipRequests.dateCreated/1000)) from ImsIpRequestDetails ipRequests where ipRequests.imsCustomers.isActive =1 and ipRequests.imsNodes.enable = 1")
	public Date getFirstIprDate();
	
	/**
	 * Pages rows for one required state within the creation window. Unlike the other filter
	 * overloads it checks only isActive on the customer and leaves the node's enable flag
	 * untested, so requests on disabled nodes can appear.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser, ipRequests.assignedTo.userName, FROM_UNIXTIME(ipRequests.commitDate/1000) ) from ImsIpRequestDetails ipRequests where ipRequests.reqState = :reqeustState and (ipRequests.dateCreated between :startDate and :endDate) and ipRequests.imsCustomers.isActive =1 order by ipRequests.ipReqId desc")
	public Page<IpRequestListItemDTO> getIpReqeustsWithFilters(@Param("reqeustState") RequestState reqeustState, @Param("startDate") long startDate, @Param("endDate") long endDate, Pageable pageable);

	/**
	 * Pages rows for one exact company within the creation window, with both the active-customer
	 * and enabled-node conditions. A null company yields an empty page, because no row satisfies
	 * an equality with null.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser, ipRequests.assignedTo.userName, FROM_UNIXTIME(ipRequests.commitDate/1000) ) from ImsIpRequestDetails ipRequests where  ipRequests.imsCustomers.imsCustomerNameMapping.customerName = :company and (ipRequests.dateCreated between :startDate and :endDate) and ipRequests.imsCustomers.isActive =1 and ipRequests.imsNodes.enable = 1 order by ipRequests.ipReqId desc")
	public Page<IpRequestListItemDTO> getIpReqeustsWithFilters(@Param("company") String company, @Param("startDate") long startDate, @Param("endDate") long endDate, Pageable pageable);


	/**
	 * Derived lookup by flavorId that returns the entity itself. Spring Data returns null when
	 * nothing matches and throws IncorrectResultSizeDataAccessException when more than one row
	 * matches.
	 */
	ImsIpRequestFlavorsMapping findByFlavorId(Integer flavorId);

	/**
	 * Follows the same single-result contract as findByFlavorId but matches on flavorSeqId. It
	 * returns null when the sequence id is absent and throws when several mappings share it.
	 */
	ImsIpRequestFlavorsMapping findByFlavorSeqId(String flavorSeqId);

	/**
	 * Pages flavor rows in either rejected state. The two equality tests are joined by or without
	 * parentheses, which keeps its meaning only while the where clause has no other condition. A
	 * condition added with and would bind to the second test alone, because and binds tighter than
	 * or.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpRequestDetails.ipReqId, flavor.flavorId, flavor.flavorSeqId, flavor.imsIpRequestDetails.imsNodes.nodeType, flavor.imsIpProducts.productType, flavor.imsIpProjects.projectType, flavor.imsIpFlavorDetails.flavorType, FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000), flavor.imsIpRequestDetails.imsCustomers.userName, flavor.requestState,flavor.imsIpRequestDetails.gfStatus) from ImsIpRequestFlavorsMapping flavor where flavor.requestState = 'BD_REJECTED' or flavor.requestState = 'CM_REJECTED' order by flavor.flavorId desc")
	public Page<IpRequestListItemDTO> getAllRejectedIpRequests(Pageable pageable);
	
	/**
	 * Pages every flavor row whose requestState is not CLOSED. A flavor with a null requestState
	 * is left out as well, because null != 'CLOSED' evaluates to unknown rather than true.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpRequestDetails.ipReqId, flavor.flavorId, flavor.flavorSeqId, flavor.imsIpRequestDetails.imsNodes.nodeType, flavor.imsIpProducts.productType, flavor.imsIpProjects.projectType, flavor.imsIpFlavorDetails.flavorType, FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000), flavor.imsIpRequestDetails.imsCustomers.userName, flavor.requestState,flavor.imsIpRequestDetails.gfStatus) from ImsIpRequestFlavorsMapping flavor where flavor.requestState != 'CLOSED' order by flavor.flavorId desc")
	public Page<IpRequestListItemDTO> getAllOpenIpRequests(Pageable pageable);

	/**
	 * Lists every flavor of one request in the 11-argument flavor shape, highest flavor id first.
	 * A null ipReqId matches no row and yields an empty list.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpRequestDetails.ipReqId, flavor.flavorId, flavor.flavorSeqId, flavor.imsIpRequestDetails.imsNodes.nodeType, flavor.imsIpProducts.productType, flavor.imsIpProjects.projectType, flavor.imsIpFlavorDetails.flavorType, FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000), flavor.imsIpRequestDetails.imsCustomers.userName, flavor.requestState,flavor.imsIpRequestDetails.gfStatus) from ImsIpRequestFlavorsMapping flavor where flavor.imsIpRequestDetails.ipReqId= :ipReqId  order by flavor.flavorId desc")
	public  List<IpRequestListItemDTO> getFlovorListByReqId(@Param("ipReqId") Integer ipReqId );

	/**
	 * Finds the BD_APPROVED flavor for one customer, product id, node id, project id and flavor
	 * type name, as a 10-argument row that carries the flavor's releaseStatus. The result is
	 * single, so no match gives null and several matches make Spring Data throw
	 * IncorrectResultSizeDataAccessException. getRequestDetailsForRelease runs the same filter as
	 * an ordered list.
	 */
	@Query(" select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.flavorId, flavor.imsIpRequestDetails.ipReqId,flavor.imsIpRequestDetails.imsNodes.nodeType,flavor.imsIpRequestDetails.imsCustomers.userName, flavor.imsIpRequestDetails.gfStatus,flavor.imsIpRequestDetails.seqId,flavor.imsIpRequestDetails.reqState,  FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000), flavor.imsIpRequestDetails.imsCustomers.imsCustomerNameMapping.customerName, flavor.releaseStatus)  from ImsIpRequestFlavorsMapping flavor where flavor.imsIpRequestDetails.imsCustomers.userName= :userName and flavor.imsIpProducts.productId=:prodId  and flavor.imsIpRequestDetails.imsNodes.nodeId =:nodeId and flavor.imsIpProjects.ipProjectId = :projectId and flavor.imsIpFlavorDetails.flavorType=:flavorName and flavor.requestState= 'BD_APPROVED' ")
	public IpRequestListItemDTO  getReqDetailsForRelease(@Param("userName") String userName,@Param("prodId") Integer prodId ,@Param("projectId") Integer projectId,@Param("nodeId") Integer nodeId , @Param("flavorName") String flavorName );

	/**
	 * Returns the distinct request ids that have at least one flavor with the given product,
	 * project and node type names. Distinct collapses a request holding several matching flavors
	 * to one id, and the database decides the list order. Parameters are bound by name, so their
	 * order in the signature need not follow the query text.
	 */
	@Query("select distinct flavor.imsIpRequestDetails.ipReqId from ImsIpRequestFlavorsMapping flavor where flavor.imsIpProducts.productType = :productType and flavor.imsIpRequestDetails.imsNodes.nodeType = :nodeType and flavor.imsIpProjects.projectType = :projectType")
	public List<Integer> getRequestDetailsForIP(@Param("productType") String productType,@Param("projectType") String projectType ,@Param("nodeType") String nodeType );

	/**
	 * Narrows the same lookup to one flavorType, so each returned request id has a single flavor
	 * matching all four names at once.
	 */
	@Query("select distinct flavor.imsIpRequestDetails.ipReqId from ImsIpRequestFlavorsMapping flavor where flavor.imsIpProducts.productType = :productType and flavor.imsIpRequestDetails.imsNodes.nodeType = :nodeType and flavor.imsIpProjects.projectType = :projectType and flavor.imsIpFlavorDetails.flavorType = :flavorType")
	public List<Integer> getRequestDetailsForFlavour(@Param("productType") String productType, @Param("projectType") String projectType, @Param("nodeType") String nodeType, @Param("flavorType") String flavorType);


	/**
	 * List form of getReqDetailsForRelease with the same five filters, ordered by the flavor's
	 * dateUpdated descending. Element 0 is therefore the most recently updated approved flavor. An
	 * empty list takes the place of the null or the exception that the single-result form gives.
	 */
	@Query(" select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.flavorId, flavor.imsIpRequestDetails.ipReqId,flavor.imsIpRequestDetails.imsNodes.nodeType,flavor.imsIpRequestDetails.imsCustomers.userName, flavor.imsIpRequestDetails.gfStatus,flavor.imsIpRequestDetails.seqId,flavor.imsIpRequestDetails.reqState,  FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000), flavor.imsIpRequestDetails.imsCustomers.imsCustomerNameMapping.customerName, flavor.releaseStatus)  from ImsIpRequestFlavorsMapping flavor where flavor.imsIpRequestDetails.imsCustomers.userName= :userName and flavor.imsIpProducts.productId=:prodId  and flavor.imsIpRequestDetails.imsNodes.nodeId =:nodeId and flavor.imsIpProjects.ipProjectId = :projectId and flavor.imsIpFlavorDetails.flavorType=:flavorName and flavor.requestState= 'BD_APPROVED' order by flavor.dateUpdated desc")
	public List<IpRequestListItemDTO>  getRequestDetailsForRelease(@Param("userName") String userName,@Param("prodId") Integer prodId ,@Param("projectId") Integer projectId,@Param("nodeId") Integer nodeId , @Param("flavorName") String flavorName );

	/**
	 * Pages one customer's requests as request-level rows through a 10-argument constructor whose
	 * first argument is the literal 0. That is the position where the release queries pass
	 * flavor.flavorId, and these rows come from ImsIpRequestDetails and carry no flavor. The
	 * releaseStatus here is the request's own field, not a flavor's.
	 */
	@Query( "select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(0, ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState,  FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.releaseStatus) from ImsIpRequestDetails ipRequests where ipRequests.imsCustomers.userName=:userName order by ipRequests.ipReqId desc")
	public Page<IpRequestListItemDTO> getCustomerIpReqeustsWithState(@Param("userName") String userName, Pageable pageable);
	
	/**
	 * Loads the mapping entity for one request with exact product, project and flavor type names.
	 * The result is single, so no match gives null, and a duplicate combination within one request
	 * makes Spring Data throw IncorrectResultSizeDataAccessException.
	 */
	@Query("select flavor from ImsIpRequestFlavorsMapping flavor where flavor.imsIpRequestDetails.ipReqId=:reqId and  flavor.imsIpProducts.productType=:product and flavor.imsIpProjects.projectType =:project and flavor.imsIpFlavorDetails.flavorType= :flavor ")
	public ImsIpRequestFlavorsMapping getFlavorMappingByReqId(@Param("reqId") Integer reqId, @Param("product") String product, @Param("project") String project, @Param("flavor") String flavor);

	/**
	 * Its JPQL is identical to getFlovorListByReqId, so both methods return the same rows in the
	 * same order. A change to one has to be copied to the other if callers are to keep seeing the
	 * same list.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpRequestDetails.ipReqId, flavor.flavorId, flavor.flavorSeqId, flavor.imsIpRequestDetails.imsNodes.nodeType, flavor.imsIpProducts.productType, flavor.imsIpProjects.projectType, flavor.imsIpFlavorDetails.flavorType, FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000), flavor.imsIpRequestDetails.imsCustomers.userName, flavor.requestState,flavor.imsIpRequestDetails.gfStatus) from ImsIpRequestFlavorsMapping flavor where flavor.imsIpRequestDetails.ipReqId= :ipReqId  order by flavor.flavorId desc")
	public List<IpRequestListItemDTO> getAllFlovorListByReqId(@Param("ipReqId") Integer ipReqId);

	/**
	 * Reads the assignment fields of one request into ChangeAssigneeDTO: the assigned user's
	 * userName, the commit date converted from milliseconds, and the assigned CE's userName. Both
	 * assignees are reached by path navigation, which Hibernate turns into inner joins. A request
	 * lacking either assignee therefore yields null rather than a DTO with an empty field.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ChangeAssigneeDTO(ipRequests.assignedTo.userName,FROM_UNIXTIME(ipRequests.commitDate/1000) ,ipRequests.assignedCe.userName) from ImsIpRequestDetails ipRequests where ipRequests.ipReqId=:ipReqId ")
	public ChangeAssigneeDTO getAssigneeDetails(@Param("ipReqId") Integer ipReqId);

	/**
	 * Pages requests of active customers whose seqId contains the given text anywhere, using LIKE
	 * with % on both sides. For example, an input of 12 matches any seqId that contains 12.
	 * Percent and underscore characters in the input also act as wildcards.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(ipRequests.ipReqId, ipRequests.imsCustomers.userName, ipRequests.imsNodes.nodeType, ipRequests.gfStatus, ipRequests.seqId, ipRequests.reqState, FROM_UNIXTIME(ipRequests.dateCreated/1000), ipRequests.imsCustomers.imsCustomerNameMapping.customerName, ipRequests.createdImsUser, ipRequests.assignedTo.userName, FROM_UNIXTIME(ipRequests.commitDate/1000)) from ImsIpRequestDetails ipRequests where ipRequests.imsCustomers.isActive = 1 and ipRequests.seqId like CONCAT('%',:seqId,'%') order by ipRequests.ipReqId desc")
	public Page<IpRequestListItemDTO> getIpReqeustsWithSeqId(@Param("seqId") String seqId, Pageable pageable);

	/**
	 * Returns each productType that appears on at least one flavor mapping, with duplicates
	 * removed. Products that have no flavor requests are absent.
	 */
	@Query(" Select distinct flavor.imsIpProducts.productType from ImsIpRequestFlavorsMapping flavor")
	public List<String> getProductList();

	/**
	 * Counts flavor rows per project type for one product name, using a window that compares
	 * converted datetimes with the Date parameters instead of raw milliseconds. Both ends are
	 * inclusive, so an endDate at midnight excludes requests created later that day. count(*)
	 * counts flavors, so a request with two flavors in the same project adds 2, and projects with
	 * no rows do not appear.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpProjects.projectType, count(*)) from ImsIpRequestFlavorsMapping flavor where flavor.imsIpProducts.productType = :productType and FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000)  between :fromDate and :endDate group by flavor.imsIpProjects.projectType")
	public List<IpRequestListItemDTO> getIpReqeustsProductsCount(@Param("productType") String productType, @Param("fromDate") Date fromDate, @Param("endDate") Date endDate);

	/**
	 * Uses the same product filter and Date window as the project count but groups by the
	 * request's node type. It gives one row per node type with its flavor count.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpRequestDetails.imsNodes.nodeType, count(*)) from ImsIpRequestFlavorsMapping flavor where flavor.imsIpProducts.productType = :productType and FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000)  between :fromDate and :endDate group by flavor.imsIpRequestDetails.imsNodes.nodeType")
	public List<IpRequestListItemDTO> getIPRequestsByNodes(@Param("productType") String productType, @Param("fromDate") Date fromDate, @Param("endDate") Date endDate);

	/**
	 * Although the parameter is named productType, this matches imsIpProducts.path, so callers
	 * must pass a product path value. The output groups by project type, like
	 * getIpReqeustsProductsCount.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpProjects.projectType, count(*)) from ImsIpRequestFlavorsMapping flavor where flavor.imsIpProducts.path = :productType and FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000)  between :fromDate and :endDate group by flavor.imsIpProjects.projectType")

	public List<IpRequestListItemDTO> getIPRequestsByProduct(@Param("productType") String productType, @Param("fromDate") Date fromDate, @Param("endDate") Date endDate);

	/**
	 * Counts per flavor type for flavors whose project path equals the projectType argument,
	 * within the inclusive Date window. count(flavor.imsIpRequestDetails) counts non-null request
	 * references, so it counts flavor rows rather than distinct requests.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpFlavorDetails.flavorType, count(flavor.imsIpRequestDetails)) from ImsIpRequestFlavorsMapping flavor where flavor.imsIpProjects.path =:projectType  and FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000) between :fromDate and :endDate group by flavor.imsIpFlavorDetails.flavorType")
	public List<IpRequestListItemDTO> getIPRequestsByProject(@Param("projectType") String projectType, @Param("fromDate") Date fromDate, @Param("endDate") Date endDate);

	// To get the IP Request counts per project for the company.
	@Query("SELECT new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpProjects.projectType, count(flavor)) from ImsIpRequestFlavorsMapping flavor WHERE flavor.imsIpRequestDetails.imsCustomers.imsCustomerNameMapping.customerName = :company and FROM_UNIXTIME(flavor.imsIpRequestDetails.dateCreated/1000) BETWEEN :startDate and :endDate group by flavor.imsIpProjects.projectType order by flavor.imsIpProjects.projectType desc")
	public List<IpRequestListItemDTO> getIPRequestsProjectsByCompany(@Param("startDate") Date startDate, @Param("endDate") Date endDate, @Param("company") String company);

	// get all the flavours for the license types.
	@Query("SELECT new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(flavor.imsIpRequestDetails.ipReqId,flavor.imsIpRequestDetails.seqId, flavor.imsIpFlavorDetails.flavorType) FROM ImsIpRequestFlavorsMapping flavor JOIN flavor.imsIpRequestDetails reqDetails JOIN reqDetails.imsIpRequestAltTechsMappings alt WHERE flavor.imsIpRequestDetails.imsCustomers.userName = :customerName AND flavor.requestState = :reqeustState AND flavor.imsIpProducts.productType = :productType AND flavor.imsIpRequestDetails.imsNodes.nodeType = :nodeType AND flavor.imsIpProjects.projectType = :projectType AND alt.techName IN :licenseTypes ORDER BY flavor.imsIpRequestDetails.seqId")
	public List<IpRequestListItemDTO> getIPRequestsFloursByCustomer(@Param("reqeustState") RequestState reqeustState,
			@Param("customerName") String customerName, @Param("productType") String productType,
			@Param("nodeType") String nodeType, @Param("projectType") String projectType,
			@Param("licenseTypes") List<String> licenseTypes);

	/**
	 * Pages requests assigned to one user under a role. Role 'bd' tests assignedTo.userId, role
	 * 'ce' tests assignedCe.userId, and the case expression reports the matching assignee's
	 * userName. Any other role, or a null one, matches nothing. The ipReqId, company and state
	 * filters are optional: null drops the filter, and a value must match exactly. Both assignee
	 * paths appear in the where clause, so Hibernate inner-joins both, and a request lacking
	 * either assignee is left out under either role.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpRequestListItemDTO(imsIpRequestDetails.ipReqId, imsIpRequestDetails.imsCustomers.userName, imsIpRequestDetails.imsNodes.nodeType, imsIpRequestDetails.gfStatus, imsIpRequestDetails.seqId, imsIpRequestDetails.reqState, FROM_UNIXTIME(imsIpRequestDetails.dateCreated/1000), imsIpRequestDetails.imsCustomers.imsCustomerNameMapping.customerName, imsIpRequestDetails.createdImsUser,  case when :role = 'bd' then imsIpRequestDetails.assignedTo.userName else imsIpRequestDetails.assignedCe.userName end, FROM_UNIXTIME(imsIpRequestDetails.commitDate/1000) ) from ImsIpRequestDetails imsIpRequestDetails where ((:role = 'bd' and imsIpRequestDetails.assignedTo.userId = :userId) or (:role = 'ce' and imsIpRequestDetails.assignedCe.userId = :userId)) and (:ipReqId is null or imsIpRequestDetails.ipReqId= :ipReqId) and (:company is null or imsIpRequestDetails.imsCustomers.imsCustomerNameMapping.customerName = :company) and (:state is null or imsIpRequestDetails.reqState = :state) and :role is not null order by imsIpRequestDetails.ipReqId desc")
	Page<IpRequestListItemDTO> getAllIpRequestsAssignedToDetails(@Param("userId") Integer userId, @Param("role") String role, @Param("ipReqId") Integer ipReqId, @Param("company") String company, @Param("state") RequestState state, Pageable pageable);


}
