/*
 * Serves as the shared base for paged goods-list screens: it wires a grid with a load-more footer,
 * pull-to-refresh and the goods adapter, and switches among loading, no-data and no-network
 * overlays. Paging goes through the abstract loadPage, which subclasses implement and which can
 * build its request with loadGoods or loadGoodsList. Those requests ask for ten items, keyed by
 * shop code, type and keyword, and hand the reply to a GoodsListCallback created for that page.
 * The layout mode and column count are static, so every instance shares them and they outlive any
 * one fragment.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsAdapter;
import com.dalsaza.umgg.bean.requestentity.GoodsListRequest;
import com.dalsaza.umgg.bean.responseentity.GoodsListResponse;
import com.dalsaza.umgg.callback.ApiCallback;
import com.dalsaza.umgg.ui.frame.CommonFragment;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.stock.search.SearchBaseActivity;
import com.dalsaza.umgg.ui.view.GridViewWithHeaderAndFooter;
import com.dalsaza.umgg.ui.view.RefreshLinearLayout;
import com.dalsaza.umgg.ui.view.footer.LoadMoreFooter;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

public abstract class GoodsBaseFragment extends CommonFragment implements ApiCallback {

    protected static final String TYPE_ONE = "1";
    protected static final String TYPE_TWO = "2";
    protected static final String TYPE_THREE = "3";
    protected static final String TYPE_FOUR = "4";
    protected static final String TYPE_FIVE = "5";
    protected static final String TYPE_SIX = "6";
    protected static final String TYPE_TEN = "10";
    protected GridViewWithHeaderAndFooter goodsGrid;
    protected GoodsAdapter adapter;
    LoadMoreFooter footer;
    Handler handler = new Handler();
    protected boolean loaded;
    String requestTag;
    RefreshLinearLayout refreshLayout;
    private int page;
    private View.OnClickListener noDataClickListener;
    private View.OnClickListener noNetClickListener;
    private boolean loading;
    private ViewGroup noDataLayout;
    private ViewGroup noNetLayout;
    private ViewGroup loadingLayout;
    private ImageView loadingImage;
    private ImageView noNetImage;
    private View rootView;

    /**
     * These are static and shared by all instances, defaulting to mode 2 with one column. Mode 2
     * also makes updateFooterVisibility hide the footer content.
     */
    public static int viewMode = 2;
    public static int numColumns = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, and onDestroyView later detaches this same view
        // if something attached it.
        rootView = inflater.inflate(R.layout.fragement_goods_manager_shelve, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goodsGrid = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gv_goods);

        footer = new LoadMoreFooter(getActivity());
        goodsGrid.addFooterView(footer);

        refreshLayout = (RefreshLinearLayout) view.findViewById(R.id.pull_refresh_view);
        refreshLayout.setmRefreshListener(this);
        refreshLayout.setEnablePullTorefresh(true);

        adapter = new GoodsAdapter(getActivity());
        goodsGrid.setOnScrollListener(adapter);
        adapter.setListener(this);
        goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this));
        // initViews has to run before showLoading below, because it looks up the overlay views
        // that showLoading uses. A subclass that overrides initViews must call super.
        initViews(view);
        footer.setOnClickListener(new GoodsRetryClickListener(this));
        // The shared static mode and column count are applied here, so a new fragment matches the
        // last chosen layout.
        adapter.setLayoutType(viewMode);
        goodsGrid.setNumColumns(numColumns);
        goodsGrid.setAdapter(adapter);

        showLoading(true);
    }

    protected void initViews(View view) {
        noDataLayout = (ViewGroup) view.findViewById(R.id.ll_no_data);
        noNetLayout = (ViewGroup) view.findViewById(R.id.ll_no_net);
        loadingLayout = (ViewGroup) view.findViewById(R.id.ll_loading);
        loadingImage = (ImageView) view.findViewById(R.id.iv_loading);
        noNetImage = (ImageView) view.findViewById(R.id.iv_not_net);

        noNetImage.setOnClickListener(new GoodsRefreshClickListener(this));
        noDataLayout.setOnClickListener(new GoodsEmptyClickListener(this));

    }

    public void loadGoods(String type, int pageNum) {
        // The host activity must be a SearchBaseActivity, or this cast throws ClassCastException.
        String text = ((SearchBaseActivity) getActivity()).getInputText();
        loadGoodsList(type, text, pageNum);
    }

    public void loadGoodsList(String type, String text, int pageNum) {
        GoodsListRequest listRequest = buildRequest(type, text, pageNum);

        // Each request gets a fresh millisecond timestamp tag, and requestTag is overwritten, so
        // the field names the most recent request.
        requestTag = System.currentTimeMillis() + "";
        listRequest.setTag(requestTag);

        // A new callback is created for each request and carries the page number that request was
        // made for.
        GoodsListCallback listCallback = new GoodsListCallback(this, pageNum);
        HttpRequestManager.getInstance().request(getActivity(), ApiUrls.getNewProductsList, listRequest,
                GoodsListResponse.class, listCallback, true);
    }

    private GoodsListRequest buildRequest(String type, String text, int pageNum) {
        GoodsListRequest listRequest = new GoodsListRequest();
        listRequest.setKeyword(text);
        listRequest.setType(type);
        listRequest.setShopCode(LoginHelper.getShopCode(getActivity()));
        // Page size is fixed at ten. For pageNum 3 the request sends pageNo "3" and pageSize "10".
        listRequest.setPageNo(pageNum + "");
        listRequest.setPageSize("10");
        return listRequest;
    }

    @Override
    public void onSuccess() {
        // This restarts from the first page rather than continuing from the adapter's current
        // page.
        loadPage(1);
    }

    @Override
    public void onFailure() {
        // When the adapter reports more data, page pageIndex + 1 is requested. Otherwise the
        // footer is set to state 4 and no request is made.
        if (adapter.hasMore) {
            loadNextPage();
        } else {
            footer.setState(4);
        }
    }

    private void loadNextPage() {
        footer.setState(1);
        // The footer goes to state 1 before the request is made. With pageIndex 2 this asks for
        // page 3.
        loadPage(adapter.pageIndex + 1);
    }

    public void switchLayout(int type, int nums) {
        // A vertical-list item is inflated with footer as root but not attached, only so it gets
        // layout params whose height and top margin can be read. A height of 100 with a margin of
        // 10 gives a row height of 110.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_goods_vertical_list, footer, false);
        int height = view.findViewById(R.id.rl_goods_item).getLayoutParams().height;
        int margin = ((ViewGroup.MarginLayoutParams) view.findViewById(R.id.rl_goods_item).getLayoutParams())
                .topMargin;
        // Clearing the adapter here and setting it again at the end makes the grid rebuild its
        // item views with the new layout type and column count.
        goodsGrid.setAdapter(null);
        adapter.setLayoutType(type);
        // Footer visibility follows the static viewMode, not the type argument passed in.
        updateFooterVisibility();
        goodsGrid.setNumColumns(nums);
        goodsGrid.setmRowHeight(height + margin);
        goodsGrid.setAdapter(adapter);
    }

    public void updateFooterVisibility() {
        if (2 == viewMode) {
            footer.setContentVisibility(View.GONE);
        } else {
            footer.setContentVisibility(View.VISIBLE);
        }
    }

    public static int getViewMode() {
        return viewMode;
    }

    public static void setViewMode(int mode) {
        viewMode = mode;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches rootView alone from its container, leaving siblings in place; skipped if
        // rootView was never attached.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
    }

    public abstract void loadPage(int pageNum);

    public static int getNumColumns() {
        return numColumns;
    }

    public static void setNumColumns(int numColumns) {
        GoodsBaseFragment.numColumns = numColumns;
    }

    /**
     * The three overlays are kept exclusive: showing one hides the other two, while hiding one
     * touches only itself. Because of this, calls between them go at most one level deep and never
     * loop.
     */
    public void showNoData(boolean b) {
        if (b) {
            showLoading(false);
            showNoNet(false);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    public void showNoNet(boolean b) {
        if (b) {
            showLoading(false);
            showNoData(false);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            noNetLayout.setVisibility(View.GONE);
        }
    }

    public void showLoading(boolean b) {
        if (b) {
            showNoNet(false);
            showNoData(false);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingImage.setImageResource(R.drawable.loading_data);
            // The cast requires loading_data to resolve to an AnimationDrawable, or it throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            animationDrawable.start();
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置没有商品的提示 iv_no_data
     */
    public void showEmptyState(int img, int textImg) {
        // This gives the same result as showNoData(true), but first replaces the picture and the
        // caption image. tv_no_data is looked up as an ImageView.
        showLoading(false);
        showNoNet(false);
        ImageView imgView = (ImageView) noDataLayout.findViewById(R.id.iv_no_data);
        ImageView textView = (ImageView) noDataLayout.findViewById(R.id.tv_no_data);
        imgView.setImageResource(img);
        textView.setImageResource(textImg);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    public void reload() {
        // The loading overlay is shown before the subclass is asked for page 1, so it is up while
        // that page is requested.
        showLoading(true);
        loadPage(1);
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * This only sets the flag, and nothing in this class reads it except isLoading.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
