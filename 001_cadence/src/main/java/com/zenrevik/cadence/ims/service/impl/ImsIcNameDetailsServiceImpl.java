/*
 * Checks, stores and lists IC names through one repository, and reads or updates customer-to-IC
 * mappings through another. updateIcNameMap changes a mapping the caller supplies and stamps it
 * with the enable flag, the current time and the acting user's id from ImsUsersService before
 * saving. All public methods run in a class-level transaction.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.IcNameDetailsDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerICsMapping;
import com.zenrevik.cadence.ims.model.ImsIcNameDetails;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCustomerICsMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsIcNameDetailsRepository;
import com.zenrevik.cadence.ims.service.base.ImsIcNameDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIcNameDetailsServiceImpl implements ImsIcNameDetailsService {

	@Autowired
	private ImsIcNameDetailsRepository imsIcNameDetailsRepo;
	
	@Autowired
	private ImsCustomerICsMappingRepository iCsMappingRepository;
	
	@Autowired
	private ImsUsersService imsUsersService;

	@Override
	public boolean existsByIcName(String icName) {
		return imsIcNameDetailsRepo.existsByIcName(icName);
	}

	@Override
	public void insertNewIcName(ImsIcNameDetails imsIcNameDetails) {
		imsIcNameDetailsRepo.save(imsIcNameDetails);
	}

	@Override
	public boolean existsByIcId(Integer icId) {
		return imsIcNameDetailsRepo.existsByIcId(icId);
	}

	@Override
	public ImsIcNameDetails findByIcId(Integer icId) {
		return imsIcNameDetailsRepo.findByIcId(icId);
	}

	@Override
	public ImsIcNameDetails findByIcName(String icName) {
		return imsIcNameDetailsRepo.findByIcName(icName);
	}

	@Override
	public List<IcNameDetailsDTO> getIcNameDetails() {
		// Passes null as the query's only argument; the repository query decides what null
		// selects.
		return imsIcNameDetailsRepo.getIcNameDetails(null);
	}

	@Override
	public Page<IcNameDetailsDTO> getMappedIcNames(Pageable pageable) {
		return iCsMappingRepository.getMappedIcNames(pageable);
	}

	/**
	 * icNameMap is modified in place and then saved, so pass a loaded entity such as one from
	 * findIcNameMapById.
	 */
	@Override
	public void updateIcNameMap(String userName, IcNameDetailsDTO icNameDetailsDTO, ImsCustomerICsMapping icNameMap) {
		// If getUserInfo returns null, getUserId below throws NullPointerException after the flag
		// and time are set but before the save.
		ImsUsers imsUser = imsUsersService.getUserInfo(userName);
		icNameMap.setStatus(icNameDetailsDTO.isEnable());
		icNameMap.setUpdatedDate(new Date().getTime());
		icNameMap.setUpdatedBy(imsUser.getUserId());
		iCsMappingRepository.save(icNameMap);
	}

	@Override
	public ImsCustomerICsMapping findIcNameMapById(Integer id) {
		return iCsMappingRepository.findById(id).orElse(null);
	}
	
}
