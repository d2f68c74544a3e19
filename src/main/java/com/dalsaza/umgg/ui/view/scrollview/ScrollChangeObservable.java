/*
 * Lets an object accept the callback that receives its scroll changes.
 */
package com.dalsaza.umgg.ui.view.scrollview;

public interface ScrollChangeObservable {
	void setOnScrollChangedCallback(OnScrollChangedCallback listener);
}
