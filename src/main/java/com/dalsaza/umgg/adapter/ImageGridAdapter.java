/*
 * Grid adapter for images attached to a goods item, plus one extra trailing cell that shows an
 * add-picture icon. Each image cell loads its URL through AQuery at a quarter of the screen width.
 * It shows a failure overlay when the bean's upload-error flag is set. Helper methods split the
 * URLs into remote ones, which start with "http", and local ones, and updateUploadState swaps an
 * old URL for a new one and records the upload result.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ImageBean;
import com.dalsaza.umgg.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片Gridview的adapter
 */
public class ImageGridAdapter extends BaseAdapter{
	private AQuery imageQuery;//AQuery 工具包中的,用来异步加载图片
	private Context context;
	private List<ImageBean> images;//图片的Bean 包含图片的url和显示的类型
	private int maxCount;//最大显示多少张图片

	public ImageGridAdapter(Context context,  List<ImageBean> images,int maxCount) {
		this.context = context;
		this.images = images;
		this.maxCount = maxCount;
		imageQuery = new AQuery(context);
	}

	public List<ImageBean> getImages() {
		return images;
	}

	public void setImages(List<ImageBean> images) {
		this.images = images;
	}

	@Override
	public int getCount() {
		// Always one more than the image count, for the add cell; a null list still gives that one
		// cell.
		return images == null ? 1 : images.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The add cell and any position past the end of the list return null.
		if (images != null && position < images.size()) {
			return images.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ImageViewHolder {
		ImageView imageView;
		RelativeLayout failLayout;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A fresh view is inflated on every call and the passed-in view is ignored, so cells are
		// never recycled.
		ImageViewHolder holder = new ImageViewHolder();
		view = View.inflate(context, R.layout.item_edit_goods_add, null);
		holder.imageView = (ImageView) view.findViewById(R.id.image);
		// 加载失败布局
		holder.failLayout = (RelativeLayout)view.findViewById(R.id.layout_fail);
		view.setTag(holder);
		holder.imageView.setVisibility(View.VISIBLE);
		// The last position is always the add cell: with 3 images getCount is 4, so position 3
		// shows the plus icon.
		if (position==this.getCount()-1) {//如果是最后一张图片
			holder.imageView.setImageResource(R.drawable.icon_add_picture);///添加默认为加号
			holder.failLayout.setVisibility(View.GONE);
		} else {
			// Any exception from loading is printed and swallowed, so the grid keeps drawing
			// instead of crashing.
			try {
				// When the position differs from the parent's current child count, no image is
				// loaded and the fail overlay keeps its layout default.
				if (position == parent.getChildCount()) {//位置等于父布局当前子视图数时才加载
					ImageBean bean = images.get(position);
					imageQuery
					.id(holder.imageView)//加载网络图片,默认为方形图片
					.image(bean.getUrl(), true, true, ScreenUtil.getScreenWidth(context) / 4,
					R.drawable.bg_default_big_square);
					if (bean.isUpLoadErro()) {
						holder.failLayout.setVisibility(View.VISIBLE);
					}else{
						holder.failLayout.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Cells at or beyond maxCount hide their image, the add cell included: with maxCount 3 and
		// 3 images, the plus icon at position 3 is hidden.
		if (position >= maxCount) {
			holder.imageView.setVisibility(View.GONE);
		}
		return view;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	/**
	 * 获取URL的list
	 * @return
	 */
	public ArrayList<String> getImageUrls() {
		ArrayList<String> urls = new ArrayList<String>();
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				urls.add(images.get(i).getUrl());
			}
		} else
			return urls;
		return urls;
	}
	public ArrayList<String> getRemoteUrls() {
		ArrayList<String> urls = new ArrayList<String>();
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				// Any URL that starts with "http", which also matches "https", counts as remote;
				// getLocalUrls takes the rest.
				if (images.get(i).getUrl().startsWith("http")) {//在线的图片url
					urls.add(images.get(i).getUrl());
				}
			}
		} else
			return urls;
		return urls;
	}

	/**
	 * 返回不是线上图片
	 * @return
	 */
	public List<String> getLocalUrls() {
		List<String> urls = new ArrayList<String>();
		if (images != null) {
			for (int i = 0; i < images.size(); i++) {
				if (!images.get(i).getUrl().startsWith("http")) {//返回本地图片
					urls.add(images.get(i).getUrl());
				}
			}
		} else
			return urls;
		return urls;
	}

	/**
	 * 更改图片上传完成的状态
	 * @param isUpLoadError
	 * @param oldUrl
	 * @param newUrl
	 */
	public void updateUploadState(boolean isUpLoadError, String oldUrl,
			String newUrl) {
		// Every image whose URL equals oldUrl is updated, so duplicate entries all change. The
		// images list must be non-null here.
		for (int i = 0; i < images.size(); i++) {
			if (images.get(i).getUrl().equals(oldUrl)) {
				images.get(i).setUpLoadErro(isUpLoadError);//设置上传的结果
				images.get(i).setUrl(newUrl);//设置新的URL
			}
		}
	}


}
