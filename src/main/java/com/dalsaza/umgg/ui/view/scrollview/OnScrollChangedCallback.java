/*
 * Receives scroll changes. The helper's implementation reads the second value as vertical offset.
 */
package com.dalsaza.umgg.ui.view.scrollview;

public interface OnScrollChangedCallback {

	public void onScrollChanged(int dx, int dy);
}
