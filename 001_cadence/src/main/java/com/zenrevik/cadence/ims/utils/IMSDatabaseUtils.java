package com.zenrevik.cadence.ims.utils;

import com.zenrevik.cadence.ims.dto.ApproveNdaRequestDTO;
import com.zenrevik.cadence.ims.dto.ChangePasswordDTO;
import com.zenrevik.cadence.ims.dto.ContractIpLicensesDTO;
import com.zenrevik.cadence.ims.dto.CustomerReleasesDTO;
import com.zenrevik.cadence.ims.dto.GroupIpLicenseDTO;
import com.zenrevik.cadence.ims.dto.IPFlavourReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDetailsDTO;
import com.zenrevik.cadence.ims.dto.IpReleaseDto;
import com.zenrevik.cadence.ims.dto.IpRequestListItemDTO;
import com.zenrevik.cadence.ims.dto.LicenseDTO;
import com.zenrevik.cadence.ims.dto.NdaRequestDTO;
import com.zenrevik.cadence.ims.dto.NewContractRequestDTO;
import com.zenrevik.cadence.ims.dto.NewEventDTO;
import com.zenrevik.cadence.ims.dto.NewGroupDTO;
import com.zenrevik.cadence.ims.dto.NewNewsItemDTO;
import com.zenrevik.cadence.ims.dto.QueryUpdatesDTO;
import com.zenrevik.cadence.ims.dto.ReleaseEnableDTO;
import com.zenrevik.cadence.ims.dto.UpdateReleasesDTO;
import com.zenrevik.cadence.ims.dto.UserProfileDTO;
import com.zenrevik.cadence.ims.dto.UserRegistrationDTO;
import com.zenrevik.cadence.ims.dto.UserStatusDTO;
import com.zenrevik.cadence.ims.model.ImsActivityHistory;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsCompaniesLicense;
import com.zenrevik.cadence.ims.model.ImsCustomerGroupMapping;
import com.zenrevik.cadence.ims.model.ImsCustomerGroupMappingId;
import com.zenrevik.cadence.ims.model.ImsCustomerGroups;
import com.zenrevik.cadence.ims.model.ImsCustomerNameMapping;
import com.zenrevik.cadence.ims.model.ImsCustomerNdaDetails;
import com.zenrevik.cadence.ims.model.ImsCustomerQueries;
import com.zenrevik.cadence.ims.model.ImsCustomerReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsCustomers;
import com.zenrevik.cadence.ims.model.ImsCustomersIpConfig;
import com.zenrevik.cadence.ims.model.ImsEvents;
import com.zenrevik.cadence.ims.model.ImsIPRequestActivityHistory;
import com.zenrevik.cadence.ims.model.ImsIpReleaseDetails;
import com.zenrevik.cadence.ims.model.ImsIpRequestDetails;
import com.zenrevik.cadence.ims.model.ImsNews;
import com.zenrevik.cadence.ims.model.ImsPartnerReleases;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsCountriesRepository;
import com.zenrevik.cadence.ims.repos.ImsIpRequestDetailsRepository;
import com.zenrevik.cadence.ims.service.base.ActivityService;
import com.zenrevik.cadence.ims.service.base.EngagementModelService;
import com.zenrevik.cadence.ims.service.base.ImsActivityHistoryService;
import com.zenrevik.cadence.ims.service.base.ImsAddressService;
import com.zenrevik.cadence.ims.service.base.ImsCustomerQueriesService;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsIpReleaseDetailsService;
import com.zenrevik.cadence.ims.service.base.ImsIpRequestService;
import com.zenrevik.cadence.ims.service.base.ImsRolesService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.service.base.LicenseService;
import com.zenrevik.cadence.ims.service.impl.AESCryptService;
import com.zenrevik.cadence.ims.service.impl.IMSUserGroupService;
import com.zenrevik.cadence.ims.service.impl.ProductService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.sql.rowset.serial.SerialBlob;
import javax.sql.rowset.serial.SerialException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IMSDatabaseUtils {
    /** The ims customers service. */
    @Autowired
    private ImsCustomersService imsCustomersService;

    /** The ims users service. */
    @Autowired
    private ImsUsersService imsUsersService;

    /** The ims user group service. */
    @Autowired
    private IMSUserGroupService imsUserGroupService;

    /** The ip release details service. */
    @Autowired
    private ImsIpReleaseDetailsService ipReleaseDetailsService;

    /** The activity service. */
    @Autowired
    private ActivityService activityService;

    /** The product services. */
    @Autowired
    private ProductService productServices;

    /** The license service. */
    @Autowired
    private LicenseService licenseService;

    /** The activity history service. */
    @Autowired
    private ImsActivityHistoryService activityHistoryService;

    /** The eng model service. */
    @Autowired
    private EngagementModelService engModelService;

    /** The ip req service. */
    @Autowired
    ImsIpRequestService ipReqService;

    /** The ims address service. */
    @Autowired
    private ImsAddressService imsAddressService;

    /** The ims roles service. */
    @Autowired
    private ImsRolesService imsRolesService;

    /** The ims customer queries service. */
    @Autowired
    private ImsCustomerQueriesService imsCustomerQueriesService;

    /** The ims jira utils. */
    @Autowired
    private IMSJiraUtils imsJiraUtils;

    /** The ip request details repository. */
    @Autowired
    private ImsIpRequestDetailsRepository ipRequestDetailsRepository;

    /** The ims general utils. */
    @Autowired
    private IMSGeneralUtils imsGeneralUtils;

    /** The country repo. */
    @Autowired
    private ImsCountriesRepository countryRepo;
    /**
     * Creates the ims group.
     *
     * @param userName    the user name
     * @param newGroupDTO the new group DTO
     * @return the ims customer groups
     */
    public ImsCustomerGroups createImsGroup(String userName, NewGroupDTO newGroupDTO) {
        ImsUsers imsUsers = imsUsersService.getUserInfo(userName);
        ImsCustomerNameMapping customerNameMapping = imsCustomersService
                .findByCustomerName(newGroupDTO.getCustomerName());
        ImsCustomerGroups imsGroup = new ImsCustomerGroups();
        imsGroup.setGroupName(newGroupDTO.getGroupName());
        imsGroup.setDescription(newGroupDTO.getDescription());
        imsGroup.setIsActive(true);
        imsGroup.setImsUsersByCreatedBy(imsUsers);
        imsGroup.setDateCreated(new Date().getTime());
        imsGroup.setImsUsersByUpdatedBy(imsUsers);
        imsGroup.setDateUpdated(new Date().getTime());
        imsGroup.setImsCustomerNameMapping(customerNameMapping);
        return imsGroup;
    }

    /**
     * Creates the ims user.
     *
     * @param group    the group
     * @param loginId  the login id
     * @param password the password
     * @return the ims users
     * @throws Exception the exception
     */
    public ImsUsers createImsUser(String group, String loginId, String password) throws Exception {
        ImsUsers imsUsers = new ImsUsers();
        imsUsers.setUserName(loginId);
        imsUsers.setPassword(AESCryptService.encrypt(password));
        imsUsers.setIsActive(true);
        imsUsers.getImsRoles().setRoleId(5);
        return imsUsers;
    }

    public ImsUsers updateImsUser(String group, String loginId, String password) throws Exception {
        ImsUsers imsUsers = new ImsUsers();
        imsUsers.setUserName(loginId);
        imsUsers.setPassword(AESCryptService.encrypt(password));
        imsUsers.setIsActive(true);
        imsUsers.getImsRoles().setRoleId(5);
        return imsUsers;
    }

    /**
     * Creates the group mapping.
     *
     * @param imsUserName   the ims user name
     * @param userStatusDTO the user status DTO
     * @return the ims customer group mapping
     */
    public ImsCustomerGroupMapping createGroupMapping(String imsUserName, UserStatusDTO userStatusDTO) {
        ImsCustomerGroupMapping groupMapping = new ImsCustomerGroupMapping();
        ImsCustomerGroups imsGroup = imsUserGroupService.getGroupWithName(userStatusDTO.getGroupName());
        ImsCustomers imsCustomers = imsCustomersService.getCustomer(userStatusDTO.getCustomerUserName());
        ImsUsers imsUsers = imsUsersService.getUserInfo(imsUserName);
        groupMapping.setId(new ImsCustomerGroupMappingId(imsGroup.getGroupId().intValue(),
                imsCustomers.getCustomerId().intValue()));
        groupMapping.setImsCustomerGroups(imsGroup);
        groupMapping.setImsCustomers(imsCustomers);
        groupMapping.setImsUsers(imsUsers);
        groupMapping.setDateCreated(new Date().getTime());
        return groupMapping;
    }

    /**
     * Creates the group mapping.
     *
     * @param imsUsers     the ims users
     * @param imsCustomers the ims customers
     * @param imsGroup     the ims group
     * @return the ims customer group mapping
     */
    public ImsCustomerGroupMapping createGroupMapping(ImsUsers imsUsers, ImsCustomers imsCustomers,
            ImsCustomerGroups imsGroup) {
        ImsCustomerGroupMapping groupMapping = new ImsCustomerGroupMapping();
        groupMapping.setId(new ImsCustomerGroupMappingId(imsGroup.getGroupId().intValue(),
                imsCustomers.getCustomerId().intValue()));
        groupMapping.setImsCustomerGroups(imsGroup);
        groupMapping.setImsCustomers(imsCustomers);
        groupMapping.setImsUsers(imsUsers);
        groupMapping.setDateCreated(new Date().getTime());
        return groupMapping;
    }

    /**
     * Gets the grop mapping id.
     *
     * @param userStatusDTO the user status DTO
     * @return the grop mapping id
     */
    public ImsCustomerGroupMappingId getGropMappingId(UserStatusDTO userStatusDTO) {

        ImsCustomerGroups imsGroup = imsUserGroupService.getGroupWithName(userStatusDTO.getGroupName());
        ImsCustomers imsCustomers = imsCustomersService.getCustomer(userStatusDTO.getCustomerUserName());
        return new ImsCustomerGroupMappingId(imsGroup.getGroupId().intValue(), imsCustomers.getCustomerId().intValue());
    }

    /**
     * Creates the customer release.
     *
     * @param releaseId        the release id
     * @param customerUserName the customer user name
     * @param imsUserName      the ims user name
     * @param isBdApprove      the is bd approve
     * @param isAutoRefresh    the is auto refresh
     * @param updateReleaseDto the update release dto
     * @param iprId            the ipr id
     * @return the ims customer release details
     */
    public ImsCustomerReleaseDetails createCustomerRelease(Integer releaseId, String customerUserName,
            String imsUserName, boolean isBdApprove, boolean isAutoRefresh, UpdateReleasesDTO updateReleaseDto,
            String iprId) {
        ImsCustomerReleaseDetails custReleaseDetails = new ImsCustomerReleaseDetails();
        ImsIpReleaseDetails ipReleaseDetails = ipReleaseDetailsService.findByReleaseId(releaseId);
        ipReleaseDetails.setCmIpStatus("CM_PENDING");
        ImsCustomers imsCustomer = imsCustomersService.getCustomer(customerUserName);
        ImsUsers imsUser = imsUsersService.getUserInfo(imsUserName);
        custReleaseDetails.setImsCustomers(imsCustomer);
        custReleaseDetails.setImsIpReleaseDetails(ipReleaseDetails);
        custReleaseDetails.setIsActive(true);
        custReleaseDetails.setCreatedBy(imsUser.getUserId());
        custReleaseDetails.setDateCreated(new Date().getTime());
        custReleaseDetails.setUpdatedBy(imsUser);
        custReleaseDetails.setDateUpdated(new Date().getTime());
        custReleaseDetails.setIsApproved(false);
        custReleaseDetails.setIsRejected(false);
        custReleaseDetails.setIsDownloaded(false);
        custReleaseDetails.setIsBdApproved(isBdApprove);
        if (!isBdApprove) {
            custReleaseDetails.setIpRefreshPendingComments(
                    StringUtils.isEmpty(updateReleaseDto.getComments()) ? null : updateReleaseDto.getComments());
            custReleaseDetails.setIpRefreshFollowUpDate(updateReleaseDto.getFollowUpDate().getTime());
        }
        custReleaseDetails.setIsautoRefresh(isAutoRefresh);
        custReleaseDetails.setBdApprovedDate(new Date().getTime());

        if (iprId != null && !iprId.isEmpty()) {
            custReleaseDetails.setRequestId(iprId);
        } else {
            IpRequestListItemDTO reqitemDto = ipReqService.getIpRequestsDetailsForRelease(imsCustomer.getUserName(),
                    ipReleaseDetails.getImsIpProducts().getProductId(),
                    ipReleaseDetails.getImsIpProjects().getIpProjectId(), ipReleaseDetails.getImsNodes().getNodeId(),
                    ipReleaseDetails.getImsIpFlavorDetails().getFlavorType());
            if (reqitemDto != null) {
                custReleaseDetails.setRequestId(reqitemDto.getSeqId());
            }
        }
        // Token for delink handle.
        custReleaseDetails.setIsReleaseDelink(false);
        custReleaseDetails.setDisableDate(System.currentTimeMillis());
        return custReleaseDetails;
    }

    /**
     * Gets the release tar ball name.
     *
     * @param releaseId the release id
     * @return the release tar ball name
     */
    public String getReleaseTarBallName(Integer releaseId) {
        ImsIpReleaseDetails ipReleaseDetails = ipReleaseDetailsService.findByReleaseId(releaseId);
        return ipReleaseDetails.getIpTarBallName();
    }

    /**
     * Insert activity.
     *
     * @param customerId   the customer id
     * @param activityType the activity type
     * @param info         the info
     * @param isCustomer   the is customer
     * @return the ims activity history
     */
    public ImsActivityHistory insertActivity(Integer customerId, String activityType, String info,
            boolean isCustomer) {
        ImsActivityHistory activityInfo = activityHistoryService.getHistoryByCreatedBy(customerId, isCustomer,
                activityType);
        if (activityInfo != null) {
            activityInfo.setLastLoginDate(activityInfo.getDateCreated());
            activityInfo.setDateCreated(new Date().getTime());
            activityInfo.setIsCustomer(isCustomer);
        } else {
            activityInfo = new ImsActivityHistory();
            activityInfo.setCreatedBy(customerId);
            activityInfo.setDateCreated(new Date().getTime());
            activityInfo.setImsActivityTypes(activityService.getActivityInfo(activityType));
            activityInfo.setActivityInfo(info);
            activityInfo.setIsCustomer(isCustomer);
            activityInfo.setLastLoginDate(new Date().getTime());
        }
        return activityInfo;
    }

    /**
     * Insert activities.
     *
     * @param reqDetails   the req details
     * @param customerId   the customer id
     * @param activityType the activity type
     * @param reStatus     the re status
     * @param isCustomer   the is customer
     * @param reason       the reason
     * @return the ims IP request activity history
     */
    public ImsIPRequestActivityHistory insertActivities(ImsIpRequestDetails reqDetails, Integer customerId,
            String activityType, String reStatus, boolean isCustomer, String reason) {
        ImsIPRequestActivityHistory activityInfo = new ImsIPRequestActivityHistory();
        activityInfo.setCreatedBy(customerId);
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activityInfo.setIsCustomer(isCustomer);
        activityInfo.setLastLoginDate(new Date().getTime());
        activityInfo.setIpSeqId(reqDetails);
        activityInfo.setActivityInfo(reqDetails.getSeqId());
        activityInfo.setStatus(reStatus);
        activityInfo.setAssignedTo(reqDetails.getAssignedTo().getFirstName());
        activityInfo.setCustomerId(imsCustomersService.findByCustomerId(reqDetails.getImsCustomers().getCustomerId()));
        return activityInfo;
    }

    /**
     * Insert ip release activities.
     *
     * @param flavourRelDetails  the flavour rel details
     * @param userId             the user id
     * @param activityType       the activity type
     * @param status             the status
     * @param isCustomer         the is customer
     * @return the ims IP request activity history
     */
    public ImsIPRequestActivityHistory insertIpReleaseActivities(IPFlavourReleaseDetailsDTO flavourRelDetails,
            Integer userId, String activityType, String status, boolean isCustomer) {
        ImsIPRequestActivityHistory activity = new ImsIPRequestActivityHistory();
        activity.setCreatedBy(userId);
        activity.setDateCreated(new Date().getTime());
        activity.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activity.setIsCustomer(isCustomer);
        activity.setLastLoginDate(new Date().getTime());
        activity.setIpSeqId(ipRequestDetailsRepository.findByIpReqId(flavourRelDetails.getIpReqID()));
        activity.setActivityInfo(flavourRelDetails.getIpFlavorMappingID().toString());
        activity.setStatus(status);
        activity.setCustomerId(imsCustomersService.findByCustomerId(activity.getIpSeqId().getImsCustomers()
                .getCustomerId()));
        return activity;
    }

    /**
     * Insert release activities.
     *
     * @param details    the details
     * @param userId     the user id
     * @param activityType the activity type
     * @param status     the status
     * @param isCustomer the is customer
     * @param reason     the reason
     * @return the ims IP request activity history
     */
    public ImsIPRequestActivityHistory insertReleaseActivities(ImsCustomerReleaseDetails details, Integer userId,
            String activityType, String status, boolean isCustomer, String reason) {
        ImsIPRequestActivityHistory activity = new ImsIPRequestActivityHistory();
        activity.setCreatedBy(userId);
        activity.setDateCreated(new Date().getTime());
        activity.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activity.setIsCustomer(isCustomer);
        activity.setLastLoginDate(new Date().getTime());
        activity.setIpSeqId(ipRequestDetailsRepository.findBySeqId(details.getRequestId()));
        activity.setActivityInfo(
                imsJiraUtils.convertObjectToJson(new ImsCustomerReleaseDetails(details.getCrdId(), reason)));
        activity.setStatus(status);
        activity.setCustomerId(details.getImsCustomers());
        return activity;
    }

    /**
     * Insert cust activities.
     *
     * @param activityType the activity type
     * @param info         the info
     * @param createdBy    the created by
     * @param isCustomer   the is customer
     * @param customerId   the customer id
     * @return the ims activity history
     */
    public ImsActivityHistory insertCustActivities(String activityType, String info, Integer createdBy,
            boolean isCustomer, Integer customerId) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(createdBy);
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activityInfo.setActivityInfo(info);
        activityInfo.setIsCustomer(isCustomer);
        activityInfo.setLastLoginDate(new Date().getTime());
        if (customerId != null) {
            activityInfo.setImsCustomers(imsCustomersService.findByCustomerId(customerId));
        }
        return activityInfo;
    }

    /**
     * Insert nda activities.
     *
     * @param activityNewNda the activity new nda
     * @param ndaReqId       the nda req id
     * @param createdBy      the created by
     * @param isCustomer     the is customer
     * @param customerId     the customer id
     * @return the ims activity history
     */
    public ImsActivityHistory insertNdaActivities(String activityNewNda, Integer ndaReqId, Integer createdBy,
            boolean isCustomer, Integer customerId) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(createdBy);
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo("NDA_ACTIVITY_UPDATE"));
        activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(new NdaRequestDTO(ndaReqId, activityNewNda)));
        activityInfo.setIsCustomer(isCustomer);
        activityInfo.setLastLoginDate(new Date().getTime());
        activityInfo.setImsCustomers(imsCustomersService.findByCustomerId(customerId));
        return activityInfo;
    }

    /**
     * Insert nda activities.
     *
     * @param activityNewNda the activity new nda
     * @param ndaReqId       the nda req id
     * @param createdBy      the created by
     * @param isCustomer     the is customer
     * @param customerId     the customer id
     * @param ndaDetails     the nda details
     * @param approveDto     the approve dto
     * @return the ims activity history
     */
    public ImsActivityHistory insertNdaActivities(String activityNewNda, Integer ndaReqId, Integer createdBy,
            boolean isCustomer, Integer customerId, ImsCustomerNdaDetails ndaDetails,
            ApproveNdaRequestDTO approveDto) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(createdBy);
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo("NDA_ACTIVITY_UPDATE"));
        activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(new NdaRequestDTO(ndaReqId,
                new Date(ndaDetails.getStartDate()), new Date(ndaDetails.getEndDate()), approveDto.getReason(),
                activityNewNda)));
        activityInfo.setIsCustomer(isCustomer);
        activityInfo.setLastLoginDate(new Date().getTime());
        activityInfo.setImsCustomers(imsCustomersService.findByCustomerId(customerId));
        return activityInfo;
    }

    /**
     * Gets the updated ims customer.
     *
     * @param userName   the user name
     * @param userType   the user type
     * @param profileDTO the profile DTO
     * @return the updated ims customer
     */
    public ImsCustomers getUpdatedImsCustomer(String userName, String userType, UserProfileDTO profileDTO) {
        ImsCustomers customer = imsCustomersService.getCustomer(userName);
        ImsAddress address = customer.getImsAddress();
        if (!customer.getImsCustomerNameMapping().getCustomerName().equals(profileDTO.getOrganization())
                && profileDTO.getWaterMark() != null && profileDTO.getWaterMark().equals(customer.getWaterMark())) {
            customer.setWaterMark(profileDTO.getOrganization());
        } else {
            customer.setWaterMark(StringUtils.isNotEmpty(profileDTO.getWaterMark()) ? profileDTO.getWaterMark()
                    : customer.getWaterMark());
        }
        ImsCustomerNameMapping customerNameMapping = imsCustomersService
                .findByCustomerName(profileDTO.getOrganization());
        if (customerNameMapping == null) {
            customerNameMapping = new ImsCustomerNameMapping(
                    imsUsersService.getUserWithEmail(imsGeneralUtils.DEFAULT_CE_ASSIGNEE),
                    profileDTO.getOrganization(), new Date().getTime(),
                    countryRepo.findByCountryName(profileDTO.getCountry()),
                    imsUsersService.getUserWithEmail(imsGeneralUtils.DEFAULT_BD_ASSIGNEE),
                    profileDTO.getCustomerSapId());
            imsCustomersService.insertCompany(customerNameMapping);
        }
        customerNameMapping.setCustomerSapId(profileDTO.getCustomerSapId());
        customer.setImsCustomerNameMapping(customerNameMapping);
        customer.setFName(profileDTO.getFirstName());
        customer.setLName(profileDTO.getLastName());
        customer.setEmailId(profileDTO.getEmail());
        customer.setPhone(profileDTO.getPhone());
        customer.setPurposeOfReg(
                profileDTO.getPurposeOfReg() != null ? profileDTO.getPurposeOfReg() : customer.getPurposeOfReg());
        customer.setJobTitle(profileDTO.getTitle());
        address.setAddress1(!StringUtils.isEmpty(profileDTO.getAddress1()) ? profileDTO.getAddress1() : "");
        address.setCity(!StringUtils.isEmpty(profileDTO.getCity()) ? profileDTO.getCity() : "");
        address.setState(imsCustomersService.findByStateName(profileDTO.getState(), profileDTO.getCountry()));
        address.setAddress2(!StringUtils.isEmpty(profileDTO.getAddress2()) ? profileDTO.getAddress2() : "");
        address.setPin(!StringUtils.isEmpty(profileDTO.getPin()) ? profileDTO.getPin() : "");
        customer.setImsAddress(address);

        if (!userType.equalsIgnoreCase("customer")) {
            customer.setCatalogView(profileDTO.getCatalogView());
            customer.setIsMemoryFlag(profileDTO.isMemoryFlag());
        }
        return customer;
    }

    /**
     * Gets the updated ims users.
     *
     * @param userName   the user name
     * @param profileDTO the profile DTO
     * @return the updated ims users
     */
    public ImsUsers getUpdatedImsUsers(String userName, UserProfileDTO profileDTO) {
        ImsUsers user = imsUsersService.getUserInfo(userName);
        ImsAddress address = user.getImsAddress();
        user.setFirstName(profileDTO.getFirstName());
        user.setLastName(profileDTO.getLastName());
        user.setEmailId(profileDTO.getEmail());
        user.setContactNumber(profileDTO.getPhone());
        user.setCompany(profileDTO.getOrganization());
        user.setTitle(profileDTO.getTitle());
        address.setAddress1(!StringUtils.isEmpty(profileDTO.getAddress1()) ? profileDTO.getAddress1() : "");
        address.setCity(!StringUtils.isEmpty(profileDTO.getCity()) ? profileDTO.getCity() : "");
        address.setState(!StringUtils.isEmpty(profileDTO.getState())
                ? imsCustomersService.findByStateName(profileDTO.getState(), profileDTO.getCountry())
                : address.getState());
        address.setAddress2(!StringUtils.isEmpty(profileDTO.getAddress2()) ? profileDTO.getAddress2() : "");
        address.setPin(!StringUtils.isEmpty(profileDTO.getPin()) ? profileDTO.getPin() : "");
        user.setImsAddress(address);
        return user;
    }

    /**
     * Creates the ims event.
     *
     * @param userName    the user name
     * @param newEventDTO the new event DTO
     * @return the ims events
     */
    public ImsEvents createImsEvent(String userName, NewEventDTO newEventDTO) {
        ImsUsers imsUser = imsUsersService.getUserInfo(userName);
        ImsEvents imsEvent = new ImsEvents();
        imsEvent.setEventName(newEventDTO.getEventName());
        imsEvent.setLocation(newEventDTO.getLocation());
        imsEvent.setUrl(newEventDTO.getUrl());
        imsEvent.setDateCreated(new Date().getTime());
        imsEvent.setCreatedBy(imsUser);
        imsEvent.setDateUpdated(new Date().getTime());
        imsEvent.setUpdatedBy(imsUser);
        return imsEvent;
    }

    /**
     * Gets the customer ip config info.
     *
     * @param userName   the user name
     * @param licenseDTO the license DTO
     * @return the customer ip config info
     */
    public ImsCustomersIpConfig getCustomerIpConfigInfo(String userName, LicenseDTO licenseDTO) {
        ImsCustomersIpConfig ipConfigInfo = new ImsCustomersIpConfig();
        ipConfigInfo.setImsIpProducts(productServices.getProductByType(licenseDTO.getProductType()));
        ipConfigInfo.setImsNodes(productServices.getNodeByType(licenseDTO.getNodeType()));
        ipConfigInfo.setImsIpProjects(productServices.getProjectByType(licenseDTO.getProjectType()));
        ipConfigInfo.setImsCustomers(imsCustomersService.getCustomerByUserName(licenseDTO.getCustomerName()));
        ipConfigInfo.setDateCreated(new Date().getTime());
        ipConfigInfo.setIsActive(true);
        ipConfigInfo.setSupportStartDate(licenseDTO.getSupportStartDate().getTime());
        ipConfigInfo.setSupportExpDate(licenseDTO.getSupportExpDate().getTime());
        ipConfigInfo.setCretedBy(imsUsersService.getUserInfo(userName));
        ipConfigInfo.setImsIpLicense(licenseService.findByLicenseName(licenseDTO.getLicenseType()));
        ipConfigInfo.setImsEngagementModels(engModelService.findByEngagementName(licenseDTO.getEngagementType()));
        return ipConfigInfo;
    }

    /**
     * Gets the news item.
     *
     * @param userName       the user name
     * @param newNewsItemDTO the new news item DTO
     * @return the news item
     * @throws SerialException the serial exception
     * @throws SQLException    the SQL exception
     * @throws IOException     Signals that an I/O exception has occurred.
     */
    public ImsNews getNewsItem(String userName, NewNewsItemDTO newNewsItemDTO)
            throws SerialException, SQLException, IOException {
        ImsUsers imsUser = imsUsersService.getUserInfo(userName);
        ImsNews imsNews = new ImsNews();
        imsNews.setCompanyLogo(new SerialBlob(newNewsItemDTO.getCompanyLogo().getBytes()));
        imsNews.setTitle(newNewsItemDTO.getTitle());
        imsNews.setStartDate(newNewsItemDTO.getStartDate().getTime());
        imsNews.setEndDate(newNewsItemDTO.getEndDate().getTime());
        imsNews.setDescription(new SerialBlob(newNewsItemDTO.getDescription().getBytes()));
        imsNews.setCreatedBy(imsUser);
        imsNews.setDateCreated(new Date().getTime());
        return imsNews;
    }

    /**
     * Update news item.
     *
     * @param imsNews     the ims news
     * @param newsItemDTO the news item DTO
     * @return the ims news
     * @throws SerialException the serial exception
     * @throws SQLException    the SQL exception
     * @throws IOException     Signals that an I/O exception has occurred.
     */
    public ImsNews updateNewsItem(ImsNews imsNews, NewNewsItemDTO newsItemDTO)
            throws SerialException, SQLException, IOException {
        imsNews.setCompanyLogo(new SerialBlob(newsItemDTO.getCompanyLogo().getBytes()));
        imsNews.setTitle(newsItemDTO.getTitle());
        imsNews.setStartDate(newsItemDTO.getStartDate().getTime());
        imsNews.setEndDate(newsItemDTO.getEndDate().getTime());
        imsNews.setDescription(new SerialBlob(newsItemDTO.getDescription().getBytes()));
        return imsNews;
    }

    /**
     * Checks if is password expired.
     *
     * @param customer the customer
     * @return the boolean
     * @throws Exception the exception
     */
    public Boolean isPasswordExpired(ImsCustomers customer) throws Exception {
        Long expiredDate = customer.getPasswordUpdated() + ImsModelConstants.UNIX_TIME_STAMP_FOR_THREE_MONTHS_MS;
        if (System.currentTimeMillis() > expiredDate)
            return true;
        return false;
    }

    /**
     * Checks if is existing password.
     *
     * @param passwordDTO the password DTO
     * @param imsCustomer the ims customer
     * @return true, if is existing password
     * @throws Exception the exception
     */
    
    public boolean isExistingPassword(ChangePasswordDTO passwordDTO, ImsCustomers imsCustomer) throws Exception {
        if (passwordDTO.getOldPassword().equalsIgnoreCase(passwordDTO.getNewPassword())) {
            return true;
        } else if (imsCustomer.getPasswordOne() != null
                && passwordDTO.getNewPassword().equalsIgnoreCase(AESCryptService.decrypt(imsCustomer.getPasswordOne()))) {
            return true;
        } else if (imsCustomer.getPasswordTwo() != null
                && passwordDTO.getNewPassword().equalsIgnoreCase(AESCryptService.decrypt(imsCustomer.getPasswordTwo()))) {
            return true;
        } else if (imsCustomer.getPasswordThree() != null && passwordDTO.getNewPassword()
                .equalsIgnoreCase(AESCryptService.decrypt(imsCustomer.getPasswordThree()))) {
            return true;
        }
        return false;

    }

    /**
     * Update password.
     *
     * @param passwordDTO the password DTO
     * @param imsCustomer the ims customer
     */
    public void updatePassword(ChangePasswordDTO passwordDTO, ImsCustomers imsCustomer) {
        if (imsCustomer.getPasswordTwo() != null) {
            imsCustomer.setPasswordThree(imsCustomer.getPasswordTwo());
        }
        if (imsCustomer.getPasswordOne() != null) {
            imsCustomer.setPasswordTwo(imsCustomer.getPasswordOne());
        }

        imsCustomer.setPasswordOne(imsCustomer.getPassword());
        imsCustomer.setPasswordUpdated(System.currentTimeMillis());
    }

    public boolean isPasswordExpired(ImsUsers user) {
        return false;
    }

    /**
     * Checks if is otp expired.
     *
     * @param user the user
     * @return true, if is otp expired
     */
    public boolean isOtpExpired(ImsUsers user) {
        long expiredDate = user.getOtpExpiryDate();
        if (System.currentTimeMillis() > expiredDate)
            return true;
        return false;
    }

    /**
     * Checks if is existing password.
     *
     * @param passwordDTO the password DTO
     * @param imsUser     the ims users
     * @return true, if is existing password
     * @throws Exception the exception
     */
    public boolean isExistingPassword(ChangePasswordDTO passwordDTO, ImsUsers imsUser) throws Exception {
        if (passwordDTO.getOldPassword().equalsIgnoreCase(passwordDTO.getNewPassword())) {
            return true;
        } else if (imsUser.getPasswordOne() != null
                && passwordDTO.getNewPassword().equalsIgnoreCase(AESCryptService.decrypt(imsUser.getPasswordOne()))) {
            return true;
        } else if (imsUser.getPasswordTwo() != null
                && passwordDTO.getNewPassword().equalsIgnoreCase(AESCryptService.decrypt(imsUser.getPasswordTwo()))) {
            return true;
        } else if (imsUser.getPasswordThree() != null
                && passwordDTO.getNewPassword().equalsIgnoreCase(AESCryptService.decrypt(imsUser.getPasswordThree()))) {
            return true;
        }
        return false;

    }

    /**
     * Update password.
     *
     * @param passwordDTO the password DTO
     * @param imsUser     the ims user
     */
    public void updatePassword(ChangePasswordDTO passwordDTO, ImsUsers imsUser) {
        if (imsUser.getPasswordTwo() != null) {
            imsUser.setPasswordThree(imsUser.getPasswordTwo());
        }

        if (imsUser.getPasswordOne() != null) {
            imsUser.setPasswordTwo(imsUser.getPasswordOne());
        }

        imsUser.setPasswordOne(imsUser.getPassword());
        imsUser.setPasswordUpdated(System.currentTimeMillis());
    }

    public boolean isJSONValid(String jsonInString) {
        try {
            final ObjectMapper mapper = new ObjectMapper();
            mapper.readTree(jsonInString);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public ImsUsers getAdminUpdatedImsUsers(String userName, UserRegistrationDTO userRegistrationDTO) {
        ImsUsers user = imsUsersService.getUserInfo(userRegistrationDTO.getUserName());
        user.setFirstName(userRegistrationDTO.getFirstName());
        user.setLastName(userRegistrationDTO.getLastName());
        user.setContactNumber(userRegistrationDTO.getPhone());
        user.setCompany(userRegistrationDTO.getCompany());
        user.setTitle(userRegistrationDTO.getTitle());
        user.setEmpId(Integer.parseInt(userRegistrationDTO.getEmpId()));
        user.setImsRoles(imsRolesService.getRole(userRegistrationDTO.getRole()));
        user.setImsAddress(imsAddressService.insertAddress(getAddressDTO(user.getImsAddress(), userRegistrationDTO)));
        return user;
    }

    public ImsAddress getAddressDTO(ImsAddress imsAddress, UserRegistrationDTO registrationDTO) {
        imsAddress.setState(imsCustomersService.findByStateName(registrationDTO.getState(), registrationDTO.getCountry()));
        return imsAddress;
    }

    public UserRegistrationDTO getUserDTO(ImsUsers imsUser) {
        UserRegistrationDTO userRegistrationDTO = new UserRegistrationDTO();
        userRegistrationDTO.setUserName(imsUser.getUserName());
        userRegistrationDTO.setFirstName(imsUser.getFirstName());
        userRegistrationDTO.setLastName(imsUser.getLastName());
        userRegistrationDTO.setPhone(imsUser.getContactNumber());
        userRegistrationDTO.setCompany(imsUser.getCompany());
        userRegistrationDTO.setTitle(imsUser.getTitle());
        userRegistrationDTO.setEmail(imsUser.getEmailId());
        userRegistrationDTO.setEmpId(String.valueOf(imsUser.getEmpId()));
        userRegistrationDTO.setRole(imsUser.getImsRoles().getRoleName());
        userRegistrationDTO.setState(imsUser.getImsAddress().getState().getStateName());
        userRegistrationDTO.setCountry(imsUser.getImsAddress().getState().getCountry().getCountryName());
        return userRegistrationDTO;
    }

    public ImsActivityHistory getQueryActivityhistory(String userName, String queryId, String activityType,
            boolean isCustomer) {
        ImsCustomerQueries query = imsCustomerQueriesService.getQueryEntityWithId(queryId);
        ImsActivityHistory activityHistory = new ImsActivityHistory();
        if (isCustomer)
            activityHistory.setCreatedBy(query.getImsCustomers().getCustomerId());
        else
            activityHistory.setCreatedBy(imsUsersService.getUserInfo(userName).getUserId());
        activityHistory.setDateCreated(System.currentTimeMillis());
        activityHistory.setImsActivityTypes(activityService.getActivityInfo(activityType));
        if (activityType.equals("QUERY_ASSIGNEE_UPDATES")) {
            activityHistory.setActivityInfo(imsJiraUtils.convertObjectToJson(new QueryUpdatesDTO(query.getQueryId(),
                    query.getAssignedTo(), new Date(query.getCommitDate()).toString())));
        } else if (activityType.equals("QUERY_STATUS_UPDATES")) {
            activityHistory.setActivityInfo(
                    imsJiraUtils.convertObjectToJson(new QueryUpdatesDTO(query.getQueryId(), query.getQueryState().toString())));
        }

        activityHistory.setIsCustomer(isCustomer);
        activityHistory.setImsCustomers(query.getImsCustomers());
        activityHistory.setLastLoginDate(System.currentTimeMillis());
        return activityHistory;
    }

    public ImsActivityHistory insertLicensesActivities(String userName, ImsCustomersIpConfig customerIpConfig,
            String reason) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();

        activityInfo.setCreatedBy(imsUsersService.getUserInfo(userName).getUserId());
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo("Change ELA"));
        activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(new GroupIpLicenseDTO(
                customerIpConfig.getImsCustomers().getCustomerId().intValue(),
                customerIpConfig.getConfigId().intValue(), new Date(customerIpConfig.getSupportStartDate()),
                new Date(customerIpConfig.getSupportExpDate()), reason)));
        activityInfo.setIsCustomer(false);
        activityInfo.setLastLoginDate(new Date().getTime());
        activityInfo.setImsCustomers(customerIpConfig.getImsCustomers());
        return activityInfo;

    }

    public ImsActivityHistory insertContractActivities(String userName, ImsCompaniesLicense customerIpLicense,
            String reason, String activityType) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(imsUsersService.getUserInfo(userName).getUserId());
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activityInfo.setActivityInfo(
                imsJiraUtils.convertObjectToJson(new NewContractRequestDTO(customerIpLicense.getContractId().intValue(),
                        new Date(customerIpLicense.getContractStartDate()),
                        new Date(customerIpLicense.getContractExpDate()), reason)));
        activityInfo.setIsCustomer(false);
        activityInfo.setLastLoginDate(new Date().getTime());
        return activityInfo;
    }

    /**
     * Adds a contract amendment activity.
     *
     * @param userName     the user name
     * @param contractId   the contract id
     * @param previousUser the previous user
     * @param previousDate the previous date
     * @return the ims activity history
     */
    public ImsActivityHistory addLicenseAmendment(String userName, Integer contractId, String previousUser,
            long previousDate) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(imsUsersService.getUserInfo(userName).getUserId());
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo("IP_CONTRACT_AMENDMENT"));
        activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(
                new NewContractRequestDTO(contractId, previousUser, previousDate)));
        activityInfo.setIsCustomer(false);
        activityInfo.setLastLoginDate(new Date().getTime());
        return activityInfo;
    }

    public ImsActivityHistory insertReleaseActivities(String userName, String activityType, ImsIpReleaseDetails info) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(imsUsersService.getUserInfo(userName).getUserId());
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(new IpReleaseDto(info.getIpReleaseId(),
                info.getImsIpProducts().getProductType(), info.getImsIpProjects().getProjectType(),
                info.getImsNodes().getNodeType(), info.getIpVersion(), info.getIpPdk(), info.getDeleteReason())));
        activityInfo.setIsCustomer(false);
        activityInfo.setLastLoginDate(new Date().getTime());
        return activityInfo;
    }

    /**
     * Creates the partner release.
     *
     * @param releaseId the release id
     * @param imsPartnerReleases the partner release
     * @param customerUserName the customer user name
     * @param imsUserName the ims user name
     * @return the ims customer release details
     */
    public ImsCustomerReleaseDetails createPartnerRelease(Integer releaseId, ImsPartnerReleases imsPartnerReleases,
            String customerUserName, String imsUserName) {
        ImsCustomerReleaseDetails custReleaseDetails = new ImsCustomerReleaseDetails();
        ImsIpReleaseDetails ipReleaseDetails = ipReleaseDetailsService.findByReleaseId(releaseId);
        ImsCustomers imsCustomer = imsCustomersService.getCustomer(customerUserName);
        ImsUsers imsUser = imsUsersService.getUserInfo(imsUserName);
        custReleaseDetails.setImsCustomers(imsCustomer);
        custReleaseDetails.setImsIpReleaseDetails(ipReleaseDetails);
        custReleaseDetails.setImsPartnerReleases(imsPartnerReleases);
        custReleaseDetails.setIsActive(true);
        custReleaseDetails.setCreatedBy(imsUser.getUserId());
        custReleaseDetails.setDateCreated(new Date().getTime());
        custReleaseDetails.setUpdatedBy(imsUser);
        custReleaseDetails.setDateUpdated(new Date().getTime());
        custReleaseDetails.setIsApproved(false);
        custReleaseDetails.setIsRejected(false);
        custReleaseDetails.setIsDownloaded(false);
        custReleaseDetails.setIsBdApproved(true);
        custReleaseDetails.setBdApprovedDate(new Date().getTime());
        custReleaseDetails.setIsReleaseDelink(false);
        custReleaseDetails.setDisableDate(System.currentTimeMillis());
        return custReleaseDetails;
    }

    /**
     * Creates the partner QA release.
     *
     * @param release the release
     * @param imsCustomer the ims customer
     * @param imsUser the ims user
     * @return the ims customer release details
     */
    public ImsCustomerReleaseDetails createPartnerQARelease(ImsIpReleaseDetails release, ImsCustomers imsCustomer,
            ImsUsers imsUser) {
        ImsCustomerReleaseDetails custReleaseDetails = new ImsCustomerReleaseDetails();
        custReleaseDetails.setImsCustomers(imsCustomer);
        custReleaseDetails.setImsIpReleaseDetails(release);
        custReleaseDetails.setIsActive(true);
        custReleaseDetails.setCreatedBy(imsUser.getUserId());
        custReleaseDetails.setDateCreated(new Date().getTime());
        custReleaseDetails.setUpdatedBy(imsUser);
        custReleaseDetails.setDateUpdated(new Date().getTime());
        custReleaseDetails.setIsApproved(true);
        custReleaseDetails.setIsRejected(false);
        custReleaseDetails.setIsDownloaded(false);
        custReleaseDetails.setIsBdApproved(true);
        custReleaseDetails.setBdApprovedDate(new Date().getTime());
        custReleaseDetails.setIsReleaseDelink(false);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, 90);
        custReleaseDetails.setDisableDate(imsGeneralUtils.getDateYYYYMMDD(cal.getTime()).getTime());
        return custReleaseDetails;
    }

    /**
     * Insert license exp activity.
     *
     * @param customerIds the customer ids
     * @param comments the comments
     * @param activityType the activity type
     * @param userId the user id
     * @param isCustomer the is customer
     * @return the ims activity history
     */
    public ImsActivityHistory insertLicenseExpActivity(Integer[] customerIds, String comments, String activityType,
            Integer userId, boolean isCustomer) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(userId);
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activityInfo.setActivityInfo(
                imsJiraUtils.convertObjectToJson(new NewContractRequestDTO(Arrays.asList(customerIds), comments)));
        activityInfo.setIsCustomer(isCustomer);
        activityInfo.setLastLoginDate(new Date().getTime());
        return activityInfo;
    }

    /**
     * Insert contract ip activity.
     *
     * @param userId the user id
     * @param contractIpLicensesDTO the contract ip licenses DTO
     * @param activityType the activity type
     * @return the ims activity history
     */
    public ImsActivityHistory insertContractIpActivity(Integer userId, ContractIpLicensesDTO contractIpLicensesDTO,
            String activityType) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(userId);
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(contractIpLicensesDTO));
        activityInfo.setIsCustomer(false);
        activityInfo.setLastLoginDate(new Date().getTime());
        return activityInfo;
    }

    /**
     * Insert cm reject release to pending.
     *
     * @param userId the user id
     * @param releaseId the release id
     * @return the ims activity history
     */
    public ImsActivityHistory insertCmRejectReleaseToPending(Integer userId, Integer releaseId) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(userId);
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo("RELEASE_CM_REJECT_PENDING"));
        activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(new ReleaseEnableDTO(releaseId, true)));
        activityInfo.setIsCustomer(false);
        activityInfo.setLastLoginDate(new Date().getTime());
        return activityInfo;

    }

    /**
     * Insert releases delink by RE.
     *
     * @param userId the user id
     * @param releaseDto the release dto
     * @param activityType the activity type
     * @param isCustomer the is customer
     * @return the ims activity history
     */
    public ImsActivityHistory insertReleasesDelinkByRE(Integer userId, CustomerReleasesDTO releaseDto,
            String activityType, boolean isCustomer) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(userId);
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(releaseDto));
        activityInfo.setIsCustomer(isCustomer);
        activityInfo.setLastLoginDate(new Date().getTime());
        return activityInfo;

    }

    /**
     * Insert releases cm status update.
     *
     * @param userId the user id
     * @param disableDto the disable dto
     * @param activityType the activity type
     * @param isCustomer the is customer
     * @return the ims activity history
     */
    public ImsActivityHistory insertReleasesCmStatusUpdate(Integer userId, IpReleaseDetailsDTO disableDto,
            String activityType, boolean isCustomer) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(userId);
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(disableDto));
        activityInfo.setIsCustomer(isCustomer);
        activityInfo.setLastLoginDate(new Date().getTime());
        return activityInfo;

    }

    /**
     * Insert releases relink delink.
     *
     * @param userId the user id
     * @param releaseDto the release dto
     * @param activityType the activity type
     * @param isCustomer the is customer
     * @return the ims activity history
     */
    public ImsActivityHistory insertReleasesRelinkDelink(Integer userId, CustomerReleasesDTO releaseDto,
            String activityType, Boolean isCustomer) {
        ImsActivityHistory activityInfo = new ImsActivityHistory();
        activityInfo.setCreatedBy(userId);
        activityInfo.setDateCreated(new Date().getTime());
        activityInfo.setImsActivityTypes(activityService.getActivityInfo(activityType));
        activityInfo.setActivityInfo(imsJiraUtils.convertObjectToJson(releaseDto));
        activityInfo.setIsCustomer(isCustomer);
        activityInfo.setLastLoginDate(new Date().getTime());
        return activityInfo;
    }

}
