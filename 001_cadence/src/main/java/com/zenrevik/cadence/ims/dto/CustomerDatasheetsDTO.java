/*
 * Carries a request to attach documents to customers and the outcome of that attempt. On the way
 * in, customers and docsList name the targets. On the way out, three maps keyed by String list the
 * conflicting datasheets, IC documents and IC names, and two Boolean flags sum up the result. Null
 * fields are omitted from the JSON.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.List;

import org.hibernate.validator.constraints.NotEmpty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomerDatasheetsDTO {

	@NotEmpty(message = "customer.customers.empty")
	private List<String> customers;

	@NotEmpty(message = "customer.docsList.empty")
	private List<Integer> docsList;

	private HashMap<String, List<DatasheetsDocumentsDTO>> conflictDatasheets;

	private HashMap<String, List<IcDocumentsDTO>> conflictIcDocuments;

	private HashMap<String, List<IcNameDetailsDTO>> conflictIcNames;

	/**
	 * A boxed Boolean, so an unset flag is null and is left out of the JSON instead of appearing
	 * as false. Jackson exposes it as isAllInserted through getIsAllInserted.
	 */
	private Boolean isAllInserted;

	private Boolean isAllConflicted;

	public List<Integer> getDocsList() {
		return docsList;
	}

	public void setDocsList(List<Integer> docsList) {
		this.docsList = docsList;
	}

	public List<String> getCustomers() {
		return customers;
	}

	public void setCustomers(List<String> customers) {
		this.customers = customers;
	}

	public HashMap<String, List<DatasheetsDocumentsDTO>> getConflictDatasheets() {
		return conflictDatasheets;
	}

	public void setConflictDatasheets(HashMap<String, List<DatasheetsDocumentsDTO>> conflictDatasheets) {
		this.conflictDatasheets = conflictDatasheets;
	}

	public Boolean getIsAllInserted() {
		return isAllInserted;
	}

	public void setIsAllInserted(Boolean isAllInserted) {
		this.isAllInserted = isAllInserted;
	}

	public Boolean getIsAllConflicted() {
		return isAllConflicted;
	}

	public void setIsAllConflicted(Boolean isAllConflicted) {
		this.isAllConflicted = isAllConflicted;
	}

	public HashMap<String, List<IcDocumentsDTO>> getConflictIcDocuments() {
		return conflictIcDocuments;
	}

	public void setConflictIcDocuments(HashMap<String, List<IcDocumentsDTO>> conflictIcDocuments) {
		this.conflictIcDocuments = conflictIcDocuments;
	}

	public HashMap<String, List<IcNameDetailsDTO>> getConflictIcNames() {
		return conflictIcNames;
	}

	public void setConflictIcNames(HashMap<String, List<IcNameDetailsDTO>> conflictIcNames) {
		this.conflictIcNames = conflictIcNames;
	}
}
