package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.LicenceHistoryDTO;
import com.zenrevik.cadence.ims.model.ImsActivityHistory;
import com.zenrevik.cadence.ims.model.ImsActivityTypes;

import java.util.List;

public interface ActivityService {

	void saveActivity(ImsActivityHistory activityHistory);

	ImsActivityTypes getActivityInfo(Integer activityTypeId);

	ImsActivityTypes getActivityInfo(String activityType);

	ImsActivityHistory getLastLoginDate(Integer customerId, boolean isCustomer);

	ImsActivityHistory getActivityInfo(String activityName, String activityType, String endpoint);

	List<LicenceHistoryDTO> getLicenceUpdateHistory(Integer contractId, Integer companyId);

	List<LicenceHistoryDTO> getContractUpdateHistory(Integer contractId);

	ImsActivityHistory getLatestActivityHistory(String customerName, Integer id, String value);

}
