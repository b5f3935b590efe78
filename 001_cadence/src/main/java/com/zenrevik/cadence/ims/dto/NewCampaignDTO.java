/*
 * Carries a bulk mail campaign as a mutable bean. Spring binds multipart form fields and files
 * through the setters, and the eleven-argument constructor builds the summary view of a saved
 * campaign. Apart from the constructors, every method is a plain get or set. Nothing here checks,
 * parses or converts a value, so validation and date handling fall to the callers.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.springframework.web.multipart.MultipartFile;

/**
 * A bulk mail campaign: the multipart form that creates, updates or schedules one, and the row and
 * details views of a saved one. role and country hold the stored comma-separated ids (country is
 * later replaced by names); roles and countries hold names. scheduleDate (yyyy-MM-dd),
 * scheduleTime (HH:mm) and scheduleTimezone come in with a status change to SCHEDULED;
 * scheduledDate goes out. Null fields are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class NewCampaignDTO {

	private Integer bulkEmailId;
	private String role;
	private List<String> roles;
	private String country;
	private List<String> countries;
	/**
	 * This is a Set, so duplicate region names in the input collapse to one. Jackson fills an
	 * abstract Set with a HashSet, so the input order is not kept.
	 */
	private Set<String> regions;
	private String subject;
	private String fromName;
	private String fromEmail;
	private String replyToEmail;
	private String emailBody;
	/**
	 * Primitive boolean, so it defaults to false when absent from the input.
	 */
	private boolean isForFile;
	/**
	 * Only multipart binding fills this. The summary constructor leaves it null, so NON_NULL drops
	 * it from that view.
	 */
	private MultipartFile bodyAsFile;
	private String bodyFileName;
	/**
	 * This holds the uploaded files themselves. Like bodyAsFile, it stays null and is omitted when
	 * the object comes from the summary constructor.
	 */
	private List<MultipartFile> attachments;
	private String attachmentNames;
	private String status;
	private Integer totalCustomersCount;
	private List<String> campaignUsers;
	/**
	 * Only createdDate goes through CustomDateSerializer. scheduledDate uses the mapper's default
	 * Date output, so the two dates may come out in different formats.
	 */
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date createdDate;
	private String createdBy;
	private Date scheduledDate;
	/**
	 * These three are kept as raw strings and are never parsed or cross-checked here. The code
	 * that reads them owns the format rules and any format errors.
	 */
	private String scheduleDate;
	private String scheduleTime;
	private String scheduleTimezone;

	/**
	 * Jackson and form binding need this constructor: they create the object empty and then call
	 * the setters.
	 */
	public NewCampaignDTO() {
	}

	/**
	 * This fills only the stored summary fields. Every list, file, body, reply-to, campaign-user
	 * and schedule-string field stays null, so NON_NULL leaves it out of the JSON. isForFile is a
	 * primitive and can never be null, so it is always written, as false here.
	 */
	public NewCampaignDTO(Integer bulkEmailId, String role, String country, String subject, String fromName,
			String fromEmail, Date createdDate, String createdBy, String status, Integer totalCustomersCount,
			Date scheduledDate) {
		this.bulkEmailId = bulkEmailId;
		this.role = role;
		this.country = country;
		this.subject = subject;
		this.fromName = fromName;
		this.fromEmail = fromEmail;
		this.createdDate = createdDate;
		this.createdBy = createdBy;
		this.status = status;
		this.totalCustomersCount = totalCustomersCount;
		this.scheduledDate = scheduledDate;
	}

	public Integer getBulkEmailId() {
		return bulkEmailId;
	}

	public void setBulkEmailId(Integer bulkEmailId) {
		this.bulkEmailId = bulkEmailId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public List<String> getRoles() {
		return roles;
	}

	public void setRoles(List<String> roles) {
		this.roles = roles;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public List<String> getCountries() {
		return countries;
	}

	public void setCountries(List<String> countries) {
		this.countries = countries;
	}

	public Set<String> getRegions() {
		return regions;
	}

	public void setRegions(Set<String> regions) {
		this.regions = regions;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getFromEmail() {
		return fromEmail;
	}

	public void setFromEmail(String fromEmail) {
		this.fromEmail = fromEmail;
	}

	public String getReplyToEmail() {
		return replyToEmail;
	}

	public void setReplyToEmail(String replyToEmail) {
		this.replyToEmail = replyToEmail;
	}

	public String getEmailBody() {
		return emailBody;
	}

	public void setEmailBody(String emailBody) {
		this.emailBody = emailBody;
	}

	/**
	 * The getter is named getIsForFile, not isIsForFile, so Jackson and the Spring binder both see
	 * a property called isForFile, matching the setter.
	 */
	public boolean getIsForFile() {
		return isForFile;
	}

	public void setIsForFile(boolean isForFile) {
		this.isForFile = isForFile;
	}

	public MultipartFile getBodyAsFile() {
		return bodyAsFile;
	}

	public void setBodyAsFile(MultipartFile bodyAsFile) {
		this.bodyAsFile = bodyAsFile;
	}

	public String getBodyFileName() {
		return bodyFileName;
	}

	public void setBodyFileName(String bodyFileName) {
		this.bodyFileName = bodyFileName;
	}

	public List<MultipartFile> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<MultipartFile> attachments) {
		this.attachments = attachments;
	}

	public String getAttachmentNames() {
		return attachmentNames;
	}

	public void setAttachmentNames(String attachmentNames) {
		this.attachmentNames = attachmentNames;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getTotalCustomersCount() {
		return totalCustomersCount;
	}

	public void setTotalCustomersCount(Integer totalCustomersCount) {
		this.totalCustomersCount = totalCustomersCount;
	}

	public List<String> getCampaignUsers() {
		return campaignUsers;
	}

	public void setCampaignUsers(List<String> campaignUsers) {
		this.campaignUsers = campaignUsers;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getScheduledDate() {
		return scheduledDate;
	}

	public void setScheduledDate(Date scheduledDate) {
		this.scheduledDate = scheduledDate;
	}

	public String getScheduleDate() {
		return scheduleDate;
	}

	public void setScheduleDate(String scheduleDate) {
		this.scheduleDate = scheduleDate;
	}

	public String getScheduleTime() {
		return scheduleTime;
	}

	public void setScheduleTime(String scheduleTime) {
		this.scheduleTime = scheduleTime;
	}

	public String getScheduleTimezone() {
		return scheduleTimezone;
	}

	public void setScheduleTimezone(String scheduleTimezone) {
		this.scheduleTimezone = scheduleTimezone;
	}
}
