/*
 * Creates, looks up and edits document types. Add and update stamp the acting user, looked up by
 * user name through the users service, together with an epoch-millisecond time. Updates keep
 * document type names unique by refusing a name already held by another type.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.ImsDocumentTypeDTO;
import com.zenrevik.cadence.ims.model.ImsDocumentTypes;
import com.zenrevik.cadence.ims.repos.ImsIpDocumentsTypeRepository;
import com.zenrevik.cadence.ims.service.base.ImsIpDocumentsTypeService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;

import java.util.Date;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIpDocumentsTypeServiceImpl implements ImsIpDocumentsTypeService {

	@Autowired
	private ImsUsersService imsUsersService;

	@Autowired
	ImsIpDocumentsTypeRepository documentsTypeRepository;

	@Override
	public void addDocType(String userName, ImsDocumentTypeDTO docTypeDto) {

		ImsDocumentTypes documentType = new ImsDocumentTypes();
		documentType.setDocType(docTypeDto.getDocType());
		documentType.setDocDesc(docTypeDto.getDocTypeDesc());
		documentType.setDocLicense(docTypeDto.getDocLicense());
		documentType.setDocLevel(docTypeDto.getDocLevel());
		documentType.setCretedBy(imsUsersService.getUserInfo(userName));
		documentType.setDateCreated(new Date().getTime());
		// New types start enabled, and updateDocumentType never touches this flag.
		documentType.setStatus(true);
		documentsTypeRepository.save(documentType);
	}

	@Override
	public ImsDocumentTypes findByDocType(String docType) {
		return documentsTypeRepository.findByDocType(docType);
	}

	@Override
	public Set<ImsDocumentTypeDTO> getAllDocumentTypes() {
		return documentsTypeRepository.getAllDocumentTypes();
	}

	@Override
	public ImsDocumentTypes updateDocumentType(String userName, ImsDocumentTypeDTO docTypeDto) {

		// Returns null when another type already holds the requested name. Renaming type 5 to a
		// name held by type 3 fails, while saving type 5 under its own current name passes because
		// the ids match.
		ImsDocumentTypes document = findByDocType(docTypeDto.getDocType());
		if (document != null && !document.getDocTypeId().equals(docTypeDto.getDocTypeId())) {
			return null;
		}

		// Also returns null when no type has the given id.
		document = documentsTypeRepository.findById(docTypeDto.getDocTypeId()).orElse(null);

		if (document == null) {
			return null;
		}

		document.setDocType(docTypeDto.getDocType());
		document.setDocLicense(docTypeDto.getDocLicense());
		document.setDocLevel(docTypeDto.getDocLevel());
		document.setDocDesc(docTypeDto.getDocTypeDesc());
		// The editor is stored as whatever getUserInfo returns for the name, not as the name
		// string itself.
		document.setUpdatedBy(imsUsersService.getUserInfo(userName));
		document.setDateUpdated(new Date().getTime());
		documentsTypeRepository.save(document);

		return document;
	}

	@Override
	public ImsDocumentTypes getDocumentTypeById(Integer docTypeId) {
		return documentsTypeRepository.findById(docTypeId).orElse(null);
	}

}
