/*
 * Lists bill months, each row holding a title and a non-scrolling grid of that month's entries.
 * For every bound row with data it builds a fresh BillContentAdapter and a BillItemClickListener
 * tied to the same month, so the nested grid and its click handling refer to that row's data. The
 * context, inflater and list come from BaseListAdapter.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.DetailsData;
import com.dalsaza.umgg.bean.DetailsRecodeInfo;
import com.dalsaza.umgg.ui.view.UnScrollGriView;

import java.util.ArrayList;
import java.util.List;

public class BillListAdapter extends BaseListAdapter<DetailsRecodeInfo> {

	public BillListAdapter(Context mContext, List<DetailsRecodeInfo> mList) {
		super(mContext, mList);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final DetailsRecodeInfo info = getList().get(i);
		BillListViewHolder holder;
		if (view == null) {
			holder = new BillListViewHolder();
			view = getInflater().inflate(R.layout.item_billlist_layout, null);
			holder.title = (TextView) view.findViewById(R.id.tv_bill_title);
			holder.content = (UnScrollGriView) view.findViewById(R.id.sg_bill_content);
			view.setTag(holder);
		} else
			holder = (BillListViewHolder) view.getTag();
		if (info != null) {
			holder.title.setText(info.getMonth());
			// The entries are copied into a new list, so a null detail list becomes an empty grid
			// rather than a null adapter source.
			List<DetailsData> details = new ArrayList<DetailsData>();
			if (info.getDetailsData() != null) {
				details.addAll(info.getDetailsData());
			}
			BillContentAdapter adapter = new BillContentAdapter(getContext(), details);
			holder.content.setAdapter(adapter);
			holder.content.setOnItemClickListener(new BillItemClickListener(this, info));
		}
		return view;
	}

	public static class BillListViewHolder {
		TextView title;
		UnScrollGriView content;
	}
}
