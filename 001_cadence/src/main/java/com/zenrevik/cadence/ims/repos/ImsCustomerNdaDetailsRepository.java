/*
 * Spring Data repository for NDA detail records, each tied to an NDA request and a company name.
 * An NDA counts as active by comparing its endDate, stored in epoch milliseconds, against a cutoff
 * supplied by the caller, and dates reach the DTOs through FROM_UNIXTIME after dividing by 1000.
 * Queries read either the detail records or the request table and project into ActiveNdaDetailsDTO
 * or NdaRequestDTO through several constructor shapes, some of them paged.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ActiveNdaDetailsDTO;
import com.zenrevik.cadence.ims.dto.NdaRequestDTO;
import com.zenrevik.cadence.ims.enums.NDARequestInternalStatus;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaDetails;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerNdaDetailsRepository  extends PagingAndSortingRepository<ImsCustomerNdaDetails, Integer> {

	/**
	 * Derived query that follows the ndaRequest association to its ndaReqId.
	 */
	ImsCustomerNdaDetails findByNdaRequestNdaReqId(Integer ndaReqId);

	Boolean existsByNdaId(Integer ndaId);

	/**
	 * An NDA is active when its end date is at or after the cutoff, so passing the current time in
	 * milliseconds selects NDAs that have not yet expired.
	 */
	@Query("select ndaDetails from ImsCustomerNdaDetails ndaDetails where ndaDetails.imsCustomerNameMapping.customerName = :customerName "
			+ "and ndaDetails.endDate >= :endDate  ")
	ImsCustomerNdaDetails getActiveNdaDetailsForCustomer(@Param("customerName") String customerName, @Param("endDate") long endDate);

	/**
	 * The inner join drops NDAs without a linked request; results are ordered by highest ndaId
	 * first.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ActiveNdaDetailsDTO(nda.ndaId, nda.ndaSeqId, nda.imsCustomerNameMapping.customerName, FROM_UNIXTIME(nda.startDate/1000), FROM_UNIXTIME( nda.endDate/1000), req.fees, FROM_UNIXTIME( nda.endDate/1000), req.approvedBd, req.approvedlt, FROM_UNIXTIME(nda.dateCreated/1000 ), FROM_UNIXTIME( nda.dateUpdated/1000),req.customerStatus) "
			+ "from ImsCustomerNdaDetails nda join nda.ndaRequest req where nda.endDate >= :endDate order by nda.ndaId desc")
	Page<ActiveNdaDetailsDTO> getAllActiveNdaDetails(@Param("endDate") long endDate, Pageable pageable);

	/**
	 * Uses the same filter as getActiveNdaDetailsForCustomer, so both return the same record, and
	 * when more than one NDA of the company is active the single-entity return type cannot hold
	 * them.
	 */
	@Query("select ndaDetails from ImsCustomerNdaDetails ndaDetails where ndaDetails.imsCustomerNameMapping.customerName = :customerName "
			+ "and ndaDetails.endDate >= :endDate ")
	ImsCustomerNdaDetails getNdaDetailsForCustomer(@Param("customerName") String customerName, @Param("endDate") long endDate);

	/**
	 * The subquery limits the result to the active NDA with the latest end date, taking the highest
	 * ndaId when end dates are equal.
	 */
	@Query("select ndaDetails from ImsCustomerNdaDetails ndaDetails where ndaDetails.imsCustomerNameMapping.customerName = :customerName"
			+ " and ndaDetails.endDate >= :endDate"
			+ " and ndaDetails.ndaId = (select max(n2.ndaId) from ImsCustomerNdaDetails n2 where n2.imsCustomerNameMapping.customerName = :customerName"
			+ " and n2.endDate = (select max(n3.endDate) from ImsCustomerNdaDetails n3 where n3.imsCustomerNameMapping.customerName = :customerName"
			+ " and n3.endDate >= :endDate))"
			+ " order by ndaDetails.endDate desc ")
	ImsCustomerNdaDetails getActiveNdaDetailsCustomer(@Param("customerName") String customerName, @Param("endDate") long endDate);

	/**
	 * Returns every NDA of the company whatever its end date, so expired ones are included.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ActiveNdaDetailsDTO(nda.ndaId, nda.imsCustomerNameMapping.customerName, FROM_UNIXTIME(nda.startDate/1000), FROM_UNIXTIME(nda.endDate/1000), req.customerStatus, req.fees) "
			+ "from ImsCustomerNdaDetails nda join nda.ndaRequest req where nda.imsCustomerNameMapping.customerName = :companyName")
	Page<ActiveNdaDetailsDTO> getNDADetailsByCompany(@Param("companyName") String companyName, Pageable pageable);

	/**
	 * Three methods share this name and Java picks one by parameter types; this one adds a filter
	 * on the internal status. The expression req.filePath is not null becomes a flag telling
	 * whether a file is attached, and the left join to updatedBy keeps requests that nobody has
	 * updated.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId, customer.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), FROM_UNIXTIME( req.dateUpdated/1000), req.imsCustomers.userName, req.imsCustomerNameMapping.customerName,req.rejectReason,user.userName) from ImsCustomerNdaRequest req left outer join req.imsCustomers customer  left join req.updatedBy user where req.imsCustomerNameMapping.customerName = :companyName and req.empStatus =:status and customer.isActive =1 order by req.ndaReqId desc")
	Page<NdaRequestDTO> getNdaDetailsForCustomer(@Param("companyName") String companyName, @Param("status")NDARequestInternalStatus status, Pageable pageable);
	
	/**
	 * Same projection without the status filter, so requests in every internal status are listed.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId, customer.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), FROM_UNIXTIME(req.dateUpdated/1000), req.imsCustomers.userName, req.imsCustomerNameMapping.customerName,req.rejectReason,user.userName) from ImsCustomerNdaRequest req left outer join req.imsCustomers customer left join req.updatedBy user where req.imsCustomerNameMapping.customerName = :companyName and customer.isActive =1 order by req.ndaReqId desc")
	Page<NdaRequestDTO> getNdaDetailsForCustomer(@Param("companyName") String companyName, Pageable pageable);
	
	/**
	 * Looks the NDA up through its request id and returns null when no detail record exists for
	 * that request.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ActiveNdaDetailsDTO(nda.ndaId, nda.imsCustomerNameMapping.customerName, FROM_UNIXTIME(nda.startDate/1000), FROM_UNIXTIME(nda.endDate/1000), req.customerStatus, req.fees, req.ndaFileName) from ImsCustomerNdaDetails nda join nda.ndaRequest req where nda.ndaRequest.ndaReqId = :reqId")
	ActiveNdaDetailsDTO getNDADetailsByNdaRequest(@Param("reqId")Integer reqId);

	Boolean existsByNdaSeqId(String ndaSeqId);

	/**
	 * Keyed by nameId rather than by company name, and carries ndaSeqId instead of ndaId as the
	 * identifier.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ActiveNdaDetailsDTO(nda.ndaSeqId, nda.imsCustomerNameMapping.customerName,FROM_UNIXTIME(nda.startDate/1000), FROM_UNIXTIME(nda.endDate/1000), req.customerStatus, req.fees) "
			+ "from ImsCustomerNdaDetails nda join nda.ndaRequest req where nda.imsCustomerNameMapping.nameId = :nameId order by nda.ndaId desc")
	Page<ActiveNdaDetailsDTO> getAllNdaDetailsForCustomer(@Param("nameId")Integer nameId, Pageable pageable);

	/**
	 * Joins the two conditions with or, so a request is listed when either its company or its
	 * internal status matches: any request of that company plus every request in that status from
	 * other companies.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.NdaRequestDTO(req.ndaReqId, req.ndaReqSeqId, customer.customerId, req.customerStatus, req.empStatus, req.description, req.filePath is not null,FROM_UNIXTIME(req.dateCreated/1000), FROM_UNIXTIME( req.dateUpdated/1000), req.imsCustomers.userName, req.imsCustomerNameMapping.customerName,req.rejectReason,user.userName) from ImsCustomerNdaRequest req left outer join req.imsCustomers customer left join req.updatedBy user where req.imsCustomerNameMapping.customerName = :companyName or req.empStatus =:status order by req.ndaReqId desc")
	Page<NdaRequestDTO> getNdaDetailsForCustomerByFilter(@Param("companyName") String customerName, @Param("status")NDARequestInternalStatus status, Pageable pageable);

	
	/**
	 * Projects only the file name, content type and path of the linked request, which is enough to
	 * serve the NDA file without loading the entities.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ActiveNdaDetailsDTO(nda.ndaId, req.ndaFileName, req.ndaContentType, req.ndaFilePath) from ImsCustomerNdaDetails nda "
			+ "join nda.ndaRequest req where nda.ndaId = :ndaId")
	ActiveNdaDetailsDTO getNdaDetailsEntityWithId(@Param("ndaId") Integer ndaId);

}
