/*
 * Transactional Spring service for key/value settings that reads, updates, saves and lists rows of
 * the settings repository. Lookups go by key, and listing is offered both paged and as the full
 * set.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.model.ImsSettings;
import com.zenrevik.cadence.ims.repos.ImsSettingsRepository;
import com.zenrevik.cadence.ims.service.base.ImsSettingsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsSettingsServiceImpl implements ImsSettingsService {

	@Autowired
	private ImsSettingsRepository settingsRepo;

	@Override
	public String getSettingWithKey(String key) {
		// Starts as an empty string so that a missing key yields "" instead of null; a caller
		// cannot tell a missing key from one stored with an empty value, and existsWithKey answers
		// that.
		String returnValue = "";
		ImsSettings setting = settingsRepo.findByKey(key);

		if (setting != null)
			returnValue = setting.getValue();

		return returnValue;
	}

	@Override
	public Page<ImsSettings> getAllSettings(Pageable pageRequest) {
		return settingsRepo.findAll(pageRequest);
	}

	@Override
	public boolean existsWithKey(String key) {
		return settingsRepo.existsByKey(key);
	}

	@Override
	public void updateSetting(String key, String value) {
		// Precondition: the key must exist. When findByKey returns null, setValue throws a
		// NullPointerException, so callers should check existsWithKey first.
		ImsSettings setting = settingsRepo.findByKey(key);

		setting.setValue(value);

		// The loaded row is saved back, so only its value changes and its key and other fields
		// stay as they were.
		settingsRepo.save(setting);
	}

	@Override
	public ImsSettings findByKey(String key) {
		return settingsRepo.findByKey(key);
	}

	@Override
	public void saveSetting(ImsSettings imsSetting) {
		settingsRepo.save(imsSetting);
	}

	@Override
	public Iterable<ImsSettings> getAllSettings() {
		// Unpaged overload of getAllSettings that loads every settings row at once.
		return settingsRepo.findAll();
	}

}
