/*
 * Maps one avatar entry: an id and three boolean flags.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ProjectAvatarDTO {

	private String id;
	/**
	 * Jackson does not auto-detect private fields, so it names these properties from the accessors
	 * as systemAvatar and deletable. As primitives they default to false when the key is missing
	 * and are never dropped by NON_NULL.
	 */
	private boolean isSystemAvatar;
	private boolean isDeletable;
	private boolean selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSystemAvatar() {
		return isSystemAvatar;
	}

	public void setSystemAvatar(boolean isSystemAvatar) {
		this.isSystemAvatar = isSystemAvatar;
	}

	public boolean isDeletable() {
		return isDeletable;
	}

	public void setDeletable(boolean isDeletable) {
		this.isDeletable = isDeletable;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
