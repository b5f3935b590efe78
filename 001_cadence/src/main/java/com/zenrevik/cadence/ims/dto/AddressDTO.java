/*
 * Plain holder for one postal address. It is filled either all at once through the six-argument
 * constructor, or field by field through the no-argument constructor and the setters, which
 * Jackson binding relies on.
 */
package com.zenrevik.cadence.ims.dto;

public class AddressDTO {

	/**
	 * addressId is a boxed Integer, so an address that has not been stored yet can leave it null.
	 */
	private Integer addressId;
	private String address1;
	private String address2;
	private String city;
	private String pin;
	private String country;

	public AddressDTO() {
	}

	/**
	 * Arguments follow field order, and five of them are Strings. Swapping two of them, such as
	 * city and pin, still compiles but stores each value in the wrong field.
	 */
	public AddressDTO(Integer addressId, String address1, String address2, String city, String pin, String country) {
		this.addressId = addressId;
		this.address1 = address1;
		this.address2 = address2;
		this.city = city;
		this.pin = pin;
		this.country = country;
	}

	public Integer getAddressId() {
		return addressId;
	}

	public void setAddressId(Integer addressId) {
		this.addressId = addressId;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}
}
