/*
 * Manages a catalogue of datasheets and IC documents organised by product, node and project, and
 * records which customers each is released to. Most methods pass straight through to Spring Data
 * repositories. The release methods saveAndGetAlreadyAddedDatasheets, saveAndGetIcDocuments and
 * saveAndGetIcNames loop over customers and ids, apply license and role checks, save a mapping row
 * for each accepted pair, and collect a per-customer list of result rows with a message for each.
 * Because the class is @Transactional, all mapping saves made by one call belong to one
 * transaction.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.CustomerDatasheetsDTO;
import com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO;
import com.zenrevik.cadence.ims.dto.IcDocumentsDTO;
import com.zenrevik.cadence.ims.dto.IcNameDetailsDTO;
import com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO;
import com.zenrevik.cadence.ims.dto.IpFlavorsDTO;
import com.zenrevik.cadence.ims.dto.IpProductDTO;
import com.zenrevik.cadence.ims.dto.NodesDTO;
import com.zenrevik.cadence.ims.dto.NotificationListDTO;
import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.dto.RejectDto;
import com.zenrevik.cadence.ims.enums.ContractLicenseTypes;
import com.zenrevik.cadence.ims.enums.DocumentLicensesEnum;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCustomerDatasheetsMapping;
import com.zenrevik.cadence.ims.model.ImsCustomerICsMapping;
import com.zenrevik.cadence.ims.model.ImsCustomerIcDocumentsMapping;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsDatasheetDocuments;
import com.zenrevik.cadence.ims.model.ImsIcDocuments;
import com.zenrevik.cadence.ims.model.ImsIcNameDetails;
import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpProducts;
import com.zenrevik.cadence.ims.model.ImsIpProjects;
import com.zenrevik.cadence.ims.model.ImsNodes;
import com.zenrevik.cadence.ims.model.ImsProductDocuments;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsContractIpLicenseRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerDatasheetsMappingRepositry;
import com.zenrevik.cadence.ims.repos.ImsCustomerICsMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerIcDocumentsMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomersRepository;
import com.zenrevik.cadence.ims.repos.ImsDatasheetDocumentsRepository;
import com.zenrevik.cadence.ims.repos.ImsIcDocumentsRepository;
import com.zenrevik.cadence.ims.repos.ImsIcNameDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProductsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectsRepository;
import com.zenrevik.cadence.ims.repos.ImsNodesRepository;
import com.zenrevik.cadence.ims.service.base.CustomerService;
import com.zenrevik.cadence.ims.service.base.ImsContractLicenseService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class DatasheetService {

	@Autowired
	private ImsNodesRepository imsNodesRepo;

	@Autowired
	private ImsIpProductsRepository imsIpProductsRepo;

	@Autowired
	private ImsIpProjectsRepository imsIpProjectsRepo;

	@Autowired
	private ImsIpProjectMappingRepository imsIpProjectMappingRepo;

	@Autowired
	private ImsDatasheetDocumentsRepository documentsRepo;

	@Autowired
	ImsCustomerReleaseDetailsRepository custReleaseRepo;

	@Autowired
	private ImsIpFlavorsRepository imsIpFlavorsRepo;

	/**
	 * Has the same repository type as documentsRepo, and the methods below use the two fields
	 * interchangeably for datasheet lookups and saves.
	 */
	@Autowired
	private ImsDatasheetDocumentsRepository imsDatasheetDocumentsRepo;

	@Autowired
	private ImsCustomersRepository imsCustomersRepository;

	@Autowired
	private ImsCustomerDatasheetsMappingRepositry imsCustomerDatasheetsMappingRepositry;

	@Autowired
	private CustomerService customerService;

	@Autowired
	private ImsUsersService imsUsersService;

	@Autowired
	private ImsContractIpLicenseRepository imsContractIpLicenseRepository;

	@Autowired
	private ImsContractLicenseService imsContractLicenseService;
	

	@Autowired
	private IMSGeneralUtils  imsGeneralUtils;
	
	@Autowired
	private ImsCustomerIcDocumentsMappingRepository icDocumentsMappingRepository;
	
	@Autowired
	private ImsIcDocumentsRepository imsIcDocumentsRepository;
	
	@Autowired
	private ImsCustomerICsMappingRepository iCsMappingRepository;
	
	@Autowired
	private ImsIcNameDetailsRepository icNameDetailsRepository;

	public List<ProductsDTO> getProductList() {
		return imsIpProductsRepo.getProductsList();

	}

	public List<ProductsDTO> getAllProductList() {
		return imsIpProductsRepo.getAllProductsList();

	}

	public ImsDatasheetDocuments findByDocId(Integer docId) {
		return documentsRepo.findByDocId(docId);
	}

	public List<ImsDatasheetDocuments> getDocuments(List<Integer> docIds) {
		return documentsRepo.getDocuments(docIds);
	}

	public List<NodesDTO> getNodeList() {
		return imsNodesRepo.getNodesList();
	}

	public List<NodesDTO> getAllNodeList() {
		return imsNodesRepo.getAllNodesList();
	}

	public ImsIpProducts getProductById(Integer productId) {
		return imsIpProductsRepo.findByProductId(productId);
	}

	public ImsIpProducts getProductByType(String productType) {
		return imsIpProductsRepo.findByProductType(productType);
	}

	public ImsNodes getNodeById(Integer nodeId) {
		return imsNodesRepo.findByNodeId(nodeId);
	}

	public ImsNodes getNodeByType(String nodeType) {
		return imsNodesRepo.findByNodeType(nodeType);
	}

	public ImsIpProjects getProjectById(Integer projectId) {
		return imsIpProjectsRepo.findByIpProjectId(projectId);
	}

	public ImsIpProjects getProjectByType(String projectType) {
		return imsIpProjectsRepo.findByProjectType(projectType);
	}

	/**
	 * Returns null when no product matches the path; otherwise wraps that product's nodes. Passing
	 * null as isAllNodes leaves the node filter to the repository query's handling of null.
	 */
	public ProductsDTO getNodesByProduct(String productPath) {
		ImsIpProducts prodInfo = imsIpProductsRepo.getProductByPath(productPath);
		if (prodInfo != null) {
			return new ProductsDTO(prodInfo.getProductId(), prodInfo.getDescription(),
					imsIpProjectMappingRepo.getNodesList(productPath, null));
		} else {
			return null;
		}
	}

	public List<ProductsMappingDTO> getNodesByFilter(String productPath, Boolean isAllNodes) {
		return imsIpProjectMappingRepo.getNodesList(productPath, isAllNodes);
	}

	public List<ProductsMappingDTO> getProjectsByNodes(String productPath, String nodePath) {
		return imsIpProjectMappingRepo.getProjectList(productPath, nodePath);
	}

	/**
	 * Only the first mapping row gets the project's datasheet list attached; later rows keep
	 * whatever the repository query gave them. On an empty result nothing is attached and the
	 * empty list is returned.
	 */
	public List<ProductsMappingDTO> getProjectsMappping(String productPath, String nodePath, String projectPath) {
		List<ProductsMappingDTO> projectDetailsDTO = imsIpProjectMappingRepo.getProjectMappingList(productPath,
				nodePath, projectPath);

		if (!projectDetailsDTO.isEmpty()) {
			projectDetailsDTO.get(0).setDatasheetsList(
					documentsRepo.getDocumentsByProject(productPath, nodePath, projectPath));
		}
		return projectDetailsDTO;
	}

	public List<ImsIpProjects> getProjectsList() {
		return imsIpProjectsRepo.getProjectsList();
	}

	public ImsDatasheetDocuments saveProduct(ImsDatasheetDocuments document) {

		return documentsRepo.save(document);
	}

	/**
	 * Builds a product → node → project tree with nested lookups: one node query per product and
	 * one project query per node. For example, 3 products with 2 nodes each take 1 + 3 + 6 = 10
	 * repository calls. Nodes are matched by the product's name, used here as its product type.
	 */
	public List<ProductsDTO> getCompleteProductList() {
		List<ProductsDTO> productsList = imsIpProductsRepo.getProductsList();
		for (ProductsDTO productDto : productsList) {
			List<NodesDTO> nodesList = imsIpProjectMappingRepo.findNodesByProductType(productDto.getName());
			for (NodesDTO nodesDto : nodesList) {
				nodesDto.setProjectsList(
						imsIpProjectMappingRepo.findProjectsByNodeType(nodesDto.getNodeType(), productDto.getName()));
			}
			productDto.setNodes(nodesList);
		}
		return productsList;
	}

	/**
	 * Expects nodePath to match an existing node, because its node type is read straight away
	 * without a null check. Each product row is then filled with the projects mapped to that
	 * product and node.
	 */
	public List<IpProductDTO> getProjectsListByNodeMappping(String nodePath) {
		ImsNodes node = imsNodesRepo.findByPath(nodePath);
		List<IpProductDTO> productsList = imsIpProjectMappingRepo.getIpProductsList(node.getNodeType());
		for (IpProductDTO productDto : productsList) {
			productDto.setProject(
					imsIpProjectMappingRepo.getIpProjectsList(productDto.getProductType(), node.getNodeType()));
		}
		return productsList;
	}

	public ImsProductDocuments getDocInfo(Integer productId, Integer projectId, Integer nodeId) {
		return documentsRepo.getDocInfo(productId, projectId, nodeId);
	}

	public ImsIpFlavorDetails getImsIpFlavorDetails(String categoryType) {
		return imsIpFlavorsRepo.findByFlavorType(categoryType);
	}

	public List<IpFlavorsDTO> getCategoryList(String nodePath, String projectPath) {
		return imsIpFlavorsRepo.getFlovorByProjectNodes(nodePath, projectPath);
	}

	public boolean existsByProductType(String productType) {
		return imsIpProductsRepo.existsByProductType(productType);
	}

	public boolean existsByProjectType(String projectType) {
		return imsIpProjectsRepo.existsByProjectType(projectType);
	}

	public boolean existsByNodeType(String nodeType) {
		return imsNodesRepo.existsByNodeType(nodeType);
	}

	public ImsIpFlavorDetails getImsIpFlavor(String projectrType, String categoryType, String nodeType) {
		return imsIpFlavorsRepo.getIpFlavorForLicense(projectrType, categoryType, nodeType);
	}

	/**
	 * Resolves the customer name to an id through CustomerService, then pages the mapping rows for
	 * that id.
	 */
	public Page<ImsCustomerDocumentsMappingDTO> getcustomerDatasheets(String customerName, Pageable pageable) {
		return imsCustomerDatasheetsMappingRepositry
				.getcustomerDatasheets(customerService.getCustomerInfo(customerName).getCustomerId(), pageable);
	}

	/**
	 * Releases each listed datasheet to each listed customer. isAllInserted turns false as soon as
	 * any pair is refused or already released. isAllConflicted stays true until at least one
	 * mapping is saved. With empty customer or doc lists, both flags stay true and the map is
	 * empty. A doc id that matches no document adds no result row and changes neither flag.
	 */
	public CustomerDatasheetsDTO saveAndGetAlreadyAddedDatasheets(String userName,
			CustomerDatasheetsDTO customerDatasheetsDto) {

		boolean isAllInserted = true;
		boolean isAllConflicted = true;
		HashMap<String, List<DatasheetsDocumentsDTO>> conflictDatasheets = new HashMap<>();

		for (String customerName : customerDatasheetsDto.getCustomers()) {

			ImsCustomers imsCustomers = customerService.getCustomerInfo(customerName);
			Integer customerId = imsCustomers.getCustomerId();

			List<DatasheetsDocumentsDTO> customerDuplicateDocs = new ArrayList<DatasheetsDocumentsDTO>();

			for (Integer docId : customerDatasheetsDto.getDocsList()) {
				// A pair that already has a mapping is reported as already released and is not
				// saved again, so running the same request twice gives only conflict rows the
				// second time.
				if (imsCustomerDatasheetsMappingRepositry.getdocByCustomerDoc(customerId, docId) == null) {

					ImsDatasheetDocuments doc = this.findByDocId(docId);
					int licenseId = 0;
					if (doc != null) {

						// The document type's license id decides the checks below. Documents whose
						// license id is neither NDA nor ELA_LA skip both blocks and are released
						// with no further checks.
						licenseId = doc.getImsDocumentTypes().getDocLicense();
						
						// The requesting user is looked up for each document before any check. It
						// is needed both for the ELA_LA permission test and as the assigned user
						// on the saved mapping.
						ImsUsers imsUser = imsUsersService.getUserInfo(userName);if (licenseId == DocumentLicensesEnum.NDA.getKey()) {

							// NDA documents are refused outright to customers whose role name is
							// exactly "Registered Customer". The comparison is case-sensitive.
							if (imsCustomers.getImsRoles().getRoleName().equals("Registered Customer")) {
								isAllInserted = false;
								customerDuplicateDocs.add(addDatasheet(docId, false, "This Document can't be release to Registered Customer."));
								// A failed NDA check skips only the current document, as the
								// ELA/LA checks below do, so later doc ids are still processed
								// for this customer.
								continue;
							}

							// Active NDAs are searched by the company name from the customer's
							// name mapping, not by the customer's login name. An empty list
							// refuses the document.
							List<ImsCompaniesLicense> customerNda = imsContractLicenseService
									.getActiveNdaByCompany(imsCustomers.getImsCustomerNameMapping().getCustomerName(), ContractLicenseTypes.NDA.toString());

							if (customerNda.size() == 0) {
								isAllInserted = false;
								customerDuplicateDocs.add(addDatasheet(docId, false, "No Active Nda to the customer Company"));
								continue;
							}

						}
						else if (licenseId == DocumentLicensesEnum.ELA_LA.getKey()) {
							// ELA_LA documents may only be released by users whose type is exactly
							// "IP_ADMIN". A null or empty user type fails this check through
							// StringUtils.isEmpty before equals is reached.
							if (StringUtils.isEmpty(imsUser.getUserType())
									|| !imsUser.getUserType().equals("IP_ADMIN")) {
								isAllInserted = false;
								customerDuplicateDocs.add(addDatasheet(docId, false,
										"You don't have permission to release this document. Please contact Alex/Sam."));
								continue;
							}

							// After the user check passes, the receiving customer must also have
							// the "Licensed Customer" role.
							if (!imsCustomers.getImsRoles().getRoleName().equals("Licensed Customer")) {
								isAllInserted = false;
								customerDuplicateDocs
										.add(addDatasheet(docId, false, "This Document can release to Licensed Customers only."));
								continue;
							}

							
							// Looks up the company's IP license for the document's product type,
							// node type and project type, returned as a long. The next check
							// treats zero as no license and any other value as a time in
							// milliseconds.
							long ipLicense = imsContractIpLicenseRepository
									.getCompanyLicenseByGroup(imsCustomers.getImsCustomerNameMapping().getCustomerName(),
											doc.getImsIpProducts().getProductType(), doc.getImsNodes().getNodeType(),
											doc.getImsIpProjects().getProjectType());
							// Zero produces the "no IP License" message naming the three types. A
							// non-zero value below imsGeneralUtils.getDateMillis() produces the
							// expired message. For example, a value of 1000 against a current
							// value of 2000 is reported as expired, while 3000 passes.
							if(ipLicense == 0 || ipLicense < this.imsGeneralUtils.getDateMillis() ) {
								isAllInserted = false;
								String msg =



										( ipLicense == 0 ?
												String.format("Customer does not have IP License for %s - %s - %s"
													, doc.getImsIpProducts().getProductType(), doc.getImsNodes().getNodeType(),doc.getImsIpProjects().getProjectType())
											: "Customer IP License has been expired." )
										;
								customerDuplicateDocs.add(addDatasheet(docId, false, msg));
								continue;
							}
						}

						// Customer Datasheet
						ImsCustomerDatasheetsMapping datasheetsMapping = new ImsCustomerDatasheetsMapping();
						// The customer and datasheet are fetched again by id rather than reusing
						// imsCustomers and doc, and the mapping is stamped with the current epoch
						// milliseconds.
						datasheetsMapping.setCustomer(imsCustomersRepository.findByCustomerId(customerId));
						datasheetsMapping.setDatasheet(imsDatasheetDocumentsRepo.findByDocId(docId));
						datasheetsMapping.setAssignedUser(imsUser);
						datasheetsMapping.setUpdatedAt(System.currentTimeMillis());
						imsCustomerDatasheetsMappingRepositry.save(datasheetsMapping);

						customerDuplicateDocs.add(addDatasheet(docId, true, "This Document is released successfully."));
						isAllConflicted = false;
					}

				}else {
					isAllInserted = false;
					customerDuplicateDocs.add(addDatasheet(docId, false, "Document is already released to this customer."));
				}

			}
			// Customers whose lists stay empty get no map entry. That only happens when every doc
			// id matched no document.
			if (customerDuplicateDocs.size() > 0) {
				conflictDatasheets.put(customerName, customerDuplicateDocs);
			}

		}
		
		CustomerDatasheetsDTO conflict = new CustomerDatasheetsDTO();
		conflict.setConflictDatasheets(conflictDatasheets);
		conflict.setIsAllConflicted(isAllConflicted);
		conflict.setIsAllInserted(isAllInserted);
		return conflict;
	}

	/**
	 * Builds one result row from the repository's DTO projection of the document and sets the
	 * success flag and message on it. The doc id must exist, since the returned DTO is used
	 * without a null check.
	 */
	private DatasheetsDocumentsDTO addDatasheet(Integer docId, boolean status, String docInfo) {

		DatasheetsDocumentsDTO sheetInfo = this.imsDatasheetDocumentsRepo.getDocumentByDocId(docId);
		sheetInfo.setStatus(status);
		sheetInfo.setDocInfo(docInfo);
		return sheetInfo;
	}

	public List<DatasheetsDocumentsDTO> getAllDatasheets() {
		return this.imsDatasheetDocumentsRepo.getallDocuments();
	}

	/**
	 * Groups the matching documents by doc type, for example rows of types A, B, A become
	 * {A=[row1,row3], B=[row2]}. Returns null rather than an empty map when nothing matches.
	 */
	public Map<String, List<ImsCustomerDocumentsMappingDTO>> getDatasheets(Integer productID, Integer nodeId,
			Integer projectId) {

		List<ImsCustomerDocumentsMappingDTO> docList = this.imsDatasheetDocumentsRepo.getDatasheets(productID, nodeId,
				projectId);

		if (docList.size() > 0) {
			return docList.stream().collect(Collectors.groupingBy(ImsCustomerDocumentsMappingDTO::getDocType));
		} else {
			return null;
		}
	}

	/**
	 * isAdmin must be non-null whenever publishedStatus is null, because equalsIgnoreCase is then
	 * called on it.
	 */
	public List<DatasheetsDocumentsDTO> getAllDatasheetsWithFilter(Integer doctTypeId, Integer productID,
			Integer nodeId, Integer projectId, Integer flavourId, String pdkVersion, String relVersion,
			Boolean publishedStatus, Boolean rejectStatus, String isAdmin, Boolean allDocs) {

		if (publishedStatus == null && !isAdmin.equalsIgnoreCase("Document Management")) {
			isAdmin = null;
		}

		return this.imsDatasheetDocumentsRepo.getAllDocumentsWithFilter(doctTypeId, productID, nodeId, projectId,
				flavourId, pdkVersion, relVersion, publishedStatus, rejectStatus, allDocs);
	}

	public Object getUsersByCompany(String companyName) {
		return customerService.getByCompany(companyName);
	}

	/**
	 * Despite the parameter name, the value goes through getCustomerInfo as a customer name. The
	 * result is true only when a mapping row exists for that customer and document.
	 */
	public boolean isEnabledToCustomer(String userName, Integer docId) {
		return imsCustomerDatasheetsMappingRepositry
				.getdocByCustomerDoc(customerService.getCustomerInfo(userName).getCustomerId(), docId) != null;
	}

	public void getWaterMarkedFile(String userName, Integer docId) {
	}

	/**
	 * List form: filters the customer's released datasheets by product, node and project paths.
	 */
	public List<ImsCustomerDocumentsMappingDTO> getCustomerDocs(String userName, String productPath, String nodePath,
			String projectPath) {

		return imsCustomerDatasheetsMappingRepositry.getcustomerDatasheets(
				customerService.getCustomerInfo(userName).getCustomerId(), productPath, nodePath, projectPath);
	}

	/**
	 * Overload keyed by project id instead of project path. Like getDatasheets, it groups by doc
	 * type and returns null when the customer has no matching rows.
	 */
	public Map<String, List<ImsCustomerDocumentsMappingDTO>> getCustomerDocs(String userName, String productPath,
			String nodePath, Integer projectId) {
		List<ImsCustomerDocumentsMappingDTO> docList = imsCustomerDatasheetsMappingRepositry.getcustomerDatasheets(
				customerService.getCustomerInfo(userName).getCustomerId(), productPath, nodePath, projectId);
		if (docList.size() > 0) {
			return docList.stream().collect(Collectors.groupingBy(ImsCustomerDocumentsMappingDTO::getDocType));
		} else {
			return null;
		}
	}

	public DatasheetsDocumentsDTO getProductDetailsById(Integer docId) {
		return this.imsDatasheetDocumentsRepo.getDocumentByDocId(docId);
	}

	public boolean isExistsByDocId(Integer docId) {
		return this.imsDatasheetDocumentsRepo.existsByDocId(docId);
	}

	/**
	 * Expects an existing doc id. Display name, PDK, release and doc versions are always
	 * overwritten, even with null. The stored docInfo is kept when the incoming one is null or
	 * empty. Always returns true once the save returns.
	 */
	public boolean updateDatasheet(DatasheetsDocumentsDTO datasheet) {

		ImsDatasheetDocuments doc = this.imsDatasheetDocumentsRepo.findByDocId(datasheet.getDocId());
		doc.setDisplayName(datasheet.getDisplayName());
		doc.setDocInfo(StringUtils.isEmpty(datasheet.getDocInfo()) ? doc.getDocInfo() :datasheet.getDocInfo());
		doc.setPdkVersion(datasheet.getPdkVersion());
		doc.setRelVersion(datasheet.getRelVersion());
		doc.setDocVersion(datasheet.getDocVersion());

		this.documentsRepo.save(doc);

		return true;
	}

	/**
	 * Hides the document by setting isVisible to false instead of deleting the row. The id must
	 * exist, since the lookup result is used directly.
	 */
	public boolean deleteDatasheet(Integer docId) {
		ImsDatasheetDocuments doc = this.imsDatasheetDocumentsRepo.findByDocId(docId);
		doc.setIsVisible(false);
		this.documentsRepo.save(doc);
		return true;
	}

	/**
	 * Picks one of three paged queries: company and user name together, company alone, or no
	 * filter. A user name given without a company falls through to the unfiltered query.
	 */
	public Page<ImsCustomerDocumentsMappingDTO> getcustomersDatasheets(Optional<String> company,
			Optional<String> userName, Pageable pageable) {
		Page<ImsCustomerDocumentsMappingDTO> dataSheets;
		if (company.isPresent() && userName.isPresent()) {
			dataSheets = imsCustomerDatasheetsMappingRepositry.getEnabledDatasheets(company.get(), userName.get(),
					pageable);
		} else if (company.isPresent()) {
			dataSheets = imsCustomerDatasheetsMappingRepositry.getEnabledDatasheets(company.get(), pageable);
		} else {
			dataSheets = imsCustomerDatasheetsMappingRepositry.getEnabledDatasheets(pageable);
		}
		return dataSheets;

	}

	/**
	 * Unpaged twin of the method above, with the same three-way choice of query.
	 */
	public List<ImsCustomerDocumentsMappingDTO> getcustomersDatasheets(Optional<String> company,
			Optional<String> userName) {
		List<ImsCustomerDocumentsMappingDTO> dataSheets;
		if (company.isPresent() && userName.isPresent()) {
			dataSheets = imsCustomerDatasheetsMappingRepositry.getEnabledDatasheets(company.get(), userName.get());
		} else if (company.isPresent()) {
			dataSheets = imsCustomerDatasheetsMappingRepositry.getEnabledDatasheets(company.get());
		} else {
			dataSheets = imsCustomerDatasheetsMappingRepositry.getEnabledDatasheets();
		}
		return dataSheets;
	}

	/**
	 * approveDto.isStatus() true means reject and false means publish. Returned ids are those with
	 * no document plus those rejected in this call. For example, with status true, an unpublished
	 * document with no rejectBy is stamped as rejected and listed. With status false, any
	 * unpublished document is published whether or not it was rejected before. Already-published
	 * documents are left unchanged either way.
	 */
	public List<Integer> aproveDatasheets(String userName, RejectDto approveDto) {

		List<Integer> invalidDatasheets = new ArrayList<>();
		ImsUsers imsuser = imsUsersService.getUserInfo(userName);
		for (Integer docId : approveDto.getIds()) {
			ImsDatasheetDocuments datasheet = documentsRepo.findByDocId(docId);
			if (datasheet == null) {
				invalidDatasheets.add(docId);
			} else {
				if (approveDto.isStatus() && datasheet.getPublishedStatus() == false
						&& datasheet.getRejectBy() == null) {
					datasheet.setRejectDate(System.currentTimeMillis());
					datasheet.setRejectBy(imsuser.getUserId());
					datasheet.setRejectReason(approveDto.getReason());
					documentsRepo.save(datasheet);
					invalidDatasheets.add(docId);
				} else if (approveDto.isStatus() == false && datasheet.getPublishedStatus() == false) {
					datasheet.setPublishedDate(System.currentTimeMillis());
					datasheet.setPublishedBy(imsuser.getUserId());
					datasheet.setPublishedStatus(true);
					documentsRepo.save(datasheet);
				}
			}
		}

		return invalidDatasheets;
	}

	public List<DatasheetsDocumentsDTO> getProductBriefs(String prodPath, String nodePath, String projPath) {
		return this.documentsRepo.getProductBriefs(prodPath, nodePath, projPath);

	}

	/**
	 * Releases IC documents to customers. Unlike datasheets, the NDA check runs once per customer
	 * before any document is looked at. A customer without an active NDA gets a single placeholder
	 * row carrying only the message and isVisible false, and none of its documents are processed.
	 */
	public CustomerDatasheetsDTO saveAndGetIcDocuments(String userName, CustomerDatasheetsDTO customerDatasheetsDto) {
		boolean isAllInserted = true;
		boolean isAllConflicted = true;
		HashMap<String, List<IcDocumentsDTO>> conflictIcDocs = new HashMap<>();
		
		for (String customerName : customerDatasheetsDto.getCustomers()) {
			List<IcDocumentsDTO> customerDuplicateDocs = new ArrayList<IcDocumentsDTO>();
			
			ImsCustomers imsCustomers = customerService.getCustomerInfo(customerName);
			List<ImsCompaniesLicense> customerNda = imsContractLicenseService
					.getActiveNdaByCompany(imsCustomers.getImsCustomerNameMapping().getCustomerName(), ContractLicenseTypes.NDA.toString());

			if (customerNda.size() == 0) {
				isAllInserted = false;
				IcDocumentsDTO icDoc = new IcDocumentsDTO();
				icDoc.setIsVisible(false);
				icDoc.setDocInfo("No Active Nda to the customer Company");
				customerDuplicateDocs.add(icDoc);
				conflictIcDocs.put(customerName, customerDuplicateDocs);
				continue;
			}
			
			Integer customerId = imsCustomers.getCustomerId();
			
			for(Integer icDocId : customerDatasheetsDto.getDocsList()) {
				
				// The existing-mapping lookup comes first, so an already-released document is
				// reported as a conflict even if it has since been hidden.
				if (icDocumentsMappingRepository.getdocByCustomerDoc(customerId,icDocId) == null) {
					ImsIcDocuments icDoc = this.imsIcDocumentsRepository.findByIcDocId(icDocId);
					// Only visible IC documents are released. The mapping reuses the customer
					// entity fetched above and is saved with status true.
					if(icDoc != null && icDoc.getIsVisible()) {
						ImsUsers imsUser = imsUsersService.getUserInfo(userName);
						
						ImsCustomerIcDocumentsMapping icDocMapping = new ImsCustomerIcDocumentsMapping();
						icDocMapping.setCustomer(imsCustomers);
						icDocMapping.setIcDocument(icDoc);
						icDocMapping.setStatus(true);
						icDocMapping.setAssignedUser(imsUser);
						icDocMapping.setCreatedDate(System.currentTimeMillis());
						icDocumentsMappingRepository.save(icDocMapping);
						
						customerDuplicateDocs.add(addIcDocument(icDocId, true, "This IC Document is released successfully."));
						isAllConflicted = false;
					}else {
						// A hidden document gets a refusal row, while an id that matches no IC
						// document adds nothing and leaves both flags unchanged.
						if (icDoc != null) {
							isAllInserted = false;
							customerDuplicateDocs.add(addIcDocument(icDocId, false, "This IC Document is can't be released to customers."));
						}
					}
					
				}else {
					isAllInserted = false;
					customerDuplicateDocs.add(addIcDocument(icDocId, false, "IC Document is already released to this customer."));
				}
				
			}
			if (customerDuplicateDocs.size() > 0) {
				conflictIcDocs.put(customerName, customerDuplicateDocs);
			}

		}

		CustomerDatasheetsDTO conflict = new CustomerDatasheetsDTO();
		conflict.setConflictIcDocuments(conflictIcDocs);
		conflict.setIsAllConflicted(isAllConflicted);
		conflict.setIsAllInserted(isAllInserted);
		return conflict;
	}

	/**
	 * On these IC result rows, isVisible is reused to carry the success flag for this release
	 * rather than the document's own visibility.
	 */
	private IcDocumentsDTO addIcDocument(Integer icDocId, boolean status, String docInfo) {

		IcDocumentsDTO sheetInfo = this.imsIcDocumentsRepository.getIcDocumentById(icDocId);
		sheetInfo.setIsVisible(status);
		sheetInfo.setDocInfo(docInfo);
		return sheetInfo;
	}

	/**
	 * Same flow as saveAndGetIcDocuments, applied to IC names: a per-customer NDA gate, then one
	 * mapping per enabled IC that is not already mapped. Results go into the IC-names map of the
	 * returned DTO.
	 */
	public CustomerDatasheetsDTO saveAndGetIcNames(String userName, CustomerDatasheetsDTO customerDatasheetsDto) {
		boolean isAllInserted = true;
		boolean isAllConflicted = true;
		HashMap<String, List<IcNameDetailsDTO>> conflictIcDocs = new HashMap<>();
		
		for (String customerName : customerDatasheetsDto.getCustomers()) {
			List<IcNameDetailsDTO> customerDuplicateDocs = new ArrayList<IcNameDetailsDTO>();
			ImsCustomers imsCustomers = customerService.getCustomerInfo(customerName);
			List<ImsCompaniesLicense> customerNda = imsContractLicenseService
					.getActiveNdaByCompany(imsCustomers.getImsCustomerNameMapping().getCustomerName(), ContractLicenseTypes.NDA.toString());

			if (customerNda.size() == 0) {
				isAllInserted = false;
				IcNameDetailsDTO icDoc = new IcNameDetailsDTO();
				icDoc.setEnable(false);
				icDoc.setDescription("No Active Nda to the customer Company");
				customerDuplicateDocs.add(icDoc);
				conflictIcDocs.put(customerName, customerDuplicateDocs);
				continue;
			}
			
			Integer customerId = imsCustomers.getCustomerId();
			
			for(Integer icId : customerDatasheetsDto.getDocsList()) {
				if (iCsMappingRepository.getIcByCustomer(customerId, icId) == null) {
					ImsIcNameDetails icName = this.icNameDetailsRepository.findByIcId(icId);
					// Disabled IC names are refused with a message. Unknown ids add no row and
					// leave both flags unchanged.
					if(icName != null && icName.isEnable()) {
						ImsUsers imsUser = imsUsersService.getUserInfo(userName);
						ImsCustomerICsMapping icNameMap = new ImsCustomerICsMapping();
						icNameMap.setCustomer(imsCustomers);
						icNameMap.setImsIcName(icName);
						icNameMap.setCreatedBy(imsUser);
						icNameMap.setCreatedDate(System.currentTimeMillis());
						icNameMap.setStatus(true);
						iCsMappingRepository.save(icNameMap);
				
					customerDuplicateDocs.add(addIcNameConflict(icId, true, "This IC is enabled successfully."));
					isAllConflicted = false;
				}else {
						if(icName != null) {
							isAllInserted = false;
							customerDuplicateDocs.add(addIcNameConflict(icId, false, "This IC is disabled so can't be released to customers."));
						}
					}
				}else {
					isAllInserted = false;
					customerDuplicateDocs.add(addIcNameConflict(icId, false, "IC Name is already enabled to this customer."));
				}
			}
			if (customerDuplicateDocs.size() > 0) {
				conflictIcDocs.put(customerName, customerDuplicateDocs);
			}

		}
		
		CustomerDatasheetsDTO conflict = new CustomerDatasheetsDTO();
		conflict.setConflictIcNames(conflictIcDocs);
		conflict.setIsAllConflicted(isAllConflicted);
		conflict.setIsAllInserted(isAllInserted);
		return conflict;
	}

	/**
	 * On these rows, the enable field carries the success flag for this release and errMesg
	 * carries the message.
	 */
	private IcNameDetailsDTO addIcNameConflict(Integer icId, boolean status, String docInfo) {

		IcNameDetailsDTO icName = this.icNameDetailsRepository.getIcNameById(icId);
		icName.setEnable(status);
		icName.setErrMesg(docInfo);
		return icName;
	}

	/**
	 * Passes the customer id and login time straight to the repository query that builds the IC
	 * document notifications.
	 */
	public List<NotificationListDTO> getIcDocsNotifications(Integer customerId, long loginDate) {
		return this.icDocumentsMappingRepository.getIcDocsNotifications(customerId, loginDate);
	}
	
}
