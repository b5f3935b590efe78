/*
 * Holds one IP release row together with the names and paths of its project, product and node,
 * plus the flavor name and id, pdk, version, prSeqId, tarball name, view and release type, and a
 * creation date. The single all-fields constructor fills every field at once, and the getters and
 * setters read or replace them one by one. Jackson leaves out any field that is null when the
 * object is serialized, so a consumer sees only the values that were supplied.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;

/**
 * With NON_NULL, a null Integer, String or Date field is dropped from the JSON output rather than
 * written as null. Every field here is a reference type, so any of them can be dropped.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IpAutoRefreshReleasesDTO {

	
	   private Integer ipReleaseId;

	    private String projectName;

	    private String productName;

	    private String nodeName;

	    private String flavorName;

	    private String pdk;

	    private String version;

	    private String prSeqId;

	    private String tarBallName;

	    private String viewType;

	    private String releaseType;

	    private String projectPath;

	    private String productPath;

	    private String nodePath;

	    private Integer flavorId;

	    private Date dateCreated;


	    /**
	     * This is the only constructor, so every instance starts with all sixteen fields assigned,
	     * though any of them may be null. Arguments are matched by position: swapping two adjacent
	     * String parameters, such as projectPath and productPath, still compiles but stores each
	     * value in the other field.
	     */
	    public IpAutoRefreshReleasesDTO(Integer ipReleaseId, String projectName, String productName, String nodeName, String flavorName, String pdk, String version, String prSeqId, String tarBallName, String viewType, String releaseType, String projectPath, String productPath, String nodePath, Integer flavorId,Date dateCreated) {
        this.ipReleaseId = ipReleaseId;
        this.projectName = projectName;
        this.productName = productName;
        this.nodeName = nodeName;
        this.flavorName = flavorName;
        this.pdk = pdk;
        this.version = version;
        this.prSeqId = prSeqId;
        this.tarBallName = tarBallName;
        this.viewType = viewType;
        this.releaseType = releaseType;
        this.projectPath = projectPath;
        this.productPath = productPath;
        this.nodePath = nodePath;
        this.flavorId = flavorId;
        this.dateCreated=dateCreated;
    }
    
    public Integer getIpReleaseId() {
		return ipReleaseId;
	}

	public void setIpReleaseId(Integer ipReleaseId) {
		this.ipReleaseId = ipReleaseId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public String getFlavorName() {
		return flavorName;
	}

	public void setFlavorName(String flavorName) {
		this.flavorName = flavorName;
	}

	public String getPdk() {
		return pdk;
	}

	public void setPdk(String pdk) {
		this.pdk = pdk;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPrSeqId() {
		return prSeqId;
	}

	public void setPrSeqId(String prSeqId) {
		this.prSeqId = prSeqId;
	}

	public String getTarBallName() {
		return tarBallName;
	}

	public void setTarBallName(String tarBallName) {
		this.tarBallName = tarBallName;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	public String getReleaseType() {
		return releaseType;
	}

	public void setReleaseType(String releaseType) {
		this.releaseType = releaseType;
	}

	public String getProjectPath() {
		return projectPath;
	}

	public void setProjectPath(String projectPath) {
		this.projectPath = projectPath;
	}

	public String getProductPath() {
		return productPath;
	}

	public void setProductPath(String productPath) {
		this.productPath = productPath;
	}

	public String getNodePath() {
		return nodePath;
	}

	public void setNodePath(String nodePath) {
		this.nodePath = nodePath;
	}

	public Integer getFlavorId() {
		return flavorId;
	}

	public void setFlavorId(Integer flavorId) {
		this.flavorId = flavorId;
	}

	/**
	 * Returns the stored Date reference itself, so a caller that mutates the returned object also
	 * changes the value held here.
	 */
	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

}
