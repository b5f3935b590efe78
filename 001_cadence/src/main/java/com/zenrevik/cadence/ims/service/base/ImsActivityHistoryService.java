package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsActivityHistory;

public interface ImsActivityHistoryService {

	ImsActivityHistory getLastLogoutDate();

	ImsActivityHistory getHistoryByCreatedBy(Integer customerId, boolean isCustomer, String string);

	ImsActivityHistory getHistoryByStatus(Integer customerId, String status);

}
