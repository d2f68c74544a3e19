/*
 * Pages through the images held by a PicLibraryGridAdapter, inflating one page per image that
 * shows the large image URL and a selection checkbox. Each page view is itself the pager's key
 * object, so isViewFromObject compares identity and destroyItem removes that same view from the
 * container.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ImageEntity;
import com.dalsaza.umgg.ui.view.picturepick.PicLibraryActivity;
import com.dalsaza.umgg.ui.view.picturepick.PicLibraryGridAdapter;
import com.dalsaza.umgg.util.DraweeControllerUtil;

/**
 * 库图片查看器适配器
 */
public class PicPagerAdapter extends PagerAdapter {

	PicLibraryGridAdapter library;
	Context context;

	public PicPagerAdapter(Context context, PicLibraryGridAdapter library) {
		super();
		this.library = library;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Returns 0 when either the grid adapter or its list is missing.
		return library == null || library.getList() == null ? 0 : library.getList().size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_pic_lib_big, null);
		final SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.iv_pic_lib_big);
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_pic_lib_big);
		// List elements must be ImageEntity instances and the context must be a
		// PicLibraryActivity, or the casts here and below throw ClassCastException.
		final ImageEntity imageEntity = (ImageEntity) library.getList().get(position);
		final String imageUrl = imageEntity.getBigImgUrl();
		imageView.setController(DraweeControllerUtil.buildController(imageUrl, R.drawable.bg_default_big_square));
		// The checkbox is hidden when the activity reports no checkbox mode, but it is still set
		// from the entity's selected flag.
		if (!(((PicLibraryActivity) context).hasCheckbox())) {
			checkBox.setVisibility(View.GONE);
		}
		checkBox.setChecked(imageEntity.isSelected());
		container.addView(view);
		imageView.setOnClickListener(new ImageClickListener(this, checkBox, position));
		imageView.setOnLongClickListener(new PicLongClickListener(this, imageUrl));
		return view;
	}
	

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
