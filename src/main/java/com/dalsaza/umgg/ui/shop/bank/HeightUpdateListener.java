/*
 * Applies each frame of the collapse animation to the row: the animated int becomes the layout
 * height, and the params are set again so the view is laid out at that height.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final CollapseViewAnimatorListener owner;
	private final ViewGroup.LayoutParams layoutParams;
	private final View view;

	HeightUpdateListener(CollapseViewAnimatorListener collapseviewanimatorlistener, ViewGroup.LayoutParams layoutparams, View view) {
		owner = collapseviewanimatorlistener;
		layoutParams = layoutparams;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueanimator) {
		// The Integer cast fits because the animator is built with ValueAnimator.ofInt. Changing
		// the height field alone requests no layout, so setLayoutParams is called after it.
		layoutParams.height = ((Integer) valueanimator.getAnimatedValue()).intValue();
		view.setLayoutParams(layoutParams);
	}
}
