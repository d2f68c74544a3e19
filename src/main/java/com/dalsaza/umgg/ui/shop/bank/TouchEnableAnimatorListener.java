/*
 * When the controller's animation ends, this sets animating to true, saves currentPosition as
 * lastPosition and installs a new SwipeTouchListener on touchTarget.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TouchEnableAnimatorListener extends AnimatorListenerAdapter {
	final SwipeListController owner;

	TouchEnableAnimatorListener(SwipeListController controller) {
		owner = controller;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// While animating is true, a row tap does not report an edit and instead tries to close
		// the opened row.
		owner.animating = true;
		owner.lastPosition = owner.currentPosition;
		owner.touchTarget.setOnTouchListener(owner.new SwipeTouchListener());
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
	}
}
