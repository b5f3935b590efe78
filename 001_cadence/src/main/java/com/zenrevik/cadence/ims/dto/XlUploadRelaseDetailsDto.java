/*
 * Holds one release row read from an uploaded XL sheet: project and product identifiers, a PDK
 * version, and file positions and release versions for FE, FB and errata. FE and FB versions have
 * no setters of their own; only setReleaseVersion fills them, by splitting one combined string,
 * while the errata version has a plain setter. Both stay null until setReleaseVersion is called.
 */
package com.zenrevik.cadence.ims.dto;

/**
 * 
 * This pojo holds the release details read from an uploaded XL sheet.
 *
 */
public class XlUploadRelaseDetailsDto {

	private String technology;
	private String productGroup;
	private String projectSapCode;
	private String projectName;
	private String productSapCode;
	private String productName;
	private ReleaseFilePositionDto feReleasePosition;
	private ReleaseFilePositionDto fbReleasePosition;
	private ReleaseFilePositionDto errataReleasePosition;

	private String pdkVersion;
	private String feReleaseVersion;
	private String fbReleaseVersion;
	private String errataReleaseVersion;

	public String getTechnology() {
		return technology;
	}

	public void setTechnology(String technology) {
		this.technology = technology;
	}

	public String getProductGroup() {
		return productGroup;
	}

	public void setProductGroup(String productGroup) {
		this.productGroup = productGroup;
	}

	public String getProjectSapCode() {
		return projectSapCode;
	}

	public void setProjectSapCode(String projectSapCode) {
		this.projectSapCode = projectSapCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getProductSapCode() {
		return productSapCode;
	}

	public void setProductSapCode(String productSapCode) {
		this.productSapCode = productSapCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public ReleaseFilePositionDto getFeReleasePosition() {
		return feReleasePosition;
	}

	public void setFeReleasePosition(ReleaseFilePositionDto feReleasePosition) {
		this.feReleasePosition = feReleasePosition;
	}

	public ReleaseFilePositionDto getFbReleasePosition() {
		return fbReleasePosition;
	}

	public void setFbReleasePosition(ReleaseFilePositionDto fbReleasePosition) {
		this.fbReleasePosition = fbReleasePosition;
	}

	public ReleaseFilePositionDto getErrataReleasePosition() {
		return errataReleasePosition;
	}

	public void setErrataReleasePosition(ReleaseFilePositionDto errataReleasePosition) {
		this.errataReleasePosition = errataReleasePosition;
	}

	public String getPdkVersion() {
		return pdkVersion;
	}

	public void setPdkVersion(String pdkVersion) {
		this.pdkVersion = pdkVersion;
	}

	/**
	 * Splitting on ":" gives FE and FB separate versions, e.g. "2.1:2.3" sets FE "2.1" and FB
	 * "2.3". Any other count of parts gives the whole string to both: "2.1" sets both to "2.1",
	 * and "a:b:c" sets both to "a:b:c". String.split drops trailing empty parts, so "2.1:" yields
	 * one part and both become "2.1:", while ":2.3" keeps its leading empty part and sets FE to
	 * "". A null argument throws NullPointerException at split.
	 */
	public void setReleaseVersion(String releaseVersion) {
		// check if the format matches feversion:fbversion
		String[] rvArr = releaseVersion.split(":");
		if (rvArr.length == 2) {
			feReleaseVersion = rvArr[0];
			fbReleaseVersion = rvArr[1];
		} else {
			// if the above format does not match then
			// single release version common for both FE and FB
			feReleaseVersion = releaseVersion;
			fbReleaseVersion = releaseVersion;
		}
	}

	public String getFeReleaseVersion() {
		return feReleaseVersion;
	}

	public String getFbReleaseVersion() {
		return fbReleaseVersion;
	}

	public String getErrataReleaseVersion() {
		return errataReleaseVersion;
	}

	public void setErrataReleaseVersion(String errataReleaseVersion) {
		this.errataReleaseVersion = errataReleaseVersion;
	}

}
