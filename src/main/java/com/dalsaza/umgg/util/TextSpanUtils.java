/*
 * Static helpers that toggle View visibility with an optional fade-in and build SpannableStrings
 * with a color or size span. The String overloads wrap the text in a new SpannableString, while
 * the SpannableString overloads add to and return the object passed in, so calls can be chained to
 * stack spans. Each builder also stores its result in the static spannable field.
 */
package com.dalsaza.umgg.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 简单的textView的spannable操作
 */
public class TextSpanUtils {
	private static SpannableString spannable;

	public static void setViewsVisibility(int visibility, boolean isAnim,
			View... views) {
		if (views == null || views.length == 0)
			return;
		AlphaAnimation anim = null;

		if (isAnim) {
			// One animation, from fully transparent to opaque over 1000 ms, is shared by every
			// view in the call.
			anim = new AlphaAnimation(0, 1);
			anim.setDuration(1000);

		}
		for (int i = 0; i < views.length; i++) {
			
			// Views already in the target visibility are skipped, and only views turned VISIBLE
			// get the fade.
			if (views[i].getVisibility() != visibility) {
				views[i].setVisibility(visibility);
				
				if((visibility == View.VISIBLE) && anim != null)
					views[i].setAnimation(anim);
			}

		}
	}

	public static void switchViews(View viewOut, View viewIn, boolean isAnim) {
		setViewsVisibility(View.GONE, isAnim, viewOut);
		setViewsVisibility(View.VISIBLE, isAnim, viewIn);
	}

	public static SpannableString colorSpan(String spanText, int start,
			int end, int color) {
		spannable = new SpannableString(spanText);
		// start and end are char offsets with end exclusive; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
		// later inserted at either edge outside the span.
		spannable.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannable;
	}
	
	public static SpannableString colorSpan(SpannableString spanText, int start,
			int end, int color) {
		spannable = spanText;
		spannable.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannable;
	}
	
	public static SpannableString sizeSpan(String spanText, int start,
			int end, int size) {
		spannable = new SpannableString(spanText);
		// The true flag makes size a dip value, scaled by screen density.
		spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannable;
	}
	
	public static SpannableString sizeSpan(SpannableString spanText, int start,
			int end, int size) {
		spannable = spanText;
		spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannable;
	}
	
}
