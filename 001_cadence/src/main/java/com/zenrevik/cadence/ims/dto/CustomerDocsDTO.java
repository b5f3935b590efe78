/*
 * Returns customer documents for JSON at two levels: top-level datasheet and product-brief lists,
 * plus a map from String keys to IpDocuments entries that hold the same two kinds of list.
 * NON_NULL drops whichever of these stays null.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomerDocsDTO {

	private List<ImsCustomerDocumentsMappingDTO> dataSheets;

	private List<ProductsDocumentsDTO> productBriefs;
	
	private HashMap<String, IpDocuments> ipDocuments;

	public List<ImsCustomerDocumentsMappingDTO> getDataSheets() {
		return dataSheets;
	}

	public void setDataSheets(List<ImsCustomerDocumentsMappingDTO> dataSheets) {
		this.dataSheets = dataSheets;
	}

	public List<ProductsDocumentsDTO> getProductBriefs() {
		return productBriefs;
	}

	public void setProductBriefs(List<ProductsDocumentsDTO> productBriefs) {
		this.productBriefs = productBriefs;
	}

	/**
	 * The outer class's NON_NULL rule does not cover this nested class, so a null list here is
	 * written as null. Its productBriefs use ProductsDocumentsDTO, whereas
	 * CustomerCatalogDTO.IpDocs uses DatasheetsDocumentsDTO.
	 */
	public static class IpDocuments {
		private List<ImsCustomerDocumentsMappingDTO> dataSheets;

		private List<ProductsDocumentsDTO> productBriefs;

		public List<ImsCustomerDocumentsMappingDTO> getDataSheets() {
			return dataSheets;
		}

		public void setDataSheets(List<ImsCustomerDocumentsMappingDTO> dataSheets) {
			this.dataSheets = dataSheets;
		}

		public List<ProductsDocumentsDTO> getProductBriefs() {
			return productBriefs;
		}

		public void setProductBriefs(List<ProductsDocumentsDTO> productBriefs) {
			this.productBriefs = productBriefs;
		}
	}

	public HashMap<String, IpDocuments> getIpDocuments() {
		return ipDocuments;
	}

	public void setIpDocuments(HashMap<String, IpDocuments> ipDocuments) {
		this.ipDocuments = ipDocuments;
	}
}
