/*
 * A GridView whose adapter is wrapped in FixedViewAdapter, which lays one flat list of cells over
 * header rows, items, padding cells and footer rows, each counted in multiples of numColumns.
 * Headers and footers sit in FullWidthLayout containers measured to the grid's content width, and
 * EmptyCell fillers copy a reference view's measured height so rows line up. numColumns follows
 * the grid's column count through setNumColumns, or through a post from onMeasure for auto-fit;
 * each change notifies the wrapper so its cell counts are recomputed. Adding a header or footer
 * after setAdapter either notifies the wrapper or wraps the adapter for the first time.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above the items and footer rows below them.
 *
 * <p>The adapter given to {@link #setAdapter(ListAdapter)} is wrapped: each header and footer
 * takes one whole row (its first cell holds the view at the grid's full width, the other cells
 * are empty), and the last row of items is completed with empty cells so a footer always starts a
 * new row. {@link #getAdapter()} returns the wrapper; its getItem gives the item of the original
 * adapter for item positions and null for header, footer and empty cells, which are not
 * clickable.
 *
 * <p>GridView places each row below the last cell of the previous row, so empty cells take the
 * height of their row. For the cells that complete the last row of items, that is the height given
 * by {@link #setmRowHeight(int)}, or the height of the item to their left when none is set.
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private final List<FullWidthLayout> headers = new ArrayList<FullWidthLayout>();
	private final List<FullWidthLayout> footers = new ArrayList<FullWidthLayout>();
	private FixedViewAdapter fixedAdapter;
	/**
	 * Column count the wrapper uses for every cell count; it is 1 until setNumColumns or a measure
	 * pass gives the real value.
	 */
	private int numColumns = 1;
	/**
	 * -1 means no fixed height, so padding cells copy the item to their left.
	 */
	private int mRowHeight = -1;

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Adds a view shown as a full-width row above the items, below earlier headers.
	 */
	public void addHeaderView(View view) {
		headers.add(wrapFixedView(view));
		notifyFixedViewsChanged();
	}

	/**
	 * Adds a view shown as a full-width row below the items, below earlier footers.
	 */
	public void addFooterView(View view) {
		footers.add(wrapFixedView(view));
		notifyFixedViewsChanged();
	}

	/**
	 * Height in pixels of the empty cells that complete the last row of items. A value of 0 or
	 * less makes them copy the height of the item before them.
	 */
	public void setmRowHeight(int rowHeight) {
		mRowHeight = rowHeight;
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (fixedAdapter != null) {
			// Unregisters the old wrapper from its adapter, so it stops forwarding changes.
			fixedAdapter.release();
			fixedAdapter = null;
		}
		// Without headers and footers, or without an adapter, nothing needs wrapping.
		if (adapter == null || (headers.isEmpty() && footers.isEmpty())) {
			super.setAdapter(adapter);
			return;
		}
		fixedAdapter = new FixedViewAdapter(adapter);
		super.setAdapter(fixedAdapter);
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		// AUTO_FIT (-1) is only resolved in onMeasure.
		if (numColumns > 0) {
			updateColumns(numColumns);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int columns = getNumColumns();
		if (columns > 0 && columns != numColumns) {
			// The rows are rebuilt after this pass, not during it.
			final int resolved = columns;
			post(new Runnable() {
				@Override
				public void run() {
					updateColumns(resolved);
				}
			});
		}
	}

	private void updateColumns(int columns) {
		// Repeated posts with the same count do nothing.
		if (columns == numColumns) {
			return;
		}
		numColumns = columns;
		if (fixedAdapter != null) {
			fixedAdapter.notifyDataSetChanged();
		}
	}

	private FullWidthLayout wrapFixedView(View view) {
		// A view can have only one parent, so it is taken out of any earlier one before going into
		// the container.
		ViewGroup oldParent = (ViewGroup) view.getParent();
		if (oldParent != null) {
			oldParent.removeView(view);
		}
		FullWidthLayout container = new FullWidthLayout(getContext());
		container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		return container;
	}

	private void notifyFixedViewsChanged() {
		if (fixedAdapter != null) {
			fixedAdapter.notifyDataSetChanged();
		} else if (getAdapter() != null) {
			// The adapter was set before the first header or footer; it is wrapped now.
			setAdapter(getAdapter());
		}
	}

	/**
	 * Holds a header or footer and measures it at the grid's full content width instead of one
	 * column's width.
	 */
	private class FullWidthLayout extends FrameLayout {

		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Before the grid is measured this is 0, and the column's own width spec is used
			// unchanged.
			int fullWidth = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
					- GridViewWithHeaderAndFooter.this.getPaddingLeft()
					- GridViewWithHeaderAndFooter.this.getPaddingRight();
			if (fullWidth > 0) {
				// EXACTLY at full width lets the first cell reach over the empty cells beside it
				// in the row.
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(fullWidth, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * Empty, invisible cell whose height matches the given reference view, or a fixed height.
	 */
	private static class EmptyCell extends View {
		private View reference;
		private int fixedHeight;

		EmptyCell(Context context) {
			super(context);
			// INVISIBLE keeps the cell's space in layout while drawing nothing.
			setVisibility(INVISIBLE);
		}

		void follow(View reference, int fixedHeight) {
			this.reference = reference;
			this.fixedHeight = fixedHeight;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int height = 0;
			// A fixed height wins; otherwise the reference's height is read at measure time, so it
			// follows the reference's latest measure.
			if (fixedHeight > 0) {
				height = fixedHeight;
			} else if (reference != null) {
				height = reference.getMeasuredHeight();
			}
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
		}
	}

	/**
	 * Positions: every header row (numColumns cells), the items, empty cells up to the end of the
	 * last item row, then every footer row.
	 */
	private class FixedViewAdapter extends BaseAdapter implements WrapperListAdapter {

		private final ListAdapter adapter;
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
		/** 最近一次返回的普通条目，用于补齐最后一行的空白格高度 */
		private View lastItemView;

		FixedViewAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			adapter.registerDataSetObserver(observer);
		}

		void release() {
			adapter.unregisterDataSetObserver(observer);
		}

		private int headerCellCount() {
			// Each header fills a whole row: 2 headers with 3 columns give 6 cells.
			return headers.size() * numColumns;
		}

		private int paddingCellCount() {
			// Example: 7 items in 3 columns leave a remainder of 1, so 2 padding cells finish the
			// row; 6 items need none.
			int remainder = adapter.getCount() % numColumns;
			return remainder == 0 ? 0 : numColumns - remainder;
		}

		/**
		 * @return the position in the wrapped adapter, or -1 for any other cell
		 */
		private int itemPosition(int position) {
			// Example: with 6 header cells and 7 items, position 6 is item 0 and position 13 (a
			// padding cell) gives -1.
			int adjusted = position - headerCellCount();
			if (adjusted >= 0 && adjusted < adapter.getCount()) {
				return adjusted;
			}
			return -1;
		}

		@Override
		public int getCount() {
			// Example: 2 headers, 7 items and 1 footer in 3 columns give 6 + 7 + 2 + 3 = 18 cells.
			return headerCellCount() + adapter.getCount() + paddingCellCount() + footers.size() * numColumns;
		}

		@Override
		public Object getItem(int position) {
			int itemPosition = itemPosition(position);
			return itemPosition >= 0 ? adapter.getItem(itemPosition) : null;
		}

		@Override
		public long getItemId(int position) {
			int itemPosition = itemPosition(position);
			return itemPosition >= 0 ? adapter.getItemId(itemPosition) : -1;
		}

		@Override
		public boolean hasStableIds() {
			return adapter.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Header, footer and padding cells are disabled, so not every item is enabled.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int itemPosition = itemPosition(position);
			return itemPosition >= 0 && adapter.isEnabled(itemPosition);
		}

		@Override
		public int getViewTypeCount() {
			// At least 1 is returned, since an adapter must report one view type or more.
			return Math.max(1, adapter.getViewTypeCount());
		}

		@Override
		public int getItemViewType(int position) {
			int itemPosition = itemPosition(position);
			if (itemPosition >= 0) {
				return adapter.getItemViewType(itemPosition);
			}
			// Header, footer and empty cells are never recycled.
			return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int headerCells = headerCellCount();
			if (position < headerCells) {
				// Integer division picks the header row and the remainder its column: position 4
				// in 3 columns is header 1, column 1, an empty cell.
				FullWidthLayout header = headers.get(position / numColumns);
				return fixedCell(position % numColumns, header, parent);
			}

			int itemPosition = position - headerCells;
			int itemCount = adapter.getCount();
			if (itemPosition < itemCount) {
				// Remembered so the padding cells that follow the last item copy its height.
				lastItemView = adapter.getView(itemPosition, convertView, parent);
				return lastItemView;
			}

			int paddingCells = paddingCellCount();
			if (itemPosition < itemCount + paddingCells) {
				// Filler cells are created anew on each call and never reused.
				EmptyCell cell = new EmptyCell(parent.getContext());
				// With mRowHeight at -1, fixedHeight is not positive, so the cell follows
				// lastItemView.
				cell.follow(lastItemView, mRowHeight);
				return cell;
			}

			// Example: 6 header cells, 7 items and 2 padding cells put position 16 at footerCell
			// 1, which is column 1 of footer 0.
			int footerCell = itemPosition - itemCount - paddingCells;
			FullWidthLayout footer = footers.get(footerCell / numColumns);
			return fixedCell(footerCell % numColumns, footer, parent);
		}

		private View fixedCell(int column, FullWidthLayout container, ViewGroup parent) {
			if (column == 0) {
				return container;
			}
			EmptyCell cell = new EmptyCell(parent.getContext());
			// The empty cells beside a header or footer copy the container's height, since 0
			// leaves no fixed height.
			cell.follow(container, 0);
			return cell;
		}

		@Override
		public ListAdapter getWrappedAdapter() {
			return adapter;
		}
	}
}
