/*
 * Sends templated and bulk emails through JavaMailSender. The imsGeneralUtils preparators build
 * each message. Every send first checks the BLOCK_MAILS setting and empties the recipient list
 * when it is blocked. Subjects containing a fixed portal phrase also pass the emails of Business
 * Development users to the preparator. Sending failures are logged and swallowed, while any other
 * exception is rethrown as MailPreparationException. Overloads without cc or a customer flag pass
 * an empty cc array and false.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.NewCampaignDTO;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.util.Arrays;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.MailException;
import org.springframework.mail.MailPreparationException;
import org.springframework.mail.MailSendException;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessagePreparator;
import org.springframework.stereotype.Service;

@Service
public class EmailNotificationService {

	@Autowired
	private JavaMailSender javaMailSender;

	@Autowired
	private IMSGeneralUtils imsGeneralUtils;
	
	@Autowired
	private ImsUsersService imsUserService;

	@Autowired
	static final Logger log = Logger.getLogger(EmailNotificationService.class);

	/**
	 * Mail counts as blocked when the setting text contains "true". Any exception, such as a
	 * missing setting, gives false, so mail then goes out.
	 */
	public boolean isMailsBlocaked() {
		try {
			return this.imsGeneralUtils.getSettingValue("BLOCK_MAILS").contains("true") ? true : false;
		} catch(Exception e) {
			return false;
		}
	}

	public void sendEmail(String[] to, String subject, String mailTemplate,
			Object model) throws MailException {
		this.sendEmail(to, subject, mailTemplate, model, false, new String[0]);
	}

	public void sendEmail(String[] to, String subject, String mailTemplate,
			Object model, boolean isCustomer) throws MailException {
		this.sendEmail(to, subject, mailTemplate, model, isCustomer, new String[0]);
	}

	public void sendEmail(String[] to, String subject, String mailTemplate,
			Object model, boolean isCustomer, String[] cc) throws MailException {
		String[] bdCeUserEmails = new String[0];
		// Only subjects containing this fixed phrase trigger the lookup. Otherwise an empty array
		// is passed.
		if(subject.contains("Acme Library Download Portal "))
			bdCeUserEmails = imsUserService.getUserEmailsWithRole("Business Development");
	
		// Blocking empties only the main recipients. The message is still prepared and sent with
		// cc and the extra role emails.
		if(this.isMailsBlocaked()) to = new String[0];
		MimeMessagePreparator preparator = imsGeneralUtils.prepareEmailMessage(to, subject, mailTemplate, model, isCustomer, cc,bdCeUserEmails);
			try {
			  javaMailSender.send(preparator);
			} catch (MailSendException ex) {
				log.error("sendEmail MailSendException for subject: "+subject + ", mailTemplate: "+mailTemplate + ", toList: "+Arrays.toString(to));
				log.error(ex);
			}catch (MailException ex) {
				  log.error("sendEmail MailException for subject: "+subject + ", mailTemplate: "+mailTemplate + ", toList: "+Arrays.toString(to));
				  log.error(ex);
			  } catch (Exception ex) {
				  log.error("sendEmail MailPreparationException for subject: "+subject + ", mailTemplate: "+mailTemplate + ", toList: "+Arrays.toString(to));			  
				  throw new MailPreparationException(ex);
			  }
	}
	
	public void sendEmail(String[] to, String userEmail, String subject, String mailTemplate,
			Object model) {
		this.sendEmail(to, userEmail, subject, mailTemplate, model, false);
	}
	
	public void sendEmail(String[] to, String userEmail, String subject, String mailTemplate,
			Object model, boolean isCustomer) {
		String[] bdCeUserEmails = new String[0];
		if(subject.contains("Acme Library Download Portal "))
			bdCeUserEmails = imsUserService.getUserEmailsWithRole("Business Development");
	
		if(this.isMailsBlocaked()) to = new String[0];
		// This overload also passes the user's email to the preparator, which has no cc parameter.
		// Failures are handled the same way.
		MimeMessagePreparator preparator = imsGeneralUtils.prepareEmailMessage(to, userEmail, subject, mailTemplate, model, isCustomer, bdCeUserEmails);
			try {
			  javaMailSender.send(preparator);
			} catch (MailSendException ex) {
				log.error("sendEmail MailSendException for subject: "+subject + ", mailTemplate: "+mailTemplate + ", toList: "+Arrays.toString(to)+", userEmail: "+userEmail);
				log.error(ex);
			}catch (MailException ex) {
				  log.error("sendEmail MailException for subject: "+subject + ", mailTemplate: "+mailTemplate + ", toList: "+Arrays.toString(to)+", userEmail: "+userEmail);
				  log.error(ex);
			  } catch (Exception ex) {
				  log.error("sendEmail MailPreparationException for subject: "+subject + ", mailTemplate: "+mailTemplate + ", toList: "+Arrays.toString(to)+", userEmail: "+userEmail);			  
				  throw new MailPreparationException(ex);
			  }
	}

	public void sendBulkEmail(String[] to, NewCampaignDTO campaign, String mailTemplate) throws MailException {

		// Bulk sends skip the portal-phrase lookup, and the campaign DTO supplies the message
		// content.
		if(this.isMailsBlocaked()) to = new String[0];
		MimeMessagePreparator preparator = imsGeneralUtils.prepareBulkEmailMessage(to, campaign, mailTemplate);
			try {
			  javaMailSender.send(preparator);
			} catch (MailException ex) {
				log.error("sendBulkEmail MailException for toList: "+Arrays.toString(to));
				log.error(ex);
			  } catch (Exception ex) {
				  log.error("sendBulkEmail MailPreparationException for toList: "+Arrays.toString(to));				  
				  throw new MailPreparationException(ex);
			  }
	}
}
