package com.zenrevik.cadence.ims.utils;

import com.zenrevik.cadence.ims.constants.Constants;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.dto.NewCampaignDTO;
import com.zenrevik.cadence.ims.dto.UpdateReleaseCustomerDto;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseNotifications;
import com.zenrevik.cadence.ims.model.ImsSettings;
import com.zenrevik.cadence.ims.repos.ImsCustomerNameMappingRepository;
import com.zenrevik.cadence.ims.repos.ImsCustomerReleaseNotificationsRepository;
import com.zenrevik.cadence.ims.service.base.ImsSettingsService;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.mail.javamail.MimeMessagePreparator;
import org.springframework.stereotype.Component;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;

/**
 * Holds the settings and small helpers shared by the services. The settings map and the public
 * fields are filled once, in init, before any bean that injects this one runs its own
 * PostConstruct: the stored rows first, then the defaults file over them, as the
 * ImsApplicationListener writes the defaults over the stored rows when the context is refreshed.
 * Values that their readers decrypt stay encrypted in the map.
 */
@Component
public class IMSGeneralUtils {

	/**
	 * The default settings, on the classpath (002_cadence/src/main/resources).
	 */
	public static final String SETTINGS_FILE = "imsSettings.properties";

	private static final SecureRandom RANDOM = new SecureRandom();

	public Map<String, String> settings = new HashMap<>();

	public String JIRA_BASE_URL;
	public String JIRA_ADMIN_USER;
	public String JIRA_ADMIN_PASSWORD;
	public String JIRA_COMSUMER_KEY;
	public String JIRA_PRIVATE_KEY;
	public String JIRA_REF_PROJECT_KEY;
	public String JIRA_INTERNAL_USERS_GROUP;
	public String FTP_SERVER_HOST_NAME;
	public String FTP_SERVER_ADMIN_NAME;
	public String FTP_SERVER_ADMIN_PASSWORD;
	public String FTP_CENTRAL_DB_PATH;
	public String FTP_SERVER_CUSTOMERS_DB_PATH;
	/**
	 * Ends in "/", as callers append relative paths to it.
	 */
	public String IMS_FILE_STORAGE_PATH;
	public String IMS_FRONT_END_APP_BASE_URL;
	public String DEFAULT_CE_ASSIGNEE;
	public String DEFAULT_BD_ASSIGNEE;
	public String CSS_ADMINISTRATOR_TEAM;

	@Autowired
	private ImsSettingsService imsSettingsService;

	@Autowired
	private ImsCustomerNameMappingRepository imsCustomerNameMappingRepository;

	@Autowired
	private ImsCustomerReleaseNotificationsRepository imsCustomerReleaseNotificationsRepository;

	/**
	 * The mail template configuration of CadenceApplication (templates under
	 * classpath:emailTemplates), named because Spring Boot adds a second Configuration bean.
	 */
	@Autowired
	@Qualifier("freeMarkerConfig")
	private freemarker.template.Configuration freeMarkerConfig;

	@PostConstruct
	public void init() throws ConfigurationException, IOException, URISyntaxException {
		for (ImsSettings setting : imsSettingsService.getAllSettings()) {
			settings.put(setting.getKey(), setting.getValue());
		}
		for (ImsSettings setting : getDefaultSettingsList()) {
			settings.put(setting.getKey(), setting.getValue());
		}
		JIRA_BASE_URL = settings.get("JIRA_BASE_URL");
		JIRA_ADMIN_USER = settings.get("JIRA_ADMIN_USER");
		JIRA_ADMIN_PASSWORD = settings.get("JIRA_ADMIN_PASSWORD");
		JIRA_COMSUMER_KEY = settings.get("JIRA_COMSUMER_KEY");
		JIRA_PRIVATE_KEY = settings.get("JIRA_PRIVATE_KEY");
		JIRA_REF_PROJECT_KEY = settings.get("JIRA_REF_PROJECT_KEY");
		JIRA_INTERNAL_USERS_GROUP = settings.get("JIRA_INTERNAL_USERS_GROUP");
		FTP_SERVER_HOST_NAME = settings.get("FTP_SERVER_HOST_NAME");
		FTP_SERVER_ADMIN_NAME = settings.get("FTP_SERVER_ADMIN_NAME");
		FTP_SERVER_ADMIN_PASSWORD = settings.get("FTP_SERVER_ADMIN_PASSWORD");
		FTP_CENTRAL_DB_PATH = settings.get("FTP_SERVER_CENTRAL_DB_PATH");
		FTP_SERVER_CUSTOMERS_DB_PATH = settings.get("FTP_SERVER_CUSTOMERS_DB_PATH");
		IMS_FILE_STORAGE_PATH = settings.get("IMS_FILE_STORAGE_PATH");
		IMS_FRONT_END_APP_BASE_URL = settings.get("FRONT_END_APP_URL");
		DEFAULT_CE_ASSIGNEE = settings.get("DEFAULT_CE_ASSIGNEE");
		DEFAULT_BD_ASSIGNEE = settings.get("DEFAULT_BD_ASSIGNEE");
		CSS_ADMINISTRATOR_TEAM = settings.get("CSS_ADMINISTRATOR_TEAM");
	}

	/**
	 * The stored value, so a setting changed through the settings endpoint is seen at once; a key
	 * with no stored row yet (before the listener stores the defaults) comes from the map.
	 */
	public String getSettingValue(String key) {
		ImsSettings setting = imsSettingsService.findByKey(key);
		return setting != null ? setting.getValue() : settings.get(key);
	}

	/**
	 * Reads the default settings file. Commas are kept in values (no list splitting).
	 */
	public static PropertiesConfiguration loadSettingsFile() throws ConfigurationException {
		PropertiesConfiguration configuration = new PropertiesConfiguration();
		configuration.setDelimiterParsingDisabled(true);
		configuration.load(IMSGeneralUtils.class.getClassLoader().getResource(SETTINGS_FILE));
		return configuration;
	}

	/**
	 * One unsaved ImsSettings per key of the default settings file, in file order.
	 */
	public List<ImsSettings> getDefaultSettingsList() throws ConfigurationException, IOException, URISyntaxException {
		PropertiesConfiguration configuration = loadSettingsFile();
		List<ImsSettings> settingsList = new ArrayList<>();
		Iterator<String> keys = configuration.getKeys();
		while (keys.hasNext()) {
			String key = keys.next();
			ImsSettings setting = new ImsSettings();
			setting.setKey(key);
			setting.setValue(configuration.getString(key));
			settingsList.add(setting);
		}
		return settingsList;
	}

	/**
	 * An HTML mail from Constants.EMAIL_SENDER_FROM_ADDRESS, its body the named template rendered
	 * with the model as root (the template reads the model's properties by name). bcc takes the
	 * addresses that must not see each other. isCustomer does not change the message.
	 */
	public MimeMessagePreparator prepareEmailMessage(String[] to, String subject, String mailTemplate, Object model,
			boolean isCustomer, String[] cc, String[] bcc) {
		return mimeMessage -> {
			MimeMessageHelper helper = new MimeMessageHelper(mimeMessage, StandardCharsets.UTF_8.name());
			helper.setFrom(Constants.EMAIL_SENDER_FROM_ADDRESS);
			helper.setTo(getRecipients(to));
			helper.setCc(parseAddresses(cc));
			helper.setBcc(parseAddresses(bcc));
			helper.setSubject(subject);
			helper.setText(renderTemplate(mailTemplate, model), true);
		};
	}

	/**
	 * As the form with cc, with userEmail (the sending user's address) as the Reply-To.
	 */
	public MimeMessagePreparator prepareEmailMessage(String[] to, String userEmail, String subject,
			String mailTemplate, Object model, boolean isCustomer, String[] bcc) {
		return mimeMessage -> {
			MimeMessageHelper helper = new MimeMessageHelper(mimeMessage, StandardCharsets.UTF_8.name());
			helper.setFrom(Constants.EMAIL_SENDER_FROM_ADDRESS);
			if (StringUtils.isNotBlank(userEmail)) {
				helper.setReplyTo(userEmail);
			}
			helper.setTo(getRecipients(to));
			helper.setBcc(parseAddresses(bcc));
			helper.setSubject(subject);
			helper.setText(renderTemplate(mailTemplate, model), true);
		};
	}

	/**
	 * A campaign mail: the recipients go in Bcc, so they don't see each other. The sender is the
	 * campaign's from address and name (else Constants.EMAIL_SENDER_FROM_ADDRESS), the template is
	 * rendered with the campaign as root, and the campaign's stored attachments (attachmentNames, in
	 * bulk_email/attachements/ of the storage folder, where the campaign controller puts them) are
	 * attached.
	 */
	public MimeMessagePreparator prepareBulkEmailMessage(String[] to, NewCampaignDTO campaign, String mailTemplate) {
		return mimeMessage -> {
			MimeMessageHelper helper = new MimeMessageHelper(mimeMessage, true, StandardCharsets.UTF_8.name());
			helper.setFrom(StringUtils.defaultIfBlank(campaign.getFromEmail(), Constants.EMAIL_SENDER_FROM_ADDRESS),
					campaign.getFromName());
			if (StringUtils.isNotBlank(campaign.getReplyToEmail())) {
				helper.setReplyTo(campaign.getReplyToEmail());
			}
			helper.setBcc(getRecipients(to));
			helper.setSubject(campaign.getSubject());
			helper.setText(renderTemplate(mailTemplate, campaign), true);
			for (String name : splitStringIntoList(campaign.getAttachmentNames())) {
				helper.addAttachment(name, new File(IMS_FILE_STORAGE_PATH + "bulk_email/attachements/" + name));
			}
		};
	}

	private String renderTemplate(String mailTemplate, Object model) throws Exception {
		return FreeMarkerTemplateUtils.processTemplateIntoString(freeMarkerConfig.getTemplate(mailTemplate), model);
	}

	/**
	 * Each entry may hold one address or several separated by commas; null gives none.
	 */
	private InternetAddress[] parseAddresses(String[] addresses) throws AddressException {
		return addresses == null ? new InternetAddress[0] : InternetAddress.parse(StringUtils.join(addresses, ','));
	}

	/**
	 * The to list, or, when it is empty (as when BLOCK_MAILS empties it), the DEFAULT_MAIL_TO_ALL
	 * address if that setting holds one.
	 */
	private InternetAddress[] getRecipients(String[] to) throws AddressException {
		InternetAddress[] recipients = parseAddresses(to);
		String defaultTo = getSettingValue("DEFAULT_MAIL_TO_ALL");
		return recipients.length == 0 && StringUtils.isNotBlank(defaultTo) ? InternetAddress.parse(defaultTo) : recipients;
	}

	/**
	 * Sets the release notification addresses (emailsList) of the company named customerName,
	 * creating its row if it has none. Returns the unsaved row, or null if no such company.
	 */
	public ImsCustomerReleaseNotifications createNotification(CustomerReleasesDTO notifyList) {
		ImsCustomerNameMapping company = imsCustomerNameMappingRepository.findByCustomerName(notifyList.getCustomerName());
		if (company == null) {
			return null;
		}
		ImsCustomerReleaseNotifications notification = imsCustomerReleaseNotificationsRepository
				.findByCompanyName(company.getCustomerName());
		if (notification == null) {
			notification = new ImsCustomerReleaseNotifications();
			notification.setCompany(company);
		}
		notification.setNotifyEmail(notifyList.getEmailsList());
		return notification;
	}

	/**
	 * The customers grouped by company name, in the order the companies first appear.
	 */
	public Map<String, List<UpdateReleaseCustomerDto>> updateCustomersByGroup(List<UpdateReleaseCustomerDto> customers) {
		return customers.stream().collect(
				Collectors.groupingBy(UpdateReleaseCustomerDto::getCustomerName, LinkedHashMap::new, Collectors.toList()));
	}

	/**
	 * A six-digit number, for ids such as "PR-" + number; callers check it is unused.
	 */
	public int generateRandomNumber() {
		return 100000 + RANDOM.nextInt(900000);
	}

	/**
	 * The current time in epoch milliseconds.
	 */
	public long getDateMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * The date at the start of its day (time of day cleared), so two dates of the same day are equal.
	 */
	public Date getDateYYYYMMDD(Date date) {
		return DateUtils.truncate(date, Calendar.DAY_OF_MONTH);
	}

	/**
	 * The Base64 "username:password" value of a Basic Authorization header, without "Basic ".
	 */
	public String getEncodedUsernamePassword(String username, String password) {
		return Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The last part of a path.
	 */
	public String getFileName(String filePath) {
		return filePath.substring(filePath.lastIndexOf('/') + 1);
	}

	/**
	 * folder + "/" + current millis + "/" + fileName, so files of the same name don't overwrite each
	 * other; with an empty folder the result starts with "/".
	 */
	public String getFilePath(String folder, String fileName) {
		return folder + "/" + getDateMillis() + "/" + fileName;
	}

	/**
	 * The comma-separated parts of a value stored by joinArrayListAsString; empty for null or "".
	 */
	public List<String> splitStringIntoList(String value) {
		return StringUtils.isEmpty(value) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(",")));
	}

	/**
	 * The list joined with commas; null for null.
	 */
	public String joinArrayListAsString(List<String> values) {
		return values == null ? null : String.join(",", values);
	}
}
