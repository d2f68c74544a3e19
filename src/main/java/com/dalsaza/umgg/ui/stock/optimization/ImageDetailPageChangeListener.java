/*
 * Keeps the image detail screen's title counter and current image URL in step with the page being
 * viewed.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.support.v4.view.ViewPager;
import android.view.View;

class ImageDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final OptimizationPostImageDetailActivity activity;

	ImageDetailPageChangeListener(OptimizationPostImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
		// With 5 URLs and page index 2, the title becomes "3/5".
		activity.setTitleSequence(new StringBuilder().append(arg0 + 1).append("/").append(activity.imageUrls.length).toString());
		// Hides the title bar only on the first selection when the screen opened at a later image;
		// setting position to -1 below stops this from happening again.
		if (activity.position > 0) {
			activity.titleBar.setVisibility(View.GONE);
		}
		activity.position = -1;
		// Tracks the URL now showing so the activity acts on the visible image.
		activity.imageUrl = activity.imageUrls[arg0];
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

}
