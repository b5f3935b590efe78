/*
 * Describes one IP flavor: its id, type, path, owning project, node, enabled flag, user, content,
 * qualification status, sapCode, custom flag and product name. Several constructors each fill a
 * different subset of fields and leave the rest null or false, so which fields are present depends
 * on the constructor the caller picked. Jackson omits null fields when serializing, and the two
 * @Size rules bound the type and path lengths when the object is validated.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import javax.validation.constraints.Size;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class IpFlavorsDTO {
	
	private Integer flavorId;
	
	@Size(min = 1, max = 200, message = "flavor.type.size")
	private String flavorType;
	
	/**
	 * Applies the same 1 to 200 bound as flavorType. The field is spelled flavourPath, and the
	 * getter, setter and resulting JSON property use that spelling too.
	 */
	@Size(min = 1, max = 200, message = "flavor.path.size")
	private String flavourPath;
	
	private String ipProject;
	
	private String node;
	
	/**
	 * This is a boxed Boolean, so it can be null and then drops out of the JSON. The primitive
	 * customFlavor below can never be null, so it is always written, as false unless set.
	 */
	private Boolean enable;
	
	private String userName;
	
	private String content;
	
	private String qualificationStatus;
	
	private String sapCode;
	
	private boolean customFlavor;
	
	private String productName;
	
	public IpFlavorsDTO() {
		
	}
	

	public IpFlavorsDTO(Integer flavorId, String flavorType) {
		super();
		this.flavorId = flavorId;
		this.flavorType = flavorType;
	}
	
	public IpFlavorsDTO(Integer flavorId, String flavorType, String sapCode) {
		super();
		this.flavorId = flavorId;
		this.flavorType = flavorType;
		this.sapCode = sapCode;
	}
	
	public IpFlavorsDTO(Integer flavorId, Boolean enable, String qualificationStatus) {
		super();
		this.flavorId = flavorId;
		this.enable = enable;
		this.qualificationStatus = qualificationStatus;
	}

	public IpFlavorsDTO(Integer flavorId, String flavorType, String flavourPath, String qualificationStatus) {
		super();
		this.flavorId = flavorId;
		this.flavorType = flavorType;
		this.flavourPath = flavourPath;
		this.qualificationStatus = qualificationStatus;
	}

	public IpFlavorsDTO(Integer flavorId, String flavorType, String flavourPath, String ipProject, Boolean enable,
			String qualificationStatus) {
		super();
		this.flavorId = flavorId;
		this.flavorType = flavorType;
		this.flavourPath = flavourPath;
		this.ipProject = ipProject;
		this.enable = enable;
		this.qualificationStatus = qualificationStatus;
	}
	
	public IpFlavorsDTO(Integer flavorId, String flavorType, String flavourPath, String ipProject, Boolean enable,
			String qualificationStatus, String sapCode) {
		super();
		this.sapCode=sapCode;
		this.flavorId = flavorId;
		this.flavorType = flavorType;
		this.flavourPath = flavourPath;
		this.ipProject = ipProject;
		this.enable = enable;
		this.qualificationStatus = qualificationStatus;
	}
	
	/**
	 * The parameter order here is path, type, user, unlike the other constructors, which put the
	 * id and type first. Passing type and path in swapped order still compiles because both are
	 * Strings.
	 */
	public IpFlavorsDTO(String flavourPath, String flavorType, String userName) {
		super();
		this.flavourPath = flavourPath;
		this.flavorType = flavorType;
		this.userName = userName;
	}


	public Integer getFlavorId() {
		return flavorId;
	}

	public void setFlavorId(Integer flavorId) {
		this.flavorId = flavorId;
	}

	public String getFlavorType() {
		return flavorType;
	}

	public void setFlavorType(String flavorType) {
		this.flavorType = flavorType;
	}

	public String getFlavourPath() {
		return flavourPath;
	}

	public void setFlavourPath(String flavourPath) {
		this.flavourPath = flavourPath;
	}

	public String getIpProject() {
		return ipProject;
	}

	public void setIpProject(String ipProject) {
		this.ipProject = ipProject;
	}

	public String getNode() {
		return node;
	}

	public void setNode(String node) {
		this.node = node;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getQualificationStatus() {
		return qualificationStatus;
	}

	public void setQualificationStatus(String qualificationStatus) {
		this.qualificationStatus = qualificationStatus;
	}

	public String getSapCode() {
		return sapCode;
	}

	public void setSapCode(String sapCode) {
		this.sapCode = sapCode;
	}

	public boolean isCustomFlavor() {
		return customFlavor;
	}

	public void setCustomFlavor(boolean customFlavor) {
		this.customFlavor = customFlavor;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	};
	
	

}
