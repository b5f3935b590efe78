/*
 * Declares the IP project service. It checks, inserts and finds projects by type or id, and
 * manages project mappings keyed by the composite ImsIpProjectMappingId. It also lists sub-project
 * names for a given product, node and project type.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsIpProjectMapping;
import com.zenrevik.cadence.ims.model.ImsIpProjectMappingId;
import com.zenrevik.cadence.ims.model.ImsIpProjects;

import java.util.List;

public interface ImsIpProjectsService {

	boolean existsByProjectType(String projectType);

	/**
	 * Returns the inserted project, unlike insertProjectMapping, which returns nothing.
	 */
	ImsIpProjects insertNewProject(ImsIpProjects imsProject);

	boolean existsByIpProjectId(Integer projectId);

	ImsIpProjects findByIpProjectId(Integer projectId);

	/**
	 * Mappings are identified by a composite key object, so callers build an ImsIpProjectMappingId
	 * before checking or fetching one.
	 */
	boolean existsByMappingId(ImsIpProjectMappingId imsIpProjectMappingId);

	void insertProjectMapping(ImsIpProjectMapping imsProjectMapping);

	ImsIpProjects findByIpProjectType(String projectType);

	ImsIpProjectMapping findBymappingId(ImsIpProjectMappingId id);

	/**
	 * All three filters are type strings rather than ids.
	 */
	List<String> getSubProjectsList(String productType, String nodeType, String projectType);

}
