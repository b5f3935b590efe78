/*
 * Maps ims_engagement_models, a lookup of engagement kinds. Each has a generated integer id, a
 * required unique short type code, an optional name and a creation time. The customer IP config
 * entity references it by engagement_id through an eager many-to-one.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * ImsEngagementModels entity.
 */
@Entity
@Table(name = "ims_engagement_models", uniqueConstraints = @UniqueConstraint(columnNames = "engagement_type"))
public class ImsEngagementModels implements Serializable {

	// Fields

	private static final long serialVersionUID = -1977880843730501759L;
	private Integer engagementId;
	private String engagementType;
	private String engagementName;
	private long engagementCreated;

	// Constructors

	/** default constructor */
	public ImsEngagementModels() {
	}

	/** minimal constructor */
	public ImsEngagementModels(Integer engagementId, String engagementType) {
		// Sets the id and the required type; the name stays null and the creation time 0.
		this.engagementId = engagementId;
		this.engagementType = engagementType;
	}

	/** full constructor */
	public ImsEngagementModels(Integer engagementId, String engagementType, String engagementName,
			long engagementCreated) {
		this.engagementId = engagementId;
		this.engagementType = engagementType;
		this.engagementName = engagementName;
		this.engagementCreated = engagementCreated;
	}

	// Property accessors
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)

	@Column(name = "engagement_id", unique = true, nullable = false)
	public Integer getEngagementId() {
		return this.engagementId;
	}

	public void setEngagementId(Integer engagementId) {
		this.engagementId = engagementId;
	}

	/**
	 * Uniqueness of engagement_type is declared here and again in the table's unique constraint.
	 * Either one makes the database reject a second model with the same type, and generated schema
	 * allows at most 50 characters.
	 */
	@Column(name = "engagement_type", unique = true, nullable = false, length = 50)
	public String getEngagementType() {
		return this.engagementType;
	}

	public void setEngagementType(String engagementType) {
		this.engagementType = engagementType;
	}

	@Column(name = "engagement_name", length = 50)
	public String getEngagementName() {
		return this.engagementName;
	}

	public void setEngagementName(String engagementName) {
		this.engagementName = engagementName;
	}

	/**
	 * length has no effect on a numeric column; as a primitive, the time is 0 when never set.
	 */
	@Column(name = "engagement_created", length = 11)
	public long getEngagementCreated() {
		return this.engagementCreated;
	}

	public void setEngagementCreated(long engagementCreated) {
		this.engagementCreated = engagementCreated;
	}

}
