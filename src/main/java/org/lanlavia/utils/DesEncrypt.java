/*
 * Encrypts strings with AES-GCM under a key made by hashing the given string with SHA-256, and
 * decrypts them back. Each encryption draws a fresh 12-byte IV, so the same text encrypts
 * differently each time. The Base64 output holds the IV followed by the ciphertext and its tag,
 * and getDesString splits it apart again.
 */
package org.lanlavia.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesEncrypt {

	private static final int IV_LENGTH = 12;

	private final SecureRandom random = new SecureRandom();
	private final SecretKeySpec key;

	/** The AES key is made once, from the whole install key. */
	public DesEncrypt(String key) {
		try {
			this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), "AES");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getEncString(String plain) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			random.nextBytes(iv);
			byte[] sealed = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes("UTF-8"));
			// copyOf gives an array sized for both parts with the IV already at the front, and the
			// ciphertext is then copied in after it.
			byte[] data = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
			System.arraycopy(sealed, 0, data, IV_LENGTH, sealed.length);
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getDesString(String encrypted) throws Exception {
		byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
		// A value that was altered or made under another key fails the tag check, so doFinal
		// throws instead of returning text.
		return new String(cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(data, IV_LENGTH))
				.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), "UTF-8");
	}

	private Cipher cipher(int mode, byte[] iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, key, new GCMParameterSpec(128, iv));
		return cipher;
	}
}
