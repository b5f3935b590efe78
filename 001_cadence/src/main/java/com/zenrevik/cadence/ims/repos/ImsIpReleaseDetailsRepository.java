/*
 * Spring Data JPA repository that reads and searches ImsIpReleaseDetails rows, from single lookups
 * and existence checks to filtered, paged listings that project into DTOs. Most JPQL queries share
 * one join shape: the release is left-outer-joined to its product, flavor, project, node and
 * sometimes user, and several also cross-join ImsIpProjectMapping, matched on product, node and
 * project ids, to require a mapping row for that triple. Optional filters use the "(:p is null or
 * ...)" pattern, so a null argument switches that filter off. Stored times are divided by 1000 and
 * passed to FROM_UNIXTIME, so the DTOs receive database date-times rather than raw numbers. The
 * interface holds no state, and each method runs as an independent query, so no call order
 * applies.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.IpAutoRefreshReleasesDTO;
import com.zenrevik.cadence.ims.dto.IpFlavorsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDto;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpReleaseDetailsRepository extends PagingAndSortingRepository<ImsIpReleaseDetails, Integer> {
	
	/**
	 * Single-entity derived finder: it returns null when nothing matches and throws when more than
	 * one row matches.
	 */
	ImsIpReleaseDetails findByIpReleaseId(Integer ipReleaseId);

	/**
	 * Derived exact match on prSeqId with the same single-result rule: null for no match, an
	 * exception for several. getReleaseDetailsByPrSeqId runs the same lookup through explicit
	 * JPQL.
	 */
	ImsIpReleaseDetails findByPrSeqId(String prId);
	
	/**
	 * Exact, case-as-stored match on ipTarBallName. Several releases sharing one tarball name make
	 * this single-result call throw, so callers needing all of them use getReleasesByTarball.
	 */
	ImsIpReleaseDetails findByIpTarBallName(String tarballName); 

	/**
	 * Spring Data resolves "releaseDirPath" from the method name whether or not its first letter
	 * is capitalised, so this matches the releaseDirPath property exactly.
	 */
	ImsIpReleaseDetails findByreleaseDirPath(String releasePath); 
	
	/**
	 * Runs an existence query, so it answers without loading the entity. Together with the other
	 * exists methods it gives cheap duplicate checks before a save.
	 */
	boolean existsByIpTarBallName(String tarballName);
	
	boolean existsByIpReleaseId(Integer ipReleaseId);

	boolean existsByReleaseDirPath(String releasePath);
	
	boolean existsByPrSeqId(String prId);

	/**
	 * Checks whether any release already carries the given qaReleaseSeqId.
	 */
	boolean existsByqaReleaseSeqId(String qaId);
	
	
	/**
	 * Batch lookup by a list of prSeqId values. Values with no matching row are skipped, and the
	 * result order is not tied to the order of the input list.
	 */
	@Query("Select releaseDetails from ImsIpReleaseDetails releaseDetails where releaseDetails.prSeqId in :prSeqId")
	List<ImsIpReleaseDetails> findAllByPrSeqId(@Param("prSeqId") List<String> prSeqId);

	/**
	 * Batch load by a list of ipReleaseId values. As with the prSeqId variant, ids that do not
	 * exist are left out rather than returned as nulls.
	 */
	@Query("Select releaseDetails from ImsIpReleaseDetails releaseDetails where releaseDetails.ipReleaseId in :ipReleaseIds")
	List<ImsIpReleaseDetails> findByIpReleaseIds(@Param("ipReleaseIds") List<Integer> ipReleaseIdList);


	/**
	 * Product, node and project types and the version must match exactly. Flavor, tarball name,
	 * PDK and view type are skipped when null, and a given tarball name must match exactly. The
	 * where conditions on the outer-joined product, node and project drop releases lacking any of
	 * them. The call returns one entity, so more than one match makes it throw instead of picking
	 * one.
	 */
	@Query("Select rel from ImsIpReleaseDetails rel  left outer join rel.imsIpProducts prod  left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node where prod.productType = :prodType and node.nodeType = :nodeType and proj.projectType = :projType and (:flavType is null or flavor.flavorType = :flavType)  "
			+ "and (:ipTarBallName is null or rel.ipTarBallName = :ipTarBallName) and (:ipPdk is null or  rel.ipPdk = :ipPdk) and rel.ipVersion = :ipVersion and "
			+ "(:viewType is null or rel.viewType = :viewType)")
	ImsIpReleaseDetails getReleasesByTarballPdkAndVersion(@Param("prodType") String product, @Param("nodeType") String node,
			@Param("projType") String project, @Param("flavType") String flavor,  @Param("ipTarBallName")String tarBallName , 
			@Param("ipPdk")String ipPDK ,@Param("viewType")String viewType , @Param("ipVersion") String version);

	/**
	 * Paged listing of every release, newest dateCreated first. The two trailing '' literals fill
	 * the last two String slots of the eleven-argument IpReleaseDto constructor, which
	 * getReleasesListWithCriteria fills with releaseDirPath and flavorType. A stored dateCreated
	 * of 1,700,000,000,000 becomes FROM_UNIXTIME(1,700,000,000), i.e. the value is read as
	 * milliseconds.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDto(rel.ipReleaseId, prod.productType, proj.projectType, node.nodeType, rel.ipVersion, rel.ipPdk, FROM_UNIXTIME(rel.dateCreated/1000), rel.ipTarBallName, rel.releaseInfo,'','') " + 
			"from ImsIpReleaseDetails rel  left outer join rel.imsIpProducts prod  left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node order by rel.dateCreated DESC ")
	Page<IpReleaseDto> getReleasesList(Pageable paging);

	/**
	 * Returns one entity: the newest dateCreated is found first, and if several releases share
	 * that value the largest ipReleaseId among them wins. Example: ids 7 and 9 both created at
	 * 5000, with nothing later, gives id 9. An empty table makes both max() subqueries null, so no
	 * row matches and the call returns null.
	 */
	@Query("select rel from ImsIpReleaseDetails rel where rel.ipReleaseId = (select max(r.ipReleaseId) from ImsIpReleaseDetails r "
			+ "where r.dateCreated = (select max(r2.dateCreated) from ImsIpReleaseDetails r2))")
	ImsIpReleaseDetails findTop2ByOrderByDateCreated();

	/**
	 * Lists standard releases whose dateUpdated is strictly greater than loginDate, so loginDate
	 * must use the same millisecond scale as dateUpdated. Example: loginDate 1000 keeps a release
	 * updated at 1001 and drops one updated at 1000. The '' literal fills the third constructor
	 * slot of NotificationListDTO. No limit is applied, so every match is returned.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NotificationListDTO(rel.ipReleaseId, rel.ipTarBallName,'',FROM_UNIXTIME(rel.dateCreated/1000))  from ImsIpReleaseDetails rel "
			+ "where rel.dateUpdated > :loginDate and rel.isStandardRelease =1 ")
	List<NotificationListDTO> getTop2ReleasesList(@Param("loginDate")long loginDate);

	/**
	 * The product, node and project paths must all match exactly. Because these conditions sit on
	 * outer-joined entities, releases without any of the three are dropped, and a null argument
	 * compares with "=" and matches no row. Results feed the five-argument IpReleaseDto
	 * constructor, newest first.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDto(rel.ipReleaseId,rel.releaseInfo,rel.ipPdk, FROM_UNIXTIME(rel.dateCreated/1000),rel.ipVersion) from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsIpProducts prod  left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node where prod.path = :prodPath and node.path = :nodePath  and proj.path = :projPath order by rel.dateCreated DESC")
	List<IpReleaseDto> getReleasesListByProjects(@Param("prodPath") String product, @Param("nodePath") String node,
			@Param("projPath") String project);

	/**
	 * Same filter and ordering as getReleasesListByProjects, but it selects project type, node
	 * type, version, PDK and date instead of id, release info, PDK, date and version. The two
	 * methods therefore bind different five-argument IpReleaseDto constructors.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDto(proj.projectType, node.nodeType, rel.ipVersion, rel.ipPdk, FROM_UNIXTIME(rel.dateCreated/1000)) from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsIpProducts prod  left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node where prod.path = :prodPath and node.path = :nodePath  and proj.path = :projPath order by rel.dateCreated DESC")
	List<IpReleaseDto> getReleasesListByProducts(@Param("prodPath") String product, @Param("nodePath") String node,
			@Param("projPath") String project);

	/**
	 * Paged counterpart of the path-filtered lists, with the full eleven-argument IpReleaseDto,
	 * including releaseDirPath and flavorType. The query's own ordering is newest dateCreated
	 * first. For a Page return, Spring Data derives a count query from this JPQL to compute the
	 * totals.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDto(rel.ipReleaseId, prod.productType, proj.projectType, node.nodeType, rel.ipVersion, rel.ipPdk, FROM_UNIXTIME(rel.dateCreated/1000), rel.ipTarBallName, rel.releaseInfo,rel.releaseDirPath,flavor.flavorType) "
			+ "from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsIpProducts prod  left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProjects proj " 
			+ "left outer join rel.imsNodes node "
			+ "where prod.path = :prodPath and node.path = :nodePath  and proj.path = :projPath order by rel.dateCreated DESC")
	Page<IpReleaseDto> getReleasesListWithCriteria(@Param("prodPath") String product, @Param("nodePath") String node,
			@Param("projPath") String project, Pageable pageable);

	/**
	 * Inherited from the base repository and redeclared here. It counts every row, whatever its
	 * isVisible, isArchived or isLatest flags, unlike the filtered queries.
	 */
	long count();

	/**
	 * Paged list of visible releases (isVisible = 1), highest ipReleaseId first, built with the
	 * twenty-argument IpReleaseDetailsDTO constructor. No mapping or flavor-enable condition
	 * applies, so releases lacking a product, node, project, flavor or user still appear, with
	 * nulls in those fields.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, "
			+ "rel.ipPdk, rel.ipVersion, user.userName, FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, "
			+ "rel.releaseDirPath, rel.customerDirPath ,rel.ipTarBallName, rel.releaseInfo, flavor.flavorType, rel.viewType, rel.releaseType.releaseTypeName, "
			+ "rel.readmeFilePath, rel.foundaryStatus,  rel.ipStatus, rel.statusNotes )  from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node where rel.isVisible = 1 order by rel.ipReleaseId DESC ")
	Page<IpReleaseDetailsDTO> getIpReleasesList(Pageable page);
	
	
	/**
	 * From the given ids, returns the prSeqId of each release whose node, project, product, flavor
	 * and tarball name tuple equals that of some release flagged isLatest. The GROUP BY only
	 * removes duplicate tuples from the subquery. A release that is itself latest matches its own
	 * tuple, so it is included too.
	 */
	@Query("select rel.prSeqId from ImsIpReleaseDetails rel where (rel.imsNodes, rel.imsIpProjects, rel.imsIpProducts, "
			+ "rel.imsIpFlavorDetails, rel.ipTarBallName) in (select releases.imsNodes, releases.imsIpProjects, releases.imsIpProducts, "
			+ "releases.imsIpFlavorDetails, releases.ipTarBallName from ImsIpReleaseDetails releases where releases.isLatest is true "
			+ "group by releases.imsNodes, " + "releases.imsIpProjects, releases.imsIpProducts, "
			+ "releases.imsIpFlavorDetails, releases.ipTarBallName) and rel.ipReleaseId in :releaseIds")
	List<String> getPreviousVersionIsLatest(@Param("releaseIds") List<Integer> releaseIds);

	/**
	 * Main filtered search, joined to ImsIpProjectMapping so a release appears once per mapping
	 * row for its triple. Text filters match substrings; for example ipVersion "2.1" matches
	 * "12.1.3". allReleases null requires an active mapping and an enabled flavor, true requires
	 * only isVisible, and a non-null false matches no row because the second clause then needs
	 * true.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, rel.ipPdk, rel.ipVersion, user.userName, "
			+ " FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, rel.releaseDirPath, rel.customerDirPath ,rel.ipTarBallName, rel.releaseInfo, flavor.flavorType, " +
			"rel.viewType, rel.releaseType.releaseTypeName, rel.qaReleaseSeqId, rel.isStandardRelease, rel.isQaRelease, "
			+ "rel.isMandatoryUpdate, rel.bugzillaId, rel.readmeFilePath, rel.isVisible, rel.deleteReason, rel.foundaryStatus, "
			+ "rel.qualificationStatus, rel.parentPrSeqId, rel.ipStatus, rel.statusNotes, FROM_UNIXTIME(rel.upcomingVersionDate/1000), "
			+ "FROM_UNIXTIME(rel.dateUpdated/1000), rel.isLatest, rel.isArchived ) from ImsIpReleaseDetails rel left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node, ImsIpProjectMapping map where map.imsIpProducts.productId = prod.productId and map.imsNodes.nodeId = node.nodeId and "
			+ "map.imsIpProjects.ipProjectId = proj.ipProjectId and "
			+ "(:productPath is null or prod.path = :productPath) and "
			+ "(:nodePath is null or node.path = :nodePath) and "
			+ "(:projectPath is null or proj.path = :projectPath) and "
			+ "(:flavourId is null or flavor.ipFlavorId = :flavourId) and"
			+ "(:viewType is null or rel.viewType = :viewType) and"
			+ "(:ipStatus is null or rel.ipStatus = :ipStatus) and"
			+ "(:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%')) "
			+ "and (:ipVersion is null or rel.ipVersion like CONCAT('%',:ipVersion,'%') ) "
			+ "and  (:ipPdk is null or rel.ipPdk like CONCAT('%',:ipPdk,'%') ) "
			+ "and (:releasetype is null or rel.releaseType.releaseTypeName like CONCAT('%',:releasetype,'%') ) "
			+ "and (:isStandardRelease is null or rel.isStandardRelease = :isStandardRelease) "
			+ "and (:isVisible is null or rel.isVisible = :isVisible) "
			+ "and (:allReleases is not null or (map.isActive > 0 and flavor.enable = 1)) "
			+ "and (:allReleases is null or(:allReleases is true and rel.isVisible is true))"
			+ "and (:cmIpStatus is null or rel.cmIpStatus = :cmIpStatus)"
			+ "and (:isArchive is null or rel.isArchived = :isArchive)"
			+ " order by rel.ipReleaseId DESC ")
	Page<IpReleaseDetailsDTO> getIpReleasesList(@Param("productPath") String productPath, @Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath, @Param("flavourId") Integer flavourId,
			@Param("tarballName") String tarballName, @Param("ipVersion") String ipVersion,
			@Param("ipPdk") String ipPdk, @Param("viewType") String viewType,
			@Param("ipStatus") String ipStatus, @Param("releasetype") String releasetype,
			@Param("isStandardRelease") Boolean isStandardRelease,
			@Param("allReleases") Boolean allReleases, @Param("isVisible") Boolean isVisible,
			@Param("cmIpStatus")String cmIpStatus, @Param("isArchive")Boolean isArchive , Pageable page);
	
	/**
	 * Starts from history rows and right-outer-joins the release, so releases without history
	 * still appear, with a null last-updater and time. allReleases false keeps latest, standard,
	 * non-archived releases with foundaryStatus 'CPA' and a listed viewType; true keeps every
	 * non-archived release; null satisfies neither branch, so no rows are returned. Grouping by
	 * ipReleaseId makes one row per release; if two history rows tie on the newest time,
	 * max(userName) picks the alphabetically greatest name.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, rel.ipPdk, rel.ipVersion, user.userName, "
			+ " FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, rel.releaseDirPath, rel.customerDirPath, rel.ipTarBallName, rel.releaseInfo, flavor.flavorType, " +
			"rel.viewType, rel.releaseType.releaseTypeName, rel.qaReleaseSeqId, rel.isStandardRelease, rel.isQaRelease, "
			+ "rel.isMandatoryUpdate, rel.bugzillaId, rel.readmeFilePath, rel.isVisible, rel.deleteReason, rel.foundaryStatus, "
			+ "rel.qualificationStatus, rel.parentPrSeqId, rel.ipStatus, rel.statusNotes, FROM_UNIXTIME(rel.upcomingVersionDate/1000), "
			+ "rel.isLatest, rel.isArchived, max(lastUpdate.userName), FROM_UNIXTIME(max(relHis.dateCreated)/1000), rel.cmIpStatus ) "
			+ "from ImsIpReleaseDetailsHistory relHis left outer join relHis.createdBy lastUpdate "
			+ "right outer join relHis.releaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node where "
			+ "(relHis is null or relHis.dateCreated = (select max(h.dateCreated) from ImsIpReleaseDetailsHistory h where h.releaseDetails = rel)) and "
			+ "(:productPath is null or prod.path = :productPath) and "
			+ "(:nodePath is null or node.path = :nodePath) and "
			+ "(:projectPath is null or proj.path = :projectPath) and "
			+ "(:flavourId is null or flavor.ipFlavorId = :flavourId) and"
			+ "(:viewType is null or rel.viewType = :viewType) and"
			+ "(:ipStatus is null or rel.ipStatus = :ipStatus) and"
			+ "((:allReleases is false and rel.isLatest is true and rel.isStandardRelease is true and "
			+ "rel.isArchived is false and "
			+ "rel.foundaryStatus = 'CPA' and "
			+ "rel.viewType in ('FE', 'FB', 'FDK','ERRATA'))"
			+ " or (:allReleases is true and rel.isArchived is false))"
			+ "and (:cmIpStatus is null or rel.cmIpStatus = :cmIpStatus)"
			+ "and (:isArchive is null or rel.isArchived = :isArchive) "
			+ "group by rel.ipReleaseId order by rel.ipReleaseId DESC ")
	Page<IpReleaseDetailsDTO> getAllOrLatestReleasesList(@Param("productPath") String productPath, @Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath, @Param("flavourId") Integer flavourId,
			@Param("viewType") String viewType, @Param("ipStatus") String ipStatus,
			@Param("allReleases") Boolean allReleases,
			@Param("cmIpStatus") String cmIpStatus, @Param("isArchive")Boolean isArchive, Pageable page);
	
	/**
	 * Restricts releases to node, product and project tuples licensed to the customer. A license
	 * counts when its contract's name mapping is also the mapping of the customer with customerId.
	 * On top of that, the same latest, standard, 'CPA', viewType-list conditions apply, plus the
	 * optional path, flavor, view and status filters. This query has no ImsIpProjectMapping join,
	 * so it does not check whether a mapping is active.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, rel.ipPdk, rel.ipVersion, user.userName, "
			+ " FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, rel.releaseDirPath, rel.customerDirPath ,rel.ipTarBallName, rel.releaseInfo, flavor.flavorType, " +
			"rel.viewType, rel.releaseType.releaseTypeName, rel.qaReleaseSeqId, rel.isStandardRelease, rel.isQaRelease, "
			+ "rel.isMandatoryUpdate, rel.bugzillaId, rel.readmeFilePath, rel.isVisible, rel.deleteReason, rel.foundaryStatus, "
			+ "rel.qualificationStatus, rel.parentPrSeqId, rel.ipStatus, rel.statusNotes, FROM_UNIXTIME(rel.upcomingVersionDate/1000), "
			+ "FROM_UNIXTIME(rel.dateUpdated/1000), rel.isLatest, rel.isArchived ) from ImsIpReleaseDetails rel left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node where "
			+ "(:productPath is null or prod.path = :productPath) and "
			+ "(:nodePath is null or node.path = :nodePath) and "
			+ "(:projectPath is null or proj.path = :projectPath) and "
			+ "(:flavourId is null or flavor.ipFlavorId = :flavourId) and"
			+ "(:viewType is null or rel.viewType = :viewType) and"
			+ "(:ipStatus is null or rel.ipStatus = :ipStatus) and "
			+ "(rel.imsNodes, rel.imsIpProducts, rel.imsIpProjects) IN "
			+ "(select license.imsNodes, license.imsIpProducts, license.imsIpProjects from ImsCompaniesIpLicense license "
			+ "left outer join license.imsCompaniesLicense contract, ImsCustomerNameMapping comp, ImsCustomers cust "
			+ "where comp = contract.imsCustomerNameMapping "
			+ "and comp = cust.imsCustomerNameMapping "
			+ "and cust.customerId = :customerId) "
			+ "and (rel.isLatest is true and rel.isStandardRelease is true and "
			+ "rel.isArchived is false and "
			+ "rel.foundaryStatus = 'CPA' and "
			+ "rel.viewType in ('FE', 'FB', 'FDK','ERRATA')) "
			+ "and rel.isArchived = 0 order by rel.ipReleaseId DESC ")   
	Page<IpReleaseDetailsDTO> getCustLatestReleasesList(@Param("productPath") String productPath, @Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath, @Param("flavourId") Integer flavourId,
			@Param("viewType") String viewType, @Param("ipStatus") String ipStatus,
			@Param("customerId") Integer customerId, Pageable page);


	
	/**
	 * Full thirty-three-argument DTO for the release with this prSeqId. The return type is single,
	 * so a match on more than one row throws instead of returning the first, and no match returns
	 * null.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, "
			+"rel.ipPdk, rel.ipVersion, user.userName,  FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, rel.releaseDirPath, rel.customerDirPath,"
			+" rel.ipTarBallName, rel.releaseInfo, flavor.flavorType, rel.viewType, rel.releaseType.releaseTypeName, rel.qaReleaseSeqId, rel.isStandardRelease, "
			+ "rel.isQaRelease, rel.isMandatoryUpdate, rel.bugzillaId, "
			+"rel.readmeFilePath, rel.isVisible, rel.deleteReason, rel.foundaryStatus, rel.qualificationStatus, "
			+"rel.parentPrSeqId, rel.ipStatus, rel.statusNotes, FROM_UNIXTIME(rel.upcomingVersionDate/1000), "
			+"FROM_UNIXTIME(rel.dateUpdated/1000), rel.isLatest, rel.isArchived )  from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node where rel.prSeqId=:releaseId order by rel.ipReleaseId DESC")
	IpReleaseDetailsDTO getReleaseDetails(@Param("releaseId") String releaseId);
	
	/**
	 * Compact IpReleaseDto, built from types, version, PDK, date, tarball, info, flavor and
	 * viewType, for one ipReleaseId. It returns null when the id does not exist.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDto(prod.productType, proj.projectType, node.nodeType,"
			+" rel.ipVersion, rel.ipPdk, FROM_UNIXTIME(rel.dateCreated/1000), "
			+"rel.ipTarBallName, rel.releaseInfo, flavor.flavorType,rel.viewType)  from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsIpProducts prod "
			+ " left outer join rel.imsIpFlavorDetails flavor "
			+ " left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node where rel.ipReleaseId=:releaseId order by rel.ipReleaseId DESC")
	IpReleaseDto getReleaseDetailsByReleaseId(@Param(value = "releaseId") Integer ipReleaseId);


	/**
	 * Despite the parameter names, prodPath and nodePath are compared with productType and
	 * nodeType, and projPath and flavorPath with projectType and flavorType. The required
	 * conditions flavor.enable > 0 and projMap.isActive > 0 drop releases with no flavor or no
	 * active mapping. The nested CONCAT builds '%name%', giving the same substring match as the
	 * three-argument form. Only visible standard releases are kept, newest first.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, rel.ipPdk, rel.ipVersion, user.userName, FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, rel.releaseDirPath, rel.customerDirPath ,rel.ipTarBallName, "
			+ "rel.releaseInfo, flavor.flavorType, rel.viewType, rel.releaseType.releaseTypeName, rel.readmeFilePath, rel.foundaryStatus,  rel.ipStatus, rel.statusNotes )  from ImsIpReleaseDetails rel left outer join rel.imsIpProducts prod "
			+"left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsUsers user  left outer join rel.imsIpProjects proj left outer join rel.imsNodes node, ImsIpProjectMapping projMap "
			+"where projMap.imsIpProducts.productId = prod.productId  and projMap.imsIpProjects.ipProjectId = proj.ipProjectId and projMap.imsNodes.nodeId = node.nodeId "
			+"and prod.productType = :prodPath and node.nodeType = :nodePath and "
			+"(:flavorPath is null or flavor.flavorType = :flavorPath) and "
			+"(:projPath is null or proj.projectType = :projPath) and "
			+"(:tarballName is null or rel.ipTarBallName like CONCAT(CONCAT('%', :tarballName), '%')) "
			+"and (:viewType is null or rel.viewType = :viewType) and projMap.isActive > 0 and flavor.enable > 0 and rel.isVisible = 1 and rel.isStandardRelease=1 order by rel.dateCreated DESC")
	List<IpReleaseDetailsDTO> getReleasesListByCategory(@Param("prodPath") String prodPath,
			@Param("nodePath") String nodePath, @Param("projPath") String projPath, @Param("flavorPath") String flavorPath,
			@Param("tarballName") String tarballName, @Param("viewType") String viewType);

	// @formatter:off
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO("
			+ "rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, rel.ipPdk, "
			+ "rel.ipVersion, user.userName, FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, "
			+ "rel.releaseDirPath, rel.customerDirPath ,rel.ipTarBallName, rel.releaseInfo, "
			+ "flavor.flavorType, rel.viewType, rel.releaseType.releaseTypeName, rel.readmeFilePath, "
			+ "rel.foundaryStatus,  rel.ipStatus, rel.statusNotes "
			+ ") "
			+ "from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpFlavorDetails flavor "
			+ "left outer join rel.imsUsers user  "
			+ "left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node, "
			+ "ImsIpProjectMapping projMap "
			+ "where projMap.imsIpProducts.productId = prod.productId "
			+ "and projMap.imsIpProjects.ipProjectId = proj.ipProjectId "
			+ "and projMap.imsNodes.nodeId = node.nodeId "
			+ "and prod.productType = :prodPath "
			+ "and node.nodeType = :nodePath "
			+ "and (:flavorPath is null or flavor.flavorType = :flavorPath) "
			+ "and (:projPath is null or proj.projectType = :projPath) "
			+ "and (:tarballName is null or rel.ipTarBallName like CONCAT(CONCAT('%', :tarballName), '%')) "
			+ "and (:viewType is null or rel.viewType = :viewType) "
			+ "and rel.viewType in ('FE', 'FB', 'ERRATA', 'FX') "
			+ "and rel.ipReleaseId in ( "
			+ "  select max(r2.ipReleaseId) from ImsIpReleaseDetails r2 "
			+ "   where r2.viewType in ('FE', 'FB', 'ERRATA', 'FX') "
			+ "    and r2.imsIpProducts.productId = prod.productId "
			+ "    and r2.imsNodes.nodeId = node.nodeId "
			+ "    and r2.imsIpProjects.ipProjectId = proj.ipProjectId "
			+ "    and r2.imsIpFlavorDetails.ipFlavorId = flavor.ipFlavorId "
			+ "  group by r2.imsIpProducts.productId, r2.imsNodes.nodeId, r2.imsIpProjects.ipProjectId, r2.imsIpFlavorDetails.ipFlavorId, r2.viewType "
			+ ") "
			+ "and projMap.isActive > 0 and flavor.enable > 0 and rel.isVisible = 1 and rel.isStandardRelease=1 "
			+ "order by rel.dateCreated DESC")
	// @formatter:on
	List<IpReleaseDetailsDTO> getLatestReleasesByCategoryGroup(@Param("prodPath") String prodPath,
			@Param("nodePath") String nodePath, @Param("projPath") String projPath, @Param("flavorPath") String flavorPath,
			@Param("tarballName") String tarballName, @Param("viewType") String viewType);
	
	/**
	 * Lists hidden (isVisible = 0), non-archived releases. isStandardRelease is a primitive
	 * boolean here, so it is always applied and cannot be skipped with null. The
	 * twenty-four-argument IpReleaseDetailsDTO constructor used here adds updateUser and
	 * dateUpdated and leaves out the status fields used by the other lists.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, rel.ipPdk,"
			+" rel.ipVersion, user.userName, FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, rel.releaseDirPath, rel.ipTarBallName,"
			+" rel.releaseInfo, flavor.flavorType, rel.viewType, rel.isVisible,"
			+" rel.deleteReason,FROM_UNIXTIME(rel.dateUpdated/1000),rel.updateUser,rel.releaseType.releaseTypeName, rel.qaReleaseSeqId,"
			+" rel.isStandardRelease, rel.isQaRelease, rel.isMandatoryUpdate, rel.customerDirPath ) from ImsIpReleaseDetails rel left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor "
			+"left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj "
			+"left outer join rel.imsNodes node "
			+"where "
			+"(:productPath is null or prod.path = :productPath ) and "
			+"(:nodePath is null or node.path = :nodePath  ) and "
			+"(:projectPath is null or proj.path = :projectPath ) and "
			+"(:flavourId is null or flavor.ipFlavorId = :flavourId) "
			+" and (:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%')) "
			+" and (:ipVersion is null or rel.ipVersion like CONCAT('%',:ipVersion,'%') ) "
			+ "and  (:ipPdk is null or rel.ipPdk like CONCAT('%',:ipPdk,'%') ) "
			+ "and  (:viewType is null or rel.viewType = :viewType ) "
			+" and rel.isStandardRelease=:isStandardRelease "
			+ "and rel.isVisible = 0 "
			+ "and rel.isArchived = 0 "
			+ "     order by rel.ipReleaseId DESC ")
	Page<IpReleaseDetailsDTO> getDisabledReleasesList(@Param("productPath") String productPath,
			@Param("nodePath") String nodePath, @Param("projectPath") String projectPath,
			@Param("flavourId") Integer flavourId, @Param("tarballName") String tarballName,
			@Param("ipVersion") String ipVersion, @Param("ipPdk") String ipPdk, @Param("viewType") String viewType,
			@Param("isStandardRelease") boolean isStandardRelease, 
			Pageable paging);	
	
	
	/**
	 * Explicit-JPQL form of findByPrSeqId, with the same single-result rule: null for no match, an
	 * exception for more than one.
	 */
	@Query("Select releaseDetails from ImsIpReleaseDetails releaseDetails where releaseDetails.prSeqId = :prId")
	public ImsIpReleaseDetails getReleaseDetailsByPrSeqId(@Param(value = "prId") String prId);
	
	/**
	 * Distinct tarball names under one exact product, node and project path triple, with optional
	 * flavor id and PDK/version substring filters. The three paths are compared with "=", so each
	 * must be non-null for any row to match.
	 */
	@Query("select distinct rel.ipTarBallName from ImsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor  "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  "
			+ "where prod.path = :productPath  and node.path = :nodePath and proj.path = :projectPath  and "
			+ "(:flavorId is null or flavor.ipFlavorId = :flavorId) and "
			+ " (:pdk is null or rel.ipPdk like CONCAT('%',:pdk,'%') ) AND "
			+ " (:version is null or rel.ipVersion like CONCAT('%',:version,'%') )")
	List<String> getIpTarballNamesList(@Param("productPath") String productPath, @Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId, @Param("pdk") String pdk,
			@Param("version") String version);
	
	/**
	 * Distinct PDK values for a path triple. Note that releaseType excludes rather than selects:
	 * passing "PATCH" returns PDKs from every release whose type name is not PATCH. Tarball name
	 * and version narrow the result by substring.
	 */
	@Query("select distinct rel.ipPdk from ImsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor  "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  "
			+ "where prod.path = :productPath  and node.path = :nodePath and proj.path = :projectPath  and "
			+ "(:flavorId is null or flavor.ipFlavorId = :flavorId) and  (:releaseType is null or rel.releaseType.releaseTypeName != :releaseType) and"
			+ " (:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%') ) and "
			+ "(:version is null or rel.ipVersion like CONCAT('%',:version,'%') )")
	List<String> getIpPdkList(@Param("productPath") String productPath, @Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath,@Param("flavorId") Integer flavorId,@Param("tarballName") String tarballName,
			@Param("version") String version, @Param("releaseType") String releaseType);

	/**
	 * Same shape as getIpPdkList, returning distinct versions instead. releaseType again excludes
	 * the named type, and the PDK and tarball arguments are substring filters.
	 */
	@Query("select distinct rel.ipVersion from ImsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor  "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  "
			+ "where prod.path = :productPath  and node.path = :nodePath and proj.path = :projectPath  and "
			+ "(:flavorId is null or flavor.ipFlavorId = :flavorId) and  (:releaseType is null or rel.releaseType.releaseTypeName != :releaseType) and "
			+ "(:pdk is null or rel.ipPdk like CONCAT('%',:pdk,'%') ) and "
			+ "(:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%') )")
	List<String> getIpVersionList(@Param("productPath") String productPath, @Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId,@Param("pdk") String pdk,
			@Param("tarballName") String tarballName, @Param("releaseType") String releaseType);

	/**
	 * Distinct versions filtered by an exact viewType instead of a release type, ordered by
	 * creation time newest first.
	 */
	@Query("select distinct rel.ipVersion from ImsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor  "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  "
			+ "where prod.path = :productPath  and node.path = :nodePath and proj.path = :projectPath  and "
			+ "(:flavorId is null or flavor.ipFlavorId = :flavorId) and  "
			+ "(:pdk is null or rel.ipPdk like CONCAT('%',:pdk,'%') ) and "
			+ "(:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%') )"
			+ "and (:viewType is null or rel.viewType = :viewType) order by rel.dateCreated desc")
	List<String> getIpVersionNamesByViewType(@Param("productPath") String productPath, @Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId,@Param("pdk") String pdk,
			@Param("tarballName") String tarballName, @Param("viewType") String viewType);

	/**
	 * Exact match on every type name, the tarball name and isVisible, bound from isActive. Several
	 * rows can match, unlike findByIpTarBallName. Conditions on the joined product, node, project
	 * and flavor drop releases lacking any of them.
	 */
	@Query("Select rel from ImsIpReleaseDetails rel  left outer join rel.imsIpProducts prod  left outer join rel.imsIpFlavorDetails flavor "
			+ "left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node where prod.productType = :prodType and node.nodeType = :nodeType and proj.projectType = :projType and "
			+ "flavor.flavorType = :flavType  and rel.ipTarBallName = :ipTarBallName  and rel.isVisible=:isActive")
	List<ImsIpReleaseDetails> getReleasesByTarball(@Param("prodType") String product, @Param("nodeType") String node,
			@Param("projType") String project, @Param("flavType") String flavor,  @Param("ipTarBallName")String tarBallName, @Param("isActive") boolean isActive);
	
	/**
	 * Distinct prSeqId values of QA releases (isQaRelease = 1) under a path triple. PDK, tarball
	 * name and version are optional substring filters, and the flavor id is an optional exact
	 * filter.
	 */
	@Query("select distinct rel.prSeqId from ImsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor  "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  "
			+ "where prod.path = :productPath  and node.path = :nodePath and proj.path = :projectPath  and "
			+ "(:flavorId is null or flavor.ipFlavorId = :flavorId) and "
			+ " (:pdk is null or rel.ipPdk like CONCAT('%',:pdk,'%') ) AND "
			+ " (:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%') ) AND "
			+ " (:version is null or rel.ipVersion like CONCAT('%',:version,'%') )"
			+ " and rel.isQaRelease = 1")
	List<String> getPrIdsList(@Param("productPath") String productPath, @Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId, @Param("pdk") String pdk,
			@Param("tarballName") String tarballName, @Param("version") String version);

	/**
	 * QA release prSeqIds selected by exact type names, not paths. All four arguments are
	 * required, since each is compared with "=".
	 */
	@Query("select distinct rel.prSeqId from ImsIpReleaseDetails rel left outer join rel.imsIpFlavorDetails flavor  "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node  "
			+ "where prod.productType = :product and node.nodeType = :node and proj.projectType = :project "
			+ " and flavor.flavorType = :flavorName  and rel.isQaRelease = 1")
	List<String> getQAPrIdsList(@Param("product") String productType, @Param("node") String nodeType,
			@Param("project") String projectType, @Param("flavorName") String flavorName);

	/**
	 * The releasetype rule: null keeps all types; "UPDATE" keeps every type except PATCH; any
	 * other value keeps only that exact name. For example, "PATCH" yields only patches. viewType
	 * is a substring match here, unlike the exact match elsewhere. Only visible releases with an
	 * active mapping and an enabled flavor are listed.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, "
			+ "rel.ipPdk, rel.ipVersion, user.userName,  FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, "
			+ "rel.releaseDirPath, rel.customerDirPath ,rel.ipTarBallName, rel.releaseInfo, flavor.flavorType, "
			+ "rel.viewType, rel.releaseType.releaseTypeName, rel.qaReleaseSeqId, rel.isStandardRelease, "
			+ "rel.isQaRelease, rel.isMandatoryUpdate, rel.bugzillaId, "
			+ "rel.readmeFilePath, rel.isVisible, rel.deleteReason, rel.foundaryStatus, rel.qualificationStatus, "
			+ "rel.parentPrSeqId, rel.ipStatus, rel.statusNotes, FROM_UNIXTIME(rel.upcomingVersionDate/1000), "
			+ "FROM_UNIXTIME(rel.dateUpdated/1000), rel.isLatest, rel.isArchived )  from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node, ImsIpProjectMapping map "
			+ "where map.imsIpProducts.productId = prod.productId and map.imsNodes.nodeId = node.nodeId and "
			+ "map.imsIpProjects.ipProjectId = proj.ipProjectId and "
			+ "(:productPath is null or prod.path = :productPath) and "
			+ "(:nodePath is null or node.path = :nodePath) and "
			+ "(:projectPath is null or proj.path = :projectPath) and "
			+ "(:flavourId is null or flavor.ipFlavorId = :flavourId )  and "
			+ "(:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%')) and "
			+ "(:viewType is null or rel.viewType like CONCAT('%',:viewType,'%'))  and "
			+ "(:ipVersion is null or rel.ipVersion like CONCAT('%',:ipVersion,'%') ) and  "
			+ "(:ipPdk is null or rel.ipPdk like CONCAT('%',:ipPdk,'%') ) and  "
			+"((:releasetype is null) or (:releasetype = 'UPDATE' and rel.releaseType.releaseTypeName != 'PATCH') or (rel.releaseType.releaseTypeName = :releasetype )) and "
			+ " (:isStandardRelease is null or rel.isStandardRelease = :isStandardRelease) and"
			+ " rel.isVisible = 1 and map.isActive > 0 and flavor.enable = 1 order by rel.ipReleaseId DESC ")
	Page<IpReleaseDetailsDTO> getAutoRefreshReleasesList(@Param("productPath") String productPath,@Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath,@Param("flavourId") Integer flavourId,@Param("tarballName") String tarballName,
			@Param("ipVersion") String ipVersion, @Param("ipPdk") String ipPdk,@Param("releasetype") String releasetype,
			@Param("isStandardRelease") Boolean isStandardRelease,
			@Param("viewType") String viewType, Pageable paging);
	
	/**
	 * For each product, node, project, flavor, viewType and type group, only the highest visible
	 * standard ipReleaseId is kept, with NEW folded into UPDATE for both grouping and output.
	 * Example: release 10 (NEW) and 12 (UPDATE) in one group give only 12, labelled "UPDATE". A
	 * null viewType limits rows to view types with isAutoRefreshEnable. releaseType is compared
	 * with the raw name, so "UPDATE" does not match NEW rows. The mapping must also have
	 * enableAutoRefresh = 1.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpAutoRefreshReleasesDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, "
			+ "flavor.flavorType, rel.ipPdk, rel.ipVersion,  rel.prSeqId, rel.ipTarBallName, rel.viewType, "
			+ "case when rel.releaseType.releaseTypeName = 'NEW' then 'UPDATE' else rel.releaseType.releaseTypeName end, "
			+ "proj.path, prod.path, node.path, flavor.ipFlavorId,FROM_UNIXTIME(rel.dateCreated/1000)) from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node, ImsIpProjectMapping map where "
			+ "map.imsIpProducts.productId = prod.productId and map.imsNodes.nodeId = node.nodeId and map.imsIpProjects.ipProjectId = proj.ipProjectId and "
			+ "(:productPath is null or prod.path = :productPath) and "
			+ "(:nodePath is null or node.path = :nodePath) and "
			+ "(:projectPath is null or proj.path = :projectPath) and "
			+ "(:flavourId is null or flavor.ipFlavorId = :flavourId ) and "
			+ "( (:viewType is null and rel.viewType in (select ipViewType.viewType FROM ImsIpViewTypes ipViewType where ipViewType.isAutoRefreshEnable = true)) or "
			+ " rel.viewType =:viewType )  "
			+ "and (:releaseType is null or rel.releaseType.releaseTypeName = :releaseType) and "
			+ "rel.ipReleaseId = (select max(r2.ipReleaseId) from ImsIpReleaseDetails r2 where r2.imsIpProducts.productId = prod.productId "
			+ "and r2.imsNodes.nodeId = node.nodeId and r2.imsIpProjects.ipProjectId = proj.ipProjectId and r2.imsIpFlavorDetails.ipFlavorId = flavor.ipFlavorId "
			+ "and r2.viewType = rel.viewType and (case when r2.releaseType.releaseTypeName = 'NEW' then 'UPDATE' else r2.releaseType.releaseTypeName end) = "
			+ "(case when rel.releaseType.releaseTypeName = 'NEW' then 'UPDATE' else rel.releaseType.releaseTypeName end) "
			+ "and (:releaseType is null or r2.releaseType.releaseTypeName = :releaseType) and r2.isVisible = 1 and r2.isStandardRelease = 1) and "
			+ "rel.isVisible = 1 and rel.isStandardRelease = 1 and map.isActive > 0 and map.enableAutoRefresh = 1 and flavor.enable = 1 group by rel.ipReleaseId, prod.path, node.path, proj.path, flavor.ipFlavorId, rel.viewType, "
			+ "(case when rel.releaseType.releaseTypeName = 'NEW' then 'UPDATE' else rel.releaseType.releaseTypeName end) order by rel.ipReleaseId DESC ")
	List<IpAutoRefreshReleasesDTO> getAutoRefreshReleaseUpdatesList(@Param("productPath") String productPath,@Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath,@Param("flavourId") Integer flavourId,
			@Param("viewType") String viewType, @Param("releaseType") String releaseType);

	/**
	 * Parameterless notification feed. It excludes NEW releases and, without folding type names,
	 * keeps per product, node, project, flavor, viewType and type the highest visible standard
	 * ipReleaseId. Only view types with auto-refresh enabled and mappings that are active and
	 * auto-refresh-enabled count.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NotificationListDTO(rel.ipReleaseId, rel.ipTarBallName, '', "
			+ "FROM_UNIXTIME(rel.dateCreated/1000)) from ImsIpReleaseDetails rel "
			+"left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node, ImsIpProjectMapping map where  "
			+ "map.imsIpProducts.productId = prod.productId and map.imsNodes.nodeId = node.nodeId and "
			+ "map.imsIpProjects.ipProjectId = proj.ipProjectId  "
			+ "and rel.viewType in (select ipViewType.viewType FROM ImsIpViewTypes ipViewType where ipViewType.isAutoRefreshEnable = true) "
			+ "and rel.releaseType.releaseTypeName != 'NEW' and "
			+ "rel.ipReleaseId = (select max(r2.ipReleaseId) from ImsIpReleaseDetails r2 where r2.imsIpProducts.productId = prod.productId "
			+ "and r2.imsNodes.nodeId = node.nodeId and r2.imsIpProjects.ipProjectId = proj.ipProjectId and r2.imsIpFlavorDetails.ipFlavorId = flavor.ipFlavorId "
			+ "and r2.viewType = rel.viewType and r2.releaseType.releaseTypeName = rel.releaseType.releaseTypeName "
			+ "and r2.isVisible = 1 and r2.isStandardRelease = 1) and "
			+ "rel.isVisible = 1 and rel.isStandardRelease = 1 and map.isActive > 0 and map.enableAutoRefresh = 1 and flavor.enable = 1 "
			+ "group by prod.path, node.path, proj.path, flavor.ipFlavorId, rel.viewType,rel.releaseType.releaseTypeName order by rel.ipReleaseId DESC ")
	List<NotificationListDTO> getAutoRefreshReleasesList();

	/**
	 * Returns prSeqIds instead of DTOs. Path triple and flavor id must match exactly and are
	 * required, while viewType matches by substring. The releasetype rule is the same as in
	 * getAutoRefreshReleasesList, and only visible standard releases with an active mapping and an
	 * enabled flavor count.
	 */
	@Query("select rel.prSeqId from ImsIpReleaseDetails rel  left outer join rel.imsIpFlavorDetails flavor "
			+" left outer join rel.imsIpProducts prod  left outer join rel.imsIpProjects proj "
			+"left outer join rel.imsNodes node, ImsIpProjectMapping map where map.imsIpProducts.productId = prod.productId and map.imsNodes.nodeId = node.nodeId and "
			+"map.imsIpProjects.ipProjectId = proj.ipProjectId and prod.path = :productPath and node.path = :nodePath "
			+" and proj.path = :projectPath and flavor.ipFlavorId = :flavourId and  rel.viewType like CONCAT('%',:viewType,'%') and "
			+ "((:releasetype is null) or (:releasetype = 'UPDATE' and rel.releaseType.releaseTypeName != 'PATCH') or "
			+ "(rel.releaseType.releaseTypeName = :releasetype )) "
			+ "and rel.isStandardRelease = true and rel.isVisible = true "
			+" and map.isActive > 0 and flavor.enable = 1  ")
	List<String> getAutoRefreshReleaseIds(@Param("productPath") String productPath,@Param("nodePath") String nodePath,	@Param("projectPath") String projectPath,
			@Param("flavourId") Integer flavourId,@Param("releasetype") String releasetype,@Param("viewType") String viewType);

	/**
	 * Distinct PDK values of visible releases, filtered by ids rather than paths. Each id is
	 * optional: a null switches that filter off, so passing all nulls returns the PDKs of every
	 * visible release.
	 */
	@Query("select distinct rel.ipPdk from ImsIpReleaseDetails rel where "
			+ "(:productId is null or rel.imsIpProducts.productId = :productId) and "
			+ "(:nodeId is null or rel.imsNodes.nodeId = :nodeId) and "
			+ "(:projectId is null or rel.imsIpProjects.ipProjectId = :projectId) and "
			+ "(:flavourId is null or rel.imsIpFlavorDetails.ipFlavorId = :flavourId) and "
			+ "rel.isVisible = true")
	List<String> getPdkVersions(@Param("productId") Integer productId,
			@Param("nodeId") Integer nodeId, @Param("projectId") Integer projectId,
			@Param("flavourId") Integer flavourId);
	
	/**
	 * Version counterpart of getPdkVersions, with the same optional id filters and the same
	 * visibility rule.
	 */
	@Query("select distinct rel.ipVersion from ImsIpReleaseDetails rel where "
			+ "(:productId is null or rel.imsIpProducts.productId = :productId) and "
			+ "(:nodeId is null or rel.imsNodes.nodeId = :nodeId) and "
			+ "(:projectId is null or rel.imsIpProjects.ipProjectId = :projectId) and "
			+ "(:flavourId is null or rel.imsIpFlavorDetails.ipFlavorId = :flavourId) and "
			+ "rel.isVisible = true")
	List<String> getReleaseVersions(@Param("productId") Integer productId,
			@Param("nodeId") Integer nodeId, @Param("projectId") Integer projectId,
			@Param("flavourId") Integer flavourId);

	/**
	 * Lists releases whose foundaryStatus is 'PENDING', highest id first. No visibility or archive
	 * filter applies, but the ImsIpProjectMapping join still requires a mapping row for the
	 * triple, and a release is repeated for each such row.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, "
			+ "rel.ipPdk, rel.ipVersion, user.userName,  FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, "
			+ "rel.releaseDirPath, rel.customerDirPath ,rel.ipTarBallName, rel.releaseInfo, flavor.flavorType, "
			+ "rel.viewType, rel.releaseType.releaseTypeName, rel.qaReleaseSeqId, rel.isStandardRelease, "
			+ "rel.isQaRelease, rel.isMandatoryUpdate, rel.bugzillaId, "
			+ "rel.readmeFilePath, rel.isVisible, rel.deleteReason, rel.foundaryStatus, rel.qualificationStatus, "
			+ "rel.parentPrSeqId, rel.ipStatus, rel.statusNotes, FROM_UNIXTIME(rel.upcomingVersionDate/1000), "
			+ "FROM_UNIXTIME(rel.dateUpdated/1000), rel.isLatest, rel.isArchived )  from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node, ImsIpProjectMapping map "
			+ "where map.imsIpProducts.productId = prod.productId and map.imsNodes.nodeId = node.nodeId and "
			+ "map.imsIpProjects.ipProjectId = proj.ipProjectId and "
			+ "rel.foundaryStatus in ('PENDING') order by rel.ipReleaseId DESC ")
	List<IpReleaseDetailsDTO> getReleasesFoundaryPendingList();
	

	/**
	 * Search on cmDelinkStatus with the usual optional path, flavor and substring filters,
	 * returned as an unpaged list. The signature lists ipPdk before ipVersion, but binding is by
	 * name, so each value reaches its own filter.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, "
			+ "rel.ipPdk, rel.ipVersion, user.userName,  FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, "
			+ "rel.releaseDirPath, rel.customerDirPath ,rel.ipTarBallName, rel.releaseInfo, flavor.flavorType, "
			+ "rel.viewType, rel.releaseType.releaseTypeName, rel.qaReleaseSeqId, rel.isStandardRelease, "
			+ "rel.isQaRelease, rel.isMandatoryUpdate, rel.bugzillaId, "
			+ "rel.readmeFilePath, rel.isVisible, rel.deleteReason, rel.foundaryStatus, rel.qualificationStatus, "
			+ "rel.parentPrSeqId, rel.ipStatus, rel.statusNotes, FROM_UNIXTIME(rel.upcomingVersionDate/1000), "
			+ "FROM_UNIXTIME(rel.dateUpdated/1000), rel.isLatest, rel.isArchived )  from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node, ImsIpProjectMapping map "
			+ "where map.imsIpProducts.productId = prod.productId and map.imsNodes.nodeId = node.nodeId and "
			+ "map.imsIpProjects.ipProjectId = proj.ipProjectId and "
			+ "(:productPath is null or prod.path = :productPath) and "
			+ "(:nodePath is null or node.path = :nodePath) and "
			+ "(:projectPath is null or proj.path = :projectPath) and "
			+ "(:flavorId is null or flavor.ipFlavorId = :flavorId )  and "
			+ "(:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%')) and "
			+ "(:ipVersion is null or rel.ipVersion like CONCAT('%',:ipVersion,'%') ) and "
			+ "(:ipPdk is null or rel.ipPdk like CONCAT('%',:ipPdk,'%') ) and "
			+ "(:delinkStatus is null or rel.cmDelinkStatus = :delinkStatus)"
			+ "order by rel.ipReleaseId DESC ")	
	List<IpReleaseDetailsDTO> getDelinkPendingReleases(@Param("productPath") String productPath, @Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId, @Param("tarballName") String tarballName,
			@Param("ipPdk") String ipPdk, @Param("ipVersion") String ipVersion, @Param("delinkStatus") String delinkStatus);
	
	/**
	 * Loads full DTOs for a list of ids. This query has no mapping or visibility conditions, so
	 * hidden releases and those with no mapping are returned as well.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, "
			+ "rel.ipPdk, rel.ipVersion, user.userName,  FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, "
			+ "rel.releaseDirPath, rel.customerDirPath ,rel.ipTarBallName, rel.releaseInfo, flavor.flavorType, "
			+ "rel.viewType, rel.releaseType.releaseTypeName, rel.qaReleaseSeqId, rel.isStandardRelease, "
			+ "rel.isQaRelease, rel.isMandatoryUpdate, rel.bugzillaId, "
			+ "rel.readmeFilePath, rel.isVisible, rel.deleteReason, rel.foundaryStatus, rel.qualificationStatus, "
			+ "rel.parentPrSeqId, rel.ipStatus, rel.statusNotes, FROM_UNIXTIME(rel.upcomingVersionDate/1000), "
			+ "FROM_UNIXTIME(rel.dateUpdated/1000), rel.isLatest, rel.isArchived ) "
			+ "FROM ImsIpReleaseDetails rel left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node "
			+ "where rel.ipReleaseId in :releaseIds")
	List<IpReleaseDetailsDTO> getDisableDelinkReleases(@Param("releaseIds") List<Integer> releaseIds);

	/**
	 * Archived releases only (isArchived = 1), with the same allReleases rule as the main search.
	 * A non-null fromDate adds an inclusive "between" on dateUpdated; for example, 1000 to 2000
	 * keeps 1000 and 2000. A non-null fromDate with a null toDate makes that comparison unknown,
	 * so no row passes.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO(rel.ipReleaseId, proj.projectType, prod.productType, node.nodeType, "
			+ "rel.ipPdk, rel.ipVersion, user.userName,  FROM_UNIXTIME(rel.dateCreated/1000), rel.prSeqId, "
			+ "rel.releaseDirPath, rel.customerDirPath ,rel.ipTarBallName, rel.releaseInfo, flavor.flavorType, " +
			"rel.viewType, rel.releaseType.releaseTypeName, rel.qaReleaseSeqId, rel.isStandardRelease, "
			+ "rel.isQaRelease, rel.isMandatoryUpdate, rel.bugzillaId, rel.readmeFilePath, rel.isVisible, "
			+ "rel.deleteReason, rel.foundaryStatus, rel.qualificationStatus, rel.parentPrSeqId, rel.ipStatus, "
			+ "rel.statusNotes, FROM_UNIXTIME(rel.upcomingVersionDate/1000), FROM_UNIXTIME(rel.dateUpdated/1000), rel.isLatest, rel.isArchived )  "
			+ "from ImsIpReleaseDetails rel left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj "
			+ "left outer join rel.imsNodes node, ImsIpProjectMapping map "
			+ "where rel.isArchived = 1 and map.imsIpProducts.productId = prod.productId and map.imsNodes.nodeId = node.nodeId and "
			+ "map.imsIpProjects.ipProjectId = proj.ipProjectId and "
			+ "(:productPath is null or prod.path = :productPath) and "
			+ "(:nodePath is null or node.path = :nodePath) and "
			+ "(:projectPath is null or proj.path = :projectPath) and "
			+ "(:flavourId is null or flavor.ipFlavorId = :flavourId)and"
			+ "(:viewType is null or rel.viewType = :viewType) and"
			+ "(:ipStatus is null or rel.ipStatus = :ipStatus) and"
			+ "(:tarballName is null or rel.ipTarBallName like CONCAT('%',:tarballName,'%'))  "
			+ "and (:ipVersion is null or rel.ipVersion like CONCAT('%',:ipVersion,'%') ) "
			+ "and  (:ipPdk is null or rel.ipPdk like CONCAT('%',:ipPdk,'%') ) "
			+ "and (:releasetype is null or rel.releaseType.releaseTypeName like CONCAT('%',:releasetype,'%') ) "			
			+ "and (:allReleases is not null or (map.isActive > 0 and flavor.enable = 1)) "
			+ "and (:allReleases is null or(:allReleases is true and rel.isVisible is true)) "
			+ "and (:cmIpStatus is null or rel.cmIpStatus = :cmIpStatus) "
			+ "and (:fromDate is null or rel.dateUpdated between :fromDate and :toDate) "
			+ " order by rel.ipReleaseId DESC ")
	Page<IpReleaseDetailsDTO> getArchivedReleases(@Param("productPath") String productPath, @Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath, @Param("flavourId") Integer flavourId,
			@Param("tarballName") String tarballName, @Param("ipVersion") String ipVersion,
			@Param("ipPdk") String ipPdk, @Param("viewType") String viewType,
			@Param("ipStatus") String ipStatus, @Param("releasetype") String releasetype,
			@Param("allReleases") Boolean allReleases,
			@Param("cmIpStatus")String cmIpStatus, @Param("fromDate") Long fromDate,
			@Param("toDate") Long toDate, Pageable page);
	
	/**
	 * Distinct products, ordered by type, that carry a latest, standard, non-archived 'CPA'
	 * release in a listed viewType. The release's node, product and project must also be licensed
	 * to the customer whose userName is given, using the same license and contract chain as
	 * getCustLatestReleasesList.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.ProductsDTO(prod.productId, prod.productType, prod.path , prod.description, prod.enable) from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node "
			+ "where (rel.imsNodes, rel.imsIpProducts, rel.imsIpProjects) IN (select license.imsNodes, license.imsIpProducts, license.imsIpProjects "
			+ "from ImsCompaniesIpLicense license left outer join license.imsCompaniesLicense contract, ImsCustomerNameMapping comp, ImsCustomers cust "
			+ "where comp = contract.imsCustomerNameMapping and comp = cust.imsCustomerNameMapping and cust.userName = :userName) "
			+ "and (rel.isLatest is true and rel.isStandardRelease is true and "
			+ "rel.isArchived is false and "
			+ "rel.foundaryStatus = 'CPA' and "
			+ "rel.viewType in ('FE', 'FB', 'FDK','ERRATA')) "
			+ "and rel.isArchived = 0 order by prod.productType ") 
	List<ProductsDTO> getIpReleasesProducts(@Param("userName") String userName);
	
	/**
	 * Nodes drawn from the same customer-licensed latest releases, optionally narrowed by product
	 * path. The '' literal fills the fourth slot of ProductsMappingDTO.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.ProductsMappingDTO(node.nodeId, node.nodeType, node.path , '') "
			+ "from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node "
			+ "where (rel.imsNodes, rel.imsIpProducts, rel.imsIpProjects) IN (select license.imsNodes, license.imsIpProducts, license.imsIpProjects "
			+ "from ImsCompaniesIpLicense license left outer join license.imsCompaniesLicense contract, ImsCustomerNameMapping comp, ImsCustomers cust "
			+ "where comp = contract.imsCustomerNameMapping and comp = cust.imsCustomerNameMapping and cust.userName = :userName) "
			+ "and (rel.isLatest is true and rel.isStandardRelease is true and "
			+ "rel.isArchived is false and "
			+ "rel.foundaryStatus = 'CPA' and "
			+ "rel.viewType in ('FE', 'FB', 'FDK','ERRATA')) "
			+ "and (:productPath is null or prod.path = :productPath) "
			+ "and rel.isArchived = 0 order by node.nodeType ") 
	List<ProductsMappingDTO> getIpReleasesNodes(@Param("userName") String userName, @Param("productPath") String productPath);
	
	/**
	 * Projects from the same licensed set, optionally narrowed by product and node path, ordered
	 * by project type.
	 */
	@Query("select distinct  new com.zenrevik.cadence.ims.dto.ProductsMappingDTO(proj.ipProjectId, proj.projectType, proj.path , '') "
			+ "from ImsIpReleaseDetails rel left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor  "
			+ "left outer join rel.imsIpProducts prod left outer join rel.imsIpProjects proj left outer join rel.imsNodes node "
			+ "where (rel.imsNodes, rel.imsIpProducts, rel.imsIpProjects) IN (select license.imsNodes, license.imsIpProducts, license.imsIpProjects "
			+ "from ImsCompaniesIpLicense license left outer join license.imsCompaniesLicense contract, ImsCustomerNameMapping comp, ImsCustomers cust "
			+ "where comp = contract.imsCustomerNameMapping and comp = cust.imsCustomerNameMapping and cust.userName = :userName) "
			+ "and (rel.isLatest is true and rel.isStandardRelease is true and "
			+ "rel.isArchived is false and "
			+ "rel.foundaryStatus = 'CPA' and "
			+ "rel.viewType in ('FE', 'FB', 'FDK','ERRATA')) "
			+ "and (:productPath is null or prod.path = :productPath) "
			+ "and (:nodePath is null or node.path = :nodePath) "
			+ "and rel.isArchived = 0 order by proj.projectType ") 
	List<ProductsMappingDTO> getIpReleasesProjects(@Param("userName") String userName, 
			@Param("productPath") String productPath, @Param("nodePath") String nodePath);

	/**
	 * Flavors from the licensed set. Unlike the node and project menus, the narrowing here uses
	 * nodeType and projectType names, not paths, and the product is not filtered.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.IpFlavorsDTO(flavor.ipFlavorId, flavor.flavorType) "
			+ "from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node "
			+ "where (rel.imsNodes, rel.imsIpProducts, rel.imsIpProjects) IN (select license.imsNodes, license.imsIpProducts, license.imsIpProjects "
			+ "from ImsCompaniesIpLicense license left outer join license.imsCompaniesLicense contract, ImsCustomerNameMapping comp, ImsCustomers cust "
			+ "where comp = contract.imsCustomerNameMapping and comp = cust.imsCustomerNameMapping and cust.userName = :userName) "
			+ "and (rel.isLatest is true and rel.isStandardRelease is true and "
			+ "rel.isArchived is false and "
			+ "rel.foundaryStatus = 'CPA' and "
			+ "rel.viewType in ('FE', 'FB', 'FDK','ERRATA')) "
			+ "and (:nodeType is null or node.nodeType = :nodeType) "
			+ "and (:projectType is null or proj.projectType = :projectType) "
			+ "and rel.isArchived = 0 order by flavor.flavorType") 
	List<IpFlavorsDTO> getIpReleasesFlavors(@Param("userName") String userName, @Param("nodeType") String nodeType,
			@Param("projectType") String projectType);
	
	/**
	 * Distinct ipStatus values over the licensed latest releases, with optional path and flavor-id
	 * narrowing, sorted alphabetically.
	 */
	@Query("select distinct rel.ipStatus from ImsIpReleaseDetails rel "
			+ "left outer join rel.imsUsers user left outer join rel.imsIpFlavorDetails flavor left outer join rel.imsIpProducts prod "
			+ "left outer join rel.imsIpProjects proj left outer join rel.imsNodes node "
			+ "where (rel.imsNodes, rel.imsIpProducts, rel.imsIpProjects) IN (select license.imsNodes, license.imsIpProducts, license.imsIpProjects "
			+ "from ImsCompaniesIpLicense license left outer join license.imsCompaniesLicense contract, ImsCustomerNameMapping comp, ImsCustomers cust "
			+ "where comp = contract.imsCustomerNameMapping and comp = cust.imsCustomerNameMapping and cust.userName = :userName) "
			+ "and (rel.isLatest is true and rel.isStandardRelease is true and "
			+ "rel.isArchived is false and "
			+ "rel.foundaryStatus = 'CPA' and rel.viewType in ('FE', 'FB', 'FDK','ERRATA')) "
			+ "and (:productPath is null or prod.path = :productPath) "
			+ "and (:nodePath is null or node.path = :nodePath) "
			+ "and (:projectPath is null or proj.path = :projectPath) "
			+ "and (:flavorId is null or flavor.ipFlavorId = :flavorId) "
			+ "and rel.isArchived = 0 order by rel.ipStatus") 
	List<String> getIpReleasesStatus(@Param("userName") String userName, @Param("productPath") String productPath, 
			@Param("nodePath") String nodePath,
			@Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId);
}
