/*
 * Static helpers with no state: BigDecimal price text to two decimals, null and blank checks,
 * cache age against a saved millisecond time, phone and postcode patterns, an 18-character ID
 * check and a mapping from card-type name to code. The ID check runs its steps in a fixed order
 * and returns the message of the first step that fails, or an empty string.
 */
package com.dalsaza.umgg.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 价格格式化及常用校验工具类
 */
public class PriceUtils {

	/** 身份证前 17 位的加权因子 */
	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** 加权和除以 11 的余数对应的校验位 */
	private static final String ID_CHECK_CODES = "10X98765432";
	/** 身份证省级地区编码 */
	private static final String ID_AREA_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
			+ "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

	/* ---------------------------- 价格 ---------------------------- */

	/**
	 * 价格保留两位小数（四舍五入），如 "12.5" 得 "12.50"；空值得 "0.00"，不是数字时原样返回
	 */
	public static String formatPrice(String price) {
		if (isEmpty(price)) {
			return "0.00";
		}
		try {
			// Trimming allows padded input; toPlainString avoids exponent form, so "1E+3" gives
			// "1000.00", and HALF_UP turns "2.345" into "2.35".
			return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			// Example: "abc" comes back as "abc", not "0.00".
			return price;
		}
	}

	/**
	 * 价格保留两位小数（四舍五入），如 2.5 得 "2.50"
	 */
	public static String formatPrice(double price) {
		// valueOf goes through the double's shortest decimal text, so 2.675 rounds to "2.68"
		// rather than following its binary value.
		return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 金额保留两位小数，如 "8" 得 "8.00"（同 formatPrice）
	 */
	public static String formatMoney(String money) {
		return formatPrice(money);
	}

	/**
	 * 售价输入框失去焦点时规范价格文字，如 "12." 得 "12.00"，"0.5" 得 "0.50"
	 */
	public static String normalizePrice(String price) {
		return formatPrice(price);
	}

	/* ---------------------------- 判空 ---------------------------- */

	/**
	 * 字符串为 null 或只有空白时为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 列表为 null 或没有元素时为空
	 */
	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * 对象为 null 时为空
	 */
	public static boolean isEmpty(Object obj) {
		// Overloads are chosen at compile time: a String passed as an Object lands here, and then
		// only null counts as empty.
		return obj == null;
	}

	/* ---------------------------- 缓存时效 ---------------------------- */

	/**
	 * 判断缓存是否过期
	 *
	 * @param saveTime 保存时间（毫秒数文字），为空时算过期
	 * @param expiredSeconds 有效时长（秒数文字），如 "300"
	 * @return 当前时间距保存时间已达到有效时长时返回 true
	 */
	public static boolean isExpired(String saveTime, String expiredSeconds) {
		if (isEmpty(saveTime)) {
			return true;
		}
		try {
			long saved = Long.parseLong(saveTime.trim());
			long seconds = Long.parseLong(expiredSeconds.trim());
			// Example: with saved 1000 and "300", the cache is expired once now reaches 301000; a
			// saveTime in the future gives a negative age and is not expired.
			return System.currentTimeMillis() - saved >= seconds * 1000;
		} catch (Exception e) {
			// A null or non-numeric expiredSeconds or saveTime ends up here and counts as expired.
			return true;
		}
	}

	/* ---------------------------- 校验 ---------------------------- */

	/**
	 * 手机号校验：1 开头的 11 位数字
	 */
	public static boolean isValidPhone(String phone) {
		// Any 1 followed by 10 digits passes, for example 12345678901; the second digit is not
		// checked.
		return phone != null && Pattern.matches("^1\\d{10}$", phone);
	}

	/**
	 * 手机号校验（同 isValidPhone）
	 */
	public static boolean isMobileNumber(String phone) {
		return isValidPhone(phone);
	}

	/**
	 * 邮政编码校验：6 位数字
	 */
	public static boolean isPostcode(String code) {
		return code != null && Pattern.matches("^\\d{6}$", code);
	}

	/**
	 * 邮政编码校验（同 isPostcode）
	 */
	public static boolean isZipCode(String code) {
		return isPostcode(code);
	}

	/**
	 * 校验 18 位身份证号码（前 17 位数字，最后一位数字或大写 X）
	 *
	 * @param idCard 身份证号码（已转大写）
	 * @return 错误提示，号码有效时返回空字符串
	 */
	public static String checkIdCard(String idCard) throws ParseException {
		if (idCard == null || idCard.length() != 18) {
			return "身份证号码长度应该为18位";
		}
		String body = idCard.substring(0, 17);
		if (!Pattern.matches("^\\d{17}$", body)) {
			return "身份证号码除最后一位外都应为数字";
		}
		// Only uppercase X passes, so callers must uppercase first.
		if (!Pattern.matches("^[0-9X]$", idCard.substring(17))) {
			return "身份证号码最后一位应为数字或X";
		}

		// 出生日期
		String birthday = idCard.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// A ParseException here propagates to the caller instead of becoming a message.
		Date birthDate = format.parse(birthday);
		// The lenient parser rolls invalid values forward, for example day 31 of a 30-day month
		// into the next month, so the formatted text differs and the round trip rejects it.
		if (!birthday.equals(format.format(birthDate))) {
			return "身份证生日无效";
		}
		int year = Integer.parseInt(birthday.substring(0, 4));
		// A birth after the current moment or before 1900 is rejected.
		if (year < 1900 || birthDate.after(new Date())) {
			return "身份证生日不在有效范围";
		}

		// 地区编码
		if (!ID_AREA_CODES.contains("," + idCard.substring(0, 2) + ",")) {
			return "身份证地区编码错误";
		}

		// 校验位
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Each digit is multiplied by its weight. A sum whose remainder by 11 is 2 requires X
			// as the last character; a remainder of 0 requires 1.
			sum += (body.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		if (ID_CHECK_CODES.charAt(sum % 11) != idCard.charAt(17)) {
			return "身份证无效，不是合法的身份证号码";
		}
		return "";
	}

	/**
	 * 证件类型名称转证件类型编码，与证件类型列表（名称-编码）一致；未知名称返回默认的 "1"（身份证）
	 */
	public static String getCardTypeCode(String typeName) {
		// Unknown names, including null, fall through to "1".
		if ("军官证".equals(typeName)) {
			return "2";
		} else if ("护照".equals(typeName)) {
			return "3";
		} else if ("回乡证".equals(typeName)) {
			return "4";
		} else if ("台胞证".equals(typeName)) {
			return "5";
		} else if ("警官证".equals(typeName)) {
			return "6";
		} else if ("士兵证".equals(typeName)) {
			return "7";
		}
		return "1";
	}
}
