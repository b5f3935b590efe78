/*
 * Bundles a customer name, a table and optional reason, user, credential and location values. Each
 * of the five constructors fills a different subset of fields and leaves the rest null. The class
 * has no JSON or validation annotations, so nothing here excludes any field from default
 * serialization.
 */
package com.zenrevik.cadence.ims.dto;

public class CmReleasesEnableDTO 
{
	/**
	 * Every constructor with arguments fills this field from its customerName parameter.
	 */
	private String customerFName;
	private String reason;
	private String table;
	private String fptPassword;
	private String ftpURL;
	private String customeruserName;
	private String company;
	private String country;
	private String imsUser;
	
	/**
	 * The arguments run name, table, reason, while the fields are declared name, reason, table.
	 */
	public CmReleasesEnableDTO(String customerName,String table,String reason) {
		this.customerFName = customerName;
		this.reason = reason;
		this.table = table;
	}
	
	/**
	 * reason stays null here.
	 */
	public CmReleasesEnableDTO(String customerName,String table) {
		this.customerFName = customerName;
		this.table = table;
	}
	
	/**
	 * The userName argument goes into customeruserName. fptPassword, ftpURL and reason stay null.
	 */
	public CmReleasesEnableDTO(String customerName,String userName,String company,String country,String imsUser,String table) {
		this.customerFName = customerName;
		this.company = company;
		this.country = country;
		this.table = table;
		this.customeruserName = userName;
		this.imsUser = imsUser;
	}
	
	/**
	 * The seven String arguments are positional, so a swapped password and URL would not be
	 * caught. company and country stay null.
	 */
	public CmReleasesEnableDTO(String customerName,String userName,String fptPassword,String ftpUrl,String table,String reason,String imsUser) {
		this.customerFName = customerName;
		this.customeruserName = userName;
		this.table = table;
		this.fptPassword = fptPassword;
		this.ftpURL = ftpUrl;
		this.reason = reason;
		this.imsUser = imsUser;
	}
	
	
	/**
	 * This is the only constructor that leaves table null.
	 */
	public CmReleasesEnableDTO() {
	}
	public String getCustomerFName() {
		return customerFName;
	}
	public void setCustomerFName(String customerFName) {
		this.customerFName = customerFName;
	}
	public String getTable() {
		return table;
	}
	public void setTable(String table) {
		this.table = table;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getFptPassword() {
		return fptPassword;
	}

	public void setFptPassword(String fptPassword) {
		this.fptPassword = fptPassword;
	}

	public String getFtpURL() {
		return ftpURL;
	}

	public void setFtpURL(String ftpURL) {
		this.ftpURL = ftpURL;
	}

	public String getCustomeruserName() {
		return customeruserName;
	}

	public void setCustomeruserName(String customeruserName) {
		this.customeruserName = customeruserName;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getImsUser() {
		return imsUser;
	}

	public void setImsUser(String imsUser) {
		this.imsUser = imsUser;
	}
	
	
}
