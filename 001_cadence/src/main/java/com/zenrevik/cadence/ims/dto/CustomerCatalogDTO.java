/*
 * Shapes a customer-facing catalog of IP documents for JSON as two trees over the same kind of
 * data. One tree lists products with their technologies, the other lists technologies with their
 * products, and both end in IpDocs entries that hold datasheets, grouped documents, product
 * briefs, flavours and a code. The ReqIp classes form a lighter technology-to-product-to-project
 * tree whose flavours are plain strings. Every class is a plain holder with getters and setters;
 * the caller decides which of the three top-level lists to fill, and lists left null are dropped
 * from the output.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Map;

/**
 * NON_NULL covers this outer class only. The nested static classes carry no annotation of their
 * own, so their null fields are written as null unless the ObjectMapper is configured otherwise.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomerCatalogDTO {

	private List<IpType> products;

	private List<IpTechnology> technologies;

	private List<ReqIpTechnology> reqTechnologies;

	public List<IpType> getProducts() {
		return products;
	}

	public void setProducts(List<IpType> products) {
		this.products = products;
	}

	public List<IpTechnology> getTechnologies() {
		return technologies;
	}

	public void setTechnologies(List<IpTechnology> technologies) {
		this.technologies = technologies;
	}
	
	public List<ReqIpTechnology> getReqTechnologies() {
		return reqTechnologies;
	}

	public void setReqTechnologies(List<ReqIpTechnology> reqTechnologies) {
		this.reqTechnologies = reqTechnologies;
	}
	

	/**
	 * IpType and IpTechnology can hold each other through their lists. By default Jackson follows
	 * references without any cycle check, so the object graph must end. A product whose technology
	 * lists that same product object would recurse until the stack overflows.
	 */
	public static class IpType {
		private String productName;
		private List<IpTechnology> technologies;
		private List<IpDocs> projects;

		public List<IpTechnology> getTechnologies() {
			return technologies;
		}

		public void setTechnologies(List<IpTechnology> technologies) {
			this.technologies = technologies;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public List<IpDocs> getProjects() {
			return projects;
		}

		public void setProjects(List<IpDocs> projects) {
			this.projects = projects;
		}

	}

	public static class IpTechnology {
		/**
		 * Jackson takes the JSON key from getTechologyName, so the key is "techologyName" exactly
		 * as spelled. Renaming the getter changes the key that clients read.
		 */
		private String techologyName;
		private List<IpType> products;
		private List<IpDocs> projects;

		public List<IpDocs> getProjects() {
			return projects;
		}

		public void setProjects(List<IpDocs> projects) {
			this.projects = projects;
		}

		public String getTechologyName() {
			return techologyName;
		}

		public void setTechologyName(String techologyName) {
			this.techologyName = techologyName;
		}

		public List<IpType> getProducts() {
			return products;
		}

		public void setProducts(List<IpType> products) {
			this.products = products;
		}

	}

	public static class IpDocs {
		private String projectName;
		private List<ImsCustomerDocumentsMappingDTO> dataSheets;
		/**
		 * Groups mapping records under String keys. The map is passed in and out by reference
		 * through getDocuments and setDocuments.
		 */
		private Map<String, List<ImsCustomerDocumentsMappingDTO>> documents;
		private List<DatasheetsDocumentsDTO> productBriefs;
		/**
		 * The field name starts with a capital letter, unlike the setter parameter ipFlavours.
		 * That is why the setter can assign it without this.
		 */
		private List<IpFlavorsDTO> IpFlavours;
		private String sapCode;

		public String getSapCode() {
			return sapCode;
		}

		public void setSapCode(String sapCode) {
			this.sapCode = sapCode;
		}

		public List<ImsCustomerDocumentsMappingDTO> getDataSheets() {
			return dataSheets;
		}

		public void setDataSheets(List<ImsCustomerDocumentsMappingDTO> dataSheets) {
			this.dataSheets = dataSheets;
		}

		public List<DatasheetsDocumentsDTO> getProductBriefs() {
			return productBriefs;
		}

		public void setProductBriefs(List<DatasheetsDocumentsDTO> productBriefs) {
			this.productBriefs = productBriefs;
		}

		public String getProjectName() {
			return projectName;
		}

		public void setProjectName(String projectName) {
			this.projectName = projectName;
		}

		public List<IpFlavorsDTO> getIpFlavours() {
			return IpFlavours;
		}

		public void setIpFlavours(List<IpFlavorsDTO> ipFlavours) {
			IpFlavours = ipFlavours;
		}

		public Map<String, List<ImsCustomerDocumentsMappingDTO>> getDocuments() {
			return documents;
		}

		public void setDocuments(Map<String, List<ImsCustomerDocumentsMappingDTO>> documents) {
			this.documents = documents;
		}
	}

	/**
	 * Request-side counterpart of IpType: only a name and its projects, with no link back to
	 * technologies, so this tree cannot loop.
	 */
	public static class ReqIpType {
		private String productName;
		private List<ReqIpProjects> projects;

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public List<ReqIpProjects> getProjects() {
			return projects;
		}

		public void setProjects(List<ReqIpProjects> projects) {
			this.projects = projects;
		}

	}

	public static class ReqIpTechnology {
		private String techologyName;
		private List<ReqIpType> products;

		public String getTechologyName() {
			return techologyName;
		}

		public void setTechologyName(String techologyName) {
			this.techologyName = techologyName;
		}

		public List<ReqIpType> getProducts() {
			return products;
		}

		public void setProducts(List<ReqIpType> products) {
			this.products = products;
		}
	}

	/**
	 * Holds flavours as plain strings where IpDocs holds IpFlavorsDTO objects. Its setter assigns
	 * the capitalised field the same way IpDocs does.
	 */
	public static class ReqIpProjects {
		private String projectName;
		private List<String> IpFlavours;

		public String getProjectName() {
			return projectName;
		}

		public void setProjectName(String projectName) {
			this.projectName = projectName;
		}

		public List<String> getIpFlavours() {
			return IpFlavours;
		}

		public void setIpFlavours(List<String> ipFlavours) {
			IpFlavours = ipFlavours;
		}
	}
}
