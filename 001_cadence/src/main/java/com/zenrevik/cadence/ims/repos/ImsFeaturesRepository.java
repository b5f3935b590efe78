/*
 * Spring Data CRUD repository for feature config rows, with only inherited methods.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsFeaturesConfig;

import org.springframework.data.repository.CrudRepository;

public interface ImsFeaturesRepository extends CrudRepository<ImsFeaturesConfig, Integer>{

}
