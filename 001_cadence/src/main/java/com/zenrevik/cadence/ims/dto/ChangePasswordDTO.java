package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.CheckPassword;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * email is read only by the endpoints that run before login; the others take the user from the
 * token.
 */
public class ChangePasswordDTO {

	private String email;
	@NotNull(message = "password.invalid")
	@Size(min = 1, message = "password.invalid")
	private String oldPassword;
	@CheckPassword
	private String newPassword;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
