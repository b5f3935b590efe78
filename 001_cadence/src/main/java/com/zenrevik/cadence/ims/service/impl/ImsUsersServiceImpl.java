/*
 * Transactional Spring service for IMS users that mostly forwards lookups, existence checks,
 * status changes and email queries to the users repository, and reads addresses through the
 * address repository. Profile and admin updates first build an updated entity with
 * IMSDatabaseUtils, then save it. updateImsUserOtp generates a one-time code, stamps its expiry on
 * the user, and saves through the injected ImsUsersService bean.
 */
package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.dto.ImsUserLoginDTO;
import com.zenrevik.cadence.ims.dto.UserProfileDTO;
import com.zenrevik.cadence.ims.dto.UserRegistrationDTO;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.repos.ImsAddressRepository;
import com.zenrevik.cadence.ims.repos.ImsUsersRepository;
import com.zenrevik.cadence.ims.service.base.CaptchaService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.utils.IMSDatabaseUtils;
import com.zenrevik.cadence.ims.utils.ImsModelConstants;

import java.security.SecureRandom;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ImsUsersServiceImpl implements ImsUsersService {

	@Autowired
	private ImsUsersRepository imsUsersRepo;

	/**
	 * Builds updated ImsUsers entities from a user name plus a DTO; saveProfileDetails and
	 * updateUserDetails depend on it.
	 */
	@Autowired
	private IMSDatabaseUtils imsDatabaseUtils;

	@Autowired
	private ImsAddressRepository addressRepo;

	@Autowired
	private CaptchaService captchaService;

	/**
	 * This service's own bean, injected into itself; calls made through it go via the Spring proxy
	 * instead of a plain this call.
	 */
	@Autowired
	private ImsUsersService imsUsersService;

	@Override
	public ImsUserLoginDTO checkLogin(String userName, String password) {
		// Returns a login DTO projection, not the entity; validateUser runs a separate repository
		// query that returns the full ImsUsers.
		return imsUsersRepo.findByUserNameAndPassword(userName, password);
	}

	@Override
	public ImsUsers getUserInfo(String userName) {
		return imsUsersRepo.findByUserName(userName);
	}

	@Override
	public void insertUserInfo(ImsUsers imsUsers) {
		System.out.println("@@@@@@@@@@@@@User info saved into db@@@@@@@@@@@@@@@@@@@@@@@@");
		imsUsersRepo.save(imsUsers);
	}

	@Override
	public void updateUserInfo(ImsUsers imsUsers) {
		// Uses the same save as insertUserInfo; whether a row is inserted or updated depends on
		// whether the entity counts as new.
		imsUsersRepo.save(imsUsers);
	}

	@Override
	public List<ImsUsers> getAllUsers() {
		return imsUsersRepo.getImsUsersList();
	}

	@Override
	public ImsUsers getUserWithEmail(String email) {
		return imsUsersRepo.findByEmailId(email);
	}

	public ImsUsersRepository getImsUsersRepo() {
		return imsUsersRepo;
	}

	@Override
	public List<String> getAllRoleUsers(String role) {
		return imsUsersRepo.getUsersWithRole(role);
	}

	@Override
	public boolean existsByUserName(String userName) {
		return imsUsersRepo.existsByUserName(userName);
	}

	@Override
	public boolean existsByEmailId(String emailId) {
		return imsUsersRepo.existsByEmailId(emailId);
	}

	@Override
	public ImsUsers validateUser(String userName, String password) {
		return imsUsersRepo.validateUserInfo(userName, password);
	}

	@Override
	public Page<ImsUserLoginDTO> getUsers(Pageable pageRequest) {
		return imsUsersRepo.getUsers(pageRequest);
	}

	@Override
	public void changeUserStatus(String userName, boolean isActive) {
		// Status change goes through a custom repository query, not a load-and-save of the entity.
		imsUsersRepo.changeUserStatus(userName, isActive);
	}

	@Override
	public void saveProfileDetails(String userName, UserProfileDTO profileDTO) {
		// IMSDatabaseUtils returns the user row with the profile fields applied, and that whole
		// entity is saved.
		imsUsersRepo.save(imsDatabaseUtils.getUpdatedImsUsers(userName, profileDTO));
	}

	@Override
	public ImsAddress getUserAddress(Integer id) {
		return addressRepo.findByAddressId(id);
	}

	/**
	 * The overloads for one, two and three role names each map to the repository overload with the
	 * same number of roles.
	 */
	@Override
	public String[] getUserEmailsWithRole(String roleName) {
		return imsUsersRepo.getUserEmailsWithRole(roleName);
	}

	@Override
	public String[] getUserEmailsWithRole(String roleName1, String roleName2) {
		return imsUsersRepo.getUserEmailsWithRole(roleName1, roleName2);
	}

	@Override
	public String[] getUserEmailsWithRole(String roleName1, String roleName2, String roleName3) {
		return imsUsersRepo.getUserEmailsWithRole(roleName1, roleName2, roleName3);
	}

	@Override
	public ImsUsers getUserWithId(String userId) {
		// The id arrives as a string and is parsed here, so a value like "12a" or null throws
		// NumberFormatException before any query runs.
		return imsUsersRepo.findByUserId(Integer.parseInt(userId));
	}

	@Override
	public void updateUserDetails(String userName, UserRegistrationDTO userRegistrationDTO) {
		// Same pattern as saveProfileDetails, but using the admin variant that takes a
		// registration DTO.
		imsUsersRepo.save(imsDatabaseUtils.getAdminUpdatedImsUsers(userName, userRegistrationDTO));
	}

	@Override
	public String[] getCEUserEmailsWithoutFAE(String ceUserRole) {
		return imsUsersRepo.getCEUserEmailsWithoutFAE(ceUserRole);
	}

	@Override
	public String[] getUserEmailsWithUserType(String role, String type) {
		return imsUsersRepo.getUserEmailsWithUserType(role, type);
	}
	
	@Override
	public String updateImsUserOtp(ImsUsers imsUsers) {
		// six-digit one-time password without a leading zero
		String otp = String.valueOf(100000 + new SecureRandom().nextInt(900000));
		// nextInt(900000) gives 0 to 899999, so adding 100000 gives a range of 100000 to 999999;
		// the entity keeps the code as an int while the method returns it as a string.
		imsUsers.setOtp(Integer.parseInt(otp));
		// Expiry is an absolute epoch-millisecond time: the current time plus the constant from
		// ImsModelConstants.
		imsUsers.setOtpExpiryDate(System.currentTimeMillis() + ImsModelConstants.OTP_EXPIRY_FIVE_MINUTES);
		// Saved through the injected bean, so the call goes through the proxy and runs
		// insertUserInfo, which also prints its console line.
		imsUsersService.insertUserInfo(imsUsers);
		return otp;
	}
}
