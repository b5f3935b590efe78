/*
 * Spring Data JPA repository for customer release rows, the records that link one customer to one
 * IP release and carry that link's approval, rejection, delink, download and auto-refresh flags.
 * Most methods are JPQL queries that build DTOs through constructor expressions, so each select
 * list must match a DTO constructor in argument order and type. Many queries take optional filters
 * written as "(:p is null or column = :p)", so a null argument turns that filter off. Timestamps
 * are stored as epoch milliseconds and are divided by 1000 before FROM_UNIXTIME turns them into
 * datetimes. The only write is the approval-status update, which clears the persistence context so
 * later reads see the new values.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.dto.DownloadDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpAutoRefreshReleasesDTO;
import com.zenrevik.cadence.ims.dto.IpFlavorsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IprDownloadsDetailsDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.dto.UpdateReleaseCustomerDto;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerReleaseDetailsRepository extends PagingAndSortingRepository<ImsCustomerReleaseDetails,Integer> {

	 /**
	  * Derived exists query on the crdId property. It answers with a count-style lookup and loads
	  * no entity, so it is cheaper than findByCrdId when only presence matters.
	  */
	 Boolean existsByCrdId(int crdId);
	 
	 /**
	  * clearAutomatically = true detaches every managed entity once the bulk UPDATE has run. A
	  * JPQL update writes straight to the table and leaves loaded entities untouched, so without
	  * the clear a later findByCrdId in the same persistence context could return the old
	  * isApproved, isRejected and reason values. As a modifying query it needs an active
	  * transaction from the caller.
	  */
	 @Modifying(clearAutomatically = true)
	 @Query("UPDATE ImsCustomerReleaseDetails details SET details.isApproved = :isApproved , details.isRejected = :isRejected, details.reason = :reason WHERE details.crdId = :crdId")
		void setApprovalStatus(@Param("crdId") int crdId, @Param("isApproved") Boolean isApproved,@Param("isRejected") Boolean isRejected,@Param("reason") String reason);	

	 
	 /**
	  * Returns a one-element list that holds the label 'BD Approved Releases' and the number of
	  * active rows that are BD approved but neither CM approved nor rejected. The label is a
	  * literal passed to the NotificationListDTO constructor, so every call yields the same label
	  * with a fresh count.
	  */
	 @Query(value = "SELECT new com.zenrevik.cadence.ims.dto.NotificationListDTO('BD Approved Releases', COUNT(*) ) FROM ImsCustomerReleaseDetails custRel where custRel.isActive = 1 AND custRel.isApproved = 0 AND custRel.isRejected = 0  and custRel.isBdApproved = true  ORDER BY custRel.crdId")
	 public List<NotificationListDTO> getBdApprovedReleaseList();
	 
	 /**
	  * Derived query that follows the path imsIpReleaseDetails.ipReleaseId. It is true when any
	  * customer row, active or not, points at that release.
	  */
	 Boolean existsByImsIpReleaseDetailsIpReleaseId(Integer ipReleaseId);
	 

	 /**
	  * Derived lookup by crdId. It returns null when no row matches, so callers must check for
	  * null before use.
	  */
	 public ImsCustomerReleaseDetails findByCrdId(Integer crdId);
	 
	    /**
	     * Matches on both entity references, which compare by identity key, so the arguments must
	     * be entities carrying their ids. It returns null when nothing matches, and Spring Data
	     * throws if more than one row matches.
	     */
	    ImsCustomerReleaseDetails findByImsIpReleaseDetailsAndImsCustomers(ImsIpReleaseDetails ipReleaseDetails, ImsCustomers imsCustomers);
	    /**
	     * Same match as the finder above, returned as a boolean. Calling this first and the finder
	     * second costs two queries for one lookup.
	     */
	    public boolean existsByImsIpReleaseDetailsAndImsCustomers(ImsIpReleaseDetails ipReleaseDetails, ImsCustomers imsCustomers);
	
    /**
     * Paged list of active, non-rejected, BD-approved rows. Each of company, customerName,
     * prodPath, nodePath, projPath and flavourId is ignored when null. The release is an inner
     * join, so rows with no release are dropped, while node, project, flavor and the two updating
     * users are left joins and may come back as nulls. Giving nodePath still drops rows with no
     * node, because node.path = :nodePath is unknown for a null node. The partner flag is true
     * when a partner release is linked, and the request flag is true when requestId is null.
     */
    @Query(value = "SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(custRel.crdId,imsRelease.ipReleaseId,proj.projectType, imsCustomers.imsCustomerNameMapping.customerName,FROM_UNIXTIME(custRel.dateCreated/1000), imsRelease.prSeqId,imsCustomers.userName,flavor.flavorType,node.nodeType,custRel.reason, user.userName, cmUser.userName, custRel.isApproved,custRel.isRejected, imsRelease.ipTarBallName, imsRelease.viewType, imsRelease.isVisible,imsRelease.deleteReason, partner is not null , custRel.requestId is null ,custRel.isautoRefresh, imsRelease.readmeFilePath,relType.releaseTypeName )  FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left outer join custRel.imsPartnerReleases partner left outer join imsRelease.releaseType relType left join imsRelease.imsNodes node left join custRel.updatedBy user left join custRel.updatedCm cmUser left outer join imsRelease.imsIpProjects proj left outer join custRel.imsCustomers imsCustomers left join imsRelease.imsIpFlavorDetails flavor  WHERE custRel.isActive = 1 and (:company is null or imsCustomers.imsCustomerNameMapping.customerName=:company) and (:customerName is null or  imsCustomers.userName=:customerName )  and custRel.isRejected = 0 and custRel.isBdApproved = true and (:prodPath is null or imsRelease.imsIpProducts.path=:prodPath ) and (:nodePath is null or node.path=:nodePath ) and (:projPath is null or proj.path=:projPath ) and (:flavourId is null or flavor.ipFlavorId=:flavourId) ORDER BY custRel.crdId desc")
	 public Page<BdApprovedReleasesDTO> getBdApprovedRelList(@Param("company") String company,@Param("customerName") String name, @Param("prodPath") String prodPath, @Param("nodePath") String nodePath, @Param("projPath") String projPath, @Param("flavourId") Integer flavourId, Pageable pageable);
	
    
    /**
     * Paged CM-approved list with no filters: approved, BD approved, and visible release. The path
     * custRel.updatedCm.userName is an implicit join, so rows with no updating CM user are left
     * out, unlike updatedBy, which is left joined. The date column comes from dateUpdated, not
     * dateCreated.
     */
    @Query(value = "SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(custRel.crdId,imsRelease.ipReleaseId,proj.projectType, imsCustomers.imsCustomerNameMapping.customerName,FROM_UNIXTIME(custRel.dateUpdated/1000), imsRelease.prSeqId,imsCustomers.userName, flavor.flavorType,node.nodeType,custRel.reason, user.userName, custRel.updatedCm.userName, custRel.isApproved, custRel.isRejected, imsRelease.viewType, imsRelease.isVisible, imsRelease.deleteReason, custRel.isautoRefresh) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor left join custRel.updatedBy user  left  join imsRelease.imsIpProjects proj left  join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node  WHERE custRel.isApproved = 1 and imsRelease.isVisible = 1 and custRel.isBdApproved = true  ORDER BY custRel.crdId desc")
    public Page<BdApprovedReleasesDTO> getCMApprovedReleaseList(Pageable pageable);
    
    /**
     * Finds the customer's still-pending row (active, not approved, not rejected) for one release.
     * It returns null when none exists. The descending dateUpdated order does not pick one row
     * among several, because the single-entity return type expects at most one match.
     */
    @Query("SELECT custRel FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease where custRel.imsCustomers.userName = :userName and  custRel.isActive=1 and custRel.isApproved=0 and custRel.isRejected=0 and imsRelease.ipReleaseId = :releaseId order by custRel.dateUpdated desc")
    public ImsCustomerReleaseDetails existsByCustRelease(@Param("releaseId") Integer releaseId, @Param("userName") String userName);

    /**
     * Looks for an active, CM-approved, non-rejected row whose release prSeqId equals parentSeqId,
     * which tells whether this customer already holds the given parent release. It returns null
     * when there is no such row.
     */
    @Query("SELECT custRel FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease where custRel.imsCustomers.userName = :userName and  custRel.isActive=1 and custRel.isApproved=1 and custRel.isRejected=0 and imsRelease.prSeqId = :parentSeqId order by custRel.dateUpdated desc")
    public ImsCustomerReleaseDetails existsByCustPatchRelease(@Param("parentSeqId") String parentSeqId, @Param("userName") String userName);
   
    /**
     * Counts the customer's active, CM-approved, BD-approved rows on visible releases updated at
     * or after loginDate. loginDate is compared with dateUpdated as raw epoch milliseconds, so a
     * seconds value would count almost every row.
     */
    @Query("SELECT  COUNT(*)  FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease where custRel.isActive = 1 AND custRel.imsCustomers.customerId=:userId and custRel.dateUpdated>=:loginDate and imsRelease.isVisible = 1and custRel.isApproved = 1 and custRel.isBdApproved = true ORDER BY custRel.crdId")
   public Integer getCustomerApprovedReleaseList(@Param("userId") Integer userId,@Param("loginDate") long loginDate);
    
    
    /**
     * Same count as the approved-since-login query, limited to rows whose isReleaseDelink flag is
     * 1.
     */
    @Query("SELECT  COUNT(*)  FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease where custRel.isActive = 1 AND custRel.imsCustomers.customerId=:userId and custRel.dateUpdated>=:loginDate and imsRelease.isVisible = 1and custRel.isApproved = 1 and custRel.isBdApproved = true and custRel.isReleaseDelink=1  ORDER BY custRel.crdId")
    public Integer getCustomerDisabledReleaseList(@Param("userId") Integer userId,@Param("loginDate") long loginDate);
    
    
    /**
     * Same count as the approved-since-login query, limited to rows whose release is archived
     * (isArchived = 1).
     */
    @Query("SELECT  COUNT(*)  FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease where custRel.isActive = 1 AND custRel.imsCustomers.customerId=:userId and custRel.dateUpdated>=:loginDate and imsRelease.isVisible = 1and custRel.isApproved = 1 and custRel.isBdApproved = true and imsRelease.isArchived=1 ORDER BY custRel.crdId")
 public Integer getCustomerArchivedReleaseList(@Param("userId") Integer userId,@Param("loginDate") long loginDate);
    
   
    /**
     * Pending (active, not approved, not rejected) rows on visible releases. The comma join to
     * ImsIpProjectMapping keeps a row only when an active mapping exists for its project and node,
     * and when its flavor belongs to that project and is enabled. Each matching mapping row yields
     * its own result row, because map is not tied to the product here. isPartnerRelease picks
     * exactly one branch: true keeps rows with a partner release, false keeps rows without one.
     * isCmPendingReleases is compared directly with isBdApproved, and isAutoRefresh with
     * isautoRefresh.
     */
    @Query("SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(proj.projectType, imsCustomers.imsCustomerNameMapping.customerName,FROM_UNIXTIME(custRel.dateUpdated/1000), imsRelease.prSeqId,imsCustomers.userName,flavor.flavorType,node.nodeType,'', custRel.crdId, imsRelease.ipReleaseId, imsRelease.viewType, imsRelease.ipTarBallName, FROM_UNIXTIME(custRel.ipRefreshFollowUpDate/1000), custRel.ipRefreshPendingComments, imsRelease.readmeFilePath, case when imsRelease.isVisible = 0 then 'Archived' else 'Pending' end, imsRelease.ipPdk,imsRelease.ipVersion, imsRelease.foundaryStatus) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor  left outer join imsRelease.imsIpProjects proj left outer join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node, ImsIpProjectMapping map  WHERE map.imsIpProjects.ipProjectId = proj.ipProjectId and map.imsNodes.nodeId = node.nodeId and map.isActive > 0 and proj.ipProjectId = flavor.imsIpProjects.ipProjectId and flavor.enable = 1 and custRel.isActive = 1 AND custRel.isApproved = 0 AND custRel.isRejected = 0 and (:company is null or imsCustomers.imsCustomerNameMapping.customerName = :company) and (:productPath is null or imsRelease.imsIpProducts.path=:productPath ) and (:nodePath is null or node.path=:nodePath ) and (:projectPath is null or proj.path=:projectPath ) and (:flavorId is null or flavor.ipFlavorId=:flavorId) and (:viewType is null or imsRelease.viewType=:viewType ) and (:customerName is null or imsCustomers.userName = :customerName) and imsRelease.isVisible = 1 and ((:isPartnerRelease = true and custRel.imsPartnerReleases is not null) or (:isPartnerRelease = false and custRel.imsPartnerReleases is null)) and custRel.isBdApproved = :isCmPendingReleases and custRel.isautoRefresh = :isAutoRefresh  ORDER BY custRel.crdId desc")
    List<BdApprovedReleasesDTO>  getBdApprovedList(@Param("company") String company,  @Param("customerName") String name, @Param("isPartnerRelease") boolean isPartnerRelease, @Param("isAutoRefresh") boolean isAutoRefresh, @Param("isCmPendingReleases") boolean isCmPendingReleases, @Param("productPath") String productpath, @Param("nodePath") String nodepath, @Param("projectPath") String projectpath, @Param("flavorId") Integer flavourId, @Param("viewType") String viewType);
    
    
	/**
	 * Auto-refresh rows still awaiting both BD and CM action: active, not approved, not rejected,
	 * isBdApproved = 0 and isautoRefresh true. Release visibility is not filtered, so the CASE
	 * labels hidden releases 'Archived' and visible ones 'Pending'. The other filters are
	 * optional; for example, flavorId = null and viewType = 'X' keeps all flavors but only view
	 * type 'X'.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(proj.projectType, imsCustomers.imsCustomerNameMapping.customerName, FROM_UNIXTIME(custRel.dateUpdated/1000), imsRelease.prSeqId, imsCustomers.userName, flavor.flavorType, node.nodeType, '', custRel.crdId, imsRelease.ipReleaseId, imsRelease.viewType, imsRelease.ipTarBallName, FROM_UNIXTIME(custRel.ipRefreshFollowUpDate/1000), custRel.ipRefreshPendingComments, imsRelease.readmeFilePath, case when imsRelease.isVisible = 0 then 'Archived' else 'Pending' end, imsRelease.ipPdk,imsRelease.ipVersion, imsRelease.foundaryStatus) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor left outer join imsRelease.imsIpProjects proj left outer join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node, ImsIpProjectMapping map WHERE map.imsIpProjects.ipProjectId = proj.ipProjectId and map.imsNodes.nodeId = node.nodeId and map.isActive > 0 and proj.ipProjectId = flavor.imsIpProjects.ipProjectId and flavor.enable = 1 and proj.ipProjectId = flavor.imsIpProjects.ipProjectId and flavor.enable > 0 and custRel.isActive = 1 AND custRel.isApproved = 0 and custRel.isRejected = 0 and custRel.isBdApproved = 0 and (:companyName is null or imsCustomers.imsCustomerNameMapping.customerName = :companyName) and (:productPath is null or imsRelease.imsIpProducts.path=:productPath ) and (:nodePath is null or node.path=:nodePath ) and (:projectPath is null or proj.path=:projectPath ) and (:flavorId is null or flavor.ipFlavorId=:flavorId) and (:viewType is null or imsRelease.viewType=:viewType) and (:customerName is null or imsCustomers.userName = :customerName) and custRel.isautoRefresh = true ORDER BY custRel.crdId desc")
	List<BdApprovedReleasesDTO> getAllAutoPendingReleases(@Param("companyName") String company,  @Param("customerName") String name, @Param("productPath") String productpath, @Param("nodePath") String nodepath, @Param("projectPath") String projectpath, @Param("flavorId") Integer flavourId, @Param("viewType") String viewType);
	
	
	/**
	 * Paged, distinct list of CM-rejected rows (isRejected = 1) on visible, BD-approved releases,
	 * filtered by the same active project and node mapping and enabled-flavor rules as the pending
	 * query. DISTINCT collapses the duplicates that several matching mapping rows would produce.
	 * isPartnerRelease is a primitive, so it always selects one of the two partner branches. The
	 * last constructor argument turns disableDate from milliseconds into a datetime.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(custRel.crdId, imsRelease.ipReleaseId, proj.projectType, imsCustomers.imsCustomerNameMapping.customerName, FROM_UNIXTIME(custRel.dateUpdated/1000), imsRelease.prSeqId, imsCustomers.userName, flavor.flavorType, node.nodeType, custRel.reason, user.userName, custRel.updatedCm.userName, custRel.isApproved, custRel.isRejected, imsRelease.viewType, imsRelease.isVisible, imsRelease.deleteReason, partner is not null , custRel.requestId is null,custRel.isautoRefresh, imsRelease.ipTarBallName, imsRelease.readmeFilePath, imsRelease.ipPdk, imsRelease.ipVersion, custRel.isDelinkInProgress, custRel.disabledBy, custRel.isCustomerDisabled, FROM_UNIXTIME(custRel.disableDate/1000)) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left outer join custRel.imsPartnerReleases partner left join imsRelease.imsIpFlavorDetails flavor left join custRel.updatedBy user left join imsRelease.imsIpProjects proj left join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node, ImsIpProjectMapping map  WHERE map.imsIpProjects.ipProjectId = proj.ipProjectId and map.imsNodes.nodeId = node.nodeId and map.isActive > 0 and proj.ipProjectId = flavor.imsIpProjects.ipProjectId and flavor.enable = 1 and proj.ipProjectId = flavor.imsIpProjects.ipProjectId and flavor.enable > 0 and (:company is null or imsCustomers.imsCustomerNameMapping.customerName =:company ) and (:customerName is null or imsCustomers.userName=:customerName) and custRel.isRejected = 1 and imsRelease.isVisible = 1  and (:productPath is null or imsRelease.imsIpProducts.path=:productPath ) and (:nodePath is null or node.path=:nodePath ) and (:projectPath is null or proj.path=:projectPath ) and (:flavorId is null or flavor.ipFlavorId=:flavorId) and (:viewType is null or imsRelease.viewType=:viewType ) and ((:isPartnerRelease = true and custRel.imsPartnerReleases is not null) or (:isPartnerRelease = false and custRel.imsPartnerReleases is null)) and custRel.isBdApproved = true  ORDER BY custRel.crdId desc")
	Page<BdApprovedReleasesDTO> getCMRejectedReleaseList(@Param("company") String company,  @Param("customerName") String name, @Param("isPartnerRelease") boolean isPartnerRelease, @Param("productPath") String productpath, @Param("nodePath") String nodepath, @Param("projectPath") String projectpath, @Param("flavorId") Integer flavorId, @Param("viewType") String viewType, Pageable pageable);
	
	 
	/**
	 * Unpaged, unfiltered list of every CM-approved row, with customer contact details and
	 * country. The correlated subquery looks up the creation time of the ImsIpRequestDetails whose
	 * seqId equals the row's requestId and yields null when none matches. The paths
	 * imsCustomers.imsAddress.state.country and custRel.updatedBy are implicit joins, so rows
	 * lacking an address chain or an updater are left out. It is one of four overloads of
	 * getCMApprovedReleaseList that Java tells apart by parameter list.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(proj.projectType,imsCustomers.imsCustomerNameMapping.customerName,FROM_UNIXTIME(custRel.dateUpdated/1000),imsRelease.prSeqId,imsCustomers.userName,flavor.flavorType,node.nodeType,custRel.reason, '', custRel.isApproved,custRel.isRejected,imsCustomers.FName,imsCustomers.LName,imsCustomers.emailId,imsCustomers.imsAddress.state.country.countryName, imsRelease.ipPdk,imsRelease.ipVersion, prod.productType, FROM_UNIXTIME(custRel.dateCreated/1000), imsRelease.ipTarBallName, imsRelease.releaseDirPath, imsRelease.customerDirPath, custRel.requestId,(select FROM_UNIXTIME(req.dateCreated/1000) from ImsIpRequestDetails req where custRel.requestId = req.seqId ), imsRelease.viewType,imsRelease.isVisible,imsRelease.deleteReason, custRel.updatedBy.userName) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor left join imsRelease.imsIpProducts prod  left  join imsRelease.imsIpProjects proj left  join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node  WHERE custRel.isApproved = 1 ORDER BY custRel.crdId desc")
	List<BdApprovedReleasesDTO> getCMApprovedReleaseList();
	
	
	/**
	 * Non-rejected, BD-approved rows with optional filters, in a wider DTO. The two subqueries
	 * take the latest activity-history time for the row's requestId under the activity types 'IP
	 * Request GF Approved' and 'IP Request BD Approved'. Each is null when no such history exists.
	 * The partner flag here is true when no partner release is linked, the opposite sense from the
	 * "partner is not null" flag in other queries.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(proj.projectType, imsCustomers.imsCustomerNameMapping.customerName,FROM_UNIXTIME(custRel.dateUpdated/1000),imsRelease.prSeqId,imsCustomers.userName,flavor.flavorType,node.nodeType,custRel.reason, '', custRel.isApproved,custRel.isRejected, imsCustomers.FName,imsCustomers.LName,imsCustomers.emailId, imsCustomers.imsAddress.state.country.countryName, imsRelease.ipPdk,imsRelease.ipVersion, prod.productType, FROM_UNIXTIME(custRel.dateCreated/1000),  imsRelease.ipTarBallName, imsRelease.releaseDirPath, imsRelease.customerDirPath, custRel.requestId, (select FROM_UNIXTIME(req.dateCreated/1000) from ImsIpRequestDetails req where custRel.requestId = req.seqId ), imsRelease.viewType, imsRelease.isVisible,imsRelease.deleteReason, custRel.updatedBy.userName, custRel.imsPartnerReleases.partnerReleaseId is null , custRel.requestId is null, custRel.isautoRefresh , (Select max(FROM_UNIXTIME(gfApp.dateCreated/1000)) from ImsIPRequestActivityHistory gfApp where gfApp.activityInfo = custRel.requestId and gfApp.imsActivityTypes.activityType = 'IP Request GF Approved'), (Select max(FROM_UNIXTIME(bdApp.dateCreated/1000)) from ImsIPRequestActivityHistory bdApp where bdApp.activityInfo = custRel.requestId and bdApp.imsActivityTypes.activityType = 'IP Request BD Approved'),imsRelease.isArchived) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor left join imsRelease.imsIpProducts prod  left join imsRelease.imsIpProjects proj left join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node where (:company is null or imsCustomers.imsCustomerNameMapping.customerName =:company)  and (:cusName is null or  imsCustomers.userName =:cusName)  and custRel.isRejected = 0 and custRel.isBdApproved = true and (:prodPath is null or imsRelease.imsIpProducts.path=:prodPath ) and (:nodePath is null or node.path=:nodePath ) and (:projPath is null or proj.path=:projPath ) and (:flavourId is null or flavor.ipFlavorId=:flavourId) ORDER BY custRel.crdId desc")
	List<BdApprovedReleasesDTO> getBdApprovedReleases(@Param("company") String company,  @Param("cusName") String cusName, @Param("prodPath") String prodPath, @Param("nodePath") String nodePath, @Param("projPath") String projPath, @Param("flavourId") Integer flavourId);
	
	
	/**
	 * All six filters are mandatory equality tests. A null argument makes its comparison unknown
	 * and returns no rows, so it does not widen the search the way the "is null or" filters
	 * elsewhere do. Only CM-approved and BD-approved rows for that customer and request are
	 * returned, newest crdId first.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(FROM_UNIXTIME(custRel.dateUpdated/1000),imsRelease.prSeqId,flavor.flavorType,node.nodeType,imsRelease.ipPdk,imsRelease.ipVersion, prod.productType, FROM_UNIXTIME(custRel.dateCreated/1000), imsRelease.ipTarBallName, imsRelease.releaseDirPath, imsRelease.customerDirPath, custRel.requestId) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor left join imsRelease.imsIpProducts prod  left  join imsRelease.imsIpProjects proj left  join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node  where imsCustomers.customerId=:customerId and custRel.requestId=:reqSeqId and prod.productType=:productType and custRel.isApproved = 1 and node.nodeType=:nodeType and proj.projectType=:projectType and flavor.ipFlavorId=:flavorId  and custRel.isBdApproved = true  ORDER BY custRel.crdId desc")
	List<BdApprovedReleasesDTO> getReleaseDetails(@Param("customerId") Integer customerId, @Param("reqSeqId") String reqSeqId,  @Param("productType") String productType, @Param("nodeType") String nodeType, @Param("projectType") String projectType, @Param("flavorId") Integer flavorId);
  
	/**
	 * Reads ImsIpReleaseDetails, not the customer table, and counts the releases of one product
	 * type per project type whose creation datetime lies between startDate and endDate. BETWEEN
	 * includes both ends. The millisecond dateCreated is turned into a datetime before it is
	 * compared with the Date arguments.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(imsRelease.imsIpProjects.projectType, count(imsRelease)) FROM ImsIpReleaseDetails imsRelease where imsRelease.imsIpProducts.productType = :product and FROM_UNIXTIME(imsRelease.dateCreated/1000) BETWEEN :startDate and :endDate group by imsRelease.imsIpProjects.projectType ORDER BY imsRelease.imsIpProjects.projectType desc")
	List<BdApprovedReleasesDTO> getAllIPReleasesDetails(@Param("startDate") Date startDate, @Param("endDate") Date endDate, @Param("product") String product);
	
	
	/**
	 * Groups one company's customer rows created in the window by the (isApproved, isRejected)
	 * pair and counts each group. The CASE maps (0,0) to CM_PENDING, (1,0) to CM_APPROVED and
	 * (0,1) to CM_REJECTED; a (1,1) group gets a null label. The unqualified isApproved and
	 * isRejected resolve against the single root alias imsCust.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(CASE when (isApproved = 0 and isRejected = 0) then 'CM_PENDING' when (isApproved = 1 and isRejected = 0) then 'CM_APPROVED' when (isApproved = 0 and isRejected = 1) then 'CM_REJECTED' end, count(imsCust)) FROM ImsCustomerReleaseDetails imsCust where imsCust.imsCustomers.imsCustomerNameMapping.customerName = :company and FROM_UNIXTIME(imsCust.dateCreated/1000) BETWEEN :startDate and :endDate group by isApproved, isRejected")
	List<BdApprovedReleasesDTO> getIPReleasesCompaniesCount(@Param("startDate") Date startDate, @Param("endDate") Date endDate, @Param("company") String company);

	/**
	 * Distinct company names that appear on any customer release row, in ascending order. Reaching
	 * the name goes through imsCustomers and imsCustomerNameMapping, so rows missing either link
	 * add no name.
	 */
	@Query("SELECT DISTINCT imsCust.imsCustomers.imsCustomerNameMapping.customerName FROM ImsCustomerReleaseDetails imsCust order by imsCust.imsCustomers.imsCustomerNameMapping.customerName asc")
	List<String> getAllCompanies();

	/**
	 * Theta-style joins on ids tie each customer row to its customer and its visible release,
	 * keeping only rows with isDownloaded = 0. A null date returns every such row; otherwise only
	 * rows with dateUpdated at or after the given epoch milliseconds are kept. The raw dateUpdated
	 * number is passed to the DTO, not a converted datetime.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.IprDownloadsDetailsDTO(ims_cust.userName , ims_cust.emailId , icrd.crdId, iprd.releaseInfo , icrd.dateUpdated) FROM ImsCustomers ims_cust ,\tImsIpReleaseDetails iprd , ImsCustomerReleaseDetails icrd  WHERE icrd.imsCustomers.customerId = ims_cust.customerId AND\ticrd.imsIpReleaseDetails.ipReleaseId = iprd.ipReleaseId AND iprd.isVisible = 1 AND icrd.isDownloaded = 0 AND   (:date is null or  icrd.dateUpdated >= :date) ")
	List<IprDownloadsDetailsDTO> getUnDownloadeIPRs(@Param("date") Long date);

	/**
	 * Download records for one user: visible releases, BD approved, isDownloaded = 1.
	 * downloadStartDate is passed as stored, with no conversion.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.DownloadDetailsDTO(ims_cust.userName , ims_cust.imsCustomerNameMapping.customerName , iprd.prSeqId ,icrd.requestId, icrd.downloadStartDate) FROM ImsCustomers ims_cust ,\tImsIpReleaseDetails iprd , ImsCustomerReleaseDetails icrd  WHERE icrd.imsCustomers.customerId = ims_cust.customerId AND\ticrd.imsIpReleaseDetails.ipReleaseId = iprd.ipReleaseId AND ims_cust.userName = :userName AND iprd.isVisible = 1 AND icrd.isDownloaded = 1 and icrd.isBdApproved = true  ")
	List<DownloadDetailsDTO> getDownloadesByUsername(@Param("userName") String userName);
	
	/**
	 * Same download records as the per-user query, keyed by release id instead. iprId is a
	 * primitive int, so the filter can never be skipped by passing null.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.DownloadDetailsDTO(ims_cust.userName , ims_cust.imsCustomerNameMapping.customerName , iprd.prSeqId ,icrd.requestId, icrd.downloadStartDate) FROM ImsCustomers ims_cust ,\tImsIpReleaseDetails iprd , ImsCustomerReleaseDetails icrd  WHERE icrd.imsCustomers.customerId = ims_cust.customerId AND\ticrd.imsIpReleaseDetails.ipReleaseId = iprd.ipReleaseId AND iprd.ipReleaseId = :iprId AND iprd.isVisible = 1 AND icrd.isDownloaded = 1 and icrd.isBdApproved = true ")
	List<DownloadDetailsDTO> getDownloadsByIprId(@Param("iprId")int iprId);
	
	
	 /**
	  * Lists customers who hold another BD-approved, non-partner release with a request id,
	  * matching viewType and patchParentId as substrings when given, but who have no row yet for
	  * releaseId. The NOT EXISTS subquery checks that last part per customer. Together with the
	  * partner-is-null test, the last clause admits only rows that carry a request id. The support
	  * flag is true when the latest supportExpDate in a matching config is at or after
	  * currentDate; when no config exists, max yields null. GROUP BY userName returns one row per
	  * user.
	  */
	 @Query("SELECT new com.zenrevik.cadence.ims.dto.UpdateReleaseCustomerDto(cus.customerId, cus.userName, cus.imsCustomerNameMapping.customerName ,(( select  max(config.supportExpDate) from ImsCustomersIpConfig config where config.imsCustomers.customerId=cus.customerId and config.imsIpProducts.productId = rel.imsIpProducts.productId and config.imsNodes.nodeId=rel.imsNodes.nodeId and config.imsIpProjects.ipProjectId = rel.imsIpProjects.ipProjectId) >= :currentDate ), cus.emailId, country.countryName) FROM ImsCustomerReleaseDetails cusRel join cusRel.imsIpReleaseDetails rel left outer join cusRel.imsCustomers cus left outer join cus.imsAddress.state.country country WHERE (:viewType is null or  rel.viewType like CONCAT(CONCAT('%', :viewType), '%')) and  rel.ipReleaseId !=:releaseId and (:patchParentId is null or rel.parentPrSeqId like CONCAT(CONCAT('%', :patchParentId), '%')) and NOT EXISTS (select cusRelease.dateCreated from  ImsCustomerReleaseDetails cusRelease where cusRelease.imsIpReleaseDetails.ipReleaseId = :releaseId and cusRelease.imsCustomers.customerId = cus.customerId ) and cusRel.imsPartnerReleases is null and cusRel.isBdApproved = true and (cusRel.imsPartnerReleases is not null or  cusRel.requestId is not null) GROUP BY cus.userName ORDER BY cus.imsCustomerNameMapping.nameId ")
	 public List<UpdateReleaseCustomerDto> getReleaseUpdateCustomers(@Param("releaseId") Integer releaseId, @Param("viewType") String viewType, @Param("currentDate") long currentDate, @Param("patchParentId") String patchParentId);
	 
	
	 /**
	  * Type-based variant. Product, node, project and flavor types must match exactly, and
	  * viewType matches as a substring. When isPatch is false, the patch clause is skipped; when
	  * true, the release prSeqId must be in patchParentId. A customer is kept when its count of
	  * rows whose prSeqId is in releasesList differs from releasesSize. For example, with 3 ids
	  * and rows for 2, 2 != 3 keeps it, while rows for all 3 drop it. The count is of rows, not
	  * distinct releases. The license flag is 1 only when the latest licenseEndDate is strictly
	  * after currentDate.
	  */
	 @Query("SELECT new com.zenrevik.cadence.ims.dto.UpdateReleaseCustomerDto(cus.customerId, cus.userName, cus.imsCustomerNameMapping.customerName , case when (select max(license.licenseEndDate) from ImsCompaniesIpLicense license where license.imsCompaniesLicense.imsCustomerNameMapping.nameId = cus.imsCustomerNameMapping.nameId and license.imsIpProducts.productType = :productType and license.imsNodes.nodeType = :nodeType and license.imsIpProjects.projectType = :projectType) > :currentDate then 1 else 0 end, cus.emailId, country.countryName) FROM ImsCustomerReleaseDetails cusRel join cusRel.imsIpReleaseDetails rel left outer join cusRel.imsCustomers cus left outer join cus.imsAddress.state.country country left join rel.imsNodes node left join rel.imsIpFlavorDetails flavor left join rel.imsIpProjects proj WHERE rel.imsIpProducts.productType = :productType and node.nodeType = :nodeType and proj.projectType = :projectType and flavor.flavorType = :flavorType and rel.viewType like CONCAT(CONCAT('%', :viewType), '%')  and (:isPatch is false or rel.prSeqId in (:patchParentId)) and ( ( (select count(*) from  ImsCustomerReleaseDetails cusRelease where cusRelease.imsIpReleaseDetails.prSeqId in (:releasesList) and cusRelease.imsCustomers.customerId = cus.customerId ) != :releasesSize )) and cusRel.requestId is not null GROUP BY cus.userName ORDER BY cus.imsCustomerNameMapping.nameId ")
	 public List<UpdateReleaseCustomerDto> getReleaseUpdatesCustomers(@Param("productType") String productType,@Param("nodeType") String nodeType,@Param("projectType") String projectType, @Param("flavorType") String flavorType, @Param("viewType") String viewType, @Param("releasesList") List<String> releasesList, @Param("releasesSize") long releasesSize, @Param("currentDate") long currentDate, @Param("patchParentId") List<String> patchParentId, @Param("isPatch") boolean isPatch);
	 

	 /**
	  * Count that follows the release-update customer query but differs from it. patchParentId is
	  * matched against prSeqId rather than parentPrSeqId, isBdApproved is not checked, and there
	  * is no GROUP BY. The result is therefore the number of qualifying customer release rows, not
	  * the number of distinct customers.
	  */
	 @Query("SELECT count(*) FROM ImsCustomerReleaseDetails cusRel join cusRel.imsIpReleaseDetails rel left outer join cusRel.imsCustomers cus  WHERE (:viewType is null or  rel.viewType like CONCAT(CONCAT('%', :viewType), '%')) and  rel.ipReleaseId !=:releaseId and (:patchParentId is null or rel.prSeqId like CONCAT(CONCAT('%', :patchParentId), '%')) and NOT EXISTS (select cusRelease.dateCreated from  ImsCustomerReleaseDetails cusRelease where cusRelease.imsIpReleaseDetails.ipReleaseId = :releaseId and cusRelease.imsCustomers.customerId = cus.customerId ) and cusRel.imsPartnerReleases is null and cusRel.requestId is not null")
	 public long getReleaseUpdateCustomersCount(@Param("releaseId") Integer releaseId, @Param("viewType") String viewType, @Param("patchParentId") String patchParentId);
	 

	 	 
 /**
  * One row per product path, node path, project path, flavor id, view type and release type among
  * visible standard releases whose release type is not 'NEW' and whose customer row is not yet BD
  * approved. The mapping must be active with enableAutoRefresh = 1 and must match product, node
  * and project, and the flavor must be enabled. Every filter parameter is optional. viewType uses
  * a three-argument CONCAT for the same substring match as the other queries.
  */
 @Query("select new com.zenrevik.cadence.ims.dto.IpAutoRefreshReleasesDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, flavor.flavorType, rel.ipPdk, rel.ipVersion,  rel.prSeqId, rel.ipTarBallName, rel.viewType, rel.releaseType.releaseTypeName, proj.path, prod.path, node.path, flavor.ipFlavorId, FROM_UNIXTIME(rel.dateCreated/1000)) from ImsCustomerReleaseDetails cusRel join cusRel.imsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node, ImsIpProjectMapping map where map.imsIpProducts.productId = prod.productId and map.imsNodes.nodeId = node.nodeId and map.imsIpProjects.ipProjectId = proj.ipProjectId and (:productPath is null or prod.path = :productPath) and (:nodePath is null or node.path = :nodePath) and (:projectPath is null or proj.path = :projectPath) and (:flavourId is null or flavor.ipFlavorId = :flavourId ) and (:viewType is null or rel.viewType like CONCAT('%',:viewType,'%')) and (:releaseType is null or rel.releaseType.releaseTypeName = :releaseType) and rel.releaseType.releaseTypeName != 'NEW' and rel.isVisible = 1 and rel.isStandardRelease = 1 and map.isActive > 0 and map.enableAutoRefresh = 1 and flavor.enable = 1 and cusRel.isBdApproved = false group by prod.path, node.path, proj.path, flavor.ipFlavorId, rel.viewType, rel.releaseType.releaseTypeName order by rel.ipReleaseId DESC ")
	 Page<IpAutoRefreshReleasesDTO> getAutoRefreshPendingReleases( @Param("productPath") String productPath, @Param("nodePath") String nodePath, @Param("projectPath") String projectPath, @Param("flavourId") Integer flavourId, @Param("viewType") String viewType, @Param("releaseType") String releaseType, Pageable pageable);
	 
	 /**
	  * Returns prSeqIds, not DTOs, for one exact product, node, project and flavor combination;
	  * those four paths and the id are required. releasetype null accepts any type, 'UPDATE'
	  * accepts every type other than 'PATCH', and any other value must equal the type name. For
	  * example, 'PATCH' matches only PATCH releases. viewType is a required substring match.
	  */
	 @Query("select rel.prSeqId from ImsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node, ImsIpProjectMapping map where map.imsIpProducts.productId = prod.productId and map.imsNodes.nodeId = node.nodeId and map.imsIpProjects.ipProjectId = proj.ipProjectId and prod.path = :productPath and node.path = :nodePath and proj.path = :projectPath and flavor.ipFlavorId = :flavourId and rel.viewType like CONCAT('%',:viewType,'%') and ((:releasetype is null) or (:releasetype = 'UPDATE' and rel.releaseType.releaseTypeName != 'PATCH') or (rel.releaseType.releaseTypeName = :releasetype )) and rel.isStandardRelease = true and rel.isVisible = true and map.isActive > 0 and flavor.enable = 1 ")
	 List<String> getAutoRefreshReleaseIds(@Param("productPath") String productPath, @Param("nodePath") String nodePath, @Param("projectPath") String projectPath, @Param("flavourId") Integer flavourId,@Param("releasetype") String releasetype, @Param("viewType") String viewType);
	 
	 /**
	  * Row count for the same missing-release test as the type-based update-customers query, keyed
	  * by paths and flavor id instead of type names. A customer row counts when that customer's
	  * rows on releasesList do not total releasesSize. patchParentId, when given, must appear
	  * inside prSeqId. There is no grouping, so a customer with several qualifying rows is counted
	  * once per row.
	  */
	 @Query("SELECT count(*) FROM ImsCustomerReleaseDetails cusRel join cusRel.imsIpReleaseDetails rel left outer join cusRel.imsCustomers cus left outer join cus.imsAddress.state.country country left join rel.imsNodes node left join rel.imsIpFlavorDetails flavor left join rel.imsIpProjects proj WHERE rel.imsIpProducts.path = :productPath and node.path = :nodePath and proj.path = :projectPath and flavor.ipFlavorId = :flavorId and  rel.viewType like CONCAT(CONCAT('%', :viewType), '%')  and (:patchParentId is null or rel.prSeqId like CONCAT(CONCAT('%', :patchParentId), '%')) and ( ( (select count(*) from  ImsCustomerReleaseDetails cusRelease where cusRelease.imsIpReleaseDetails.prSeqId in (:releasesList) and cusRelease.imsCustomers.customerId = cus.customerId ) != :releasesSize )) and cusRel.requestId is not null")
	 public long getReleaseUpdatesCustomersCount(@Param("productPath") String productPath, @Param("nodePath") String nodePath, @Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId, @Param("viewType") String viewType, @Param("releasesList") List<String> releasesList, @Param("releasesSize") long releasesSize, @Param("patchParentId") String patchParentId);
	 
/*
 * This query is used to get the release details which are segregated to user
 */
	 @Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, rel.prSeqId,rel.releaseDirPath,rel.customerDirPath,flavour.flavorType,rel.isSegregated)  FROM ImsCustomerReleaseDetails cusRel  join cusRel.imsIpReleaseDetails rel join cusRel.imsIpReleaseDetails.imsIpFlavorDetails flavour join cusRel.imsCustomers cus  where cus.userName=:userName and rel.isSegregated=1 and cusRel.isApproved=true")
	 public List<IpReleaseDetailsDTO> getSegregatedReleaseList(@Param("userName")String userName);

	@Query("SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(custRel.crdId,imsRelease.ipReleaseId,proj.projectType, imsCustomers.imsCustomerNameMapping.customerName,FROM_UNIXTIME(custRel.dateUpdated/1000), imsRelease.prSeqId,imsCustomers.userName, flavor.flavorType,node.nodeType,custRel.reason, user.userName, custRel.updatedCm.userName, custRel.isApproved, custRel.isRejected, imsRelease.viewType, imsRelease.isVisible, imsRelease.deleteReason, custRel.isautoRefresh) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor left join custRel.updatedBy user  left  join imsRelease.imsIpProjects proj left  join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node  WHERE custRel.isApproved = 1 and custRel.dateUpdated <= :expDate and custRel.isReleaseDelink = 0 ORDER BY custRel.crdId desc")
	List<BdApprovedReleasesDTO> getAutoDelinkReleasesList(@Param("expDate")long timestamp);

	/**
	 * The crdId is bound under the name releaseId. The inner joins to flavor and customer mean a
	 * row lacking either one returns null. It returns a single DTO, so it expects at most one
	 * match.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, rel.prSeqId,rel.releaseDirPath,rel.customerDirPath,flavour.flavorType,rel.isSegregated)  FROM ImsCustomerReleaseDetails cusRel  join cusRel.imsIpReleaseDetails rel join cusRel.imsIpReleaseDetails.imsIpFlavorDetails flavour join cusRel.imsCustomers cus  where cusRel.crdId=:releaseId ")
	IpReleaseDetailsDTO getDelinkReleaeDetails(@Param("releaseId") Integer releaseId);
	

	/**
	 * Unpaged list of approved rows split by delink state. delinkFlag is a primitive boolean that
	 * is always compared, so it never widens the result, while the company, path, flavor, viewType
	 * and customer filters drop out when null. The company name comes through an explicit left
	 * join, so a missing name mapping gives null instead of dropping the row.
	 */
	@Query(value = "SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(custRel.crdId,imsRelease.ipReleaseId,proj.projectType, company.customerName, FROM_UNIXTIME(custRel.dateUpdated/1000), imsRelease.prSeqId, imsCustomers.userName, flavor.flavorType, node.nodeType, custRel.reason, user.userName, updatedCm.userName, custRel.isApproved,custRel.isRejected, imsRelease.viewType,imsRelease.isVisible,imsRelease.deleteReason,partner is not null , custRel.requestId is null,custRel.isautoRefresh, imsRelease.ipTarBallName, imsRelease.readmeFilePath, imsRelease.ipPdk, imsRelease.ipVersion, custRel.isDelinkInProgress, custRel.disabledBy, custRel.isCustomerDisabled, FROM_UNIXTIME(custRel.disableDate/1000)) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left outer join custRel.imsPartnerReleases partner left outer join custRel.updatedCm updatedCm left join imsRelease.imsIpFlavorDetails flavor left join custRel.updatedBy user left join imsRelease.imsIpProjects proj left join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node left outer join imsCustomers.imsCustomerNameMapping company WHERE custRel.isApproved = 1 and (:company is null or company.customerName = :company ) and (:productPath is null or imsRelease.imsIpProducts.path=:productPath) and (:nodePath is null or node.path=:nodePath) and (:projectPath is null or proj.path=:projectPath) and (:flavorId is null or flavor.ipFlavorId=:flavorId) and (:viewType is null or imsRelease.viewType=:viewType ) and  custRel.isReleaseDelink=:delinkFlag  and (:customerName is null or imsCustomers.userName = :customerName)  ORDER BY custRel.crdId desc")
	public List<BdApprovedReleasesDTO> getReleaseDelinkList(@Param("company") String company,  @Param("customerName") String name, @Param("productPath") String productpath, @Param("nodePath") String nodepath, @Param("projectPath") String projectpath, @Param("flavorId") Integer flavourId, @Param("viewType") String viewType, @Param("delinkFlag") boolean delinkFlag);
	
	
	
	/**
	 * Paged overload with a tri-state Boolean for both delinkFlag and isPartnerRelease; null skips
	 * each test. isPartnerRelease tests requestId, not the partner link: true keeps rows with no
	 * request id, false keeps rows with one. The release is left joined, but the closing
	 * isArchived = 0 test is unknown for a missing release, so such rows still drop out. The date
	 * column here comes from dateCreated.
	 */
	@Query(value = "SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(custRel.crdId,imsRelease.ipReleaseId,proj.projectType, company.customerName, FROM_UNIXTIME(custRel.dateCreated/1000), imsRelease.prSeqId, imsCustomers.userName, flavor.flavorType, node.nodeType, custRel.reason, user.userName, updatedCm.userName, custRel.isApproved, custRel.isRejected, imsRelease.viewType, imsRelease.isVisible, imsRelease.deleteReason, partner is not null, custRel.requestId is null, custRel.isautoRefresh, imsRelease.ipTarBallName, imsRelease.readmeFilePath, imsRelease.ipPdk, imsRelease.ipVersion, custRel.isDelinkInProgress, custRel.disabledBy, custRel.isCustomerDisabled, FROM_UNIXTIME(custRel.disableDate/1000)) FROM ImsCustomerReleaseDetails custRel left outer join custRel.imsPartnerReleases partner left outer join custRel.updatedCm updatedCm left join custRel.updatedBy user left outer join custRel.imsCustomers imsCustomers left outer join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor left join imsRelease.imsIpProjects proj left outer join imsRelease.imsNodes node left outer join imsCustomers.imsCustomerNameMapping company WHERE custRel.isApproved = 1 and (:company is null or company.customerName = :company ) and (:productPath is null or imsRelease.imsIpProducts.path=:productPath) and (:nodePath is null or node.path=:nodePath) and (:projectPath is null or proj.path=:projectPath) and (:flavorId is null or flavor.ipFlavorId=:flavorId) and (:viewType is null or imsRelease.viewType=:viewType ) and (:delinkFlag is null or custRel.isReleaseDelink = :delinkFlag) and (:customerName is null or imsCustomers.userName = :customerName) and (:isPartnerRelease is null or (:isPartnerRelease = true and custRel.requestId is null) or (:isPartnerRelease = false and custRel.requestId is not null)) and imsRelease.isArchived = 0 ORDER BY custRel.crdId desc")
	public Page<BdApprovedReleasesDTO> getCMApprovedReleaseList(@Param("company") String company,  @Param("customerName") String name, @Param("productPath") String productpath, @Param("nodePath") String nodepath, @Param("projectPath") String projectpath, @Param("flavorId") Integer flavourId, @Param("isPartnerRelease") Boolean isPartnerRelease, @Param("viewType") String viewType, @Param("delinkFlag") Boolean delinkFlag, Pageable pageable);
	

/*
 *  This query is used to get the data from ims_customer_release_details based on userName and release id
 */
	 @Query(value = "SELECT custRel FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease where custRel.imsCustomers.userName = :userName and  imsRelease.ipReleaseId=:releaseId order by custRel.dateUpdated desc")
	 public List<ImsCustomerReleaseDetails> existsByCustAndRelease(@Param("releaseId")Integer releaseId, @Param("userName")String userName);


	
	/**
	 * Paged approved rows on visible releases for one company. Here company is compared without a
	 * null guard, so a null company returns an empty page.
	 */
	@Query(value = "SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(custRel.crdId,imsRelease.ipReleaseId,proj.projectType,imsCustomers.imsCustomerNameMapping.customerName,FROM_UNIXTIME(custRel.dateUpdated/1000),imsRelease.prSeqId,imsCustomers.userName,flavor.flavorType,node.nodeType,custRel.reason,user.userName, custRel.updatedCm.userName, custRel.isApproved,custRel.isRejected, imsRelease.viewType,imsRelease.isVisible,imsRelease.deleteReason,custRel.isautoRefresh) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor left join custRel.updatedBy user  left  join imsRelease.imsIpProjects proj left  join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node  WHERE custRel.isApproved = 1 and imsCustomers.imsCustomerNameMapping.customerName =:company and imsRelease.isVisible = 1 ORDER BY custRel.crdId desc")
    public Page<BdApprovedReleasesDTO> getCMApprovedReleaseList(@Param("company") String company,Pageable pageable);
	 

		/**
		 * Paged customer download list. fromDate and toDate both null skip the window; both set
		 * keep disableDate between them, and one null makes BETWEEN unknown, so no rows match.
		 * days, when set, is an upper bound on disableDate in milliseconds. isDelink null keeps
		 * all rows, true keeps non-delinked ones (!= true), and false keeps only delinked ones.
		 * DATEDIFF gives the whole days from now to the disable date, for example 3 for three days
		 * ahead and negative once it has passed.
		 */
		@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.CustomerReleasesDTO(custRel.crdId, custRel.imsIpReleaseDetails.imsIpProjects.projectType,  custRel.imsIpReleaseDetails.ipTarBallName, custRel.imsIpReleaseDetails.releaseInfo,custRel.requestId, custRel.imsIpReleaseDetails.imsIpFlavorDetails.flavorType, custRel.imsIpReleaseDetails.imsNodes.nodeType, custRel.imsIpReleaseDetails.customerDirPath, custRel.imsIpReleaseDetails.ipVersion, FROM_UNIXTIME(custRel.dateCreated/1000), FROM_UNIXTIME(custRel.disableDate/1000), custRel.imsIpReleaseDetails.readmeFilePath, custRel.imsIpReleaseDetails.prSeqId, custRel.imsIpReleaseDetails.ipPdk, custRel.imsIpReleaseDetails.viewType, custRel.imsCustomers.userName, custRel.isCustomerExtend, custRel.externalReason, custRel.isReleaseDelink, custRel.disabledBy, custRel.isCustomerDisabled, DATEDIFF(FROM_UNIXTIME(custRel.disableDate/1000), NOW()), custRel.imsIpReleaseDetails.ipStatus, custRel.imsIpReleaseDetails.statusNotes, FROM_UNIXTIME(custRel.imsIpReleaseDetails.upcomingVersionDate/1000), FROM_UNIXTIME(custRel.imsIpReleaseDetails.dateUpdated/1000), custRel.imsIpReleaseDetails.isVisible, custRel.isDelinkInProgress, custRel.customerRelinked)  FROM ImsCustomerReleaseDetails custRel where (:userName is null or custRel.imsCustomers.userName = :userName)  and (:productPath is null or custRel.imsIpReleaseDetails.imsIpProducts.path = :productPath)   and (:nodePath is null or custRel.imsIpReleaseDetails.imsNodes.path = :nodePath)   and (:projectPath is null or custRel.imsIpReleaseDetails.imsIpProjects.path = :projectPath)   and (:flavourId is null or custRel.imsIpReleaseDetails.imsIpFlavorDetails.ipFlavorId = :flavourId)   and (:tarballName is null or custRel.imsIpReleaseDetails.ipTarBallName = :tarballName)   and (:ipVersion is null or custRel.imsIpReleaseDetails.ipVersion = :ipVersion)  and (:ipPdk is null or custRel.imsIpReleaseDetails.ipPdk = :ipPdk) and (:ipStatus is null or custRel.imsIpReleaseDetails.ipStatus = :ipStatus) and (:days is null or custRel.disableDate <= :days) and ((:fromDate is null and :toDate is null) or custRel.disableDate between :fromDate and :toDate) and custRel.isActive = 1 and (:isDelink is null or custRel.isReleaseDelink != :isDelink) and custRel.isApproved=1 and custRel.isBdApproved = true and custRel.imsIpReleaseDetails.isArchived = :isArchive order by custRel.dateUpdated desc")
		public Page<CustomerReleasesDTO> getCustReleaseDownloadList(@Param("userName") String userName, @Param("productPath") String productpath, @Param("nodePath") String nodepath, @Param("projectPath") String projectPath, @Param("flavourId") Integer flavourId, @Param("tarballName") String tarballName,  @Param("ipVersion") String ipVersion, @Param("ipPdk") String ipPdk, @Param("ipStatus") String ipStatus, @Param("fromDate") Long fromDate, @Param("toDate") Long toDate, @Param("isDelink") Boolean isDelink, @Param("days") Long days, @Param("isArchive") boolean isArchive, Pageable pageable);
		

		/**
		 * Approved, BD-approved, active rows that are neither delinked nor in delink progress.
		 * They are optionally limited to a disableDate window, with the same null rules for
		 * fromDate and toDate as the download list. Unlike the download list, the date column uses
		 * dateUpdated.
		 */
		@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.CustomerReleasesDTO(custRel.crdId, custRel.imsIpReleaseDetails.imsIpProjects.projectType,  custRel.imsIpReleaseDetails.ipTarBallName, custRel.imsIpReleaseDetails.releaseInfo, custRel.requestId, custRel.imsIpReleaseDetails.imsIpFlavorDetails.flavorType, custRel.imsIpReleaseDetails.imsNodes.nodeType, custRel.imsIpReleaseDetails.customerDirPath, custRel.imsIpReleaseDetails.ipVersion, FROM_UNIXTIME(custRel.dateUpdated/1000), FROM_UNIXTIME(custRel.disableDate/1000), custRel.imsIpReleaseDetails.readmeFilePath, custRel.imsIpReleaseDetails.prSeqId, custRel.imsIpReleaseDetails.ipPdk, custRel.imsIpReleaseDetails.viewType, custRel.imsCustomers.userName, custRel.isCustomerExtend, custRel.externalReason, custRel.isReleaseDelink, custRel.disabledBy, custRel.isCustomerDisabled, DATEDIFF(FROM_UNIXTIME(custRel.disableDate/1000), NOW()), custRel.imsIpReleaseDetails.ipStatus, custRel.imsIpReleaseDetails.statusNotes, FROM_UNIXTIME(custRel.imsIpReleaseDetails.upcomingVersionDate/1000), FROM_UNIXTIME(custRel.imsIpReleaseDetails.dateUpdated/1000), custRel.imsIpReleaseDetails.isVisible, custRel.isDelinkInProgress, custRel.customerRelinked)  FROM ImsCustomerReleaseDetails custRel where custRel.isActive=1 and custRel.isApproved=1 and custRel.isBdApproved = true and custRel.isDelinkInProgress = 0 and custRel.isReleaseDelink = 0 and ((:fromDate is null and :toDate is null) or custRel.disableDate between :fromDate and :toDate) order by custRel.dateUpdated desc")
	    public List<CustomerReleasesDTO> getPreExpireReleases(@Param("fromDate") Long fromDate, @Param("toDate") Long toDate);
		

		/**
		 * Returns every customer row for the given release ids with no status, approval or
		 * activity filter, so disabled, delinked and pending rows all come back.
		 */
		@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.CustomerReleasesDTO(custRel.crdId, custRel.imsIpReleaseDetails.imsIpProjects.projectType,  custRel.imsIpReleaseDetails.ipTarBallName, custRel.imsIpReleaseDetails.releaseInfo, custRel.requestId, custRel.imsIpReleaseDetails.imsIpFlavorDetails.flavorType, custRel.imsIpReleaseDetails.imsNodes.nodeType, custRel.imsIpReleaseDetails.customerDirPath, custRel.imsIpReleaseDetails.ipVersion, FROM_UNIXTIME(custRel.dateUpdated/1000), FROM_UNIXTIME(custRel.disableDate/1000), custRel.imsIpReleaseDetails.readmeFilePath, custRel.imsIpReleaseDetails.prSeqId, custRel.imsIpReleaseDetails.ipPdk, custRel.imsIpReleaseDetails.viewType, custRel.imsCustomers.userName, custRel.isCustomerExtend, custRel.externalReason, custRel.isReleaseDelink, custRel.disabledBy, custRel.isCustomerDisabled, DATEDIFF(FROM_UNIXTIME(custRel.disableDate/1000), NOW()), custRel.imsIpReleaseDetails.ipStatus, custRel.imsIpReleaseDetails.statusNotes, FROM_UNIXTIME(custRel.imsIpReleaseDetails.upcomingVersionDate/1000), FROM_UNIXTIME(custRel.imsIpReleaseDetails.dateUpdated/1000), custRel.imsIpReleaseDetails.isVisible, custRel.isDelinkInProgress, custRel.customerRelinked)  FROM ImsCustomerReleaseDetails custRel where custRel.imsIpReleaseDetails.ipReleaseId in :releaseIds")
		public List<CustomerReleasesDTO> getCustomerDisabledReleasesByIps(@Param("releaseIds") List<Integer> releaseIds);
		
		
		
		/**
		 * Same DTO as the release-id lookup, keyed by crdId. There is no status filter, so each id
		 * that exists yields its row whatever its flags.
		 */
		@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.CustomerReleasesDTO(custRel.crdId, custRel.imsIpReleaseDetails.imsIpProjects.projectType,  custRel.imsIpReleaseDetails.ipTarBallName, custRel.imsIpReleaseDetails.releaseInfo, custRel.requestId, custRel.imsIpReleaseDetails.imsIpFlavorDetails.flavorType, custRel.imsIpReleaseDetails.imsNodes.nodeType, custRel.imsIpReleaseDetails.customerDirPath, custRel.imsIpReleaseDetails.ipVersion, FROM_UNIXTIME(custRel.dateUpdated/1000), FROM_UNIXTIME(custRel.disableDate/1000), custRel.imsIpReleaseDetails.readmeFilePath, custRel.imsIpReleaseDetails.prSeqId, custRel.imsIpReleaseDetails.ipPdk, custRel.imsIpReleaseDetails.viewType, custRel.imsCustomers.userName, custRel.isCustomerExtend, custRel.externalReason, custRel.isReleaseDelink, custRel.disabledBy, custRel.isCustomerDisabled, DATEDIFF(FROM_UNIXTIME(custRel.disableDate/1000), NOW()), custRel.imsIpReleaseDetails.ipStatus, custRel.imsIpReleaseDetails.statusNotes, FROM_UNIXTIME(custRel.imsIpReleaseDetails.upcomingVersionDate/1000), FROM_UNIXTIME(custRel.imsIpReleaseDetails.dateUpdated/1000), custRel.imsIpReleaseDetails.isVisible, custRel.isDelinkInProgress, custRel.customerRelinked)  FROM ImsCustomerReleaseDetails custRel where custRel.crdId in :crdIds")
		public List<CustomerReleasesDTO> getCustomerDelinkedReleases(@Param("crdIds") List<Integer> crdIds);
		
		

		/**
		 * Rows whose isDelinkInProgress equals status and whose disableDate falls in the window.
		 * fromDate and toDate are primitive longs, so the window is always applied and is
		 * inclusive at both ends.
		 */
		@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.CustomerReleasesDTO(custRel.crdId, custRel.imsIpReleaseDetails.imsIpProjects.projectType,  custRel.imsIpReleaseDetails.ipTarBallName, custRel.imsIpReleaseDetails.releaseInfo, custRel.requestId, custRel.imsIpReleaseDetails.imsIpFlavorDetails.flavorType, custRel.imsIpReleaseDetails.imsNodes.nodeType, custRel.imsIpReleaseDetails.customerDirPath, custRel.imsIpReleaseDetails.ipVersion, FROM_UNIXTIME(custRel.dateUpdated/1000), FROM_UNIXTIME(custRel.disableDate/1000), custRel.imsIpReleaseDetails.readmeFilePath, custRel.imsIpReleaseDetails.prSeqId, custRel.imsIpReleaseDetails.ipPdk, custRel.imsIpReleaseDetails.viewType, custRel.imsCustomers.userName, custRel.isCustomerExtend, custRel.externalReason, custRel.isReleaseDelink, custRel.disabledBy, custRel.isCustomerDisabled, DATEDIFF(FROM_UNIXTIME(custRel.disableDate/1000), NOW()), custRel.imsIpReleaseDetails.ipStatus, custRel.imsIpReleaseDetails.statusNotes,  FROM_UNIXTIME(custRel.imsIpReleaseDetails.upcomingVersionDate/1000), FROM_UNIXTIME(custRel.imsIpReleaseDetails.dateUpdated/1000), custRel.imsIpReleaseDetails.isVisible, custRel.isDelinkInProgress, custRel.customerRelinked)  FROM ImsCustomerReleaseDetails custRel where custRel.isDelinkInProgress = :status and custRel.disableDate between :fromDate and :toDate")
		public List<CustomerReleasesDTO> getCustomerDelinkPendingReleases(@Param("fromDate") long fromDate, @Param("toDate") long toDate, @Param("status") boolean status);
		
		
		/**
		 * Uses a shorter CustomerReleasesDTO constructor with 16 arguments. Rows must be in delink
		 * progress and their release's cmDelinkStatus must equal status. The window applies to the
		 * release's dateUpdated, not the customer row's disableDate.
		 */
		@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.CustomerReleasesDTO(custRel.crdId, custRel.imsIpReleaseDetails.imsIpProjects.projectType,  custRel.imsIpReleaseDetails.ipTarBallName, custRel.imsIpReleaseDetails.releaseInfo, custRel.requestId, custRel.imsIpReleaseDetails.imsIpFlavorDetails.flavorType, custRel.imsIpReleaseDetails.imsNodes.nodeType, custRel.imsIpReleaseDetails.customerDirPath, custRel.imsIpReleaseDetails.ipVersion, FROM_UNIXTIME(custRel.dateUpdated/1000), FROM_UNIXTIME(custRel.disableDate/1000), custRel.imsIpReleaseDetails.readmeFilePath, custRel.imsIpReleaseDetails.prSeqId, custRel.imsCustomers.userName, custRel.isCustomerExtend, custRel.externalReason)  FROM ImsCustomerReleaseDetails custRel where custRel.isDelinkInProgress = 1 and custRel.imsIpReleaseDetails.cmDelinkStatus = :status and custRel.imsIpReleaseDetails.dateUpdated between :fromDate and :toDate")
		public List<CustomerReleasesDTO> getCustomerDelinkPendingIpReleases(@Param("fromDate") long fromDate, @Param("toDate") long toDate, @Param("status") String status);
		
		
	 /**
	  * Same pending-row shape and mapping rules as the BD-approved list, but without the partner,
	  * BD-approval and auto-refresh tests. A non-null delinkStatus keeps only releases whose
	  * cmDelinkStatus equals it.
	  */
	 @Query("SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(proj.projectType, imsCustomers.imsCustomerNameMapping.customerName,FROM_UNIXTIME(custRel.dateUpdated/1000),  imsRelease.prSeqId,imsCustomers.userName,flavor.flavorType,node.nodeType,'', custRel.crdId, imsRelease.ipReleaseId, imsRelease.viewType, imsRelease.ipTarBallName, FROM_UNIXTIME(custRel.ipRefreshFollowUpDate/1000), custRel.ipRefreshPendingComments, imsRelease.readmeFilePath, case when imsRelease.isVisible = 0 then 'Archived' else 'Pending' end, imsRelease.ipPdk,imsRelease.ipVersion, imsRelease.foundaryStatus)  FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor  left outer join imsRelease.imsIpProjects proj left outer join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node, ImsIpProjectMapping map  WHERE map.imsIpProjects.ipProjectId = proj.ipProjectId and map.imsNodes.nodeId = node.nodeId and map.isActive > 0 and proj.ipProjectId = flavor.imsIpProjects.ipProjectId and flavor.enable = 1 and proj.ipProjectId = flavor.imsIpProjects.ipProjectId and flavor.enable > 0 and custRel.isActive = 1 AND custRel.isApproved = 0 AND custRel.isRejected = 0 and (:company is null or imsCustomers.imsCustomerNameMapping.customerName = :company) and (:productPath is null or imsRelease.imsIpProducts.path=:productPath ) and (:nodePath is null or node.path=:nodePath ) and (:projectPath is null or proj.path=:projectPath ) and (:flavorId is null or flavor.ipFlavorId=:flavorId) and (:viewType is null or imsRelease.viewType=:viewType ) and (:customerName is null or imsCustomers.userName = :customerName) and imsRelease.isVisible = 1 and (:delinkStatus is null or imsRelease.cmDelinkStatus = :delinkStatus) ORDER BY custRel.crdId desc")
	List<BdApprovedReleasesDTO>  getDelinkPendingReleases(@Param("company") String company,  @Param("customerName") String name, @Param("productPath") String productpath, @Param("nodePath") String nodepath, @Param("projectPath") String projectpath, @Param("flavorId") Integer flavorId, @Param("viewType") String viewType, @Param("delinkStatus") String delinkStatus);

		
		/**
		 * Distinct contact details (user name, company, country, email) of customers who hold an
		 * active, approved, BD-approved, not-yet-delinked row on any of the given releases,
		 * ordered by user name.
		 */
		@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(custRel.imsCustomers.userName, custRel.imsCustomers.imsCustomerNameMapping.customerName, custRel.imsCustomers.imsAddress.state.country.countryName, custRel.imsCustomers.emailId) FROM ImsCustomerReleaseDetails custRel where custRel.imsIpReleaseDetails.ipReleaseId in :releaseIds and custRel.isActive = 1 and custRel.isReleaseDelink = 0 and custRel.isApproved=1 and custRel.isBdApproved = true order by custRel.imsCustomers.userName")
		List<BdApprovedReleasesDTO> getDelinkReleasesCustomers(@Param("releaseIds") List<Integer> releaseIds);
		
		
		/**
		 * Returns the crdIds that pair one of the given releases with one of the given user names
		 * under the same active, approved, BD-approved, not-delinked rules. Both lists narrow the
		 * result together, so a row must match an entry in each.
		 */
		@Query("SELECT distinct custRel.crdId FROM ImsCustomerReleaseDetails custRel where custRel.imsIpReleaseDetails.ipReleaseId in :releaseIds and custRel.imsCustomers.userName in :userNames and custRel.isActive = 1 and custRel.isReleaseDelink = 0 and custRel.isApproved=1 and custRel.isBdApproved = true order by custRel.imsCustomers.userName")
		List<Integer> getDelinkReleasesByCustomers(@Param("releaseIds") List<Integer> releaseIds, @Param("userNames") List<String> userNames);

		
		/**
		 * Contact details keyed by crdId instead of release id. A crdId whose row is inactive,
		 * unapproved or already delinked adds nothing.
		 */
		@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(custRel.imsCustomers.userName, custRel.imsCustomers.imsCustomerNameMapping.customerName, custRel.imsCustomers.imsAddress.state.country.countryName, custRel.imsCustomers.emailId) FROM ImsCustomerReleaseDetails custRel where custRel.crdId in (:crdIds) and custRel.isActive = 1 and custRel.isReleaseDelink = 0 and custRel.isApproved=1 and custRel.isBdApproved = true order by custRel.imsCustomers.userName")
		List<BdApprovedReleasesDTO> getDelinkReleasesCustomersByCrs(@Param("crdIds") List<Integer> crdIds);
		
		/**
		 * Distinct products across the user's approved rows whose release archive flag equals
		 * isArchive. isActive null keeps all rows, true keeps rows not delinked, and false keeps
		 * only delinked rows. The same tri-state test appears in each of the customer filter-list
		 * queries below.
		 */
		@Query("select distinct new com.zenrevik.cadence.ims.dto.ProductsDTO(prod.productId, prod.productType, prod.path, prod.description, prod.enable) from ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  where custRel.imsCustomers.userName = :userName and custRel.isApproved=1 and rel.isArchived = :isArchive and (:isActive is null or custRel.isReleaseDelink != :isActive) ")
		List<ProductsDTO> getCustomerIpProducts(@Param("userName") String userName, @Param("isArchive") boolean isArchive, @Param("isActive") Boolean isActive);
		
		/**
		 * Distinct nodes for the user, optionally limited to one product path, where an active
		 * mapping exists for the project and node and the flavor belongs to that project. The
		 * empty-string last argument fills the fourth ProductsMappingDTO field.
		 */
		@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.ProductsMappingDTO(node.nodeId, node.nodeType, node.path, '') from ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node, ImsIpProjectMapping map WHERE map.imsIpProjects.ipProjectId = proj.ipProjectId and map.imsNodes.nodeId = node.nodeId and map.isActive > 0 and proj.ipProjectId = flavor.imsIpProjects.ipProjectId and custRel.imsCustomers.userName = :userName and (:prodPath is null or prod.path = :prodPath) and custRel.isApproved=1 and rel.isArchived = :isArchive and (:isActive is null or custRel.isReleaseDelink != :isActive)")
		List<ProductsMappingDTO> getCustomerNodes(@Param("userName") String userName, @Param("prodPath") String prodPath, @Param("isArchive") boolean isArchive, @Param("isActive") Boolean isActive);
		
		/**
		 * Distinct projects for the user, with optional product and node paths, under the same
		 * mapping and flavor rules as the node list.
		 */
		@Query("SELECT distinct  new com.zenrevik.cadence.ims.dto.ProductsMappingDTO(proj.ipProjectId, proj.projectType, proj.path, '') from ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node, ImsIpProjectMapping map WHERE map.imsIpProjects.ipProjectId = proj.ipProjectId and map.imsNodes.nodeId = node.nodeId and map.isActive > 0 and proj.ipProjectId = flavor.imsIpProjects.ipProjectId and custRel.imsCustomers.userName = :userName and (:prodPath is null or prod.path = :prodPath) and (:nodePath is null or node.path = :nodePath) and custRel.isApproved=1 and rel.isArchived = :isArchive and (:isActive is null or custRel.isReleaseDelink != :isActive)")
		List<ProductsMappingDTO> getCustomerProjects(@Param("userName") String userName, @Param("prodPath") String prodPath, @Param("nodePath") String nodePath, @Param("isArchive") boolean isArchive, @Param("isActive") Boolean isActive);
		
		/**
		 * Flavors are matched through the flavor's own node and project links by type name, and
		 * only enabled flavors are kept. The inner joins after the left join to flavor mean
		 * releases without a flavor add nothing.
		 */
		@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.IpFlavorsDTO(flavor.ipFlavorId, flavor.flavorType) from ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor join flavor.imsNodes imsNodes join flavor.imsIpProjects imsIpProjects where custRel.imsCustomers.userName = :userName and imsNodes.nodeType = :nodeType and imsIpProjects.projectType = :projectType and flavor.enable = 1 and custRel.isApproved=1 and rel.isArchived = :isArchive and (:isActive is null or custRel.isReleaseDelink != :isActive)")
		List<IpFlavorsDTO> getCustomerFlavors(@Param("userName") String userName, @Param("nodeType") String nodeType, @Param("projectType") String projectType, @Param("isArchive") boolean isArchive, @Param("isActive") Boolean isActive);
		
		
		/**
		 * Distinct tarball names for one exact product, node and project path, with an optional
		 * flavor id. The archive and delink-state rules match the other customer filter lists.
		 */
		@Query("select distinct rel.ipTarBallName from ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor  left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  where custRel.imsCustomers.userName = :userName and prod.path = :productPath  and node.path = :nodePath and proj.path = :projectPath  and (:flavorId is null or flavor.ipFlavorId = :flavorId) and custRel.isApproved=1 and rel.isArchived = :isArchive and (:isActive is null or custRel.isReleaseDelink != :isActive) ")
		List<String> getCustomerIpTarballs(@Param("userName") String userName, @Param("productPath") String productPath, @Param("nodePath") String nodePath, @Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId, @Param("isArchive") boolean isArchive, @Param("isActive") Boolean isActive);
		
		/**
		 * Distinct PDKs under the same path rules as the tarball list, plus an optional substring
		 * match on the tarball name.
		 */
		@Query("select distinct rel.ipPdk from ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor  left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  where custRel.imsCustomers.userName = :userName and prod.path = :productPath  and node.path = :nodePath and proj.path = :projectPath  and (:flavorId is null or flavor.ipFlavorId = :flavorId) and (:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%')) and custRel.isApproved=1 and rel.isArchived = :isArchive and (:isActive is null or custRel.isReleaseDelink != :isActive) ")
		List<String> getCustomerIpPdks(@Param("userName") String userName, @Param("productPath") String productPath, @Param("nodePath") String nodePath, @Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId, @Param("tarballName") String tarballName, @Param("isArchive") boolean isArchive, @Param("isActive") Boolean isActive);
		
		/**
		 * Distinct IP versions, adding an optional PDK substring match to the tarball and path
		 * filters.
		 */
		@Query("select distinct rel.ipVersion from ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor  left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  where custRel.imsCustomers.userName = :userName and prod.path = :productPath  and node.path = :nodePath and proj.path = :projectPath  and (:flavorId is null or flavor.ipFlavorId = :flavorId) and  (:pdk is null or rel.ipPdk like CONCAT('%',:pdk,'%') ) and (:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%')) and custRel.isApproved=1 and rel.isArchived = :isArchive and (:isActive is null or custRel.isReleaseDelink != :isActive) ")
		List<String> getCustomerIpVerions(@Param("userName") String userName, @Param("productPath") String productPath, @Param("nodePath") String nodePath, @Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId, @Param("pdk") String pdk, @Param("tarballName") String tarballName, @Param("isArchive") boolean isArchive, @Param("isActive") Boolean isActive);
		
		/**
		 * Distinct IP status values, adding an exact ipVersion match when given. Read top to
		 * bottom, each of these four lists adds one filter to the one above it.
		 */
		@Query("select distinct rel.ipStatus from ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor  left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  where custRel.imsCustomers.userName = :userName and prod.path = :productPath  and node.path = :nodePath and proj.path = :projectPath  and (:flavorId is null or flavor.ipFlavorId = :flavorId) and  (:pdk is null or rel.ipPdk like CONCAT('%',:pdk,'%') ) and (:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%')) and (:ipVersion is null or rel.ipVersion = :ipVersion) and custRel.isApproved=1 and rel.isArchived = :isArchive and (:isActive is null or custRel.isReleaseDelink != :isActive) ")
		List<String> getCustomerIpStatusList(@Param("userName") String userName, @Param("productPath") String productPath, @Param("nodePath") String nodePath, @Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId, @Param("pdk") String pdk, @Param("tarballName") String tarballName, @Param("ipVersion") String ipVersion, @Param("isArchive") boolean isArchive, @Param("isActive") Boolean isActive);
		

		/**
		 * History view by crdId with the same wide DTO as the BD-approved release list, including
		 * the latest GF and BD approval times from activity history. It applies no status or
		 * visibility filter, so every listed id that exists appears.
		 */
		@Query("SELECT new com.zenrevik.cadence.ims.dto.BdApprovedReleasesDTO(proj.projectType, imsCustomers.imsCustomerNameMapping.customerName,FROM_UNIXTIME(custRel.dateUpdated/1000),imsRelease.prSeqId,imsCustomers.userName,flavor.flavorType,node.nodeType,custRel.reason, '', custRel.isApproved,custRel.isRejected, imsCustomers.FName,imsCustomers.LName,imsCustomers.emailId, imsCustomers.imsAddress.state.country.countryName, imsRelease.ipPdk,imsRelease.ipVersion, prod.productType, FROM_UNIXTIME(custRel.dateCreated/1000),  imsRelease.ipTarBallName, imsRelease.releaseDirPath, imsRelease.customerDirPath, custRel.requestId, (select FROM_UNIXTIME(req.dateCreated/1000) from ImsIpRequestDetails req where custRel.requestId = req.seqId ), imsRelease.viewType, imsRelease.isVisible,imsRelease.deleteReason, custRel.updatedBy.userName, custRel.imsPartnerReleases.partnerReleaseId is null , custRel.requestId is null, custRel.isautoRefresh , (Select max(FROM_UNIXTIME(gfApp.dateCreated/1000)) from ImsIPRequestActivityHistory gfApp where gfApp.activityInfo = custRel.requestId and gfApp.imsActivityTypes.activityType = 'IP Request GF Approved'), (Select max(FROM_UNIXTIME(bdApp.dateCreated/1000)) from ImsIPRequestActivityHistory bdApp where bdApp.activityInfo = custRel.requestId and bdApp.imsActivityTypes.activityType = 'IP Request BD Approved'),imsRelease.isArchived) FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease left join imsRelease.imsIpFlavorDetails flavor left join imsRelease.imsIpProducts prod  left join imsRelease.imsIpProjects proj left join custRel.imsCustomers imsCustomers left join imsRelease.imsNodes node where custRel.crdId in (:custRelId)")
		public List<BdApprovedReleasesDTO> getHistoryRelDetails(@Param("custRelId") List<Integer> custRelId);
		
 }
