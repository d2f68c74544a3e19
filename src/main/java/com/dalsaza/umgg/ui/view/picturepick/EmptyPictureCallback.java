/*
 * An HTTP callback whose success and failure handlers both do nothing, so a request sent with it
 * leaves the picture screen unchanged whatever the outcome.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.util.request.HttpCallbackAdapter;

class EmptyPictureCallback extends HttpCallbackAdapter {

	final PicLibraryActivity activity;

	EmptyPictureCallback(PicLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHttpRequestSuccess(String httpTag, HttpContextEntity entity) {
	}

	@Override
	public void onHttpRequestFailed(String httpTag, HttpContextEntity entity) {
	}
}
