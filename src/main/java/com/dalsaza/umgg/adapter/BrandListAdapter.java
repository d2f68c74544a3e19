/*
 * Shows brands in a list, each row with a name, a formatted sale count and an image loaded through
 * a Fresco controller with a large default placeholder. It is constructed without data and reads
 * its items, inflater and resources from BaseListAdapter's fields, reusing inflated rows through a
 * tagged holder.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.BrandArrayEntity;
import com.dalsaza.umgg.util.DraweeControllerUtil;

public class BrandListAdapter extends BaseListAdapter<BrandArrayEntity> {

	public BrandListAdapter(Context mContext) {
		super(mContext, null);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		BrandListViewHolder holder;
		if (view == null) {
			holder = new BrandListViewHolder();
			view = inflater.inflate(R.layout.item_brand_list2, null);
			holder.name = (TextView) view.findViewById(R.id.tv_item_brand_list_goods_name);
			holder.count = (TextView) view.findViewById(R.id.tv_item_brand_list_saling_count);
			holder.pic = (SimpleDraweeView) view.findViewById(R.id.iv_brand_list_main);
			view.setTag(holder);
		} else
			holder = (BrandListViewHolder) view.getTag();
		String text = resources.getString(R.string.brand_saling_count);
		// The brand_saling_count string is a format pattern, and the brand's sale number is
		// substituted into it. The resource must therefore contain a placeholder that matches that
		// value's type.
		String saling = String.format(text, items.get(i).getSaleNum());
		holder.name.setText(items.get(i).getBrandName());
		holder.count.setText(saling);
		holder.pic.setController(DraweeControllerUtil.buildController(items.get(i).getImgUrl(), R.drawable.bg_default_big));
		return view;
	}

	static class BrandListViewHolder {
		TextView name, count;
		SimpleDraweeView pic;
	}
}
