/*
 * Maps one row of ims_features_config, which holds a generated id and a required name of at most
 * 50 characters, using JPA property access.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A menu of the portal; ImsSubMenu rows point at it through menu_id.
 */
@Entity
@Table(name = "ims_features_config")
public class ImsFeaturesConfig implements Serializable {

	private static final long serialVersionUID = -8825232405151700593L;

	private Integer menuId;
	private String menuName;

	/**
	 * JPA needs this no-argument constructor to build an instance for each loaded row.
	 */
	public ImsFeaturesConfig() {
	}

	/**
	 * The database fills menuId on insert, and it stays null on a new instance until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "menu_id", unique = true, nullable = false)
	public Integer getMenuId() {
		return this.menuId;
	}

	public void setMenuId(Integer menuId) {
		this.menuId = menuId;
	}

	@Column(name = "menu_name", nullable = false, length = 50)
	public String getMenuName() {
		return this.menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

}
