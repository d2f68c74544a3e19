/*
 * Passes one OptShareAdapter row's share description, image URL array, share code and row position
 * to the adapter's shareListener when one is set; otherwise the tap does nothing.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;

class ShareDescriptionClickListener implements View.OnClickListener {

	private final int position;
	final OptShareAdapter adapter;

	ShareDescriptionClickListener(OptShareAdapter optShareAdapter,
			int position) {
		adapter = optShareAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (null != adapter.shareListener) {
			adapter.shareListener.onImagesSelected(
					adapter.getItem(position).getShareDescription(),
					adapter.getItem(position).getImgUrlArray(), adapter
							.getItem(position).getShareCode(), position);
		}
	}
}
