/*
 * Checks that AESCryptService turns text into a Base64 string and back, gives a different string
 * each time for the same text, and fails rather than returning text when one bit of the input is
 * flipped or the input was sealed under another key. The helper builds such a string itself:
 * AES-GCM with a 128-bit tag, keyed by the SHA-256 digest of a secret.
 */
package com.zenrevik.cadence.ims.service.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

class AESCryptServiceTest {

	@Test
	void decryptGivesBackTheTextOnlyForItsOwnKeyAndUnchangedInput() throws Exception {
		String encrypted = AESCryptService.encrypt("pässword 1!");
		assertEquals("pässword 1!", AESCryptService.decrypt(encrypted));
		// Encrypting the same text twice must not give the same string.
		assertNotEquals(encrypted, AESCryptService.encrypt("pässword 1!"));

		byte[] changed = Base64.getDecoder().decode(encrypted);
		// Flips the lowest bit of the last decoded byte, which must make decrypt throw instead of
		// returning altered text.
		changed[changed.length - 1] ^= 1;
		assertThrows(Exception.class, () -> AESCryptService.decrypt(Base64.getEncoder().encodeToString(changed)));
		assertThrows(Exception.class, () -> AESCryptService.decrypt(encryptWithKey("another key", "pässword 1!")));
	}

	/** The same format as AESCryptService (IV, then ciphertext and tag), made with another key. */
	private static String encryptWithKey(String secret, String text) throws Exception {
		byte[] iv = new byte[12];
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(
				MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), "AES"),
				new GCMParameterSpec(128, iv));
		byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		// The output is the 12 IV bytes followed by ciphertext plus the 16-byte tag; "pässword 1!"
		// is 12 UTF-8 bytes, so 12 + 28 = 40 bytes before Base64.
		return Base64.getEncoder().encodeToString(ByteBuffer.allocate(12 + encrypted.length).put(iv).put(encrypted).array());
	}
}
