/*
 * Maps each row of ims_states to a state name and an optional country, with state_id assigned by
 * the database on insert.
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
 * A state of a country. A state without a country is offered for every country.
 */
@Entity
@Table(name = "ims_states")
public class ImsStates implements Serializable {

	private static final long serialVersionUID = -4630924157366811905L;

	private Integer stateId;
	private String stateName;
	private ImsCountry country;

	public ImsStates() {
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "state_id", unique = true, nullable = false)
	public Integer getStateId() {
		return this.stateId;
	}

	public void setStateId(Integer stateId) {
		this.stateId = stateId;
	}

	/**
	 * Required and at most 100 characters; nothing here stops two states from having the same
	 * name.
	 */
	@Column(name = "state_name", nullable = false, length = 100)
	public String getStateName() {
		return this.stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

	/**
	 * Loaded together with every state; the mapping does not require country_id, so a state may
	 * have no country.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "country_id")
	public ImsCountry getCountry() {
		return this.country;
	}

	public void setCountry(ImsCountry country) {
		this.country = country;
	}

}
