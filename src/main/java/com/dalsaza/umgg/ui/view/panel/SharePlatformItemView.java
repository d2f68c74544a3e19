package com.dalsaza.umgg.ui.view.panel;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One share target in the share panel: the platform icon above its name.
 */
public class SharePlatformItemView extends LinearLayout {

	public SharePlatformItemView(Context context, String label, int iconRes) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		int padding = dip(8);
		setPadding(0, padding, 0, padding);

		ImageView iconView = new ImageView(context);
		iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// An id of 0 means no icon; the empty slot keeps the labels aligned.
		if (iconRes != 0) {
			iconView.setImageResource(iconRes);
		}
		addView(iconView, new LayoutParams(dip(48), dip(48)));

		TextView labelView = new TextView(context);
		labelView.setText(label);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		labelView.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		labelView.setGravity(Gravity.CENTER);
		labelView.setSingleLine(true);
		LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.topMargin = dip(6);
		addView(labelView, labelParams);
	}

	private int dip(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
