/*
 * Grid adapter whose items are image URL strings. Each one is shown in a SimpleDraweeView through
 * a controller built by DraweeControllerUtil. BaseListAdapter holds the items and provides the
 * inflater, and items are added later, since the list starts null.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.DraweeControllerUtil;

/**
 * @Description: (图片 gridView)
 */
public class ShareImageGridAdapter extends BaseListAdapter<String> {

	/**
	 * Starts with no items. Entries are image URLs, each loaded with the loading background colour
	 * as placeholder.
	 */
	public ShareImageGridAdapter(Context context) {
		super(context, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder imageViewHolder;
		if (convertView == null) {
			imageViewHolder = new ImageViewHolder();
			// Passing the parent with attachToRoot false applies the grid's layout params but
			// leaves adding the view to the grid.
			convertView = getInflater().inflate(R.layout.item_gridview_layout, parent, false);
			imageViewHolder.image = (SimpleDraweeView) convertView.findViewById(R.id.item_img);
			// Tagging the holder lets a recycled cell skip findViewById.
			convertView.setTag(imageViewHolder);
		} else {
			imageViewHolder = (ImageViewHolder) convertView.getTag();
		}

		// A new controller is set on every bind, so a recycled cell switches to the URL at its new
		// position.
		imageViewHolder.image.setController(DraweeControllerUtil.buildController(getItem(position), R.color.color_default_loading_background));

		return convertView;
	}

	static class ImageViewHolder {
		SimpleDraweeView image;
	}

}
