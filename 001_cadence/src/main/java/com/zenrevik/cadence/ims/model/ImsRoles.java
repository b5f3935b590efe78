/*
 * Maps each row of ims_roles to a role object through JPA. Because @Id sits on a getter, the
 * provider reads and writes every column through the getters and setters, so the fields carry no
 * mapping of their own. The database assigns role_id on insert and rejects a second row with the
 * same role_name.
 */
package com.zenrevik.cadence.ims.model;

import com.zenrevik.cadence.ims.enums.RoleType;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

/**
 * A role of an internal user or of a customer. featureList is JSON text naming the menus the role
 * sees, and roleDashboard the path of its dashboard.
 */
@Entity
@Table(name = "ims_roles", uniqueConstraints = @UniqueConstraint(columnNames = "role_name"))
public class ImsRoles implements Serializable {

	private static final long serialVersionUID = -2254807410356614371L;

	private Integer roleId;
	private String roleName;
	private RoleType roleType;
	private String roleDashboard;
	private String featureList;

	public ImsRoles() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "role_id", unique = true, nullable = false)
	public Integer getRoleId() {
		return this.roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	@Column(name = "role_name", unique = true, nullable = false, length = 50)
	public String getRoleName() {
		return this.roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	/**
	 * Stored as the constant's name, up to 30 characters, so renaming a RoleType constant leaves
	 * existing rows unreadable.
	 */
	@Column(name = "role_type", length = 30)
	@Enumerated(EnumType.STRING)
	public RoleType getRoleType() {
		return this.roleType;
	}

	public void setRoleType(RoleType roleType) {
		this.roleType = roleType;
	}

	@Column(name = "role_dashboard", length = 50)
	public String getRoleDashboard() {
		return this.roleDashboard;
	}

	public void setRoleDashboard(String roleDashboard) {
		this.roleDashboard = roleDashboard;
	}

	@Column(name = "feature_list", columnDefinition = "LONGTEXT")
	public String getFeatureList() {
		return this.featureList;
	}

	public void setFeatureList(String featureList) {
		this.featureList = featureList;
	}

}
