/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * pager container and returns that view as the page key, and destroyItem removes it again. Because
 * the key is the view itself, isViewFromObject compares by identity. The count follows the list
 * size.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerViewAdapter extends PagerAdapter {
	private Context context;
	private List<View> views;

	public PagerViewAdapter(Context context, List<View> views) {
		this.context = context;
		this.views = views;
	}

	/** 获取当前布局的个数 **/
	@Override
	public int getCount() {
		return views.size();
	}

	/** 判断当前页面是否和对象关联 **/
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/** 实例化一个布局对象 **/
	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		View view = views.get(position);
		viewGroup.addView(view);
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	/** 销毁一个布局对象 **/
	@Override
	public void destroyItem(ViewGroup viewGroup, int position, Object object) {
		viewGroup.removeView(views.get(position));
	}
}
