package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * A product group. name is the product type. nodesList holds the nodes mapped to the product as
 * mapping rows, nodes the full node tree. Null fields are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProductsDTO {

	private Integer id;
	private String name;
	private String path;
	private String description;
	private Boolean enable;
	private List<ProductsMappingDTO> nodesList;
	private List<NodesDTO> nodes;

	public ProductsDTO(Integer id, String name, String path, String description, Boolean enable) {
		this.id = id;
		this.name = name;
		this.path = path;
		this.description = description;
		this.enable = enable;
	}

	public ProductsDTO(Integer id, String description, List<ProductsMappingDTO> nodesList) {
		this.id = id;
		this.description = description;
		this.nodesList = nodesList;
	}

	/**
	 * Note that path comes before name here.
	 */
	public ProductsDTO(Integer id, String path, String name) {
		this.id = id;
		this.path = path;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public List<ProductsMappingDTO> getNodesList() {
		return nodesList;
	}

	public void setNodesList(List<ProductsMappingDTO> nodesList) {
		this.nodesList = nodesList;
	}

	public List<NodesDTO> getNodes() {
		return nodes;
	}

	public void setNodes(List<NodesDTO> nodes) {
		this.nodes = nodes;
	}
}
