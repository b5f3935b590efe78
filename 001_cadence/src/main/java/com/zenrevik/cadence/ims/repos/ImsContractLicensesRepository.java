/*
 * Reads contract records and their per-IP license lines through Spring Data derived methods and
 * JPQL queries, returning either entities or DTOs built inside the query. Many lookups share one
 * filter: the contract is active (isActive = 1), its status is not LT_REJECTED, and a long bound
 * is compared with contractExpDate or licenseEndDate. Optional filters are written as ":param is
 * null or ...", so a null argument drops that condition. A method returning a single DTO or entity
 * expects at most one row: Spring Data returns null when there is none and throws
 * IncorrectResultSizeDataAccessException when there are several.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;

import java.util.List;
import java.util.Set;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

/**
 * Entities have an Integer key, and the paging and sorting methods are inherited alongside the
 * queries below.
 */
public interface ImsContractLicensesRepository extends PagingAndSortingRepository<ImsCompaniesLicense, Integer> {

	/**
	 * This is a derived query, so the property name in the method name must match the entity
	 * field; the parameter name itself plays no part.
	 */
	boolean existsByContractSeqId(String contractSeqid);

	boolean existsByContractId(Integer contractId);

	/**
	 * This is a single-result lookup, so it fails if more than one contract carries the same
	 * contractId.
	 */
	ImsCompaniesLicense findByContractId(Integer contractId);

	/**
	 * An aggregate with no GROUP BY always yields exactly one row, so the list holds one DTO whose
	 * count is 0 when nothing is pending.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.NotificationListDTO('Pending NDA requests', COUNT(*) ) "
			+ "FROM ImsCompaniesLicense laReq where laReq.status = 'LT_PENDING' and laReq.ipLicense = 1")
	List<NotificationListDTO> getAllCustomerNDARequestList();

	/**
	 * This mirrors the query above but with the ipLicense test negated, so each pending row falls
	 * under one of the two labels.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.NotificationListDTO('Pending LA requests', COUNT(*) ) "
			+ "FROM ImsCompaniesLicense laReq where laReq.status = 'LT_PENDING' and laReq.ipLicense != 1")
	List<NotificationListDTO> getAllCustomerLARequestList();

	/**
	 * Unlike the two queries above, this groups by ipLicense and yields one row per value that
	 * actually has pending requests. For example, 4 pending rows with value 1 and none with value
	 * 3 give a single "Pending NDA requests" row with count 4. With nothing pending, the list is
	 * empty rather than holding zero counts.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.NotificationListDTO("
			+ "CASE "
			+ "  WHEN laReq.ipLicense = 1 THEN 'Pending NDA requests' "
			+ "  WHEN laReq.ipLicense = 3 THEN 'Pending LA requests' "
			+ "END, "
			+ "COUNT(*)) "
			+ "FROM ImsCompaniesLicense laReq "
			+ "WHERE laReq.status = 'LT_PENDING' "
			+ "AND laReq.ipLicense IN (1, 3) "
			+ "GROUP BY laReq.ipLicense")
	List<NotificationListDTO> getAllPendingLARequestList();

	/**
	 * The query starts from the IP license lines and inner-joins their contract, so it returns one
	 * row per line with the contract fields repeated, and a contract with no lines does not
	 * appear. Rows with ipLicense equal to 1 are excluded. A null status or licenseType skips that
	 * filter, and the newest contractId comes first.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NewContractRequestDTO(contract.contractId,contract.imsCustomerNameMapping.customerName, contract.contractSeqId, "
			+ "contract.ipLicense.licenseCode, contract.contractStartDate, contract.contractExpDate, contract.imsCustomerNameMapping.customerName,contract.status, "
			+ "contract.contractName, contract.contractOwner, contract.parentSeqId, contract.isActive, contract.contractCreatedBy.userName, contract.dateCreated, ipdetails.imsNodes.nodeType )  "
			+ "from ImsCompaniesIpLicense ipdetails " + "join "
			+ " ipdetails.imsCompaniesLicense contract  " + "where "
			+ "contract.imsCustomerNameMapping.nameId=:companyId and contract.ipLicense != 1 and (:status is null or contract.status = :status) and (:licenseType is null or contract.ipLicense.licenseCode = :licenseType) "
			+ "order by contract.contractId desc")
	List<NewContractRequestDTO> getCompanyLicenseDetails(@Param("companyId") Integer companyId,
			@Param("status") String status, @Param("licenseType") String licenseType);

	/**
	 * Each IP license line of the contract becomes one row, carrying its product, node and project
	 * types and its own dates, plus the status of the parent contract.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO(ipdetails.ipLicenseId, ipdetails.ipLicenseSeqId, "
			+ "ipdetails.imsIpProducts.productType, ipdetails.imsNodes.nodeType, ipdetails.imsIpProjects." + "projectType, "
			+ "ipdetails.imsCompaniesLicense.status, ipdetails.licenseStartDate, ipdetails.licenseEndDate)"
			+ "from ImsCompaniesIpLicense ipdetails where ipdetails.imsCompaniesLicense.contractId =:contractId")
	List<ContractIpLicensesDTO> getCompanyIPLicenseDetails(@Param("contractId") Integer contractId);

	/**
	 * A contract qualifies if it has not expired by endDate or if it is approved. For example,
	 * with endDate 500, a contract expiring at 400 is kept when it is LT_APPROVED but dropped when
	 * it is LT_PENDING, while a contract expiring at 600 is kept either way. Contracts with the
	 * latest expiry come first.
	 */
	@Query("select contract FROM ImsCompaniesLicense contract left outer join contract.ipLicense license "
			+ "where contract.imsCustomerNameMapping.customerName = :company and license.licenseCode = :licenseType "
			+ "and (contract.contractExpDate >= :endDate or contract.status in ('LT_APPROVED', 'BD_APPROVED')) and contract.status != 'LT_REJECTED' "
			+ "and contract.isActive = 1 order by contract.contractExpDate desc")
	List<ImsCompaniesLicense> getCompanyContractRequest(@Param("company") String company,
			@Param("licenseType") String licenseType, @Param("endDate") long endDate);

	/**
	 * The join matches a contract to any of its license lines with the given product, node and
	 * project types. DISTINCT folds several matching lines into one row when they share status and
	 * name, which keeps the single-result return valid.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO(contract.status, contract.contractName) "
			+ "FROM ImsCompaniesLicense contract left outer join contract.imsCustomerNameMapping comp left outer join contract.ipLicense license, ImsCompaniesIpLicense licenseMap "
			+ "where licenseMap.imsCompaniesLicense.contractId = contract.contractId "
			+ "and licenseMap.imsIpProducts.productType = :productType and licenseMap.imsNodes.nodeType = :nodeType "
			+ "and licenseMap.imsIpProjects.projectType = :projectType and comp.customerName = :company "
			+ "and contract.status != 'LT_REJECTED' and license.licenseCode = :licenseType "
			+ "and licenseMap.licenseEndDate >= :endDate and contract.isActive = 1")
	ContractIpLicensesDTO getContractDetails(@Param("company") String company,
			@Param("licenseType") String licenseType, @Param("productType") String productType,
			@Param("nodeType") String nodeType, @Param("projectType") String projectType,
			@Param("endDate") long endDate);

	/**
	 * This is the same match as getContractDetails, but it also projects each line's dates. As a
	 * result, DISTINCT only merges lines whose dates are also equal, so two matching lines with
	 * different dates give two rows and the single-result call fails.
	 */
	@Query("select distinct new com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO(contract.status, contract.contractName,licenseMap.licenseStartDate, licenseMap.licenseEndDate) "
			+ "FROM ImsCompaniesLicense contract left outer join contract.imsCustomerNameMapping comp left outer join contract.ipLicense license, ImsCompaniesIpLicense licenseMap "
			+ "where licenseMap.imsCompaniesLicense.contractId = contract.contractId "
			+ "and licenseMap.imsIpProducts.productType = :productType and licenseMap.imsNodes.nodeType = :nodeType "
			+ "and licenseMap.imsIpProjects.projectType = :projectType and comp.customerName = :company "
			+ "and contract.status != 'LT_REJECTED' and license.licenseCode = :licenseType "
			+ "and licenseMap.licenseEndDate >= :endDate and contract.isActive = 1")
	ContractIpLicensesDTO getContractDetailsWithDate(@Param("company") String company,
			@Param("licenseType") String licenseType, @Param("productType") String productType,
			@Param("nodeType") String nodeType, @Param("projectType") String projectType,
			@Param("endDate") long endDate);

	/**
	 * group_concat joins the mapped party names of each contract, and HAVING keeps a contract only
	 * when that string equals partyCompanies exactly. The caller must therefore build the string
	 * with the same separator and order as the database's concatenation.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO(contract.status, group_concat(custName.customerName) as grpName) "
			+ "FROM ImsCompaniesLicense contract, ImsCustomerNameMapping custName, ImsCompanyContractsMapping contMap, ImsIpLicense license "
			+ "where contract.ipLicense.licenseId = license.licenseId and contMap.companyLicense.contractId = contract.contractId "
			+ "and custName.nameId in (contMap.customerNameMapping.nameId) and contract.imsCustomerNameMapping.customerName = :company "
			+ "and license.licenseCode = :licenseType and contract.contractExpDate >= :endDate "
			+ "and contract.status != 'LT_REJECTED' and contract.isActive = 1 group by contMap.companyLicense.contractId "
			+ "having group_concat(custName.customerName) = :partyCompanies")
	ContractIpLicensesDTO getExist3or4WayNdaContract(@Param("company") String company,
			@Param("partyCompanies") String partyCompanies, @Param("licenseType") String licenseType,
			@Param("endDate") long endDate);

	/**
	 * A contract matches on ndaType rather than on its mapped parties. Only status is returned,
	 * and the name is filled with an empty string.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO(contract.status, '') "
			+ "FROM ImsCompaniesLicense contract left outer join contract.imsCustomerNameMapping custName, ImsIpLicense license "
			+ "where contract.ipLicense.licenseId = license.licenseId and contract.ndaType = :twoWayNdaType and contract.imsCustomerNameMapping.customerName = :company "
			+ "and license.licenseCode = :licenseType and contract.contractExpDate >= :endDate and contract.isActive = 1 and contract.status != 'LT_REJECTED'")
	ContractIpLicensesDTO getExist2WayNdaContract(@Param("company") String company,
			@Param("licenseType") String licenseType, @Param("twoWayNdaType") String twoWayNdaType,
			@Param("endDate") long endDate);

	/**
	 * The company may be either the contract owner or one of its mapped parties. Only approved,
	 * unexpired, active contracts are kept, and DISTINCT removes the repeats caused by one row per
	 * mapping.
	 */
	@Query("select distinct contract from ImsCompaniesLicense contract left outer join contract.imsCustomerNameMapping comp "
			+ "left outer join contract.ipLicense license, ImsCompanyContractsMapping contMap where contMap.companyLicense.contractId = contract.contractId "
			+ "and (comp.customerName = :company or contMap.customerNameMapping.customerName = :company) "
			+ "and contract.status in ('LT_APPROVED', 'BD_APPROVED') and license.licenseCode = :licenseType and contract.contractExpDate >= :endDate "
			+ "and contract.isActive = 1 order by contract.contractExpDate desc")
	List<ImsCompaniesLicense> getActiveNdaByCompany(@Param("company") String company,
			@Param("licenseType") String licenseType, @Param("endDate") long endDate);

	/**
	 * This matches on the owning company only, with no mapping join, and otherwise keeps the same
	 * approved, unexpired and active rules as getActiveNdaByCompany.
	 */
	@Query("select distinct contract from ImsCompaniesLicense contract left outer join contract.imsCustomerNameMapping comp "
			+ "left outer join contract.ipLicense license "
			+ "where comp.customerName = :company  "
			+ "and contract.status in ('LT_APPROVED', 'BD_APPROVED') and license.licenseCode = :licenseType and contract.contractExpDate >= :endDate "
			+ "and contract.isActive = 1 order by contract.contractExpDate desc")
	List<ImsCompaniesLicense> getActive2WayNdaByCompany(@Param("company") String company,
			@Param("licenseType") String licenseType, @Param("endDate") long endDate);

	/**
	 * The result is the distinct, alphabetical set of customer names that own a contract or appear
	 * in a contract mapping.
	 */
	@Query("select distinct custName.customerName from ImsCompaniesLicense contract, ImsCustomerNameMapping custName, ImsCompanyContractsMapping contmap "
			+ "where contract.imsCustomerNameMapping.nameId = custName.nameId or custName.nameId = contmap.customerNameMapping.nameId "
			+ "order by custName.customerName asc")
	List<String> getNdaContractCompanies();

	/**
	 * All four filters are optional, and the boxed Long lets endDate be null as well. The left
	 * join lets a contract match on its owner even when it has no mappings, and the Set collapses
	 * the repeated rows the join produces.
	 */
	@Query("select contract from ImsCompaniesLicense contract left outer join contract.contractMappings contmap "
			+ "where (:companyId is null or contract.imsCustomerNameMapping.nameId = :companyId or contmap.customerNameMapping.nameId = :companyId) "
			+ "and (:status is null or contract.status = :status) "
			+ "and (:endDate is null or contract.contractExpDate >= :endDate) "
			+ "and (:country is null or contract.imsCustomerNameMapping.country.countryName = :country) "
			+ "and contract.ipLicense.licenseId = 1 " + "order by contract.contractId desc")
	Set<ImsCompaniesLicense> getAllCompanyNdaDetails(@Param("companyId") Integer companyId,
			@Param("status") String status, @Param("country") String country, @Param("endDate") Long endDate);

	/**
	 * BETWEEN includes both ends, so with today 100 and expDate 130 a contract expiring at exactly
	 * 130 is listed. The parties column is the group_concat of mapped names for that contract, and
	 * it is null when the contract has no mappings. Rows are sorted by license code, then by
	 * expiry.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NewContractRequestDTO(contract.contractId, contract.contractSeqId, contract.ipLicense.licenseCode, "
			+ "contract.imsCustomerNameMapping.customerName, contract.status, contract.ndaType, (select group_concat(comp.customerName) "
			+ "from ImsCompanyContractsMapping map, ImsCustomerNameMapping comp "
			+ "where map.customerNameMapping.nameId = comp.nameId and map.companyLicense.contractId = contract.contractId "
			+ "group by map.companyLicense.contractId) as parties, contract.contractStartDate, contract.contractExpDate, contract.contractCreatedBy.userName) "
			+ "FROM ImsCompaniesLicense contract where contract.contractExpDate between :today and :expDate "
			+ "and contract.isActive = true and contract.status != 'LT_REJECTED' order by contract.ipLicense.licenseCode, contract.contractExpDate")
	List<NewContractRequestDTO> getPreExpireContractsList(@Param("today") long today, @Param("expDate") long expDate);

	/**
	 * This uses the same expiry-or-approved rule as getCompanyContractRequest but keeps only
	 * contracts with no parentSeqId, and it sets no ordering. The currentDate argument is bound to
	 * :endDate.
	 */
	@Query("select contract FROM ImsCompaniesLicense contract left outer join contract.ipLicense license "
			+ "where contract.imsCustomerNameMapping.customerName = :company and license.licenseCode = :licenseType "
			+ "and (contract.contractExpDate >= :endDate or contract.status in ('LT_APPROVED', 'BD_APPROVED')) and contract.status != 'LT_REJECTED' "
			+ "and contract.isActive = 1 and contract.parentSeqId is null")
	List<ImsCompaniesLicense> getActiveAndApprovedCompanyElaContractsList(@Param("company") String company,
			@Param("licenseType") String licenseType, @Param("endDate") long currentDate);

}
