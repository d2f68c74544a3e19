/*
 * Forwards every ListAdapter query except getView to the wrapped adapter. It relays the wrapped
 * adapter's change and invalidation events as its own, so a list attached to this wrapper redraws
 * whenever the wrapped data changes. The constructor registers the relay observer, so the wrapped
 * adapter keeps a reference to this wrapper until release is called.
 */
package com.dalsaza.umgg.ui.view.swipeListView;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * An adapter that wraps another: everything but the row views is passed on, and a change of the
 * wrapped adapter is a change of this one. Subclasses put each row in their own frame.
 */
public abstract class WrappingListAdapter extends BaseAdapter implements WrapperListAdapter {
	/**
	 * Must not be null: the constructor calls registerDataSetObserver on it at once.
	 */
	protected final ListAdapter adapter;
	/**
	 * One observer instance is kept so that release unregisters the same object the constructor
	 * registered.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated() {
			notifyDataSetInvalidated();
		}
	};

	protected WrappingListAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
	}

	/** Stops following the wrapped adapter. */
	public void release() {
		// After this, lists attached to the wrapper miss later changes, although the getters below
		// still read the wrapped adapter.
		adapter.unregisterDataSetObserver(observer);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return adapter.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return adapter;
	}
}
