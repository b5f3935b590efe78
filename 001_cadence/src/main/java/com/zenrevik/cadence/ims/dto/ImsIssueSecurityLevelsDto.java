/*
 * Maps one row of ims_issue_security_levels, an id and a non-null name, as a JPA entity.
 */
package com.zenrevik.cadence.ims.dto;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An issue security level. ImsIssueSecurityLevelsRepository selects "ImsIssueSecurityLevels"
 * rows and returns them as this class, so this class is that entity.
 */
@Entity(name = "ImsIssueSecurityLevels")
@Table(name = "ims_issue_security_levels")
public class ImsIssueSecurityLevelsDto implements Serializable {

	private static final long serialVersionUID = 3907614027215566483L;

	private Integer id;
	private String name;

	/**
	 * JPA needs this no-argument constructor to build instances when loading rows.
	 */
	public ImsIssueSecurityLevelsDto() {
	}

	/**
	 * The mapping annotations sit on the getters, so JPA uses property access and reads and writes
	 * through these accessors; the IDENTITY strategy leaves id null until the database assigns it
	 * on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "name", nullable = false)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
