/*
 * Shows a paginated list of goods that can be shared, plus a header banner, all filled in by one
 * response handler that tells replies apart by API URL. The requested page number comes back on
 * the response tag and decides whether the list is replaced or appended. Item taps go through
 * ShareItemActionListener, which sets selectedEntity and sends an add-to-shop request. That reply
 * either shows a toast or opens the image writer, and it always triggers a reload of page 1.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.OptShareAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.OptShareEntity;
import com.dalsaza.umgg.bean.responseentity.AddProductToShopResponseEntity;
import com.dalsaza.umgg.bean.responseentity.OptShareResponseEntity;
import com.dalsaza.umgg.callback.Listeners.ShareListener;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.AppConstants;
import com.dalsaza.umgg.util.DraweeControllerUtil;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class OptimizationShareActivity extends BaseActivity implements View.OnClickListener, PaginationListView.PaginationListener {

	private PaginationListView listView;
	private TextView tabNameView;
	private SimpleDraweeView tabImageView;
	private LinearLayout optLayout;

	/**
	 * Created on the first page-1 response; ShareItemActionListener reads items from it by
	 * position.
	 */
	OptShareAdapter adapter;
	private String shareUrl;
	private String preferablyDetail;

	private ShareListener itemListener;
	/**
	 * Last page requested through the pagination callbacks; ReloadClickListener asks for this page
	 * again after an error.
	 */
	int pageIndex = 1;
	/**
	 * Set by ShareItemActionListener before it sends an add-to-shop request, and read when a
	 * type-two reply arrives.
	 */
	OptShareEntity selectedEntity;
	/**
	 * Assigned in initViews and used as the Context for requests, toasts and navigation, here and
	 * in the listener classes.
	 */
	Activity activity;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_optimization_share);
		activity = this;
		listView = (PaginationListView) findViewById(R.id.lv_share);
		// The header holds the banner image and tab name, and is attached to the list before any
		// adapter is set.
		View headView = LayoutInflater.from(this).inflate(R.layout.optsharelvheader, null);
		tabNameView = (TextView) headView.findViewById(R.id.tv_tabname);
		tabImageView = (SimpleDraweeView) headView.findViewById(R.id.iv_tabname);
		optLayout = (LinearLayout) headView.findViewById(R.id.layout_opt);
		listView.addHeaderView(headView);
		listView.setShowEmptyView(true);
		listView.setEmptyRes(R.drawable.icon_no_preferred_commodity, R.drawable.font_no_preferred_commodity);
	}

	@Override
	public void initExtras() {
	}

	@Override
	public void initListeners() {
		listView.setOnClickListener(this);
		listView.enableRefresh(true, true);
		listView.setOnPaginationListener(this);
		tabImageView.setOnClickListener(this);
	}

	@Override
	public void initData() {
		setTitleText(getResources().getString(R.string.stock_home_share));
		getLeftView().setBackgroundResource(R.drawable.icon_return);
		getLeftView().setVisibility(View.VISIBLE);
		// Must exist before the first page-1 response, because the adapter built there is given
		// this listener.
		itemListener = new ShareItemActionListener(this);
	}

	@Override
	public void initAfterData() {
		// The page number is passed as a string and later read back from the response tag.
		requestShareList("1");
	}

	@Override
	public void onHttpRequestSuccess(String apiUrl, HttpContextEntity context) {
		super.onHttpRequestSuccess(apiUrl, context);
		if (ApiUrls.getPreferredShare.equals(apiUrl)) {
			if (context.code == 1) {
				OptShareResponseEntity entity = (OptShareResponseEntity) context.getResponseVo();
				// A null or empty banner URL hides the whole header block; otherwise the image is
				// shown while the tab name stays hidden.
				if (entity.getPreferably() == null || "".equals(entity.getPreferably())) {
					optLayout.setVisibility(View.GONE);
					tabImageView.setVisibility(View.GONE);
					tabNameView.setVisibility(View.GONE);
				} else {
					optLayout.setVisibility(View.VISIBLE);
					tabImageView.setVisibility(View.VISIBLE);
					tabNameView.setVisibility(View.GONE);
					preferablyDetail = entity.getPreferablyDetail();
					tabImageView.setController(DraweeControllerUtil.createController(entity.getPreferably(), R.drawable.bg_default_big));
				}
				// This local copy hides the field and holds the page this response answers, parsed
				// from the tag string, for example "1".
				int pageIndex = Integer.valueOf((String) entity.getTag());
				List<OptShareEntity> addList = entity.getShare();
				// Page 1 creates the adapter or replaces its list, so a refresh discards older
				// rows; later pages are appended.
				if (pageIndex == 1) {
					if (adapter == null) {
						adapter = new OptShareAdapter(activity, addList, 0);
						adapter.setOptListener(itemListener);
						listView.setAdapter(adapter);
					} else {
						adapter.replaceList(addList);
					}
				} else {
					// Relies on page 1 having loaded first, since the adapter is created only on a
					// page-1 response.
					adapter.appendList(addList);
				}
				listView.setHasNext(entity.getHasNext());
			} else {
				showLoadError();
			}
			// Runs after both a success code and a load error so the list stops showing its
			// loading state.
			listView.onLoadComplete();
		} else if (ApiUrls.addProductToShop.equals(apiUrl)) {
			AddProductToShopResponseEntity entity = (AddProductToShopResponseEntity) context.getResponseVo();
			// The tag carries the type that ShareItemActionListener passed to the request, which
			// separates add-to-shop from share.
			String type = (String) entity.getTag();
			shareUrl = entity.getShareUrl();
			if (AppConstants.TYPE_STRING_ONE.equals(type)) {

				if (context.code == 1) {
					ToastUtil.showToast(activity, getString(R.string.add_to_shop_success));
				} else {
					ToastUtil.showToast(activity, entity.getResultMessage());
				}

			} else if (AppConstants.TYPE_STRING_TWO.equals(type)) {

				// For sharing, code 1 or 300 counts as usable, but a share URL is still required
				// before the editor opens with the selected goods.
				if (context.code == 1 || context.code == 300) {
					if (PriceUtils.isEmpty(shareUrl)) {
						ToastUtil.showToast(activity, getString(R.string.share_failed));
					} else {
						ActivityNavigator.openImageWriterWithShare(activity, selectedEntity.getShareDescription(), selectedEntity.getImgUrlArray(), shareUrl, selectedEntity.getShareCode(), selectedEntity.getGoodsCode(), selectedEntity.getGoodsName());
					}
				} else {
					ToastUtil.showToast(activity, entity.getResultMessage());
				}

			}
			// Runs after every add-to-shop reply, whatever its type or code, so the list shows the
			// current state.
			requestShareList("1");
		}
	}

	@Override
	public void onHttpRequestFailed(String apiUrl, HttpContextEntity context) {
		super.onHttpRequestFailed(apiUrl, context);
		// Any failed request, whichever API it was, puts the list into its error state.
		showLoadError();
	}

	public void showLoadError() {
		listView.onLoadComplete();
		// Tapping the empty view asks again for the current pageIndex rather than page 1.
		listView.setEmptyClickListener(new ReloadClickListener(this));
	}

	void requestShareList(String pageIndex) {
		// Asks for pages of 10 for the logged-in shop.
		ApiRequests.shareGoods(LoginHelper.getShopCode(activity), "", pageIndex, "10", this, activity);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from any activity started here reloads page 1, whatever the request or result
		// code.
		requestShareList("1");
	}

	@Override
	public void onSuccess() {
		// A refresh resets the field so that later retries also ask for page 1.
		pageIndex = 1;
		requestShareList(pageIndex + "");

	}

	@Override
	public void onLoadNextPage(int pageNum) {
		// With pageNum 2, page "3" is requested and kept as the page to retry.
		pageIndex = pageNum + 1;
		requestShareList(pageIndex + "");
	}

	@Override
	public void onClick(View v) {
		// No ids are matched, so clicks on the list and banner do nothing.
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The same page id is ended in onPause, so the two must stay in step.
		MobclickAgent.onPageStart("101014"); //统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101014");
		MobclickAgent.onPause(this);
	}
}
