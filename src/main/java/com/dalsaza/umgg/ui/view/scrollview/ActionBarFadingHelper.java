/*
 * Binds FadingHelper to the platform ActionBar and to a RelativeLayout container, so the fading
 * drawables are applied to those two views.
 */
package com.dalsaza.umgg.ui.view.scrollview;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

public class ActionBarFadingHelper extends FadingHelper {

	private ActionBar actionBar;
	private RelativeLayout container;

	@SuppressLint("NewApi")
	@Override
	public void attachActivity(Activity activity) {
		// Set before super.attachActivity so that the ActionBar is already known when the base
		// setup runs.
		actionBar = activity.getActionBar();
		super.attachActivity(activity);
	}

	@SuppressLint("NewApi")
	@Override
	protected int getActionBarHeight() {
		// Requires a non-null actionBar, so callers should check isActionBarMissing first.
		return actionBar.getHeight();
	}

	@Override
	protected boolean isActionBarMissing() {
		return actionBar == null;
	}

	@SuppressLint("NewApi")
	@Override
	protected void applyActionBarDrawable(Drawable background) {
		if (actionBar != null) {
			actionBar.setBackgroundDrawable(background);
		}
	}

	@Override
	protected void applyContainerDrawable(Drawable background) {
		if (container != null) {
			container.setBackgroundDrawable(background);
		}
	}

	@Override
	public void attachToLayout(Activity activity, RelativeLayout layout) {
		// Stored before super.attachToLayout, which sets the search-bar drawable on the same
		// layout.
		container = layout;
		super.attachToLayout(activity, layout);
	}

}
