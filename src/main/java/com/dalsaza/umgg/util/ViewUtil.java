/*
 * Wraps text in a SpannableString with one AbsoluteSizeSpan over the given range.
 */
package com.dalsaza.umgg.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 文字样式工具类
 */
public class ViewUtil {

	/**
	 * 把文字中 [start, end) 一段设为指定字号
	 *
	 * @param text 文字
	 * @param start 开始位置（包含）
	 * @param end 结束位置（不包含）
	 * @param sizeDp 字号（dp）
	 */
	public static SpannableString applyAbsoluteSize(String text, int start, int end, int sizeDp) {
		SpannableString span = new SpannableString(text);
		// The true flag makes the size dip rather than pixels; a range outside the text makes
		// setSpan throw IndexOutOfBoundsException.
		span.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
