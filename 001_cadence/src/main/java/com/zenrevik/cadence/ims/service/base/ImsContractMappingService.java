/*
 * Contract for saving a company-to-contract mapping entity and returning the saved instance.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsCompanyContractsMapping;

public interface ImsContractMappingService {

	ImsCompanyContractsMapping saveContractMapping(ImsCompanyContractsMapping contractMapping);

}
