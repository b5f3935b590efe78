/*
 * Declares the IC document type service. It adds and updates types on behalf of an Integer user
 * id, looks them up by name or id, and returns all types as a set of DTOs.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ImsDocumentTypeDTO;
import com.zenrevik.cadence.ims.model.ImsIcDocumentTypes;

import java.util.Set;

public interface ImsIcDocumentsTypeService {

	void addDocType(Integer userId, ImsDocumentTypeDTO docTypeDto);

	ImsIcDocumentTypes findByDocType(String docType);

	Set<ImsDocumentTypeDTO> getIcDocumentTypes();

	/**
	 * Unlike addDocType, which returns nothing, the update returns the resulting entity.
	 */
	ImsIcDocumentTypes updateIcDocumentType(Integer userId, ImsDocumentTypeDTO docTypeDto);

	ImsIcDocumentTypes getDocumentTypeById(Integer docTypeId);

}
