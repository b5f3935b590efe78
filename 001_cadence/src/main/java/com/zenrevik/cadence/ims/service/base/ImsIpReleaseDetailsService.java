/*
 * Declares the service contract for IP release records. It covers paged and filtered listings
 * keyed by product, node, project and flavour paths, and approve, reject, enable, disable, delink
 * and archive operations that mostly take the acting user's name. It also declares lookups that
 * return either persistence models or DTOs. Paged methods take a Spring Data Pageable and return a
 * Page, while list variants return every match at once. The interface itself fixes no call order
 * or shared state, so those rules belong to whichever implementation is wired in.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ApproveReleasesDTO;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO;
import com.zenrevik.cadence.ims.dto.DownloadDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpAutoRefreshReleasesDTO;
import com.zenrevik.cadence.ims.dto.IpFlavorsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDto;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.PartnerReleaseDTO;
import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.dto.RejectDto;
import com.zenrevik.cadence.ims.dto.ReleaseConflictDTO;
import com.zenrevik.cadence.ims.dto.ReleaseEnableDTO;
import com.zenrevik.cadence.ims.dto.ReleaseWithIPRIdEnableDTO;
import com.zenrevik.cadence.ims.dto.UpdateReleaseCustomerDto;
import com.zenrevik.cadence.ims.dto.UpdateReleasesDTO;
import com.zenrevik.cadence.ims.enums.ReleaseTypeEnum;
import com.zenrevik.cadence.ims.jira.model.dto.RejectReleasesDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsReleaseTypes;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsIpReleaseDetailsService {

	Page<IpReleaseDto> getAllIpReleases(Pageable pageRequest);

	/**
	 * The login time arrives as a primitive long, not a Date, so callers must convert and cannot
	 * pass null.
	 */
	List<NotificationListDTO> getTop2IpReleases(long loginDate);

	List<NotificationListDTO> getAutoRefreshCount();

	Long getCountOfIpReleases();

	/**
	 * Overloaded at the longer getIpReleasesList below; this form takes only the page request,
	 * with no filter arguments.
	 */
	Page<IpReleaseDetailsDTO> getIpReleasesList(Pageable pageRequest);

	Page<IpReleaseDto> getIpProjectReleasesList(String productPath, String nodePath, String projectPath, Pageable pageRequest);

	List<String> getPreviousVersionIsLatest(List<Integer> releaseIds);

	boolean existsByReleaseId(Integer releaseId);

	/**
	 * Four positional arguments here are plain booleans or Strings in a row, so argument order at
	 * call sites is easy to swap without a compile error.
	 */
	boolean enableReleaseToCustomer(Integer releaseId, String customerUserName, String imsUserName, boolean isApprove, boolean isAutoRefresh, UpdateReleasesDTO updateReleaseDto, String iprId);

	ImsIpReleaseDetails findByReleaseId(Integer releaseId);

	/**
	 * The release id is a String here, while findByReleaseId and existsByReleaseId take an
	 * Integer; callers must convert between the two.
	 */
	IpReleaseDetailsDTO getIpReleaseDatails(String releaseId);

	boolean isReleaseEnabled(Integer releaseId, String customerUserName);

	/**
	 * Unlike enableReleaseToCustomer, the customer is passed as the ImsCustomers model rather than
	 * a user name.
	 */
	boolean approveReleaseToCustomer(Integer releaseId, ImsCustomers imsCustomers, String imsUserName, boolean isPartnerRelease);

	List<ImsReleaseTypes> getReleaseTypes();

	List<IpReleaseDetailsDTO> getCategoryReleasesList(String productPath, String nodePath, String projectPath, String flavorPath, String tarballName, String viewType);

	List<IpReleaseDetailsDTO> getLatestReleasesByCategoryGroup(String productPath, String nodePath, String projectPath, String flavorPath, String tarballName, String viewType);

	boolean isCustReleaseEnabled(Integer releaseId, String customerUserName);

	/**
	 * approveReleases and rejectReleases share one return type, ApproveReleasesDTO, although
	 * rejectReleases takes a RejectReleasesDTO from the jira package as input.
	 */
	ApproveReleasesDTO approveReleases(ImsUsers imsUser, ApproveReleasesDTO releases);

	ApproveReleasesDTO rejectReleases(ImsUsers imsUser, RejectReleasesDTO releases);

	ReleaseEnableDTO approveCustomerReleases(String userName, ReleaseWithIPRIdEnableDTO custRelDTO);

	ImsCustomerReleaseDetails isCustReleaseExists(Integer ipReleaseId, String userName);

	/**
	 * The Boolean, Integer and Date filters are boxed, so the type allows null for each of them.
	 * Whether null means "no filter" is left to the implementation.
	 */
	Page<IpReleaseDetailsDTO> getIpReleasesList(String productPath, String nodePath, String projectPath, Integer flavourId, String tarballName, String ipVersion, String ipPdk, String viewType, String ipStatus, String releasetype, Integer standardReleases, Boolean allReleases, Boolean isVisible, String cmIpStatus, Boolean isArchive, Date archivedDate, Pageable pageRequest);
	
	Page<IpReleaseDetailsDTO> getLatestOrAllReleases(String productPath, String nodePath, String projectPath, Integer flavourId, String viewType, String ipStatus, Boolean allReleases, String cmIpStatus, Boolean isArchive, Pageable pageRequest);

	Page<IpReleaseDetailsDTO> getCustomerLatestReleases(String productPath, String nodePath, String projectPath, Integer flavourId, String viewType, String ipStatus, Integer customerId, Pageable pageRequest);

	List<Integer> disableReleases(String userName, IpReleaseDetailsDTO ipReleaseDto);

	List<IpReleaseDto> deleteReleaseAndConflicts(String userName, IpReleaseDetailsDTO ipReleaseDto);

	/**
	 * Unlike the boxed filters of getIpReleasesList, isStandardRelease is a primitive boolean and
	 * must always be given.
	 */
	Page<IpReleaseDetailsDTO> getDisabledReleasesList(String productPath, String nodePath, String projectPath, Integer flavourId, String tarballName, String ipVersion, String ipPdk, String viewType, boolean isStandardRelease, Pageable pageRequest);

	void updateRelease(String userName, IpReleaseDto releaseDTO, ImsIpReleaseDetails ipReleaseDetails);

	List<DownloadDetailsDTO> getDownloadHistoryByUsername(String userName);

	List<DownloadDetailsDTO> getDownloadHistoryByCompany(String company);

	/**
	 * The id is a primitive int here, so a missing id cannot be expressed as null.
	 */
	List<DownloadDetailsDTO> getDownloadHistoryByIprId(int iprId);

	ImsIpReleaseDetails getIpReleaseDatailsByPR(String PrId);

	/**
	 * The spelling differs from approveReleases; this method takes a RejectDto and returns a list
	 * rather than ApproveReleasesDTO.
	 */
	List<IpReleaseDetailsDTO> aproveReleases(String userName, RejectDto approveDto);

	List<Integer> enableReleases(String userName, IpReleaseDetailsDTO ipReleaseDto);

	DatasheetsDocumentsDTO readmeFilePathDetails(ImsIpReleaseDetails details);

	List<String> getIpTarballNames(String productPath, String nodePath, String projectPath, Integer flavorId, String pdk, String version);

	/**
	 * getIpPdkNames and getIpVersionNames narrow by a ReleaseTypeEnum, while
	 * getIpVersionNamesByViewType below narrows by a free-form viewType String instead.
	 */
	List<String> getIpPdkNames(String productPath, String nodePath, String projectPath, Integer flavorId, String tarballName, String version, ReleaseTypeEnum releaseType);

	List<String> getIpVersionNames(String productPath, String nodePath, String projectPath, Integer flavorId, String pdk, String tarballName, ReleaseTypeEnum releaseType);
	
	List<String> getIpVersionNamesByViewType(String productPath, String nodePath, String projectPath, Integer flavorId, String pdk, String tarballName, String viewType);

	List<String> getIpReleaseIds(String productPath, String nodePath, String projectPath, Integer flavorId, String pdk, String tarballName, String version);

	List<String> getQAIpReleaseIds(String product, String node, String project, String flavorName);

	/**
	 * Overloaded by approvePartnerReleases(String, PartnerReleaseDTO) further down. The two forms
	 * differ in first argument, return type and the checked ParseException, so the argument type
	 * decides which is called.
	 */
	PartnerReleaseDTO approvePartnerReleases(ImsUsers imsUser, PartnerReleaseDTO releaseDto) throws ParseException;

	Page<PartnerReleaseDTO> partnerReleases(String companyName, String customerName, Pageable pageRequest);

	List<PartnerReleaseDTO> getPartnerReleasesList(String companyName, String customerName, String productPath, String nodePath, String projectPath, Integer flavorId, String viewType);

	List<IpReleaseDetailsDTO> approvePartnerReleases(String userName, PartnerReleaseDTO releaseDto);

	/**
	 * This method declares the checked ParseException, so every caller must catch or rethrow it.
	 */
	List<UpdateReleaseCustomerDto> getReleaseUpdateCustomers(Integer releaseId) throws ParseException;

	/**
	 * The isApprove and isAutoRefresh flags mirror those on enableReleaseToCustomer and are passed
	 * in the same order.
	 */
	UpdateReleasesDTO approveCustomerUpdates(String userName, UpdateReleasesDTO updateReleaseDto, boolean isApprove, boolean isAutoRefresh);

	List<IpReleaseDetailsDTO> addReleaseUpdateCustomers(List<IpReleaseDetailsDTO> releasesList);

	ApproveReleasesDTO approvePendingReleases(ImsUsers imsUser, ApproveReleasesDTO releases);

	Page<IpReleaseDetailsDTO> getAutoRefreshReleasesList(String productPath, String nodePath, String projectPath, Integer flavourId, String tarballName, String ipVersion, String ipPdk, String releasetype, Integer standardReleases, String viewType, Pageable pageRequest);

	List<IpAutoRefreshReleasesDTO> getAutoRefreshReleaseUpdatesList(String productPath, String nodePath, String projectPath, Integer flavourId, String viewType, String releaseType);

	/**
	 * The result maps a String key to the customers for that key, and the release id arrives as a
	 * String.
	 */
	Map<String, List<UpdateReleaseCustomerDto>> getReleasesUpdateCustomers(String productType, ImsIpFlavorDetails flavourDetails, String viewType, ReleaseTypeEnum releaseType, String releaseId);

	/**
	 * This method takes an already built Page and returns a Page, so paging metadata travels
	 * through it rather than coming from a Pageable.
	 */
	Page<IpReleaseDetailsDTO> getCustomerUpdateReleases(Page<IpReleaseDetailsDTO> releases);

	/**
	 * These look-ups use numeric product, node, project and flavour ids, unlike the path-String
	 * filters used elsewhere in this interface.
	 */
	List<String> getPdkVersions(Integer productId, Integer nodeId, Integer projectId, Integer flavourId);

	List<String> getReleaseVersions(Integer productId, Integer nodeId, Integer projectId, Integer flavourId);

	List<IpReleaseDetailsDTO> unlinkReleaseList(String customerUserName);

	/**
	 * The delink operations, delinkReleaseTocustomers and delinkCustomerReleases, declare
	 * InterruptedException, as does saveAndGetConflictArchiveReleases. Callers of these methods
	 * must handle an interrupted thread.
	 */
	void delinkReleaseTocustomers(List<Integer> crdIds, String userName, Boolean isCustomer) throws InterruptedException;

	ApproveReleasesDTO extendCustomerReleases(ImsCustomers imsCustomer, ApproveReleasesDTO releases);
	
	ApproveReleasesDTO relinkCustReleasesByRe(String userName, CustomerReleasesDTO custRelList);

	ApproveReleasesDTO customerRelinkReleases(String userName, CustomerReleasesDTO custRelList);

	void disabledIdsForCMStatusUpdate(String userName, List<Integer> ids, String delinkStatus, String externalReason);

	List<IpReleaseDetailsDTO> getDelinkPendingReleases(String productPath, String nodePath, String projectPath, Integer flavorId, String tarballName, String ipPdk, String ipVersion, String delinkStatus);

	List<IpReleaseDetailsDTO> getDisableDelinkReleases(List<Integer> releaseIds);

	List<IpReleaseDetailsDTO> updateIpStatusApproval(ImsUsers imsUser, IpReleaseDetailsDTO releases);

	void delinkCustomerReleases(String userName, CustomerReleasesDTO releaseList) throws InterruptedException;

	/**
	 * Takes a batch of ids and returns a list of models; no count or order match between the input
	 * and the result is stated.
	 */
	List<ImsIpReleaseDetails> findAllByPrSeqId(List<String> PrIds);

	List<ReleaseConflictDTO> saveAndGetConflictArchiveReleases(String userName, List<ImsIpReleaseDetails> releasesList) throws InterruptedException;

	List<IpReleaseDetailsDTO> unarchiveReleases(String userName, RejectDto rejectDto);

	List<ImsIpReleaseDetails> getReleaseInfo(List<Integer> releaseIds);

	List<ProductsDTO> getIpReleasesProducts(String userName);

	List<ProductsMappingDTO> getIpReleasesNodes(String userName, String productPath);

	List<ProductsMappingDTO> getIpReleasesProjects(String userName, String productPath, String nodePath);

	List<IpFlavorsDTO> getIpReleasesFlavors(String userName, String nodeType, String projectType);

	List<String> getIpReleasesStatus(String userName, String productPath, String nodePath, String projectPath, Integer flavorId);

}
