/*
 * Shows recommended brands in a PaginationListView with pull-to-refresh and load-more. Each
 * request sends its page number as the request tag, and the response echoes it back. That tag
 * decides whether the adapter is created, replaced or appended to. Tapping a row opens the brand
 * detail. A failed request shows an error view whose retry asks for pageIndex again.
 */
package com.dalsaza.umgg.ui.stock.brand;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsListAdapter;
import com.dalsaza.umgg.bean.BrandArrayEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.BrandRecommendResponseListEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BrandListRecommendActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PaginationListView.OnPaginationListener {

    private PaginationListView       listView;
    private GoodsListAdapter<BrandArrayEntity> adapter;
    private Activity                 activity;
    private Intent                   intent;
    /**
     * Last page number requested through refresh or load-more. It is package-private so
     * RecommendRetryClickListener can re-request it. The first request in initAfterData does not
     * set it, but it already starts at 1.
     */
    int                              pageIndex = 1;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_brand_list_recommend);

        listView = (PaginationListView) findViewById(R.id.lv_brand_list_recommend);
        listView.setShowEmptyView(true);
        listView.setEmptyRes(R.drawable.icon_goods_no_pictures, R.drawable.font_brand_norecommended);
        activity = this;

        // Enables both pull directions, so refresh and load-more both reach this activity's
        // listener methods.
        listView.setPullEnabled(true, true);
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initData() {
        setTitle(R.string.stock_home_brand_recommendation);

    }

    @Override
    public void initListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnPaginationListener(this);
    }

    @Override
    public void initAfterData() {
        requestPage("1");
    }


    @Override
    public void onLoadMore(int startIndex) {
        // The next page is startIndex plus one. For example, startIndex 2 stores pageIndex 3 and
        // requests "3".
        pageIndex = startIndex + 1;
        requestPage(pageIndex + "");
    }

    @Override
    public void onRefresh() {
        // A refresh always goes back to page 1, which replaces the adapter's list on success.
        pageIndex = 1;
        requestPage(pageIndex + "");
    }

    @SuppressWarnings("unchecked")
	@Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActivityNavigator.openBrandDetail(activity, ((BrandArrayEntity) ((Adapter) parent.getAdapter()).getItem(position))
                .getBrandCode(), ((BrandArrayEntity) ((Adapter) parent.getAdapter()).getItem(position)).getBrandName());
    }

    /**
     * The page number string doubles as the request tag, and the page size is fixed at "10".
     */
    void requestPage(String tag) {
        ApiRequests.getBrandRecommendList(tag, "10", this, activity);
    }

	@Override
	public void onHttpRequestSuccess(String tag, HttpContextEntity entity) {
		super.onHttpRequestSuccess(tag, entity);
        // Responses for other URLs and any code other than 1 are ignored. In that case
        // completeLoading is not called.
        if (ApiUrls.getBrandRecommendList.equals(tag)) {
            if (entity.code == 1) {
                BrandRecommendResponseListEntity responseVo = (BrandRecommendResponseListEntity) entity.getResponseVo();
                // The echoed tag is parsed back to an int. A non-numeric tag would throw
                // NumberFormatException.
                int tagInt = Integer.valueOf((String) responseVo.getTag());
                List<BrandArrayEntity> brandList = responseVo.getBrand();
				if (tagInt == 1) {
                    // The adapter is created on the first page-1 response and reused after that,
                    // so a refresh only swaps its list.
                    if (adapter == null) {
                        adapter = new GoodsListAdapter<BrandArrayEntity>(this, 0, brandList);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.replaceList(brandList);
                    }
                } else {
                    // Any page other than 1 appends to the existing list.
                    adapter.appendList(brandList);
                }
				// The server's hasNext value goes straight to the list view to control further
				// load-more calls.
				listView.setHasNext(responseVo.getHasNext());
                listView.completeLoading();
            }
        }
	}
	
	@Override
	public void onHttpRequestFailed(String tag, HttpContextEntity entity) {
		super.onHttpRequestFailed(tag, entity);
        listView.completeLoading();
        // The retry listener re-requests the current pageIndex, so a failed load-more is retried
        // for the same page.
        listView.showErrorView(new RecommendRetryClickListener(this));
	}




    @Override
    public void onResume() {
        super.onResume();
        // The analytics page timing is paired: it starts in onResume and ends in onPause.
        MobclickAgent.onPageStart("1021");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("1021");
        MobclickAgent.onPause(this);
    }

}
