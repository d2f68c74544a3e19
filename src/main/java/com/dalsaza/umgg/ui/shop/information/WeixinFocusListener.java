/*
 * Logs analytics event 1350 through MobclickAgent each time the WeChat field gains focus. Losing
 * focus logs nothing.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

// 获取焦点
class WeixinFocusListener implements View.OnFocusChangeListener {
	final ShopWeixinActivity activity;

	WeixinFocusListener(ShopWeixinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			MobclickAgent.onEvent(activity, "1350");
		}
	}
}
