/*
 * Gives Spring Data access to settings, found by name or by key.
 */
package com.zenrevik.cadence.ims.repos;

import com.zenrevik.cadence.ims.model.ImsSettings;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface ImsSettingsRepository extends PagingAndSortingRepository<ImsSettings, Integer> {
	
	ImsSettings findByName(String name);
	/**
	 * Returns null when no setting has this key; existsByKey checks a key without loading the
	 * entity.
	 */
	ImsSettings findByKey(String key);
	
	boolean existsByKey(String key);

}
