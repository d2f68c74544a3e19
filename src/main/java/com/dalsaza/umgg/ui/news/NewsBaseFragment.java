/*
 * Shared base for the two news-list tabs: it builds a paginated list with a banner header, and
 * each subclass picks the news type by implementing loadPage and refreshData. onRefresh calls
 * refreshData(1, false). onLoadMore asks for adapter.pageIndex + 1 while adapter.hasMore is set.
 * Both end in loadNewsList, whose NewsListCallback fills the adapter and updates hasMore.
 * loadBanner runs separately, and its BannerCallback writes into bannerPager, so onViewCreated
 * must run before any request is sent.
 */
package com.dalsaza.umgg.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.NewsAdapter;
import com.dalsaza.umgg.bean.NewsDetail;
import com.dalsaza.umgg.bean.requestentity.NewsBannerRequest;
import com.dalsaza.umgg.bean.requestentity.NewsListRequest;
import com.dalsaza.umgg.bean.responseentity.NewsBannerResponse;
import com.dalsaza.umgg.bean.responseentity.NewsListResponse;
import com.dalsaza.umgg.ui.frame.CommonFragment;
import com.dalsaza.umgg.ui.view.ImageAutoPlayView;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.dalsaza.umgg.util.request.HttpRequestManager;

/**
 * 资讯base类
 * 
 */
public abstract class NewsBaseFragment extends CommonFragment implements AdapterView.OnItemClickListener,
		PaginationListView.PaginationListener {


	/** 接口类型，推荐和心得分享 */
	protected static final String RECOMMEND_TYPE = "1";
	/**
	 * Each type is sent both as the request type and as the request tag.
	 */
	protected static final String EXPERIENCE_TYPE = "2";

	/**
	 * Set to this in onViewCreated; NewsListCallback checks its subclass to pick the empty-list
	 * images.
	 */
	NewsBaseFragment self;

	private View bannerView;
	/** 推荐列表的listview */
	PaginationListView listView;

	/** 推荐列表adapter */
	NewsAdapter adapter;

	/** banner点布局 */
	private LinearLayout bannerPointLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_topic_recommend, null);
	}

	/**
	 * Subclasses call super first and only then start loading, because listView, adapter and
	 * bannerPager are created here.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		self = this;
		listView = (PaginationListView) view.findViewById(R.id.listview_recommend);
		bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.news_banner, null);
		bannerPager = (ImageAutoPlayView) bannerView.findViewById(R.id.adv_pager);
		bannerPointLayout = (LinearLayout) bannerView.findViewById(R.id.ll_news_banner_point);
		listView.addHeaderView(bannerView);
		listView.getListView().setHeaderDividersEnabled(false);
		listView.setRefreshLoadEnabled(true, true);
		listView.setOnItemClickListener(this);
		listView.setOnPaginationListener(this);
		listView.setNoNetClickListener(new NoNetRetryListener(this));// 发送重新请求的监听

		// The adapter holds the pageIndex and hasMore values that onLoadMore reads and
		// NewsListCallback updates.
		adapter = new NewsAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// 刷新
		listView.setRefreshing(true);
	}


	ImageAutoPlayView bannerPager = null;

	/**
	 * 请求广告页，精选、心得推荐banner
	 * 
	 * @param newsType
	 *            ： 精选banner为1，心得为2
	 * @param isShowSwipeRefresh
	 */
	public void loadBanner(String newsType, boolean isShowSwipeRefresh) {
		// Banner requests always ask for the progress option, while isShowSwipeRefresh is passed
		// through unchanged.
		NewsBannerRequest request = new NewsBannerRequest();
		request.setType(newsType);
		request.setTag(newsType);
		BannerCallback b1 = new BannerCallback(this);
		HttpRequestManager.getInstance().requestWithOptions(getActivity(), ApiUrls.getNewsBanner, request,
				NewsBannerResponse.class, ApiRequests.createRequestOptions(true), b1, isShowSwipeRefresh);
	}

	/**
	 * 请求推荐、心得分享的列表数据
	 * 
	 * @param newsType
	 * @param pageIndex
	 * @param isShowSwipeRefresh
	 */
	public void loadNewsList(String newsType, int pageIndex, boolean isShowSwipeRefresh) {
		// Example: pageIndex 1 requests page "1" of size "10" and shows progress; pageIndex 3
		// requests page "3" without progress.
		NewsListRequest request = buildNewsListRequest(newsType, pageIndex);
		boolean isShowProgress = pageIndex == 1;
		// The callback keeps pageIndex, so a reply for page 1 replaces the list and a reply for
		// any later page is appended.
		NewsListCallback c1 = new NewsListCallback(this,pageIndex);
		HttpRequestManager.getInstance().requestWithOptions(getActivity(), ApiUrls.getNewsList, request,
				NewsListResponse.class, ApiRequests.createRequestOptions(isShowProgress), c1, isShowSwipeRefresh);
	}

	/**
	 * 构造新的请求体
	 * 
	 * @param newsType
	 * @param pageIndex
	 * @return
	 */
	private NewsListRequest buildNewsListRequest(String newsType, int pageIndex) {
		NewsListRequest newsListRequest = new NewsListRequest();
		newsListRequest.setNewsType(newsType);
		newsListRequest.setTag(newsType);
		newsListRequest.setPageSize("10");
		newsListRequest.setPageNo(pageIndex + "");
		return newsListRequest;
	}

	/**
	 * 刷新第一页数据
	 */
	@Override
	public void onRefresh() {
		// Pull-to-refresh always reloads page 1 and then logs an analytics event for the current
		// tab.
		refreshData(1, false);
		if (this instanceof NewsRecommendFragment) {
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "1440");
		} else if (this instanceof NewsExperienceShareFragment) {
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "1445");
		}
	}

	public abstract void refreshData(int pageIndex, boolean isShowSwipeRefresh);

	/**
	 * 加载下一页数据
	 */
	@Override
	public void onLoadMore(int currentPage) {
		// Nothing is requested after a reply reported no next page. currentPage is not used: with
		// adapter.pageIndex 2, the next request is for page 3.
		if (adapter.hasMore) {
			loadPage(adapter.pageIndex + 1, false);
			if (this instanceof NewsRecommendFragment) {
				com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "1441");
			} else if (this instanceof NewsExperienceShareFragment) {
				com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "1446");
			}
		}
	}

	public abstract void loadPage(int pageIndex, boolean isShowSwipeRefresh);

	/**
	 * 点击跳转跳入详情页
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (this instanceof NewsRecommendFragment) {
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "1442");
		} else if (this instanceof NewsExperienceShareFragment) {
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "1447");
		}

		// Reads the parent's adapter, not the field; only rows whose view type is above 0 are
		// opened as news items.
		Adapter adapter = (Adapter)parent.getAdapter();
		if(adapter.getItemViewType(position)>0){
			NewsDetail newsDetail = (NewsDetail) adapter.getItem(position);
			// With no image list, an empty image URL is passed; otherwise the first image URL is
			// passed to the share page.
			if(PriceUtils.isEmpty(newsDetail.getImgUrlArray())){
				ActivityNavigator.openWebviewShare(context, "", newsDetail.getNewsDetailUrl(), newsDetail.getNewsSummary(), newsDetail.getNewsName());
			}else{
				ActivityNavigator.openWebviewShare(context, (String)newsDetail.getImgUrlArray().get(0), newsDetail.getNewsDetailUrl(), newsDetail.getNewsSummary(), newsDetail.getNewsName());
			}
		}
	}

}
