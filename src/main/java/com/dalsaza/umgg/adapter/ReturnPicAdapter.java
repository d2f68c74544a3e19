/*
 * Feeds image URLs into a grid of picture cells and loads each through a Drawee controller with a
 * loading-background color. Because getCount caps the grid at five cells, no URL beyond the fifth
 * is ever asked for, and a null list gives an empty grid.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.DraweeControllerUtil;

import java.util.List;

public class ReturnPicAdapter extends BaseAdapter {

	private Context context;
	private List<String> imageUrls;

	public ReturnPicAdapter(Context context, List<String> imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	// at most five pictures are shown
	@Override
	public int getCount() {
		// For example, a null list gives 0, seven URLs give 5, and three URLs give 3.
		return imageUrls == null ? 0 : imageUrls.size() > 5 ? 5 : imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReturnPicHolder holder = new ReturnPicHolder();
		// The URL is read by position before any check; the capped count keeps position below the
		// list size.
		String imgUrl = imageUrls.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_returndetail_gridview, null, false);
			holder = new ReturnPicHolder();
			holder.picView = (SimpleDraweeView) convertView.findViewById(R.id.iv_returndetail_pic);
			convertView.setTag(holder);
		} else {
			holder = (ReturnPicHolder) convertView.getTag();
		}
		
		if (imageUrls != null && imageUrls.size() > 0) {
			// The controller is set on every bind, new or recycled, so a reused cell switches to
			// the URL of its current position.
			holder.picView.setController(DraweeControllerUtil.buildController(imgUrl, R.color.color_default_loading_background));
		}
		return convertView;
	}

	public static class ReturnPicHolder {
		SimpleDraweeView picView;
	}

}
