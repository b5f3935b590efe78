/*
 * Passes IC type queries, existence checks and inserts straight to the IC types repository. The
 * class-level Transactional annotation wraps each public call in a transaction, so a lookup and
 * save made in one call share it.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.IcTypesDTO;
import com.zenrevik.cadence.ims.model.ImsIcTypes;
import com.zenrevik.cadence.ims.repos.ImsIcTypesRepository;
import com.zenrevik.cadence.ims.service.base.ImsIcTypesService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIcTypesServiceImpl implements ImsIcTypesService {

	@Autowired
	private ImsIcTypesRepository imsIcTypesRepository;

	@Override
	public List<IcTypesDTO> getIcTypesList(Boolean enable) {
		// The enable flag goes to the repository query unchanged, null included.
		return imsIcTypesRepository.getIcTypesList(enable);
	}

	@Override
	public boolean existsByIcType(String icType) {
		return imsIcTypesRepository.existsByIcType(icType);
	}

	@Override
	public void insertNewIcType(ImsIcTypes imsIcTypes) {
		// Save inserts or updates depending on whether the entity already carries an id, and
		// nothing is returned.
		imsIcTypesRepository.save(imsIcTypes);
	}

	@Override
	public ImsIcTypes findByIcType(String icType) {
		return imsIcTypesRepository.findByIcType(icType);
	}

	@Override
	public ImsIcTypes findByIcTypeId(Integer typeId) {
		return imsIcTypesRepository.findByIcTypeId(typeId);
	}

}
