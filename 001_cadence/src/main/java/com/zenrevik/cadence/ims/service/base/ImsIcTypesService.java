/*
 * Declares the IC type service: it lists types filtered by an enable flag, checks for and inserts
 * types, and finds them by type name or id.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.IcTypesDTO;
import com.zenrevik.cadence.ims.model.ImsIcTypes;

import java.util.List;

public interface ImsIcTypesService {

	/**
	 * enable is a boxed Boolean, so null is accepted as well as true or false.
	 */
	public List<IcTypesDTO> getIcTypesList(Boolean enable);

	public boolean existsByIcType(String icType);

	public void insertNewIcType(ImsIcTypes imsIcTypes);

	public ImsIcTypes findByIcType(String icType);

	public ImsIcTypes findByIcTypeId(Integer typeId);
	
}
