/*
 * Declares one operation that stores an ImsIPRequestActivityHistory record and returns nothing.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsIPRequestActivityHistory;

public interface ImsIprActivityService {

	void saveActivity(ImsIPRequestActivityHistory activityHistory);
}
