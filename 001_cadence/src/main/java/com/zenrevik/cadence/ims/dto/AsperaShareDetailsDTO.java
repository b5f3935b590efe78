package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Keys in the payload that have no matching setter are ignored instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AsperaShareDetailsDTO {
	/**
	 * Jackson takes property names from the getters, for example getBrowse_count gives
	 * browse_count. This matches the snake_case keys with no annotations, so renaming to camelCase
	 * would break the mapping. The int fields stay 0 when their key is missing, so 0 cannot be
	 * told apart from absent.
	 */
	private int browse_count;
    /**
     * Sizes, percentages other than percent_free, and all timestamps are kept as raw strings and
     * must be parsed before any comparison.
     */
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
    private int id;
    private String name;
    private int node_id;
    /**
     * This is an int, unlike error_percent_free and warn_percent_free. Under Jackson's default
     * coercion a fractional value such as 42.7 is truncated to 42.
     */
    private int percent_free;
    private String status;
    private String status_at;
    private String status_message;
    private String updated_at;
    private String warn_bytes_free_size;
    private String warn_percent_free;

	/**
	 * @return the browse_count
	 */
	public int getBrowse_count() {
		return browse_count;
	}
	/**
	 * @param browse_count the browse_count to set
	 */
	public void setBrowse_count(int browse_count) {
		this.browse_count = browse_count;
	}
	/**
	 * @return the bytes_free_string
	 */
	public String getBytes_free_string() {
		return bytes_free_string;
	}
	/**
	 * @param bytes_free_string the bytes_free_string to set
	 */
	public void setBytes_free_string(String bytes_free_string) {
		this.bytes_free_string = bytes_free_string;
	}
	/**
	 * @return the bytes_total_string
	 */
	public String getBytes_total_string() {
		return bytes_total_string;
	}
	/**
	 * @param bytes_total_string the bytes_total_string to set
	 */
	public void setBytes_total_string(String bytes_total_string) {
		this.bytes_total_string = bytes_total_string;
	}
	/**
	 * @return the bytes_unknown
	 */
	public String getBytes_unknown() {
		return bytes_unknown;
	}
	/**
	 * @param bytes_unknown the bytes_unknown to set
	 */
	public void setBytes_unknown(String bytes_unknown) {
		this.bytes_unknown = bytes_unknown;
	}
	/**
	 * @return the comment_added_at
	 */
	public String getComment_added_at() {
		return comment_added_at;
	}
	/**
	 * @param comment_added_at the comment_added_at to set
	 */
	public void setComment_added_at(String comment_added_at) {
		this.comment_added_at = comment_added_at;
	}
	/**
	 * @return the content_added_at
	 */
	public String getContent_added_at() {
		return content_added_at;
	}
	/**
	 * @param content_added_at the content_added_at to set
	 */
	public void setContent_added_at(String content_added_at) {
		this.content_added_at = content_added_at;
	}
	/**
	 * @return the created_at
	 */
	public String getCreated_at() {
		return created_at;
	}
	/**
	 * @param created_at the created_at to set
	 */
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	/**
	 * @return the directory
	 */
	public String getDirectory() {
		return directory;
	}
	/**
	 * @param directory the directory to set
	 */
	public void setDirectory(String directory) {
		this.directory = directory;
	}
	/**
	 * @return the error_bytes_free_size
	 */
	public String getError_bytes_free_size() {
		return error_bytes_free_size;
	}
	/**
	 * @param error_bytes_free_size the error_bytes_free_size to set
	 */
	public void setError_bytes_free_size(String error_bytes_free_size) {
		this.error_bytes_free_size = error_bytes_free_size;
	}
	/**
	 * @return the error_percent_free
	 */
	public String getError_percent_free() {
		return error_percent_free;
	}
	/**
	 * @param error_percent_free the error_percent_free to set
	 */
	public void setError_percent_free(String error_percent_free) {
		this.error_percent_free = error_percent_free;
	}
	/**
	 * @return the home_share
	 */
	public String getHome_share() {
		return home_share;
	}
	/**
	 * @param home_share the home_share to set
	 */
	public void setHome_share(String home_share) {
		this.home_share = home_share;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the node_id
	 */
	public int getNode_id() {
		return node_id;
	}
	/**
	 * @param node_id the node_id to set
	 */
	public void setNode_id(int node_id) {
		this.node_id = node_id;
	}
	/**
	 * @return the percent_free
	 */
	public int getPercent_free() {
		return percent_free;
	}
	/**
	 * @param percent_free the percent_free to set
	 */
	public void setPercent_free(int percent_free) {
		this.percent_free = percent_free;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @return the status_at
	 */
	public String getStatus_at() {
		return status_at;
	}
	/**
	 * @param status_at the status_at to set
	 */
	public void setStatus_at(String status_at) {
		this.status_at = status_at;
	}
	/**
	 * @return the status_message
	 */
	public String getStatus_message() {
		return status_message;
	}
	/**
	 * @param status_message the status_message to set
	 */
	public void setStatus_message(String status_message) {
		this.status_message = status_message;
	}
	/**
	 * @return the updated_at
	 */
	public String getUpdated_at() {
		return updated_at;
	}
	/**
	 * @param updated_at the updated_at to set
	 */
	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
	/**
	 * @return the warn_bytes_free_size
	 */
	public String getWarn_bytes_free_size() {
		return warn_bytes_free_size;
	}
	/**
	 * @param warn_bytes_free_size the warn_bytes_free_size to set
	 */
	public void setWarn_bytes_free_size(String warn_bytes_free_size) {
		this.warn_bytes_free_size = warn_bytes_free_size;
	}
	/**
	 * @return the warn_percent_free
	 */
	public String getWarn_percent_free() {
		return warn_percent_free;
	}
	/**
	 * @param warn_percent_free the warn_percent_free to set
	 */
	public void setWarn_percent_free(String warn_percent_free) {
		this.warn_percent_free = warn_percent_free;
	}

    
}
