package com.dalsaza.umgg.ui.view.paginationListView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.dalsaza.umgg.adapter.BaseListAdapter;

/**
 * Paged list: a {@link PullListView} with the loading and no-network overlays of
 * {@link HmlBaseView}, an empty view (icon + text image) kept as a list footer so headers and
 * pull-down stay usable, and the PullListView's own "上拉加载更多" footer.
 * <p>
 * Pull-down asks the {@link PaginationListener} to reload from page 1. Reaching the end of the list
 * (or pulling up) while load-more is enabled and more pages exist asks it for the page after
 * {@code getAdapter().pageIndex}: the listener receives the current pageIndex and adds one itself.
 * Only one load-more runs at a time; any of the finishing calls ({@link #onLoadComplete()} and
 * its aliases) ends it, closes the pull header and hides the loading overlay.
 */
public class PaginationListView extends HmlBaseView {

    /**
     * Paging callback. Implementers override whichever methods they use; each default passes the
     * call on, so the view only calls {@link #refreshData()} and {@link #onLoadMore(int)}:
     * <ul>
     * <li>reload: refreshData() → onRefresh() → onSuccess() → onLoadMore()</li>
     * <li>next page: onLoadMore(int) → loadPage(int) → loadNextPage(int) → onLoadNextPage(int) →
     * onLoadMore()</li>
     * </ul>
     * The int is the adapter's current pageIndex (the last page loaded); the implementer requests
     * that page + 1.
     */
    public interface PaginationListener {

        /** Reload from page 1. Default: {@link #onRefresh()}. */
        default void refreshData() {
            onRefresh();
        }

        /** Reload from page 1. Default: {@link #onSuccess()}. */
        default void onRefresh() {
            onSuccess();
        }

        /** Reload from page 1. Default: {@link #onLoadMore()}. */
        default void onSuccess() {
            onLoadMore();
        }

        /** Load the page after currentPage. Default: {@link #loadPage(int)}. */
        default void onLoadMore(int currentPage) {
            loadPage(currentPage);
        }

        /** Load the page after currentPage. Default: {@link #loadNextPage(int)}. */
        default void loadPage(int currentPage) {
            loadNextPage(currentPage);
        }

        /** Load the page after currentPage. Default: {@link #onLoadNextPage(int)}. */
        default void loadNextPage(int currentPage) {
            onLoadNextPage(currentPage);
        }

        /** Load the page after currentPage. Default: {@link #onLoadMore()}. */
        default void onLoadNextPage(int currentPage) {
            onLoadMore();
        }

        /** Request data again (no page number). Default: nothing. */
        default void onLoadMore() {
        }

        /** Not called by the view. */
        default void onPageSelected(int currentPage) {
        }

        /** Not called by the view. */
        default void onLoadFinished() {
        }
    }

    /**
     * Same callback under its other name.
     */
    public interface OnPaginationListener extends PaginationListener {
    }

    private final PullListView listView;
    private final LinearLayout emptyView;
    private final ImageView emptyIcon;
    private final ImageView emptyText;

    private PaginationListener paginationListener;
    private BaseListAdapter<?> adapter;
    private ListAdapter listAdapter;
    private final DataSetObserver dataObserver = new DataObserver(this);
    private AbsListView.OnScrollListener userScrollListener;

    private boolean pullEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean hasMore;
    private boolean loadingMore;
    private boolean autoEmpty;

    public PaginationListView(Context context) {
        this(context, null);
    }

    public PaginationListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaginationListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        listView = new PullListView(context);
        listView.setonRefreshListener(new PullRefreshListener(this));
        listView.setOnScrollListener(new ScrollListener(this));

        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        emptyView.setPadding(0, padding, 0, padding);
        emptyIcon = new ImageView(context);
        emptyText = new ImageView(context);
        emptyView.addView(emptyIcon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = padding / 3;
        emptyView.addView(emptyText, textParams);
        emptyView.setVisibility(View.GONE);
        // Wrapped so the footer row collapses to nothing while the empty view is gone.
        LinearLayout emptyFooter = new LinearLayout(context);
        emptyFooter.addView(emptyView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        listView.addFooterView(emptyFooter, null, false);

        addView(listView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        clickListener = new ReloadClickListener(this);
        updatePullState();
    }

    // ------------------------------------------------------------------ set-up

    public PullListView getListView() {
        return listView;
    }

    /**
     * Sets the list's adapter. getAdapter() returns it when it is a BaseListAdapter, else null.
     */
    public void setAdapter(ListAdapter adapter) {
        if (listAdapter != null) {
            listAdapter.unregisterDataSetObserver(dataObserver);
        }
        listAdapter = adapter;
        this.adapter = adapter instanceof BaseListAdapter ? (BaseListAdapter<?>) adapter : null;
        if (adapter instanceof BaseAdapter) {
            listView.setAdapter((BaseAdapter) adapter);
        } else {
            listView.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        updateEmptyView();
    }

    public BaseListAdapter<?> getAdapter() {
        return adapter;
    }

    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    public void addHeader(View view) {
        addHeaderView(view);
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(Math.max(0, height));
    }

    public void setListviewDividerHeight(int height) {
        setDividerHeight(height);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        listView.setOnItemLongClickListener(listener);
    }

    /**
     * The listener gets the inner list's scroll events. The view's own paging still runs.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        userScrollListener = listener;
    }

    public void setOnPaginationListener(PaginationListener listener) {
        paginationListener = listener;
    }

    public PaginationListener getPaginationListener() {
        return paginationListener;
    }

    // ------------------------------------------------------------------ enable switches

    /**
     * @param pull     pull-down refresh on or off
     * @param loadMore loading the next page at the list end (and by pulling up) on or off
     */
    public void setPullEnabled(boolean pull, boolean loadMore) {
        pullEnabled = pull;
        loadMoreEnabled = loadMore;
        updatePullState();
    }

    public void setRefreshLoadEnabled(boolean pull, boolean loadMore) {
        setPullEnabled(pull, loadMore);
    }

    public void setPaginationEnabled(boolean pull, boolean loadMore) {
        setPullEnabled(pull, loadMore);
    }

    public void setPaginationMode(boolean pull, boolean loadMore) {
        setPullEnabled(pull, loadMore);
    }

    public void enableRefresh(boolean pull, boolean loadMore) {
        setPullEnabled(pull, loadMore);
    }

    public void setLoadMoreEnabled(boolean loadMore) {
        setPullEnabled(pullEnabled, loadMore);
    }

    /**
     * Turns load-more on and records that more pages exist.
     */
    public void enableLoadMore() {
        loadMoreEnabled = true;
        setHasMore(true);
    }

    /**
     * Records that no more pages exist.
     */
    public void disableLoadMore() {
        setHasMore(false);
    }

    // ------------------------------------------------------------------ more pages

    /**
     * Whether another page exists; also copied to the adapter's hasMore. Ends a running load-more.
     */
    public void setHasMore(boolean more) {
        hasMore = more;
        if (adapter != null) {
            adapter.hasMore = more;
        }
        loadingMore = false;
        updatePullState();
    }

    /**
     * "1" (or "true") means more pages exist.
     */
    public void setHasMore(String hasNext) {
        setHasMore("1".equals(hasNext) || "true".equalsIgnoreCase(hasNext));
    }

    public void setHasNext(String hasNext) {
        setHasMore(hasNext);
    }

    public void showLoadMore() {
        setHasMore(true);
    }

    public void showNoMore() {
        setHasMore(false);
    }

    // ------------------------------------------------------------------ end of a load

    /**
     * Ends a pull-down or load-more, hides the loading overlay and updates the empty view.
     */
    public void onLoadComplete() {
        loadingMore = false;
        listView.refreshComplete();
        showLoading(false);
        updateEmptyView();
    }

    public void onLoadFinished() {
        onLoadComplete();
    }

    public void completeLoading() {
        onLoadComplete();
    }

    public void stopLoading() {
        onLoadComplete();
    }

    public void finishLoading() {
        onLoadComplete();
    }

    public void finishLoad() {
        onLoadComplete();
    }

    public void stopRefresh() {
        onLoadComplete();
    }

    /**
     * true shows the loading overlay (it does not call the listener); false ends the load like
     * {@link #onLoadComplete()}.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            showLoading(true);
        } else {
            onLoadComplete();
        }
    }

    // ------------------------------------------------------------------ loading overlay

    @Override
    public void showLoading(boolean show) {
        if (show) {
            setEmptyVisible(false);
        }
        super.showLoading(show);
    }

    public void setLoading(boolean show) {
        showLoading(show);
    }

    public void showLoadingView(boolean show) {
        showLoading(show);
    }

    public void showProgress(boolean show) {
        showLoading(show);
    }

    // ------------------------------------------------------------------ no network / error

    @Override
    public void showNoNetView(boolean show) {
        if (show) {
            setEmptyVisible(false);
        }
        super.showNoNetView(show);
    }

    public void setNoNet(boolean show) {
        showNoNetView(show);
    }

    public void showNetError(boolean show) {
        showNoNetView(show);
    }

    @Override
    public void showErrorView(boolean show) {
        if (show) {
            setEmptyVisible(false);
        }
        super.showErrorView(show);
    }

    public void setErrorVisible(boolean show) {
        showErrorView(show);
    }

    public void setErrorViewVisible(boolean show) {
        showErrorView(show);
    }

    /**
     * Sets the retry listener for the error view and shows it when the list has no rows; rows
     * already shown are left in place.
     */
    @Override
    public void showErrorView(View.OnClickListener listener) {
        if (isListEmpty()) {
            super.showErrorView(listener);
        } else {
            clickListener = listener == null ? null : new ClickWithReloadListener(this, listener);
        }
    }

    public void showLoadError(View.OnClickListener listener) {
        showErrorView(listener);
    }

    // ------------------------------------------------------------------ empty state

    /**
     * When on, the empty view appears whenever a load ends or the adapter changes with no rows.
     */
    public void setShowEmptyView(boolean show) {
        autoEmpty = show;
        updateEmptyView();
    }

    /**
     * Images for the empty view: an icon and an image of the text. 0 hides that image.
     */
    public void setEmptyRes(int iconRes, int textImageRes) {
        setImage(emptyIcon, iconRes);
        setImage(emptyText, textImageRes);
    }

    public void setEmptyImages(int iconRes, int textImageRes) {
        setEmptyRes(iconRes, textImageRes);
    }

    /**
     * Sets the images and shows the empty view now; it hides again when rows arrive.
     */
    public void showEmptyView(int iconRes, int textImageRes) {
        setEmptyRes(iconRes, textImageRes);
        setEmptyVisible(true);
    }

    public void showEmpty(int iconRes, int textImageRes) {
        showEmptyView(iconRes, textImageRes);
    }

    public void setEmptyVisible(boolean show) {
        if (show) {
            showLoading(false);
            super.showNoNetView(false);
        }
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setEmptyViewVisible(boolean show) {
        setEmptyVisible(show);
    }

    public void setEmptyClickListener(View.OnClickListener listener) {
        emptyView.setOnClickListener(listener);
    }

    // ------------------------------------------------------------------ internals

    private static void setImage(ImageView view, int res) {
        if (res == 0) {
            view.setImageDrawable(null);
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(res);
            view.setVisibility(View.VISIBLE);
        }
    }

    private boolean isListEmpty() {
        return listAdapter == null || listAdapter.getCount() == 0;
    }

    /**
     * Rows hide the empty view; with setShowEmptyView(true), no rows show it unless the loading
     * or error overlay is up.
     */
    void updateEmptyView() {
        if (!isListEmpty()) {
            setEmptyVisible(false);
        } else if (autoEmpty && listAdapter != null && !isLoadingShown() && !isErrorShown()) {
            setEmptyVisible(true);
        }
    }

    /**
     * The PullListView footer pull is on only while a next page can be loaded, so its
     * "上拉加载更多" footer shows exactly then.
     */
    private void updatePullState() {
        listView.setPullEnabled(pullEnabled, loadMoreEnabled && hasMore);
        listView.updateFooter();
    }

    /**
     * Pull-down: asks the listener to reload from page 1.
     */
    void refresh() {
        if (paginationListener == null) {
            listView.refreshComplete();
            return;
        }
        loadingMore = false;
        post(new PaginationRunnable(this, true));
    }

    /**
     * Asks the listener for the next page when that is allowed; otherwise ends a pull-up.
     */
    void loadMore() {
        if (loadingMore) {
            return;
        }
        if (paginationListener == null || adapter == null || !loadMoreEnabled || !hasMore) {
            listView.refreshComplete();
            return;
        }
        loadingMore = true;
        post(new LoadMoreRunnable(this));
    }

    void onListScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        listView.onScroll(view, firstVisible, visibleCount, totalCount);
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisible, visibleCount, totalCount);
        }
        // The end is reached when the last row before the footers is on screen.
        if (visibleCount > 0 && firstVisible + visibleCount >= totalCount - listView.getFooterViewsCount()
                && !isListEmpty()
                && loadMoreEnabled && hasMore && !loadingMore) {
            loadMore();
        }
    }

    void onListScrollStateChanged(AbsListView view, int scrollState) {
        listView.onScrollStateChanged(view, scrollState);
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Routes PullListView's pull-down (top) and pull-up (bottom) to refresh and load-more.
     */
    private static final class PullRefreshListener implements PullListView.OnRefreshListener {
        private final PaginationListView view;

        PullRefreshListener(PaginationListView view) {
            this.view = view;
        }

        @Override
        public void onRefresh(boolean isTopRefresh) {
            if (isTopRefresh) {
                view.refresh();
            } else {
                view.loadMore();
            }
        }
    }

    /**
     * Keeps PullListView's own scroll tracking, adds end-of-list detection and forwards to the
     * caller's listener.
     */
    private static final class ScrollListener implements AbsListView.OnScrollListener {
        private final PaginationListView view;

        ScrollListener(PaginationListView view) {
            this.view = view;
        }

        @Override
        public void onScrollStateChanged(AbsListView list, int scrollState) {
            view.onListScrollStateChanged(list, scrollState);
        }

        @Override
        public void onScroll(AbsListView list, int firstVisible, int visibleCount, int totalCount) {
            view.onListScroll(list, firstVisible, visibleCount, totalCount);
        }
    }

    /**
     * Calls onLoadMore with the adapter's pageIndex as read when this runs.
     */
    private static final class LoadMoreRunnable implements Runnable {
        private final PaginationListView view;

        LoadMoreRunnable(PaginationListView view) {
            this.view = view;
        }

        @Override
        public void run() {
            PaginationListener listener = view.getPaginationListener();
            BaseListAdapter<?> adapter = view.getAdapter();
            if (listener == null || adapter == null) {
                view.loadingMore = false;
                return;
            }
            listener.onLoadMore(adapter.pageIndex);
        }
    }

    /**
     * Default action of the no-network view: show loading and reload through the listener.
     */
    private static final class ReloadClickListener implements View.OnClickListener {
        private final PaginationListView view;

        ReloadClickListener(PaginationListView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.getPaginationListener() != null) {
                view.showLoading(true);
                view.refresh();
            }
        }
    }

    /**
     * Keeps the empty view in step with the adapter's rows; rows that arrive take the place of the
     * no-network / error view.
     */
    private static final class DataObserver extends DataSetObserver {
        private final PaginationListView view;

        DataObserver(PaginationListView view) {
            this.view = view;
        }

        @Override
        public void onChanged() {
            if (!view.isListEmpty()) {
                view.showErrorView(false);
            }
            view.updateEmptyView();
        }

        @Override
        public void onInvalidated() {
            view.updateEmptyView();
        }
    }
}
