/*
 * Offers only the inherited create, read and delete operations for contract-to-company mapping
 * rows, keyed by a composite id class.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsCompanyContractsMapping;
import com.zenrevik.cadence.ims.model.ImsCompanyContractsMappingId;

import org.springframework.data.repository.CrudRepository;

public interface ImsContractMappingRepository extends CrudRepository<ImsCompanyContractsMapping, ImsCompanyContractsMappingId> {

}
