/*
 * Handles logout in two steps. It removes the bearer token through TokenService, and when the
 * Referer header contains a fixed domain it sends expiring HttpOnly, Secure cookies that clear the
 * session cookie in the browser. Both steps are optional, and the response is always 200.
 */
package com.zenrevik.cadence.ims.rest;

import com.zenrevik.cadence.ims.service.TokenService;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app")
public class LogoutController {
	@Autowired
	private TokenService tokenService;

	@Autowired
	static final Logger log = Logger.getLogger(LogoutController.class);

	public static final String REQUEST_ORIGIN_NAME = "Referer";

	@GetMapping(value = "/logout")
	public ResponseEntity<?> setLogout(HttpServletRequest request, HttpServletResponse response) throws Exception {
		log.debug("setLogoutCookie method execution started.. ");
		HttpServletRequest req = request;
		Cookie[] cookies = req.getCookies();
		String origin = req.getHeader("Referer");

		// The token is deleted only when the Authorization header uses the Bearer scheme; a
		// missing or different header still ends in 200.
		String authHeader = request.getHeader("Authorization");
		if (authHeader != null && authHeader.startsWith("Bearer ")) {
			String token = authHeader.substring(7); // Strip the "Bearer " prefix
			tokenService.deleteKey(token);
		}

		log.debug("setLogoutCookie method execution get origin ..... " + origin);
		// getCookies returns null when the request carries no cookies, and then nothing is
		// cleared. Otherwise one identical clearing cookie is added for each cookie the request
		// carries.
		if (cookies != null) {

			for (Cookie cookie : cookies) {
				if (origin != null && origin.contains("corp.example")) {
					cookie = new Cookie("invecas_token", "");
					cookie.setDomain("corp.example"); // Set the domain for the cookie
					// A max age of 0 tells the browser to drop the cookie at once. The domain,
					// path and name must match the stored cookie for it to be replaced.
					cookie.setMaxAge(0);
					cookie.setValue(null); // Clear the cookie value
					cookie.setPath("/");
					cookie.setHttpOnly(true);
					cookie.setSecure(true); // Set the Secure flag
					response.addCookie(cookie);
				}
			}
		}
		return new ResponseEntity<>(HttpStatus.OK);
	}
}
