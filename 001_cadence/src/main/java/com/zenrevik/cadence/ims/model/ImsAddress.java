/*
 * JPA entity for the ims_address table with a generated key, two free-text address lines, a city,
 * a pin of up to 20 characters and a many-to-one link to ImsStates through state_id. The
 * annotations sit on the getters, so JPA works through them. Besides the no-argument constructor
 * that JPA needs, a copy constructor duplicates another instance field for field.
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
 * A postal address of a customer or an internal user. The country is reached through the state.
 */
@Entity
@Table(name = "ims_address")
public class ImsAddress implements Serializable {

	private static final long serialVersionUID = 6018513368473416271L;

	private Integer addressId;
	private String address1;
	private String address2;
	private String city;
	private String pin;
	private ImsStates state;

	public ImsAddress() {
	}

	/**
	 * Copies every field, the id included, so the copy stands for the same row.
	 */
	public ImsAddress(ImsAddress address) {
		this.addressId = address.getAddressId();
		this.address1 = address.getAddress1();
		this.address2 = address.getAddress2();
		this.city = address.getCity();
		this.pin = address.getPin();
		// Only the reference is assigned, so the copy and its source share one ImsStates object. A
		// null argument fails with a NullPointerException at the first getter call.
		this.state = address.getState();
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "address_id", unique = true, nullable = false)
	public Integer getAddressId() {
		return this.addressId;
	}

	public void setAddressId(Integer addressId) {
		this.addressId = addressId;
	}

	@Column(name = "address1", length = 255)
	public String getAddress1() {
		return this.address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	@Column(name = "address2", length = 255)
	public String getAddress2() {
		return this.address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	@Column(name = "city", length = 100)
	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Column(name = "pin", length = 20)
	public String getPin() {
		return this.pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	/**
	 * Eager fetch loads the state whenever the address is loaded, so getState can be used after
	 * the session ends. A null state_id leaves this property null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "state_id")
	public ImsStates getState() {
		return this.state;
	}

	public void setState(ImsStates state) {
		this.state = state;
	}

}
