/*
 * Maps a page of notification schemes into a list of NotificationScheme entries. Each entry has a
 * Long id, a name and a description. Any property of the page other than values is dropped on
 * read.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * One page of notification schemes, under the "values" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class NotificationSchemesListDTO {

	private List<NotificationScheme> values;

	public List<NotificationScheme> getValues() {
		return values;
	}

	public void setValues(List<NotificationScheme> values) {
		this.values = values;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	public static class NotificationScheme {

		/**
		 * id is a Long, the same type as the notificationScheme field of NewProjectDTO, so a
		 * chosen scheme's id can be set there directly.
		 */
		private Long id;
		private String name;
		private String description;

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

	}

}
