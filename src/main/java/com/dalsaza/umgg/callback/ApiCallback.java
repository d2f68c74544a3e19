/*
 * Two argument-less hooks reporting whether an operation succeeded or failed.
 */
package com.dalsaza.umgg.callback;

public interface ApiCallback {

	public void onSuccess();
	
	public void onFailure();
	
}
