/*
 * Encrypts and decrypts request text with AES in CBC mode under a fixed 16-byte key and IV, which
 * makes it AES-128, and turns the output into one unwrapped Base64 line. getInstance hands out a
 * shared instance that holds no state.
 */
package com.dalsaza.umgg.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求体加密：AES/CBC/PKCS5Padding，结果为 Base64 文本；服务器用同一密钥解密
 */
public class AesCrypto {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final byte[] KEY = "umgg.request.key".getBytes(UTF8);
	private static final byte[] IV = "umgg.request.ivs".getBytes(UTF8);

	private static AesCrypto instance;

	public static synchronized AesCrypto getInstance() {
		if (instance == null) {
			instance = new AesCrypto();
		}
		return instance;
	}

	/**
	 * Example: a 5-byte text pads to one 16-byte block and becomes 24 Base64 characters; a 16-byte
	 * text gets a whole padding block, giving 32 bytes and 44 characters.
	 */
	public String encrypt(String plain) throws Exception {
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
	}

	/**
	 * Input not made by encrypt fails with an exception from Base64 decoding or from the padding
	 * check.
	 */
	public String decrypt(String encrypted) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), UTF8);
	}

	/**
	 * A new Cipher is made per call because a Cipher holds state between init and doFinal, so
	 * concurrent callers of the shared instance do not share one.
	 */
	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		return cipher;
	}
}
