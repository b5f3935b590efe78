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

/**
 * Contract for IP release operations. Any class implementing it must supply every method listed,
 * so adding a method here breaks each implementation until it is updated.
 */
public interface ImsIpReleaseDetailsService {

	/**
	 * Returns only the page selected by the Pageable, not the full set.
	 */
	Page<IpReleaseDto> getAllIpReleases(Pageable pageable);

	List<NotificationListDTO> getTop2IpReleases(long userId);

	List<NotificationListDTO> getAutoRefreshCount();

	Long getCountOfIpReleases();

	/**
	 * The filtered overload further down shares this name; this form takes only paging.
	 */
	Page<IpReleaseDetailsDTO> getIpReleasesList(Pageable pageable);

	Page<IpReleaseDto> getIpProjectReleasesList(String product, String node, String project, Pageable pageable);

	List<String> getPreviousVersionIsLatest(List<Integer> releaseIds);

	boolean existsByReleaseId(Integer releaseId);

	/**
	 * The enablePublic and enablePrivate flags are primitive booleans, so callers must always pass
	 * an explicit true or false.
	 */
	boolean enableReleaseToCustomer(Integer releaseId, String customerName, String userName, boolean enablePublic, boolean enablePrivate, UpdateReleasesDTO updateRelease, String remarks);

	ImsIpReleaseDetails findByReleaseId(Integer releaseId);

	/**
	 * Takes the release id as a String, whereas findByReleaseId takes an Integer.
	 */
	IpReleaseDetailsDTO getIpReleaseDatails(String releaseId);

	boolean isReleaseEnabled(Integer releaseId, String customerName);

	boolean approveReleaseToCustomer(Integer releaseId, ImsCustomers customer, String userName, boolean approvePublic);

	List<ImsReleaseTypes> getReleaseTypes();

	List<IpReleaseDetailsDTO> getCategoryReleasesList(String product, String node, String project, String version, String releaseName, String status);

	List<IpReleaseDetailsDTO> getLatestReleasesByCategoryGroup(String product, String node, String project, String version, String releaseName, String status);

	boolean isCustReleaseEnabled(Integer releaseId, String customerId);

	ApproveReleasesDTO approveReleases(ImsUsers user, ApproveReleasesDTO approveReleases);

	ApproveReleasesDTO rejectReleases(ImsUsers user, RejectReleasesDTO rejectReleases);

	ReleaseEnableDTO approveCustomerReleases(String customerName, ReleaseWithIPRIdEnableDTO releaseEnable);

	ImsCustomerReleaseDetails isCustReleaseExists(Integer releaseId, String customerId);

	/**
	 * Most filters here are Strings in a long row, so the compiler will not catch swapped
	 * arguments. The Boolean, Integer and Date parameters are wrapper types and can be passed as
	 * null.
	 */
	Page<IpReleaseDetailsDTO> getIpReleasesList(String product, String node, String project, Integer versionId, String version, String releaseName, String status, String customerName, String approvedBy, String releaseType, Integer customerId, Boolean isArchived, Boolean isPublic, String search, Boolean isPendingRel, Date updatedDate, Pageable pageable);
	
	Page<IpReleaseDetailsDTO> getLatestOrAllReleases(String product, String node, String project, Integer versionId, String version, String releaseName, Boolean isPendingRel, String status, Boolean isDisabled, Pageable pageable);

	Page<IpReleaseDetailsDTO> getCustomerLatestReleases(String customerName, String product, String node, Integer projectId, String project, String version, Integer customerId, Pageable pageable);

	List<Integer> disableReleases(String userName, IpReleaseDetailsDTO releaseDetails);

	List<IpReleaseDto> deleteReleaseAndConflicts(String userName, IpReleaseDetailsDTO releaseDetails);

	/**
	 * isDeleters is a primitive boolean, so it is always true or false. The other list queries use
	 * nullable Boolean filters instead.
	 */
	Page<IpReleaseDetailsDTO> getDisabledReleasesList(String product, String node, String project, Integer versionId, String version, String releaseName, String status, String customerName, boolean isDeleters, Pageable pageable);

	void updateRelease(String userName, IpReleaseDto releaseDto, ImsIpReleaseDetails releaseDetails);

	List<DownloadDetailsDTO> getDownloadHistoryByUsername(String userName);

	List<DownloadDetailsDTO> getDownloadHistoryByCompany(String companyName);

	List<DownloadDetailsDTO> getDownloadHistoryByIprId(int iprId);

	ImsIpReleaseDetails getIpReleaseDatailsByPR(String pDKVersion);

	List<IpReleaseDetailsDTO> aproveReleases(String userName, RejectDto rejectDto);

	List<Integer> enableReleases(String userName, IpReleaseDetailsDTO releaseDetails);

	DatasheetsDocumentsDTO readmeFilePathDetails(ImsIpReleaseDetails ipRelease);

	List<String> getIpTarballNames(String product, String node, String project, Integer versionId, String version, String status);

	List<String> getIpPdkNames(String product, String node, String project, Integer versionId, String version, String releaseName, ReleaseTypeEnum releaseType);

	List<String> getIpVersionNames(String product, String node, String project, Integer versionId, String version, String releaseName, ReleaseTypeEnum releaseType);
	
	List<String> getIpVersionNamesByViewType(String product, String node, String project, Integer versionId, String version, String viewType, String status);

	List<String> getIpReleaseIds(String product, String node, String project, Integer versionId, String version, String releaseName, String releaseType);

	List<String> getQAIpReleaseIds(String product, String node, String project, String version);

	/**
	 * Declares the checked ParseException, so callers must catch or rethrow it.
	 */
	PartnerReleaseDTO approvePartnerReleases(ImsUsers user, PartnerReleaseDTO partnerRelease) throws ParseException;

	Page<PartnerReleaseDTO> partnerReleases(String product, String node, Pageable pageable);

	List<PartnerReleaseDTO> getPartnerReleasesList(String product, String node, String project, String version, String releaseName, Integer projectId, String customerName);

	/**
	 * Overloads approvePartnerReleases, which takes an ImsUsers. This form takes a user name,
	 * declares no checked exception and returns a list.
	 */
	List<IpReleaseDetailsDTO> approvePartnerReleases(String userName, PartnerReleaseDTO partnerRelease);

	/**
	 * Declares the checked ParseException, so callers must handle it.
	 */
	List<UpdateReleaseCustomerDto> getReleaseUpdateCustomers(Integer previousReleaseId) throws ParseException;

	UpdateReleasesDTO approveCustomerUpdates(String userName, UpdateReleasesDTO partnerRelease, boolean approvePublic, boolean isXml);

	List<IpReleaseDetailsDTO> addReleaseUpdateCustomers(List<IpReleaseDetailsDTO> releaseDetails);

	ApproveReleasesDTO approvePendingReleases(ImsUsers user, ApproveReleasesDTO approveReleases);

	Page<IpReleaseDetailsDTO> getAutoRefreshReleasesList(String product, String node, String project, Integer versionId, String version, String releaseName, String status, String customerName, Integer customerId, String prNumber, Pageable pageable);

	List<IpAutoRefreshReleasesDTO> getAutoRefreshReleaseUpdatesList(String product, String node, String project, Integer versionId, String version, String status);

	Map<String, List<UpdateReleaseCustomerDto>> getReleasesUpdateCustomers(String pdkVersions, ImsIpFlavorDetails versionInfo, String userName, ReleaseTypeEnum releaseType, String relStatus);

	/**
	 * Takes an already fetched Page rather than a Pageable.
	 */
	Page<IpReleaseDetailsDTO> getCustomerUpdateReleases(Page<IpReleaseDetailsDTO> allReleases);

	List<String> getPdkVersions(Integer ipNodeId, Integer ipProjectId, Integer ipVersionId, Integer ipFlavorId);

	List<String> getReleaseVersions(Integer ipNodeId, Integer ipProjectId, Integer ipVersionId, Integer ipFlavorId);

	List<IpReleaseDetailsDTO> unlinkReleaseList(String customerName);

	/**
	 * Declares the checked InterruptedException. pageNo is a Boolean wrapper, so it can be null.
	 */
	void delinkReleaseTocustomers(List<Integer> projIds, String userName, Boolean pageNo) throws InterruptedException;

	ApproveReleasesDTO extendCustomerReleases(ImsCustomers customer, ApproveReleasesDTO approveReleases);
	
	ApproveReleasesDTO relinkCustReleasesByRe(String customerName, CustomerReleasesDTO customerReleases);

	ApproveReleasesDTO customerRelinkReleases(String customerName, CustomerReleasesDTO customerReleases);

	void disabledIdsForCMStatusUpdate(String userName, List<Integer> disableRelIds, String status, String remarks);

	/**
	 * Takes project and project2 as separate Strings besides projectId. All are Strings, so
	 * argument order is not checked by the compiler.
	 */
	List<IpReleaseDetailsDTO> getDelinkPendingReleases(String product, String node, String project, Integer projectId, String project2, String version, String releaseName, String status);

	List<IpReleaseDetailsDTO> getDisableDelinkReleases(List<Integer> disableRelIds);

	List<IpReleaseDetailsDTO> updateIpStatusApproval(ImsUsers user, IpReleaseDetailsDTO releaseDetails);

	/**
	 * Declares the checked InterruptedException, so callers must handle it.
	 */
	void delinkCustomerReleases(String customerName, CustomerReleasesDTO customerReleases) throws InterruptedException;

	List<ImsIpReleaseDetails> findAllByPrSeqId(List<String> prReleaseIds);

	/**
	 * Declares the checked InterruptedException and returns conflicts as ReleaseConflictDTO
	 * entries.
	 */
	List<ReleaseConflictDTO> saveAndGetConflictArchiveReleases(String userName, List<ImsIpReleaseDetails> releases) throws InterruptedException;

	List<IpReleaseDetailsDTO> unarchiveReleases(String userName, RejectDto rejectDto);

	List<ImsIpReleaseDetails> getReleaseInfo(List<Integer> releaseIds);

	List<ProductsDTO> getIpReleasesProducts(String search);

	List<ProductsMappingDTO> getIpReleasesNodes(String product, String search);

	List<ProductsMappingDTO> getIpReleasesProjects(String product, String node, String search);

	List<IpFlavorsDTO> getIpReleasesFlavors(String product, String node, String project);

	List<String> getIpReleasesStatus(String product, String node, String project, String flavor, Integer customerId);

}
