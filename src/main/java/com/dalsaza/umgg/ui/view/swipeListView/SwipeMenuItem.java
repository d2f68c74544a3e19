package com.dalsaza.umgg.ui.view.swipeListView;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its background, width in pixels and icon.
 */
public class SwipeMenuItem {

	private final Context context;
	private Drawable background;
	private int width;
	private int iconRes;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public Drawable getBackground() {
		return background;
	}

	/**
	 * @param width the button's width in pixels
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	/**
	 * @param iconRes drawable shown centred in the button; 0 for none
	 */
	public void setIcon(int iconRes) {
		this.iconRes = iconRes;
	}

	public int getIcon() {
		return iconRes;
	}
}
