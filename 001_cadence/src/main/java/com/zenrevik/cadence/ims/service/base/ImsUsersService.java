/*
 * Declares user account operations: login checks, look-ups by user name, email or id, insert and
 * update, status and profile changes, and email look-ups by role. Email queries return String
 * arrays, not lists.
 */
package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ImsUserLoginDTO;
import com.zenrevik.cadence.ims.dto.UserProfileDTO;
import com.zenrevik.cadence.ims.dto.UserRegistrationDTO;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ImsUsersService {

	/**
	 * Both checkLogin and validateUser take a user name and password. This one returns an
	 * ImsUserLoginDTO, while validateUser returns the ImsUsers model.
	 */
	ImsUserLoginDTO checkLogin(String userName, String password);

	ImsUsers getUserInfo(String userName);

	void insertUserInfo(ImsUsers imsUsers);

	void updateUserInfo(ImsUsers imsUsers);

	List<ImsUsers> getAllUsers();

	ImsUsers getUserWithEmail(String email);

	ImsUsers validateUser(String userName, String password);

	List<String> getAllRoleUsers(String role);

	boolean existsByUserName(String userName);

	boolean existsByEmailId(String emailId);

	Page<ImsUserLoginDTO> getUsers(Pageable pageRequest);

	void changeUserStatus(String userName, boolean isActive);

	void saveProfileDetails(String userName, UserProfileDTO profileDTO);

	ImsAddress getUserAddress(Integer id);

	/**
	 * Overloaded for one, two or three role names; callers choose the form by how many roles they
	 * need.
	 */
	String[] getUserEmailsWithRole(String roleName);

	String[] getUserEmailsWithRole(String roleName1, String roleName2);
	
	String[] getUserEmailsWithRole(String roleName1, String roleName2, String roleName3);

	/**
	 * The id is passed as a String here, while getUserAddress takes an Integer id.
	 */
	ImsUsers getUserWithId(String userId);

	void updateUserDetails(String userName, UserRegistrationDTO userRegistrationDTO);
	
	String[] getCEUserEmailsWithoutFAE(String ceUserRole);

	String[] getUserEmailsWithUserType(String role, String type);

	/**
	 * Returns a String for the given user, so the result must be handled as text rather than a
	 * status flag.
	 */
	String updateImsUserOtp(ImsUsers imsUsers);

}
