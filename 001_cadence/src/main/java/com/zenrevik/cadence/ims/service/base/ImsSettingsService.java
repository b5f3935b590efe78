/*
 * Declares reading, checking, updating and saving key-value settings, plus listing them either
 * paged or all at once.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.model.ImsSettings;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsSettingsService {

	String getSettingWithKey(String key);

	/**
	 * Overloaded by the no-argument getAllSettings below, which returns an Iterable of all
	 * settings instead of a Page.
	 */
	Page<ImsSettings> getAllSettings(Pageable pageRequest);

	boolean existsWithKey(String key);

	/**
	 * updateSetting takes a key and value directly, while saveSetting takes a whole ImsSettings
	 * model.
	 */
	void updateSetting(String key, String value);

	ImsSettings findByKey(String key);

	void saveSetting(ImsSettings imsSetting);

	Iterable<ImsSettings> getAllSettings();

}
