/*
 * Paged list of hot topics, ten per page; tapping a row opens the topic's detail screen. Page 1
 * loads after data setup. Refresh and load-more from the pagination list come back through
 * onSuccess and onLoadMore, which set pageNo and request that page. Replies for the topic-list URL
 * replace the list on page 1 and append on later pages. Failures show an error view whose retry
 * re-requests pageNo.
 */
package com.dalsaza.umgg.ui.stock.topic;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsListAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.TopicArrayEntity;
import com.dalsaza.umgg.bean.responseentity.TopicHotListResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TopicListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PaginationListView.PaginationListener {
	private PaginationListView listView;
	/**
	 * Created on the first page-1 reply and reused afterwards.
	 */
	private GoodsListAdapter<TopicArrayEntity> adapter;
	private Activity activity;

	/**
	 * Last requested page. TopicListRetryClickListener reads it for a retry.
	 */
	int pageNo = 1;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_list_topic);
		activity = this;
		listView = (PaginationListView) findViewById(R.id.lv_list_topic);
		listView.setPullEnabled(true, true);
		listView.setShowEmptyView(true);
		listView.setEmptyRes(R.drawable.icon_goods_no_pictures, R.drawable.font_special_nocontent);
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(this);
		listView.setOnPaginationListener(this);
	}

	@Override
	public void initAfterData() {
		// pageNo already starts at 1, so a retry after this first request also asks for page 1.
		requestTopicList("1");
	}

	@Override
	public void onHttpRequestSuccess(String urlMethod, HttpContextEntity entity) {
		super.onHttpRequestSuccess(urlMethod, entity);
		// Only replies for getTopicHotList with code 1 update the list. Other replies reach only
		// the base class.
		if (ApiUrls.getTopicHotList.equals(urlMethod)) {
			if (entity.code == 1) {
				TopicHotListResponseEntity response = (TopicHotListResponseEntity) entity.getResponseVo();
				// The tag is parsed as the page number. "1" creates or replaces the adapter's
				// list, and "2" or higher appends.
				int pageNum = Integer.valueOf((String) response.getTag());
				List list = response.getTopic();
				if (pageNum == 1) {
					if (adapter == null) {
						adapter = new GoodsListAdapter<TopicArrayEntity>(this, 1, list);
						listView.setAdapter(adapter);
					} else {
						adapter.replaceList(list);
					}
				} else {
					adapter.appendList(list);
				}
				// 更新分页信息
				listView.setHasNext(response.getHasNext());
				listView.finishLoading();
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String urlMethod, HttpContextEntity entity) {
		super.onHttpRequestFailed(urlMethod, entity);
		listView.finishLoading();
		listView.showLoadError(new TopicListRetryClickListener(this));
	}

	@Override
	public void initExtras() {

	}

	@Override
	public void initData() {
		setTitle(R.string.stock_topic_list);
	}

	@Override
	public void onSuccess() {
		// A refresh starts over at page 1 and replaces the list.
		pageNo = 1;
		requestTopicList(pageNo + "");
	}

	@Override
	public void onLoadMore(int pageIndex) {
		// Asks for the page after pageIndex, so pageIndex 1 requests page 2.
		pageNo = pageIndex + 1;
		requestTopicList(pageNo + "");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MobclickAgent.onEvent(activity, "1029");
		// The row's item comes from the parent's adapter. Its detail URL, code, name, share data
		// and image URL are passed on to open the detail screen.
		TopicArrayEntity topic = (TopicArrayEntity) parent.getAdapter().getItem(position);
		ActivityNavigator.openTopicDetail(activity, topic.getTopicDetailUrl(), topic.getTopicCode(), topic.getTopicName(), topic.getShare(), topic.getImgUrl());
	}

	void requestTopicList(String page) {
		// Page size is fixed at 10, and the page number is sent as a string.
		ApiRequests.getTopicHotList(this, page + "", "10", activity);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause under the same page id.
		MobclickAgent.onPageStart("101022");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101022");
		MobclickAgent.onPause(this);
	}
}
