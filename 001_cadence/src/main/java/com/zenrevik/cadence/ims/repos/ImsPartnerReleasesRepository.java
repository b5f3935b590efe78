/*
 * Gives Spring Data access to partner releases and also looks up partner companies. The custom
 * JPQL queries build PartnerReleaseDTO rows by joining each release to its IP release details and
 * customer, with product, node, project and flavor outer-joined. A parameter used as (:p is null
 * or ...) turns its filter off when null, so callers pass null to mean any value. Dates are
 * divided by 1000 before the database FROM_UNIXTIME call to turn milliseconds into seconds, so
 * 1700000000000 becomes 1700000000. The release queries keep only visible releases.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.PartnerReleaseDTO;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsPartnerCompanies;
import com.zenrevik.cadence.ims.model.ImsPartnerReleases;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsPartnerReleasesRepository  extends PagingAndSortingRepository<ImsPartnerReleases, Integer> {
	
	/**
	 * Returns null when no row has this id, unlike the inherited findById, which wraps the result
	 * in an Optional.
	 */
	ImsPartnerReleases findByPartnerReleaseId(Integer id);
	
	/**
	 * Matches the customer and the release details together and returns null when nothing matches;
	 * more than one match makes the call fail because a single entity is expected.
	 */
	ImsPartnerReleases findByImsCustomersAndReleaseDetails(ImsCustomers customer, ImsIpReleaseDetails releaseDetails);
	
	/**
	 * Queries ImsPartnerCompanies rather than partner releases. DISTINCT drops repeated names, and
	 * a null isGfqa returns every company, sorted by name ascending.
	 */
	@Query(value = "SELECT DISTINCT imsPartners.imsCustomerNameMapping.customerName FROM ImsPartnerCompanies imsPartners where (:isGfqa is null or imsPartners.isGFQA = :isGfqa) order by imsPartners.imsCustomerNameMapping.customerName asc")
	List<String> getPartnersCompanies(@Param("isGfqa") Boolean isGfqa);
	
	/**
	 * Pages through active, visible partner releases whose releaseStatus is false, newest
	 * partnerReleaseId first. The outer joins keep a release that lacks a product, node, project
	 * or flavor, with nulls in those columns.
	 */
	@Query(value = "SELECT new com.zenrevik.cadence.ims.dto.PartnerReleaseDTO(partRel.partnerReleaseId, imsRelease.ipReleaseId, imsRelease.prSeqId, imsCustomers.userName, imsCustomers.imsCustomerNameMapping.customerName,  prod.productType, node.nodeType, proj.projectType, flavor.flavorType, imsRelease.viewType, imsRelease.ipPdk, imsRelease.ipVersion, imsRelease.readmeFilePath, imsRelease.ipTarBallName, '', FROM_UNIXTIME(imsRelease.dateCreated/1000)) FROM ImsPartnerReleases partRel join partRel.releaseDetails imsRelease join partRel.imsCustomers imsCustomers left outer join imsRelease.imsIpProducts prod left outer join imsRelease.imsIpProjects proj left outer join imsRelease.imsNodes node left outer join imsRelease.imsIpFlavorDetails flavor WHERE (:companyName is null or imsCustomers.imsCustomerNameMapping.customerName = :companyName) and (:customerName is null or imsCustomers.userName = :customerName) and partRel.isActive = true and partRel.releaseStatus = false and imsRelease.isVisible = true order by partRel.partnerReleaseId desc")
	Page<PartnerReleaseDTO> getPartnerReleases(@Param("companyName") String companyName, @Param("customerName") String customerName, Pageable pageable);

	/**
	 * Returns the company whose mapped customer name equals the argument, or null if there is
	 * none; more than one match raises an error because a single result is expected.
	 */
	@Query("SELECT imsPartners FROM ImsPartnerCompanies imsPartners where imsPartners.imsCustomerNameMapping.customerName = :company")
	ImsPartnerCompanies findByCompany(@Param("company") String company);
	
	/**
	 * Starts from customer release details and right-outer-joins partner releases, so a partner
	 * release with no customer row still appears with null approval fields. The CASE is tested in
	 * order: releaseStatus false gives BD Pending whatever the flags say, then isApproved, then
	 * isRejected, else CM Pending. For example, releaseStatus true with both flags null gives CM
	 * Pending. A partner release with several customer rows appears once per row.
	 */
	@Query(value = "SELECT new com.zenrevik.cadence.ims.dto.PartnerReleaseDTO(partRel.partnerReleaseId, imsRelease.ipReleaseId, imsRelease.prSeqId, imsCustomers.userName, imsCustomers.imsCustomerNameMapping.customerName,  prod.productType, node.nodeType, proj.projectType, flavor.flavorType, imsRelease.viewType,imsRelease.ipPdk, imsRelease.ipVersion, imsRelease.readmeFilePath,imsRelease.ipTarBallName, (case when partRel.releaseStatus=false then 'BD Pending' when custRel.isApproved=true then 'CM Approved' when custRel.isRejected=true  then 'CM Rejected'  else 'CM Pending' end), FROM_UNIXTIME(custRel.dateUpdated/1000))  FROM ImsCustomerReleaseDetails custRel right outer join custRel.imsPartnerReleases partRel join partRel.releaseDetails imsRelease join partRel.imsCustomers imsCustomers left outer join imsRelease.imsIpProducts prod left outer join imsRelease.imsIpProjects proj left outer join imsRelease.imsNodes node left outer join imsRelease.imsIpFlavorDetails flavor WHERE (:companyName is null or imsCustomers.imsCustomerNameMapping.customerName = :companyName) and (:customerName is null or imsCustomers.userName = :customerName) and (:productPath is null or prod.path=:productPath ) and (:nodePath is null or node.path=:nodePath ) and (:projectPath is null or proj.path=:projectPath ) and (:flavorId is null or flavor.ipFlavorId=:flavorId) and (:viewType is null or imsRelease.viewType=:viewType ) and partRel.isActive = true and imsRelease.isVisible = true and imsRelease.isArchived = 0 order by partRel.partnerReleaseId desc")
	public List<PartnerReleaseDTO> getPartnerReleasesList(@Param("companyName") String companyName, @Param("customerName") String customerName, @Param("productPath") String productPath, @Param("nodePath") String nodePath, @Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId, @Param(value = "viewType") String viewType);
	
	/**
	 * Lists customer release rows tied to neither a partner release nor a request. Each row
	 * reports partnerReleaseId as 0 and the fixed status RE Approved, and the query has no
	 * isActive check and no ordering.
	 */
	@Query(value = "SELECT new com.zenrevik.cadence.ims.dto.PartnerReleaseDTO(0, imsRelease.ipReleaseId, imsRelease.prSeqId, imsCustomers.userName, imsCustomers.imsCustomerNameMapping.customerName,  prod.productType, node.nodeType, proj.projectType, flavor.flavorType, imsRelease.viewType, imsRelease.ipPdk, imsRelease.ipVersion, imsRelease.readmeFilePath, imsRelease.ipTarBallName, 'RE Approved', FROM_UNIXTIME(custRel.dateUpdated/1000))  FROM ImsCustomerReleaseDetails custRel join custRel.imsIpReleaseDetails imsRelease join custRel.imsCustomers imsCustomers left outer join imsRelease.imsIpProducts prod left outer join imsRelease.imsIpProjects proj left outer join imsRelease.imsNodes node left outer join imsRelease.imsIpFlavorDetails flavor WHERE (:companyName is null or imsCustomers.imsCustomerNameMapping.customerName = :companyName) and (:customerName is null or imsCustomers.userName = :customerName) and (:productPath is null or prod.path=:productPath ) and (:nodePath is null or node.path=:nodePath ) and (:projectPath is null or proj.path=:projectPath ) and (:flavorId is null or flavor.ipFlavorId=:flavorId) and (:viewType is null or imsRelease.viewType=:viewType ) and imsRelease.isVisible = true and custRel.imsPartnerReleases.partnerReleaseId is null and custRel.requestId is null and imsRelease.isArchived = 0")
	public List<PartnerReleaseDTO> getQAPartnerReleasesList(@Param("companyName") String companyName, @Param("customerName") String customerName, @Param("productPath") String productPath, @Param("nodePath") String nodePath, @Param("projectPath") String projectPath, @Param("flavorId") Integer flavorId, @Param(value = "viewType") String viewType);
	
}
