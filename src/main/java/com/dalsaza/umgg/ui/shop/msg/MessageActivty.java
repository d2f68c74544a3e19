package com.dalsaza.umgg.ui.shop.msg;

import android.view.View;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.MessageAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.MessageEntity;
import com.dalsaza.umgg.bean.responseentity.ShopMessageEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop message list. The messages are requested in initAfterData, and each pull on the list
 * requests them again through onSuccess.
 */
public class MessageActivty extends BaseActivity{
		
	
	private MessageAdapter messageAdapter;
	private List<MessageEntity> messages;
	
	private PaginationListView messageList;
	private LinearLayout noGoodsLayout;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_message);
		messageList = (PaginationListView) findViewById(R.id.listview_message);
		
		messages = new ArrayList<MessageEntity>();
		
		messageList.setPaginationMode(true, false);
		messageAdapter = new MessageAdapter(MessageActivty.this, messages);

		messageList.getListView().setDivider(null);
		
		noGoodsLayout = (LinearLayout) findViewById(R.id.ll_no_goods);
	}

	@Override
	public void initListeners() {
		messageList.setOnPaginationListener(paginationListener);
	}

	@Override
	public void initAfterData() {
		onSuccess();
	}

	@Override
	public void initExtras() {
		
	}

	@Override
	public void initData() {
		getLeftView().setVisibility(View.VISIBLE);
		setTitle(R.string.shop_message);
		messageAdapter = new MessageAdapter(this, messages);
		messageList.setAdapter(messageAdapter);		
	}
	
	private PaginationListView.PaginationListener paginationListener = new MessagePaginationListener(MessageActivty.this);
	
	/**
	 * Issues the shop-message request. Both the first load and every load-more come through here.
	 */
	final void onSuccess() {
		ApiRequests.getShopMessage(LoginHelper.getShopCode(this), this, this);
	}
	
	@Override
	public void onHttpRequestBegin(String url) {
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity context) {
		super.onHttpRequestSuccess(url, context);
		switch (context.code) {
		case 1:
			
			ShopMessageEntity shopMessageEntity = (ShopMessageEntity) context.getResponseVo();
			
			if(shopMessageEntity != null){
				
				// getMessage() is read without a null check. No messages hide the list and show the
				// empty layout.
				if(shopMessageEntity.getMessage().size() == 0){
					noGoodsLayout.setVisibility(View.VISIBLE);
					messageList.setVisibility(View.GONE);
				}else{
					noGoodsLayout.setVisibility(View.GONE);
					messageList.setVisibility(View.VISIBLE);
				}
				
				// Each reply holds all the shop's messages (the request has no page), so it
				// replaces the rows. onLoadFinished ends the list's loading state.
				messageAdapter.setData(shopMessageEntity.getMessage());
				messageList.onLoadFinished();
			}
			break;
		default:
			// Any code other than 1 shows the server's result message as a toast.
			ToastUtil.showToast(this, context.getResponseVo().getResultMessage());
		}
	}
	
	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity context) {
		super.onHttpRequestFailed(url, context);
	}
}
