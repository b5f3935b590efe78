/*
 * Declares operations on release records. They cover lookups by tarball name or integer id, an
 * insert that returns an entity, and boolean existence and validity checks on a NewReleaseDTO or
 * on sequence ids. They also cover view-type listings returned either as DTOs or as plain strings.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpViewTypesDTO;
import com.zenrevik.cadence.ims.dto.NewReleaseDTO;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;

import java.util.List;

public interface ReleaseService {

	/**
	 * getReleaseInfo is overloaded: a String argument selects this variant and an Integer selects
	 * the one below, so the compiler picks the form by the argument's static type.
	 */
	ImsIpReleaseDetails getReleaseInfo(String tarballName);

	ImsIpReleaseDetails insertReleaseInfo(ImsIpReleaseDetails ipReleaseDetails);

	ImsIpReleaseDetails getReleaseInfo(Integer releaseId);

	boolean isReleaseExistsInDb(NewReleaseDTO releaseDto);

	boolean existsByPrSeqId(String prSeqId);

	boolean isValidTarballName(NewReleaseDTO releaseDTO);
	
	boolean existsByQaReleseSeqId(String qaReleaseSeqId);
	
	List<IpViewTypesDTO> getIpViewTypesList();
	
	boolean getIsReadMeFilePathMandatory(String ipViewType);
	
	List<String> getIpViewTypes();
	
	List<IpViewTypesDTO> getAutoRefreshViewTypesList();
	
	List<IpReleaseDetailsDTO> getReleasesFoundaryPendingList();
	
}
