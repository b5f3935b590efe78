package com.zenrevik.cadence.ims.service.base;

import com.zenrevik.cadence.ims.dto.ImsUserLoginDTO;
import com.zenrevik.cadence.ims.dto.UserProfileDTO;
import com.zenrevik.cadence.ims.dto.UserRegistrationDTO;
import com.zenrevik.cadence.ims.model.ImsAddress;
import com.zenrevik.cadence.ims.model.ImsUsers;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Contract for user operations. Every implementation must supply each method listed here.
 */
public interface ImsUsersService {

	/**
	 * Takes the password as a plain String argument.
	 */
	ImsUserLoginDTO checkLogin(String userName, String password);

	ImsUsers getUserInfo(String userName);

	void insertUserInfo(ImsUsers user);

	void updateUserInfo(ImsUsers user);

	List<ImsUsers> getAllUsers();

	ImsUsers getUserWithEmail(String userEmail);

	ImsUsers validateUser(String userName, String emailId);

	List<String> getAllRoleUsers(String roleName);

	boolean existsByUserName(String uName);

	boolean existsByEmailId(String email);

	Page<ImsUserLoginDTO> getUsers(Pageable pageable);

	/**
	 * status is a primitive boolean, so it cannot be null.
	 */
	void changeUserStatus(String userName, boolean status);

	void saveProfileDetails(String userName, UserProfileDTO user);

	ImsAddress getUserAddress(Integer userId);

	/**
	 * getUserEmailsWithRole has overloads with one, two and three Strings. The compiler cannot
	 * catch swapped role, company or location arguments.
	 */
	String[] getUserEmailsWithRole(String roleName);

	String[] getUserEmailsWithRole(String roleName, String companyName);
	
	String[] getUserEmailsWithRole(String rolName, String company, String location);

	/**
	 * Takes a String, while getUserAddress takes an Integer user id.
	 */
	ImsUsers getUserWithId(String name);

	void updateUserDetails(String userName, UserRegistrationDTO user);
	
	String[] getCEUserEmailsWithoutFAE(String nameNoFAE);

	String[] getUserEmailsWithUserType(String roleName, String name);

	/**
	 * Returns a String and takes the whole ImsUsers entity.
	 */
	String updateImsUserOtp(ImsUsers usersInfo);

}
