package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * An issue read without its comments, attachments and other bulky fields. The fields left out
 * stay null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class IssueBasicDetailsDTO extends IssueCompleteDetailsDTO {

}
