/*
 * Binds one share record from a JSON response to plain fields, which Jackson fills through the
 * setters and reads through the getters. The field names keep the snake_case of the JSON keys, so
 * no naming strategy or @JsonProperty is needed. Jackson strips the get or set prefix and
 * lowercases the next letter, so getBrowse_count maps to the key browse_count. Four fields are int
 * and the rest are String. The size, percent and *_at values are held as text and are never parsed
 * here.
 */
package com.zenrevik.cadence.aspera.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON keys are skipped instead of raising UnrecognizedPropertyException, so a response
 * with extra attributes still binds. A key that is missing leaves its field at the Java default:
 * null for String and 0 for int.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AsperaShareDetailsDTO {
	private int browse_count;
	private String bytes_free_string;
	private String bytes_total_string;
	private String bytes_unknown;
	private String comment_added_at;
	private String content_added_at;
	private String created_at;
	private String directory;
	private String error_bytes_free_size;
	private String error_percent_free;
	private String home_share;
	/**
	 * An absent id stays 0, so a record whose id really is 0 cannot be told apart from one that
	 * had no id key.
	 */
	private int id;
	private String name;
	private int node_id;
	/**
	 * This is an int, while warn_percent_free and error_percent_free are strings. Comparing free
	 * space against those thresholds therefore means parsing the strings first.
	 */
	private int percent_free;
	private String status;
	private String status_at;
	private String status_message;
	private String updated_at;
	private String warn_bytes_free_size;
	private String warn_percent_free;

	/**
	 * Each JSON key comes from an accessor name, so renaming a getter or setter changes the key it
	 * binds. Keep the underscore spelling when editing any accessor.
	 */
	public int getBrowse_count() {
		return browse_count;
	}

	public void setBrowse_count(int browse_count) {
		this.browse_count = browse_count;
	}

	public String getBytes_free_string() {
		return bytes_free_string;
	}

	public void setBytes_free_string(String bytes_free_string) {
		this.bytes_free_string = bytes_free_string;
	}

	public String getBytes_total_string() {
		return bytes_total_string;
	}

	public void setBytes_total_string(String bytes_total_string) {
		this.bytes_total_string = bytes_total_string;
	}

	public String getBytes_unknown() {
		return bytes_unknown;
	}

	public void setBytes_unknown(String bytes_unknown) {
		this.bytes_unknown = bytes_unknown;
	}

	public String getComment_added_at() {
		return comment_added_at;
	}

	public void setComment_added_at(String comment_added_at) {
		this.comment_added_at = comment_added_at;
	}

	public String getContent_added_at() {
		return content_added_at;
	}

	public void setContent_added_at(String content_added_at) {
		this.content_added_at = content_added_at;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String getError_bytes_free_size() {
		return error_bytes_free_size;
	}

	public void setError_bytes_free_size(String error_bytes_free_size) {
		this.error_bytes_free_size = error_bytes_free_size;
	}

	public String getError_percent_free() {
		return error_percent_free;
	}

	public void setError_percent_free(String error_percent_free) {
		this.error_percent_free = error_percent_free;
	}

	public String getHome_share() {
		return home_share;
	}

	public void setHome_share(String home_share) {
		this.home_share = home_share;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNode_id() {
		return node_id;
	}

	public void setNode_id(int node_id) {
		this.node_id = node_id;
	}

	public int getPercent_free() {
		return percent_free;
	}

	public void setPercent_free(int percent_free) {
		this.percent_free = percent_free;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_at() {
		return status_at;
	}

	public void setStatus_at(String status_at) {
		this.status_at = status_at;
	}

	public String getStatus_message() {
		return status_message;
	}

	public void setStatus_message(String status_message) {
		this.status_message = status_message;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

	public String getWarn_bytes_free_size() {
		return warn_bytes_free_size;
	}

	public void setWarn_bytes_free_size(String warn_bytes_free_size) {
		this.warn_bytes_free_size = warn_bytes_free_size;
	}

	public String getWarn_percent_free() {
		return warn_percent_free;
	}

	public void setWarn_percent_free(String warn_percent_free) {
		this.warn_percent_free = warn_percent_free;
	}
}
