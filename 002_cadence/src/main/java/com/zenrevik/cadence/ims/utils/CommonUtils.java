/*
 * Gathers helpers that share nothing but the injected beans: credential encoding, localized error
 * and property messages, country lists, token expiry dates, date reformatting, password strength
 * scoring, URL and HTML table building, and address mapping. Several methods read the current
 * thread's locale from LocaleContextHolder, so their text depends on the locale set for the
 * request being served. Methods that resolve text through MessageSource pass no default message,
 * so a key with no entry makes Spring throw NoSuchMessageException.
 */
package com.zenrevik.cadence.ims.utils;

import com.zenrevik.cadence.ims.beans.PasswordRulesBean;
import com.zenrevik.cadence.ims.dto.CountryDTO;
import com.zenrevik.cadence.ims.dto.FieldErrorDTO;
import com.zenrevik.cadence.ims.dto.IpRequestListItemDTO;
import com.zenrevik.cadence.ims.dto.PasswordStrengthDTO;
import com.zenrevik.cadence.ims.dto.UserRegistrationDTO;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import org.passay.PasswordData;
import org.passay.PasswordValidator;
import org.passay.RuleResult;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;

@Component
public class CommonUtils {

  @Autowired
  private MessageSource messageSource;

  @Autowired
  private PasswordValidator passwordValidator;

  @Autowired
  private PasswordRulesBean passwordRulesBean;
  @Autowired
  private ImsIpRequestService ipRequestService;

  @Autowired
  private ImsCustomersService imsCustomersService;


  /**
   * Joins the two values with a colon and Base64-encodes the UTF-8 bytes, so "a" and "b" give
   * "YTpi"; a null argument throws NullPointerException at concat. Only the byte arrays are
   * zero-filled after use.
   */
  public String getEncodedUsernamePassword(String username, String password) {
    String userNmPwd = username.concat(":").concat(password);
    byte[] userNmPwdBytes = userNmPwd.getBytes(StandardCharsets.UTF_8);
    byte[] encodedBytes = Base64.getEncoder().encode(userNmPwdBytes);
    String auth = new String(encodedBytes, StandardCharsets.UTF_8);
    Arrays.fill(userNmPwdBytes, (byte) 0);
    Arrays.fill(encodedBytes, (byte) 0);
    return auth;
  }

  /**
   * The field error's default message is used as a message key and resolved in the current locale;
   * a null error returns null.
   */
  public FieldErrorDTO getFieldErrorDTO(FieldError fieldError) {
    FieldErrorDTO fieldErrorDTO = null;
    if (fieldError != null) {
      Locale locale = LocaleContextHolder.getLocale();
      String errorMessage = messageSource.getMessage(fieldError.getDefaultMessage(), null, locale);
      fieldErrorDTO = new FieldErrorDTO(fieldError.getField(), errorMessage);
    }
    return fieldErrorDTO;
  }

  /**
   * Same lookup as getFieldErrorDTO, but the field name is null to mark an error that belongs to
   * the whole object.
   */
  public FieldErrorDTO getGlobalErrorDTO(ObjectError objectError) {
    FieldErrorDTO fieldErrorDTO = null;
    if (objectError != null) {
      Locale locale = LocaleContextHolder.getLocale();
      String errorMessage =
          messageSource.getMessage(objectError.getDefaultMessage(), null, locale);
      fieldErrorDTO = new FieldErrorDTO(null, errorMessage);
    }
    return fieldErrorDTO;
  }

  public String getProperty(String key) {
    Locale locale = LocaleContextHolder.getLocale();
    return messageSource.getMessage(key, null, locale);
  }

  /**
   * Pairs every ISO two-letter country code with its name in the given locale and orders the list
   * by that name rather than by code, so the order can change with the locale.
   */
  public List<CountryDTO> getListOfCountries(Locale locale) {
    List<CountryDTO> countriesList = new ArrayList<CountryDTO>();
    List<String> countries = new ArrayList<>();
    String[] locales = Locale.getISOCountries();
    for (String countryCode : locales) {
      countries.add(countryCode);
      countries.sort(Comparator.comparing(c -> new Locale("", c).getDisplayCountry(locale)));
    }
    for (String countryCode : countries) {
      Locale countryLocale = new Locale("", countryCode);
      countriesList.add(new CountryDTO(countryCode, countryLocale.getDisplayCountry(locale)));
    }
    return countriesList;
  }

  public String getCurrentLocalDate() {
    // Uses the server's default time zone and, given DATE_FORMAT, outputs the date only, with no
    // time part.
    return LocalDateTime.now().format(DateTimeFormatter.ofPattern(ImsWebConstants.DATE_FORMAT));
  }

  /*
   * Setting expiry time for adding expiry to JWT tokens
   */
  public Date getJwtTokenExpiryDate() {
    // Adding minutes moves the instant by the same amount in any zone, so the result is always 180
    // minutes from now.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    calendar.setTime(new Date());
    calendar.add(Calendar.MINUTE, ImsWebConstants.JWT_TOKEN_EXPIRY_MINUTES);
    return calendar.getTime();
  }

  /*
   * Creating expiry date for JWT verification tokens
   */
  public Date getJwtVerificationTokenExpiryDate() {
    // Uses the default zone calendar, so adding one day across a daylight-saving change can move
    // the instant by 23 or 25 hours.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    calendar.add(Calendar.DATE, ImsWebConstants.JWT_VERIFICATION_TOKEN_EXPIRY_DAYS);
    return calendar.getTime();
  }

  /*
   * Converts dd-MM-yyyy input dates to the yyyy-MM-dd format used for JIRA
   */

  public String jiraFormattedFromDate(String fromDate) throws ParseException {
    // SimpleDateFormat is lenient by default, so a day of 32 in month 01 rolls into day 1 of month
    // 02 instead of failing; text that cannot be parsed throws ParseException.
    DateFormat jiraDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    Date inputFromDate = inputDateFormat.parse(fromDate);
    return jiraDateFormat.format(inputFromDate);
  }

  /**
   * Same dd-MM-yyyy to yyyy-MM-dd conversion as jiraFormattedFromDate, used for the end of a date
   * range.
   */
  public String jiraFormattedToDate(String toDate) throws ParseException {
    DateFormat jiraDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat inputDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    Date inputToDate = inputDateFormat.parse(toDate);
    return jiraDateFormat.format(inputToDate);
  }

  /*
   * For checking validations for password.
   */
  public PasswordStrengthDTO getPasswordStrengthDetails(String password) {
    Locale locale = LocaleContextHolder.getLocale();
    PasswordStrengthDTO strengthDTO = new PasswordStrengthDTO();
    // Passay checks the password against the injected validator's rules; the result feeds the
    // valid-rule count below.
    RuleResult ruleResult = passwordValidator.validate(new PasswordData(password));

    // Allowed characters are ASCII letters, digits and the listed symbols; a space, an accented
    // letter, '<' or '{' all fall outside.
    String elegibleChars =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!@#$%^&*()_+-=?[],.";

    /*
     * Here we set the total password rules count, valid rules and password strength based on valid
     * password criteria.
     */
    strengthDTO.setTotalRules(passwordRulesBean.getPasswordRules().size());
    if (ruleResult.isValid()) {
      strengthDTO.setValidRules(passwordRulesBean.getPasswordRules().size());
      strengthDTO.setValid(true);
    } else {
      // Valid rules are total rules minus failure messages, e.g. 5 rules with 2 messages gives 3.
      strengthDTO.setValidRules(
          passwordRulesBean.getPasswordRules().size() - passwordValidator.getMessages(ruleResult).size());
      strengthDTO.setValid(false);
    }
    // The percentage picks the label: 50 or below is weak, above 50 but below 100 is medium,
    // exactly 100 is strong; e.g. 3 of 5 rules gives 60, medium. An empty rule list would divide
    // by zero.
    float percentage =
        (strengthDTO.getValidRules() * 100) / passwordRulesBean.getPasswordRules().size();
    if (percentage <= 50) {
      strengthDTO.setPasswordStrength(messageSource.getMessage("ps.weak", null, locale));
      strengthDTO.setBarColor(messageSource.getMessage("ps.color.red", null, locale));
    } else if (percentage < 100) {
      strengthDTO.setPasswordStrength(messageSource.getMessage("ps.medium", null, locale));
      strengthDTO.setBarColor(messageSource.getMessage("ps.color.orange", null, locale));
    } else if (percentage == 100) {
      strengthDTO.setPasswordStrength(messageSource.getMessage("ps.strong", null, locale));
      strengthDTO.setBarColor(messageSource.getMessage("ps.color.green", null, locale));
    }

    // any character outside the eligible set makes the password weak and invalid
    for (int i = 0; i < password.length(); i++) {
      // Runs after scoring, so it overrides even a strong result, leaves validRules as computed,
      // and stops at the first offending character.
      if (!(elegibleChars.contains("" + password.charAt(i)))) {
        strengthDTO.setPasswordStrength(messageSource.getMessage("ps.weak", null, locale));
        strengthDTO.setBarColor(messageSource.getMessage("ps.color.red", null, locale));
        strengthDTO.setValid(false);
        strengthDTO.setInvalidCharecter(true);
        break;
      }
    }

    return strengthDTO;
  }

  public String getApplicationUrl(HttpServletRequest request) {
    return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort()
        + request.getContextPath();
  }



  public String getEmailTableContent(Integer ipReqId) {
   
    System.out.println("this is Ip req id paased" + ipReqId);
    // Builds an HTML table with a header row and one row per item for this request id; an empty
    // list gives only the header row.
    List<IpRequestListItemDTO> flavorList = ipRequestService.getFlavorListByIpreqId(ipReqId);
    StringBuilder sb = new StringBuilder();
    sb.append("<table>");
    sb.append("<tr>");
    sb.append("<th> Product </th>");
    sb.append("<th> Technology </th>");
    sb.append("<th> Project </th>");
    sb.append("</tr>");

    for (IpRequestListItemDTO reqListtDto : flavorList) {
      sb.append("<tr>");
      sb.append("<td> " + reqListtDto.getProduct() + " </td>");
      sb.append("<td> " + reqListtDto.getTechnology() + " </td>");
      sb.append("<td> " + reqListtDto.getProject() + " </td>");
      sb.append("</tr>");

    }
    sb.append("</table>");
    System.out.println(sb.toString());
    String emailTable = sb.toString();
    System.out.println(emailTable);
    return emailTable;
  }

  /**
   * Only city and state are set; the state is resolved from its name and the country through the
   * customers service, and other address fields keep their defaults.
   */
  public ImsAddress getAddressDTO(UserRegistrationDTO registrationDTO) {
    ImsAddress imsAddress = new ImsAddress();
    imsAddress.setCity(registrationDTO.getCity());
    imsAddress.setState(imsCustomersService.findByStateName(registrationDTO.getState(),
        registrationDTO.getCountry()));

    return imsAddress;

  }

  /**
   * Strictly later end required; equal timestamps return false.
   */
  public boolean validStartAndEndDates(long startDate, long endDate) {
    if (endDate > startDate)

    {
      return true;
    }
    return false;
  }



}
