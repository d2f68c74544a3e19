/*
 * Builds rows for an income and withdrawal record list. Each row takes one DetailsRecodeList from
 * the items held by BaseListAdapter, puts its month into the date title layout, then fills the
 * info layout from its DetailsData entries. Type and status codes arrive as numeric strings and
 * are turned into Chinese labels by getRecordTypeName and getRecordStatusName. The constructor
 * loads two label arrays from resources into fields, but the labels shown come from the switch
 * statements.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.DetailsData;
import com.dalsaza.umgg.bean.DetailsRecodeList;
import com.dalsaza.umgg.util.DraweeControllerUtil;

/** 收支记录/提现详情的adapter **/
public class DrawRecordAdapter extends BaseListAdapter<DetailsRecodeList> {
	Drawable placeholderDrawable = new ColorDrawable(Color.rgb(233, 233, 233));
	private String[] recordTypes;
	private String[] recordStatuses;

	public DrawRecordAdapter(Context context) {
		this.context = context;
		recordTypes = this.context.getResources().getStringArray(R.array.detail_recodetype);
		recordStatuses = this.context.getResources().getStringArray(R.array.detail_recodestatus);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DetailsRecodeList data = items.get(position);

		// Both obtain calls get the same convertView and position, and the next obtain call
		// replaces this holder, so the view returned is the one from the info layout.
		SparseViewHolder viewHolder = SparseViewHolder.obtain(context, convertView, parent, position, R.layout.item_draw_date_title);
		((TextView) viewHolder.findView(R.id.tv_draw_date)).setText(data.getMonth());

		viewHolder = SparseViewHolder.obtain(context, convertView, parent, position, R.layout.item_draw_info);
		DetailsData data2 = new DetailsData();

		// Every entry binds into the same set of views, so after the loop the row shows the last
		// entry's values. A null or empty list leaves the views as they were obtained.
		if (data.getDetailsData() != null && data.getDetailsData().size() > 0) {
			for (int j = 0; j < data.getDetailsData().size(); j++) {
				data2 = (DetailsData) data.getDetailsData().get(j);
				SimpleDraweeView imageView = (SimpleDraweeView) viewHolder.findView(R.id.imageview_draw_topic);
				TextView title = (TextView) viewHolder.findView(R.id.textview_draw_topic_title);
				TextView date = (TextView) viewHolder.findView(R.id.textview_draw_date);
				TextView info = (TextView) viewHolder.findView(R.id.textview_draw_info);
				TextView state = (TextView) viewHolder.findView(R.id.textview_draw_state);
				TextView money = (TextView) viewHolder.findView(R.id.textview_draw_money);

				title.setText(getRecordTypeName(data2.getRecodeType()));
				date.setText(data2.getTime());
				info.setText(data2.getOrderCode());
				state.setText(getRecordStatusName(data2.getRecodeStatus()));
				money.setText(data2.getMoney());
				
				// When the URL is null no controller is set, so the image view keeps whatever it
				// already had.
				if(data2.getImgUrl() != null) {
					imageView.setController(DraweeControllerUtil.createController(data2.getImgUrl(), R.color.color_default_loading_background));
				}				
			}
		}
		
		return viewHolder.getRootView();
	}

	// 1自营商品 2小店提现 3售后退款 4进货商品
	public String getRecordTypeName(String recordType) {
		String name = "";
		
		// Integer.parseInt throws NumberFormatException for null or non-numeric codes, and any
		// number outside 1 to 4 gives an empty string. For example, "3" gives 售后退款.
		switch (Integer.parseInt(recordType)) {
		case 1:
			name = "自营商品";
			break;
		case 2:
			name = "小店提现";
			break;
		case 3:
			name = "售后退款";
			break;
		case 4:
			name = "进货商品";
			break;
		default:
			break;
		}
		return name;
	}

	// 1提现成功2 提现中3提现失败4退款成功5 退款中6退款失败7自营收入8佣金
	public String getRecordStatusName(String recordStatus) {
		String name = ""; 
		// Integer.parseInt throws NumberFormatException for null or non-numeric codes, and numbers
		// outside 1 to 8 give an empty string. For example, "5" gives 退款中.
		switch (Integer.parseInt(recordStatus)) {
		case 1:
			name = "提现成功";
			break;
		case 2:
			name = "提现中";
			break;
		case 3:
			name = "提现失败";
			break;
		case 4:
			name = "退款成功";
			break;
		case 5:
			name = "退款中";
			break;
		case 6:
			name = "退款失败";
			break;
		case 7:
			name = "自营收入";
			break;
		case 8:
			name = "佣金";
			break;
		default:
			break;
		}
		return name;
	}

}
