package com.dalsaza.umgg.ui.view.scrollview;

import android.graphics.drawable.Drawable;

/**
 * Callback of the fading background on old platforms. When the drawable's alpha changes it asks
 * to be redrawn, and it is set again as the action bar background so the change shows.
 */
class DrawableCallback implements Drawable.Callback {
	final FadingHelper helper;

	DrawableCallback(FadingHelper helper) {
		this.helper = helper;
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		helper.applyActionBarDrawable(who);
	}

	/**
	 * The background is not animated, so there is nothing to schedule.
	 */
	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
	}
}
