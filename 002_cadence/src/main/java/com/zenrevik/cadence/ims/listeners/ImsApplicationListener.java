/*
 * On each Spring context refresh, reconciles stored settings with the default list from
 * imsGeneralUtils. A default whose key has no stored row is saved. A default whose stored value
 * differs, ignoring case, is overwritten with the default value. Values that differ only in case
 * are left as stored. Configuration, I/O and URI errors raised while loading the defaults are
 * rethrown as ImsException carrying only the message, so the failure propagates out of the
 * listener.
 */
package com.zenrevik.cadence.ims.listeners;

import com.zenrevik.cadence.ims.exceptions.ImsException;
import com.zenrevik.cadence.ims.model.ImsSettings;
import com.zenrevik.cadence.ims.service.base.ImsSettingsService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;

@Component
public class ImsApplicationListener implements ApplicationListener<ContextRefreshedEvent> {

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	@Autowired
	private ImsSettingsService imsSettingsService;

	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {

		try {
			// adding IMS Settings
			List<ImsSettings> settings = imsGeneralUtils.getDefaultSettingsList();
			// A null or empty default list leaves every stored setting untouched.
			if (settings != null && !settings.isEmpty()) {
				for (ImsSettings setting : settings) {
					// Settings are matched by key alone, so a default's key decides whether it is
					// inserted or updated.
					ImsSettings imsSettings = imsSettingsService.findByKey(setting.getKey());
					if (imsSettings == null) {
						imsSettingsService.saveSetting(setting);
					} else if (!StringUtils.equalsIgnoreCase(setting.getValue(), imsSettings.getValue())) {
						imsSettingsService.updateSetting(setting.getKey(), setting.getValue());
					}
				}
			}
		} catch (ConfigurationException | IOException e) {
			throw new ImsException(e.getMessage());
		} catch (URISyntaxException e) {
			throw new ImsException(e.getMessage());
		}

	}

}
