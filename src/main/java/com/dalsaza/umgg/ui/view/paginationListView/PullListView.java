/*
 * A ListView with a header and a footer that start hidden and that the user drags out to trigger a
 * top refresh or a bottom load, plus optional detection of a left swipe on a row. onScroll records
 * which rows are visible. onTouchEvent uses those indexes to start tracking at either edge and
 * moves headerState and footerState between the STATE_ constants as the drag grows. It also sizes
 * the header and footer through their padding, and on release calls the OnRefreshListener with
 * true for the top or false for the bottom. refreshComplete then returns both edges to the done
 * state. Touch handling is active only once setonRefreshListener has been called.
 */
package com.dalsaza.umgg.ui.view.paginationListView;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.callback.Listeners.ViewListener;
import com.dalsaza.umgg.util.DateUtils;

public class PullListView extends ListView implements AbsListView.OnScrollListener {

	private int headerWidth;// 头部宽度
	private LayoutInflater inflater;
	private LinearLayout headerView; // 头部view
	private LinearLayout footerView; // 尾部view
	private ImageView headerArrow; // 头部箭头
	private ImageView headerProgress;
	private TextView headerTipsText;
	private TextView headerLastUpdatedText;
	private ImageView footerArrow; // 尾部箭头
	private ProgressBar footerProgress;
	private TextView footerTipsText;
	private RotateAnimation headerFlipUp; // 头部箭头反转
	private RotateAnimation headerFlipDown;
	private RotateAnimation footerFlipUp; // 尾部箭头反转
	private RotateAnimation footerFlipDown;

	/**
	 * Public switches for each edge; when one is false, drags at that edge leave its state alone,
	 * and footerPullEnabled also decides whether a done footer stays visible.
	 */
	public boolean headerPullEnabled = true;
	public boolean footerPullEnabled = true;

	/**
	 * Only setonRefreshListener sets this; until it is true, onTouchEvent adds nothing to the
	 * default ListView handling, and a done footer stays collapsed.
	 */
	private boolean refreshEnabled;
	private boolean loadMoreEnabled;

	/**
	 * Set when the header crosses into STATE_RELEASE; the next PULL update clears it and swaps the
	 * arrow image back.
	 */
	private boolean headerFlipped;
	private boolean headerTouchStarted;
	/**
	 * True from triggerRefresh until refreshComplete; it decides whether refreshComplete updates
	 * the header at all, and whether the header slides shut or snaps shut.
	 */
	private boolean refreshing = false;

	private int downX = 0;
	private int downY = 0;

	/**
	 * After a swipe fires, allowScroll is false, so further moves are swallowed and the up becomes
	 * a cancel. pendingCancel makes the next down keep that block instead of resetting it, so the
	 * block also lasts through the next gesture unless resetScrollFlags is called.
	 */
	private boolean allowScroll = true;
	private boolean pendingCancel = false;
	private View touchedView; // 当前选中子view
	private VelocityTracker velocityTracker;
	/**
	 * Leftward finger travel in pixels and leftward speed in pixels per second; passing either one
	 * during a swipe fires onViewLongClick. Example: a down at x=500 and a move to x=150 give
	 * -350, which is below -300, so it fires.
	 */
	private int defaultMoveX = 300;
	private int defaultVelocity = 500; // 滑动速度
	/**
	 * init reads these to decide whether to attach the footer and the header; only the constructor
	 * that takes two booleans changes them, and it does so before init runs.
	 */
	private boolean footerAdded = true;
	private boolean headerAdded = true;
	private boolean footerFlipped;
	private boolean footerTouchStarted;
	private boolean loading = false;
	private int footerStartY;
	/**
	 * Which edge the pending refresh came from; onTouchEvent sets it on release, and updateHeader
	 * reads it to choose the sliding close.
	 */
	private boolean isTop = true;
	/**
	 * Copied from onScroll. lastVisibleIndex equal to totalItemCount means the last row, header
	 * and footer views included, is on screen; firstVisibleItem 0 means the top is on screen.
	 */
	private int lastVisibleIndex;
	private int firstVisibleItem;
	private int totalItemCount;
	private Context context;
	/**
	 * init sets this to a no-op callback so onScrollStateChanged can call it without a null check;
	 * passing null to setStateChangedCallBack would break that.
	 */
	private StateChangedCallback stateChangedCallback;

	private static final String LISTVIEW_TAG = "listview";

	// 触摸模式：未判定 / 横向滑动 / 纵向滑动
	private static final int TOUCH_MODE_NONE = 0;
	private static final int TOUCH_MODE_HORIZONTAL = 1;
	private static final int TOUCH_MODE_VERTICAL = 2;

	/**
	 * Values for headerState and footerState. RELEASE means lifting the finger will refresh, PULL
	 * means the drag is not far enough yet, REFRESHING waits for refreshComplete, DONE is
	 * collapsed, and touch handling ignores an edge in EXTRA. STATE_DEFAULT equals STATE_DONE.
	 */
	private static final int STATE_RELEASE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_DONE = 3;
	private static final int STATE_EXTRA = 4;
	private static final int STATE_DEFAULT = 3;

	private int headerState;
	private int footerState;

	private int headerHeight;
	private int headerStartY;

	/**
	 * Becomes vertical once a move gets past the swipe check, which stops later moves in the same
	 * gesture from counting as a left swipe; up or cancel resets it to none.
	 */
	private int touchMode = 0;

	private int headerArrowResId = R.drawable.z_arrow_down;
	private int footerArrowResId = R.drawable.z_arrow_down;

	private int textSize = 16;
	private int textColor = android.R.color.black;

	private ViewListener touchListener;

	private OnRefreshListener refreshListener;

	public interface OnRefreshListener {
		void onRefresh(boolean isTopRefresh);
	}

	public PullListView(Context context) {
		super(context);
		this.context = context;
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context);
	}

	/**
	 * add controls the footer and add2 the header; both are stored before init because init reads
	 * them when it attaches the views.
	 */
	public PullListView(Context context, boolean add, boolean add2) {
		super(context);
		this.context = context;
		footerAdded = add;
		headerAdded = add2;
		init(context);
	}

	/**
	 * Both edges start in STATE_DONE with refreshing disabled; the footer is hidden using the
	 * header's height, and that same height serves as every footer threshold below.
	 */
	private void init(Context context) {

		setDividerHeight(0);
		setVerticalScrollBarEnabled(false);
		setSelector(android.R.color.transparent);
		setOverScrollMode(OVER_SCROLL_NEVER);
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater.inflate(R.layout.listview_header, null);
		headerArrow = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		headerArrow.setMinimumWidth(70);
		headerArrow.setMinimumHeight(50);
		headerProgress = (ImageView) headerView.findViewById(R.id.head_progressBar);
		headerTipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		headerLastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

		// The header has not been laid out yet, so it is measured by hand to get the height used
		// to hide it and to set every pull threshold.
		measureHeader(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A top padding of minus its own height pushes the header fully above the list; for
		// example, a height of 60 gives a padding of -60.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		if (headerAdded) {
			addHeaderView(headerView, null, false);
		}

		footerView = (LinearLayout) inflater.inflate(R.layout.listview_footer, null);
		footerArrow = (ImageView) footerView.findViewById(R.id.foot_arrowImageView);
		footerArrow.setMinimumWidth(70);
		footerArrow.setMinimumHeight(50);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.foot_progressBar);
		footerTipsText = (TextView) footerView.findViewById(R.id.foot_tipsTextView);
		footerView.setPadding(0, 0, 0, -1 * headerHeight);
		footerView.invalidate();

		if (footerAdded) {
			addFooterView(footerView, null, false);
		}

		// The list listens to its own scrolling to keep the visible-row indexes that decide when a
		// drag at an edge starts.
		setOnScrollListener(this);
		stateChangedCallback = new NoOpStateChangedListener(this);

		// Each flip turns 180 degrees around the image centre and keeps its end position; turning
		// up takes 250 ms and turning back takes 200 ms.
		headerFlipUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		headerFlipUp.setInterpolator(new LinearInterpolator());
		headerFlipUp.setDuration(250);
		headerFlipUp.setFillAfter(true);

		headerFlipDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		headerFlipDown.setInterpolator(new LinearInterpolator());
		headerFlipDown.setDuration(200);
		headerFlipDown.setFillAfter(true);

		footerFlipUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		footerFlipUp.setInterpolator(new LinearInterpolator());
		footerFlipUp.setDuration(250);
		footerFlipUp.setFillAfter(true);

		footerFlipDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		footerFlipDown.setInterpolator(new LinearInterpolator());
		footerFlipDown.setDuration(200);
		footerFlipDown.setFillAfter(true);

		headerState = STATE_DEFAULT;
		refreshEnabled = false;

		footerState = STATE_DEFAULT;
		loadMoreEnabled = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		stateChangedCallback.onStateChanged();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisible, int visible, int total) {
		// Example: with 10 rows and rows 5 to 9 visible, firstVisible 5 plus visible 5 gives 10,
		// which equals the total, so the bottom edge counts as reached.
		lastVisibleIndex = firstVisible + visible;
		totalItemCount = total;
		firstVisibleItem = firstVisible;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result;

		if (touchListener == null) {
			return super.onInterceptTouchEvent(ev);
		} else {
			trackVelocity(ev);
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				result = super.onInterceptTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchListener != null) {
					if (Math.abs(getScrollVelocity()) > Math.abs(getScrollYVelocity())) {// 当左右移动的速度大于上下移动的速度时，允许横移，阻断listview 滑动事件
						if (getScrollVelocity() < 0) {
							return true;
						}
					}
				}
				result = super.onInterceptTouchEvent(ev);
				break;
			case MotionEvent.ACTION_UP:
				releaseVelocityTracker();
				result = super.onInterceptTouchEvent(ev);
				break;
			default:
				result = super.onInterceptTouchEvent(ev);
				break;
			}

			return result;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (refreshEnabled) {
			trackVelocity(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (touchListener != null) {
					downX = (int) event.getX();
					downY = (int) event.getY();
					int position = pointToPosition(downX, downY); // 得到子view的位置
					touchedView = null;
					if (position != INVALID_POSITION) {
						// Subtracting the first visible position turns an adapter position into a
						// child index; for example, position 12 with first visible 10 is child 2.
						touchedView = getChildAt(position - getFirstVisiblePosition()); // 当前选中的子view
						touchListener.onViewClick(touchedView);
					}
					if (pendingCancel) {
						pendingCancel = false;
					} else {
						allowScroll = true;
					}

				}

				// Edge tracking starts here only if that edge is visible at the down; otherwise
				// the move handler starts it once the edge comes into view.
				if (firstVisibleItem == 0) {
					if (!headerTouchStarted) {
						headerTouchStarted = true;
						headerStartY = (int) event.getY();
					}
				}

				if (lastVisibleIndex == totalItemCount) {
					if (!footerTouchStarted) {
						footerTouchStarted = true;
						footerStartY = (int) event.getY();
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!allowScroll) {
					return true;
				}

				int x = (int) event.getX();
				if (touchListener != null) {
					if (Math.abs(getScrollVelocity()) > Math.abs(getScrollYVelocity())) {// 当左右移动的速度大于上下移动的速度时，允许横移，阻断listview 滑动事件
						// A swipe counts only while the finger moves left faster than it moves
						// vertically, the gesture has not already been taken as vertical, and a
						// row was under the down. Until a threshold is met, the move is consumed
						// without scrolling.
						if (getScrollVelocity() < 0 && touchMode != TOUCH_MODE_VERTICAL && touchedView != null) {// 向左移动
							if (x - downX < -defaultMoveX || getScrollVelocity() < -defaultVelocity) {
								touchListener.onViewLongClick(touchedView);
								pendingCancel = true;
								allowScroll = false;
								return true;
							}

							pendingCancel = false;
							allowScroll = true;
							return true;
						}
					}
				}

				// Any move that gets past the swipe check marks the whole gesture as vertical.
				touchMode = TOUCH_MODE_VERTICAL;
				int y = (int) event.getY();

				if (!headerTouchStarted) {
					if (firstVisibleItem == 0) {
						headerTouchStarted = true;
						headerStartY = y;
					}
				}

				if (headerState != STATE_REFRESHING && headerTouchStarted) {
					if (headerState != STATE_EXTRA && headerPullEnabled) {
						// The pull distance is divided by three. With a header height of 60, a 90
						// px drag gives 30, which is under 60, so the header enters PULL with
						// padding -60+30=-30. A 240 px drag gives 80, so it enters RELEASE with
						// padding 80-60=20. Dragging back to the start or above it returns it to
						// DONE.
						if (headerState == STATE_RELEASE) {
							// Keeps the list pinned to its top while the header is being pulled.
							setSelection(0);
							if (((y - headerStartY) / 3 < headerHeight) && (y - headerStartY) > 0) {
								headerState = STATE_PULL;
								updateHeader();
							} else if (y - headerStartY <= 0) {
								headerState = STATE_DONE;
								updateHeader();
							}
						}

						if (headerState == STATE_PULL) {
							setSelection(0);
							if ((y - headerStartY) / 3 >= headerHeight) {
								headerState = STATE_RELEASE;
								headerFlipped = true;
								updateHeader();
							} else if (y - headerStartY <= 0) {
								headerState = STATE_DONE;
								updateHeader();

							}
						}

						if (headerState == STATE_DONE && (y - headerStartY) > 0) {
							headerState = STATE_PULL;
							// The tag holds the last refresh time in milliseconds as a Long,
							// written by setAdapter and refreshComplete; the label is refreshed
							// each time a new pull begins.
							if (headerLastUpdatedText.getTag() != null) {
								long lastTime = (Long) headerLastUpdatedText.getTag();
								headerLastUpdatedText.setText("最近更新:" + DateUtils.formatTime(lastTime));
							}
							updateHeader();
						}

						if (headerState == STATE_PULL) {
							headerView.setPadding(0, -1 * headerHeight + (y - headerStartY) / 3, 0, 0);
						}

						if (headerState == STATE_RELEASE) {
							headerView.setPadding(0, (y - headerStartY) / 3 - headerHeight, 0, 0);
						}
					}
				}

				if (!footerTouchStarted) {
					if (lastVisibleIndex == totalItemCount) {
						footerTouchStarted = true;
						footerStartY = y;
					}
				}

				if (footerState != STATE_REFRESHING && footerTouchStarted) {
					if (footerState != STATE_EXTRA && footerPullEnabled) {
						// This mirrors the header logic, using the upward distance footerStartY -
						// y and the header height as the threshold; for example, a 240 px upward
						// drag with height 60 reaches RELEASE with a bottom padding of 20.
						if (footerState == STATE_RELEASE) {
							// Keeps the last row selected so the list stays at its bottom while
							// the footer is being pulled.
							setSelection(totalItemCount - 1);
							if (((footerStartY - y) / 3 < headerHeight) && (footerStartY - y) > 0) {
								footerState = STATE_PULL;
								updateFooter();
							} else if (footerStartY - y <= 0) {
								footerState = STATE_DONE;
								updateFooter();
							}
						}

						if (footerState == STATE_PULL) {
							setSelection(totalItemCount - 1);
							if ((footerStartY - y) / 3 >= headerHeight) {
								footerState = STATE_RELEASE;
								footerFlipped = true;
								updateFooter();
							} else if (footerStartY - y < 0) {
								footerState = STATE_DONE;
								updateFooter();
							}
						}

						if (footerState == STATE_DONE && (footerStartY - y) > 0) {
							footerState = STATE_PULL;
							updateFooter();
						}

						if (footerState == STATE_PULL && footerStartY - y <= 0) {
							footerView.setPadding(0, 0, 0, (headerHeight + (footerStartY - y) * 1 / 3));
						}

						if (footerState == STATE_RELEASE) {
							footerView.setPadding(0, 0, 0, ((footerStartY - y) / 3 - headerHeight));
						}

					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The header is settled before the footer. A released edge moves to REFRESHING and
				// fires the listener with true for the top or false for the bottom, while an
				// unreleased pull simply collapses.
				touchMode = TOUCH_MODE_NONE;

				if (headerState != STATE_REFRESHING && headerState != STATE_EXTRA) {
					if (headerState == STATE_PULL) {
						headerState = STATE_DONE;
						updateHeader();
					}
					if (headerState == STATE_RELEASE) {
						headerState = STATE_REFRESHING;
						updateHeader();
						isTop = true;
						triggerRefresh(isTop);
					}
				}

				headerTouchStarted = false;
				headerFlipped = false;

				if (footerState != STATE_REFRESHING && footerState != STATE_EXTRA) {
					if (footerState == STATE_PULL) {
						footerState = STATE_DONE;
						updateFooter();
					}
					if (footerState == STATE_RELEASE) {
						footerState = STATE_REFRESHING;
						updateFooter();
						isTop = false;
						triggerRefresh(isTop);
					}
				}

				footerTouchStarted = false;
				footerFlipped = false;

				releaseVelocityTracker();

				if (!allowScroll) {
					// A swipe fired during this gesture, so the list receives a cancel instead of
					// an up and no row click follows.
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
			}
		}
		return super.onTouchEvent(event);

	}

	private void updateHeader() {
		// Callers change headerState first and then call this to apply the matching views.
		switch (headerState) {
		case STATE_RELEASE:
			headerArrow.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			headerTipsText.setVisibility(View.VISIBLE);
			headerArrow.setImageResource(R.drawable.pic_loadingdrop_1);
			headerTipsText.setText("松开刷新");
			break;
		case STATE_PULL:
			headerProgress.setVisibility(View.GONE);
			headerTipsText.setVisibility(View.VISIBLE);
			headerArrow.setVisibility(View.VISIBLE);
			if (headerFlipped) {
				headerFlipped = false;
				headerArrow.setImageResource(R.drawable.pic_loadingdrop_2);
				headerTipsText.setText("下拉刷新");
			} else {
				headerTipsText.setText("下拉刷新");
			}
			break;
		case STATE_REFRESHING:
			// A padding of 0 holds the header fully open while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			headerProgress.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.GONE);
			headerTipsText.setText("正在刷新...");
			break;
		case STATE_DONE:
			// While a top refresh is pending, the header slides shut over 500 ms. Otherwise it
			// snaps shut.
			if (refreshing && isTop) {
				// ObjectAnimator drives the paddingTop property by calling setPaddingTop on this
				// list, so renaming that method stops the animation.
				ObjectAnimator animator = ObjectAnimator.ofInt(this, "paddingTop", 0, -1 * headerHeight);
				animator.setDuration(500);
				animator.start();
			} else {
				headerView.setPadding(0, -1 * headerHeight, 0, 0);
			}

			headerProgress.setVisibility(View.GONE);
			headerArrow.setImageResource(R.drawable.pic_loadingdrop_2);
			headerTipsText.setText("下拉刷新");
			break;
		default:
			break;
		}
	}

	public void setPaddingTop(int paddingTop) {
		// Setter behind the paddingTop animation; it changes only the header's top padding, not
		// the list's own padding.
		headerView.setPadding(0, paddingTop, 0, 0);
	}

	public void updateFooter() {
		// Same pattern for footerState. In DONE the footer stays open at padding 0 when footer
		// pulling and refresh are both enabled, and otherwise collapses by one header height.
		switch (footerState) {
		case STATE_RELEASE:
			footerArrow.setVisibility(View.GONE);
			footerProgress.setVisibility(View.GONE);
			footerTipsText.setVisibility(View.VISIBLE);
			footerArrow.clearAnimation();
			footerArrow.startAnimation(footerFlipUp);
			footerTipsText.setText("松开加载");
			break;
		case STATE_PULL:
			footerProgress.setVisibility(View.GONE);
			footerTipsText.setVisibility(View.VISIBLE);
			footerArrow.setVisibility(View.INVISIBLE);
			footerArrow.clearAnimation();
			footerArrow.setVisibility(View.GONE);
			if (footerFlipped) {
				footerFlipped = false;
				footerArrow.clearAnimation();
				footerArrow.startAnimation(footerFlipDown);
				footerTipsText.setText("上拉加载更多");
			} else {
				footerTipsText.setText("上拉加载更多");
			}
			break;
		case STATE_REFRESHING:
			footerView.setPadding(0, 0, 0, 0);
			footerProgress.setVisibility(View.VISIBLE);
			footerArrow.clearAnimation();
			footerArrow.setVisibility(View.GONE);
			footerTipsText.setText("正在加载...");
			break;
		case STATE_DONE:
			if (footerPullEnabled && refreshEnabled) {
				footerView.setPadding(0, 0, 0, 0);
			} else {
				footerView.setPadding(0, 0, 0, -1 * headerHeight);
			}

			footerArrow.setVisibility(View.INVISIBLE);
			footerTipsText.setVisibility(View.VISIBLE);
			footerProgress.setVisibility(View.GONE);
			footerArrow.clearAnimation();
			footerArrow.setImageResource(footerArrowResId);
			footerTipsText.setText("上拉加载更多");
			break;
		default:
			break;
		}
	}

	public void setPullEnabled(boolean headerPullEnabled, boolean footerPullEnabled) {
		this.headerPullEnabled = headerPullEnabled;
		this.footerPullEnabled = footerPullEnabled;
	}

	// ////////下拉刷新

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		// Registering a listener is also what switches on the pull handling in onTouchEvent.
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	public void refreshComplete() {
		// Ends a refresh at either edge and stores the current time for the next pull's label. The
		// header is updated only if a refresh was pending, and refreshing is cleared after that
		// call because updateHeader reads it to choose the sliding close; the footer is always
		// updated.
		headerState = STATE_DONE;
		footerState = STATE_DONE;
		long currentTime = System.currentTimeMillis();
		headerLastUpdatedText.setTag(currentTime);
		if (refreshing) {
			updateHeader();
			refreshing = false;
		}
		updateFooter();
	}

	private void triggerRefresh(boolean isTopRefresh) {
		// The refresh is marked pending before the call out, so a listener that calls
		// refreshComplete right away still finds it in progress.
		refreshing = true;
		if (refreshListener != null) {
			refreshListener.onRefresh(isTopRefresh);
		}
	}

	private void measureHeader(View child) {
		// Without layout params, the view counts as full width with wrap-content height. Height is
		// exact when a positive fixed height is set and otherwise unconstrained, so the measured
		// height is the content's natural height.
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Seeds the last-updated tag and label so the first pull has a time to show. This
		// overloads ListView.setAdapter rather than overriding it, so it runs only when the
		// argument's static type is BaseAdapter.
		headerLastUpdatedText.setTag(System.currentTimeMillis());
		headerLastUpdatedText.setText("最近更新:" + DateUtils.getCurrentTimeText());
		super.setAdapter(adapter);
	}

	public void setIsTop(boolean isTop) {
		this.isTop = isTop;
	}

	public void finishLoading() {
		// Both loading methods only record the flag and redraw the footer for its current state.
		loading = false;
		updateFooter();
	}

	public void beginLoading() {
		loading = true;
		updateFooter();
	}

	private void trackVelocity(MotionEvent ev) {
		// Creates the tracker lazily; the velocity getters below use it without a null check, so
		// this must already have run for the same gesture.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	private int getScrollVelocity() {
		// Units of 1000 give pixels per second; a negative X value means leftward.
		velocityTracker.computeCurrentVelocity(1000);
		return (int) velocityTracker.getXVelocity();
	}

	private int getScrollYVelocity() {
		velocityTracker.computeCurrentVelocity(1000);
		return (int) velocityTracker.getYVelocity();
	}

	public void setOnItemTouchLitener(ViewListener listener)
	{
		touchListener = listener;
	}

	public int getDefaltMoveX() {
		return defaultMoveX;
	}

	public void setDefaltMoveX(int defaltMoveX) {
		this.defaultMoveX = defaltMoveX;
	}

	public int getDefaltVelocity() {
		return defaultVelocity;
	}

	public void setDefaltVelocity(int defaltVelocity) {
		this.defaultVelocity = defaltVelocity;
	}

	public void resetScrollFlags() {
		// Lifts the block left by a fired swipe, so the next gesture scrolls normally instead of
		// being swallowed.
		allowScroll = true;
		pendingCancel = false;
	}

	public void setStateChangedCallBack(StateChangedCallback stateChangedCallback) {
		this.stateChangedCallback = stateChangedCallback;
	}

	public static interface StateChangedCallback {
		public void onStateChanged();
	}

}
