/*
 * Opens the withdrawal detail screen when an entry in a month's bill grid is tapped. It skips
 * entries whose record type is "1" or "3" and entries without a withdrawal code.
 */
package com.dalsaza.umgg.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.bean.DetailsRecodeInfo;
import com.dalsaza.umgg.util.ActivityNavigator;

final class BillItemClickListener implements AdapterView.OnItemClickListener {
	final BillListAdapter adapter;
	private final DetailsRecodeInfo info;

	BillItemClickListener(BillListAdapter adapter, DetailsRecodeInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// position indexes straight into info's detail list. This works because BillListAdapter
		// feeds the grid a copy of that list in the same order.
		String mRecodeType = info.getDetailsData().get(position).getRecodeType();
		if (!"1".equals(mRecodeType) && !"3".equals(mRecodeType)) {
			com.umeng.analytics.MobclickAgent.onEvent(adapter.getContext(), "1559");
			String code = info.getDetailsData().get(position).getWithdrawalCode();
			if (!TextUtils.isEmpty(code)) {
				ActivityNavigator.openWithdrawDetail(adapter.getContext(), code);
			}
		}
	}
}
