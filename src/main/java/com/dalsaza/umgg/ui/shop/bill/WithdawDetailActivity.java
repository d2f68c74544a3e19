/*
 * Shows the status steps of one withdrawal, identified by the "withdrawalCode" intent extra, as a
 * list. initViews creates the adapter over statusList. initAfterData sends one request if the
 * network is available. The success handler adds the returned steps to that same list and tells
 * the adapter to redraw. onResume and onPause pair a page start and end with the analytics agent.
 */
package com.dalsaza.umgg.ui.shop.bill;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.WithdrawalFlowAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.WithdrawalStatus;
import com.dalsaza.umgg.bean.responseentity.WithdrawalDetailsResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WithdawDetailActivity extends BaseActivity {

    private PaginationListView listView;
    private WithdrawalFlowAdapter adapter;
    /**
     * Shared with the adapter: the rows shown are exactly this list's contents, so it is changed
     * in place and never replaced.
     */
    private List<WithdrawalStatus> statusList;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_billdetail_layout);
        setTitleText(getString(R.string.withdrawdetail));
        setLeftIcon(R.drawable.icon_base_return);

        listView = (PaginationListView) findViewById(R.id.plv_billdetail_list);
        statusList = new ArrayList<WithdrawalStatus>();
        listView.setDividerHeight(0);
        adapter = new WithdrawalFlowAdapter(this, statusList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initAfterData() {
        String withdrawalCode = getIntent().getStringExtra("withdrawalCode");
        if (NetworkUtil.isNetworkAvailable(this)) {
            // Without a network only a toast is shown and nothing retries.
            ApiRequests.getWithdrawalDetails(this, this, withdrawalCode);
        } else {
            ToastUtil.showToast(this, getString(R.string.string_global_message_server_error));
        }

    }

    @Override
    public void initExtras() {
    }

    @Override
    public void onHttpRequestSuccess(String tag, HttpContextEntity httpContext) {
        super.onHttpRequestSuccess(tag, httpContext);
        if (ApiUrls.getWithdrawalDetails.equals(tag)) {
            // A response with any code other than 1, or with no entity, leaves the list as it is.
            if (httpContext.code == 1) {
                WithdrawalDetailsResponseEntity entity = (WithdrawalDetailsResponseEntity) httpContext.getResponseVo();
                if (entity != null) {
                    // addAll adds to any rows already present rather than replacing them.
                    statusList.addAll(entity.getWithdrawalStatusList());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("101077");
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("101077");
        MobclickAgent.onPause(getApplicationContext());
    }
}
