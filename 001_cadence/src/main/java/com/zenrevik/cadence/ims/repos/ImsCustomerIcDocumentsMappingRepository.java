/*
 * Spring Data repository for the rows that link a customer to an IC document, with JPQL queries
 * that join each mapping to its document and project the columns straight into IcDocumentsDTO or
 * NotificationListDTO instead of loading entities. The queries filter on the document's
 * visibility, the mapping's status, the customer or user, and a creation time held as epoch
 * milliseconds.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.IcDocumentsDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerIcDocumentsMapping;
import com.zenrevik.cadence.ims.model.ImsCustomers;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerIcDocumentsMappingRepository extends CrudRepository<ImsCustomerIcDocumentsMapping, Integer>{

	Optional<ImsCustomerIcDocumentsMapping> findById(Integer idcustomerIcDocumentsMapping);

	/**
	 * Returns a single mapping, so a customer linked to several documents has more rows than this
	 * return type can hold, and Spring Data raises an error instead of choosing one.
	 */
	ImsCustomerIcDocumentsMapping findByCustomer(ImsCustomers customer);

	@Query("SELECT new com.zenrevik.cadence.ims.dto.IcDocumentsDTO(docs.icDocId, docs.imsIcNameDetails.icName, docs.imsIcDocumentTypes.docType, docs.fileName, docs.displayName, docs.filePath, docs.docInfo, docs.docVersion,docs.isVisible)"
			+ " FROM ImsCustomerIcDocumentsMapping icDocMap left outer join icDocMap.icDocument docs where icDocMap.customer.customerId = :customerId and docs.icDocId = :docId and docs.isVisible = true")
	IcDocumentsDTO getdocByCustomerDoc(@Param("customerId") Integer customerId, @Param("docId") Integer docId);
	
	/**
	 * Unlike getdocByCustomerDoc, the first DTO argument here is the mapping id rather than the
	 * document id, and the status comes from the mapping; newest mappings come first.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IcDocumentsDTO(icDocMap.id, docs.imsIcNameDetails.icName,docs.imsIcDocumentTypes.docType, docs.fileName, docs.displayName, docs.filePath ,docs.docInfo, icDocMap.status, icDocMap.customer.userName,icDocMap.customer.imsCustomerNameMapping.customerName) from ImsCustomerIcDocumentsMapping icDocMap left outer join icDocMap.icDocument docs where docs.isVisible = 1 order by icDocMap.createdDate desc")
	Page<IcDocumentsDTO> getReleasedIcDocuments(Pageable pageable);

	/**
	 * A null userName turns the user condition true, so documents of every customer come back;
	 * document type id 1 is always left out.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IcDocumentsDTO(docs.icDocId, docs.imsIcNameDetails.icName, docs.imsIcDocumentTypes.docType, docs.fileName, docs.displayName, docs.filePath, docs.docInfo, docs.isVisible, icDocMap.customer.userName,icDocMap.customer.imsCustomerNameMapping.customerName) "
			+ "from ImsCustomerIcDocumentsMapping icDocMap left outer join icDocMap.icDocument docs where (:userName is null or icDocMap.customer.userName = :userName) "
			+ "and docs.imsIcDocumentTypes.docTypeId != 1 and docs.isVisible = 1 and icDocMap.status = 1 order by icDocMap.createdDate desc")
	List<IcDocumentsDTO> getIcDocsForCatalog(@Param("userName") String userName);

	/**
	 * createdDate holds epoch milliseconds, so dividing by 1000 gives the seconds FROM_UNIXTIME
	 * expects (1700000000000 becomes 1700000000), and loginDate must be in milliseconds for the
	 * comparison to hold.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.NotificationListDTO(icMap.id, icMap.icDocument.displayName, '', FROM_UNIXTIME(icMap.createdDate/1000)) FROM ImsCustomerIcDocumentsMapping icMap "
			+ "WHERE icMap.customer.customerId= :custId and icMap.createdDate >= :loginDate order by icMap.createdDate desc ")
	List<NotificationListDTO> getIcDocsNotifications(@Param("custId") Integer custId, @Param("loginDate") long loginDate);
}
