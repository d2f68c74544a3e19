/*
 * Shows an order's logistics track as a list under a header holding the tracking number and
 * company name. The caller picks the data source with an intent extra: the "fromOrderdetail"
 * marker means the full LogisticsMessage is already in the "logisticMessage" extra and is shown at
 * once, while the "fromOrderList" marker means only "orderCode" is given and the track is
 * requested from the server. createHeadView both builds the header and sends that request, so the
 * header's text views exist before onHttpRequestSuccess writes to them. An empty view is shown
 * when a received track list is null or empty.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.LogisticsAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.LogisticsMessage;
import com.dalsaza.umgg.bean.LogisticsMessageContentInfo;
import com.dalsaza.umgg.bean.responseentity.LogisticsMessageResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity {

	private LogisticsAdapter logisticsAdapter;
	private List<LogisticsMessageContentInfo> logisticsMessages;
	private PaginationListView logisticsList;
	private View headView;
	private TextView orderCodeText;
	private TextView companyNameText;
	private View emptyView;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_logistics);
		logisticsList = (PaginationListView) findViewById(R.id.lv_logstics);
		setTitle(R.string.logistics_detail);
		setLeftIcon(R.drawable.icon_base_return);
		logisticsList.setPaginationMode(false, false);
		emptyView = findViewById(R.id.view_no_logisticsmessage);
		String stringExtra = getIntent().getStringExtra("fromOrderdetail");
		String stringExtra2 = getIntent().getStringExtra("fromOrderList");
		// The loading flag is set up front. The detail path clears it at once in createHeadView,
		// and the list path clears it only when the reply arrives.
		logisticsList.setLoading(true);
		logisticsMessages = new ArrayList<LogisticsMessageContentInfo>();
		logisticsAdapter = new LogisticsAdapter(this, logisticsMessages);
		logisticsList.setAdapter(logisticsAdapter);
		// fromOrderdetail is checked first, so when both extras are present the local data is used
		// and no request is sent. With neither present, no header is added and nothing is loaded.
		if ("fromOrderdetail".equals(stringExtra)) {
			logisticsList.addHeaderView(createHeadView(stringExtra));
		} else if ("fromOrderList".equals(stringExtra2)) {
			logisticsList.addHeaderView(createHeadView(stringExtra2));
		}
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initAfterData() {

	}

	@Override
	public void initExtras() {

	}

	@Override
	public void initData() {
		logisticsList.setDividerHeight(0);
	}

	// 创建HeadView
	private View createHeadView(String string) {
		headView = View.inflate(this, R.layout.item_logistics_head, null);
		orderCodeText = (TextView) headView.findViewById(R.id.tv_logisticshead_logisticscode);
		companyNameText = (TextView) headView.findViewById(R.id.tv_logisticshead_logisticscompanyname);
		// 有可能是从订单详情直接跳的
		if ("fromOrderdetail".equals(string)) {
			logisticsList.setLoading(false);
			LogisticsMessage serializableExtra = (LogisticsMessage) getIntent().getSerializableExtra("logisticMessage");
			if (serializableExtra != null) {
				// The header shows the logsitics_ordernum label followed by the tracking code.
				orderCodeText.setText(new StringBuilder(getApplicationContext().getResources().getString(R.string.logsitics_ordernum)).append(serializableExtra.getLogisticsCode()).toString());
				companyNameText.setText(serializableExtra.getLogisticsCompanyName());
				// Rows are appended to the adapter's own list only when the track has entries;
				// otherwise only the empty view shows. A null extra leaves the header texts unset
				// and the empty view untouched.
				if(serializableExtra.getLogisticsMessageContentInfoList() != null && serializableExtra.getLogisticsMessageContentInfoList().size() > 0){
					logisticsMessages.addAll(serializableExtra.getLogisticsMessageContentInfoList());
					logisticsAdapter.notifyDataSetChanged();
					emptyView.setVisibility(View.GONE);
				}else{
					emptyView.setVisibility(View.VISIBLE);
				}
			}

		} else if ("fromOrderList".equals(string)) {
			// The empty view is hidden while the request is pending; onHttpRequestSuccess decides
			// its state once the reply is in.
			emptyView.setVisibility(View.GONE);
			String stringExtra = getIntent().getStringExtra("orderCode");
			ApiRequests.getLogisticsMessage(getApplicationContext(), this, stringExtra, LoginHelper.getShopCode(getApplicationContext()));
		}
		return headView;
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity context) {
		super.onHttpRequestSuccess(url, context);
		// companyNameText and orderCodeText are written without checks. They are always set here,
		// because only createHeadView sends this request, and it inflates them first. Other
		// replies are ignored apart from the base handling.
		if (ApiUrls.getLogisticsMessage.equals(url) && context.code == 1) {
			logisticsList.setLoading(false);
			LogisticsMessageResponseEntity responseVo = (LogisticsMessageResponseEntity) context.getResponseVo();
			companyNameText.setText(responseVo.getLogisticsCompanyName());
			orderCodeText.setText(new StringBuilder(getApplicationContext().getResources().getString(R.string.logsitics_ordernum)).append(responseVo.getLogisticsCode()).toString());
			// The field now refers to the reply's list, which setData hands to the adapter. A null
			// or empty list shows only the empty view and leaves the adapter's data as it was.
			logisticsMessages = responseVo.getLogisticsMessageContentInfoList();
			if (logisticsMessages == null || logisticsMessages.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				logisticsAdapter.setData(logisticsMessages);
				logisticsAdapter.notifyDataSetChanged();
				emptyView.setVisibility(View.GONE);
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause under the same page id, paired with the
		// session resume and pause calls.
		MobclickAgent.onPageStart("101044");
		MobclickAgent.onResume(getApplicationContext());
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101044");
		MobclickAgent.onPause(getApplicationContext());
	}
}
