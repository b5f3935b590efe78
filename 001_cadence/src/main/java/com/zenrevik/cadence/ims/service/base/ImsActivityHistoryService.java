/*
 * Contract for reading single activity history entries: the last logout, one by creator and type,
 * and one by release id and type.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsActivityHistory;

public interface ImsActivityHistoryService {

	ImsActivityHistory getLastLogoutDate();

	ImsActivityHistory getHistoryByCreatedBy(Integer createdBy, boolean isCustomer, String activityType);

	ImsActivityHistory getHistoryByStatus(Integer IpreleaseId, String activityType);

}
