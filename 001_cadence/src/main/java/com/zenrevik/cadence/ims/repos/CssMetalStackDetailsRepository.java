/*
 * Looks up metal stack records by name, by node, project type and name, or as a filtered DTO list
 * that always includes the stacks flagged common.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.MetalStackDetailsDTO;
import com.zenrevik.cadence.ims.model.CssMetalStackDetails;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface CssMetalStackDetailsRepository extends PagingAndSortingRepository<CssMetalStackDetails, Integer>{
	
	/**
	 * True when at least one row has this name. It compares metalStackName, not any type column.
	 */
	@Query("select count(metalstack) > 0 from CssMetalStackDetails metalstack where metalstack.metalStackName = :metallStackName")
	boolean existsByMetalStackType(@Param("metallStackName") String metallStackName);
	
	/**
	 * Rows with common = 1 are returned whatever the filters are. Otherwise a null node or
	 * ipProject leaves that filter off, so passing both as null keeps every row.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.MetalStackDetailsDTO(metalStack.ipMetalStackId, metalStack.metalStackName, metalStack.imsNodes.nodeType, metalStack.imsIpProjects.projectType, metalStack.enable) FROM CssMetalStackDetails metalStack where metalStack.common = 1 or ((:node is null or metalStack.imsNodes.nodeType = :node) and(:ipProject is null or metalStack.imsIpProjects.projectType = :ipProject))")
	List<MetalStackDetailsDTO> getmetalStackDetails(@Param("node") String node
			, @Param("ipProject") String ipProject);

	/**
	 * All three values must match exactly. No match gives null, and more than one match makes
	 * Spring Data throw.
	 */
	@Query("select metalstack from CssMetalStackDetails metalstack where metalstack.imsIpProjects.projectType = :projectrType and metalstack.imsNodes.nodeType = :nodeType and metalstack.metalStackName = :metallStackName")
	CssMetalStackDetails getMetalstackdetailsByName(@Param("nodeType") String nodeType, @Param("projectrType") String projectType, @Param("metallStackName") String matellStackName);

	CssMetalStackDetails findByMetalStackName(String metalStackName);
	
}
