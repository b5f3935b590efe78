/*
 * Groups two lists of NewContractRequestDTO, one holding IP licence details and one holding NDA
 * details, behind plain accessors.
 */
package com.zenrevik.cadence.ims.dto;

import java.util.List;

public class CompanyContractDetailsDTO 
{
	/**
	 * Neither list is initialised, so both getters return null until a setter is called.
	 */
	private List<NewContractRequestDTO> ipLicensesDetails;
	
	private List<NewContractRequestDTO> ndaDetails;

	public List<NewContractRequestDTO> getIpLicensesDetails() {
		return ipLicensesDetails;
	}

	public void setIpLicensesDetails(List<NewContractRequestDTO> ipLicensesDetails) {
		this.ipLicensesDetails = ipLicensesDetails;
	}

	public List<NewContractRequestDTO> getNdaDetails() {
		return ndaDetails;
	}

	public void setNdaDetails(List<NewContractRequestDTO> ndaDetails) {
		this.ndaDetails = ndaDetails;
	}

	
	
	
}
