package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpViewTypesDTO;
import com.zenrevik.cadence.ims.dto.NewReleaseDTO;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;

import java.util.List;

public interface ReleaseService {

	/**
	 * getReleaseInfo is overloaded on String (file name) and Integer (release id). A bare null
	 * argument matches both overloads and will not compile.
	 */
	ImsIpReleaseDetails getReleaseInfo(String fileName);

	ImsIpReleaseDetails insertReleaseInfo(ImsIpReleaseDetails imsIpReleaseDetails);

	ImsIpReleaseDetails getReleaseInfo(Integer releaseId);

	boolean isReleaseExistsInDb(NewReleaseDTO releaseDTO);

	boolean existsByPrSeqId(String prSeqId);

	boolean isValidTarballName(NewReleaseDTO newRelease);
	
	boolean existsByQaReleseSeqId(String releaseSeqId);
	
	List<IpViewTypesDTO> getIpViewTypesList();
	
	boolean getIsReadMeFilePathMandatory(String ipName);
	
	List<String> getIpViewTypes();
	
	List<IpViewTypesDTO> getAutoRefreshViewTypesList();
	
	List<IpReleaseDetailsDTO> getReleasesFoundaryPendingList();
	
}
