/*
 * Per gesture, onTouch records the row under the finger on down. The first clearly sideways move
 * calls startSwipe, later moves call moveRow, and up or cancel calls releaseRow, which opens,
 * closes or sweeps the row. openItem, closeItem and dismissItem start animators whose end is
 * handled by listener classes that are handed this controller, as the item click listener is; the
 * package-visible fields are the state those classes can reach. RowAdapter keeps every row a
 * SwipeRow whose last child is the content, and contentOf and buttonOf rely on that layout.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.umgg.ui.view.swipeListView.WrappingListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch listener for the bank card list: swipe a row to the left to reveal a delete button, tap a
 * row to choose it.
 *
 * <p>Set it as the list's touch listener after the adapter: it wraps the adapter so that every row
 * sits in a frame that can hold the button, and it sets the list's item click listener
 * ({@link BankListItemClickListener}). The row's content slides left and the button slides in
 * after it; a row let go past half the button's width opens, otherwise it slides back. Only one
 * row is open at a time, and while one is open a tap on another row closes it instead of choosing.
 * A tap on the button closes the row and calls {@link ActionListener#onDelete(int)}.
 *
 * <p>In {@link #DISMISS_MODE} a row swiped more than half the list's width in either direction is
 * swept away and collapsed instead; when all running sweeps have ended,
 * {@link ActionListener#onDismiss(ListView, int[])} receives their positions in descending order.
 */
class SwipeListController implements View.OnTouchListener {

	/** 左滑显示删除按钮 */
	static final int DEFAULT_MODE = 1;
	/** 滑出整行并移除 */
	static final int DISMISS_MODE = 2;

	/** The screen's listener; the click and animation helpers call it directly. */
	static ActionListener callback;

	int mode = DEFAULT_MODE;
	final ListView listView;
	final Activity activity;
	final long animDuration;

	/**
	 * true from the end of a row's opening slide until the end of its closing slide. While set, a
	 * tap closes the open row instead of choosing one.
	 */
	boolean animating;
	/** Horizontal distance in pixels the finger has moved in the current gesture. */
	float threshold;
	/** Position of the row under the current touch. */
	int currentPosition = AdapterView.INVALID_POSITION;
	/** Position of the row that was last opened. */
	int lastPosition = AdapterView.INVALID_POSITION;
	/** The open row, or null. */
	View openedTarget;
	/** The row under the current touch, or null. */
	View openedView;
	/** The row whose closing slide runs; its button is removed when the slide ends. */
	ViewGroup container;
	/** The delete button of the open row. */
	View touchTarget;
	/** Sweeps (DISMISS_MODE) that have not finished collapsing. */
	int pendingAnimations;
	final List<DismissPosition> dismissPositions = new ArrayList<DismissPosition>();

	private final int touchSlop;
	private final int buttonWidth;
	private float downX;
	private float downY;
	private boolean swiping;
	private float startTranslation;

	SwipeListController(ListView listView, ActionListener listener, Activity activity) {
		this.listView = listView;
		this.activity = activity;
		// The field is static, so every new controller replaces the listener; with two lists
		// alive, both report to the one built last.
		callback = listener;
		Context context = listView.getContext();
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 80dp in pixels, truncated: at density 2.0 the button is 160px wide, which is the width
		// used in the examples below.
		buttonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
				context.getResources().getDisplayMetrics());
		animDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);

		// Only an adapter that is already set gets wrapped; with none, or with one set later, the
		// list's children are not SwipeRows and no row can be swiped.
		ListAdapter adapter = listView.getAdapter();
		if (adapter != null && !(adapter instanceof RowAdapter)) {
			listView.setAdapter(new RowAdapter(adapter));
		}
		// Replaces any item click listener set on the list before.
		listView.setOnItemClickListener(new BankListItemClickListener(this));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			threshold = 0;
			swiping = false;
			// A touch between rows or past the last row gives INVALID_POSITION, so openedView is
			// null and no swipe starts.
			currentPosition = listView.pointToPosition((int) downX, (int) downY);
			openedView = rowAt(currentPosition);
			// Down is left to the list, so taps and scrolls still work.
			return false;

		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			// Updated on every move, both before and during a swipe.
			threshold = Math.abs(dx);
			if (!swiping) {
				// A swipe starts only past the touch slop, more sideways than vertical, on a
				// wrapped row, and with no sweep pending. With a slop of 16, dx 20 and dy 5 starts
				// one, while dx 20 and dy 25 leaves the list to scroll.
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && openedView != null
						&& pendingAnimations == 0) {
					startSwipe(event);
				} else {
					return false;
				}
			}
			// dx counts from the down point, so on the first swiping move the row jumps by the
			// slop already travelled.
			moveRow((ViewGroup) openedView, dx);
			return true;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			releaseRow((ViewGroup) openedView);
			return true;
		}
		return false;
	}

	private void startSwipe(MotionEvent event) {
		swiping = true;
		// Another open row closes first.
		if (openedTarget != null && openedTarget != openedView) {
			closeItem(openedTarget);
			openedTarget = null;
		}
		ViewGroup row = (ViewGroup) openedView;
		// The button is added only in DEFAULT_MODE and only to a row that has none, so dragging an
		// open row again reuses its button.
		if (mode == DEFAULT_MODE && row.getChildCount() == 1) {
			addDeleteButton(row);
		}
		// Dragging starts from where the content already is: an open row sits at -160, and a move
		// of +40 puts it at -120.
		startTranslation = contentOf(row).getTranslationX();
		// The list is told the gesture ended, so it neither scrolls nor clicks.
		MotionEvent cancel = MotionEvent.obtain(event);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		listView.onTouchEvent(cancel);
		cancel.recycle();
		listView.requestDisallowInterceptTouchEvent(true);
		// Called on every swipe start, in both modes.
		callback.onDrag(currentPosition);
	}

	private void moveRow(ViewGroup row, float dx) {
		View content = contentOf(row);
		if (mode == DISMISS_MODE) {
			content.setTranslationX(dx);
			// The row fades with distance: on a 1000px row, dx 250 gives alpha 0.75, and 1000 or
			// more gives 0.
			content.setAlpha(Math.max(0f, 1f - Math.abs(dx) / row.getWidth()));
			return;
		}
		// Only leftward, and no further than the button's width.
		float translation = Math.max(-buttonWidth, Math.min(0f, startTranslation + dx));
		// Clamped to [-160, 0]: from a closed row, dx -200 gives -160 and dx +30 gives 0.
		content.setTranslationX(translation);
		View button = buttonOf(row);
		if (button != null) {
			// The button keeps its left edge on the content's right edge: content at -100 puts the
			// button at 60, showing 100 of its 160px.
			button.setTranslationX(buttonWidth + translation);
		}
	}

	private void releaseRow(ViewGroup row) {
		View content = contentOf(row);
		float translation = content.getTranslationX();
		if (mode == DISMISS_MODE) {
			// More than half the row's width sweeps it: on a 1000px row, 501 sweeps and 500
			// springs back, and the sign picks the side.
			if (Math.abs(translation) > row.getWidth() / 2f) {
				dismissItem(row, currentPosition, translation > 0);
			} else {
				// The content returns to 0 and to full opacity together.
				ObjectAnimator back = ObjectAnimator.ofFloat(content, "translationX", 0f);
				ObjectAnimator fade = ObjectAnimator.ofFloat(content, "alpha", 1f);
				AnimatorSet set = new AnimatorSet();
				set.playTogether(back, fade);
				set.setDuration(animDuration);
				set.start();
			}
			return;
		}
		// Half the button decides: -81 opens a 160px button, and -80 closes it.
		if (-translation > buttonWidth / 2f) {
			openItem(row);
		} else {
			closeItem(row);
			// openedTarget is cleared only when it is the row being closed.
			if (openedTarget == row) {
				openedTarget = null;
			}
		}
	}

	private void openItem(ViewGroup row) {
		// Both fields are set at once, before the slide runs, and onSwipe also fires before the
		// slide ends.
		openedTarget = row;
		touchTarget = buttonOf(row);
		AnimatorSet set = slide(row, -buttonWidth);
		// When the slide ends the row counts as open and its button takes touches.
		set.addListener(new TouchEnableAnimatorListener(this));
		set.start();
		callback.onSwipe(currentPosition);
	}

	/**
	 * Slides the row back and removes its delete button when the slide ends.
	 */
	final void closeItem(View view) {
		// null or a view that is not a group is ignored.
		if (!(view instanceof ViewGroup)) {
			return;
		}
		// container holds only the latest row passed here.
		container = (ViewGroup) view;
		AnimatorSet set = slide(container, 0);
		set.addListener(new RemoveChildrenAnimatorListener(this));
		set.start();
	}

	private AnimatorSet slide(ViewGroup row, float contentTarget) {
		List<Animator> animators = new ArrayList<Animator>();
		animators.add(ObjectAnimator.ofFloat(contentOf(row), "translationX", contentTarget));
		View button = buttonOf(row);
		if (button != null) {
			// The button's target stays one button width right of the content's: a target of 0
			// parks it off the edge, and -160 brings it to 0.
			animators.add(ObjectAnimator.ofFloat(button, "translationX", buttonWidth + contentTarget));
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animators);
		set.setDuration(animDuration);
		return set;
	}

	/**
	 * Sweeps one row away; the row's height, position and layout params are captured when the
	 * sweep starts, before the collapse changes them.
	 */
	private void dismissItem(ViewGroup row, int position, boolean toRight) {
		// Counted before the sweep starts; while the count is above zero, onTouch starts no new
		// swipe.
		pendingAnimations++;
		View content = contentOf(row);
		// The content moves a full row width in the direction of the swipe, so it leaves the row
		// entirely.
		ObjectAnimator sweep = ObjectAnimator.ofFloat(content, "translationX", toRight ? row.getWidth() : -row.getWidth());
		ObjectAnimator fade = ObjectAnimator.ofFloat(content, "alpha", 0f);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(sweep, fade);
		set.setDuration(animDuration);
		// When the sweep ends the row's content is removed and its height collapses to 0.
		set.addListener(new CollapseViewAnimatorListener(this, row, row.getHeight(), position, row.getLayoutParams()));
		set.start();
	}

	private void addDeleteButton(ViewGroup row) {
		TextView button = new TextView(row.getContext());
		button.setText("删除");
		button.setTextColor(Color.WHITE);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundColor(Color.rgb(0xF9, 0x3F, 0x25));
		// Starts just off the right edge and slides in with the content.
		button.setTranslationX(buttonWidth);
		// Index 0 keeps the content as the last child.
		row.addView(button, 0, new FrameLayout.LayoutParams(buttonWidth, FrameLayout.LayoutParams.MATCH_PARENT,
				Gravity.RIGHT));
	}

	private View rowAt(int position) {
		if (position == AdapterView.INVALID_POSITION) {
			return null;
		}
		// List children are numbered from the first visible row, so a position that is off screen
		// gives no child and therefore null.
		View child = listView.getChildAt(position - listView.getFirstVisiblePosition());
		// Rows not wrapped by RowAdapter are never swiped.
		return child instanceof SwipeRow ? child : null;
	}

	private static View contentOf(ViewGroup row) {
		// The content is the last child, whether or not a button sits before it.
		return row.getChildAt(row.getChildCount() - 1);
	}

	private static View buttonOf(ViewGroup row) {
		// A lone child is the content, so a row without a button gives null.
		return row.getChildCount() > 1 ? row.getChildAt(0) : null;
	}

	/**
	 * The screen's answers to the list's gestures.
	 */
	interface ActionListener {
		/** The delete button of the row at position was tapped. */
		void onDelete(int position);

		/** Rows were swept away (DISMISS_MODE); positions in descending order. */
		void onDismiss(ListView listView, int[] dismissPositions);

		/** The row at position was opened. */
		void onSwipe(int position);

		/** A horizontal drag started on the row at position. */
		void onDrag(int index);

		/** The row at position was tapped. */
		void onEdit(int position);
	}

	/**
	 * A swept row waiting for the others to finish. Sorts in descending position order, so the
	 * positions can be removed from a list one after another.
	 */
	class DismissPosition implements Comparable<DismissPosition> {
		final int position;
		final View view;

		DismissPosition(int position, View view) {
			this.position = position;
			this.view = view;
		}

		@Override
		public int compareTo(DismissPosition other) {
			// Reversed order: for positions 2 and 5, 5 - 2 = 3 > 0, so 2 sorts after 5.
			return other.position - position;
		}
	}

	/**
	 * Handles touches on the open row's delete button: a tap that ends on the button deletes.
	 */
	class SwipeTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				v.setPressed(true);
				break;
			case MotionEvent.ACTION_UP:
				v.setPressed(false);
				// Lifting the finger outside the button, after sliding off it, deletes nothing.
				boolean inside = event.getX() >= 0 && event.getX() < v.getWidth() && event.getY() >= 0
						&& event.getY() < v.getHeight();
				if (inside && openedTarget != null) {
					// The position is read before closing, and openedTarget is cleared before
					// onDelete, so the callback already sees no open row.
					int position = lastPosition;
					closeItem(openedTarget);
					openedTarget = null;
					callback.onDelete(position);
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				v.setPressed(false);
				break;
			}
			// Every event on the button is consumed, including the ones it ignores.
			return true;
		}
	}

	/**
	 * The frame around each row; its last child is the adapter's view, and a delete button may sit
	 * before it.
	 */
	private static class SwipeRow extends FrameLayout {
		SwipeRow(Context context) {
			super(context);
		}
	}

	/**
	 * Puts every view of the original adapter in a {@link SwipeRow}; everything else is passed on.
	 */
	private class RowAdapter extends WrappingListAdapter {

		RowAdapter(ListAdapter adapter) {
			super(adapter);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SwipeRow row;
			View oldContent = null;
			if (convertView instanceof SwipeRow) {
				row = (SwipeRow) convertView;
				// A reused row starts closed, with no button.
				while (row.getChildCount() > 1) {
					row.removeViewAt(0);
				}
				oldContent = row.getChildCount() == 1 ? row.getChildAt(0) : null;
				// A recycled row that was open is forgotten, and the animating flag is reset with
				// it.
				if (row == openedTarget) {
					openedTarget = null;
					animating = false;
				}
			} else {
				row = new SwipeRow(parent.getContext());
			}

			// oldContent, or null for a new row, is offered to the wrapped adapter for reuse.
			View content = adapter.getView(position, oldContent, parent);
			if (content != oldContent) {
				if (oldContent != null) {
					row.removeView(oldContent);
				}
				// A view can have only one parent, and addView throws if content is still attached
				// elsewhere.
				ViewGroup oldParent = (ViewGroup) content.getParent();
				if (oldParent != null) {
					oldParent.removeView(content);
				}
				ViewGroup.LayoutParams contentParams = content.getLayoutParams();
				// A fixed positive height is kept; MATCH_PARENT (-1), WRAP_CONTENT (-2) or missing
				// params all become WRAP_CONTENT.
				int height = contentParams != null && contentParams.height > 0 ? contentParams.height
						: FrameLayout.LayoutParams.WRAP_CONTENT;
				row.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
			}
			// Undoes any slide or fade left over from the row's last use.
			content.setTranslationX(0);
			content.setAlpha(1f);
			// A row collapsed by a sweep gets its height back.
			ViewGroup.LayoutParams rowParams = row.getLayoutParams();
			if (rowParams != null) {
				rowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			return row;
		}
	}
}
