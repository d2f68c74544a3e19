/*
 * Shows picked images in a grid, plus a trailing add cell while fewer than maxCount images exist,
 * and splits image paths into remote and local groups. getView reuses a holder kept in the row's
 * tag and either loads an image with AQuery or wires the add cell to the listener given by
 * setPlusClickListener. updateImageUrl swaps a path for a new one and records whether its upload
 * failed, and getView then shows that through failLayout.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ImageBean;
import com.dalsaza.umgg.ui.view.picturepick.ActionMenu;
import com.dalsaza.umgg.util.ScreenUtil;
import com.dalsaza.umgg.util.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;

/** 添加图片的adapter **/
public class PicturePickAdapter extends BaseAdapter {

	private Context context;
	private List<ImageBean> images;
	private AQuery imageLoader;
	private int maxCount;
	LayoutInflater inflater;
	private View.OnClickListener clickListener;

	public PicturePickAdapter(Context context, List<ImageBean> images, int maxCount) {
		this.context = context;
		this.images = images;
		this.maxCount = maxCount;
		imageLoader = new AQuery(context);
		inflater = LayoutInflater.from(context);
	}

	public List<ImageBean> getImages() {
		return images;
	}

	public void setImages(List<ImageBean> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		// Example: maxCount 9 with 3 images gives 4 cells, the last being the add cell. With 9
		// images there are 9 cells and no add cell.
		return images.size() < maxCount ? (images.size() + 1) : images.size();
	}

	@Override
	public Object getItem(int position) {
		// The add cell sits at index images.size(), has no bean and returns null.
		if (images != null && position < images.size())
			return images.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddItemHolder holder;
		if (convertView == null) {
			holder = new AddItemHolder();
			convertView = inflater.inflate(R.layout.item_add_goods, parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.plusView = convertView.findViewById(R.id.view_plus);
			holder.failLayout = (RelativeLayout) convertView.findViewById(R.id.layout_fail);
			convertView.setTag(holder);
		} else {
			holder = (AddItemHolder) convertView.getTag();
		}

		/** 必须从第一位开始遍历 **/
		if (position < images.size()) {
			TextSpanUtils.switchViews(holder.plusView, holder.image, true);
			// The image is loaded only when this position equals the parent's current child count,
			// that is, when the cell is bound as the next child appended in order. Other binds of
			// the same position leave the image and fail state untouched.
			if (position == (parent.getChildCount())) {
				ImageBean bean = images.get(position);
				// The target width is a quarter of the screen width, and bg_default_big_square is
				// the fallback image.
				imageLoader.id(holder.image).image(bean.getUrl(), true, true, ScreenUtil.getScreenWidth(context) / 4, R.drawable.bg_default_big_square);
				
				if (bean.isUpLoadErro()) {
					holder.failLayout.setVisibility(View.VISIBLE);
				} else {
					holder.failLayout.setVisibility(View.GONE);
				}
			}
		} else {
			TextSpanUtils.switchViews(holder.image, holder.plusView, true);
			// The add cell gets the current clickListener on every bind, so a listener set later
			// takes effect on the next redraw.
			holder.plusView.setOnClickListener(clickListener);
		}

		return convertView;
	}

	/** 最大能添加多少张 **/
	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setMenuItemListener(ActionMenu.MenuItemClickListener listener) {
	}

	class AddItemHolder {
		ImageView image;
		View plusView;
		RelativeLayout failLayout;
	}

	/** 获取所有的图片地址 **/
	public ArrayList<String> getImageUrls() {
		// Returns an empty list when images is null; otherwise the order follows images.
		ArrayList<String> imageUrls = new ArrayList<String>();
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				imageUrls.add(images.get(i).getUrl());
			}
			return imageUrls;
		} else {
			return imageUrls;
		}
	}
	
	/** 获取以http://开头的图片地址 **/
	public ArrayList<String> getRemoteImageUrls() {
		ArrayList<String> imageUrls = new ArrayList<String>();
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				// Any path starting with "http" counts as remote, https included.
				// getLocalImageUrls takes the complement, so together the two lists hold every
				// path once.
				if (images.get(i).getUrl().startsWith("http")) {
					imageUrls.add(images.get(i).getUrl());
				}
			}
			return imageUrls;
		} else {
			return imageUrls;
		}
	}

	/** 获取不以http://开头的图片地址 **/
	public List<String> getLocalImageUrls() {
		List<String> imageUrls = new ArrayList<String>();
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				if(!images.get(i).getUrl().startsWith("http")) {
					imageUrls.add(images.get(i).getUrl());
				}
			}
			return imageUrls;
		} else {
			return imageUrls;
		}
	}
	
	/** 更新图片的路径**/
	public void updateImageUrl(boolean isUpLoadError,String oldUrl,String newUrl) {
		// Every bean whose path equals oldUrl is updated, not just the first. Nothing is redrawn
		// here, so a refresh is needed to show the change.
		for (int i = 0; i < images.size(); i++) {
			if (images.get(i).getUrl().equals(oldUrl)) {
				images.get(i).setUpLoadErro(isUpLoadError);
				images.get(i).setUrl(newUrl);
			}
		}
	}

	public void setPlusClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
