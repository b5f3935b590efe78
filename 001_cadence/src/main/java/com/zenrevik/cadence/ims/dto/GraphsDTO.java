/*
 * Carries three keyed chart lists and a date window. The window defaults to the last seven days,
 * both in the no-argument constructor and in the getters when a date is null. Because of NON_NULL,
 * Jackson leaves out unset maps, while the dates always appear since their getters never return
 * null.
 */
package com.zenrevik.cadence.ims.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class GraphsDTO {

	/**
	 * Each map is null until its setter runs, and a null map is left out of the JSON.
	 */
	private HashMap<String, List<CustomerQueryDTO>> chartList;
	private HashMap<String, List<IpRequestListItemDTO>> requestChartList;
	private HashMap<String, List<BdApprovedReleasesDTO>> releasesList;
	private Date startDate;

	private Date endDate;

	public GraphsDTO() {
		// The window is fixed when the object is built: DateUtils.addDays returns a new Date seven
		// days before now and leaves its argument unchanged.
		this.startDate = DateUtils.addDays(new Date(), -7);
		this.endDate = new Date();
	}

	/**
	 * Stores the dates as given, nulls included; the getters below supply defaults for nulls.
	 */
	public GraphsDTO(Date startDate, Date endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public HashMap<String, List<CustomerQueryDTO>> getChartList() {
		return chartList;
	}

	public void setChartList(HashMap<String, List<CustomerQueryDTO>> chartList) {
		this.chartList = chartList;
	}

	public Date getStartDate() {
		// A null start is replaced on each call by a fresh now-minus-seven-days, so two calls can
		// differ slightly, and the field itself stays null.
		return startDate == null ? DateUtils.addDays(new Date(), -7) : startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		// A null end falls back to the current time at the moment of the call and is not stored.
		return endDate == null ? new Date() : endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public HashMap<String, List<IpRequestListItemDTO>> getRequestChartList() {
		return requestChartList;
	}

	public void setRequestChartList(HashMap<String, List<IpRequestListItemDTO>> requestChartList) {
		this.requestChartList = requestChartList;
	}

	public HashMap<String, List<BdApprovedReleasesDTO>> getReleasesList() {
		return releasesList;
	}

	public void setReleasesList(HashMap<String, List<BdApprovedReleasesDTO>> releasesList) {
		this.releasesList = releasesList;
	}

}
