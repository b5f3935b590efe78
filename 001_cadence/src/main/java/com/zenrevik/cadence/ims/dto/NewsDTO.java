/*
 * Built from a news row's values through the constructor, then written to JSON for the news list.
 * The logo blob is copied into a byte array when the row is built. The description is kept as the
 * Blob itself and handed to StringDataSerializer when it is written. All three dates go through
 * CustomDateSerializer.
 */
package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.serializers.StringDataSerializer;
import com.zenrevik.cadence.ims.utils.CustomDateSerializer;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.sql.Blob;
import java.sql.SQLException;
import java.util.Date;

/**
 * Row of the news list. The logo bytes are read out of the blob when the row is built, and Jackson
 * writes them as base64 text; the description blob is written as text.
 */
public class NewsDTO {

	private byte[] companyLogo;
	private String title;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date startDate;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date endDate;
	@JsonSerialize(using = StringDataSerializer.class)
	private Blob description;
	private String createdBy;
	@JsonSerialize(using = CustomDateSerializer.class)
	private Date dateCreated;

	public NewsDTO(Blob companyLogo, String title, Date startDate, Date endDate, Blob description,
			String createdBy, Date dateCreated) throws SQLException {
		// Blob positions start at 1, so getBytes(1, length) copies the whole value. The int cast
		// assumes a length below 2^31 bytes, and a null column gives a null logo. SQLException
		// from getBytes or length passes out of the constructor.
		this.companyLogo = companyLogo != null ? companyLogo.getBytes(1, (int) companyLogo.length()) : null;
		this.title = title;
		this.startDate = startDate;
		this.endDate = endDate;
		// Unlike the logo, this is not copied, so the Blob is still read when the row is
		// serialized.
		this.description = description;
		this.createdBy = createdBy;
		this.dateCreated = dateCreated;
	}

	public byte[] getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(byte[] companyLogo) {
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

	public Blob getDescription() {
		return description;
	}

	public void setDescription(Blob description) {
		this.description = description;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}
}
