/*
 * Runs when a row's first animation ends. It removes the row's first child, records the row in the
 * controller's dismissPositions and animates the row's height from startHeight down to zero. The
 * two listeners it creates reach the controller through its owner field.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

class CollapseViewAnimatorListener extends AnimatorListenerAdapter {

	final SwipeListController owner;
	private final View view;
	private final int startHeight;
	private final int position;
	private final ViewGroup.LayoutParams layoutParams;

	CollapseViewAnimatorListener(SwipeListController controller, View view, int startHeight, int position, ViewGroup.LayoutParams layoutParams) {
		this.owner = controller;
		this.view = view;
		this.startHeight = startHeight;
		this.position = position;
		this.layoutParams = layoutParams;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		((ViewGroup) view).removeViewAt(0);
		Log.d("Selected view", view.getClass()+"..."+view.getId()+ owner.pendingAnimations);
		// Height Animator
		ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, 0).setDuration(owner.animDuration);
		heightAnimator.addListener(new DismissPositionsAnimatorListener(this));
		heightAnimator.addUpdateListener(new HeightUpdateListener(this, layoutParams, view));
		// The row is recorded before its height animation starts, so it is already in the list
		// when the pendingAnimations countdown reaches zero.
		owner.dismissPositions.add(owner.new DismissPosition(position, view));
		heightAnimator.start();
	}
}
