/*
 * Spring Data JPA repository over the rows that link a customer to a datasheet document, keyed by
 * an Integer id. Apart from the derived finders, every query builds ImsCustomerDocumentsMappingDTO
 * objects directly through a constructor, so the order and types of each select list must match a
 * DTO constructor taking four, eight, nine or eighteen arguments. The getcustomerDatasheets
 * overloads serve one customer, and the getEnabledDatasheets overloads report across customers.
 * Both sets keep only documents with isVisible=1 and publishedStatus=1 and put the most recently
 * updated mapping first.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO;
import com.zenrevik.cadence.ims.model.ImsCustomerDatasheetsMapping;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsDatasheetDocuments;

import java.util.List;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;

public interface ImsCustomerDatasheetsMappingRepositry extends CrudRepository<ImsCustomerDatasheetsMapping, Integer> {


	/**
	 * Redeclares the inherited CrudRepository lookup; an id with no row gives an empty Optional,
	 * not null.
	 */
	Optional<ImsCustomerDatasheetsMapping> findById(Integer i);

	/**
	 * Derived query on the customer association that returns a single mapping. A customer with no
	 * mapping gives null, and a customer with more than one makes Spring Data throw
	 * IncorrectResultSizeDataAccessException.
	 */
	ImsCustomerDatasheetsMapping findByCustomer(ImsCustomers i);


	/**
	 * Derived query that returns every mapping for one datasheet, or an empty list when there are
	 * none.
	 */
	List<ImsCustomerDatasheetsMapping> findByDatasheet(ImsDatasheetDocuments d);

	/**
	 * Fetches one customer/document pair by the two ids into the eight-argument DTO, which has no
	 * docId. The flavour uses an explicit left outer join, so a document without a flavour still
	 * yields a row with a null flavorType. The project, product and node paths are navigated
	 * implicitly and act as inner joins. No visibility or publish filter applies here. No match
	 * returns null, and more than one row throws.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(datasheet.displayName, datasheet.fileName, datasheet.filePath, "
			+ "datasheets.customer.userName, datasheet.imsIpProjects.projectType, datasheet.imsIpProducts.productType, "
			+ "datasheet.imsNodes.nodeType, flavor.flavorType) FROM ImsCustomerDatasheetsMapping datasheets "
			+ "left outer join datasheets.datasheet datasheet left outer join datasheet.imsIpFlavour flavor where datasheets.customer.customerId = :customer "
			+ " and datasheets.datasheet.docId = :datasheet")
	ImsCustomerDocumentsMappingDTO getdocByCustomerDoc(@Param("customer") Integer customer,
			@Param("datasheet") Integer datasheet);
	
	/**
	 * Pages one customer's visible, published documents into the nine-argument DTO, which adds
	 * docId. Every association in the select list, flavour included, is reached by path
	 * navigation, which JPA turns into inner joins. A document missing its project, product, node
	 * or flavour is therefore left out. The Pageable supplies the page number and page size.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(datasheets.datasheet.docId,"
			+ "datasheets.datasheet.displayName, datasheets.datasheet.fileName, datasheets.datasheet.filePath, "
			+ "datasheets.customer.userName, datasheets.datasheet.imsIpProjects.projectType, "
			+ "datasheets.datasheet.imsIpProducts.productType, datasheets.datasheet.imsNodes.nodeType, "
			+ "datasheets.datasheet.imsIpFlavour.flavorType) FROM ImsCustomerDatasheetsMapping "
			+ "datasheets where datasheets.customer.customerId = :customerid and datasheets.datasheet.isVisible=1 "
			+ " and datasheets.datasheet.publishedStatus=1 order by datasheets.updatedAt desc")
	Page<ImsCustomerDocumentsMappingDTO> getcustomerDatasheets(@Param("customerid") Integer customerid, Pageable pageable);
	
	
	/**
	 * Limits the customer's documents to one product, node and project, each matched exactly on
	 * its path string rather than its id. It returns the four-field DTO without paging. An unknown
	 * path gives an empty list.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(datasheets.datasheet.docId,"
			+ " datasheets.datasheet.imsDocumentTypes.docType, datasheets.datasheet.displayName, "
			+ " datasheets.datasheet.imsIpFlavour.flavorType"
			+ ") FROM ImsCustomerDatasheetsMapping datasheets "
			+ " where datasheets.customer.customerId = :customerid and datasheets.datasheet.imsIpProducts.path= :prodPath"
			+ " and datasheets.datasheet.imsNodes.path= :nodePath and datasheets.datasheet.imsIpProjects.path= :projPath"
			+ " and datasheets.datasheet.isVisible=1 and datasheets.datasheet.publishedStatus=1 order by datasheets.updatedAt desc")
	List<ImsCustomerDocumentsMappingDTO> getcustomerDatasheets(@Param("customerid") Integer customerid, @Param("prodPath") 
			String prodPath, @Param("nodePath") String nodePath, @Param("projPath") String projPath);		
	
	/**
	 * Matches the project by id, and also matches child projects whose parent has that id, so
	 * passing a parent id returns documents of the parent and of its children. The comma in FROM
	 * cross-joins ImsIpProjectMapping, limited to the document's project. One document can meet
	 * several mapping rows, so distinct removes the repeats; the fourth DTO argument is a constant
	 * empty string. A row passes when isActive is 3, or when the project has a parent and isActive
	 * is not 0. Documents with docTypeId 1 are excluded.
	 */
	@Query("SELECT distinct new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(datasheets.datasheet.docId,"
			+ " datasheets.datasheet.imsDocumentTypes.docType, datasheets.datasheet.displayName,'') FROM ImsCustomerDatasheetsMapping datasheets, ImsIpProjectMapping imsIpProjectMap "
			+ " where imsIpProjectMap.imsIpProjects.ipProjectId = datasheets.datasheet.imsIpProjects.ipProjectId "
			+ " and datasheets.customer.customerId = :customerid and datasheets.datasheet.imsIpProducts.path= :prodPath "  
			+ " and datasheets.datasheet.imsNodes.path= :nodePath and (datasheets.datasheet.imsIpProjects.ipProjectId= :proId" 
			+ " or datasheets.datasheet.imsIpProjects.parent.ipProjectId= :proId) and datasheets.datasheet.imsDocumentTypes.docTypeId != 1" 
			+ " and datasheets.datasheet.isVisible=1 and datasheets.datasheet.publishedStatus=1 "
			+ "and (imsIpProjectMap.isActive = 3 or "
			+ "(datasheets.datasheet.imsIpProjects.parent is not null and imsIpProjectMap.isActive != 0))" 
			+ " order by datasheets.updatedAt desc")
	List<ImsCustomerDocumentsMappingDTO> getcustomerDatasheets(@Param("customerid") Integer customerid, @Param("prodPath") 
			String prodPath, @Param("nodePath") String nodePath, @Param("proId") Integer proId);
	
	
	  /**
	   * Pages all customers' visible, published documents, excluding docTypeId 1, into the
	   * eighteen-argument DTO. The assigned user and the customer are inner-joined, so a mapping
	   * with no assigned user is not listed. updatedAt is divided by 1000 before FROM_UNIXTIME,
	   * which takes seconds, so the stored value is read as milliseconds: 5000 becomes 5 seconds.
	   * The other four overloads repeat this select list word for word, so a change to one DTO
	   * field must be made in all five.
	   */
	  @Query("SELECT new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(datasheets.datasheet.docId, " 
		 + "datasheets.datasheet.imsDocumentTypes.docType, datasheets.datasheet.displayName, datasheets.datasheet.fileName, " 
		 + "datasheets.datasheet.filePath, cus.userName, datasheets.datasheet.imsIpProjects.projectType, " 
		 + "datasheets.datasheet.imsIpProducts.productType, datasheets.datasheet.imsNodes.nodeType,"
		 + "datasheets.datasheet.imsIpFlavour.flavorType, datasheets.datasheet.pdkVersion, "
		 + "datasheets.datasheet.relVersion, datasheets.datasheet.docVersion,"
		 + "imsUser.userName, cus.imsCustomerNameMapping.customerName,"
		 + "cus.imsAddress.state.country.countryName,"
		 +"FROM_UNIXTIME(datasheets.updatedAt/1000),"
		 + "datasheets.datasheet.docInfo)"		 
		 + " FROM ImsCustomerDatasheetsMapping datasheets join datasheets.assignedUser imsUser " 
		 + "join datasheets.customer cus where "  
		 + "datasheets.datasheet.isVisible=1 and datasheets.datasheet.publishedStatus=1 and datasheets.datasheet.imsDocumentTypes.docTypeId != 1 order by datasheets.updatedAt desc") 
	 Page<ImsCustomerDocumentsMappingDTO> getEnabledDatasheets(Pageable pageable);

	  /**
	   * Limits the report to one customer login within one company name, and both must match
	   * exactly. Unlike the unfiltered forms, this one keeps documents of docTypeId 1.
	   */
	  @Query("SELECT new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(datasheets.datasheet.docId, " 
		 + "datasheets.datasheet.imsDocumentTypes.docType, datasheets.datasheet.displayName, datasheets.datasheet.fileName, " 
		 + "datasheets.datasheet.filePath, cus.userName, datasheets.datasheet.imsIpProjects.projectType, " 
		 + "datasheets.datasheet.imsIpProducts.productType, datasheets.datasheet.imsNodes.nodeType," 
		 + "datasheets.datasheet.imsIpFlavour.flavorType, datasheets.datasheet.pdkVersion, "
		 + "datasheets.datasheet.relVersion, datasheets.datasheet.docVersion," 
		 + "imsUser.userName, cus.imsCustomerNameMapping.customerName," 
		 + "cus.imsAddress.state.country.countryName, " 
		 +"FROM_UNIXTIME(datasheets.updatedAt/1000),"
		 + "datasheets.datasheet.docInfo)" 
		 + " FROM ImsCustomerDatasheetsMapping datasheets join datasheets.assignedUser imsUser "
		 + "join datasheets.customer cus where cus.userName=:userName " 
		 + "and cus.imsCustomerNameMapping.customerName=:company and " 
		 + "datasheets.datasheet.isVisible=1 and datasheets.datasheet.publishedStatus=1 order by " 
		 + " datasheets.updatedAt desc") 
	 Page<ImsCustomerDocumentsMappingDTO> getEnabledDatasheets(@Param("company") String company, @Param("userName") String userName, Pageable 
	 pageable); 
	 
	 /**
	  * Pages the report for every customer of one company name; docTypeId 1 is not excluded here.
	  */
	 @Query("SELECT new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(datasheets.datasheet.docId, " 
	 + "datasheets.datasheet.imsDocumentTypes.docType, datasheets.datasheet.displayName, datasheets.datasheet.fileName, " 
	 + "datasheets.datasheet.filePath, cus.userName, datasheets.datasheet.imsIpProjects.projectType, " 
	 + "datasheets.datasheet.imsIpProducts.productType, datasheets.datasheet.imsNodes.nodeType," 
	 + "datasheets.datasheet.imsIpFlavour.flavorType, datasheets.datasheet.pdkVersion, "
	 + "datasheets.datasheet.relVersion, datasheets.datasheet.docVersion," 
	 + "imsUser.userName, cus.imsCustomerNameMapping.customerName," 
	 + "cus.imsAddress.state.country.countryName, " 
	 +"FROM_UNIXTIME(datasheets.updatedAt/1000),"
	 + "datasheets.datasheet.docInfo)" 
	 +" FROM ImsCustomerDatasheetsMapping datasheets join datasheets.assignedUser imsUser " 
	 +"join datasheets.customer cus where " 
	 +"cus.imsCustomerNameMapping.customerName=:company and datasheets.datasheet.isVisible=1 and "
	 + "datasheets.datasheet.publishedStatus=1 order by " 
	 + " datasheets.updatedAt desc") 
	 Page<ImsCustomerDocumentsMappingDTO> getEnabledDatasheets(@Param("company") String company, 
	 Pageable pageable); 
	
	 /**
	  * Unpaged form of the unfiltered report, with the same docTypeId 1 exclusion; it loads every
	  * matching row at once.
	  */
	 @Query("SELECT new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(datasheets.datasheet.docId, " 
			 + "datasheets.datasheet.imsDocumentTypes.docType, datasheets.datasheet.displayName, datasheets.datasheet.fileName, " 
			 + "datasheets.datasheet.filePath, cus.userName, datasheets.datasheet.imsIpProjects.projectType, " 
			 + "datasheets.datasheet.imsIpProducts.productType, datasheets.datasheet.imsNodes.nodeType," 
			 + "datasheets.datasheet.imsIpFlavour.flavorType, datasheets.datasheet.pdkVersion, "
			 + "datasheets.datasheet.relVersion, datasheets.datasheet.docVersion," 
			 + "imsUser.userName, cus.imsCustomerNameMapping.customerName," 
			 + "cus.imsAddress.state.country.countryName, " 
			 +"FROM_UNIXTIME(datasheets.updatedAt/1000),"
			 + "datasheets.datasheet.docInfo)"  
			 + " FROM ImsCustomerDatasheetsMapping datasheets join datasheets.assignedUser imsUser " 
			 +"join datasheets.customer cus where " 
			 +"datasheets.datasheet.isVisible=1 and datasheets.datasheet.publishedStatus=1 and datasheets.datasheet.imsDocumentTypes.docTypeId != 1 order by " 
			 +"datasheets.updatedAt desc") 
	List<ImsCustomerDocumentsMappingDTO> getEnabledDatasheets();

	/**
	 * Unpaged form of the report filtered by user and company.
	 */
	@Query("SELECT new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(datasheets.datasheet.docId, " 
	 + "datasheets.datasheet.imsDocumentTypes.docType, datasheets.datasheet.displayName, datasheets.datasheet.fileName, " 
	 + "datasheets.datasheet.filePath, cus.userName, datasheets.datasheet.imsIpProjects.projectType, " 
	 + "datasheets.datasheet.imsIpProducts.productType, datasheets.datasheet.imsNodes.nodeType," 
	 + "datasheets.datasheet.imsIpFlavour.flavorType, datasheets.datasheet.pdkVersion, "
	 + "datasheets.datasheet.relVersion, datasheets.datasheet.docVersion," 
	 + "imsUser.userName, cus.imsCustomerNameMapping.customerName," 
	 + "cus.imsAddress.state.country.countryName, " 
	 + "FROM_UNIXTIME(datasheets.updatedAt/1000), " 
	 + "datasheets.datasheet.docInfo)" 
	 + " FROM ImsCustomerDatasheetsMapping datasheets join datasheets.assignedUser imsUser " 
	 + "join datasheets.customer cus where " 
	 + "cus.userName=:userName and cus.imsCustomerNameMapping.customerName=:company and datasheets.datasheet.isVisible=1 and " 
	 + "datasheets.datasheet.publishedStatus=1 order by " 
	 + " datasheets.updatedAt desc") 
	 List<ImsCustomerDocumentsMappingDTO> getEnabledDatasheets(@Param("company") String company, @Param("userName") String 
	 userName);

	 /**
	  * Unpaged form of the report filtered by company.
	  */
	 @Query("SELECT new com.zenrevik.cadence.ims.dto.ImsCustomerDocumentsMappingDTO(datasheets.datasheet.docId, " 
	 + "datasheets.datasheet.imsDocumentTypes.docType, datasheets.datasheet.displayName, datasheets.datasheet.fileName, " 
	 + "datasheets.datasheet.filePath, cus.userName, datasheets.datasheet.imsIpProjects.projectType, " 
	 + "datasheets.datasheet.imsIpProducts.productType, datasheets.datasheet.imsNodes.nodeType," 
	 + "datasheets.datasheet.imsIpFlavour.flavorType, datasheets.datasheet.pdkVersion, "
	 + "datasheets.datasheet.relVersion, datasheets.datasheet.docVersion," 
	 + "imsUser.userName, cus.imsCustomerNameMapping.customerName," 
	 + "cus.imsAddress.state.country.countryName, " 
	 +"FROM_UNIXTIME(datasheets.updatedAt/1000),"
	 + "datasheets.datasheet.docInfo)" 
	 + " FROM ImsCustomerDatasheetsMapping datasheets join datasheets.assignedUser imsUser " 
	 + "join datasheets.customer cus where " 
	 + "cus.imsCustomerNameMapping.customerName=:company and datasheets.datasheet.isVisible=1 and " 
	 + "datasheets.datasheet.publishedStatus=1 order by " 
	 + " datasheets.updatedAt desc") 
	List<ImsCustomerDocumentsMappingDTO> getEnabledDatasheets(@Param("company") String company);

}
