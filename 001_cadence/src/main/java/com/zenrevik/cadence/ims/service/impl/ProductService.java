/*
 * Serves the product catalog. It looks up products, nodes, projects, flavors and product
 * documents, mostly by passing calls straight to repositories. Other methods build nested catalogs
 * by walking nodes, then products, then the project mappings of each node and product pair.
 * Whether the caller is a customer decides which query and document source is used: some methods
 * take this as a flag, others work it out from a customer profile lookup. Document edits load an
 * entity by id, change it and save it back. The class-level transaction wraps every public method,
 * so saves made in one call commit together.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.CustomerCatalogDTO;
import com.zenrevik.cadence.ims.dto.CustomerDocsDTO;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.dto.DatasheetsDocumentsDTO;
import com.zenrevik.cadence.ims.dto.ImsIpProjectMappingDTO;
import com.zenrevik.cadence.ims.dto.IpFlavorsDTO;
import com.zenrevik.cadence.ims.dto.IpProductDTO;
import com.zenrevik.cadence.ims.dto.NodesDTO;
import com.zenrevik.cadence.ims.dto.ProductsDTO;
import com.zenrevik.cadence.ims.dto.ProductsMappingDTO;
import com.zenrevik.cadence.ims.dto.RejectDto;
import com.zenrevik.cadence.ims.model.ImsIpFlavorDetails;
import com.zenrevik.cadence.ims.model.ImsIpProducts;
import com.zenrevik.cadence.ims.model.ImsIpProjects;
import com.zenrevik.cadence.ims.model.ImsNodes;
import com.zenrevik.cadence.ims.model.ImsProductDocuments;
import com.zenrevik.cadence.ims.model.ImsReleaseTypes;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCustomerReleaseDetailsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpFlavorsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProductsRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsIpProjectsRepository;
import com.zenrevik.cadence.ims.repos.ImsNodesRepository;
import com.zenrevik.cadence.ims.repos.ImsProductDocumentsRepository;
import com.zenrevik.cadence.ims.repos.ImsReleaseTypeRepository;
import com.zenrevik.cadence.ims.service.base.FileStorageService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ProductService {
	
	@Autowired
	private ImsNodesRepository imsNodesRepo;
	@Autowired
	private DatasheetService datasheetsService;
	@Autowired
	private ImsIpProductsRepository imsIpProductsRepo;
	
	@Autowired
	private ImsIpProjectsRepository imsIpProjectsRepo;
	
	@Autowired
	private ImsIpProjectMappingRepository imsIpProjectMappingRepo;
	
	/**
	 * Same repository type as docRepo; most document methods use this field, while getDocInfo uses
	 * docRepo.
	 */
	@Autowired
	private ImsProductDocumentsRepository documentsRepo;

	@Autowired
	ImsCustomerReleaseDetailsRepository custReleaseRepo;
	
	@Autowired
	private ImsProductDocumentsRepository docRepo;
	
	@Autowired
	private ImsIpFlavorsRepository imsIpFlavorsRepo;
	
	@Autowired
	private ImsCustomersService imsCustomersService;
	
	@Autowired
	private FileStorageService fileStorageService;
	
	@Autowired
	private ImsUsersService imsUsersService;
	
	@Autowired
	private ImsReleaseTypeRepository imsReleaseTypeRepo;
	
	public List<ProductsDTO> getProductList() {
		return imsIpProductsRepo.getProductsList();
	}
	
	public List<ProductsDTO> getStandardProductList() {
		return imsIpProductsRepo.getStandardProductsList();
	}
	
	public List<ProductsDTO> getAllProductList() {
		return imsIpProductsRepo.getAllProductsList();
	}

	/**
	 * Passes the auto-refresh flag through to the repository query, unlike the no-argument
	 * overload.
	 */
	public List<ProductsDTO> getProductList(boolean enableAutoRefresh) {
		return imsIpProductsRepo.getProductsList(enableAutoRefresh);
	}

	public List<NodesDTO> getNodeList() {
		return imsNodesRepo.getNodesList();
	}
	
	public List<NodesDTO> getStandardNodeList() {
		return imsNodesRepo.getStandardNodesList();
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
	
	public ImsReleaseTypes getReleaseByType(String releaseType) {
		return imsReleaseTypeRepo.findByReleaseTypeName(releaseType);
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
	 * Resolves the product by path and returns null when none matches. Customers get only the
	 * standard node list; others get every mapped node. The second query argument is always null
	 * here.
	 */
	public ProductsDTO getNodesByProduct(String productPath, boolean isCustomer) {
		ImsIpProducts prodInfo = imsIpProductsRepo.getProductByPath(productPath);
		if (prodInfo != null) {
			if(isCustomer) {
				return new ProductsDTO(prodInfo.getProductId(), prodInfo.getDescription(), imsIpProjectMappingRepo.getStandardNodesList(productPath, null));
			}
			return new ProductsDTO(prodInfo.getProductId(), prodInfo.getDescription(), imsIpProjectMappingRepo.getNodesList(productPath, null));
		}
		return null;
	}
	
	public List<ProductsMappingDTO> getProjectsByNodes(String productPath, String nodePath, Boolean enableAutoRefresh, Boolean isOnlyIps) {
		return imsIpProjectMappingRepo.getProjectList(productPath, nodePath, enableAutoRefresh, isOnlyIps);
	}
	
	/**
	 * The repository query takes only the product and node paths and returns projects with their
	 * SAP code.
	 */
	public List<ProductsMappingDTO> getAllProjectsByNodes(String productPath, String nodePath, Boolean enableAutoRefresh, Boolean isOnlyIps) {
		return imsIpProjectMappingRepo.getProjectListWithSapCode(productPath, nodePath);
	}
	
	public List<ProductsMappingDTO> getAllProjects(String productPath, String nodePath) {
		return imsIpProjectMappingRepo.getAllProjects(productPath, nodePath);
	}

	public List<ProductsMappingDTO> getCatalogProjectsByNodes(String productPath,
			String nodePath) {
		return imsIpProjectMappingRepo.getCatalogProjectList(productPath, nodePath);
	}

	/**
	 * Documents are attached only to the first mapping in the list, fetched by the same three
	 * paths. An empty result skips the document query and is returned as is.
	 */
	public List<ProductsMappingDTO> getProjectsMappping(String productPath, String nodePath, String projectPath) {
		List<ProductsMappingDTO> projectDetailsDTO = imsIpProjectMappingRepo.getProjectMappingList(productPath, nodePath, projectPath);
		if(!projectDetailsDTO.isEmpty()) {
			projectDetailsDTO.get(0).setDocumentsList(documentsRepo.getDocumentsByProject(productPath, nodePath, projectPath));
		}
		return projectDetailsDTO;
	}
	
	public List<ImsIpProjects> getProjectsList() {
		return imsIpProjectsRepo.getProjectsList();
	}

	public Page<CustomerReleasesDTO> getIpDownloadList(String userName, String productPath, String nodePath, String projectPath, Integer flavourId, 
			String tarballName, String ipVersion, String ipPdk, String ipStatus, Long fromDate, Long toDate, Boolean isActive, Long days, boolean isArchive, Pageable pageable) {
		return custReleaseRepo.getCustReleaseDownloadList(userName, productPath, nodePath, projectPath, flavourId, tarballName, ipVersion, ipPdk, ipStatus, 
				fromDate, toDate, isActive, days, isArchive, pageable);
	}

	/**
	 * Finds the document by the id in file alone.
	 */
	public ImsProductDocuments getProductMapppingDoc(String productPath, String nodePath, String projectPath,
			Integer file) {
		return documentsRepo.findByDocId(file);
	}

	public ImsProductDocuments saveProduct(ImsProductDocuments document) {
		return documentsRepo.save(document);
	}
	
	/**
	 * Builds product, node and project trees with one query per level: for each product, its
	 * mapped nodes by product name, then for each node its projects. With 2 products of 3 nodes
	 * each, that is 1 + 2 + 6 = 9 queries. Nodes and projects are matched by name and type, not by
	 * id.
	 */
	public List<ProductsDTO> getCompleteProductList() {
		List<ProductsDTO> productsList = imsIpProductsRepo.getProductsList();
		for (ProductsDTO productDto : productsList) {
			List<NodesDTO> nodesList = imsIpProjectMappingRepo.findNodesByProductType(productDto.getName());
			for (NodesDTO nodesDto : nodesList) {
				nodesDto.setProjectsList(imsIpProjectMappingRepo.findProjectsByNodeType(nodesDto.getNodeType(), productDto.getName()));
			}
			productDto.setNodes(nodesList);
		}
		return productsList;
	}

	/**
	 * Resolves the node by path, then uses its node type to list mapped products and, for each
	 * product, the projects for that product type and node type. The node for nodePath must exist,
	 * because its type is read without a check.
	 */
	public List<IpProductDTO> getProjectsListByNodeMappping(String nodePath) {
		ImsNodes node = imsNodesRepo.findByPath(nodePath);
		List<IpProductDTO> productsList = imsIpProjectMappingRepo.getIpProductsList(node.getNodeType());
		for(IpProductDTO productDto : productsList) {
			productDto.setProject(imsIpProjectMappingRepo.getIpProjectsList(productDto.getProductType(), node.getNodeType()));
		}
		return productsList;		
	}

	public ImsProductDocuments getDocInfo(Integer productId, Integer projectId, Integer nodeId) {
		return docRepo.getDocInfo(productId, projectId, nodeId);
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

	public ImsIpFlavorDetails getFlavourById(Integer flavour) {
		return imsIpFlavorsRepo.findByIpFlavorId(flavour);
	}
	
	public List<IpFlavorsDTO> getFlavoursListByPTPMappping(Integer node, Integer project) {
		return imsIpFlavorsRepo.getFlovorByPTP(node, project);
		 
	}

	/**
	 * Product briefs come from the documents repository and datasheets from DatasheetService, both
	 * for one project identified by its three paths.
	 */
	public CustomerDocsDTO getCustomerdocs(String userName, String productPath, String nodePath, String projectPath) {
		CustomerDocsDTO cusDocs = new CustomerDocsDTO();
		cusDocs.setProductBriefs(documentsRepo.getDocumentsByProject(productPath, nodePath, projectPath));
		cusDocs.setDataSheets(datasheetsService.getCustomerDocs(userName, productPath, nodePath, projectPath));
		return cusDocs;
	}

	/**
	 * Repeats the single-project lookup for each catalog project of the product and node, keyed by
	 * project name. If two projects share a name, the later one replaces the earlier one in the
	 * map.
	 */
	public Object getCustomerdocs(String userName, String productPath, String nodePath) {
		CustomerDocsDTO cusDocs = new CustomerDocsDTO();
		HashMap<String, CustomerDocsDTO.IpDocuments> ipDocuments = new HashMap<String, CustomerDocsDTO.IpDocuments>();
		for(ProductsMappingDTO products: imsIpProjectMappingRepo.getCatalogProjectList(productPath, nodePath)) {
			CustomerDocsDTO.IpDocuments docs = new CustomerDocsDTO.IpDocuments();
			docs.setProductBriefs(documentsRepo.getDocumentsByProject(productPath, nodePath, products.getPath()));
			docs.setDataSheets(datasheetsService.getCustomerDocs(userName, productPath, nodePath, products.getPath()));
			ipDocuments.put(products.getName(), docs);
		}
		cusDocs.setIpDocuments(ipDocuments);
		return cusDocs;
	}

	/**
	 * Builds the full catalog as technology (node), then product, then project. Each project entry
	 * carries briefs, documents and flavors. Customers get their own documents by project id;
	 * others get all datasheets by product, node and project ids. Products without projects and
	 * technologies without products are left out, so the result holds only non-empty branches. The
	 * product list is queried again for every node.
	 */
	public CustomerCatalogDTO getCustomerAlldocsByTechnology(String userName) {
		CustomerCatalogDTO catalog = new CustomerCatalogDTO();
		List<CustomerCatalogDTO.IpTechnology> techologies = new ArrayList<CustomerCatalogDTO.IpTechnology>();
		// The caller counts as a customer when a customer profile exists for userName. This is
		// settled once, before the loops, so every project in the result uses the same document
		// source.
		Boolean isCustomer = imsCustomersService.getCustomerProfile(userName) != null ? true : false;
		for (NodesDTO nodes : imsNodesRepo.getNodesList()) {
			CustomerCatalogDTO.IpTechnology technology = new CustomerCatalogDTO.IpTechnology();
			technology.setTechologyName(nodes.getNodeType());
			List<CustomerCatalogDTO.IpType> products = new ArrayList<CustomerCatalogDTO.IpType>();
			products.clear();
			for (ProductsDTO product : imsIpProductsRepo.getProductsList()) {
				CustomerCatalogDTO.IpType ipType = new CustomerCatalogDTO.IpType();
				ipType.setProductName(product.getName());
				List<CustomerCatalogDTO.IpDocs> ipdocsList = new ArrayList<CustomerCatalogDTO.IpDocs>();
				ipdocsList.clear();
				for (ProductsMappingDTO projects : imsIpProjectMappingRepo.getCatalogProjectList(product.getPath(),
						nodes.getPath())) {
					CustomerCatalogDTO.IpDocs docs = new CustomerCatalogDTO.IpDocs();
					docs.setProjectName(projects.getName());
					docs.setProductBriefs(datasheetsService.getProductBriefs(product.getPath(), nodes.getPath(),
							projects.getPath()));
					if(isCustomer) {
						docs.setDocuments(datasheetsService.getCustomerDocs(userName, product.getPath(), nodes.getPath(),
								projects.getId()));
					} else {
						docs.setDocuments(datasheetsService.getDatasheets(product.getId(), nodes.getNodeId(),  projects.getId()));
					}
					docs.setIpFlavours(imsIpFlavorsRepo.getFlovors(nodes.getNodeId(), projects.getId()));
					ipdocsList.add(docs);
				}
				ipType.setProjects(ipdocsList);
				if (ipType.getProjects().size() > 0) {
					products.add(ipType);
				}
			}
			technology.setProducts(products);
			if (technology.getProducts().size() > 0) {
				techologies.add(technology);
			}
		}
		catalog.setTechnologies(techologies);
		return catalog;
	}

	/**
	 * Builds the same tree as the other overload, but the repository limits nodes and products to
	 * the names in technologiesList and productsList. Customers walk only the standard catalog
	 * projects and get their own documents. Others walk the full catalog list, get all datasheets
	 * and also a SAP code per project. Empty products and technologies are dropped the same way.
	 */
	public CustomerCatalogDTO getCustomerAlldocsByTechnology(String userName, List<String> productsList, List<String> technologiesList) {
		CustomerCatalogDTO catalog = new CustomerCatalogDTO();
		List<CustomerCatalogDTO.IpTechnology> techologies = new ArrayList<CustomerCatalogDTO.IpTechnology>();
		Boolean isCustomer = imsCustomersService.getCustomerProfile(userName) != null ? true : false;
		for (NodesDTO nodes : imsNodesRepo.getNodesList(technologiesList)) {
			CustomerCatalogDTO.IpTechnology technology = new CustomerCatalogDTO.IpTechnology();
			technology.setTechologyName(nodes.getNodeType());
			List<CustomerCatalogDTO.IpType> products = new ArrayList<CustomerCatalogDTO.IpType>();
			products.clear();
			for (ProductsDTO product : imsIpProductsRepo.getProductsList(productsList)) {
				CustomerCatalogDTO.IpType ipType = new CustomerCatalogDTO.IpType();
				ipType.setProductName(product.getName());
				List<CustomerCatalogDTO.IpDocs> ipdocsList = new ArrayList<CustomerCatalogDTO.IpDocs>();
				ipdocsList.clear();
				if(isCustomer) {
					for (ProductsMappingDTO projects : imsIpProjectMappingRepo.getCatalogProjectListStandard(product.getPath(),
							nodes.getPath())) {
						CustomerCatalogDTO.IpDocs docs = new CustomerCatalogDTO.IpDocs();
						docs.setProjectName(projects.getName());
						docs.setProductBriefs(datasheetsService.getProductBriefs(product.getPath(), nodes.getPath(),
								projects.getPath()));
						docs.setDocuments(datasheetsService.getCustomerDocs(userName, product.getPath(), nodes.getPath(),
								projects.getId()));
						docs.setIpFlavours(imsIpFlavorsRepo.getFlovors(nodes.getNodeId(), projects.getId()));
						ipdocsList.add(docs);
					}
				} else {
					for (ProductsMappingDTO projects : imsIpProjectMappingRepo.getCatalogProjectList(product.getPath(),
							nodes.getPath())) {
						CustomerCatalogDTO.IpDocs docs = new CustomerCatalogDTO.IpDocs();
						// The SAP code is set only for non-customers; customer entries leave it
						// unset.
						docs.setSapCode(projects.getSapCode());
						docs.setProjectName(projects.getName());
						docs.setProductBriefs(datasheetsService.getProductBriefs(product.getPath(), nodes.getPath(),
								projects.getPath()));
						docs.setDocuments(datasheetsService.getDatasheets(product.getId(), nodes.getNodeId(),  projects.getId()));
						docs.setIpFlavours(imsIpFlavorsRepo.getFlovors(nodes.getNodeId(), projects.getId()));
						ipdocsList.add(docs);
					}
				}
				ipType.setProjects(ipdocsList);
				if (ipType.getProjects().size() > 0) {
					products.add(ipType);
				}
			}
			technology.setProducts(products);
			if (technology.getProducts().size() > 0) {
				techologies.add(technology);
			}
		}
		catalog.setTechnologies(techologies);
		return catalog;
	}

	public boolean isExistsByDocId(Integer docId) {
		return documentsRepo.existsByDocId(docId);
	}

	public DatasheetsDocumentsDTO getProductDetailsById(Integer docId) {
		return documentsRepo.getDetailsByDocId(docId);
	}

	/**
	 * The display name is always overwritten, even with null or empty input, while docInfo keeps
	 * its stored value when the new one is null or empty. The document for the given docId must
	 * exist. The method reports true after the save.
	 */
	public boolean updateProductBrief(DatasheetsDocumentsDTO products) {
		ImsProductDocuments doc = documentsRepo.findByDocId(products.getDocId());
		doc.setDisplayName(products.getDisplayName());
		doc.setDocInfo(!StringUtils.isEmpty(products.getDocInfo()) ? products.getDocInfo() : doc.getDocInfo());
		documentsRepo.save(doc);		
		return true;
	}

	/**
	 * The file stored under product_briefs/ plus the saved path is deleted first. The row is
	 * removed only if the storage service reports success, so a failed file delete returns false
	 * and keeps the record.
	 */
	public boolean deleteProductBrief(Integer docId) {
		ImsProductDocuments doc = documentsRepo.findByDocId(docId);
		if (fileStorageService.deleteFile("product_briefs/" + doc.getFilePath())) {
			documentsRepo.delete(doc);
			return true;
		}
		return false;
	}

	/**
	 * Returns a map from node type to product name to projects, each with the flavors from
	 * getReqFlovors. Customers see standard nodes and the projects from getProjectsForIpr; others
	 * see all nodes and the query that also includes custom projects. Unlike the catalog methods,
	 * products with no projects stay in as empty lists. A repeated node type or product name
	 * replaces the earlier entry.
	 */
	public Map<String, Map<String, List<CustomerCatalogDTO.ReqIpProjects>>> getIPRProdutList(boolean isCustomer) {
		Map<String, Map<String, List<CustomerCatalogDTO.ReqIpProjects>>> technology = new HashMap<String, Map<String, List<CustomerCatalogDTO.ReqIpProjects>>>();
		List<NodesDTO> nodesList = isCustomer ? imsNodesRepo.getStandardNodesList() : imsNodesRepo.getNodesList();
		for (NodesDTO nodes : nodesList) {
			List<CustomerCatalogDTO.ReqIpType> productsTypes = new ArrayList<CustomerCatalogDTO.ReqIpType>();
			productsTypes.clear();
			Map<String, List<CustomerCatalogDTO.ReqIpProjects>> productList = new HashMap<String, List<CustomerCatalogDTO.ReqIpProjects>>();
			for (ProductsDTO product : imsIpProductsRepo.getProductsList()) {
				List<CustomerCatalogDTO.ReqIpProjects> projectsList = new ArrayList<CustomerCatalogDTO.ReqIpProjects>();
				projectsList.clear();
				if(isCustomer) {
					for (ProductsMappingDTO projects : imsIpProjectMappingRepo.getProjectsForIpr(product.getPath(), nodes.getPath())) {
						CustomerCatalogDTO.ReqIpProjects proj = new CustomerCatalogDTO.ReqIpProjects();
						proj.setProjectName(projects.getName());
						proj.setIpFlavours(imsIpFlavorsRepo.getReqFlovors(nodes.getNodeId(), projects.getId()));
						projectsList.add(proj);
					}
				} else {
					for (ProductsMappingDTO projects : imsIpProjectMappingRepo.getProjectsForIprIncludingCustom(product.getPath(), nodes.getPath())) {
						CustomerCatalogDTO.ReqIpProjects proj = new CustomerCatalogDTO.ReqIpProjects();
						proj.setProjectName(projects.getName());
						proj.setIpFlavours(imsIpFlavorsRepo.getReqFlovors(nodes.getNodeId(), projects.getId()));
						projectsList.add(proj);
					}
				}
				productList.put(product.getName(), projectsList);
			}
			technology.put(nodes.getNodeType(), productList);
		}
		return technology;
	}

	public List<DatasheetsDocumentsDTO> getAllDocsWithFilter(Integer productID, Integer nodeId,
			Integer projectId, Boolean approvedStatus, String isAdmin) {
		// When no approval filter is given, the role string is passed through only if it equals
		// Document Management, ignoring case; otherwise it becomes null. For example,
		// approvedStatus null with "document management" keeps the string, while any other role
		// sends null. isAdmin must be non-null whenever approvedStatus is null, since
		// equalsIgnoreCase is called on it.
		if(approvedStatus == null && !isAdmin.equalsIgnoreCase("Document Management")) {
			isAdmin = null;
		}
		return documentsRepo.getallDocumentsWithFilter(productID, nodeId, projectId, approvedStatus, isAdmin);
	}

	public List<IpFlavorsDTO> getflavoursList(Integer node, Integer project) {
		return imsIpFlavorsRepo.getflavoursList(node, project);
	}

	/**
	 * Approves each listed document and returns the ids it skipped. For ids 5 and 7 where 5 is
	 * already approved, 7 is stamped with the current epoch milliseconds, the user's id and status
	 * true, and the result is [5]. The user is looked up once and must exist whenever any document
	 * gets approved, since its id is read then.
	 */
	public List<Integer> aproveDocs(String userName, RejectDto dto) {
		List<Integer> invalidDatasheets = new ArrayList<Integer>();
		ImsUsers user = imsUsersService.getUserInfo(userName);
		for(Integer docId : dto.getIds()) {
			ImsProductDocuments doc = documentsRepo.findByDocId(docId);
			// A missing document and an already set status both count as invalid; the loop carries
			// on with the remaining ids.
			if(doc == null || doc.isApprovedStatus() == true) {
				invalidDatasheets.add(docId);
			}
			else {
				doc.setApprovedAt(System.currentTimeMillis());
				doc.setApprovedBy(user.getUserId());
				doc.setApprovedStatus(true);
				documentsRepo.save(doc);
			}
		}	
		return invalidDatasheets;
	}

	public List<ImsIpProjectMappingDTO> getProjectByProductNode(String productType, String nodeType) {
		return imsIpProjectMappingRepo.getProjectByProductNode(productType, nodeType);
	}

	public ImsProductDocuments findByDoc(Integer docId) {
		return documentsRepo.findByDocId(docId);
	}
}
