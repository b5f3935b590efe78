/*
 * Gives Spring Data access to product documents. Its JPQL queries return entities or
 * ProductsDocumentsDTO and DatasheetsDocumentsDTO projections, picking documents by id or by the
 * product, node and project they belong to.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO;
import com.zenrevik.cadence.ims.dto.ProductsDocumentsDTO;
import com.zenrevik.cadence.ims.model.ImsProductDocuments;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsProductDocumentsRepository extends CrudRepository<ImsProductDocuments, Integer> {
	
	ImsProductDocuments findByDocId(Integer docId);
	
	boolean existsByDocId(Integer docId);
	
	/**
	 * Returns only approved documents (approvedStatus 1) whose product, node and project paths all
	 * equal the arguments. A null argument never equals a path in SQL, so it gives an empty list
	 * rather than lifting the filter.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ProductsDocumentsDTO(docs.docId,docs.documentType,docs.fileName,docs.displayName) from ImsProductDocuments docs"
			+ " left outer join docs.imsIpProducts prod "
			+ "left outer join docs.imsNodes node "
			+ "left outer join docs.imsIpProjects proj "
			+ "where prod.path= :prodPath and node.path= :nodePath and proj.path= :projPath and docs.approvedStatus=1")
	List<ProductsDocumentsDTO> getDocumentsByProject(@Param("prodPath") String prodPath,@Param("nodePath") String nodePath,@Param("projPath") String projPath);
	
	/**
	 * Uses the three-argument DTO constructor, which carries the stored document file rather than
	 * the display fields.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.ProductsDocumentsDTO(docs.docId,docs.fileName,docs.documentFile) from ImsProductDocuments docs where docs.docId=:fileId") 
	List<ProductsDocumentsDTO> getDocumentByDocId(@Param("fileId") Integer fileId);
	
	/**
	 * Parameters bind by name, so their order in the signature does not matter. A combination
	 * matched by more than one document makes this single-result call fail.
	 */
	@Query("select docs from ImsProductDocuments docs where docs.imsIpProducts.productId = :productId and  docs.imsNodes.nodeId= :nodeId and  docs.imsIpProjects.ipProjectId=:projectId")
	ImsProductDocuments getDocInfo(@Param("productId") Integer productId ,@Param("projectId") Integer projectId, @Param("nodeId") Integer nodeId);
	
	@Query("select new com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO(docs.docId,docs.documentType,docs.fileName,docs.displayName,docs.filePath,docs.imsIpProducts.productType,docs.imsNodes.nodeType,docs.imsIpProjects.projectType,'',docs.docInfo) from ImsProductDocuments docs where docs.docId=:docId") 
	DatasheetsDocumentsDTO getDetailsByDocId(@Param("docId") Integer docId);
	
	/**
	 * Each null id or status skips its filter. A null isAdmin keeps only approved documents, while
	 * any non-null isAdmin shows every status. The approver's user name comes from a subquery and
	 * is null when approvedBy is null. Newest documents come first.
	 */
	@Query("select new com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO(docs.docId,docs.documentType,docs.fileName,docs.displayName,docs.filePath,docs.imsIpProducts.productType,docs.imsNodes.nodeType,docs.imsIpProjects.projectType,'',docs.docInfo, docs.approvedStatus,FROM_UNIXTIME(docs.approvedAt), (select user.userName from ImsUsers user  where docs.approvedBy is not null and user.userId = docs.approvedBy)) from ImsProductDocuments docs where (:productId is null or docs.imsIpProducts.productId = :productId) and (:nodeId is null or docs.imsNodes.nodeId= :nodeId) and (:projectId is null or docs.imsIpProjects.ipProjectId=:projectId) and (:approvedStatus is null or docs.approvedStatus=:approvedStatus) and (:isAdmin is not null or docs.approvedStatus=1) order by docs.dateCreated desc") 
	List<DatasheetsDocumentsDTO> getallDocumentsWithFilter(@Param("productId") Integer productId ,@Param("nodeId") Integer nodeId, @Param("projectId") Integer projectId,@Param("approvedStatus") Boolean approvedStatus, @Param("isAdmin") String isAdmin);

}
