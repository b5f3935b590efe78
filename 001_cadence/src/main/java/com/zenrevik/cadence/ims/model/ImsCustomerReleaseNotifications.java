/*
 * Maps one row of ims_customer_release_notifications through JPA property access. The @Id sits on
 * a getter, so the provider reads and writes state through the getters and setters, not the
 * fields.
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
 * The e-mail addresses that are told about new releases for one company. notifyEmail holds the
 * whole list as one stored string.
 */
@Entity
@Table(name = "ims_customer_release_notifications")
public class ImsCustomerReleaseNotifications implements Serializable {

	private static final long serialVersionUID = -6348410975266115203L;

	private Integer id;
	private ImsCustomerNameMapping company;
	private String notifyEmail;

	public ImsCustomerReleaseNotifications() {
		//Default Constructor
	}

	/**
	 * The database assigns the id on insert through an identity column, so a new instance holds a
	 * null id until it is persisted.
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

	/**
	 * The company loads in the same fetch as the row. name_id is not nullable, so a row needs a
	 * company set before it can be inserted.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "name_id", nullable = false)
	public ImsCustomerNameMapping getCompany() {
		return this.company;
	}

	public void setCompany(ImsCustomerNameMapping company) {
		this.company = company;
	}

	/**
	 * The LONGTEXT definition passes to the database as written, so no length limit is set on the
	 * address list here.
	 */
	@Column(name = "notify_email", columnDefinition = "LONGTEXT")
	public String getNotifyEmail() {
		return this.notifyEmail;
	}

	public void setNotifyEmail(String notifyEmail) {
		this.notifyEmail = notifyEmail;
	}

}
