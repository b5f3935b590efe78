package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * One field of an issue type as the create meta data gives it. htmlType is not in the JSON read;
 * it is filled from the field's schema before the field is sent on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class CreateField {

	private Boolean required;
	private String name;
	private Schema schema;
	private List<Object> allowedValues;
	private String htmlType;

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Schema getSchema() {
		return schema;
	}

	public void setSchema(Schema schema) {
		this.schema = schema;
	}

	public List<Object> getAllowedValues() {
		return allowedValues;
	}

	public void setAllowedValues(List<Object> allowedValues) {
		this.allowedValues = allowedValues;
	}

	public String getHtmlType() {
		return htmlType;
	}

	public void setHtmlType(String htmlType) {
		this.htmlType = htmlType;
	}

	/**
	 * Field type. system is set for the built-in fields, custom for custom fields.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	@JsonInclude(value = JsonInclude.Include.NON_NULL)
	public static class Schema {

		private String type;
		private String items;
		private String system;
		private String custom;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getItems() {
			return items;
		}

		public void setItems(String items) {
			this.items = items;
		}

		public String getSystem() {
			return system;
		}

		public void setSystem(String system) {
			this.system = system;
		}

		public String getCustom() {
			return custom;
		}

		public void setCustom(String custom) {
			this.custom = custom;
		}

	}

}
