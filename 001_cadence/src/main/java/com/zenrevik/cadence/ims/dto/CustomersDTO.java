/*
 * Company assignment record used two ways. The four-argument constructor builds an output row and
 * leaves customers null. As a request body, the annotations require BD, CE, country and a
 * non-empty customers list.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * A company with its assigned BD, CE and country. As a request body, customers names the
 * companies that all get the given BD, CE and country.
 */
public class CustomersDTO {

	/**
	 * companyName is not validated, so a request body may omit it and rely on customers to name
	 * the companies.
	 */
	private String companyName;
	@NotNull(message = "customer.assignedBd.empty")
	private String assignedBd;
	@NotNull(message = "customer.assignedCe.empty")
	private String assignedCe;
	@NotNull(message = "customer.country.empty")
	private String country;
	@NotEmpty(message = "customer.customers.empty")
	private List<String> customers;

	public CustomersDTO() {
	}

	public CustomersDTO(String companyName, String assignedBd, String assignedCe, String country) {
		this.companyName = companyName;
		this.assignedBd = assignedBd;
		this.assignedCe = assignedCe;
		this.country = country;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getAssignedBd() {
		return assignedBd;
	}

	public void setAssignedBd(String assignedBd) {
		this.assignedBd = assignedBd;
	}

	public String getAssignedCe() {
		return assignedCe;
	}

	public void setAssignedCe(String assignedCe) {
		this.assignedCe = assignedCe;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public List<String> getCustomers() {
		return customers;
	}

	public void setCustomers(List<String> customers) {
		this.customers = customers;
	}
}
