/*
 * Creates, lists, updates and renders bulk email campaigns stored as ImsBulkEmail rows. Roles and
 * countries are stored as comma-separated id strings. prepareImsBulkMail builds them from names,
 * and the read paths turn them back into names. A body is either inline text or a template file
 * under the storage path. getTemplateFile resolves that file and keeps it inside the template
 * folder. Status changes and scheduling go through campaignUpdateStatus. parseToTimeZones and
 * getGMTFormat build the labels for the time zone picker.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.NewCampaignDTO;
import com.zenrevik.cadence.ims.enums.BulkEmailStatusEnum;
import com.zenrevik.cadence.ims.model.ImsBulkEmail;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.BulkEmailRepository;
import com.zenrevik.cadence.ims.repos.ImsCountriesRepository;
import com.zenrevik.cadence.ims.repos.ImsRolesRepository;
import com.zenrevik.cadence.ims.service.base.BulkEmailService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * Every public method runs in one transaction. campaignUpdateStatus changes a loaded entity
 * without calling save, so its changes are written only through that transaction's persistence
 * context.
 */
@Service
@Transactional
public class BulkEmailServiceImpl implements BulkEmailService {

	@Autowired
	private BulkEmailRepository bulkEmailRepository;

	@Autowired
	private ImsCountriesRepository imsCountriesRepository;

	@Autowired
	private ImsRolesRepository imsRolesRepository;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Autowired
	private ImsCustomersService imsCustomersService;

	@Override
	public ImsBulkEmail createNewCampaign(ImsUsers imsUser, NewCampaignDTO newCampaignDto) {
		return bulkEmailRepository.save(prepareImsBulkMail(imsUser, newCampaignDto));
	}

	@Override
	public Page<NewCampaignDTO> getCampaignsList(String status, Pageable pageable) {
		// The DTOs in the returned page are changed in place, so the caller gets the page with
		// country names already filled in.
		Page<NewCampaignDTO> campaigns = bulkEmailRepository.getCampaignsList(status, pageable);

		for (NewCampaignDTO camp : campaigns) {
			// A stored country value of "3,7" splits into ids [3, 7] and is looked up as names. An
			// empty or non-numeric part makes parseInt throw NumberFormatException.
			List<String> countryNames = Arrays.asList(camp.getCountry().split(","));
			List<Integer> countryIds = countryNames.stream().map(Integer::parseInt).collect(Collectors.toList());
			camp.setCountries(new ArrayList<String>(imsCountriesRepository.getCountryNamesList(countryIds)));
		}

		return campaigns;
	}

	@Override
	public NewCampaignDTO getCampaignDetails(Integer bulkEmailId) {
		// The campaign must exist. An unknown id gives null here and the next dereference throws,
		// so callers can use existsCampaign first.
		ImsBulkEmail bulkEmail = bulkEmailRepository.findById(bulkEmailId).orElse(null);
		NewCampaignDTO campaignDTO = new NewCampaignDTO();
		campaignDTO.setBulkEmailId(bulkEmailId);

		List<String> countryNames = Arrays.asList(bulkEmail.getCountry().split(","));
		List<Integer> countryIds = countryNames.stream().map(Integer::parseInt).collect(Collectors.toList());
		List<String> countriesList = new ArrayList<String>(imsCountriesRepository.getCountryNamesList(countryIds));

		// The country field gets a display string such as "[India, Japan]", while the countries
		// field keeps the list itself.
		campaignDTO.setCountry(Arrays.toString(countriesList.toArray()));
		campaignDTO.setCountries(countriesList);
		// Regions are resolved from the same country ids, not from the names.
		campaignDTO.setRegions(imsCountriesRepository.getRegionNamesList(countryIds));
		campaignDTO.setSubject(bulkEmail.getSubject());
		campaignDTO.setFromName(bulkEmail.getFromName());
		campaignDTO.setFromEmail(bulkEmail.getFromEmail());
		campaignDTO.setReplyToEmail(bulkEmail.getReplyToEmail());

		// readLine drops line terminators, so a newline is appended after each template line. A read
		// or path failure is only printed, which leaves the body empty or partial.
		if (bulkEmail.isForFile()) {
			String str;
			StringBuilder contentBuilder = new StringBuilder();
			try {
				// getTemplateFile throws IOException for a name that resolves outside the template
				// folder. The outer catch only prints that error.
				File convFile = getTemplateFile(bulkEmail.getFileName());
				campaignDTO.setBodyFileName(convFile.getAbsolutePath());

				try (BufferedReader in = new BufferedReader(new FileReader(convFile))) {
					while ((str = in.readLine()) != null) {
						contentBuilder.append(str).append("\n");
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			String content = contentBuilder.toString();
			campaignDTO.setEmailBody(content);
		} else {
			campaignDTO.setEmailBody(bulkEmail.getEmailBody());
		}

		campaignDTO.setIsForFile(bulkEmail.isForFile());
		campaignDTO.setAttachmentNames(bulkEmail.getAttachments());
		campaignDTO.setStatus(bulkEmail.getStatus());
		// Roles are stored and parsed the same way as countries, and the same
		// NumberFormatException applies.
		List<String> roleNames = Arrays.asList(bulkEmail.getRole().split(","));
		List<Integer> roleIds = roleNames.stream().map(Integer::parseInt).collect(Collectors.toList());
		List<String> rolesList = new ArrayList<String>(imsRolesRepository.getRoleNamesList(roleIds));
		campaignDTO.setRoles(rolesList);
		// The recipient list is found by role names and country names, not ids.
		campaignDTO.setCampaignUsers(imsCustomersService.getSubscribedCustomers(rolesList, countriesList));
		campaignDTO.setCreatedBy(bulkEmail.getCreatedBy().getUserName());
		// The scheduled date is stored as epoch milliseconds and wrapped in a Date here.
		campaignDTO.setScheduledDate(new Date(bulkEmail.getScheduledDate()));
		return campaignDTO;
	}

	@Override
	public boolean existsCampaign(Integer bulkEmailId) {
		return bulkEmailRepository.existsById(bulkEmailId);
	}

	@Override
	public boolean campaignUpdateStatus(Integer userId, NewCampaignDTO campaignDTO) {
		ImsBulkEmail bulkEmail = bulkEmailRepository.findById(campaignDTO.getBulkEmailId()).orElse(null);
		// valueOf throws IllegalArgumentException for a status that is not an enum constant name.
		// A status equal to the stored one returns false and changes nothing.
		if(bulkEmail!=null && !bulkEmail.getStatus().equals(BulkEmailStatusEnum.valueOf(campaignDTO.getStatus()).toString())) {
			bulkEmail.setStatus(BulkEmailStatusEnum.valueOf(campaignDTO.getStatus()).toString());
			// Only a move to SCHEDULED reads the date, time and zone fields. Other statuses keep
			// the stored schedule.
			if(campaignDTO.getStatus().equals(BulkEmailStatusEnum.SCHEDULED.toString())) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(new Date());
				// yyyy-MM-dd
				int date[] = Arrays.stream(campaignDTO.getScheduleDate().split("-")).mapToInt(Integer::parseInt).toArray();
				// HH:mm
				int time[] = Arrays.stream(campaignDTO.getScheduleTime().split(":")).mapToInt(Integer::parseInt).toArray();
				
				// Calendar months start at 0, so month 3 from "yyyy-MM-dd" becomes index 2. A time
				// of "14:30" sets hour 14 and minute 30. Seconds and milliseconds are not set and
				// keep those of the current moment.
				cal.set(date[0], date[1]-1, date[2], time[0], time[1]);
				// The zone is set after the fields and before the millis are computed, so the
				// fields are read in this zone. An unknown zone id gives GMT.
				cal.setTimeZone(TimeZone.getTimeZone(campaignDTO.getScheduleTimezone()));
				cal.getTimeInMillis();
				bulkEmail.setScheduledDate(cal.getTimeInMillis());
				// The DTO's schedule time is replaced by the computed epoch millis as a string, so
				// the caller sees the stored value.
				campaignDTO.setScheduleTime(cal.getTimeInMillis()+"");
			}
			bulkEmail.setUpdatedBy(userId);
			bulkEmail.setUpdatedDate(System.currentTimeMillis());
			return true;
		}
		
		return false;
	}
	
	@Override
	public ImsBulkEmail updateCampaign(ImsUsers imsUser, NewCampaignDTO newCampaignDto) {
		ImsBulkEmail bulkEmail = prepareImsBulkMail(imsUser, newCampaignDto);
		// A fresh entity carrying an existing id replaces every field on save. Status returns to
		// NEW; the created date and creator are carried over from the stored campaign.
		ImsBulkEmail existing = newCampaignDto.getBulkEmailId() == null ? null
				: bulkEmailRepository.findById(newCampaignDto.getBulkEmailId()).orElse(null);
		if (existing != null) {
			bulkEmail.setCreatedDate(existing.getCreatedDate());
			bulkEmail.setCreatedBy(existing.getCreatedBy());
		}
		// With a null id, save inserts a new row instead of replacing one.
		bulkEmail.setBulkEmailId(newCampaignDto.getBulkEmailId());
		return bulkEmailRepository.save(bulkEmail);
	}
	
	private ImsBulkEmail prepareImsBulkMail(ImsUsers imsUser, NewCampaignDTO newCampaignDto) {
		ImsBulkEmail bulkEmail = new ImsBulkEmail();
		// Role names and country names are turned into the comma-separated id strings that the
		// read paths parse back.
		bulkEmail.setRole(imsRolesRepository.getRoleIds(newCampaignDto.getRoles()));
		bulkEmail.setCountry(imsCountriesRepository.getCountryIds(newCampaignDto.getCountries()));
		bulkEmail.setSubject(newCampaignDto.getSubject());
		bulkEmail.setFromName(newCampaignDto.getFromName());
		bulkEmail.setFromEmail(newCampaignDto.getFromEmail());
		bulkEmail.setReplyToEmail(newCampaignDto.getReplyToEmail());
		bulkEmail.setForFile(newCampaignDto.getIsForFile());
		// For a file body, only the uploaded file's original name is stored. The content is not
		// written here, and getTemplateFile later reads it from the template folder under that
		// name.
		if(newCampaignDto.getIsForFile()) {
			bulkEmail.setFileName(newCampaignDto.getBodyAsFile().getOriginalFilename());
		} else {
			bulkEmail.setEmailBody(newCampaignDto.getEmailBody());
		}
		
		if(newCampaignDto.getAttachments()!=null && newCampaignDto.getAttachments().size()>0) {
			// Attachment names are joined with commas, for example "a.pdf,b.png". With no
			// attachments the field is not set.
			bulkEmail.setAttachments(newCampaignDto.getAttachments().stream()
					.map(MultipartFile::getOriginalFilename)
					.collect(Collectors.joining(",")));
		}
		
		// Every new or updated campaign starts as NEW, and the created date and creator are set to
		// now and to the current user.
		bulkEmail.setStatus(BulkEmailStatusEnum.NEW.toString());
		bulkEmail.setTotalCustomersCount(newCampaignDto.getTotalCustomersCount());
		bulkEmail.setCreatedDate(System.currentTimeMillis());
		bulkEmail.setCreatedBy(imsUser);
		
		return bulkEmail;
	}

	@Override
	public Map<String, String> parseToTimeZones(String[] timeZoneIds) {
		// Keys are zone ids, so a repeated id keeps a single entry. An unrecognised id maps to
		// GMT.
		Map<String, String> timezones = new HashMap<String, String>();
		for (String id : timeZoneIds) {
			TimeZone timeZone = TimeZone.getTimeZone(id);
			String zoneName = timeZone.getDisplayName(); // TimeZone Full Name
			String zoneId = timeZone.getID(); // TimeZone ID
			String gmtOffset = getGMTFormat(timeZone);
			// A value reads like "(GMT + 05:30), Asia/Kolkata, India Standard Time". The display
			// name follows the default locale.
			timezones.put(zoneId, gmtOffset.concat(", ").concat(zoneId).concat(", ").concat(zoneName));
		}
		return timezones;
	}
	
	private File getTemplateFile(String fileName) throws IOException {
		File templateDir = new File(imsGeneralUtils.IMS_FILE_STORAGE_PATH + "bulk_email/template/");
		File templateFile = new File(imsGeneralUtils.IMS_FILE_STORAGE_PATH + "bulk_email/template/" + fileName);
		// Canonical paths resolve ".." and links, so a name such as "../x" that leaves the
		// template folder is rejected.
		if (!templateFile.getCanonicalFile().toPath().startsWith(templateDir.getCanonicalFile().toPath())) {
			throw new IOException("Template file is outside the template folder: " + fileName);
		}
		return templateFile;
	}

	private String getGMTFormat(TimeZone timeZone) {
		Calendar calendar = GregorianCalendar.getInstance(timeZone);
		// The offset is taken at the current instant, so it includes daylight saving time when it
		// is in effect.
		int timeZoneOffset = timeZone.getOffset(calendar.getTimeInMillis());
		// For an offset of -12600000 ms, hours = |-3| = 3 and minutes = |-210 % 60| = 30, with
		// sign "-", giving "(GMT - 03:30)".
		int hours = Math.abs(timeZoneOffset / 3600000);
		int minutes = Math.abs(timeZoneOffset / 60000 % 60);
		String GMT = String.format("%02d:%02d", hours, minutes);
		String offset = timeZoneOffset >= 0 ? "+" : "-";
		GMT = String.format("(GMT %s %s)", offset, GMT);
		return GMT;
	}

	@Override
	public String getEmailBodyContent(Integer bulkEmailId) {
		// As in getCampaignDetails, the id must exist or the next line throws.
		ImsBulkEmail bulkEmail = bulkEmailRepository.findById(bulkEmailId).orElse(null);
		String emailBody = "";
		// Read failures are raised, so no empty or partial body is returned.
		if (bulkEmail.isForFile()) {
			String str;
			StringBuilder contentBuilder = new StringBuilder();
			try {
				File convFile = getTemplateFile(bulkEmail.getFileName());
				try (BufferedReader in = new BufferedReader(new FileReader(convFile))) {
					while ((str = in.readLine()) != null) {
						contentBuilder.append(str).append("\n");
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("Could not read template file: " + bulkEmail.getFileName(), e);
			}
			System.out.println("string builder " + contentBuilder);
			emailBody = contentBuilder.toString();
			System.out.println("string builder string " + contentBuilder.toString());
		} else {
			emailBody = bulkEmail.getEmailBody();
		}
		return emailBody;
	}

	
}
