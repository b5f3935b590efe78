package com.zenrevik.cadence.ims.service.impl;

import com.zenrevik.cadence.ims.utils.IMSGeneralUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored passwords, secrets, some settings and the captcha text with AES-256/GCM. The key
 * is the SHA-256 digest of the AES_CRYPT_SECRET_KEY setting of the default settings file, read once.
 * The output is standard Base64 of a random 12-byte IV followed by the ciphertext and its tag, so
 * encrypting the same text twice gives different strings, and decrypting a string that was changed
 * or made with another key fails.
 */
public class AESCryptService {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;
	private static final SecureRandom RANDOM = new SecureRandom();
	private static SecretKeySpec secretKey;

	private AESCryptService() {
	}

	private static synchronized SecretKeySpec getSecretKey() throws Exception {
		if (secretKey == null) {
			String secret = IMSGeneralUtils.loadSettingsFile().getString("AES_CRYPT_SECRET_KEY");
			if (secret == null || secret.isEmpty()) {
				throw new GeneralSecurityException("AES_CRYPT_SECRET_KEY is not set");
			}
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
			secretKey = new SecretKeySpec(digest, "AES");
		}
		return secretKey;
	}

	public static String encrypt(String text) throws Exception {
		byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(), new GCMParameterSpec(TAG_BITS, iv));
		byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder()
				.encodeToString(ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
	}

	public static String decrypt(String encryptedText) throws Exception {
		byte[] decoded = Base64.getDecoder().decode(encryptedText);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), new GCMParameterSpec(TAG_BITS, decoded, 0, IV_LENGTH));
		return new String(cipher.doFinal(decoded, IV_LENGTH, decoded.length - IV_LENGTH), StandardCharsets.UTF_8);
	}
}
