/*
 * Maps a page of Jira issue comments: the paging numbers and the list of Comment entries in that
 * page. Each Comment holds its author and last editor as IssueAuthorDetailsDTO, plus two
 * timestamps. Unknown properties are ignored on read and null fields are omitted on write, for the
 * outer class and Comment alike.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.zenrevik.cadence.ims.serializers.JiraTimeStampSerializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.List;

/**
 * One page of the comments of an issue, as read alone or as the "comment" field of an issue.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueCommentsListDTO {

	/**
	 * startAt is the index of the first comment in this page, maxResults the page size asked for,
	 * and total the count over all pages. For example, with startAt 0, maxResults 50 and total
	 * 120, comments holds at most 50 entries and pages at 50 and 100 remain.
	 */
	private Integer startAt;
	private Integer maxResults;
	private Integer total;
	private List<Comment> comments;

	public Integer getStartAt() {
		return startAt;
	}

	public void setStartAt(Integer startAt) {
		this.startAt = startAt;
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}

	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	public static class Comment {

		private String id;
		private IssueAuthorDetailsDTO author;
		private String body;
		/**
		 * updateAuthor is whoever last edited the comment, which may differ from author.
		 */
		private IssueAuthorDetailsDTO updateAuthor;
		/**
		 * created and updated stay the strings read. Only serialization runs them through
		 * JiraTimeStampSerializer.
		 */
		@JsonSerialize(using = JiraTimeStampSerializer.class, as = String.class)
		private String created;
		@JsonSerialize(using = JiraTimeStampSerializer.class, as = String.class)
		private String updated;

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

		public String getBody() {
			return body;
		}

		public void setBody(String body) {
			this.body = body;
		}

		public IssueAuthorDetailsDTO getUpdateAuthor() {
			return updateAuthor;
		}

		public void setUpdateAuthor(IssueAuthorDetailsDTO updateAuthor) {
			this.updateAuthor = updateAuthor;
		}

		public String getCreated() {
			return created;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public String getUpdated() {
			return updated;
		}

		public void setUpdated(String updated) {
			this.updated = updated;
		}

	}

}
