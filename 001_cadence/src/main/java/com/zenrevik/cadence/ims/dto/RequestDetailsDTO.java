/*
 * Holds the full detail of an IP request, reusing nested types from NewIpRequestDTO for the
 * questionnaire, purposes, metal stacks, products, flavors, other IPs, design details and customer
 * info. Validation covers three fields: questionnaire and designDetails cascade into their own
 * constraints through @Valid, and purposeOfIpRequest must be a non-empty list. Unknown JSON
 * properties are ignored on input and null fields are dropped on output, so a partially filled
 * object serializes without empty entries. All members are plain accessors with no logic.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.dto.NewIpRequestDTO.CustomerInfo;
import com.zenrevik.cadence.ims.dto.NewIpRequestDTO.DesignDetails;
import com.zenrevik.cadence.ims.dto.NewIpRequestDTO.IpProductDetails;
import com.zenrevik.cadence.ims.dto.NewIpRequestDTO.IpProductFlavorDetails;
import com.zenrevik.cadence.ims.dto.NewIpRequestDTO.Metalstack;
import com.zenrevik.cadence.ims.dto.NewIpRequestDTO.OtherIps;
import com.zenrevik.cadence.ims.dto.NewIpRequestDTO.PurposeOfIpRequest;
import com.zenrevik.cadence.ims.dto.NewIpRequestDTO.Questionnaire;
import com.zenrevik.cadence.ims.enums.IpFlavorReleaseState;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.hibernate.validator.constraints.NotEmpty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RequestDetailsDTO {

	private Integer ipReqId;
	@Valid
	private Questionnaire questionnaire;
	@NotEmpty(message = "ip.req.new.purpose.empty")
	private List<NewIpRequestDTO.PurposeOfIpRequest> purposeOfIpRequest;
	private List<NewIpRequestDTO.Metalstack> metalstackOptions;	
	/**
	 * Products grouped under string keys; ipProjects below holds the same element type as a flat
	 * list and is set independently.
	 */
	private Map<String, List<IpProductDetails>> ipProducts;
	/**
	 * The getter getIpProductFlavorDetails and the setter setIpProductsFlavors name this map
	 * differently from each other and from the field, so JavaBeans introspection sees two separate
	 * properties, one read-only and one write-only.
	 */
	private Map<String, List<IpProductFlavorDetails>> ipProductsFlavours;
	private OtherIps otherIps;
	private Map<String, String> expectedBenefits;
	/**
	 * Same as questionnaire: nested constraints are checked, but a null value passes.
	 */
	@Valid
	private DesignDetails designDetails;
	/**
	 * Tool support as a list of strings per key; the setter's parameter is named edaTool but it
	 * writes this field.
	 */
	private Map<String, List<String>> edaToolSupport;
	private String specialIpRequirements;
	/**
	 * reqState and gfStatus share the RequestState enum but are stored and set independently.
	 */
	private RequestState reqState;
	private RequestState gfStatus;
	private String reason;
	private CustomerInfo customerInfo;
	private String bdRejReason;
	private String updatedBy;
	private String efuseSize;
	private String otpSize;
	private String gfUser;
	private String nodeType;
	private List<IpProductDetails> ipProjects;
	/**
	 * Uses IpFlavorReleaseState, a different enum from the two request states above.
	 */
	private IpFlavorReleaseState releaseStatus;
	private String padConfigType;
	private String licenseCode;
	
	public Integer getIpReqId() {
		return ipReqId;
	}
	public void setIpReqId(Integer ipReqId) {
		this.ipReqId = ipReqId;
	}
	public Questionnaire getQuestionnaire() {
		return questionnaire;
	}
	public void setQuestionnaire(Questionnaire questionnaire) {
		this.questionnaire = questionnaire;
	}
	public CustomerInfo getCustomerInfo() {
		return customerInfo;
	}
	public void setCustomerInfo(CustomerInfo customerInfo) {
		this.customerInfo = customerInfo;
	}
	public List<PurposeOfIpRequest> getPurposeOfIpRequest() {
		return purposeOfIpRequest;
	}
	public void setPurposeOfIpRequest(List<PurposeOfIpRequest> purposeOfIpRequest) {
		this.purposeOfIpRequest = purposeOfIpRequest;
	}
	public Map<String, List<IpProductDetails>> getIpProducts() {
		return ipProducts;
	}
	public void setIpProducts(Map<String, List<IpProductDetails>> ipProducts) {
		this.ipProducts = ipProducts;
	}
	public Map<String, List<IpProductFlavorDetails>> getIpProductFlavorDetails() {
		return ipProductsFlavours;
	}
	public void setIpProductsFlavors(Map<String, List<IpProductFlavorDetails>> ipProductsFlavours) {
		this.ipProductsFlavours = ipProductsFlavours;
	}
	public OtherIps getOtherIps() {
		return otherIps;
	}
	public void setOtherIps(OtherIps otherIps) {
		this.otherIps = otherIps;
	}
	public Map<String, String> getExpectedBenefits() {
		return expectedBenefits;
	}
	public void setExpectedBenefits(Map<String, String> expectedBenefits) {
		this.expectedBenefits = expectedBenefits;
	}
	public DesignDetails getDesignDetails() {
		return designDetails;
	}
	public void setDesignDetails(DesignDetails designDetails) {
		this.designDetails = designDetails;
	}
	public Map<String, List<String>> getEdaToolSupport() {
		return edaToolSupport;
	}
	public void setEdaToolSupport(Map<String, List<String>> edaTool) {
		this.edaToolSupport = edaTool;
	}
	public String getSpecialIpRequirements() {
		return specialIpRequirements;
	}
	public void setSpecialIpRequirements(String specialIpRequirements) {
		this.specialIpRequirements = specialIpRequirements;
	}
	public RequestState getReqState() {
		return reqState;
	}
	public void setReqState(RequestState reqState) {
		this.reqState = reqState;
	}
	public RequestState getGfStatus() {
		return gfStatus;
	}
	public void setGfStatus(RequestState gfStatus) {
		this.gfStatus = gfStatus;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getBdRejReason() {
		return bdRejReason;
	}
	public void setBdRejReason(String bdRejReason) {
		this.bdRejReason = bdRejReason;
	}
	public String getUpdatedBy() {
		return updatedBy;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	public String getEfuseSize() {
		return efuseSize;
	}
	public void setEfuseSize(String efuseSize) {
		this.efuseSize = efuseSize;
	}
	public String getOtpSize() {
		return otpSize;
	}
	public void setOtpSize(String otpSize) {
		this.otpSize = otpSize;
	}
	public String getGfUser() {
		return gfUser;
	}
	public void setGfUser(String gfUser) {
		this.gfUser = gfUser;
	}
	
	public  IpFlavorReleaseState getReleaseStatus() {
		return releaseStatus;
	}
	public void setReleaseStatus(IpFlavorReleaseState releaseStatus) {
		this.releaseStatus = releaseStatus;
	}
	public String getNodeType() {
		return nodeType;
	}
	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}
	public List<IpProductDetails> getIpProjects() {
		return ipProjects;
	}
	public void setIpProjects(List<IpProductDetails> ipProjects) {
		this.ipProjects = ipProjects;
	}
	public List<Metalstack> getMetalstackOptions() {
		return metalstackOptions;
	}
	public void setMetalstackOptions(List<Metalstack> metalstackOptions) {
		this.metalstackOptions = metalstackOptions;
	}
	public String getPadConfigType() {
		return padConfigType;
	}
	public void setPadConfigType(String padConfigType) {
		this.padConfigType = padConfigType;
	}
	public String getLicenseCode() {
		return licenseCode;
	}
	public void setLicenseCode(String licenseCode) {
		this.licenseCode = licenseCode;
	}
}
