/*
 * Spring Data CRUD repository for IC documents. It offers derived id lookups and three JPQL
 * projections into IcDocumentsDTO. The list queries return only documents whose IC is enabled and
 * whose document type has status 1.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.IcDocumentsDTO;
import com.zenrevik.cadence.ims.model.ImsIcDocuments;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIcDocumentsRepository extends CrudRepository<ImsIcDocuments, Integer> {
	boolean existsByIcDocId(Integer icDocId);

	ImsIcDocuments findByIcDocId(Integer icDocId);
	
	/**
	 * A null status or type skips that filter. Example: status true and type null returns the
	 * visible documents of every active type.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IcDocumentsDTO(docs.icDocId, docs.imsIcNameDetails.icName,"
			+ " docs.imsIcDocumentTypes.docType,"
            + " docs.fileName,docs.displayName, docs.filePath, docs.docInfo, docs.docVersion, docs.isVisible) from "
            + "ImsIcDocuments docs where (:status is null or docs.isVisible = :status) and (:type is null or "
            + "docs.imsIcDocumentTypes.docType = :type) and docs.imsIcNameDetails.enable = 1 "
            + "and docs.imsIcDocumentTypes.status = 1 ")
    List<IcDocumentsDTO> getIcDocuments(@Param("status") Boolean status, @Param("type") String type);

	/**
	 * Keeps visible documents and drops type id 1, whatever the type is called.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IcDocumentsDTO(docs.icDocId, docs.imsIcNameDetails.icName,"
			+ " docs.imsIcDocumentTypes.docType,"
            + "docs.fileName, docs.displayName, docs.filePath, docs.docInfo, "
            + "docs.docVersion, docs.isVisible) from "
            + "ImsIcDocuments docs where docs.imsIcDocumentTypes.docTypeId != 1 and "
            + "docs.isVisible = 1 and docs.imsIcNameDetails.enable = 1 "
            + "and docs.imsIcDocumentTypes.status = 1 ")
    List<IcDocumentsDTO> getIcDocsExceptProdBriefs();
	
	/**
	 * Fetches by id with no visibility or enable check. Returns null when the id is absent.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.IcDocumentsDTO(docs.icDocId, docs.imsIcNameDetails.icName,"
			+ " docs.imsIcDocumentTypes.docType,"
            + "docs.fileName, docs.displayName, docs.filePath, docs.docInfo, "
            + "docs.docVersion, docs.isVisible) from "
            + "ImsIcDocuments docs where docs.icDocId = :icDocId")
    IcDocumentsDTO getIcDocumentById(@Param("icDocId") Integer icDocId);
}
