/*
 * Declares one operation that inserts an ImsCustomerQueriesHistory record and returns the inserted
 * record.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsCustomerQueriesHistory;

public interface ImsQueryHistoryService {

	ImsCustomerQueriesHistory insertNewQueryHistory(ImsCustomerQueriesHistory queriesHistory);

}
