/*
 * Renders the entries of one bill month, one row per entry. Each row shows an image, a time, a
 * status line and an amount whose colour, sign and font sizes depend on the entry's record status
 * code. getView reuses recycled rows through a tag-stored holder, and getStatusText maps status
 * codes to string resources. buildSizedText splits the amount string into a larger number part and
 * a smaller unit part.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.DetailsData;
import com.dalsaza.umgg.util.AppUtils;
import com.dalsaza.umgg.util.DraweeControllerUtil;
import com.dalsaza.umgg.util.PriceUtils;

import java.util.List;

public class BillContentAdapter extends BaseAdapter {
	private Context context;
	private List<DetailsData> data;

	public BillContentAdapter(Context context, List<DetailsData> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows rather than failing.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int i) {
		return data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final DetailsData detail = data.get(i);
		BillContentViewHolder holder;
		if (view == null) {
			holder = new BillContentViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_bill_content, null);
			holder.pic = (SimpleDraweeView) view.findViewById(R.id.tv_billcontent_pic);
			holder.status = (TextView) view.findViewById(R.id.tv_billcontent_status);
			holder.time = (TextView) view.findViewById(R.id.tv_billcontent_time);
			holder.money = (TextView) view.findViewById(R.id.tv_billcontent_money);
			view.setTag(holder);
		} else
			holder = (BillContentViewHolder) view.getTag();
		if (detail != null) {
			holder.pic.setController(DraweeControllerUtil.buildController(detail.getImgUrl(), R.color.color_default_loading_background));
			holder.time.setText(detail.getTime());
			String mMoney = PriceUtils.formatMoney(detail.getMoney());
			String mRecodeStatus = detail.getRecodeStatus();
			String negativeStr = mMoney + getString3(R.string.yuan);
			String positiveStr = "+" + mMoney + getString3(R.string.yuan);
			// Status "5" shows the order code in place of status text, and only when the order
			// code is present.
			if ("5".equals(detail.getRecodeStatus())) {
				if (detail.getOrderCode() != null) {
					holder.status.setText(getString3(R.string.order_code) + detail.getOrderCode());
				}
			} else {
				holder.status.setText(getStatusText(mRecodeStatus));
			}
			// Statuses "1" and "3" show the unsigned amount in gray, and "2" shows it in red. The
			// spans cover the digits and then one character: with a 5-character mMoney, the
			// unsigned string gets 17dp over 0..5 and 13dp over 5..6.
			if ("1".equals(mRecodeStatus) || "3".equals(mRecodeStatus)) {// 提现成功
				// 提现失败
				holder.money.setTextColor(context.getResources().getColor(R.color.color_text_gray));
				holder.money.setText(buildSizedText(negativeStr, 17, 13, mMoney.length(), mMoney.length() + 1));
			} else if ("4".equals(mRecodeStatus) || "5".equals(mRecodeStatus)) {// 收益记录
				holder.money.setTextColor(context.getResources().getColor(R.color.color_text_gray));
				// The leading plus shifts both ranges by one, so a 5-character mMoney gives 17dp
				// over 0..6 and 13dp over 6..7.
				holder.money.setText(buildSizedText(positiveStr, 17, 13, mMoney.length() + 1, mMoney.length() + 2));
			} else if ("2".equals(mRecodeStatus)) {// 提现中
				holder.money.setTextColor(context.getResources().getColor(R.color.color_red));
				holder.money.setText(buildSizedText(negativeStr, 17, 13, mMoney.length(), mMoney.length() + 1));
			} else {
				// Any other status uses the raw money value with a literal unit character instead
				// of the formatted amount, and sets no text colour here.
				holder.money.setText(buildSizedText(detail.getMoney() + "元", 17, 13, detail.getMoney().length(), detail.getMoney().length() + 1));
			}
		}
		return view;
	}

	/**
	 * Unknown or null codes return an empty string, which leaves the status line blank.
	 */
	private String getStatusText(String status) {
		String statusText = "";
		if ("1".equals(status)) {
			statusText = getString3(R.string.withrawal_success);
		} else if ("2".equals(status)) {
			statusText = getString3(R.string.withrawaling);
		} else if ("3".equals(status)) {
			statusText = getString3(R.string.withrawal_failed);
		} else if ("4".equals(status)) {
			statusText = getString3(R.string.mine_income);
		} else if ("5".equals(status)) {
			statusText = getString3(R.string.commission);
		}
		return statusText;
	}

	public String getString3(int id) {
		return context.getResources().getString(id);
	}

	public static class BillContentViewHolder {
		SimpleDraweeView pic;
		TextView status;
		TextView time;
		TextView money;
		TextView detail;
	}

	/**
	 * 文字 0..from 用 size_1 dp，from..to 用 size_2 dp
	 */
	private Spannable buildSizedText(String content, int size_1, int size_2, int from, int to) {
		Spannable span = new SpannableString(content);
		// Both ranges must lie inside content, so to may not exceed its length. The dp sizes are
		// converted to pixels because AbsoluteSizeSpan is built here from a pixel value.
		span.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(context, size_1)), 0, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new AbsoluteSizeSpan(AppUtils.dipToPx(context, size_2)), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return span;
	}
}
