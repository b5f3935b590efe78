package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.service.base.CaptchaService;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.security.SecureRandom;

import org.springframework.stereotype.Service;

@Service
public class CaptchaServiceImpl implements CaptchaService {

	/**
	 * Captcha characters, without the look-alikes 0, O, 1, I and l.
	 */
	private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
	private static final int CAPTCHA_LENGTH = 6;
	private static final int WIDTH = 160;
	private static final int HEIGHT = 50;

	private final SecureRandom random = new SecureRandom();

	/**
	 * Draws the text on a light background with a few noise lines. The image is RGB, so it can be
	 * written as jpg.
	 */
	@Override
	public BufferedImage getCaptchaImage(String textString) {
		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(240, 240, 240));
		g.fillRect(0, 0, WIDTH, HEIGHT);
		for (int i = 0; i < 8; i++) {
			g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			g.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
		int x = 10;
		for (char c : textString.toCharArray()) {
			g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
			g.drawString(String.valueOf(c), x, 32 + random.nextInt(10) - 5);
			x += 23;
		}
		g.dispose();
		return image;
	}

	@Override
	public String getCaptchaString() {
		StringBuilder captcha = new StringBuilder();
		for (int i = 0; i < CAPTCHA_LENGTH; i++) {
			captcha.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
		}
		return captcha.toString();
	}

	/**
	 * A six-digit one-time password, 100000 to 999999, so callers can parse it as an int.
	 */
	@Override
	public String getOpt() {
		return String.valueOf(100000 + random.nextInt(900000));
	}
}
