/*
 * When the controller's container animation ends, this strips the container down to its last child
 * and then clears the animating flag.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class RemoveChildrenAnimatorListener extends AnimatorListenerAdapter {
	final SwipeListController owner;

	RemoveChildrenAnimatorListener(SwipeListController controller) {
		owner = controller;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// Removes all children but the last one, always from the front
		for (int i = 0, count = owner.container.getChildCount() - 1; i < count; i++) {
			Log.d("removing child class", ""+owner.container.getChildAt(0).getClass() );
			owner.container.removeViewAt(0);
		}
		
		// Clearing animating lets BankListItemClickListener report edits on taps again.
		owner.animating = false;
	}
}
