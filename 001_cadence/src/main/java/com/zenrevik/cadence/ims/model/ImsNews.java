/*
 * Maps one row of ims_news, a news item with a required logo blob, an optional title and a
 * description stored as a blob. It also holds three long-valued date columns (created, start, end)
 * and an author ImsUsers that is loaded eagerly with each item. The persistence provider accesses
 * every column through the annotated getters and setters.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;
import java.sql.Blob;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * ImsNews class.
 */
@Entity
@Table(name = "ims_news")
public class ImsNews implements Serializable {

	private static final long serialVersionUID = -8427782157551313079L;

	private Integer newsId;
	/**
	 * Binary content held as a JDBC Blob. The mapped column is NOT NULL.
	 */
	private Blob companyLogo;
	private String title;
	/**
	 * The primitive long fields start at 0 on a new instance, and a NULL in their columns cannot
	 * be stored in a primitive when a row is loaded.
	 */
	private long dateCreated;
	private ImsUsers createdBy;
	private long startDate;
	private long endDate;
	private Blob description;

	public ImsNews() {
	}

	/**
	 * Sets only the id and logo. The title, description and author stay null, and all three dates
	 * stay 0.
	 */
	public ImsNews(Integer newsId, Blob companyLogo) {
		this.newsId = newsId;
		this.companyLogo = companyLogo;
	}

	/**
	 * Sets every column, including the author, in one call.
	 */
	public ImsNews(Integer newsId, Blob companyLogo, String title, long dateCreated, ImsUsers createdBy, long startDate,
			long endDate, Blob description) {
		this.newsId = newsId;
		this.companyLogo = companyLogo;
		this.title = title;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
		this.startDate = startDate;
		this.endDate = endDate;
		this.description = description;
	}

	/**
	 * Identity generation lets the database produce the key on insert.
	 */
	@Id
	@Column(name = "news_id", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Integer getNewsId() {
		return this.newsId;
	}

	public void setNewsId(Integer newsId) {
		this.newsId = newsId;
	}

	/**
	 * Declared NOT NULL, so a news item without a logo cannot be inserted.
	 */
	@Column(name = "company_logo", nullable = false)
	public Blob getCompanyLogo() {
		return this.companyLogo;
	}

	public void setCompanyLogo(Blob blob) {
		this.companyLogo = blob;
	}

	/**
	 * An optional title of at most 50 characters.
	 */
	@Column(name = "title", length = 50)
	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * Eager fetch loads the creating user together with the news item. A NULL created_by leaves
	 * this reference null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "created_by")
	public ImsUsers getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(ImsUsers createdBy) {
		this.createdBy = createdBy;
	}
	
	@Column(name = "start_date", length = 11)
	public long getStartDate() {
		return this.startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	@Column(name = "end_date", length = 11)
	public long getEndDate() {
		return this.endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	/**
	 * Stored as a Blob rather than a String, so callers read the text through the Blob stream API.
	 */
	@Column(name = "description")
	public Blob getDescription() {
		return this.description;
	}

	public void setDescription(Blob description) {
		this.description = description;
	}

}
