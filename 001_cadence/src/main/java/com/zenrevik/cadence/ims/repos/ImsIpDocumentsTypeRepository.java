/*
 * Reads document types stored as ImsDocumentTypes rows with integer keys: one type looked up by
 * its docType value, or every active type (status true) projected into ImsDocumentTypeDTO objects.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ImsDocumentTypeDTO;
import com.zenrevik.cadence.ims.model.ImsDocumentTypes;

import java.util.Set;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ImsIpDocumentsTypeRepository extends PagingAndSortingRepository<ImsDocumentTypes, Integer> {
	
	ImsDocumentTypes findByDocType(String docType);
	
	@Query("select new com.zenrevik.cadence.ims.dto.ImsDocumentTypeDTO(docTypeId, docType, docDesc, docLicense, docLevel, status)"
			+ " from ImsDocumentTypes doc where doc.status = true")
	Set<ImsDocumentTypeDTO> getAllDocumentTypes();
}
