/*
 * Jackson-bound wrapper for a list of Transition entries, each carrying an id, a name and a target
 * status as an IssueStatusDetailsDTO. The nested class carries the same annotations as the outer
 * one, so unknown properties are skipped and null fields are omitted at both levels. A null list
 * is not written at all.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * The transitions open to an issue in its current status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class TransitionsDTO {

	private List<Transition> transitions;

	public List<Transition> getTransitions() {
		return transitions;
	}

	public void setTransitions(List<Transition> transitions) {
		this.transitions = transitions;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	public static class Transition {

		private String id;
		private String name;
		private IssueStatusDetailsDTO to;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public IssueStatusDetailsDTO getTo() {
			return to;
		}

		public void setTo(IssueStatusDetailsDTO to) {
			this.to = to;
		}

	}

}
