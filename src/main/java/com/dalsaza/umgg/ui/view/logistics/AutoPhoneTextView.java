/*
 * Shows text with 11-character phone numbers turned into tappable links. setText(String) collects
 * each position of '1' and takes 11 characters from each candidate that has enough text left and
 * does not overlap an earlier match. ValidateUtil.isPhoneNumber decides which candidates become a
 * MoblieClickSpan. Tapping a span opens an ActionSheet titled with the number, and picking the
 * title row starts a call intent for it.
 */
package com.dalsaza.umgg.ui.view.logistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

public class AutoPhoneTextView extends TextView{

	/**
	 * Holds the last number that setText matched; each later match overwrites it.
	 */
	private String phoneNumber;

	public AutoPhoneTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public AutoPhoneTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public AutoPhoneTextView(Context context) {
		super(context);

	}

	/**
	 * This overloads TextView.setText(CharSequence) rather than overriding it; the call at the end
	 * passes a SpannableStringBuilder, so it reaches TextView's version instead of recursing.
	 */
	public void setText(String text) {
		if (text == null) {

			text = "";
		}

		text = text + "";
		SpannableString spanableInfo = new SpannableString(text);
		SpannableStringBuilder ssb = new SpannableStringBuilder(spanableInfo);

		ssb.clearSpans();
		List<Integer> list = findPhoneIndices(text);
		if (list != null && list.size() > 0) {
			int maxLenghth = text.length();
			int nextStart = 0;
			for (Integer i : list) {

				// At least 11 characters must remain from i. For example, with length 15, i = 4
				// leaves 11, so substring(4, 15) fits, while i = 5 is skipped. i >= nextStart
				// stops a '1' inside a matched number from starting another match.
				int leftLength = maxLenghth - i;
				if (i > -1 && i >= nextStart && leftLength > 10) {

					String number = text.substring(i, i + 11);
					if (ValidateUtil.isPhoneNumber(number)) {

						phoneNumber = number;
						addClickSpan(ssb, number, i, i + 11);
						nextStart = i + 11;
					}

				}

			}
		}

		this.setText(ssb);
		// Without LinkMovementMethod, taps would not reach the spans' onClick.
		this.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public class MoblieClickSpan extends URLSpan implements ActionSheet.ActionSheetListener {

		public MoblieClickSpan(String url) {

			super(url);
		}

		@Override
		public void onClick(View widget) {
			if (!TextUtils.isEmpty(getURL())) {

				if (getContext() != null) {

					ActionSheet.create(getContext(), getURL(), "取消").show(this, null);
				}
			}

		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
			ds.setColor(Color.parseColor("#027aff"));

		}

		@Override
		public void onItemSelected(int index) {
			// Only index 0 from the title row calls; the cancel row's 1 falls to default.
			switch (index) {
				case 0:
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getURL()));
					getContext().startActivity(intent);
					break;

				default:
					break;
			}
		}
	}

	private void addClickSpan(SpannableStringBuilder ssb, final String url, int startIndex, int endIndex) {

		// EXCLUSIVE_INCLUSIVE means text inserted right at the span's end joins the link.
		ssb.setSpan(new MoblieClickSpan(url), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	}

	// Positions of every '1', as candidate phone number starts
	private List<Integer> findPhoneIndices(String text) {
		List<Integer> indexs = new ArrayList<Integer>();
		int index = 0;
		while (index < text.length()) {
			int currentIndex = text.indexOf('1', index);
			if (currentIndex == -1) {

				break;
			}

			// Either branch appends currentIndex, so the list holds the position of each '1' in
			// ascending order.
			if (indexs.size() > 0) {

				indexs.add(currentIndex);
			}

			else {
				indexs.add(currentIndex);
			}

			// Searching again from currentIndex + 1 makes each pass move forward, so the loop
			// ends.
			index = currentIndex + 1;
		}

		return indexs;
	}
}
