/*
 * Contract for captcha text, rendering given text as an image, and getOpt.
 */
package com.zenrevik.cadence.ims.service.base;

import java.awt.image.BufferedImage;

public interface CaptchaService {
	BufferedImage getCaptchaImage(String textString);

	String getCaptchaString();

	String getOpt();

}
