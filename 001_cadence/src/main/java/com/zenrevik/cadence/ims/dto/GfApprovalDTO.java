/*
 * Holds an approval flag and free-text comments as a mutable bean; until set, the flag is false
 * and comments is null, and getIsGfApproved exposes the flag to bean tools as isGfApproved.
 */
package com.zenrevik.cadence.ims.dto;

public class GfApprovalDTO {

	private boolean isGfApproved;

	private String comments;

	/**
	 *
	 * @return boolean
	 */
	public boolean getIsGfApproved() {
		return isGfApproved;
	}

	/**
	 *
	 * @param isGfApproved
	 */
	public void setIsGfApproved(boolean isGfApproved) {
		this.isGfApproved = isGfApproved;
	}

	/**
	 *
	 * @return String
	 */
	public String getComments() {
		return comments;
	}

	/**
	 *
	 * @param comments
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}
}
