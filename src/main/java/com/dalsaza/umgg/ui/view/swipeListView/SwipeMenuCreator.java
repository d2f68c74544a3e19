package com.dalsaza.umgg.ui.view.swipeListView;

/**
 * Builds the swipe menu of a row; called once for each row view the list creates.
 */
public interface SwipeMenuCreator {

	/**
	 * Adds the row's buttons to menu with {@link SwipeMenu#addMenuItem(SwipeMenuItem)}.
	 */
	void createMenu(SwipeMenu menu);
}
