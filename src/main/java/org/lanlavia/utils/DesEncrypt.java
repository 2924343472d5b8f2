package org.lanlavia.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesEncrypt {

	private final String key;

	public DesEncrypt(String key) {
		this.key = key;
	}

	public String getEncString(String plain) {
		try {
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getDesString(String encrypted) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
		return cipher;
	}
}
