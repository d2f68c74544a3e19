/*
 * Forwards the pagination list's load-more pull to the held activity's onSuccess, which requests
 * the shop messages again; page selection does nothing.
 */
package com.dalsaza.umgg.ui.shop.msg;

import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;

class MessagePaginationListener implements PaginationListView.PaginationListener {
	final MessageActivty activity;

	MessagePaginationListener(MessageActivty activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int currentPage) {
		
		
	}

	@Override
	public void onLoadMore() {
		activity.onSuccess();
		
	}
}
