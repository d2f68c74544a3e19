/*
 * Inflates a row layout once, tags the root with this holder, and caches child views by id so
 * repeated lookups during binding skip findViewById. obtain either creates a holder for a new row
 * or recovers the one tagged on a recycled row, updating its position.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SparseViewHolder {
	
	SparseArray<View> views;
	View rootView;
	Context context;
	int position;
	
	/**
	 * 请使用obtain代替本函数
	 * */
	public SparseViewHolder(Context context, ViewGroup parent,int position, int layoutId) {
		this.context = context;
		this.position = position;
		views = new SparseArray<View>();
		rootView = LayoutInflater.from(this.context).inflate(layoutId, parent,false);
		rootView.setTag(this);
	}
	
	public static SparseViewHolder obtain(Context context, View convertView ,ViewGroup parent,int position, int layoutId) {
		SparseViewHolder holder = null;
		
		if (convertView == null) {
			holder = new SparseViewHolder(context, parent, position, layoutId);
		} else {
			// The recycled view must have been produced by this class, or the tag cast fails.
			holder = (SparseViewHolder) convertView.getTag();
			holder.position = position;
		}
		
		return holder;
	}
	
	public <T extends View> T findView(int viewId) {
		View view = views.get(viewId);
		if (null == view) {
			view = rootView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked, so a T that differs from the view's real type fails at the
		// caller's assignment.
		return (T) view;
	}
	
	public View getRootView() {
		return rootView;
	}
}
