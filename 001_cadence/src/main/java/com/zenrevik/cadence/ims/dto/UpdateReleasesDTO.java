package com.zenrevik.cadence.ims.dto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Body that enables releases (by PR seq id) to customers (by user name); the reply lists, per
 * customer, the releases that failed.
 */
public class UpdateReleasesDTO {

	private List<String> releaseIds;
	private List<String> customers;
	private String comments;
	private Date followUpDate;
	private List<Release> failedReleases;

	/**
	 * Errors of one customer, keyed by release id; the empty key holds an error about the customer
	 * itself.
	 */
	public static class Release {
		private String customer;
		private HashMap<String, String> errormessages;

		public String getCustomer() {
			return customer;
		}

		public void setCustomer(String customer) {
			this.customer = customer;
		}

		public HashMap<String, String> getErrormessages() {
			return errormessages;
		}

		public void setErrormessages(HashMap<String, String> errormessages) {
			this.errormessages = errormessages;
		}
	}

	public List<String> getReleaseIds() {
		return releaseIds;
	}

	public void setReleaseIds(List<String> releaseIds) {
		this.releaseIds = releaseIds;
	}

	public List<String> getCustomers() {
		return customers;
	}

	public void setCustomers(List<String> customers) {
		this.customers = customers;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Date getFollowUpDate() {
		return followUpDate;
	}

	public void setFollowUpDate(Date followUpDate) {
		this.followUpDate = followUpDate;
	}

	public List<Release> getFailedReleases() {
		return failedReleases;
	}

	public void setFailedReleases(List<Release> failedReleases) {
		this.failedReleases = failedReleases;
	}
}
