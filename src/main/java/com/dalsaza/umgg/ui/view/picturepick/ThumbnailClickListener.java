/*
 * Opens the large-picture view for a tapped grid cell: it hides the grid, shows the big picture
 * layout, moves the pager to the same position without scrolling, and plays a zoom-in animation.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ImageEntity;

class ThumbnailClickListener implements AdapterView.OnItemClickListener {

	final PicLibraryActivity activity;

	ThumbnailClickListener(PicLibraryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageEntity entity = (ImageEntity) activity.gridAdapter.getItem(position);
		String imageUrl = entity.getBigImgUrl();
		activity.gridView.setVisibility(View.GONE);
		activity.bigPicLayout.setVisibility(View.VISIBLE);
		activity.viewPager.setCurrentItem(position, false);
		// Positions are 0-based, so tapping the third of 40 pictures shows "3/40".
		activity.picNumView.setText(position + 1 + "/" + activity.gridAdapter.getCount());
		Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.zoom_enter);
		activity.bigPicLayout.startAnimation(loadAnimation);
	}
}
