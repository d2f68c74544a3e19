/*
 * Long-press handler for one pager image. It casts the adapter's context to PicLibraryActivity and
 * asks it to show the long-click menu for the pressed image and its URL. The cast means the
 * context must be a PicLibraryActivity.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dalsaza.umgg.ui.view.picturepick.PicLibraryActivity;

class PicLongClickListener implements View.OnLongClickListener {
	final PicPagerAdapter adapter;
	private final String imageUrl;

	PicLongClickListener(PicPagerAdapter adapter, String imageUrl) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}

	@Override
	public boolean onLongClick(View v) {
		((PicLibraryActivity) adapter.context).showLongClickMenu((ImageView) v, imageUrl);
		// Returning true consumes the press, so no normal click follows it.
		return true;
	}
}
