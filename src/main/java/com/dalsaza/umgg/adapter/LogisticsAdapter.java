/*
 * Renders logistics track entries in a list, recycling row views through a holder kept in the view
 * tag. The row at position 0 gets its own icon and colour, and every later row the other set. Each
 * row shows the track text and its update time.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.LogisticsMessageContentInfo;
import com.dalsaza.umgg.ui.view.logistics.AutoPhoneTextView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends BaseListAdapter<LogisticsMessageContentInfo> {

	List<LogisticsMessageContentInfo> trackList = new ArrayList<LogisticsMessageContentInfo>();

	public LogisticsAdapter(Context context, List<LogisticsMessageContentInfo> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LogisticsViewHolder logisticsViewHolder;
		LogisticsMessageContentInfo logisticsMessageContentInfo = items.get(position);
		// A new row inflates the layout once and caches its three child views in the holder, so
		// recycled rows skip the lookups.
		if (convertView == null) {
			logisticsViewHolder = new LogisticsViewHolder();
			convertView = getInflater().inflate(R.layout.item_logistics, parent, false);

			logisticsViewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_logisticsmessage_trackimage);
			logisticsViewHolder.track = (AutoPhoneTextView) convertView.findViewById(R.id.tv_logisticsmessage_logisticstrack);
			logisticsViewHolder.updateTime = (TextView) convertView.findViewById(R.id.tv_logisticsmessage_logisticstrackupdatetime);
			convertView.setTag(logisticsViewHolder);

		} else {
			logisticsViewHolder = (LogisticsViewHolder) convertView.getTag();

		}
		// A null entry leaves the row as it came, so a recycled view keeps its earlier content.
		if (logisticsMessageContentInfo != null) {
			// Both branches set the icon and both colours, because a recycled row may still carry
			// the first row's styling or the reverse.
			if (position == 0) {
				logisticsViewHolder.icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_logistics_normal));
				logisticsViewHolder.track.setTextColor(getContext().getResources().getColor(R.color.color_orderstatus));
				logisticsViewHolder.updateTime.setTextColor(getContext().getResources().getColor(R.color.color_orderstatus));
			} else {

				logisticsViewHolder.track.setTextColor(getContext().getResources().getColor(R.color.color_order_num));
				logisticsViewHolder.updateTime.setTextColor(getContext().getResources().getColor(R.color.color_order_num));
				logisticsViewHolder.icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_logistics_normal2));
			}
			logisticsViewHolder.track.setText(logisticsMessageContentInfo.getLogisticsTrack());
			logisticsViewHolder.updateTime.setText(logisticsMessageContentInfo.getLogisticsTrackUpdateTime());
		}

		return convertView;

	}

	/**
	 * Holds the views of one row; stored as the row's tag and read back when the row is reused.
	 */
	static class LogisticsViewHolder {
		ImageView icon;
		AutoPhoneTextView track;
		TextView updateTime;

	}
}
