/*
 * Writes the per-tab order counts into the order list's tab strip when the fragment reports them.
 * Each item's position in the list picks the tab view, and its numeric order type picks which
 * item's count is shown. The activity's filterType and filterStatus fields are overwritten on
 * every pass and end up holding the last item's values.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.OrderCountInfo;

import java.util.List;

class OrderCountUpdater implements OrderFragment.OrderCountListener {
	
	final OrderListActivity activity;
	
	OrderCountUpdater(OrderListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onOrderCountLoaded(List<OrderCountInfo> listTagCount) {
		for (int i = 0; i < listTagCount.size(); i++) {
			activity.filterType = listTagCount.get(i).getOrderType();
			// The tab views sit inside the strip's first child, and index i takes for granted that
			// the list order matches the tab order.
			LinearLayout mLinearLayout = (LinearLayout) activity.tabStrip.getChildAt(0);
			LinearLayout mLayout = (LinearLayout) mLinearLayout.getChildAt(i);
			// Integer.valueOf throws NumberFormatException for a non-numeric type. Types 1 to 5
			// read the item at index type minus one: item 0 with type 2 shows item 1's count on
			// tab 0. Any other type leaves its tab untouched.
			switch (Integer.valueOf(activity.filterType)) {
			case 1:
				activity.filterStatus = listTagCount.get(0).getOrderCount();
				TextView mText = (TextView) mLayout.findViewById(R.id.tv_order_num);
				mText.setText(activity.filterStatus);
				break;

			case 2:
				activity.filterStatus = listTagCount.get(1).getOrderCount();
				TextView mText1 = (TextView) mLayout.findViewById(R.id.tv_order_num);
				mText1.setText(activity.filterStatus);
				break;

			case 3:
				activity.filterStatus = listTagCount.get(2).getOrderCount();
				TextView mText2 = (TextView) mLayout.findViewById(R.id.tv_order_num);
				mText2.setText(activity.filterStatus);
				break;
			case 4:
				activity.filterStatus = listTagCount.get(3).getOrderCount();
				TextView mText3 = (TextView) mLayout.findViewById(R.id.tv_order_num);
				mText3.setText(activity.filterStatus);
				break;
			case 5:
				activity.filterStatus = listTagCount.get(4).getOrderCount();
				TextView mText4 = (TextView) mLayout.findViewById(R.id.tv_order_num);
				mText4.setText(activity.filterStatus);
				break;
			default:
				break;
			}
		}
	}
}
