/*
 * Maps watcher data: a count and a list of WatcherDetails entries. Unknown keys are skipped on
 * read and nulls are omitted on write.
 */
package com.zenrevik.cadence.ims.jira.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class WatcherDetailsDTO {

	/**
	 * watchCount is set independently of watchers, so nothing here keeps it equal to the list
	 * size.
	 */
	private Integer watchCount;

	private List<WatcherDetails> watchers;

	public Integer getWatchCount() {
		return watchCount;
	}

	public void setWatchCount(Integer watchCount) {
		this.watchCount = watchCount;
	}

	public List<WatcherDetails> getWatchers() {
		return watchers;
	}

	public void setWatchers(List<WatcherDetails> watchers) {
		this.watchers = watchers;
	}

}
