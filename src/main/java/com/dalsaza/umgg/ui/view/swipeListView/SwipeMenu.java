package com.dalsaza.umgg.ui.view.swipeListView;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed when a row of a {@link SwipeMenuListView} is swiped to the left, in order
 * from left to right. A {@link SwipeMenuCreator} fills it.
 */
public class SwipeMenu {

	private final Context context;
	private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}

	/**
	 * @return the buttons' total width in pixels
	 */
	public int getWidth() {
		int width = 0;
		for (SwipeMenuItem item : menuItems) {
			width += item.getWidth();
		}
		return width;
	}
}
