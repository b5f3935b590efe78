/*
 * Queries ImsIpProjectMapping rows, each linking one product, one node and one project under a
 * composite ImsIpProjectMappingId key. Each row also carries its own isActive level, customIP
 * flag, sapCode, description and auto-refresh flag. Most queries join a mapping to its product,
 * node and project, filter on paths or type names, and project the result into DTOs, usually with
 * distinct, since the same node or project appears in many mappings. isActive is filtered by
 * level: catalog queries require exactly 3, the IPR and project-list queries accept 2 or more, and
 * some queries ignore it. In many queries a null path parameter drops that filter, while others
 * compare paths directly, so a null there matches nothing.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ImsIpProjectMappingDTO;
import com.zenrevik.cadence.ims.dto.ImsIpProjectsDTO;
import com.zenrevik.cadence.ims.dto.IpProductDTO;
import com.zenrevik.cadence.ims.dto.NodesDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.dto.ProjectsDTO;
import com.zenrevik.cadence.ims.model.ImsIpProjectMapping;
import com.zenrevik.cadence.ims.model.ImsIpProjectMappingId;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpProjectMappingRepository extends CrudRepository<ImsIpProjectMapping, ImsIpProjectMappingId>{

	/**
	 * Lists every mapping as a (project type, product type, node type) triple, ordered by product
	 * id and then node id. There is no distinct and no isActive filter, so each mapping row gives
	 * one entry.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ImsIpProjectsDTO(imsIpProjects.projectType, imsIpProducts.productType, imsNodes.nodeType) " + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts " + 
			" join imsIpProjectMap.imsNodes imsNodes join imsIpProjectMap.imsIpProjects imsIpProjects order by imsIpProducts.productId,imsNodes.nodeId")
	List<ImsIpProjectsDTO> getProjectMapping();
	
	/**
	 * All three paths must match exactly, and any isActive level is accepted. The mapping's own
	 * description fills the fourth DTO field.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ProductsMappingDTO(imsIpProjects.ipProjectId, imsIpProjects.projectType, imsIpProjects.path, imsIpProjectMap.description )" + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts" + 
			" join imsIpProjectMap.imsNodes imsNodes " + 
			" join imsIpProjectMap.imsIpProjects imsIpProjects where imsIpProducts.path = :prodPath and imsNodes.path = :nodePath and imsIpProjects.path=:projPath")
	List<ProductsMappingDTO> getProjectMappingList(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath, @Param("projPath") String projPath);

	// a non-null isAllNodes also includes disabled nodes
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.ProductsMappingDTO(imsNodes.nodeId, imsNodes.nodeType, imsNodes.path, '')" + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts" + 
			" join imsIpProjectMap.imsNodes imsNodes" + 
			" join imsIpProjectMap.imsIpProjects imsIpProjects "
			+ "where (:isAllNodes is not null or imsNodes.enable = 1) "
			+ "and (:prodPath is null or imsIpProducts.path = :prodPath) ")
	List<ProductsMappingDTO> getNodesList(@Param("prodPath") String prodPath, @Param("isAllNodes") Boolean isAllNodes);
	
	/**
	 * customNode != 1 also drops nodes whose customNode is null, since a comparison with null is
	 * never true in SQL.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.ProductsMappingDTO(imsNodes.nodeId, imsNodes.nodeType, imsNodes.path, '')" + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts" + 
			" join imsIpProjectMap.imsNodes imsNodes" + 
			" join imsIpProjectMap.imsIpProjects imsIpProjects "
			+ "where (:isAllNodes is not null or imsNodes.enable = 1) "
			+ "and (:prodPath is null or imsIpProducts.path = :prodPath) "
			+ "and imsNodes.customNode != 1")
	List<ProductsMappingDTO> getStandardNodesList(@Param("prodPath") String prodPath, @Param("isAllNodes") Boolean isAllNodes);
	
	
	
	/**
	 * Requires isActive 2 or more and leaves out custom IPs, custom product groups and custom
	 * nodes. customIP is explicitly allowed to be null, but customProductGroup and customNode are
	 * not, so a null in either drops the row.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.ProductsMappingDTO("
			+ " imsIpProjects.ipProjectId,imsIpProjects.projectType,imsIpProjects.path,'')"
			+ " FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts "
			+ " join imsIpProjectMap.imsNodes imsNodes" + 
			" join imsIpProjectMap.imsIpProjects imsIpProjects "
			+ "where (:prodPath is null or imsIpProducts.path = :prodPath) "
			+ "and (:nodePath is null or imsNodes.path = :nodePath) "
			+"and imsIpProjectMap.isActive>=2 " + 
			"and (imsIpProjectMap.customIP !=1 or imsIpProjectMap.customIP is null)"
			+ "and imsIpProducts.customProductGroup !=1 "
			+ "and imsNodes.customNode != 1"
			)
	List<ProductsMappingDTO> getProjectsForIpr(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath);
	
	/**
	 * Same as getProjectsForIpr but keeps custom IPs, custom product groups and custom nodes.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.ProductsMappingDTO("
			+ " imsIpProjects.ipProjectId,imsIpProjects.projectType,imsIpProjects.path,'')"
			+ " FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts "
			+ " join imsIpProjectMap.imsNodes imsNodes" + 
			" join imsIpProjectMap.imsIpProjects imsIpProjects "
			+ "where (:prodPath is null or imsIpProducts.path = :prodPath) "
			+ "and (:nodePath is null or imsNodes.path = :nodePath) "
			+"and imsIpProjectMap.isActive>=2 " 
			)
	List<ProductsMappingDTO> getProjectsForIprIncludingCustom(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath);
	
	
	/**
	 * Like getProjectsForIprIncludingCustom, but keeps only top-level projects (no parent).
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.ProductsMappingDTO("
			+ " imsIpProjects.ipProjectId,imsIpProjects.projectType,imsIpProjects.path,'')"
			+ " FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts "
			+ " join imsIpProjectMap.imsNodes imsNodes" + 
			" join imsIpProjectMap.imsIpProjects imsIpProjects "
			+ "where (:prodPath is null or imsIpProducts.path = :prodPath) "
			+ "and (:nodePath is null or imsNodes.path = :nodePath) "
			+"and imsIpProjectMap.isActive>=2 " +
			"and imsIpProjects.parent is null "
			)
	List<ProductsMappingDTO> getProjectList(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath);
	
	/**
	 * A null enableAutoRefresh accepts any refresh flag. A null isOnlyIps accepts child projects,
	 * while true keeps only top-level ones. Unlike the two-argument overload, the DTO also carries
	 * the mapping's sapCode.
	 */
	@Query("SELECT distinct  new com.zenrevik.cadence.ims.dto.ProductsMappingDTO( "
			+ "imsIpProjects.ipProjectId,imsIpProjects.projectType,imsIpProjects.path,'', imsIpProjectMap.sapCode) "
			+ "FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts" + 
			" join imsIpProjectMap.imsNodes imsNodes join imsIpProjectMap.imsIpProjects imsIpProjects where (:prodPath is null or imsIpProducts.path = :prodPath) "+
			"and (:nodePath is null or imsNodes.path = :nodePath) "
			+"and imsIpProjectMap.isActive>=2 " + 
			"and (:enableAutoRefresh is null or imsIpProjectMap.enableAutoRefresh = :enableAutoRefresh) "
			+ "and (:isOnlyIps is null or (:isOnlyIps is true and imsIpProjects.parent is null)) "
			)
	List<ProductsMappingDTO> getProjectList(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath, @Param("enableAutoRefresh") Boolean enableAutoRefresh, @Param("isOnlyIps") Boolean isOnlyIps);
	
	/**
	 * No isActive filter, so inactive mappings are included, and each row carries its sapCode.
	 */
	@Query("SELECT distinct  new com.zenrevik.cadence.ims.dto.ProductsMappingDTO( "
	+ "imsIpProjects.ipProjectId,imsIpProjects.projectType,imsIpProjects.path,'', imsIpProjectMap.sapCode) "
	+ "FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts" + 
	" join imsIpProjectMap.imsNodes imsNodes join imsIpProjectMap.imsIpProjects imsIpProjects where (:prodPath is null or imsIpProducts.path = :prodPath) "+
	"and (:nodePath is null or imsNodes.path = :nodePath)"
	)
	List<ProductsMappingDTO> getProjectListWithSapCode(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath);
	
	/**
	 * No isActive filter and no sapCode, so this returns every project mapped under the optional
	 * product and node paths.
	 */
	@Query("SELECT distinct  new com.zenrevik.cadence.ims.dto.ProductsMappingDTO(imsIpProjects.ipProjectId, imsIpProjects.projectType, imsIpProjects.path, '')" + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts" + 
			" join imsIpProjectMap.imsNodes imsNodes join imsIpProjectMap.imsIpProjects imsIpProjects "
			+ "where (:prodPath is null or imsIpProducts.path = :prodPath) "
			+ "and (:nodePath is null or imsNodes.path = :nodePath)")
	List<ProductsMappingDTO> getAllProjects(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath);
	
	/**
	 * Both paths are compared directly with no null wildcard, and only mappings with isActive
	 * exactly 3 are kept, with their sapCode.
	 */
	@Query("SELECT distinct  new com.zenrevik.cadence.ims.dto.ProductsMappingDTO( " + 
			" imsIpProjects.ipProjectId,imsIpProjects.projectType,imsIpProjects.path,'', imsIpProjectMap.sapCode)" + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts " + 
			" join imsIpProjectMap.imsNodes imsNodes join imsIpProjectMap.imsIpProjects imsIpProjects where imsIpProducts.path = :prodPath "+
			" and imsNodes.path = :nodePath and imsIpProjectMap.isActive=3")
	List<ProductsMappingDTO> getCatalogProjectList(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath);
	
	
	/**
	 * Same catalog filter as getCatalogProjectList, but without sapCode, and it leaves out
	 * mappings with customIP 1 while keeping null customIP.
	 */
	@Query("SELECT distinct  new com.zenrevik.cadence.ims.dto.ProductsMappingDTO(" + 
			" imsIpProjects.ipProjectId,imsIpProjects.projectType,imsIpProjects.path,'')" + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts " + 
			" join imsIpProjectMap.imsNodes imsNodes join imsIpProjectMap.imsIpProjects imsIpProjects where imsIpProducts.path = :prodPath "+
			" and imsNodes.path = :nodePath and imsIpProjectMap.isActive=3 and (imsIpProjectMap.customIP != 1 or imsIpProjectMap.customIP is null)")
	List<ProductsMappingDTO> getCatalogProjectListStandard(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath);
	
	
	
	/**
	 * The WHERE test on prod.productType discards mappings without a matching product, so only
	 * nodes of that product type come back. Node enable status is returned, not filtered.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.NodesDTO(nodes.nodeId, nodes.nodeType, nodes.path, nodes.description, nodes.enable)"
			+ " from  ImsIpProjectMapping map "
			+ "LEFT JOIN map.imsNodes nodes"
			+ " LEFT JOIN map.imsIpProducts prod WHERE  prod.productType = :productType")
	List<NodesDTO> findNodesByProductType(@Param("productType")String productType);
	
	/**
	 * dateCreated is divided by 1000 to turn milliseconds into the seconds that FROM_UNIXTIME
	 * expects; for example, 90000 becomes 90. There is no distinct or isActive filter, so one DTO
	 * is built per matching mapping row.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ProjectsDTO(proj.projectType , proj.path , FROM_UNIXTIME(proj.dateCreated/1000)) "
			+ "from ImsIpProjectMapping map " + 
			"LEFT JOIN map.imsNodes nodes "
			+ " LEFT JOIN map.imsIpProjects proj LEFT JOIN map.imsIpProducts prod " + 
			"WHERE nodes.nodeType = :nodeType AND prod.productType = :productType")
	List<ProjectsDTO> findProjectsByNodeType(@Param("nodeType")String nodeType, @Param("productType")String productType);
	
	/**
	 * Distinct product types mapped to the given node type, at any isActive level.
	 */
	@Query("SELECT distinct  new com.zenrevik.cadence.ims.dto.IpProductDTO(imsIpProducts.productType)" + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts " + 
			" join imsIpProjectMap.imsNodes imsNodes " + " where  imsNodes.nodeType = :nodeType")
	List<IpProductDTO> getIpProductsList(@Param("nodeType")String nodeType);
	
	/**
	 * Distinct project type names mapped under the given product and node types, with no isActive
	 * filter.
	 */
	@Query("SELECT distinct  (imsIpProjects.projectType)" + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts " + 
			" join imsIpProjectMap.imsNodes imsNodes " + 
			" join imsIpProjectMap.imsIpProjects imsIpProjects where imsIpProducts.productType = :productType "+
			" and imsNodes.nodeType = :nodeType")
	List<String> getIpProjectsList(@Param("productType")String productType, @Param("nodeType")String nodeType);
	
	/**
	 * Checks by the full composite key (product, node and project).
	 */
	@Override
	boolean existsById(ImsIpProjectMappingId id);
	
	/**
	 * Returns an empty Optional when no mapping has that composite key.
	 */
	@Override
	Optional<ImsIpProjectMapping> findById(ImsIpProjectMappingId id);

	/**
	 * The left join to parent keeps top-level projects, which get a null parent project type.
	 * isActive is returned rather than filtered, so the caller must apply any status rule itself.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ImsIpProjectMappingDTO(imsIpProjectMap.sapCode, imsIpProducts.productId, imsNodes.nodeId, imsIpProjects.ipProjectId, "
			+ " imsIpProducts.productType, imsNodes.nodeType, imsIpProjects.projectType,"
			+ " imsIpProjectMap.description, imsIpProjectMap.isActive, parent.projectType) " + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts" + 
			" join imsIpProjectMap.imsNodes imsNodes " + 
			" join imsIpProjectMap.imsIpProjects imsIpProjects left join imsIpProjects.parent parent where imsIpProducts.productType = :productType and imsNodes.nodeType = :nodeType")
	List<ImsIpProjectMappingDTO> getProjectByProductNode(@Param("productType")String productType, @Param("nodeType")String nodeType);

	/**
	 * Returns child projects of parentId that are in the catalog (isActive 3), under exact product
	 * and node paths.
	 */
	@Query("SELECT distinct  new com.zenrevik.cadence.ims.dto.ProductsMappingDTO(imsIpProjects.ipProjectId, imsIpProjects.projectType, imsIpProjects.path, '')" + 
			" FROM ImsIpProjectMapping imsIpProjectMap join imsIpProjectMap.imsIpProducts imsIpProducts" + 
			" join imsIpProjectMap.imsNodes imsNodes join imsIpProjectMap.imsIpProjects imsIpProjects "
			+ "where imsIpProducts.path = :prodPath "
			+ "and imsNodes.path = :nodePath and imsIpProjects.parent.ipProjectId = :parentId and imsIpProjects.parent is not null and imsIpProjectMap.isActive=3")
	List<ProductsMappingDTO> getCatalogSubProjectList(@Param("prodPath") String prodPath, @Param("nodePath") String nodePath, @Param("parentId") Integer parentId);
	
	/**
	 * The third parameter is bound as projectType and compared with the parent's project type, so
	 * this lists the type names of child projects under that parent. There is no distinct and no
	 * isActive filter, so a child mapped more than once appears more than once.
	 */
	@Query("SELECT imsIpProjects.projectType FROM ImsIpProjectMapping map left outer join map.imsIpProjects imsIpProjects where map.imsIpProducts.productType = :productType and map.imsNodes.nodeType = :nodeType and imsIpProjects.parent.projectType = :projectType")
	List<String> getSubProjectsList(@Param("productType") String productType, @Param("nodeType") String nodeType, @Param("projectType") String IpType);
	
}
