/*
 * Maps each row of ims_settings to a name, a key and a value through getter-side JPA annotations,
 * with setting_id assigned by the database on insert. The key is the lookup handle: it must be
 * present and unique.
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
 * One application setting, looked up by its key (constants/Settings). The columns are named
 * setting_key and setting_value because KEY is a reserved word in MariaDB.
 */
@Entity
@Table(name = "ims_settings", uniqueConstraints = @UniqueConstraint(columnNames = "setting_key"))
public class ImsSettings implements Serializable {

	private static final long serialVersionUID = 5127940437211869125L;

	private Integer settingId;
	private String name;
	private String key;
	private String value;

	public ImsSettings() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "setting_id", unique = true, nullable = false)
	public Integer getSettingId() {
		return this.settingId;
	}

	public void setSettingId(Integer settingId) {
		this.settingId = settingId;
	}

	@Column(name = "name", length = 100)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The database refuses a second row with the same key, or a row with no key, when it is saved.
	 */
	@Column(name = "setting_key", unique = true, nullable = false, length = 100)
	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * TEXT rather than a sized column, so no length limit is set here; the value may also be null.
	 */
	@Column(name = "setting_value", columnDefinition = "TEXT")
	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
