/*
 * Formats millisecond timestamps for display, shortening the text when the time falls on the
 * current day or in the current year. The day and year tests compare formatted date strings for
 * the given time and for now, using the default time zone.
 */
package com.dalsaza.umgg.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	public static String formatTime(long time) {

		// Checked before the year test because any time today is also in this year. Example: today
		// at 09:30 gives 今天 09:30, and 3 March of this year at 09:30 gives 03-03 09:30.
		if (isToday(time)) {
			return new SimpleDateFormat("今天 HH:mm", Locale.CHINA)
					.format(new Date(time));
		}

		if (isThisYear(time)) {
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
					.format(new Date(time));
		}

		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
				.format(new Date(time));
	}

	public static boolean isToday(long time) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.CHINA);

		String inputTime = inputFormat.format(new Date(time));
		String currentTime = inputFormat.format(new Date());
		if (inputTime != null && inputTime.equals(currentTime)) {
			return true;
		}

		return false;
	}

	public static boolean isThisYear(long time) {
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy",
				Locale.CHINA);

		String inputTime = inputFormat.format(new Date(time));
		String currentTime = inputFormat.format(new Date());
		if (inputTime != null && inputTime.equals(currentTime)) {
			return true;
		}

		return false;
	}

	/**
	 * 获取输出的时间
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getCurrentTimeText() {
		Date now = new Date();
		// Fields are not zero-padded, so 9:05:03 prints as 9:5:3.
		return now.getHours() + ":" + now.getMinutes() + ":" + now.getSeconds();
	}
}
