package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsIpProjectMapping;
import com.zenrevik.cadence.ims.model.ImsIpProjectMappingId;
import com.zenrevik.cadence.ims.model.ImsIpProjects;

import java.util.List;

public interface ImsIpProjectsService {

	boolean existsByProjectType(String prjType);

	ImsIpProjects insertNewProject(ImsIpProjects ipproject);

	boolean existsByIpProjectId(Integer prjId);

	ImsIpProjects findByIpProjectId(Integer prjId);

	/**
	 * Mappings are keyed by the composite ImsIpProjectMappingId, used by both this check and
	 * findBymappingId.
	 */
	boolean existsByMappingId(ImsIpProjectMappingId mappingId);

	void insertProjectMapping(ImsIpProjectMapping imsIpproject);

	ImsIpProjects findByIpProjectType(String prjType);

	ImsIpProjectMapping findBymappingId(ImsIpProjectMappingId mappingId);

	/**
	 * Three String parameters of one type, so swapped arguments still compile.
	 */
	List<String> getSubProjectsList(String licenseName, String licenseType, String productType);

}
