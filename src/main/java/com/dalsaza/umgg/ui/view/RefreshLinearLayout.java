/*
 * Wraps one AdapterView or ScrollView child with a pull-to-refresh header above it and a footer
 * below it. The constructor adds the header first, with a top margin equal to minus its own
 * height, so it sits just above the visible area; onFinishInflate appends the footer after the XML
 * children. onInterceptTouchEvent records where a touch goes down and, on each move, asks canPull
 * whether the child is at its top or bottom. Once the gesture is taken, onTouchEvent moves the
 * header margin through updateHeader, and on release it either starts a refresh or hides the
 * header again. The header's top margin is the one layout value that every show and hide step
 * writes. Callers end a refresh with finishHeaderRefresh or finishLoadMore.
 */
package com.dalsaza.umgg.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.callback.ApiCallback;
import com.dalsaza.umgg.util.DateUtils;

/**
 * 
 * <p>
 * 可以实现刷新的LinearLayout
 * 
 *
 */
public class RefreshLinearLayout extends LinearLayout {
	private static final String LOG_TAG = "PullToRefreshView";

	private static final int DIRECTION_UP = 0;

	private static final int DIRECTION_DOWN = 1;

	private static final int STATE_PULL = 2;

	private static final int STATE_RELEASE = 3;

	private static final int STATE_REFRESHING = 4;

	/**
	 * Raw screen Y of the previous event. It is updated on down and on each handled move, so
	 * deltaY is the movement since the last event, not since the press.
	 */
	private int lastTouchY;

	/**
	 * While true, onTouchEvent consumes every event without moving the header.
	 */
	private boolean touchLocked;

	private AdapterView<?> adapterView;

	private ScrollView scrollView;

	private View headerView;

	private View footerView;

	private ImageView headerArrow;

	private ImageView footerArrow;

	private TextView headerTipsText;

	private TextView footerTipsText;

	private TextView lastUpdatedText;

	private int headerHeight;

	private int footerHeight;

	private ImageView headerProgress;

	private ProgressBar footerProgress;

	private LayoutInflater inflater;

	/**
	 * Holds one of STATE_PULL, STATE_RELEASE or STATE_REFRESHING. While either header or footer is
	 * refreshing, canPull refuses every new pull.
	 */
	private int headerState;

	private int footerState;

	private boolean pullRefreshEnabled = true;

	private boolean loadMoreEnabled = true;

	private RotateAnimation pullDownAnimation;

	private RotateAnimation pullUpAnimation;

	/**
	 * Set by canPull when it accepts a gesture, then read by onTouchEvent and adjustHeaderMargin
	 * to decide how the rest of that gesture is handled.
	 */
	private int pullDirection;

	/**
	 * True only when startHeaderRefresh actually notified a listener. finishHeaderRefresh reads it
	 * to choose an animated hide over an immediate one.
	 */
	private boolean headerRefreshing = false;

	private ApiCallback refreshListener;

	private PullListener pullListener;
	public RefreshLinearLayout(Context context) {
		super(context);
		initAnimations();
	}

	public RefreshLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	public void setPullListener(PullListener pullListener) {
		this.pullListener = pullListener;
	}

	/*
	 * initial list item animation
	 */
	private void initAnimations() {
		// These are 250 ms linear turns about the image centre, one to -180 degrees and one back
		// to 0. fillAfter keeps the arrow at its end angle after the turn.
		pullDownAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		pullDownAnimation.setInterpolator(new LinearInterpolator());
		pullDownAnimation.setDuration(250);
		pullDownAnimation.setFillAfter(true);

		pullUpAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		pullUpAnimation.setInterpolator(new LinearInterpolator());
		pullUpAnimation.setDuration(250);
		pullUpAnimation.setFillAfter(true);

		inflater = LayoutInflater.from(getContext());

		// This runs last because it uses the inflater created just above.
		initHeader();
	}

	/*
	 * initial listview header
	 */
	private void initHeader() {
		// Inflating with this as parent but without attaching gives the header LinearLayout
		// params. It is then added by hand with the computed size.
		headerView = inflater.inflate(R.layout.listview_header, this, false);

		headerArrow = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		headerTipsText = (TextView) headerView
				.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		headerProgress = (ImageView) headerView
				.findViewById(R.id.head_progressBar);

		// Measuring now, before any layout pass, gives the header's natural height. That height is
		// needed for the hiding margin.
		headerView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

		headerHeight = headerView.getMeasuredHeight();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// A margin of minus the full height places the header exactly above the top edge. For
		// example, a 150 px header gets topMargin -150, and a margin of 0 means it is fully shown.
		lp.topMargin = -(headerHeight);

		addView(headerView, lp);
	}

	/*
	 * initial listview footer
	 */
	private void initFooter() {
		footerView = inflater.inflate(R.layout.listview_footer, this, false);

		footerArrow = (ImageView) footerView
				.findViewById(R.id.foot_arrowImageView);
		footerTipsText = (TextView) footerView
				.findViewById(R.id.foot_tipsTextView);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.foot_progressBar);
		measureChild(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);

		addView(footerView, lp);
	}

	@Override
	protected void onFinishInflate() {
		// XML children exist only after inflation finishes. The content child can be found here,
		// and the footer added after it, but not in the constructor.
		super.onFinishInflate();

		initChildViews();
		initFooter();
	}

	/*
	 * initial child view
	 */
	private void initChildViews() {

		// If several children match, the last AdapterView and the last ScrollView found are kept.
		int childCount = getChildCount();
		for (int i = 0; i <= childCount - 1; i++) {
			View view = getChildAt(i);

			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
			}

			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}

		}

		// The layout must contain at least one scrollable child, or inflation fails with this
		// exception.
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}
	}

	/**
	 * Measures a view that has not been laid out yet. A positive fixed height is used exactly;
	 * otherwise the height is left unspecified so the view reports its natural height.
	 */
	private void measureChild(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();

		switch (e.getAction()) {
		
		// Only the position is recorded here, and false is returned, so the child still receives
		// the press and can scroll or click as usual.
		case MotionEvent.ACTION_DOWN:
			lastTouchY = y;
			break;
		case MotionEvent.ACTION_MOVE:

			int deltaY = y - lastTouchY;

			// Returning true takes the rest of the gesture from the child. Later events go to
			// onTouchEvent.
			if (canPull(deltaY)) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (!touchLocked) {
			int y = (int) ev.getRawY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The margin decides the outcome. With a 150 px header, a margin of 0 or more
				// starts the refresh, while -40 means the header was only partly pulled into view,
				// so it is hidden again.
				int topMargin = getHeaderTopMargin();
				if (pullDirection == DIRECTION_DOWN) {// 下拉
					
					if (topMargin >= 0) {
						// 开始刷新
						startHeaderRefresh();
					} else {
						if (pullListener != null) {
							pullListener.onReleaseToRefresh();
						}
						// 还没有执行刷新，重新隐藏
						setHeaderTopMargin(-headerHeight);
					}
				} else if (pullDirection == DIRECTION_UP) {// 上拉
					// With header 150 and footer 60, any margin above -210 is put back to -150.
					if (Math.abs(topMargin) < headerHeight + footerHeight) {
						// 完全隐藏
						setHeaderTopMargin(-headerHeight);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaY = y - lastTouchY;
				if (pullDirection == DIRECTION_DOWN) {// 下拉
					Log.i(LOG_TAG, " pull down!parent view move!");
					if (pullListener != null) {
						pullListener.onPullDown();
					}
					updateHeader(deltaY);
				} else if (pullDirection == DIRECTION_UP) {// 上拉
					Log.i(LOG_TAG, "pull up!parent view move!");
				}
				// Storing the new Y makes the next deltaY an increment. updateHeader therefore
				// adds small steps to the margin instead of the total drag.
				lastTouchY = y;
				break;
			}

			return super.onTouchEvent(ev);
		}
		return true;
	}

	/**
	 * Decides from the finger's direction whether the child is at an edge it can be pulled past,
	 * and records that direction. A positive deltaY means the finger moves down, a negative one
	 * means it moves up, and zero never starts a pull.
	 */
	private boolean canPull(int deltaY) {
		boolean flag = false;
		if (headerState != STATE_REFRESHING && footerState != STATE_REFRESHING) {
			if (adapterView != null) {// 判断Adapter上拉还是下拉
				if (deltaY > 0) {
					
					if(!pullRefreshEnabled) {
						return flag;
					}
					
					//header
					View view = adapterView.getChildAt(0);
					if (view == null) {
						return flag;
					}

					// The pull is accepted when the first item is showing and its top is at 0. It
					// is also accepted when the top is within 20 px of the list's top padding. For
					// example, padding 10 and top 25 differ by 15, so the pull is accepted.
					if (adapterView.getFirstVisiblePosition() == 0
							&& view.getTop() == 0) {
						flag = true;
						pullDirection = DIRECTION_DOWN;
						return flag;
					}

					int top = view.getTop();
					int padding = adapterView.getPaddingTop();
					if (adapterView.getFirstVisiblePosition() == 0
							&& Math.abs(top - padding) <= 20) {// 最大拖到20
						flag = true;
						pullDirection = DIRECTION_DOWN;
						return flag;
					}
				} else if (deltaY < 0) {

					if(!loadMoreEnabled) {
						return flag;
					}
					// 底部Footer滑动
					View view = adapterView.getChildAt(adapterView
							.getChildCount() - 1);
					if (view == null) {
						return flag;
					}
					// The upward pull needs the last adapter item to be visible and the last
					// child's bottom to lie within this layout's height.
					if (view.getBottom() <= getHeight()
							&& adapterView.getLastVisiblePosition() == adapterView
									.getCount() - 1) {
						flag = true;
						pullDirection = DIRECTION_UP;
						return flag;
					}
				}
			}

			// This is checked only when no adapter case returned first. Up is chosen when content
			// height is at most the visible height plus the scroll offset. For example, content
			// 1200, height 800 and scrollY 400 give 1200 ≤ 1200, so the pull goes up.
			if (scrollView != null) {// ScrollView滑动到顶,滑动到底

				View child = scrollView.getChildAt(0);
				if (deltaY > 0 && scrollView.getScrollY() == 0) {
					flag = true;
					pullDirection = DIRECTION_DOWN;
				} else if (deltaY < 0 && child.getMeasuredHeight() <= getHeight()
						+ scrollView.getScrollY()) {
					flag = true;
					pullDirection = DIRECTION_UP;
				}
			}
		}
		return flag;
	}

	private void updateHeader(int deltaY) {
		int topMargin = adjustHeaderMargin(deltaY);

		// The state guard sets the release text and image once, when the header first becomes
		// fully shown, not on every later move. A margin at or below -headerHeight leaves the
		// state as it was.
		if (topMargin >= 0 && headerState != STATE_RELEASE) {
			headerTipsText.setText(R.string.pull_to_refresh_release_label);
			headerArrow.setImageResource(R.drawable.pic_loadingdrop_1);
			headerState = STATE_RELEASE;
		} else if (topMargin < 0 && topMargin > -headerHeight) {
			headerTipsText.setText(R.string.pull_to_refresh_pull_label);
			headerState = STATE_PULL;
		}
	}

	private void updateFooter(int deltaY) {
		int topMargin = adjustHeaderMargin(deltaY);

		if (Math.abs(topMargin) >= headerHeight + footerHeight
				&& footerState != STATE_RELEASE) {
			footerTipsText
					.setText(R.string.pull_to_refresh_footer_release_label);
			footerArrow.clearAnimation();
			footerArrow.startAnimation(pullDownAnimation);
			footerState = STATE_RELEASE;
		} else if (Math.abs(topMargin) < headerHeight + footerHeight) {
			footerArrow.clearAnimation();
			footerArrow.startAnimation(pullDownAnimation);
			footerTipsText.setText(R.string.pull_to_refresh_footer_pull_label);
			footerState = STATE_PULL;
		}
	}

	/**
	 * Moves the header margin by 30% of the finger movement and returns the resulting margin. For
	 * example, -150 + 60 × 0.3 = -132. The cast truncates toward zero, so -149.7 becomes -149.
	 */
	private int adjustHeaderMargin(int deltaY) {
		int topMargin;
		LayoutParams layoutParams = (LayoutParams) headerView
				.getLayoutParams();
		float newMarginTop = (layoutParams.topMargin + (deltaY * 0.3f));
		// 这里对上拉做一下限制,因为当前listview已经到了最底部,没有必要再往上滑了
		if (deltaY > 0 && pullDirection == DIRECTION_UP
				&& Math.abs(layoutParams.topMargin) <= headerHeight) {

			// During an upward pull, a downward move does not change the margin while the header
			// is hidden no further than its own height.
			return layoutParams.topMargin;
		}
		// 这里对下拉做一下限制,因为当前listview已经到了最顶部,没有必要再往下滑了
		if (deltaY < 0 && pullDirection == DIRECTION_DOWN
				&& Math.abs(layoutParams.topMargin) >= headerHeight) {

			// During a downward pull, an upward move cannot push the header past fully hidden.
			// Once the margin reaches -headerHeight, it stays there.
			return layoutParams.topMargin;
		}
		layoutParams.topMargin = (int) (newMarginTop);
		headerView.setLayoutParams(layoutParams);
		invalidate();
		topMargin = layoutParams.topMargin;
		return topMargin;
	}

	/**
	 * This can also be called directly to show the refreshing header. The REFRESHING state blocks
	 * canPull until finishHeaderRefresh resets it.
	 */
	public void startHeaderRefresh() {
		headerState = STATE_REFRESHING;
		setHeaderTopMargin(0);
		headerArrow.setVisibility(View.GONE);
		headerArrow.clearAnimation();
		headerArrow.setImageDrawable(null);
		headerProgress.setVisibility(View.VISIBLE);

		headerTipsText.setText(R.string.pull_to_refresh_refreshing_label);
		if (refreshListener != null) {
			headerRefreshing = true;
			// The refresh request is delivered as the callback's onSuccess. Without a listener,
			// the header stays in refreshing state and headerRefreshing stays false.
			refreshListener.onSuccess();
		}
	}
	
	private void startFooterRefresh() {
		footerState = STATE_REFRESHING;
		setHeaderTopMargin(-(headerHeight + footerHeight));
		footerArrow.setVisibility(View.GONE);
		footerArrow.clearAnimation();
		footerArrow.setImageDrawable(null);
		footerProgress.setVisibility(View.VISIBLE);

		footerTipsText
				.setText(R.string.pull_to_refresh_footer_refreshing_label);
		if (refreshListener != null) {
			refreshListener.onFailure();
		}
	}
	/**
	 * setLayoutParams requests a new layout, so the new margin moves the header and everything
	 * after it.
	 */
	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView
				.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
		invalidate();
	}

	public void finishHeaderRefresh() {

		if (headerRefreshing) {
			// The animation always starts from 0, the fully shown margin, and runs to
			// -headerHeight over 500 ms.
			ValueAnimator animator = ValueAnimator.ofInt(0, -1 * headerHeight);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					setHeaderTopMargin((Integer) animation.getAnimatedValue());
				}
			});
			animator.setDuration(500);
			animator.start();
			headerRefreshing = false;
		} else {
			setHeaderTopMargin(-headerHeight);
		}
		// These resets happen at once, while the hide animation may still be running.
		headerArrow.setVisibility(View.VISIBLE);
		headerArrow.setImageResource(R.drawable.pic_loadingdrop_2);
		headerTipsText.setText(R.string.pull_to_refresh_pull_label);

		headerProgress.setVisibility(View.GONE);

		headerState = STATE_PULL;

		// The timestamp text set here is replaced when the call comes through
		// finishHeaderRefreshWithTime.
		setLastUpdated("最近更新:" + DateUtils.formatTime(System.currentTimeMillis()));
	}

	/**
	 * finishHeaderRefresh sets its own timestamp first, and this call replaces it with the given
	 * text. A null value hides the label.
	 */
	public void finishHeaderRefreshWithTime(CharSequence str) {
		finishHeaderRefresh();
		setLastUpdated(str);
	}
	public void finishFooterRefresh() {
		setHeaderTopMargin(-headerHeight);

		footerArrow.setVisibility(View.VISIBLE);
		footerArrow.setImageResource(R.drawable.z_arrow_down);
		footerTipsText.setText(R.string.pull_to_refresh_footer_pull_label);

		footerProgress.setVisibility(View.GONE);

		footerState = STATE_PULL;
	}
	
	/**
	 * A positive size shows the footer. Zero or a negative size sets it to GONE, so it takes no
	 * space below the content.
	 */
	public void finishLoadMore(int size){
		if(size >0){
			footerView.setVisibility(View.VISIBLE);
		}else{
			footerView.setVisibility(View.GONE);
		}
		setHeaderTopMargin(-headerHeight);
		
		footerArrow.setVisibility(View.VISIBLE);
		footerArrow.setImageResource(R.drawable.z_arrow_down);
		footerTipsText.setText(R.string.pull_to_refresh_footer_pull_label);
		
		footerProgress.setVisibility(View.GONE);
		
		footerState = STATE_PULL;
	}

	public void setLastUpdated(CharSequence lastUpdated) {
		// A null value hides the label instead of clearing its text.
		if (lastUpdated != null) {
			lastUpdatedText.setText(lastUpdated);
		} else {
			lastUpdatedText.setVisibility(View.GONE);
		}
	}

	private int getHeaderTopMargin() {
		LayoutParams params = (LayoutParams) headerView
				.getLayoutParams();
		return params.topMargin;
	}

	public boolean isPullRefreshEnabled() {
		return this.pullRefreshEnabled;
	}

	public ApiCallback getmRefreshListener() {
		return refreshListener;
	}

	public void setmRefreshListener(ApiCallback mRefreshListener) {
		this.refreshListener = mRefreshListener;
	}

	public void setEnablePullTorefresh(boolean pullRefreshEnabled) {
		this.pullRefreshEnabled = pullRefreshEnabled;
	}

	public boolean isLoadMoreEnabled() {
		return loadMoreEnabled;
	}

	public void setEnablePullLoadMoreDataStatus(boolean pullLoadEnabled){
		this.loadMoreEnabled = pullLoadEnabled;
	}
	
	/**
	 * Callbacks for a downward pull. onPullDown fires on every move of that pull.
	 * onReleaseToRefresh fires when the pull is released before the header is fully shown, just
	 * before the header is hidden again.
	 */
	public interface PullListener{
		
		/**
		 * 松手刷新
		 * 
		 */
		public void onReleaseToRefresh();
		
		/**
		 * 下拉刷新
		 * 
		 */
		public void onPullDown();
	}
}
