/*
 * A ListView that runs two touch modes on one gesture stream, chosen by the locked flag. While
 * unlocked, a press on the drag handle or a long press picks up a row: its bitmap is drawn in
 * dispatchDraw, and onDragMove reorders a GoodsGroupAdapter as the finger crosses rows. While
 * locked, a downward pull at the top grows the text inside headerContainer, and releasing it far
 * enough starts a refresh. Refresh and load more each queue a delayed failure message on handler,
 * which DataObserver replaces with an immediate success when the given adapter reports a change.
 * Attach and detach drop and restart these pending runnables and timeouts.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsGroupAdapter;

/**
 * ListView whose rows can be dragged to a new place, with pull-down refresh and load more at the
 * bottom.
 *
 * <p><b>Dragging</b> works only while unlocked ({@link #setLock(boolean)}). A row is picked up by
 * touching its drag handle (R.id.drag_handle, when shown) or by a long press anywhere on it. A
 * picture of the row follows the finger, and the rows are reordered as it passes them. With a
 * {@link GoodsGroupAdapter} the order is kept in the adapter's list (the list before the drag is
 * saved as its backup); other adapters are not reordered. The listener's
 * setCompleteEnabled(false) is called when a drag starts and setCompleteEnabled(true) when it
 * ends.
 *
 * <p><b>Refresh and load more</b> work only while locked. Pulling the top of the list down and
 * releasing calls onReload(); reaching the last row calls onLoadMore(). Either ends when the
 * adapter next reports a data change (a success), or after 10 seconds without one (a failure).
 * The end is delivered as message 4097 (refresh) or 4098 (load more) through
 * {@link ListMessageHandler}, with the result in arg1 (1 success, 0 failure). onFinish() follows
 * each refresh.
 */
public class DragListView extends ListView {

	static final int MSG_REFRESH_DONE = 4097;
	static final int MSG_LOAD_MORE_DONE = 4098;
	private static final int RESULT_FAILED = 0;
	private static final int RESULT_OK = 1;
	/**
	 * LOAD_TIMEOUT is the wait in milliseconds before a pending refresh or load more reports
	 * failure; RESULT_SHOW_TIME is how long the result text stays before the header collapses.
	 */
	private static final long LOAD_TIMEOUT = 10000;
	private static final long RESULT_SHOW_TIME = 600;

	private DragListener dragListener;
	private final ListMessageHandler handler = new ListMessageHandler(this);
	/**
	 * Kept apart from getAdapter(), because with a header view ListView returns a wrapper; every
	 * position used with rawAdapter has getHeaderViewsCount() subtracted first.
	 */
	private ListAdapter rawAdapter;
	private final DataSetObserver dataObserver = new DataObserver();
	/**
	 * Receives every scroll callback that LoadMoreScrollListener forwards.
	 */
	private OnScrollListener outerScrollListener;
	private int touchSlop;

	/** true：不能拖动，可以刷新 */
	private boolean locked;

	// drag state
	private boolean dragging;
	/**
	 * Adapter position of the dragged row, header excluded, or INVALID_POSITION when no drag runs.
	 */
	private int dragPosition = AdapterView.INVALID_POSITION;
	private Bitmap dragBitmap;
	private final Paint dragPaint = new Paint();
	/**
	 * dragOffsetY is the distance from the row top to the touch point, so the bitmap keeps its
	 * grip: touching at y=130 on a row whose top is 100 gives 30, and a finger at 200 draws the
	 * bitmap from 170.
	 */
	private int dragY;
	private int dragOffsetY;
	private int downX;
	private int downY;
	private final Runnable longPressRunnable = new LongPressStart();

	// refresh state
	private LinearLayout headerContainer;
	private TextView headerText;
	private int refreshHeight;
	private boolean pulling;
	private boolean refreshing;
	private boolean loadingMore;
	/**
	 * Y at which the list was at its top during this gesture; -1 until that happens.
	 */
	private int pullStartY = -1;
	private final Runnable hideHeaderRunnable = new HideHeader();

	public DragListView(Context context) {
		super(context);
		init(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DragListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// One height of 56dp serves as the pull distance needed to refresh, the header height
		// while refreshing, and, halved, the step of the edge scroll during a drag.
		refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
				getResources().getDisplayMetrics());
		dragPaint.setAlpha(200);

		// The refresh header sits inside a container, so a height of 0 really hides it.
		headerContainer = new LinearLayout(context);
		headerContainer.setOrientation(LinearLayout.VERTICAL);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setTextColor(Color.rgb(0x99, 0x99, 0x99));
		headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		// The text starts at height 0; setHeaderHeight changes only this height, never the
		// container's.
		headerContainer.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Passing false for isSelectable keeps the header from being clicked; it takes list
		// position 0, which is why positions are offset by getHeaderViewsCount().
		addHeaderView(headerContainer, null, false);

		// super is called directly because the override below only stores the caller's listener.
		super.setOnScrollListener(new LoadMoreScrollListener());
	}

	/**
	 * true locks the rows in place (and allows refresh); false allows dragging.
	 */
	public void setLock(boolean lock) {
		locked = lock;
		if (lock && dragging) {
			stopDrag();
		}
		// A long press queued while unlocked could otherwise start a drag after locking;
		// LongPressStart also checks locked.
		removeCallbacks(longPressRunnable);
	}

	/**
	 * Sets the listener for refresh, load more and drag state.
	 */
	public void setOnClickable(DragListener listener) {
		dragListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves to the new adapter, so changes in a replaced adapter no longer end a
		// refresh or load more.
		if (rawAdapter != null) {
			rawAdapter.unregisterDataSetObserver(dataObserver);
		}
		rawAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// The list keeps its own listener for load more and passes every call on.
		outerScrollListener = listener;
	}

	// ---------------------------------------------------------------- touch

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once a drag runs, every event is taken here and handled by onTouchEvent.
		if (dragging) {
			return true;
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			// A press made at the top can pull at once; otherwise onTouchEvent sets pullStartY
			// when the list reaches the top.
			pullStartY = isAtTop() ? downY : -1;
			if (!locked && rawAdapter != null) {
				// A press on the handle starts the drag at once; returning true takes the gesture
				// from the child views.
				if (isOnDragHandle(downX, downY)) {
					startDrag(downX, downY);
					return true;
				}
				// The drag starts after the long-press timeout, unless the finger moves beyond
				// touchSlop or is lifted first.
				postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getY() - downY) > touchSlop || Math.abs(ev.getX() - downX) > touchSlop) {
				removeCallbacks(longPressRunnable);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPressRunnable);
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (dragging) {
			if (action == MotionEvent.ACTION_MOVE) {
				onDragMove((int) ev.getY());
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				stopDrag();
			}
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			downY = (int) ev.getY();
			pullStartY = isAtTop() ? downY : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getY() - downY) > touchSlop || Math.abs(ev.getX() - downX) > touchSlop) {
				removeCallbacks(longPressRunnable);
			}
			if (canPull()) {
				int y = (int) ev.getY();
				// The pull is measured from where the list first reached its top.
				if (pullStartY < 0 && isAtTop()) {
					pullStartY = y;
				}
				// Halving damps the pull: a finger 100px below pullStartY gives a 50px header, so
				// at density 2 (refreshHeight 112px) the finger must travel 224px before a release
				// refreshes.
				int distance = pullStartY < 0 ? 0 : (y - pullStartY) / 2;
				// touchSlop / 2 only has to be passed to begin a pull; once pulling, any positive
				// distance keeps it.
				if (distance > 0 && (pulling || distance > touchSlop / 2)) {
					pulling = true;
					setHeaderHeight(distance);
					headerText.setText(distance >= refreshHeight ? "松开刷新" : "下拉刷新");
					return true;
				} else if (pulling) {
					setHeaderHeight(0);
					pulling = false;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPressRunnable);
			if (pulling) {
				pulling = false;
				// Only an ACTION_UP at full height refreshes; a CANCEL or a short pull just
				// collapses the header.
				if (action == MotionEvent.ACTION_UP && getHeaderHeight() >= refreshHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
				// The list saw the press, so it is told the gesture ended without a click.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The picked-up row is drawn above the others, following the finger.
		if (dragging && dragBitmap != null) {
			canvas.drawBitmap(dragBitmap, 0, dragY - dragOffsetY, dragPaint);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Timeouts dropped at detach start again, so a running refresh or load more still ends.
		if (refreshing) {
			handler.sendMessageDelayed(handler.obtainMessage(MSG_REFRESH_DONE, RESULT_FAILED, 0), LOAD_TIMEOUT);
		} else if (getHeaderHeight() > 0 && !pulling) {
			postDelayed(hideHeaderRunnable, RESULT_SHOW_TIME);
		}
		if (loadingMore) {
			handler.sendMessageDelayed(handler.obtainMessage(MSG_LOAD_MORE_DONE, RESULT_FAILED, 0), LOAD_TIMEOUT);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(longPressRunnable);
		removeCallbacks(hideHeaderRunnable);
		handler.removeCallbacksAndMessages(null);
	}

	// ---------------------------------------------------------------- drag

	private boolean isOnDragHandle(int x, int y) {
		View row = rowAt(x, y);
		if (row == null) {
			return false;
		}
		// Rows without a visible drag_handle can only be picked up by a long press.
		View handle = row.findViewById(R.id.drag_handle);
		if (handle == null || handle.getVisibility() != View.VISIBLE) {
			return false;
		}
		Rect rect = new Rect();
		handle.getHitRect(rect);
		// The handle's rectangle is relative to its parent; walk up to the row.
		ViewParent parent = handle.getParent();
		// getHitRect is relative to the handle's parent, so each ancestor's left and top are added
		// up to the row: a hit rect (10,5,50,45) inside a layout at (200,0) becomes
		// (210,5,250,45), which is compared with the point made relative to the row.
		while (parent instanceof View && parent != row) {
			View parentView = (View) parent;
			rect.offset(parentView.getLeft(), parentView.getTop());
			parent = parentView.getParent();
		}
		return rect.contains(x - row.getLeft(), y - row.getTop());
	}

	/**
	 * @return the adapter row under the point, or null for the header, the space below the rows
	 *         or a point outside the list
	 */
	private View rowAt(int x, int y) {
		int position = pointToPosition(x, y);
		if (position == AdapterView.INVALID_POSITION || position < getHeaderViewsCount()) {
			return null;
		}
		// pointToPosition counts the header, so it is subtracted for the adapter and the
		// getChildAt index is the list position minus the first visible one.
		int adapterPosition = position - getHeaderViewsCount();
		if (rawAdapter == null || adapterPosition >= rawAdapter.getCount()) {
			return null;
		}
		return getChildAt(position - getFirstVisiblePosition());
	}

	private void startDrag(int x, int y) {
		View row = rowAt(x, y);
		if (row == null || locked || row.getWidth() <= 0 || row.getHeight() <= 0) {
			return;
		}
		// Same header offset as rowAt, so dragPosition indexes rawAdapter.
		dragPosition = pointToPosition(x, y) - getHeaderViewsCount();

		// Snapshot of the row's current look; stopDrag recycles it.
		dragBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(dragBitmap));
		dragOffsetY = y - row.getTop();
		dragY = y;
		dragging = true;

		if (rawAdapter instanceof GoodsGroupAdapter) {
			GoodsGroupAdapter groupAdapter = (GoodsGroupAdapter) rawAdapter;
			// The backup is taken before any move, so it holds the order from before this drag.
			groupAdapter.saveBackup();
			groupAdapter.setDragPosition(dragPosition);
			groupAdapter.notifyDataSetChanged();
		}
		if (dragListener != null) {
			dragListener.setCompleteEnabled(false);
		}
		// Stops a scrolling parent from taking the gesture while the row is carried.
		ViewParent parent = getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(true);
		}
		// The list may have seen the press, so it is told the gesture ended without a click.
		long now = SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0);
		super.onTouchEvent(cancel);
		cancel.recycle();
		invalidate();
	}

	private void onDragMove(int y) {
		dragY = y;
		// The horizontal centre is probed so the target depends only on the finger's height; gaps
		// and points off the rows give INVALID_POSITION.
		int target = pointToPosition(getWidth() / 2, y);
		if (target != AdapterView.INVALID_POSITION) {
			target -= getHeaderViewsCount();
			// The header row and the space past the last row are skipped; dragPosition follows the
			// row to its new place, so the next move starts from there. With any other adapter
			// only the bitmap moves.
			if (target >= 0 && target < rawAdapter.getCount() && target != dragPosition
					&& rawAdapter instanceof GoodsGroupAdapter) {
				GoodsGroupAdapter groupAdapter = (GoodsGroupAdapter) rawAdapter;
				groupAdapter.moveItem(dragPosition, target);
				dragPosition = target;
				groupAdapter.setDragPosition(target);
				groupAdapter.notifyDataSetChanged();
			}
		}
		// Near the top or bottom edge the list scrolls, so rows off screen can be reached.
		int edge = getHeight() / 6;
		if (y < edge) {
			smoothScrollBy(-refreshHeight / 2, 50);
		} else if (y > getHeight() - edge) {
			smoothScrollBy(refreshHeight / 2, 50);
		}
		invalidate();
	}

	private void stopDrag() {
		// Cleared first so dispatchDraw stops drawing the bitmap before it is recycled.
		dragging = false;
		if (dragBitmap != null) {
			dragBitmap.recycle();
			dragBitmap = null;
		}
		if (rawAdapter instanceof GoodsGroupAdapter) {
			GoodsGroupAdapter groupAdapter = (GoodsGroupAdapter) rawAdapter;
			groupAdapter.setDragPosition(AdapterView.INVALID_POSITION);
			groupAdapter.notifyDataSetChanged();
		}
		dragPosition = AdapterView.INVALID_POSITION;
		if (dragListener != null) {
			dragListener.setCompleteEnabled(true);
		}
		invalidate();
	}

	// ---------------------------------------------------------------- refresh and load more

	private boolean isAtTop() {
		// An empty list counts as being at its top, so it can still be pulled.
		if (getChildCount() == 0) {
			return true;
		}
		// The first child is the header; a top at the padding means nothing is scrolled above it.
		return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
	}

	private boolean canPull() {
		return locked && !refreshing && !dragging && dragListener != null;
	}

	private int getHeaderHeight() {
		// Reads the requested height from the layout params, so it is correct before the next
		// layout pass.
		return headerText.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerText.getLayoutParams();
		// Negative heights are clamped to 0.
		params.height = Math.max(0, height);
		headerText.setLayoutParams(params);
	}

	private void startRefresh() {
		refreshing = true;
		// A hide queued by an earlier result must not collapse the header during this refresh.
		removeCallbacks(hideHeaderRunnable);
		setHeaderHeight(refreshHeight);
		headerText.setText("正在刷新...");
		// Counts as failed unless the adapter reports new data first.
		handler.sendMessageDelayed(handler.obtainMessage(MSG_REFRESH_DONE, RESULT_FAILED, 0), LOAD_TIMEOUT);
		if (dragListener != null) {
			dragListener.onReload();
		}
	}

	private void startLoadMore() {
		loadingMore = true;
		handler.sendMessageDelayed(handler.obtainMessage(MSG_LOAD_MORE_DONE, RESULT_FAILED, 0), LOAD_TIMEOUT);
		// Only reached from LoadMoreScrollListener, which has already checked dragListener for
		// null.
		dragListener.onLoadMore();
	}

	/**
	 * Ends the refresh state; called by {@link ListMessageHandler} for message 4097.
	 */
	final void onRefreshFinished() {
		refreshing = false;
		if (dragListener != null) {
			dragListener.onFinish();
		}
	}

	/**
	 * Shows the refresh result in the header for a moment, then hides the header.
	 *
	 * @param result 1 success, anything else failure
	 */
	final void updateRefreshResult(int result) {
		headerText.setText(result == RESULT_OK ? "刷新成功" : "刷新失败");
		removeCallbacks(hideHeaderRunnable);
		// Any hide still pending is replaced, so the text always stays RESULT_SHOW_TIME after the
		// latest result.
		postDelayed(hideHeaderRunnable, RESULT_SHOW_TIME);
	}

	/**
	 * Ends the load-more state, so reaching the bottom loads again.
	 *
	 * @param result 1 success, anything else failure
	 */
	final void updateLoadMoreResult(int result) {
		loadingMore = false;
	}

	/**
	 * Receives refresh, load-more and drag events. Set with {@link #setOnClickable(DragListener)}.
	 */
	public interface DragListener {
		/** The list was pulled down to reload. */
		void onReload();

		/** The last row was reached. */
		void onLoadMore();

		/** A refresh ended, with or without new data. */
		void onFinish();

		/** false while a row is being dragged, true when it is dropped. */
		void setCompleteEnabled(boolean isEnabled);
	}

	private class LongPressStart implements Runnable {
		@Override
		public void run() {
			if (!locked && !dragging) {
				startDrag(downX, downY);
			}
		}
	}

	private class HideHeader implements Runnable {
		@Override
		public void run() {
			// Skipped if a new refresh started while the hide was waiting.
			if (!refreshing) {
				setHeaderHeight(0);
			}
		}
	}

	/**
	 * A data change ends a running refresh or load more as a success.
	 */
	private class DataObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			// Changes made while dragging, including those from startDrag and onDragMove, do not
			// count as results.
			if (dragging) {
				return;
			}
			// Any pending timeout is replaced, so several changes in a row give one result.
			if (refreshing) {
				handler.removeMessages(MSG_REFRESH_DONE);
				handler.sendMessage(handler.obtainMessage(MSG_REFRESH_DONE, RESULT_OK, 0));
			}
			if (loadingMore) {
				handler.removeMessages(MSG_LOAD_MORE_DONE);
				handler.sendMessage(handler.obtainMessage(MSG_LOAD_MORE_DONE, RESULT_OK, 0));
			}
		}
	}

	private class LoadMoreScrollListener implements OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (outerScrollListener != null) {
				outerScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Only a scroll the user made reaches the bottom; the first layout does not count.
			boolean atBottom = totalItemCount > getHeaderViewsCount()
					&& firstVisibleItem + visibleItemCount >= totalItemCount;
			// loadingMore stops every further scroll event from calling onLoadMore again until a
			// result arrives.
			if (atBottom && locked && !refreshing && !loadingMore && dragListener != null
					&& getChildCount() > 0 && firstVisibleItem > 0) {
				startLoadMore();
			}
			if (outerScrollListener != null) {
				outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		}
	}
}
