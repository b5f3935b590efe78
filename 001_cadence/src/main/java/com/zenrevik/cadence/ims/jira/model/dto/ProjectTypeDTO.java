/*
 * Jackson-bound bean for a project type with five string fields, each read and written through its
 * own getter and setter. Unknown JSON properties are ignored on reading, and fields left null are
 * dropped on writing, so a partly filled object serializes to a partial JSON object.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class ProjectTypeDTO {

	private String key;
	private String formattedKey;
	private String descriptionI18nKey;
	private String icon;
	private String color;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getFormattedKey() {
		return formattedKey;
	}

	public void setFormattedKey(String formattedKey) {
		this.formattedKey = formattedKey;
	}

	public String getDescriptionI18nKey() {
		return descriptionI18nKey;
	}

	public void setDescriptionI18nKey(String descriptionI18nKey) {
		this.descriptionI18nKey = descriptionI18nKey;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

}
