/*
 * Declares saving an ImsIpReleaseDetailsHistory, which hands back an entity, and fetching one
 * history record chosen by an integer release id together with a status string.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsIpReleaseDetailsHistory;

public interface ReleaseHistoryService {
	
	public ImsIpReleaseDetailsHistory saveReleaseHistory(ImsIpReleaseDetailsHistory relHistory);
	
	public ImsIpReleaseDetailsHistory findLatestHistoryRecord(Integer releaseId,String status);

}
