package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Null lists are left out of the JSON. An empty list is still written as [].
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class UsersConflictDto {

	private List<String> validCustomers;

	private List<String> invalidCustomers;

	private List<ReleaseConflictDTO> conflicts;

	/**
	 * Lets a caller build an empty instance and fill it through the setters.
	 */
	public UsersConflictDto() {
		super();
	}

	/**
	 * @param validCustomers
	 * @param invalidCustomers
	 * @param conflicts
	 */
	public UsersConflictDto(List<String> validCustomers, List<String> invalidCustomers, List<ReleaseConflictDTO> conflicts) {
		super();
		// Stores the caller's list references as given, so later changes to those lists show
		// through this object.
		this.validCustomers = validCustomers;
		this.invalidCustomers = invalidCustomers;
		this.conflicts = conflicts;
	}

	/**
	 * @return the validCustomers
	 */
	public List<String> getValidCustomers() {
		return validCustomers;
	}

	/**
	 * @param validCustomers
	 *            the validCustomers to set
	 */
	public void setValidCustomers(List<String> validCustomers) {
		this.validCustomers = validCustomers;
	}

	/**
	 * @return the invalidCustomers
	 */
	public List<String> getInvalidCustomers() {
		return invalidCustomers;
	}

	/**
	 * @param invalidCustomers
	 *            the invalidCustomers to set
	 */
	public void setInvalidCustomers(List<String> invalidCustomers) {
		this.invalidCustomers = invalidCustomers;
	}

	/**
	 * @return the conflicts
	 */
	public List<ReleaseConflictDTO> getConflicts() {
		return conflicts;
	}

	/**
	 * @param conflicts the conflicts to set
	 */
	public void setConflicts(List<ReleaseConflictDTO> conflicts) {
		this.conflicts = conflicts;
	}

}
