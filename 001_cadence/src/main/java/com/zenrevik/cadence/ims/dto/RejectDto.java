package com.zenrevik.cadence.ims.dto;

import java.util.List;

/**
 * Ids of releases or documents to approve, reject, archive or unarchive. status true approves and
 * false rejects, with reason.
 */
public class RejectDto {

	private List<Integer> ids;
	private String reason;
	private boolean status;

	public List<Integer> getIds() {
		return ids;
	}

	public void setIds(List<Integer> ids) {
		this.ids = ids;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
