/*
 * Maps ims_events: an event with a name, location and url, plus creation and update times and the
 * ImsUsers who created and last updated it. Both user references are eager many-to-one joins on
 * created_by and updated_by, so loading an event also loads both users. The times are primitive
 * longs that default to 0.
 */
package com.zenrevik.cadence.ims.model;

import java.io.Serializable;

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
 * ImsEvents entity.
 */
@Entity
@Table(name = "ims_events")
public class ImsEvents implements Serializable {

	// Fields

	private static final long serialVersionUID = -2053952689120007181L;
	private Integer eventId;
	private String eventName;
	private String location;
	private String url;
	private long dateCreated;
	private ImsUsers createdBy;
	private long dateUpdated;
	private ImsUsers updatedBy;

	// Constructors

	/** default constructor */
	public ImsEvents() {
	}

	/** minimal constructor */
	public ImsEvents(Integer eventId) {
		// Sets only the id; the text fields and users stay null and both times stay 0.
		this.eventId = eventId;
	}

	/** full constructor */
	public ImsEvents(Integer eventId, String eventName, String location, String url, long dateCreated,
			ImsUsers createdBy, long dateUpdated, ImsUsers updatedBy) {
		this.eventId = eventId;
		this.eventName = eventName;
		this.location = location;
		this.url = url;
		this.dateCreated = dateCreated;
		this.createdBy = createdBy;
		this.dateUpdated = dateUpdated;
		this.updatedBy = updatedBy;
	}

	// Property accessors
	@Id
	@Column(name = "event_id", unique = true, nullable = false)
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Integer getEventId() {
		return this.eventId;
	}

	public void setEventId(Integer eventId) {
		this.eventId = eventId;
	}

	@Column(name = "event_name", length = 50)
	public String getEventName() {
		return this.eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	@Column(name = "location", length = 50)
	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	/**
	 * Name, location and url are each 50 characters in generated schema, so a longer url will not
	 * fit the column.
	 */
	@Column(name = "url", length = 50)
	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Column(name = "date_created", length = 11)
	public long getDateCreated() {
		return this.dateCreated;
	}

	public void setDateCreated(long dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * Fetched eagerly with the event; either user may be null, since neither join column is
	 * declared non-null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "created_by")
	public ImsUsers getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(ImsUsers createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * An event never updated keeps 0 here, because the primitive is not set by the minimal
	 * constructor.
	 */
	@Column(name = "date_updated", length = 11)
	public long getDateUpdated() {
		return this.dateUpdated;
	}

	public void setDateUpdated(long dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	@ManyToOne(fetch = FetchType.EAGER)

	@JoinColumn(name = "updated_by")
	public ImsUsers getUpdatedBy() {
		return this.updatedBy;
	}

	public void setUpdatedBy(ImsUsers updatedBy) {
		this.updatedBy = updatedBy;
	}

}
