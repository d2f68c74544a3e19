/*
 * Two regex checks, each of which must match the whole input string.
 */
package com.dalsaza.umgg.util;

import java.util.regex.Pattern;

/**
 * 验证正则表达式
 */
public class ValidateUtil {
	
	/**
	 * 手机号码校验
	 */
	public static boolean isPhoneNumber(String phoneNum) {
		// Exactly 11 digits starting with 1: "12345678901" passes, while a 10-digit number or one
		// with a "+" prefix fails.
		String regex = "^1\\d{10}$";
		boolean isMatched = Pattern.compile(regex).matcher(phoneNum).matches(); // 是手机号,正则解析
		return isMatched;
	}
	
	/**
	 * 密码校验 6-17不含空格
	 */
	public static boolean isValidPassword(String passwd) {
		// 6 to 17 characters, none of them a plain space; tabs and other whitespace are allowed,
		// so "abc 123" fails and "abcdef" passes.
		String regex = "^[^ ]{6,17}$";
		boolean isMatched = Pattern.compile(regex).matcher(passwd).matches();
		return isMatched;
	}

}
