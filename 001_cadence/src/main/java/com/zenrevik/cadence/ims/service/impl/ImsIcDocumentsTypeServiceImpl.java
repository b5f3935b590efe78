/*
 * Creates, reads and updates document types stored through ImsIcDocumentsTypeRepository. On
 * update, the new docType name must not already belong to a different id.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.ImsDocumentTypeDTO;
import com.zenrevik.cadence.ims.model.ImsIcDocumentTypes;
import com.zenrevik.cadence.ims.repos.ImsIcDocumentsTypeRepository;
import com.zenrevik.cadence.ims.service.base.ImsIcDocumentsTypeService;

import java.util.Date;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIcDocumentsTypeServiceImpl implements ImsIcDocumentsTypeService {
	@Autowired
	private ImsIcDocumentsTypeRepository icDocumentsTypeRepository;

	@Override
	public void addDocType(Integer userId, ImsDocumentTypeDTO docTypeDto) {
		ImsIcDocumentTypes documentType = new ImsIcDocumentTypes();
		documentType.setDocType(docTypeDto.getDocType());
		documentType.setDocDesc(docTypeDto.getDocTypeDesc());
		documentType.setCretedBy(userId);
		// Timestamps are epoch milliseconds, and a new type always starts with status true.
		documentType.setDateCreated(new Date().getTime());
		documentType.setStatus(true);
		icDocumentsTypeRepository.save(documentType);

	}

	@Override
	public ImsIcDocumentTypes findByDocType(String docType) {
		return icDocumentsTypeRepository.findByDocType(docType);
	}

	@Override
	public Set<ImsDocumentTypeDTO> getIcDocumentTypes() {
		return icDocumentsTypeRepository.getIcDocumentTypes();
	}

	@Override
	public ImsIcDocumentTypes updateIcDocumentType(Integer userId, ImsDocumentTypeDTO docTypeDto) {
		ImsIcDocumentTypes document = icDocumentsTypeRepository.findByDocType(docTypeDto.getDocType());
		// Rejects a rename onto a name another id owns: a DTO with id 5 and docType "Audit" gets
		// null if "Audit" already belongs to id 3. A null DTO id also fails this equals check
		// whenever the name exists.
		if (document != null) {
			if (!document.getDocTypeId().equals(docTypeDto.getDocTypeId())) {
				return null;
			}
		}
		// Past the check, the name is either free or already this id's. A missing id also returns
		// null, so the result does not tell the two failures apart.
		document = icDocumentsTypeRepository.findById(docTypeDto.getDocTypeId()).orElse(null);
		if (document != null) {
			document.setDocType(docTypeDto.getDocType());
			document.setDocDesc(docTypeDto.getDocTypeDesc());
			document.setUpdatedBy(userId);
			document.setDateUpdated(new Date().getTime());
			// Unlike addDocType, the status is taken from the DTO, so an update can disable a
			// type.
			document.setStatus(docTypeDto.isStatus());
			icDocumentsTypeRepository.save(document);
			return document;
		} else {
			return null;
		}
	}

	@Override
	public ImsIcDocumentTypes getDocumentTypeById(Integer docTypeId) {
		return icDocumentsTypeRepository.findById(docTypeId).orElse(null);
	}

}
