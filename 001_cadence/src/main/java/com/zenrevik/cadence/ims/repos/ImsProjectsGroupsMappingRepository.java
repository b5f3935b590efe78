/*
 * Maps project names to group names, with lookups and existence checks by either name.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsProjectsGroupsMapping;

import java.util.Optional;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface ImsProjectsGroupsMappingRepository extends PagingAndSortingRepository<ImsProjectsGroupsMapping, Integer> {

	/**
	 * Returns null when no mapping has this project name.
	 */
	ImsProjectsGroupsMapping findByprojectName(String projectName);

	ImsProjectsGroupsMapping findByGroupName(String projectGroup);

	/**
	 * Redeclares the inherited lookup; an absent id gives an empty Optional.
	 */
	@Override
	Optional<ImsProjectsGroupsMapping> findById(Integer groupId);

	/**
	 * Answers true or false without loading the entity.
	 */
	boolean existsByprojectName(String projectName);

	boolean existsByGroupName(String projectGroup);
}
