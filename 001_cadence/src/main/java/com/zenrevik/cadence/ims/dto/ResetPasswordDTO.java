package com.zenrevik.cadence.ims.dto;

import com.zenrevik.cadence.ims.view.validators.CheckPassword;

import javax.validation.constraints.NotNull;

/**
 * Body of the forgot-password step that sets a new password with the mailed one-time code.
 */
public class ResetPasswordDTO {

	@NotNull(message = "reset.otp.empty")
	private Integer otp;
	@CheckPassword
	private String newPassword;

	public Integer getOtp() {
		return otp;
	}

	public void setOtp(Integer otp) {
		this.otp = otp;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
