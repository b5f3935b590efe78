/*
 * Carries an IP request as a tree of plain beans that Jackson reads and writes. The outer class
 * holds the questionnaire, purposes, design details, wanted products and free-text extras; the
 * static nested classes are those parts. Several nested classes and constructors serve the details
 * view, where each requested flavor is expanded into an IpFlavorDetails. Bean Validation checks
 * the outer fields and, through @Valid, the Questionnaire and DesignDetails objects; other nested
 * objects are not cascaded into. Only one constructor converts a value, turning an int contract id
 * into text.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.enums.IpFlavorReleaseState;
import com.zenrevik.cadence.ims.enums.RequestState;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * JSON body of a new or edited IP request. ipProducts maps a product type to the projects (ipName)
 * and flavor names wanted under it; efuseSize and otpSize are the macro sizes of the "eFuse" and
 * "OTP" flavors. The nested classes also make up the request's details view. Unknown keys are
 * skipped, and null fields are left out of the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewIpRequestDTO {

	/**
	 * Set by the controller when an IMS user files the request for a customer.
	 */
	private String createdImsUser;
	@NotNull(message = "ip.req.new.questionnaire.empty")
	@Valid
	private Questionnaire questionnaire;
	@NotEmpty(message = "ip.req.new.purpose.empty")
	private List<PurposeOfIpRequest> purposeOfIpRequest;
	/**
	 * A free-form map with no constraint. When null, NON_NULL leaves it out of the output.
	 */
	private Map<String, String> expectedBenefits;
	@NotNull(message = "ip.req.new.design.empty")
	@Valid
	private DesignDetails designDetails;
	@NotEmpty(message = "ip.product.empty")
	private Map<String, List<IpProductDetails>> ipProducts;
	/**
	 * Both sizes are plain strings with no format or unit check. An absent size stays null and is
	 * left out of the output.
	 */
	private String efuseSize;
	private String otpSize;
	/**
	 * otherIps, edaToolSupport and specialIpRequirements are optional and unconstrained. Whichever
	 * is null is omitted from the output.
	 */
	private OtherIps otherIps;
	private Map<String, List<String>> edaToolSupport;
	private String specialIpRequirements;

	/**
	 * Every field is optional text, and NON_NULL leaves out whichever ones are unset.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public static class CustomerInfo {
		private String userName;
		private String emailId;
		private String company;
		private String role;
		private String country;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getEmailId() {
			return emailId;
		}

		public void setEmailId(String emailId) {
			this.emailId = emailId;
		}

		public String getCompany() {
			return company;
		}

		public void setCompany(String company) {
			this.company = company;
		}

		public String getRole() {
			return role;
		}

		public void setRole(String role) {
			this.role = role;
		}

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}
	}

	/**
	 * alternativeTechnologies holds the IP package; its first entry must be present, since
	 * duplicate requests are matched on it.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public static class Questionnaire {
		@NotNull(message = "reg.nodeName.empty")
		private String nodeType;
		private List<String> engagementModel;
		@NotEmpty(message = "ip.req.new.altTech.empty")
		private List<String> alternativeTechnologies;
		private String projectName;
		private String marketSegmentApplication;

		public String getNodeType() {
			return nodeType;
		}

		public void setNodeType(String nodeType) {
			this.nodeType = nodeType;
		}

		public List<String> getEngagementModel() {
			return engagementModel;
		}

		public void setEngagementModel(List<String> engagementModel) {
			this.engagementModel = engagementModel;
		}

		public List<String> getAlternativeTechnologies() {
			return alternativeTechnologies;
		}

		public void setAlternativeTechnologies(List<String> alternativeTechnologies) {
			this.alternativeTechnologies = alternativeTechnologies;
		}

		public String getProjectName() {
			return projectName;
		}

		public void setProjectName(String projectName) {
			this.projectName = projectName;
		}

		public String getMarketSegmentApplication() {
			return marketSegmentApplication;
		}

		public void setMarketSegmentApplication(String marketSegmentApplication) {
			this.marketSegmentApplication = marketSegmentApplication;
		}
	}

	/**
	 * purpose is matched to the stored purposes by name, so it must be non-null.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public static class PurposeOfIpRequest {
		private String purpose;
		/**
		 * Both dates are java.util.Date, read and written by the mapper's Date handling. The class
		 * does not relate the two, so their order is up to callers.
		 */
		private Date startDate;
		private Date endDate;
		private String description;

		/**
		 * As long as a no-arg constructor exists, Jackson builds instances with it and then calls
		 * the setters. The all-fields constructors here and in the sibling classes therefore serve
		 * code that builds views, not JSON input.
		 */
		public PurposeOfIpRequest() {
		}

		public PurposeOfIpRequest(String purpose, Date startDate, Date endDate, String description) {
			this.purpose = purpose;
			this.startDate = startDate;
			this.endDate = endDate;
			this.description = description;
		}

		public String getPurpose() {
			return purpose;
		}

		public void setPurpose(String purpose) {
			this.purpose = purpose;
		}

		public Date getStartDate() {
			return startDate;
		}

		public void setStartDate(Date startDate) {
			this.startDate = startDate;
		}

		public Date getEndDate() {
			return endDate;
		}

		public void setEndDate(Date endDate) {
			this.endDate = endDate;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}

	/**
	 * Metal stack choice. The details view fills one per stored option, with its name and
	 * description.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public static class Metalstack {
		private List<String> metalStackPreference;
		private String otherMetalStackDesc;
		private String padConfigType;
		private String metalStackName;

		public Metalstack() {
		}

		/**
		 * This leaves metalStackPreference and padConfigType null, so NON_NULL drops them from
		 * each view entry.
		 */
		public Metalstack(String metalStackName, String otherMetalStackDesc) {
			this.metalStackName = metalStackName;
			this.otherMetalStackDesc = otherMetalStackDesc;
		}

		public List<String> getMetalStackPreference() {
			return metalStackPreference;
		}

		public void setMetalStackPreference(List<String> metalStackPreference) {
			this.metalStackPreference = metalStackPreference;
		}

		public String getOtherMetalStackDesc() {
			return otherMetalStackDesc;
		}

		public void setOtherMetalStackDesc(String otherMetalStackDesc) {
			this.otherMetalStackDesc = otherMetalStackDesc;
		}

		public String getPadConfigType() {
			return padConfigType;
		}

		public void setPadConfigType(String padConfigType) {
			this.padConfigType = padConfigType;
		}

		public String getMetalStackName() {
			return metalStackName;
		}

		public void setMetalStackName(String metalStackName) {
			this.metalStackName = metalStackName;
		}
	}

	/**
	 * The three condition maps go from condition name to value.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public static class DesignDetails {
		/**
		 * Sizes, frequency, logic, memory and die dimensions are kept as text, so units and number
		 * format are never checked here.
		 */
		private String socDesignSize;
		private String freqOfDesign;
		private String totalLogic;
		private String totalMemory;
		private String dieSizeXDimen;
		private String dieSizeYDimen;
		/**
		 * Each condition map keeps whatever keys the input sends. A null map is left out of the
		 * output.
		 */
		private Map<String, String> socDesignVoltageTempConditions;
		private Map<String, String> esdConditions;
		private Map<String, String> emConditions;
		/**
		 * The sub-block entries carry no constraints, so none of their fields is validated.
		 */
		private List<SocDesignSubSystems> socDesignSubSystems;
		private List<String> processorCores;
		private String processorCoresOther;
		private List<String> preferredMetalStack;
		private String preferredMetalStackOther;

		public String getSocDesignSize() {
			return socDesignSize;
		}

		public void setSocDesignSize(String socDesignSize) {
			this.socDesignSize = socDesignSize;
		}

		public String getFreqOfDesign() {
			return freqOfDesign;
		}

		public void setFreqOfDesign(String freqOfDesign) {
			this.freqOfDesign = freqOfDesign;
		}

		public String getTotalLogic() {
			return totalLogic;
		}

		public void setTotalLogic(String totalLogic) {
			this.totalLogic = totalLogic;
		}

		public String getTotalMemory() {
			return totalMemory;
		}

		public void setTotalMemory(String totalMemory) {
			this.totalMemory = totalMemory;
		}

		public String getDieSizeXDimen() {
			return dieSizeXDimen;
		}

		public void setDieSizeXDimen(String dieSizeXDimen) {
			this.dieSizeXDimen = dieSizeXDimen;
		}

		public String getDieSizeYDimen() {
			return dieSizeYDimen;
		}

		public void setDieSizeYDimen(String dieSizeYDimen) {
			this.dieSizeYDimen = dieSizeYDimen;
		}

		public Map<String, String> getSocDesignVoltageTempConditions() {
			return socDesignVoltageTempConditions;
		}

		public void setSocDesignVoltageTempConditions(Map<String, String> socDesignVoltageTempConditions) {
			this.socDesignVoltageTempConditions = socDesignVoltageTempConditions;
		}

		public Map<String, String> getEsdConditions() {
			return esdConditions;
		}

		public void setEsdConditions(Map<String, String> esdConditions) {
			this.esdConditions = esdConditions;
		}

		public Map<String, String> getEmConditions() {
			return emConditions;
		}

		public void setEmConditions(Map<String, String> emConditions) {
			this.emConditions = emConditions;
		}

		public List<SocDesignSubSystems> getSocDesignSubSystems() {
			return socDesignSubSystems;
		}

		public void setSocDesignSubSystems(List<SocDesignSubSystems> socDesignSubSystems) {
			this.socDesignSubSystems = socDesignSubSystems;
		}

		public List<String> getProcessorCores() {
			return processorCores;
		}

		public void setProcessorCores(List<String> processorCores) {
			this.processorCores = processorCores;
		}

		public String getProcessorCoresOther() {
			return processorCoresOther;
		}

		public void setProcessorCoresOther(String processorCoresOther) {
			this.processorCoresOther = processorCoresOther;
		}

		public List<String> getPreferredMetalStack() {
			return preferredMetalStack;
		}

		public void setPreferredMetalStack(List<String> preferredMetalStack) {
			this.preferredMetalStack = preferredMetalStack;
		}

		public String getPreferredMetalStackOther() {
			return preferredMetalStackOther;
		}

		public void setPreferredMetalStackOther(String preferredMetalStackOther) {
			this.preferredMetalStackOther = preferredMetalStackOther;
		}
	}

	/**
	 * One sub-block of the SoC design. voltage, primary and secondary are stored joined into
	 * strings.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public static class SocDesignSubSystems {
		private String subBlockName;
		private String minFreq;
		private String maxFreq;
		private String logic;
		private String memory;
		private String power;
		private List<String> voltage;
		private List<String> primary;
		private List<String> secondary;

		public SocDesignSubSystems() {
		}

		/**
		 * This stores the three list references as given, not copies, so later changes to those
		 * lists show through in this object.
		 */
		public SocDesignSubSystems(String subBlockName, String minFreq, String maxFreq, String logic, String memory,
				String power, List<String> voltage, List<String> primary, List<String> secondary) {
			this.subBlockName = subBlockName;
			this.minFreq = minFreq;
			this.maxFreq = maxFreq;
			this.logic = logic;
			this.memory = memory;
			this.power = power;
			this.voltage = voltage;
			this.primary = primary;
			this.secondary = secondary;
		}

		public String getSubBlockName() {
			return subBlockName;
		}

		public void setSubBlockName(String subBlockName) {
			this.subBlockName = subBlockName;
		}

		public String getMinFreq() {
			return minFreq;
		}

		public void setMinFreq(String minFreq) {
			this.minFreq = minFreq;
		}

		public String getMaxFreq() {
			return maxFreq;
		}

		public void setMaxFreq(String maxFreq) {
			this.maxFreq = maxFreq;
		}

		public String getLogic() {
			return logic;
		}

		public void setLogic(String logic) {
			this.logic = logic;
		}

		public String getMemory() {
			return memory;
		}

		public void setMemory(String memory) {
			this.memory = memory;
		}

		public String getPower() {
			return power;
		}

		public void setPower(String power) {
			this.power = power;
		}

		public List<String> getVoltage() {
			return voltage;
		}

		public void setVoltage(List<String> voltage) {
			this.voltage = voltage;
		}

		public List<String> getPrimary() {
			return primary;
		}

		public void setPrimary(List<String> primary) {
			this.primary = primary;
		}

		public List<String> getSecondary() {
			return secondary;
		}

		public void setSecondary(List<String> secondary) {
			this.secondary = secondary;
		}
	}

	/**
	 * A project (ipName) with the flavor names wanted under it.
	 */
	public static class IpProductDetails {
		private String ipName;
		/**
		 * These are plain flavor names. For the eFuse and OTP flavors the macro size travels
		 * separately, in the outer efuseSize and otpSize.
		 */
		private List<String> flavours;

		public IpProductDetails() {
		}

		public IpProductDetails(String ipName, List<String> flavours) {
			this.ipName = ipName;
			this.flavours = flavours;
		}

		public String getIpName() {
			return ipName;
		}

		public void setIpName(String ipName) {
			this.ipName = ipName;
		}

		public List<String> getFlavours() {
			return flavours;
		}

		public void setFlavours(List<String> flavours) {
			this.flavours = flavours;
		}
	}

	/**
	 * A project (ipName) with the requested flavors and their states, for the details view.
	 */
	public static class IpProductFlavorDetails {
		private String ipName;
		/**
		 * Where the input side holds bare flavor names, the view holds a full IpFlavorDetails per
		 * flavor, with its states and license data.
		 */
		private List<IpFlavorDetails> flavours;

		public IpProductFlavorDetails() {
		}

		public IpProductFlavorDetails(String ipName, List<IpFlavorDetails> flavours) {
			this.ipName = ipName;
			this.flavours = flavours;
		}

		public String getIpName() {
			return ipName;
		}

		public void setIpName(String ipName) {
			this.ipName = ipName;
		}

		public List<IpFlavorDetails> getFlavours() {
			return flavours;
		}

		public void setFlavours(List<IpFlavorDetails> flavours) {
			this.flavours = flavours;
		}
	}

	/**
	 * One requested flavor with its states, license and contract.
	 */
	@JsonInclude(JsonInclude.Include.NON_NULL)
	public static class IpFlavorDetails {
		private Integer flavorId;
		private String flavorSeqId;
		private String flavorType;
		private RequestState requestState;
		private String macroSize;
		private IpFlavorReleaseState releaseStatus;
		/**
		 * The expiry date is text rather than a Date, so it is written exactly as given, with no
		 * date formatting.
		 */
		private String licenseExpDate;
		private String licenseStatus;
		private String assignedTo;
		private String sapCode;
		private String licenseCode;
		/**
		 * contractId is text. The int overload converts its argument, and the eleven-argument
		 * overload leaves it null.
		 */
		private String contractId;

		/**
		 * Jackson uses this constructor. The three below build view entries and chain to one
		 * another.
		 */
		public IpFlavorDetails() {
		}

		/**
		 * contractId stays null here, and NON_NULL then drops it, so an entry built this way has
		 * no contractId key in its JSON.
		 */
		public IpFlavorDetails(Integer flavorId, String flavorSeqId, String flavorType, RequestState requestState,
				String macroSize, IpFlavorReleaseState releaseStatus, String licenseExpDate, String licenseStatus,
				String assignedTo, String sapCode, String licenseCode) {
			this.flavorId = flavorId;
			this.flavorSeqId = flavorSeqId;
			this.flavorType = flavorType;
			this.requestState = requestState;
			this.macroSize = macroSize;
			this.releaseStatus = releaseStatus;
			this.licenseExpDate = licenseExpDate;
			this.licenseStatus = licenseStatus;
			this.assignedTo = assignedTo;
			this.sapCode = sapCode;
			this.licenseCode = licenseCode;
		}

		public IpFlavorDetails(Integer flavorId, String flavorSeqId, String flavorType, RequestState requestState,
				String macroSize, IpFlavorReleaseState releaseStatus, String licenseExpDate, String licenseStatus,
				String assignedTo, String sapCode, String licenseCode, String contractId) {
			// This reuses the eleven-argument constructor for the shared fields and then sets
			// contractId. A null literal for contractId selects this overload, because an int
			// cannot take null.
			this(flavorId, flavorSeqId, flavorType, requestState, macroSize, releaseStatus, licenseExpDate,
					licenseStatus, assignedTo, sapCode, licenseCode);
			this.contractId = contractId;
		}

		/**
		 * The contract id of a company contract entity, kept as text like the license's.
		 */
		public IpFlavorDetails(Integer flavorId, String flavorSeqId, String flavorType, RequestState requestState,
				String macroSize, IpFlavorReleaseState releaseStatus, String licenseExpDate, String licenseStatus,
				String assignedTo, String sapCode, String licenseCode, int contractId) {
			// String.valueOf gives the decimal text, so 1005 becomes "1005" and -1 becomes "-1".
			// An Integer argument also reaches this overload by unboxing, so it must be non-null,
			// or the call throws NullPointerException.
			this(flavorId, flavorSeqId, flavorType, requestState, macroSize, releaseStatus, licenseExpDate,
					licenseStatus, assignedTo, sapCode, licenseCode, String.valueOf(contractId));
		}

		public Integer getFlavorId() {
			return flavorId;
		}

		public void setFlavorId(Integer flavorId) {
			this.flavorId = flavorId;
		}

		public String getFlavorSeqId() {
			return flavorSeqId;
		}

		public void setFlavorSeqId(String flavorSeqId) {
			this.flavorSeqId = flavorSeqId;
		}

		public String getFlavorType() {
			return flavorType;
		}

		public void setFlavorType(String flavorType) {
			this.flavorType = flavorType;
		}

		public RequestState getRequestState() {
			return requestState;
		}

		public void setRequestState(RequestState requestState) {
			this.requestState = requestState;
		}

		public String getMacroSize() {
			return macroSize;
		}

		public void setMacroSize(String macroSize) {
			this.macroSize = macroSize;
		}

		public IpFlavorReleaseState getReleaseStatus() {
			return releaseStatus;
		}

		public void setReleaseStatus(IpFlavorReleaseState releaseStatus) {
			this.releaseStatus = releaseStatus;
		}

		public String getLicenseExpDate() {
			return licenseExpDate;
		}

		public void setLicenseExpDate(String licenseExpDate) {
			this.licenseExpDate = licenseExpDate;
		}

		public String getLicenseStatus() {
			return licenseStatus;
		}

		public void setLicenseStatus(String licenseStatus) {
			this.licenseStatus = licenseStatus;
		}

		public String getAssignedTo() {
			return assignedTo;
		}

		public void setAssignedTo(String assignedTo) {
			this.assignedTo = assignedTo;
		}

		public String getSapCode() {
			return sapCode;
		}

		public void setSapCode(String sapCode) {
			this.sapCode = sapCode;
		}

		public String getLicenseCode() {
			return licenseCode;
		}

		public void setLicenseCode(String licenseCode) {
			this.licenseCode = licenseCode;
		}

		public String getContractId() {
			return contractId;
		}

		public void setContractId(String contractId) {
			this.contractId = contractId;
		}
	}

	/**
	 * This wraps one description string, so in JSON it is an object with a description key, not a
	 * bare string.
	 */
	public static class OtherIps {
		private String description;

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}
	}

	public String getCreatedImsUser() {
		return createdImsUser;
	}

	public void setCreatedImsUser(String createdImsUser) {
		this.createdImsUser = createdImsUser;
	}

	public Questionnaire getQuestionnaire() {
		return questionnaire;
	}

	public void setQuestionnaire(Questionnaire questionnaire) {
		this.questionnaire = questionnaire;
	}

	public List<PurposeOfIpRequest> getPurposeOfIpRequest() {
		return purposeOfIpRequest;
	}

	public void setPurposeOfIpRequest(List<PurposeOfIpRequest> purposeOfIpRequest) {
		this.purposeOfIpRequest = purposeOfIpRequest;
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

	public Map<String, List<IpProductDetails>> getIpProducts() {
		return ipProducts;
	}

	public void setIpProducts(Map<String, List<IpProductDetails>> ipProducts) {
		this.ipProducts = ipProducts;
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

	public OtherIps getOtherIps() {
		return otherIps;
	}

	public void setOtherIps(OtherIps otherIps) {
		this.otherIps = otherIps;
	}

	public Map<String, List<String>> getEdaToolSupport() {
		return edaToolSupport;
	}

	public void setEdaToolSupport(Map<String, List<String>> edaToolSupport) {
		this.edaToolSupport = edaToolSupport;
	}

	public String getSpecialIpRequirements() {
		return specialIpRequirements;
	}

	public void setSpecialIpRequirements(String specialIpRequirements) {
		this.specialIpRequirements = specialIpRequirements;
	}
}
