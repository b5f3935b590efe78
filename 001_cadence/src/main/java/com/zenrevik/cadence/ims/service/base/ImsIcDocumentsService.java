/*
 * Declares the IC document service. It saves and updates documents, lists them by a status flag or
 * as a paged released set, and builds the customer-facing catalog. It also reads and updates the
 * per-customer document mapping entities by id.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.CustomerIcCatalogDTO;
import com.zenrevik.cadence.ims.dto.IcDocumentsDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerIcDocumentsMapping;
import com.zenrevik.cadence.ims.model.ImsIcDocuments;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsIcDocumentsService {

	public ImsIcDocuments saveIcDocument(ImsIcDocuments icDocument);

	/**
	 * status is a boxed Boolean, so null is an accepted argument.
	 */
	public List<IcDocumentsDTO> getIcDocuments(Boolean status);

	public boolean existsByIcDocId(Integer icDocId);

	/**
	 * Identifies the acting user by an Integer id, not by a user name, and returns the outcome as
	 * a boolean.
	 */
	public boolean updateIcDocument(Integer userId, IcDocumentsDTO icDocumentsDto);

	public Page<IcDocumentsDTO> getReleasedIcDocuments(Pageable pageable);

	public ImsIcDocuments findByIcDocId(Integer icDocId);

	/**
	 * Builds the catalog from both a user type and a user name, and returns a single DTO rather
	 * than a list.
	 */
	public CustomerIcCatalogDTO getCustomerIcDocs(String userType, String userName);

	/**
	 * True when getCustomerIcDocs lists the document to the customer.
	 */
	public boolean isInCustomerIcCatalog(String userName, Integer icDocId);

	public ImsCustomerIcDocumentsMapping getCustomerIcDocMapping(Integer id);

	/**
	 * Takes the mapping entity itself, so callers typically fetch it first through
	 * getCustomerIcDocMapping.
	 */
	public void updateCustomerIcDocStatus(ImsCustomerIcDocumentsMapping customerIcDoc);

}
