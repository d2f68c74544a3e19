/*
 * Paged list of rebate goods for the logged-in shop, loaded 10 per page, with pull-to-refresh, a
 * load-more footer and a tap that opens the goods detail screen. onItemSelected builds the request
 * for one page and hands the reply to a RebateListCallback. That callback replaces or appends rows
 * in the adapter and sets the footer state. The activity is also registered as the adapter's load
 * listener and the refresh layout's listener: onSuccess reloads page 1, and onFailure loads the
 * next page when the adapter reports more.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.RebateAdapter;
import com.dalsaza.umgg.bean.RebateGoodsEntity;
import com.dalsaza.umgg.bean.requestentity.RebateListRequest;
import com.dalsaza.umgg.bean.responseentity.RebateListResponse;
import com.dalsaza.umgg.callback.ApiCallback;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.RefreshLinearLayout;
import com.dalsaza.umgg.ui.view.footer.LoadMoreFooter;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

public class RebateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ApiCallback {

    private ListView listView;
    /**
     * The adapter, footer and refresh layout are package-private so that RebateListCallback can
     * update them.
     */
    RebateAdapter adapter;
    LoadMoreFooter footerView;

    RefreshLinearLayout refreshLayout;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_rebate);
        super.initNoDataViews();
        setTitle(R.string.stock_home_rebate);
        setLeftText("");
        refreshLayout = (RefreshLinearLayout) this.findViewById(R.id.pull_refresh_view);
        refreshLayout.setmRefreshListener(this);

        listView = (ListView) this.findViewById(R.id.lv_rebate);
        footerView = new LoadMoreFooter(this);
        listView.addFooterView(footerView);

        adapter = new RebateAdapter(this);
        adapter.setLoadListener(this);
        listView.setOnScrollListener(adapter);
        listView.setAdapter(adapter);
        // The first page is requested as soon as the views exist, using the adapter's current
        // pageIndex.
        showLoading(true);
        onItemSelected(adapter.pageIndex);
        footerView.setOnClickListener(new RebateRetryClickListener(this));
    }



    /**
     * Each call sends one request with its own callback, and that callback keeps the page number.
     * The number decides whether the reply replaces the list (page 1) or appends to it.
     */
    public void onItemSelected(int page) {

        RebateListRequest request = buildRequest(page);

        RebateListCallback callback = new RebateListCallback(this, page);
        HttpRequestManager.getInstance().request(this, ApiUrls.getRebateList, request, RebateListResponse.class, callback, true);
    }

    private RebateListRequest buildRequest(int page) {
        RebateListRequest request = new RebateListRequest();
        // Page number and page size are sent as strings. For example, page 3 sends pageNo "3" and
        // pageSize "10".
        request.setPageNo(page + "");
        request.setPageSize("10");
        request.setShopCode(LoginHelper.getShopCode(this));
        return request;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void onClick(View v) {
        // Any click routed to this activity reloads page 1.
        onItemSelected(1);
    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void onSuccess() {
        onItemSelected(1);
    }

    @Override
    public void onFailure() {
        // This is the load-more path. If the last reply set hasMore, it requests pageIndex + 1;
        // otherwise it only sets footer state 4.
        if (adapter.hasMore) {
            loadNextPage();
        } else {
            footerView.setState(4);
        }
    }

    private void loadNextPage() {
        // Footer state 1 is set before the request is sent; the callback later sets state 5, 4 or
        // 3.
        footerView.setState(1);
        onItemSelected(adapter.pageIndex + 1);
    }
    
    @Override
    public void onReload() {
        super.onReload();
        showLoading(true);
        // After the base reload handling, the loading view is shown and the list restarts from
        // page 1.
        onItemSelected(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cast assumes that every row the adapter returns is a RebateGoodsEntity.
        RebateGoodsEntity entity = (RebateGoodsEntity) parent.getAdapter().getItem(position);

        ActivityNavigator.openGoodsDetail(this, entity.getGoodsCode(), entity.getGoodsDetailUrl(), entity.getGoodsName());

    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name 101005 matches the onPageEnd call in onPause.
        com.umeng.analytics.MobclickAgent.onPageStart("101005");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("101005");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
