/*
 * Carries a news item's logo file, title, date range and description as bound from a multipart
 * form. Field rules reject missing values, and the class-level StartEndDate rule compares the two
 * dates. Spring parses both dates from yyyy-MM-dd text.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.CheckFile;
import com.zenrevik.cadence.ims.view.validators.StartEndDate;

import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.format.annotation.DateTimeFormat;
import org.springframework.web.multipart.MultipartFile;

/**
 * Multipart form of a new or edited news item. The class-level check reads the fields named
 * startDate and endDate.
 */
@StartEndDate(startDate = "startDate", endDate = "endDate", message = "news.dates.invalid")
public class NewNewsItemDTO {

	/**
	 * A form with no logo part leaves this null and fails with the empty-logo key, so an edit must
	 * resend a logo to pass.
	 */
	@NotNull(message = "news.logo.empty")
	@CheckFile(message = "news.logo.invalid")
	private MultipartFile companyLogo;
	/**
	 * Titles of 1 to 50 characters pass; null, an empty title and a 51-character title all report
	 * the same key.
	 */
	@NotNull(message = "news.title.empty")
	@Size(min = 1, max = 50, message = "news.title.empty")
	private String title;
	@NotNull(message = "news.startDate.empty")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	private Date startDate;
	@NotNull(message = "news.endDate.empty")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	private Date endDate;
	/**
	 * Description has no Size rule, so an empty string passes and only null is rejected.
	 */
	@NotNull(message = "news.description.empty")
	private String description;

	public MultipartFile getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(MultipartFile companyLogo) {
		this.companyLogo = companyLogo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
