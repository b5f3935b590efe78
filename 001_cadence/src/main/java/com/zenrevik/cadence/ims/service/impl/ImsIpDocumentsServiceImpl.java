/*
 * Serves IC documents: it saves and edits document rows, reads released and per-customer document
 * mappings, and builds the nested catalog a user browses. getCustomerIcDocs picks its source
 * queries by user type. It then groups documents and product briefs by IC name and active ICs by
 * IC type to fill the catalog tree. isInCustomerIcCatalog repeats the customer side of that
 * selection to decide whether one document is visible to a customer.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.CustomerIcCatalogDTO;
import com.zenrevik.cadence.ims.dto.CustomerIcCatalogDTO.IcNames;
import com.zenrevik.cadence.ims.dto.CustomerIcCatalogDTO.IcType;
import com.zenrevik.cadence.ims.dto.IcDocumentsDTO;
import com.zenrevik.cadence.ims.dto.IcNameDetailsDTO;
import com.zenrevik.cadence.ims.enums.UserType;
import com.zenrevik.cadence.ims.model.ImsCustomerIcDocumentsMapping;
import com.zenrevik.cadence.ims.model.ImsIcDocuments;
import com.zenrevik.cadence.ims.repos.ImsCustomerICsMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerIcDocumentsMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsIcDocumentsRepository;
import com.zenrevik.cadence.ims.repos.ImsIcNameDetailsRepository;
import com.zenrevik.cadence.ims.service.base.ImsIcDocumentsService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsIpDocumentsServiceImpl implements ImsIcDocumentsService {

	@Autowired
	private ImsIcDocumentsRepository imsIcDocumentsRepository;

	@Autowired
	private ImsCustomerIcDocumentsMappingRepository imsCustomerIcDocumentsMappingRepository;

	@Autowired
	private ImsIcNameDetailsRepository icDetailsRepository;

	@Autowired
	private ImsCustomerICsMappingRepository imsCustomerICsMappingRepository;

	@Override
	public ImsIcDocuments saveIcDocument(ImsIcDocuments icDocument) {
		return imsIcDocumentsRepository.save(icDocument);
	}

	@Override
	public List<IcDocumentsDTO> getIcDocuments(Boolean status) {
		// Passes null in the second argument, the slot the catalog code fills with "Product
		// Briefs" to fetch only that kind.
		return imsIcDocumentsRepository.getIcDocuments(status, null);
	}

	@Override
	public boolean existsByIcDocId(Integer icDocId) {
		return imsIcDocumentsRepository.existsByIcDocId(icDocId);
	}

	@Override
	public boolean updateIcDocument(Integer userId, IcDocumentsDTO icDocumentsDto) {

		// Expects an existing document id, because an empty findById result becomes null and is
		// dereferenced on the next line; existsByIcDocId can check the id beforehand.
		ImsIcDocuments icDocument = imsIcDocumentsRepository.findById(icDocumentsDto.getIcDocId()).orElse(null);
		icDocument.setDisplayName(icDocumentsDto.getDisplayName());
		icDocument.setDocInfo(icDocumentsDto.getDocInfo());
		icDocument.setIsVisible(icDocumentsDto.getIsVisible());
		icDocument.setDocVersion(icDocumentsDto.getDocVersion());
		icDocument.setUpdatedBy(userId);
		// Update time is stored as epoch milliseconds. Only the listed fields and the editor id
		// change, and the rest of the row keeps its values.
		icDocument.setDateUpdated(new Date().getTime());
		imsIcDocumentsRepository.save(icDocument);

		// Returns true whenever save returns; a failing save surfaces as an exception, not as
		// false.
		return true;
	}

	@Override
	public Page<IcDocumentsDTO> getReleasedIcDocuments(Pageable pageable) {

		return imsCustomerIcDocumentsMappingRepository.getReleasedIcDocuments(pageable);
	}

	@Override
	public ImsIcDocuments findByIcDocId(Integer icDocId) {

		return imsIcDocumentsRepository.findByIcDocId(icDocId);

	}

	@Override
	public CustomerIcCatalogDTO getCustomerIcDocs(String userType, String userName) {

		CustomerIcCatalogDTO catalog = new CustomerIcCatalogDTO();

		List<IcDocumentsDTO> icDocuments = new ArrayList<IcDocumentsDTO>();
		List<IcNameDetailsDTO> activeIcNames = new ArrayList<IcNameDetailsDTO>();

		// Only the exact string form of UserType.CUSTOMER selects the customer path. Any other
		// user type gets every document except product briefs, plus all active ICs. A null
		// userType throws here.
		if (userType.equals(UserType.CUSTOMER.toString())) {
			icDocuments = imsCustomerIcDocumentsMappingRepository.getIcDocsForCatalog(userName);
			activeIcNames = imsCustomerICsMappingRepository.getCustomerIcNameDetails(userName);
		} else {
			icDocuments = imsIcDocumentsRepository.getIcDocsExceptProdBriefs();
			activeIcNames = icDetailsRepository.getIcNameDetails(true);
		}

		// When both lists are empty, the catalog is returned with its IC types never set.
		if (icDocuments.size() > 0 || activeIcNames.size() > 0) {

			// Group the active ICs by type, attaching product briefs and documents per IC
			Map<String, List<IcDocumentsDTO>> docTypsByIc = icDocuments.stream()
					.collect(Collectors.groupingBy(IcDocumentsDTO::getIcName));

			List<IcType> icTypes = new ArrayList<IcType>();

			// Product briefs are fetched separately for both user types, so each catalog IC still
			// gets its briefs even though the non-customer document query leaves them out.
			List<IcDocumentsDTO> icDocsProductBriefs = imsIcDocumentsRepository.getIcDocuments(true, "Product Briefs");

			Map<String, List<IcDocumentsDTO>> productBriefsByIc = icDocsProductBriefs.stream()
					.collect(Collectors.groupingBy(IcDocumentsDTO::getIcName));

			// groupingBy rejects null keys, so every IC name, IC type and document type used as a
			// key must be non-null or the stream throws NullPointerException. Documents whose IC
			// is not among the active ICs are grouped but never placed in the catalog.
			Map<String, List<IcNameDetailsDTO>> activeIcTypes = activeIcNames.stream()
					.collect(Collectors.groupingBy(IcNameDetailsDTO::getIcType));

			// Type order follows HashMap key iteration and is not sorted.
			for (String type : activeIcTypes.keySet()) {
				IcType icType = new IcType();
				List<IcNames> icNamesList = new ArrayList<IcNames>();

				for (IcNameDetailsDTO ics : activeIcTypes.get(type)) {
					IcNames icName = new IcNames();
					icName.setIcName(ics.getIcName());
					// This is null when the IC has no product briefs.
					icName.setProductBriefs(productBriefsByIc.get(ics.getIcName()));
					List<IcDocumentsDTO> icDoctypesForIc = docTypsByIc.get(ics.getIcName());
					// Example: an IC with two datasheets and one guide ends up with a map of
					// datasheet type to two entries and guide type to one entry. An IC with no
					// documents keeps its document map unset.
					if (icDoctypesForIc != null && icDoctypesForIc.size() > 0) {
						icName.setIcDocuments(
								icDoctypesForIc.stream().collect(Collectors.groupingBy(IcDocumentsDTO::getIcDocType)));

					}

					icNamesList.add(icName);
				}

				if (icNamesList.size() > 0) {
					icType.setIcType(type);
					icType.setIcNamesList(icNamesList);
					icTypes.add(icType);
				}

			}

			catalog.setIcTypes(icTypes);

		}
		return catalog;

	}

	@Override
	public boolean isInCustomerIcCatalog(String userName, Integer icDocId) {
		// As in the catalog: a document released to the customer or a product brief, of an IC
		// the customer is mapped to.
		List<String> icNames = imsCustomerICsMappingRepository.getCustomerIcNameDetails(userName).stream()
				.map(IcNameDetailsDTO::getIcName).collect(Collectors.toList());
		// A document counts when its id matches and its IC is among the customer's mapped IC
		// names, whether it came from the released documents or from the product briefs. A product
		// brief for an IC the customer is not mapped to is rejected. icDocId must not be null,
		// since equals is called on it.
		return Stream.concat(imsCustomerIcDocumentsMappingRepository.getIcDocsForCatalog(userName).stream(),
				imsIcDocumentsRepository.getIcDocuments(true, "Product Briefs").stream())
				.anyMatch(doc -> icDocId.equals(doc.getIcDocId()) && icNames.contains(doc.getIcName()));
	}

	@Override
	public ImsCustomerIcDocumentsMapping getCustomerIcDocMapping(Integer id) {

		// Returns null, not an exception, when no mapping has that id.
		return imsCustomerIcDocumentsMappingRepository.findById(id).orElse(null);
	}

	@Override
	public void updateCustomerIcDocStatus(ImsCustomerIcDocumentsMapping customerIcDoc) {

		// Persists the mapping as the caller changed it, so the new status must already be set on
		// the entity.
		imsCustomerIcDocumentsMappingRepository.save(customerIcDoc);

	}
}
