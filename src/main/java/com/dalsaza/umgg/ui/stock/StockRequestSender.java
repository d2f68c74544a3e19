/*
 * Holds a Context from its one-argument constructor; the no-argument constructor leaves it null.
 */
package com.dalsaza.umgg.ui.stock;

import android.content.Context;

import com.dalsaza.umgg.util.request.RequestListener;

public class StockRequestSender {

	private Context context;

	public StockRequestSender() {

	}

	public StockRequestSender(Context activity) {
		this.context = activity;
	}

	public void sendRequest(String requestCode, String excludeList, RequestListener listener) {

	}

	public void reset() {

	}
}
