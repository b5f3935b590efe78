/*
 * Maps one row of ims_ip_request_conditions_mapping to a condition name, value and type, owned by
 * one IP request through the ip_req_id foreign key. The @Id sits on a getter, so JPA uses property
 * access: it reads and writes state through these getters and setters, and any mapping change
 * belongs on the getters.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * One design condition of an IP request, as a name and value. conditionType tells which group it
 * belongs to: "socDesignVoltageTempConditions", "esdConditions" or "emConditions".
 */
@Entity
@Table(name = "ims_ip_request_conditions_mapping")
public class ImsIpRequestConditionsMapping implements Serializable {

	private static final long serialVersionUID = -3409925286361709472L;
	private Integer conditionId;
	private ImsIpRequestDetails imsIpRequestDetails;
	private String conditionName;
	private String conditionValue;
	private String conditionType;

	/**
	 * JPA creates the entity through this no-argument constructor and then fills it from the row
	 * by calling the setters.
	 */
	public ImsIpRequestConditionsMapping() {
	}

	/**
	 * conditionId stays null so the database can assign it on insert. The request passed here must
	 * not be null, because ip_req_id is declared NOT NULL.
	 */
	public ImsIpRequestConditionsMapping(ImsIpRequestDetails imsIpRequestDetails, String conditionName,
			String conditionValue, String conditionType) {
		this.imsIpRequestDetails = imsIpRequestDetails;
		this.conditionName = conditionName;
		this.conditionValue = conditionValue;
		this.conditionType = conditionType;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "condition_id", unique = true, nullable = false)
	public Integer getConditionId() {
		return this.conditionId;
	}

	public void setConditionId(Integer conditionId) {
		this.conditionId = conditionId;
	}

	/**
	 * Lazy fetch: the parent request is read only when first accessed, and that needs an open
	 * persistence context. Reading only the condition's own fields never touches it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "ip_req_id", nullable = false)
	public ImsIpRequestDetails getImsIpRequestDetails() {
		return this.imsIpRequestDetails;
	}

	public void setImsIpRequestDetails(ImsIpRequestDetails imsIpRequestDetails) {
		this.imsIpRequestDetails = imsIpRequestDetails;
	}

	@Column(name = "condition_name", nullable = false, length = 100)
	public String getConditionName() {
		return this.conditionName;
	}

	public void setConditionName(String conditionName) {
		this.conditionName = conditionName;
	}

	/**
	 * Unlike name and type, the value may be NULL and has no length given, so the JPA default
	 * length of 255 applies to the column.
	 */
	@Column(name = "condition_value")
	public String getConditionValue() {
		return this.conditionValue;
	}

	public void setConditionValue(String conditionValue) {
		this.conditionValue = conditionValue;
	}

	@Column(name = "condition_type", nullable = false, length = 100)
	public String getConditionType() {
		return this.conditionType;
	}

	public void setConditionType(String conditionType) {
		this.conditionType = conditionType;
	}
}
