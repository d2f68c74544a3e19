/*
 * Ends each row-collapse height animation by counting down the controller's pendingAnimations. The
 * last one to finish sorts the recorded dismiss positions, hands them to the callback as an int
 * array, and empties the list for the next batch.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import java.util.Collections;

class DismissPositionsAnimatorListener extends AnimatorListenerAdapter {
	final CollapseViewAnimatorListener owner;

	DismissPositionsAnimatorListener(CollapseViewAnimatorListener collapseviewanimatorlistener) {
		owner = collapseviewanimatorlistener;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		owner.owner.pendingAnimations--;
		if (owner.owner.pendingAnimations == 0) {
			// The sort uses DismissPosition's own ordering, so the callback gets positions in that
			// order and not in the order the rows finished.
			Collections.sort(owner.owner.dismissPositions);
			int[] dismissedPositions = new int[owner.owner.dismissPositions.size()];

			for (int i = owner.owner.dismissPositions.size() - 1; i >= 0; i--) {
				dismissedPositions[i] = ((SwipeListController.DismissPosition) owner.owner.dismissPositions.get(i)).position;
				Log.d("Dismiss positions....",""+dismissedPositions[i]);
			}
			SwipeListController.callback.onDismiss(owner.owner.listView, dismissedPositions);
			// The list is cleared after the callback so a later batch does not report these rows
			// again.
			owner.owner.dismissPositions.clear();
		}
	}
}
