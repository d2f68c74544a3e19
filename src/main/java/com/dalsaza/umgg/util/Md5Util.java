/*
 * Hashes the string's bytes, in the platform default charset, with MD5 and returns the 16-byte
 * digest as 32 lowercase hex characters, or null if anything throws, including on null input.
 */
package com.dalsaza.umgg.util;

import java.security.MessageDigest;

/**
 * 计算字符串的MD5
 */
public class Md5Util {

	public static final String md5(String s) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			byte[] strTemp = s.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int, so the mask is what keeps only the high
				// nibble: 0xAB becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and masks to 10, giving
				// "a"; the low nibble then gives "b".
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			return null;
		}
	}
}
