/*
 * Declares the IC name service. It checks, inserts and finds IC names by name or id, lists them as
 * DTOs, and manages the ImsCustomerICsMapping records that link names to customers, which are
 * fetched by id and updated through a DTO.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.IcNameDetailsDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerICsMapping;
import com.zenrevik.cadence.ims.model.ImsIcNameDetails;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsIcNameDetailsService {

	public boolean existsByIcName(String icName);

	public void insertNewIcName(ImsIcNameDetails imsIcNameDetails);

	public boolean existsByIcId(Integer icId);

	public ImsIcNameDetails findByIcId(Integer icId);

	public ImsIcNameDetails findByIcName(String icName);

	public List<IcNameDetailsDTO> getIcNameDetails();

	public Page<IcNameDetailsDTO> getMappedIcNames(Pageable pageable);

	/**
	 * Takes the acting user's name, the new values in the DTO and the existing mapping entity,
	 * typically obtained from findIcNameMapById.
	 */
	public void updateIcNameMap(String userName, IcNameDetailsDTO icNameDetailsDTO, ImsCustomerICsMapping icNameMap);

	public ImsCustomerICsMapping findIcNameMapById(Integer id);

}
