/*
 * Transactional Spring service for query types that inserts a type, lists the type names as plain
 * strings, and fetches one type or tests whether it exists by its name. Every method delegates
 * directly to the query-types repository.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsQueryTypes;
import com.zenrevik.cadence.ims.repos.ImsQueryTypesRepository;
import com.zenrevik.cadence.ims.service.base.ImsQueryTypesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsQueryTypesServiceImpl implements ImsQueryTypesService {

	@Autowired
	private ImsQueryTypesRepository imsQueryTypesRepo;

	@Override
	public ImsQueryTypes insertQueryType(ImsQueryTypes imsQueryType) {
		return imsQueryTypesRepo.save(imsQueryType);
	}

	@Override
	public List<String> getQueryTypesList() {
		// The repository's custom query returns only the names, not whole entities.
		return imsQueryTypesRepo.getQueryTypesList();
	}

	@Override
	public ImsQueryTypes getQueryType(String typeName) {
		// Returns null when no type has that name; existsByTypeName gives the same answer as a
		// boolean.
		return imsQueryTypesRepo.findByTypeName(typeName);
	}

	@Override
	public boolean existsByTypeName(String typeName) {
		return imsQueryTypesRepo.existsByTypeName(typeName);
	}
}
