/*
 * Declares the IP document type service. It adds and updates types on behalf of a user name, looks
 * them up by name or id, and returns all of them as a set of DTOs.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ImsDocumentTypeDTO;
import com.zenrevik.cadence.ims.model.ImsDocumentTypes;

import java.util.Set;

public interface ImsIpDocumentsTypeService {

	void addDocType(String userName, ImsDocumentTypeDTO docTypeDto);

	ImsDocumentTypes findByDocType(String docType);

	Set<ImsDocumentTypeDTO> getAllDocumentTypes();

	/**
	 * Unlike addDocType, which returns nothing, the update returns the resulting entity.
	 */
	ImsDocumentTypes updateDocumentType(String userName, ImsDocumentTypeDTO docTypeDto);

	ImsDocumentTypes getDocumentTypeById(Integer docTypeId);
	

}
