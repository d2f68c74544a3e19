/*
 * Package-private hooks for a check's start, its failure text and path-based progress.
 */
package com.dalsaza.umgg.update;

public class UpdateListeners {

	interface Callback {
		void onCheckStart();
		void onCheckFailed(String error);
		void onProgress(String path, int min, int max);
	}
	
}
