/*
 * Maps an issue read with its changelog expanded: the issue key, then a Changelog holding a total
 * count and a list of History entries. Each History is one change event with its author, its time
 * and the HistoryItem list of fields it changed. So a single change touching status and assignee
 * gives one History with two items. Unknown properties are ignored and nulls are left out on write
 * at every level.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.zenrevik.cadence.ims.serializers.JiraTimeStampSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * An issue read with its change history.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueLogDTO {

	private String key;
	private Changelog changelog;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Changelog getChangelog() {
		return changelog;
	}

	public void setChangelog(Changelog changelog) {
		this.changelog = changelog;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	public static class Changelog {

		/**
		 * total is taken as read and is not checked against the size of histories.
		 */
		private Integer total;
		private List<History> histories;

		public Integer getTotal() {
			return total;
		}

		public void setTotal(Integer total) {
			this.total = total;
		}

		public List<History> getHistories() {
			return histories;
		}

		public void setHistories(List<History> histories) {
			this.histories = histories;
		}

	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	public static class History {

		private String id;
		private IssueAuthorDetailsDTO author;
		/**
		 * created stays the string read and is formatted by JiraTimeStampSerializer only on
		 * output.
		 */
		@JsonSerialize(using = JiraTimeStampSerializer.class, as = String.class)
		private String created;
		private List<HistoryItem> items;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public IssueAuthorDetailsDTO getAuthor() {
			return author;
		}

		public void setAuthor(IssueAuthorDetailsDTO author) {
			this.author = author;
		}

		public String getCreated() {
			return created;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public List<HistoryItem> getItems() {
			return items;
		}

		public void setItems(List<HistoryItem> items) {
			this.items = items;
		}

	}

	/**
	 * One changed field. toString is the JSON key for the new value, not Object.toString.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	public static class HistoryItem {

		/**
		 * field names the changed field, and fromString and toString carry its old and new values
		 * as text. Either may be null, and a null one is left out on output.
		 */
		private String field;
		private String fromString;
		private String toString;

		public String getField() {
			return field;
		}

		public void setField(String field) {
			this.field = field;
		}

		public String getFromString() {
			return fromString;
		}

		public void setFromString(String fromString) {
			this.fromString = fromString;
		}

		public String getToString() {
			return toString;
		}

		public void setToString(String toString) {
			this.toString = toString;
		}

	}

}
