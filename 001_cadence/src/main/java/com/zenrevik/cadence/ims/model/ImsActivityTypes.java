/*
 * JPA entity mapping the ims_activity_types table: a generated integer key and a required type
 * text of at most 100 characters. Both the column definition and the table-level unique constraint
 * declare activity_type unique, so a schema built from them rejects a duplicate text. The mapping
 * annotations sit on the getters, so JPA reads and writes the entity through its properties.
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
 * A kind of recorded activity. Code looks types up by their activityType text, and the login
 * type by id 1.
 */
@Entity
@Table(name = "ims_activity_types", uniqueConstraints = @UniqueConstraint(columnNames = "activity_type"))
public class ImsActivityTypes implements Serializable {

	private static final long serialVersionUID = 8262713954091627905L;

	private Integer activityId;
	private String activityType;

	public ImsActivityTypes() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "activity_id", unique = true, nullable = false)
	public Integer getActivityId() {
		return this.activityId;
	}

	public void setActivityId(Integer activityId) {
		this.activityId = activityId;
	}

	@Column(name = "activity_type", unique = true, nullable = false, length = 100)
	public String getActivityType() {
		return this.activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

}
