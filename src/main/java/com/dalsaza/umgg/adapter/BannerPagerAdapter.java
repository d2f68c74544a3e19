/*
 * Supplies a ViewPager with prebuilt banner views and attaches to each page a click listener bound
 * to the banner entity at the same index. The views and entities lists are kept index-aligned, and
 * updateData swaps both before asking the pager to redraw.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaza.umgg.bean.BannerEntity;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	Context context;
	private List<View> views;
	private List<BannerEntity> entities;

	public BannerPagerAdapter(Context context, List<View> views, List<BannerEntity> entities) {
		this.context = context;
		this.views = views;
		this.entities = entities;
	}

	public void updateData(List<View> views, List<BannerEntity> entities) {
		// The old views list is emptied before the reference is replaced, so any other holder of
		// that list sees it cleared.
		if (this.views != null)
			this.views.clear();
		this.views = views;
		this.entities = entities;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Page count follows views alone, so entities must hold at least as many items or
		// instantiateItem fails on get.
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		final BannerEntity entity = entities.get(position);
		view.setOnClickListener(new BannerClickListener(this, entity));
		container.addView(view);
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
