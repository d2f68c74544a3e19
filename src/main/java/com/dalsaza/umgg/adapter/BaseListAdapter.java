/*
 * Generic list adapter base that holds a caller-supplied List, a page counter and an optional
 * change listener, so subclasses only implement getView. replaceList and setData clear the old
 * list, swap in the new one and reset pageIndex to 1, while appendList and addData add a non-empty
 * page and advance pageIndex. Every data change ends in notifyDataSetChanged, which also reports
 * the new count to the listener.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 泛型适配器
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	protected List<T> items;
	protected Resources resources;
	// 数据是否还有更多
	public boolean hasMore;
	// 数据页数
	public int pageIndex = 1;
	// 数据变化监听器
	public OnDataChangeListener dataChangeListener;

	/**
	 * Leaves context, inflater, items and resources null, so subclasses using this constructor
	 * must set them; getCount reports 0 until a list is set.
	 */
	public BaseListAdapter() {
		super();
		resetPage();
	}

	public BaseListAdapter(Context context, List<T> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.resources = context.getResources();
		resetPage();
	}

	public void setList(List<T> list) {
		this.items = list;
	}

	public List<T> getList() {
		return this.items;
	}

	public List<T> getItems() {
		return getList();
	}

	public void resetPage() {
		pageIndex = 1;
	}

	/**
	 * 删除List中position对应的Item
	 * 
	 * @param position
	 */
	public void removeItem(int position) {
		this.items.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 替换List内容
	 * 
	 * @param entityList
	 */
	public void replaceList(List<T> entityList) {
		// The held list object is emptied in place, which also empties it for anyone else holding
		// it, so pass a different list object than the one already held.
		if (items != null) {
			items.clear();
		}
		setList(entityList);
		resetPage();
		// The listener first gets onCountChanged from notifyDataSetChanged and only then
		// onDataReset.
		notifyDataSetChanged();
		// 触发监听器
		if (dataChangeListener != null) {
			dataChangeListener.onDataReset();
		}
	}

	public void clearList() {
		if (items != null) {
			items.clear();
		}
		notifyDataSetChanged();
	}

	public void setData(List<T> entityList) {
		replaceList(entityList);
	}

	/**
	 * 追加内容到尾部
	 * 
	 * @param entityList
	 */
	public void appendList(List<T> entityList) {
		if (entityList == null || (entityList.size() == 0)) {
			return;
		}
		// pageIndex counts loaded pages: after replaceList it is 1, and each non-empty append adds
		// one, so two appends give 3. items must be non-null here.
		pageIndex += 1;
		items.addAll(entityList);
		notifyDataSetChanged();
	}

	public void addData(List<T> entityList) {
		appendList(entityList);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		if (dataChangeListener != null) {
			// 触发数据修改事件
			dataChangeListener.onCountChanged(getCount());
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 数据变化监听器
	 */
	public interface OnDataChangeListener {
		// 适配器绑定的数据发生改变时触发
		void onCountChanged(int count);

		// 重设数据
		void onDataReset();

		// 业务相关事件
		void onTitleChanged(CharSequence title);
	}
}
