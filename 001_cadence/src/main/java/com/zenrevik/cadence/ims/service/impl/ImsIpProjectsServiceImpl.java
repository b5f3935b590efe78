/*
 * Manages IP projects and their mappings, backed by one repository each. Projects are checked,
 * found and inserted by type name or by id. Mappings are keyed by the composite
 * ImsIpProjectMappingId and are checked, found and saved through the standard repository methods.
 * Sub-project names are listed by product, node and project type names, and each public call runs
 * in its own transaction.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsIpProjectMapping;
import com.zenrevik.cadence.ims.model.ImsIpProjectMappingId;
import com.zenrevik.cadence.ims.model.ImsIpProjects;
import com.zenrevik.cadence.ims.repos.ImsIpProjectMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectsRepository;
import com.zenrevik.cadence.ims.service.base.ImsIpProjectsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIpProjectsServiceImpl implements ImsIpProjectsService {

	@Autowired
	private ImsIpProjectsRepository imsIpProjectsRepo;

	@Autowired
	private ImsIpProjectMappingRepository imsIpProjectMappingRepo;

	@Override
	public boolean existsByProjectType(String projectType) {
		return imsIpProjectsRepo.existsByProjectType(projectType);
	}

	@Override
	public ImsIpProjects insertNewProject(ImsIpProjects imsProject) {
		// Returns the entity that save hands back, so callers should use this return value rather
		// than the object they passed in.
		return imsIpProjectsRepo.save(imsProject);
	}

	@Override
	public boolean existsByIpProjectId(Integer projectId) {
		return imsIpProjectsRepo.existsByIpProjectId(projectId);
	}

	@Override
	public ImsIpProjects findByIpProjectId(Integer projectId) {
		return imsIpProjectsRepo.findByIpProjectId(projectId);
	}

	@Override
	public boolean existsByMappingId(ImsIpProjectMappingId imsIpProjectMappingId) {
		// Takes the whole composite key, so a mapping exists only if every part of the id matches
		// a row.
		return imsIpProjectMappingRepo.existsById(imsIpProjectMappingId);
	}

	@Override
	public void insertProjectMapping(ImsIpProjectMapping imsProjectMapping) {
		// Does no existence check, and saving with an id that already exists updates that mapping;
		// existsByMappingId can be called first.
		imsIpProjectMappingRepo.save(imsProjectMapping);
	}

	@Override
	public ImsIpProjects findByIpProjectType(String projectType) {
		return imsIpProjectsRepo.findByProjectType(projectType);
	}

	@Override
	public ImsIpProjectMapping findBymappingId(ImsIpProjectMappingId id) {
		// Returns null when no mapping has the id.
		return imsIpProjectMappingRepo.findById(id).orElse(null);
	}

	@Override
	public List<String> getSubProjectsList(String productType, String nodeType, String projectType) {
		// Takes type names, not ids, and returns the sub-project names as strings.
		return imsIpProjectMappingRepo.getSubProjectsList(productType, nodeType, projectType);
	}
}
