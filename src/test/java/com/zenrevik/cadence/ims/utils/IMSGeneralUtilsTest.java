/*
 * Drives IMSGeneralUtils with a mocked ImsSettingsService and a real FreeMarker configuration from
 * CadenceApplication, both placed in private fields before each test. One test runs init and
 * compares the settings map and the public fields set from it with the defaults file and the
 * stored rows. The other renders the login notification template into a MimeMessage through the
 * preparator returned by prepareEmailMessage. findByKey is stubbed only after init, so those stubs
 * affect just the later lookups.
 */
package com.zenrevik.cadence.ims.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenrevik.cadence.CadenceApplication;
import com.zenrevik.cadence.ims.constants.Constants;
import com.zenrevik.cadence.ims.dto.LogInDto;
import com.zenrevik.cadence.ims.model.ImsSettings;
import com.zenrevik.cadence.ims.service.base.ImsSettingsService;

import java.util.Arrays;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.Message.RecipientType;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import org.springframework.test.util.ReflectionTestUtils;

class IMSGeneralUtilsTest {

	private final ImsSettingsService settingsService = Mockito.mock(ImsSettingsService.class);
	private final IMSGeneralUtils utils = new IMSGeneralUtils();

	@BeforeEach
	void setUp() throws Exception {
		ReflectionTestUtils.setField(utils, "imsSettingsService", settingsService);
		// A real configuration, so the actual template file is loaded and rendered.
		ReflectionTestUtils.setField(utils, "freeMarkerConfig", new CadenceApplication().freeMarkerConfig());
	}

	/** Stored rows fill the map, the defaults file over them; the fields read the map; stored rows win in getSettingValue. */
	@Test
	void settingsMapIsFilledFromTheStoredSettings() throws Exception {
		// One key exists only in the store and one also in the defaults file, which shows which
		// source wins in the map.
		Mockito.when(settingsService.getAllSettings())
				.thenReturn(Arrays.asList(setting("STORED_ONLY", "stored"), setting("JIRA_BASE_URL", "http://stored")));
		// Must follow the stub, since init reads getAllSettings.
		utils.init();

		PropertiesConfiguration defaults = IMSGeneralUtils.loadSettingsFile();
		assertEquals("stored", utils.settings.get("STORED_ONLY"));
		assertEquals(defaults.getString("JIRA_BASE_URL"), utils.settings.get("JIRA_BASE_URL"));
		assertEquals(defaults.getString("JIRA_BASE_URL"), utils.JIRA_BASE_URL);
		// Field names differ from the keys they read: FTP_CENTRAL_DB_PATH comes from
		// FTP_SERVER_CENTRAL_DB_PATH, IMS_FRONT_END_APP_BASE_URL from FRONT_END_APP_URL.
		assertEquals(defaults.getString("FTP_SERVER_CENTRAL_DB_PATH"), utils.FTP_CENTRAL_DB_PATH);
		assertEquals(defaults.getString("FRONT_END_APP_URL"), utils.IMS_FRONT_END_APP_BASE_URL);

		// Stubbed after init, yet getSettingValue returns the new value, so it asks the store at
		// call time.
		Mockito.when(settingsService.findByKey("JIRA_BASE_URL")).thenReturn(setting("JIRA_BASE_URL", "http://changed"));
		assertEquals("http://changed", utils.getSettingValue("JIRA_BASE_URL"));
		// findByKey is unstubbed here and Mockito returns null, so the value comes from the map
		// filled by init.
		assertEquals("stored", utils.getSettingValue("STORED_ONLY"));
	}

	/** The template renders the model's properties into an HTML body; an empty to list goes to DEFAULT_MAIL_TO_ALL. */
	@Test
	void templateIsRenderedIntoTheMessage() throws Exception {
		LogInDto login = new LogInDto();
		login.setfName("Ann");
		login.setConfirmCode("123456");
		MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
		// The cc array holds one comma-joined string, which the CC assertion expects as two
		// separate addresses.
		utils.prepareEmailMessage(new String[] { "ann@localhost" }, "Welcome", Constants.EMAIL_LOGIN_NOTIFICATION_TEMPLATE, login, true,
				new String[] { "c1@localhost,c2@localhost" }, new String[] { "bd@localhost" }).prepare(message);

		assertEquals("Welcome", message.getSubject());
		assertArrayEquals(addresses(Constants.EMAIL_SENDER_FROM_ADDRESS), message.getFrom());
		assertArrayEquals(addresses("ann@localhost"), message.getRecipients(RecipientType.TO));
		assertArrayEquals(addresses("c1@localhost", "c2@localhost"), message.getRecipients(RecipientType.CC));
		assertArrayEquals(addresses("bd@localhost"), message.getRecipients(RecipientType.BCC));
		assertTrue(message.getDataHandler().getContentType().startsWith("text/html"));
		String body = message.getContent().toString();
		assertTrue(body.contains("Dear Ann,") && body.contains("<b>123456</b>"), body);

		Mockito.when(settingsService.findByKey("DEFAULT_MAIL_TO_ALL")).thenReturn(setting("DEFAULT_MAIL_TO_ALL", "all@localhost"));
		MimeMessage blocked = new MimeMessage(Session.getInstance(new Properties()));
		// With no to addresses and null cc and bcc, the recipient comes from the
		// DEFAULT_MAIL_TO_ALL setting read through findByKey.
		utils.prepareEmailMessage(new String[0], "Welcome", Constants.EMAIL_LOGIN_NOTIFICATION_TEMPLATE, login, true, null, null).prepare(blocked);
		assertArrayEquals(addresses("all@localhost"), blocked.getRecipients(RecipientType.TO));
	}

	private static ImsSettings setting(String key, String value) {
		ImsSettings setting = new ImsSettings();
		setting.setKey(key);
		setting.setValue(value);
		return setting;
	}

	/**
	 * Parses the joined list so expected addresses have the same InternetAddress form as those
	 * read from the message.
	 */
	private static Address[] addresses(String... addresses) throws Exception {
		return InternetAddress.parse(String.join(",", addresses));
	}
}
