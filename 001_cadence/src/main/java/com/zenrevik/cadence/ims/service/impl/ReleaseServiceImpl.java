/*
 * Wraps two Spring Data repositories to answer questions about IP releases and view types, and
 * mostly forwards each call to one repository query. The class-level @Transactional makes every
 * public method run in a transaction. The non-trivial logic is duplicate detection, which first
 * normalizes the slashes in a release's paths, and a set of tarball-name rules tied to the release
 * type.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpViewTypesDTO;
import com.zenrevik.cadence.ims.dto.NewReleaseDTO;
import com.zenrevik.cadence.ims.enums.ReleaseTypeEnum;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.repos.ImsIpReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpViewTypesRepository;
import com.zenrevik.cadence.ims.service.base.ReleaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ReleaseServiceImpl implements ReleaseService
{
	@Autowired
	private ImsIpReleaseDetailsRepository ipReleasesRepo;
	@Autowired
	private ImsIpViewTypesRepository ipViewTypeRepo;
	
	@Override
	public ImsIpReleaseDetails getReleaseInfo(final String tarballName)
	{
		return ipReleasesRepo.findByIpTarBallName(tarballName);
	}
	
	@Override
	public ImsIpReleaseDetails insertReleaseInfo(final ImsIpReleaseDetails ipReleaseDetails)
	{
		return ipReleasesRepo.save(ipReleaseDetails);
	}
	
	@Override
	public ImsIpReleaseDetails getReleaseInfo(Integer releaseId)
	{
		return ipReleasesRepo.findByIpReleaseId(releaseId);
	}
	
	/**
	 * Rewrites the caller's DTO in place, so later users of releaseDto see the normalized paths.
	 * It reports a duplicate if the normalized directory path is already stored, or if a release
	 * matching the product, node, project, category, tarball, PDK, view type and version is found.
	 */
	@Override
	public boolean isReleaseExistsInDb(final NewReleaseDTO releaseDto)
	{
		String releDirPath = releaseDto.getIpReleaseDirPath();
		// Runs of slashes collapse to one, then at most one leading and one trailing slash are
		// removed: "//a///b/" becomes "/a/b/", then "a/b".
		releDirPath = releDirPath.replaceAll("/+", "/");
		
		if (releDirPath.startsWith("/"))
		{
			releDirPath = releDirPath.substring(1, releDirPath.length());
		}
		
		if (releDirPath.endsWith("/"))
		{
			releDirPath = releDirPath.substring(0, releDirPath.length() - 1);
		}
		
		releaseDto.setIpReleaseDirPath(releDirPath);
		// The customer path only has its repeated slashes collapsed; its leading and trailing
		// slashes are kept.
		releaseDto.setIpCustomerDirPath(releaseDto.getIpCustomerDirPath().replaceAll("/+", "/"));
		
		if (ipReleasesRepo.existsByReleaseDirPath(releaseDto.getIpReleaseDirPath())
				|| ipReleasesRepo.getReleasesByTarballPdkAndVersion(releaseDto.getProductType(),
					releaseDto.getNodeType(), releaseDto.getProjectType(), releaseDto.getCategoryType(),
					releaseDto.getIpTarBallName(), releaseDto.getIpPdk(), releaseDto.getViewType(),
					releaseDto.getIpVersion()) != null)
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean existsByPrSeqId(String prSeqId)
	{
		return ipReleasesRepo.existsByPrSeqId(prSeqId);
	}
	
	/**
	 * A NEW release must use a tarball name that is not stored yet, and any other release type
	 * must reuse a stored one. A PATCH must also name both a parent PDK and a parent version.
	 */
	@Override
	public boolean isValidTarballName(final NewReleaseDTO releaseDTO)
	{
		if (releaseDTO.getReleaseType().equals(ReleaseTypeEnum.NEW.toString())
				&& ipReleasesRepo.existsByIpTarBallName(releaseDTO.getIpTarBallName()))
		{
			return false;
		}
		if (!releaseDTO.getReleaseType().equals(ReleaseTypeEnum.NEW.toString())
				&& !ipReleasesRepo.existsByIpTarBallName(releaseDTO.getIpTarBallName()))
		{
			return false;
		}
		if (releaseDTO.getReleaseType().equals(ReleaseTypeEnum.PATCH.toString())
				&& (releaseDTO.getParentIpPdk() == null || releaseDTO.getParentIpVersion() == null))
		{
			return false;
		}
		return true;
	}
	
	@Override
	public boolean existsByQaReleseSeqId(String qaReleaseSeqId)
	{
		return ipReleasesRepo.existsByqaReleaseSeqId(qaReleaseSeqId);
	}
	
	@Override
	public List<IpViewTypesDTO> getIpViewTypesList()
	{
		return ipViewTypeRepo.getIpViewTypesList();
	}
	
	@Override
	public boolean getIsReadMeFilePathMandatory(final String ipViewType)
	{
		return ipViewTypeRepo.getIsReadMeFilePathMandatory(ipViewType);
	}
	
	@Override
	public List<String> getIpViewTypes()
	{
		return ipViewTypeRepo.getIpViewTypes();
	}
	
	@Override
	public List<IpViewTypesDTO> getAutoRefreshViewTypesList()
	{
		return ipViewTypeRepo.getAutoRefreshViewTypesList();
	}
	
	@Override
	public List<IpReleaseDetailsDTO> getReleasesFoundaryPendingList()
	{
		return ipReleasesRepo.getReleasesFoundaryPendingList();
	}
}
