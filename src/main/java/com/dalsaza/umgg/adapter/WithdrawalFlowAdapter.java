/*
 * Renders the steps of a withdrawal as a vertical flow, one WithdrawalStatus per row, using the
 * list, inflater and context from BaseListAdapter. Each row shows a status text mapped from the
 * numeric status code, plus a finish time. Only the first row is colored by its status: a success,
 * processing or failure look is applied to the icon, the status text, the connecting line and the
 * time. Every later row is drawn in a uniform grey.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.WithdrawalStatus;

import java.util.List;

public class WithdrawalFlowAdapter extends BaseListAdapter<WithdrawalStatus> {

	public WithdrawalFlowAdapter(Context context, List<WithdrawalStatus> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlowHolder holder = null;
		WithdrawalStatus withdrawalStatus = (WithdrawalStatus) getList().get(
				position);

		if (convertView == null) {
			holder = new FlowHolder();
			convertView = getInflater().inflate(
					R.layout.item_withdrawdetail_flow, null);
			holder.typeIcon = (ImageView) convertView
					.findViewById(R.id.iv_withdraw_type);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_withdraw_status);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_withdraw_time);
			holder.lineView = (TextView) convertView
					.findViewById(R.id.view_horizontal_line);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout1);
			convertView.setTag(holder);
		} else {
			holder = (FlowHolder) convertView.getTag();
		}

		if (withdrawalStatus != null) {
			holder.statusView.setText(toStatusText(withdrawalStatus
					.getWithdrawalStatus()));
			holder.timeView.setText(withdrawalStatus.getFinishTime());
			// Only the first row is styled by status. The else branch gives later rows grey, which
			// also resets any status colors a recycled view carried over from position 0.
			if (position == 0) {
				// 提现状态 1申请成功2已申请 3申请失败 4已申请银行 5提现失败6已提现
				try {
				// A code outside 1–6 matches no case, and a non-numeric code lands in the empty
				// catch. Either way the icon and colors stay as the reused view had them.
				switch (Integer
						.parseInt(withdrawalStatus.getWithdrawalStatus())) {
				// Codes 1 and 6 share the success look, 2 and 4 the processing look, and 3 and 5
				// the failure look.
				case 1:
					holder.typeIcon.setImageDrawable(getContext()
							.getResources().getDrawable(
									R.drawable.icon_tixian_success));
					holder.statusView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_succeed));
					holder.lineView.setBackgroundColor(getContext()
							.getResources()
							.getColor(R.color.withdraw_succeed));
					holder.timeView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_succeed));
					break;
				case 2:
					holder.typeIcon.setImageDrawable(getContext()
							.getResources().getDrawable(
									R.drawable.icon_tixian_processing));
					holder.statusView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_doing));
					holder.lineView.setBackgroundColor(getContext()
							.getResources().getColor(R.color.withdraw_doing));
					holder.timeView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_doing));
					break;
				case 3:
					holder.typeIcon.setImageDrawable(getContext()
							.getResources().getDrawable(
									R.drawable.icon_tixian_fail));
					holder.statusView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_failed));
					holder.lineView.setBackgroundColor(getContext()
							.getResources().getColor(R.color.withdraw_failed));
					holder.timeView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_failed));
					break;
				case 4:
					holder.typeIcon.setImageDrawable(getContext()
							.getResources().getDrawable(
									R.drawable.icon_tixian_processing));
					holder.statusView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_doing));
					holder.lineView.setBackgroundColor(getContext()
							.getResources().getColor(R.color.withdraw_doing));
					holder.timeView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_doing));
					break;
				case 5:
					holder.typeIcon.setImageDrawable(getContext()
							.getResources().getDrawable(
									R.drawable.icon_tixian_fail));
					holder.statusView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_failed));
					holder.lineView.setBackgroundColor(getContext()
							.getResources().getColor(R.color.withdraw_failed));
					holder.timeView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_failed));
					break;
				case 6:
					holder.typeIcon.setImageDrawable(getContext()
							.getResources().getDrawable(
									R.drawable.icon_tixian_success));
					holder.statusView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_succeed));
					holder.lineView.setBackgroundColor(getContext()
							.getResources()
							.getColor(R.color.withdraw_succeed));
					holder.timeView.setTextColor(getContext().getResources()
							.getColor(R.color.withdraw_succeed));
					break;
				}
				} catch (NumberFormatException e) {
				}
			}else {
				// All non-first rows use the grey default colors and the grey circle icon,
				// whatever their status.
				holder.statusView.setTextColor(getContext().getResources().getColor(R.color.withdraw_default));
				holder.lineView.setBackgroundColor(getContext().getResources().getColor(R.color.withdraw_default));
				holder.typeIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_circle_grey));
				holder.timeView.setTextColor(getContext().getResources().getColor(R.color.withdraw_default));
			}
		}
		return convertView;
	}

	/**
	 * Maps the status code string to its display string: 1 apply succeeded, 2 auditing, 3 audit
	 * failed, 4 bank auditing, 5 withdraw failed, 6 withdraw succeeded. Because value starts as ""
	 * and any exception is swallowed, a non-numeric, null or out-of-range code returns the empty
	 * string. For example, "4" gives the bank_auditing string and "7" gives "".
	 */
	private String toStatusText(String key) {
		String value = "";
		try {
			switch (Integer.parseInt(key)) {
			case 1:
				value = getResourceString(R.string.apply_succeed);
				break;

			case 2:
				value = getResourceString(R.string.auditing);
				break;

			case 3:
				value = getResourceString(R.string.audit_failed);
				break;

			case 4:
				value = getResourceString(R.string.bank_auditing);
				break;

			case 5:
				value = getResourceString(R.string.withdraw_failed);
				break;

			case 6:
				value = getResourceString(R.string.widthdraw_succeed);
				break;
			}
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Resolves a string resource through the adapter's context.
	 */
	public String getResourceString(int id) {
		return getContext().getResources().getString(id);
	}

	/**
	 * Views looked up once per inflated row and reused through the view tag.
	 */
	public static class FlowHolder {
		ImageView typeIcon;
		TextView statusView;
		TextView timeView;
		TextView lineView;
		RelativeLayout container;
	}
}
