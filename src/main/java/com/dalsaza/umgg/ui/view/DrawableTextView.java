/*
 * A tab item that holds two top icons and swaps which one is set as the compound drawable while it
 * toggles the selected state; select and unselect do both together, and setDrawables must be
 * called first for any icon to show.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Bottom tab item: an icon above its text. {@link #setDrawables(int, int)} gives the icons of the
 * two states, and {@link #select()} / {@link #unselect()} switch between them. The view's selected
 * state follows too, so a colour state list on the text also changes.
 */
public class DrawableTextView extends TextView {

	private Drawable normalDrawable;
	private Drawable selectedDrawable;

	public DrawableTextView(Context context) {
		super(context);
		init();
	}

	public DrawableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
	}

	/**
	 * @param normalRes   icon shown while unselected
	 * @param selectedRes icon shown while selected
	 */
	public void setDrawables(int normalRes, int selectedRes) {
		// Both icons are loaded once and reused on every switch.
		normalDrawable = getResources().getDrawable(normalRes);
		selectedDrawable = getResources().getDrawable(selectedRes);
		// The icon of the current state is applied at once.
		showTopDrawable(isSelected() ? selectedDrawable : normalDrawable);
	}

	public void select() {
		setSelected(true);
		showTopDrawable(selectedDrawable);
	}

	public void unselect() {
		setSelected(false);
		showTopDrawable(normalDrawable);
	}

	private void showTopDrawable(Drawable drawable) {
		// Nothing changes before setDrawables has been called.
		if (drawable == null) {
			return;
		}
		// setCompoundDrawables draws with the bounds the drawable already has, so the natural size
		// is set here.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// null for the other three sides clears any icon there.
		setCompoundDrawables(null, drawable, null, null);
	}
}
