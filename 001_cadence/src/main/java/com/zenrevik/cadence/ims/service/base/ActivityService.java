/*
 * Contract for recording activity history and reading activity types, last logins, and licence or
 * contract change histories. getActivityInfo is overloaded: by Integer id or by type string it
 * returns an ImsActivityTypes, and with three strings it returns an ImsActivityHistory entry.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.LicenceHistoryDTO;
import com.zenrevik.cadence.ims.model.ImsActivityHistory;
import com.zenrevik.cadence.ims.model.ImsActivityTypes;

import java.util.List;

public interface ActivityService {

	void saveActivity(ImsActivityHistory activityInfo);

	ImsActivityTypes getActivityInfo(Integer activityId);

	ImsActivityTypes getActivityInfo(String activityType);

	/**
	 * isCustomer marks whether the id belongs to a customer.
	 */
	ImsActivityHistory getLastLoginDate(Integer customerId, boolean isCustomer);

	ImsActivityHistory getActivityInfo(String activityInfoId, String activityInfoType, String activityType);

	List<LicenceHistoryDTO> getLicenceUpdateHistory(Integer customerid, Integer configurationId);

	List<LicenceHistoryDTO> getContractUpdateHistory(Integer contractid);

	ImsActivityHistory getLatestActivityHistory(String query, Integer id, String type);

}
