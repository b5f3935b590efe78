/*
 * Reads IP licence rows that belong to company contracts, each tied to a product, node and
 * project. Queries join the licence to its contract, the catalogue licence and the company name
 * rows. They then filter by company, product, node and project names, contract status and an
 * epoch-millisecond end date, returning entities, DTO lists, a page, or a single latest end date.
 * Passing null for an optional filter parameter turns that filter off.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.model.ImsCompaniesIpLicense;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsContractIpLicenseRepository extends PagingAndSortingRepository<ImsCompaniesIpLicense, Integer>{
	
	/**
	 * True when any licence has this sequence id.
	 */
	boolean existsByipLicenseSeqId(String licenseSeqId);

	ImsCompaniesIpLicense findByIpLicenseId(Integer ipLicenseId);
	
	/**
	 * Keeps only active contracts in LT_APPROVED or BD_APPROVED, and the licence end date must be
	 * strictly later than the argument. ImsIpLicense and ImsCustomerNameMapping are joined by id
	 * equality in the where clause, so a contract without either is left out. distinct removes
	 * repeated DTO rows, and a null company lists all companies.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto."
			+ "ContractIpLicensesDTO(company.customerName,"
			+ " projects.projectType, projects.ipProjectId, nodes.nodeType, products.productType, ipLicense.licenseName, "
			+ "license.licenseStartDate, license.licenseEndDate, ipLicense.licenseCode)"
			+ " from ImsCompaniesIpLicense license LEFT JOIN license.imsCompaniesLicense contract "
			+ "LEFT JOIN license.imsIpProducts products LEFT JOIN license.imsIpProjects projects "
			+ "LEFT JOIN license.imsNodes nodes, ImsIpLicense ipLicense, ImsCustomerNameMapping company "
			+ "where contract.ipLicense.licenseId = ipLicense.licenseId "
			+ "and company.nameId = contract.imsCustomerNameMapping.nameId "
			+ "and (:company is null or contract.imsCustomerNameMapping.customerName = :company) "
			+ "and contract.status in ('LT_APPROVED', 'BD_APPROVED') and contract.isActive = 1 and license.licenseEndDate > :licenseEndDate "
			+ "order by license.dateCreated desc ")
	List<ContractIpLicensesDTO> getCompanyActiveLicenses(
			@Param("company")String company, @Param("licenseEndDate")long licenseEndDate);

	/**
	 * Returns the latest end date among matching licences, or 0 when there is none, because
	 * coalesce replaces the null max. Only active LT_APPROVED contracts count here, not
	 * BD_APPROVED.
	 */
	@Query("select coalesce(max(ipLicense.licenseEndDate), 0) from ImsCompaniesIpLicense ipLicense "
			+ "left outer join ipLicense.imsCompaniesLicense contract where contract.imsCustomerNameMapping.customerName = :companyName and "
			+ "ipLicense.imsIpProducts.productType = :productName and ipLicense.imsNodes.nodeType = :nodeName and "
			+ "ipLicense.imsIpProjects.projectType = :projName and contract.isActive = 1 and contract.status='LT_APPROVED' ")
	long getCompanyLicenseByGroup(@Param("companyName")String company,
			@Param("productName")String product, @Param("nodeName")String node, @Param("projName")String project);

	/**
	 * The end date test is inclusive, so a licence ending exactly at date still matches. The
	 * licence name is filled with an empty string. Several matches make Spring Data throw, and no
	 * match gives null.
	 */
	@Query("select  new com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO(contract.imsCustomerNameMapping.customerName, projects.projectType, "
			+ "projects.ipProjectId, nodes.nodeType, products.productType, '', "
			+ "license.licenseStartDate, license.licenseEndDate) from ImsCompaniesIpLicense license LEFT JOIN license.imsIpProducts "
			+ "products LEFT JOIN license.imsIpProjects projects LEFT JOIN license.imsNodes "
			+ "nodes"
			+ " left outer join license.imsCompaniesLicense contract where contract.imsCustomerNameMapping.customerName = :companyName "
			+ "and products.productType = :productName and nodes.nodeType = :nodeName and "
			+ "projects.projectType = :projName and contract.status in ('LT_APPROVED', 'BD_APPROVED') and "
			+ "license.licenseEndDate >= :date and contract.isActive = 1")
	ContractIpLicensesDTO getCompanyIPLicenseByDetails(@Param("companyName")String company,
			@Param("productName")String product, @Param("nodeName")String node, @Param("projName")String project, 
			@Param("date")long date);
	
	/**
	 * Uses the same filters as getCompanyIPLicenseByDetails but returns the licence entity instead
	 * of a DTO.
	 */
	@Query("select license from ImsCompaniesIpLicense license left outer join "
			+ "license.imsCompaniesLicense contract  "
			+ " LEFT JOIN license.imsCompaniesLicense contract "
			+ "LEFT JOIN license.imsIpProducts products LEFT JOIN license.imsIpProjects projects "
			+ "LEFT JOIN license.imsNodes nodes "
			+ "where contract.imsCustomerNameMapping.customerName = :companyName and products.productType = :productName and nodes.nodeType = :nodeName and "
			+ "projects.projectType = :projName  and contract.status in ('LT_APPROVED', 'BD_APPROVED') and "
			+ "license.licenseEndDate >= :date and contract.isActive = 1")
	ImsCompaniesIpLicense getIPLicenseByDetails(@Param("companyName")String company,
			@Param("productName")String product, @Param("nodeName")String node, @Param("projName")String project, 
			@Param("date")long date);

	/**
	 * There is no end date or isActive filter, so expired and inactive contracts are listed too.
	 * Company, status and country are each optional. The last DTO field is 'Amended' when the
	 * contract has a parentSeqId, otherwise empty. A contract is kept only when its creator's user
	 * id matches an ImsUsers row.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto."
			+ "ContractIpLicensesDTO(company.customerName, projects.projectType, "
			+ "nodes.nodeType, products.productType, ipLicense.licenseName, "
			+ "license.licenseStartDate, license.licenseEndDate, contract.status, contract.contractStartDate, "
			+ "contract.contractExpDate, users.userName, contract.dateCreated, "
			+ "contract.approvedOrRejected, contract.approvedDate, "
			+ "contract.rejectReason, company.country.countryName, "
			+ " case when contract.parentSeqId is not null then 'Amended' else '' end) "
			+ "from ImsCompaniesIpLicense license LEFT JOIN license.imsCompaniesLicense contract "
			+ "LEFT JOIN license.imsIpProducts products LEFT JOIN license.imsIpProjects projects "
			+ "LEFT JOIN license.imsNodes nodes, ImsIpLicense ipLicense, ImsCustomerNameMapping company, "
			+ "ImsUsers users where contract.ipLicense.licenseId = ipLicense.licenseId "
			+ "and company.nameId = contract.imsCustomerNameMapping.nameId "
			+ "and users.userId = contract.contractCreatedBy.userId "
			+ "and (:company is null or contract.imsCustomerNameMapping.customerName = :company) "
			+ "and (:status is null or contract.status = :status) "
			+ "and (:country is null or company.country.countryName = :country) "
			+ "order by license.dateCreated desc ")
	List<ContractIpLicensesDTO> getAllLicensesForDownload(
			@Param("company")String company, @Param("status")String status, 
			@Param("country")String country);

	/**
	 * projName matches either the licence's project or that project's parent. The parent is outer
	 * joined, so projects without a parent still match on their own type. There is no status or
	 * isActive filter, and expDate is inclusive. Rows are sorted by contract status, then by
	 * latest end date first.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO"
			+ "(ipLicense.ipLicenseId,ipLicense.ipLicenseSeqId, ipLicense.imsIpProducts.productType, "
			+ "ipLicense.imsNodes.nodeType,  ipLicense.imsIpProjects.projectType, license.status,"
			+ "license.contractName, ipLicense.licenseStartDate, ipLicense.licenseEndDate)  from "
			+ "ImsCompaniesIpLicense ipLicense left outer join ipLicense.imsCompaniesLicense "
			+ "license left outer join ipLicense.imsIpProjects.parent parent"
			+ " where license.imsCustomerNameMapping.customerName = :companyName "
			+ "and ipLicense.imsIpProducts.productType = :productName "
			+ "and ipLicense.imsNodes.nodeType = :nodeName "
			+ "and (ipLicense.imsIpProjects.projectType = :projName or parent.projectType = :projName) "
			+ "and ipLicense.licenseEndDate >= :expDate order by license.status, ipLicense.licenseEndDate desc")
	List<ContractIpLicensesDTO> getCompanyIPLicenseDetails(@Param("companyName")String companyName,
			@Param("productName")String productName, @Param("nodeName")String nodeName, @Param("projName")String projName,
			@Param("expDate")long expDate);

	/**
	 * Filters by the company name row id rather than the name, and keeps only active contracts
	 * with no status filter. Rows are distinct and ordered newest contract first within each page.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto."
			+ "GroupIpLicenseDTO(projects.projectType, "
			+ "nodes.nodeType, products.productType, ipLicense.licenseName, "
			+ "license.licenseStartDate, license.licenseEndDate) "
			+ "from ImsCompaniesIpLicense license LEFT JOIN license.imsCompaniesLicense contract "
			+ "LEFT JOIN license.imsIpProducts products LEFT JOIN license.imsIpProjects projects "
			+ "LEFT JOIN license.imsNodes nodes, ImsIpLicense ipLicense "
			+ "where contract.ipLicense.licenseId = ipLicense.licenseId "
			+ "and contract.imsCustomerNameMapping.nameId = :companyId and contract.isActive=1"
			+ " order by contract.dateCreated desc ")
	Page<GroupIpLicenseDTO> getCompanyLicenses(@Param("companyId") Integer companyId,Pageable pageable);

}
