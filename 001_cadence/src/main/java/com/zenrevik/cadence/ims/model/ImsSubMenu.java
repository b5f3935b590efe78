/*
 * Maps one row of ims_sub_menu: a sub-menu with a name, an optional description, a code, a creator
 * id and a creation date, attached to a parent ImsFeaturesConfig through menu_id. Uniqueness of
 * sub_menu_code is declared both as a table constraint and on the column, so a schema built from
 * this mapping rejects duplicate codes. The two convenience constructors differ only in whether
 * the description and date are set. Neither sets the id, which the database generates.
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
import javax.persistence.UniqueConstraint;

/**
 * ImsSubMenu class.
 */
@Entity
@Table(name = "ims_sub_menu", uniqueConstraints = @UniqueConstraint(columnNames = "sub_menu_code"))
public class ImsSubMenu implements Serializable {

	private static final long serialVersionUID = 1706496273168307554L;

	private Integer subMenuId;
	private String subMenuName;
	private String subMenuDescription;
	private String subMenuCode;
	/**
	 * The primitive int and long fields start at 0 on a new instance. A NULL in date_created
	 * cannot be loaded into the primitive long.
	 */
	private int createdBy;
	private long dateCreated;
	private ImsFeaturesConfig imsFeaturesConfig;

	public ImsSubMenu() {
	}

	/**
	 * Leaves the description null and dateCreated at 0.
	 */
	public ImsSubMenu(String subMenuName, String subMenuCode, int createdBy, ImsFeaturesConfig imsFeaturesConfig) {
		this.subMenuName = subMenuName;
		this.subMenuCode = subMenuCode;
		this.createdBy = createdBy;
		this.imsFeaturesConfig = imsFeaturesConfig;
	}

	/**
	 * Sets every column except the generated id.
	 */
	public ImsSubMenu(String subMenuName, String subMenuDescription, String subMenuCode, int createdBy,
			long dateCreated, ImsFeaturesConfig imsFeaturesConfig) {
		this.subMenuName = subMenuName;
		this.subMenuDescription = subMenuDescription;
		this.subMenuCode = subMenuCode;
		this.createdBy = createdBy;
		this.dateCreated = dateCreated;
		this.imsFeaturesConfig = imsFeaturesConfig;
	}

	/**
	 * The value comes from the database identity column on insert and stays null before that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "sub_menu_id", unique = true, nullable = false)
	public Integer getSubMenuId() {
		return this.subMenuId;
	}

	public void setSubMenuId(Integer subMenuId) {
		this.subMenuId = subMenuId;
	}

	/**
	 * A required name of at most 50 characters.
	 */
	@Column(name = "sub_menu_name", nullable = false, length = 50)
	public String getSubMenuName() {
		return this.subMenuName;
	}

	public void setSubMenuName(String subMenuName) {
		this.subMenuName = subMenuName;
	}

	@Column(name = "sub_menu_description", length = 100)
	public String getSubMenuDescription() {
		return this.subMenuDescription;
	}

	public void setSubMenuDescription(String subMenuDescription) {
		this.subMenuDescription = subMenuDescription;
	}

	/**
	 * Required, at most 30 characters, and unique across the table. Saving a second sub-menu with
	 * the same code fails at the database.
	 */
	@Column(name = "sub_menu_code", unique = true, nullable = false, length = 30)
	public String getSubMenuCode() {
		return this.subMenuCode;
	}

	public void setSubMenuCode(String subMenuCode) {
		this.subMenuCode = subMenuCode;
	}

	/**
	 * The NOT NULL column matches the primitive int, which can never hold null. An unset creator
	 * is therefore stored as 0.
	 */
	@Column(name = "created_by", nullable = false)
	public int getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(int createdBy) {
		this.createdBy = createdBy;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * A lazy, required link to the parent menu. Many sub-menus may share one menu_id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "menu_id", nullable = false)
	public ImsFeaturesConfig getImsFeaturesConfig() {
		return imsFeaturesConfig;
	}

	public void setImsFeaturesConfig(ImsFeaturesConfig imsFeaturesConfig) {
		this.imsFeaturesConfig = imsFeaturesConfig;
	}

}
