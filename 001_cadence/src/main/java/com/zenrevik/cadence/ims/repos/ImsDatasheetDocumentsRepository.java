/*
 * Spring Data repository for datasheet documents, each tied to a product, node, project, optional
 * flavor and document type. Most read queries return only documents with isVisible = 1 and
 * publishedStatus = 1 and project rows straight into DatasheetsDocumentsDTO or
 * ImsCustomerDocumentsMappingDTO constructors. Several queries also require an ImsIpProjectMapping
 * row for the document's project, and its isActive value decides whether the document is offered.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO;
import com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO;
import com.zenrevik.cadence.ims.model.ImsDatasheetDocuments;
import com.zenrevik.cadence.ims.model.ImsProductDocuments;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

/**
 * Parameters are bound by name, so their order in each signature need not follow the query text.
 */
public interface ImsDatasheetDocumentsRepository extends CrudRepository<ImsDatasheetDocuments, Integer> {
    /**
     * Derived lookup; returns null when no document has this id.
     */
    ImsDatasheetDocuments findByDocId(Integer docId);

    boolean existsByDocId(Integer docId);

    /**
     * Loads every document whose id is in the given list, with no visibility or publish check.
     */
    @Query("select docs from ImsDatasheetDocuments docs where docs.docId in (:docIds)")
    List<ImsDatasheetDocuments> getDocuments(@Param("docIds") List<Integer> docIds);

    /**
     * Looks a document up by the path strings of its product, node and project. The outer joins
     * are narrowed to matches by the path tests.
     */
    @Query("select new com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO(docs.docId, docs.imsDocumentTypes.docType,"
            + " docs.fileName,docs.displayName) from ImsDatasheetDocuments docs left outer join docs.imsIpProducts prod "
            + "left outer join docs.imsNodes node left outer join docs.imsIpProjects proj "
            + "where prod.path= :prodPath and node.path= :nodePath and proj.path= :projPath "
            + "and docs.isVisible = 1 and docs.publishedStatus=1")
    List<DatasheetsDocumentsDTO> getDocumentsByProject(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath, @Param("projPath") String projPath);

    /**
     * Only the flavor is outer-joined, so a document with no flavor still comes back with a null
     * flavorType. The docs.imsIpProducts, imsNodes and imsIpProjects path expressions act as inner
     * joins, so those associations must exist. Returns null when the id is missing, hidden or
     * unpublished.
     */
    @Query("select new com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO"
            + "(docs.docId, docs.imsDocumentTypes.docType,"
            + " docs.fileName,docs.displayName,docs.filePath,docs.imsIpProducts.productType,docs.imsNodes.nodeType,"
            + "docs.imsIpProjects.projectType, flavor.flavorType,docs.docInfo) from "
            + "ImsDatasheetDocuments docs left outer join docs.imsIpFlavour flavor where docs.docId=:fileId"
            + " and docs.isVisible = 1 and docs.publishedStatus=1")
    DatasheetsDocumentsDTO getDocumentByDocId(@Param("fileId") Integer fileId);

    /**
     * Finds the visible, published document for one product, node and project id combination.
     */
    @Query("select docs from ImsDatasheetDocuments docs where docs.imsIpProducts.productId = :productId and  docs.imsNodes.nodeId= :nodeId "
            + "and  docs.imsIpProjects.ipProjectId=:projectId "
            + "and docs.isVisible = 1 and docs.publishedStatus=1")
    ImsProductDocuments getDocInfo(@Param("productId") Integer productId, @Param("projectId") Integer projectId,@Param("nodeId") Integer nodeId);
    
    
    /**
     * Paths through docs.imsIpFlavour are inner joins, so documents without a flavor are left out,
     * as are documents whose flavor is disabled.
     */
    @Query("select new com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO(docs.docId, docs.imsDocumentTypes.docType,"
    		+ " docs.fileName,docs.displayName,docs.filePath,docs.imsIpProducts.productType,docs.imsNodes.nodeType,"
    		+ "docs.imsIpProjects.projectType,docs.imsIpFlavour.flavorType,docs.docInfo) from "
    		+ "ImsDatasheetDocuments docs where docs.isVisible = 1 and docs.imsIpFlavour.enable = 1 and docs.publishedStatus=1")
    		List<DatasheetsDocumentsDTO> getallDocuments();
    
    /**
     * Each ":x is null or ..." clause makes that filter optional. A projectId also matches child
     * projects through parent. A publishedStatus filter also drops rejected documents.
     * rejectStatus and allDocs are tested only for null, so false acts like true. When allDocs is
     * non-null, only published documents are kept and the mapping, flavor and visibility checks
     * are skipped. Zero dates become null. The final boolean is true for a published document with
     * enabled product and node and an active mapping, where the level is 0, or the level is 1 and
     * the flavor is enabled. Example: all filters null returns visible documents with an active
     * mapping and an enabled or absent flavor.
     */
    @Query("select new com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO(docs.docId, "
    		+ "docTy.docTypeId, docTy.docLevel, docTy.docType, "
            + "docs.fileName, docs.displayName, docs.filePath, prod.productType, node.nodeType, "
            + "proj.projectType, flavor.flavorType, docs.docInfo, docs.publishedStatus, "
            + "case when docs.publishedDate != 0 then FROM_UNIXTIME(docs.publishedDate/1000) else null end, "
            + "(select user.userName from ImsUsers user where user.userId = docs.createdBy), "
            + "(select user.userName from ImsUsers user where docs.publishedBy is not null and user.userId = docs.publishedBy), "
            + "docs.pdkVersion, docs.relVersion, docs.docVersion, "
            + "(select user.userName from ImsUsers user where docs.rejectBy is not null and user.userId = docs.rejectBy), "
            + "case when docs.rejectDate != 0 then FROM_UNIXTIME(docs.rejectDate/1000) else null end, docs.rejectReason, "
            + "case when (((docTy.docLevel= 1 and flavor.enable = 1) or docTy.docLevel= 0)  "
            + "and docs.publishedStatus = 1 and prod.enable = 1 and node.enable = 1 and map.isActive > 0) "
            + "then true else false end) "
            + "from ImsDatasheetDocuments docs left outer join docs.imsIpProducts prod left outer join docs.imsNodes node "
            + "left outer join docs.imsIpProjects proj left outer join docs.imsIpFlavour flavor "
            + "left outer join docs.imsDocumentTypes docTy, ImsIpProjectMapping map "
            + "where map.imsIpProducts.productId = prod.productId and "
            + "map.imsNodes.nodeId = node.nodeId and "
            + "map.imsIpProjects.ipProjectId = proj.ipProjectId and "
            + "(:doctTypeId is null or docs.imsDocumentTypes.docTypeId = :doctTypeId) and "
            + "(:productId is null or prod.productId = :productId) and "
            + "(:nodeId is null or node.nodeId= :nodeId) and  "
            + "(:projectId is null or proj.ipProjectId =:projectId or proj.parent.ipProjectId = :projectId) and "
            + "(:flavourId is null or flavor.ipFlavorId = :flavourId) and "
            + "(:pdkVersion is null or docs.pdkVersion = :pdkVersion) and "
            + "(:relVersion is null or docs.relVersion = :relVersion) and "
            + "(:publishedStatus is null or (docs.publishedStatus=:publishedStatus and docs.rejectBy is null)) and "
            + "(:rejectStatus is null or docs.rejectBy is not null) and "
            + "(:allDocs is not null or map.isActive > 0) and "
            + "(:allDocs is not null or flavor.enable is null or flavor.enable = 1) and "
            + "(:allDocs is null or docs.publishedStatus = 1) and "
            + "(:allDocs is not null or docs.isVisible = 1) "
            + "order by docs.dateCreated desc")
    List<DatasheetsDocumentsDTO> getAllDocumentsWithFilter(@Param("doctTypeId") Integer doctTypeId, 
    		@Param("productId") Integer productId, 
    		@Param("nodeId") Integer nodeId,
    		@Param("projectId") Integer projectId, 
    		@Param("flavourId") Integer flavourId, 
    		@Param("pdkVersion") String pdkVersion, 
    		@Param("relVersion") String relVersion,
    		@Param("publishedStatus") Boolean publishedStatus,
    		@Param("rejectStatus") Boolean rejectStatus,
    		@Param("allDocs") Boolean allDocs);
    
    /**
     * A project counts when its mapping isActive is 3, or, for a child project, any non-zero
     * value. Document type id 1 is excluded. The fourth DTO argument is always an empty string.
     */
    @Query("select distinct new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(docs.docId,"
    		+ " docs.imsDocumentTypes.docType,"
            + "  docs.displayName, '') from ImsDatasheetDocuments docs, ImsIpProjectMapping imsIpProjectMap where "
    		+ "imsIpProjectMap.imsIpProjects.ipProjectId = docs.imsIpProjects.ipProjectId and "
    		+ "docs.imsIpProducts.productId = :productId and "
    		+ " docs.imsNodes.nodeId= :nodeId "
            + "and (docs.imsIpProjects.ipProjectId = :projectId or docs.imsIpProjects.parent.ipProjectId = :projectId) "
            + "and docs.imsDocumentTypes.docTypeId != 1 "
            + "and docs.isVisible = 1 and docs.publishedStatus = 1 "
            + "and (imsIpProjectMap.isActive = 3 or "
            + "(docs.imsIpProjects.parent is not null and imsIpProjectMap.isActive != 0))")
    List<ImsCustomerDocumentsMappingDTO> getDatasheets(@Param("productId") Integer productId, @Param("nodeId") Integer nodeId,@Param("projectId") Integer projectId);
    
    /**
     * Like getDocumentsByProject, but keeps only the type named 'Product Briefs' and requires
     * mapping isActive = 3.
     */
    @Query("select distinct new com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO(docs.docId, docs.imsDocumentTypes.docType,"
    		+ " docs.fileName,docs.displayName) from "
            + "ImsDatasheetDocuments docs left outer join docs.imsIpProducts prod "
            + " left outer join docs.imsNodes node left outer join docs.imsIpProjects proj, ImsIpProjectMapping imsIpProjectMap "
            + "where imsIpProjectMap.imsIpProjects.ipProjectId = proj.ipProjectId "
            + "and prod.path= :prodPath and node.path= :nodePath and proj.path= :projPath "
            + "and docs.isVisible = 1 and docs.publishedStatus = 1 and imsIpProjectMap.isActive = 3 "
            + "and docs.imsDocumentTypes.docType = 'Product Briefs'")
    List<DatasheetsDocumentsDTO> getProductBriefs(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath, @Param("projPath") String projPath);
}
