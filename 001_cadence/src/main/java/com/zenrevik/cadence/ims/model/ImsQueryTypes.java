/*
 * Maps ims_query_types rows: a unique type name with a description, plus the creating user's id
 * and a creation timestamp.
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
 * A type that a customer query can have.
 */
@Entity
@Table(name = "ims_query_types", uniqueConstraints = @UniqueConstraint(columnNames = "type_name"))
public class ImsQueryTypes implements Serializable {

	private static final long serialVersionUID = -8079615396432165316L;

	private Integer typeId;
	private String typeName;
	private String description;
	private Integer createdBy;
	private long dateCreated;

	public ImsQueryTypes() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "type_id", unique = true, nullable = false)
	public Integer getTypeId() {
		return this.typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	/**
	 * type_name is required and is declared unique both here and in the table constraint, so
	 * inserting an existing name fails at the database.
	 */
	@Column(name = "type_name", unique = true, nullable = false, length = 100)
	public String getTypeName() {
		return this.typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Column(name = "description", length = 500)
	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * A plain nullable user id, not an association.
	 */
	@Column(name = "created_by")
	public Integer getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * Primitive long: 0 until set, and a NULL column cannot be loaded into it.
	 */
	@Column(name = "date_created")
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

}
