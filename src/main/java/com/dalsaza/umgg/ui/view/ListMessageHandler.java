/*
 * Routes messages to a DragListView on the looper of the thread that builds it; arg1 carries the
 * refresh or load-more result.
 */
package com.dalsaza.umgg.ui.view;

import android.os.Handler;
import android.os.Message;

class ListMessageHandler extends Handler {

	final DragListView listView;

	ListMessageHandler(DragListView listView) {
		this.listView = listView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4097:
			listView.onRefreshFinished();
			listView.updateRefreshResult(msg.arg1);
			break;
		case 4098:
			listView.updateLoadMoreResult(msg.arg1);
			break;
		}
	}
}
