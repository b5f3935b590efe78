/*
 * Looks up IP flavors (ImsIpFlavorDetails) by type, by id, or by the project and node each flavor
 * belongs to, and returns entities, ImsIpFlavorDTO projections, type strings or booleans. Project
 * filters come in two forms: ids, where most queries also accept flavors of a direct child project
 * (parent.ipProjectId), and paths or type names, which match exactly. Some queries keep only
 * enabled flavors (enable = 1) and others return disabled ones as well, so the right query depends
 * on whether disabled flavors should be seen. Several queries also take a similar set of
 * parameters in a different order.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.IpFlavorsDTO;
import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface ImsIpFlavorsRepository extends PagingAndSortingRepository<ImsIpFlavorDetails, Integer>{
	
	boolean existsByFlavorType(String flavorType);
	ImsIpFlavorDetails findByFlavorType(String flavorType);
	ImsIpFlavorDetails findByIpFlavorId(Integer ipFlavorId);
	/**
	 * Matches project and node by path, not id, and keeps only enabled flavors. The Java signature
	 * takes nodePath before projectPath, so callers must pass the node path first.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.IpFlavorsDTO (flavor.ipFlavorId,flavor.flavorType, flavor.sapCode) FROM ImsIpFlavorDetails flavor "
			+ " join flavor.imsNodes imsNodes join flavor.imsIpProjects imsIpProjects"
			+ " where imsIpProjects.path = :projectPath "
			+ " and imsNodes.path = :nodePath and flavor.enable = 1")
	public List<IpFlavorsDTO> getFlovorByProjectNodes(@Param("nodePath") String nodePath,  @Param("projectPath") String projectPath);
	
	// null project or node ids act as wildcards
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.IpFlavorsDTO (flavor.ipFlavorId, flavor.flavorType, flavor.flavorPath, flavor.qualificationStatus) FROM ImsIpFlavorDetails flavor "
			+ " join flavor.imsNodes imsNodes join flavor.imsIpProjects imsIpProjects where "
			+ "(:projectId is null or imsIpProjects.ipProjectId = :projectId or imsIpProjects.parent.ipProjectId = :projectId) and (:nodeId is null or imsNodes.nodeId = :nodeId) "
			)
	public List<IpFlavorsDTO> getFlovorByPTP(@Param("nodeId") Integer nodeId, @Param("projectId") Integer projectId);
	
	
	/**
	 * The mapping row is tied to the flavor only through the project id, so a project passes if
	 * any of its mapping rows meets the status test. That test keeps flavors whose mapping has
	 * isActive 3, or, for child projects, any isActive other than 0. For example, a top-level
	 * project whose mapping has isActive 2 is dropped, while a child project with isActive 2 is
	 * kept.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.IpFlavorsDTO (flavor.ipFlavorId, flavor.flavorType, flavor.flavorPath, flavor.qualificationStatus) FROM ImsIpFlavorDetails flavor"
			+ " join flavor.imsNodes imsNodes join flavor.imsIpProjects imsIpProjects, ImsIpProjectMapping imsIpProjectMap where "
			+"imsIpProjectMap.imsIpProjects.ipProjectId = imsIpProjects.ipProjectId and (imsIpProjects.ipProjectId = :projectId or imsIpProjects.parent.ipProjectId = :projectId) and imsNodes.nodeId = :nodeId and flavor.enable = 1 and (imsIpProjectMap.isActive = 3 or (imsIpProjects.parent is not null and imsIpProjectMap.isActive != 0))"
			)
	public List<IpFlavorsDTO> getFlovors(@Param("nodeId") Integer nodeId, @Param("projectId") Integer projectId);

	// this gets only the required flavors
	@Query("SELECT distinct flavor.flavorType  FROM ImsIpFlavorDetails flavor "
			+ " join flavor.imsNodes imsNodes join flavor.imsIpProjects imsIpProjects where "
			+" imsNodes.nodeId = :nodeId and ( imsIpProjects.ipProjectId = :projectId) and flavor.enable = 1 ")
	public List<String> getReqFlovors(@Param("nodeId") Integer nodeId, @Param("projectId") Integer projectId);
	
	/**
	 * Single-result query on ids plus flavor type, enabled flavors only. It returns null when
	 * nothing matches, and Spring Data throws if more than one row matches.
	 */
	@Query("select flavor from ImsIpFlavorDetails flavor where flavor.imsIpProjects.ipProjectId="
			+ ":ipProjectId and  flavor.imsNodes.nodeId=:nodeId and flavor.flavorType=:flavorType and flavor.enable =1")
    ImsIpFlavorDetails getIpFlavorForProjectAndNode(@Param("ipProjectId") Integer ipProjectId, @Param("nodeId") Integer nodeId,
    		@Param("flavorType") String flavorType);
	
	/**
	 * Matches on type names (project type, node type, flavor type) rather than ids, with no enable
	 * filter. The Java parameter order here is project, flavor, node.
	 */
	@Query("select flavor from ImsIpFlavorDetails flavor where flavor.imsIpProjects.projectType=:projectrType and  flavor.imsNodes.nodeType=:nodeType and flavor.flavorType=:flavorType")
    ImsIpFlavorDetails getIpFlavorForLicense(@Param("projectrType") String projectType, @Param("flavorType") String flavorType, @Param("nodeType") String nodeType)   ;

	/**
	 * count(...) > 0 turns the match count into a boolean, so a count of 0 gives false. Same
	 * filters as the query above, but the Java parameter order is flavor, project, node, so
	 * arguments cannot be passed in the same order to both.
	 */
	@Query("select count(flavor) > 0 from ImsIpFlavorDetails flavor where flavor.imsIpProjects.projectType = :projectrType and flavor.imsNodes.nodeType = :nodeType and flavor.flavorType = :flavorType")
    boolean existsByFlavorTypeProjectNode(@Param("flavorType") String flavorType, @Param("projectrType") String projectrType, @Param("nodeType") String nodeType);
	
	/**
	 * Returns the wider seven-field DTO, including the project type, enable flag, qualification
	 * status and sap code. It has no enable filter, so callers get disabled flavors together with
	 * their flag. Direct child projects of projectId are included.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.IpFlavorsDTO(flavor.ipFlavorId, flavor.flavorType, flavor.flavorPath, flavor.imsIpProjects.projectType, flavor.enable, flavor.qualificationStatus, flavor.sapCode)"
			+ " FROM ImsIpFlavorDetails flavor where "
			+ "(flavor.imsIpProjects.ipProjectId = :projectId or flavor.imsIpProjects.parent.ipProjectId = :projectId) and "
			+ "flavor.imsNodes.nodeId = :nodeId ")
	List<IpFlavorsDTO> getflavoursList(@Param("nodeId")Integer nodeId, @Param("projectId")Integer projectId);
	
}
