/*
 * Draws one dot image per banner and marks the current one with the brighter drawable. setDotCount
 * rebuilds the row with the first dot marked, and selectDot repaints it.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;

public class IndictorView extends LinearLayout {
	public IndictorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDotCount(int count) {
		// A count of zero or less leaves the existing dots untouched.
		if (count > 0) {
			removeAllViews();
			for (int i = 0; i < count; i++) {
				ImageView img = new ImageView(getContext());
				img.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				if (i == 0)
					img.setImageResource(R.drawable.icon_whitedot_80);
				else
					img.setImageResource(R.drawable.icon_whitedot_50);
				addView(img);
			}
		}
	}

	public void selectDot(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			ImageView img = (ImageView) getChildAt(i);
			img.setImageResource(R.drawable.icon_whitedot_50);
		}
		// index must be below the child count, or getChildAt returns null.
		ImageView img = (ImageView) getChildAt(index);
		img.setImageResource(R.drawable.icon_whitedot_80);
	}
}
