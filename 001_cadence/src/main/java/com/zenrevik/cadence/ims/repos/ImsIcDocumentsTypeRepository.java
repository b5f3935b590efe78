/*
 * Paged repository for IC document types. It looks a type up by name, or returns every type
 * projected into ImsDocumentTypeDTO.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ImsDocumentTypeDTO;
import com.zenrevik.cadence.ims.model.ImsIcDocumentTypes;

import java.util.Set;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface ImsIcDocumentsTypeRepository extends PagingAndSortingRepository<ImsIcDocumentTypes, Integer> {
	ImsIcDocumentTypes findByDocType(String docType);

	/**
	 * The result is a Set, so duplicate DTOs collapse according to ImsDocumentTypeDTO's equals.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ImsDocumentTypeDTO(docTypeId, docType, docDesc, status) from ImsIcDocumentTypes doc")
	Set<ImsDocumentTypeDTO> getIcDocumentTypes();
}
