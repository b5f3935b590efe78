package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * A node or project mapped under a product: its id, type name and path, with the mapping's
 * description and SAP code where the query gives them. The documents lists are filled on the
 * first row of a single mapping's details. Null fields are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductsMappingDTO {

	private Integer id;
	private String name;
	private String path;
	private String description;
	private String sapCode;
	private List<ProductsDocumentsDTO> documentsList;
	private List<DatasheetsDocumentsDTO> datasheetsList;

	public ProductsMappingDTO(Integer id, String name, String path, String description) {
		this.id = id;
		this.name = name;
		this.path = path;
		this.description = description;
	}

	public ProductsMappingDTO(Integer id, String name, String path, String description, String sapCode) {
		this(id, name, path, description);
		this.sapCode = sapCode;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The id read as a node id, for the rows of a product's node list.
	 */
	@JsonIgnore
	public Integer getNodeId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public List<ProductsDocumentsDTO> getDocumentsList() {
		return documentsList;
	}

	public void setDocumentsList(List<ProductsDocumentsDTO> documentsList) {
		this.documentsList = documentsList;
	}

	public List<DatasheetsDocumentsDTO> getDatasheetsList() {
		return datasheetsList;
	}

	public void setDatasheetsList(List<DatasheetsDocumentsDTO> datasheetsList) {
		this.datasheetsList = datasheetsList;
	}
}
