/*
 * Callback for a scroll event that carries no arguments.
 */
package com.dalsaza.umgg.ui.view.scrollview;

public interface ScrollEventListener {
	public void onEvent();
}
