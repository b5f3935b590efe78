/*
 * Success handler that adds response headers after authentication. It sets a version header from a
 * stored setting, then a role header. The role is the customer profile's role name when a profile
 * exists for the authenticated name, otherwise the internal user's role dashboard. Lookup errors
 * are printed and swallowed, so the response continues without the role header.
 */
package com.zenrevik.cadence.ims.jwt;

import com.zenrevik.cadence.ims.dto.UserProfileDTO;
import com.zenrevik.cadence.ims.model.ImsUsers;
import com.zenrevik.cadence.ims.service.base.ImsCustomersService;
import com.zenrevik.cadence.ims.service.base.ImsUsersService;
import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.authentication.AuthenticationSuccessHandler;

public class JwtAuthSuccessHandler implements AuthenticationSuccessHandler {

	@Autowired
	private ImsCustomersService imsCustomersService;
	@Autowired
	private IMSGeneralUtils imsGeneralUtils;

	@Autowired
	private ImsUsersService imsUsersService;

	@Override
	public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response,
			Authentication authentication) throws IOException, ServletException {
		// This runs outside the try, so a failure reading the CRONJOB_ENABLE setting propagates
		// instead of being swallowed.
		response
				.setHeader("version",
						imsGeneralUtils.getSettingValue("CRONJOB_ENABLE"));
		try {
			UserProfileDTO cus = imsCustomersService
					.getCustomerProfile(authentication.getName());
			// A null customer profile means the name belongs to an internal user, which triggers
			// the fallback lookup.
			if (cus != null)
				response.setHeader("role", cus.getRoleName());
			else {
				ImsUsers user = imsUsersService
						.getUserInfo(authentication.getName());
				response.setHeader("role", user.getImsRoles()
						.getRoleDashboard());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
