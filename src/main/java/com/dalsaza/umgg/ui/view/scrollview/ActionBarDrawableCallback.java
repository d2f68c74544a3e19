package com.dalsaza.umgg.ui.view.scrollview;

import android.graphics.drawable.Drawable;

/**
 * Callback of the search bar background on old platforms. When the drawable's alpha changes it is
 * set again on the bar's container so the change shows.
 */
class ActionBarDrawableCallback implements Drawable.Callback {
	final FadingHelper helper;

	ActionBarDrawableCallback(FadingHelper helper) {
		this.helper = helper;
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		helper.applyContainerDrawable(who);
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
	}
}
