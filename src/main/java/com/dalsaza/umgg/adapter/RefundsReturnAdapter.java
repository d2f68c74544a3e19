/*
 * Shows each refund or return message as a chat-like row: getView reuses a cached
 * ReturnDetailHolder, fills in the time, sender name, title and content, then uses the message
 * type to choose which side the sender name sits on, which sections are visible, the background
 * drawable and the text colors. Each bind also gives the row's picture grid a new ReturnPicAdapter
 * over that message's image URLs.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.RefundsReturnOrder;
import com.dalsaza.umgg.ui.view.scroll.ScrollGridView;

import java.util.List;

public class RefundsReturnAdapter extends BaseListAdapter<RefundsReturnOrder> {

	public RefundsReturnAdapter(Context context, List<RefundsReturnOrder> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The order is read by position before any check, so position must be a valid index into
		// the list.
		RefundsReturnOrder order = getList().get(position);
		ReturnDetailHolder holder = null;
		if (convertView == null) {
			// The row is inflated without a parent, and its holder is stored as the tag so
			// recycled views skip the findViewById calls.
			convertView = getInflater().inflate(R.layout.item_returndetail, null, false);
			holder = new ReturnDetailHolder();

			holder.timeView = (TextView) convertView.findViewById(R.id.tv_returndetail_time);
			holder.fromLeftView = (TextView) convertView.findViewById(R.id.tv_returndetail_fromleft);
			holder.fromRightView = (TextView) convertView.findViewById(R.id.tv_returndetail_fromright);
			holder.msgTitleView = (TextView) convertView.findViewById(R.id.tv_returndetail_msgtitle);
			holder.msgContentView = (TextView) convertView.findViewById(R.id.tv_returndetail_msgcontent);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_returndetail_content);
			holder.headLayout = (LinearLayout) convertView.findViewById(R.id.ll_returndetail_head);
			holder.footLayout = (LinearLayout) convertView.findViewById(R.id.ll_returndetail_foot);
			holder.picGrid = (ScrollGridView) convertView.findViewById(R.id.gv_returndetail_pic);

			holder.picProofView = (TextView) convertView.findViewById(R.id.pic_proof);

			convertView.setTag(holder);
		} else {
			holder = (ReturnDetailHolder) convertView.getTag();
		}
		if (getList() != null && getList().size() > 0) {
			// Both sender name views get the same name; the type branches below decide which one
			// is visible.
			holder.timeView.setText(order.getMessageTime());
			holder.fromLeftView.setText(order.getName());
			holder.fromRightView.setText(order.getName());
			holder.msgTitleView.setText(order.getMessageTitle());
			holder.msgContentView.setText(order.getMessageContent());
			// Type 1: name on the right, head and content shown on a bg_gray background with gray
			// and dark text; the picture footer appears only when the order has at least one image
			// URL.
			if ("1".endsWith(order.getMessageType())) {
				if (order.getImageUrls() != null && order.getImageUrls().size() > 0) {
					holder.footLayout.setVisibility(View.VISIBLE);
				} else {
					holder.footLayout.setVisibility(View.GONE);
				}

				holder.timeView.setVisibility(View.VISIBLE);

				holder.fromRightView.setVisibility(View.VISIBLE);
				holder.fromLeftView.setVisibility(View.GONE);

				holder.contentLayout.setVisibility(View.VISIBLE);

				holder.headLayout.setVisibility(View.VISIBLE);

				holder.picProofView.setTextColor(getContext().getResources().getColor(R.color.color_text_gray));
				holder.msgTitleView.setTextColor(getContext().getResources().getColor(R.color.color_global_colorblack6));
				holder.msgContentView.setTextColor(getContext().getResources().getColor(R.color.color_text_gray));

				holder.contentLayout.setBackgroundResource(R.drawable.bg_gray);
			} else if ("2".endsWith(order.getMessageType())) {
				// Type 2: name on the left, head shown, bg_purple background, with white title,
				// content and proof text.
				if (order.getImageUrls() != null && order.getImageUrls().size() > 0) {
					holder.footLayout.setVisibility(View.VISIBLE);
				} else {
					holder.footLayout.setVisibility(View.GONE);
				}
				holder.picProofView.setTextColor(getContext().getResources().getColor(R.color.color_white));

				holder.timeView.setVisibility(View.VISIBLE);

				holder.fromRightView.setVisibility(View.GONE);
				holder.fromLeftView.setVisibility(View.VISIBLE);

				holder.contentLayout.setVisibility(View.VISIBLE);

				holder.headLayout.setVisibility(View.VISIBLE);
				holder.fromLeftView.setText(order.getName());

				holder.contentLayout.setBackgroundResource(R.drawable.bg_purple);
				holder.msgTitleView.setTextColor(getContext().getResources().getColor(R.color.color_white));
				holder.msgContentView.setTextColor(getContext().getResources().getColor(R.color.color_white));
			} else if ("3".endsWith(order.getMessageType())) {
				// Type 3: name on the left with the head section hidden, on a bg_pink background;
				// only the title and proof text are set to white, and the content text color is
				// not set here, so it keeps whatever the view last had.
				if (order.getImageUrls() != null && order.getImageUrls().size() > 0) {
					holder.footLayout.setVisibility(View.VISIBLE);
				} else {
					holder.footLayout.setVisibility(View.GONE);
				}
				holder.picProofView.setTextColor(getContext().getResources().getColor(R.color.color_white));
				holder.timeView.setVisibility(View.VISIBLE);

				holder.fromRightView.setVisibility(View.GONE);
				holder.fromLeftView.setVisibility(View.VISIBLE);

				holder.contentLayout.setVisibility(View.VISIBLE);

				holder.headLayout.setVisibility(View.GONE);
				holder.fromLeftView.setText(order.getName());

				holder.contentLayout.setBackgroundResource(R.drawable.bg_pink);
				holder.msgTitleView.setTextColor(getContext().getResources().getColor(R.color.color_white));
			} else {
				// Any other type hides every section, leaving an empty row, although the grid
				// below still gets a new adapter.
				holder.fromRightView.setVisibility(View.GONE);
				holder.fromLeftView.setVisibility(View.GONE);
				holder.timeView.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.GONE);
				holder.headLayout.setVisibility(View.GONE);
				holder.footLayout.setVisibility(View.GONE);
			}
			// A new picture adapter is made on each bind; ReturnPicAdapter shows at most five of
			// these URLs, and none when the list is null.
			holder.picGrid.setAdapter(new ReturnPicAdapter(getContext(), order.getImageUrls()));
		}

		return convertView;
	}

	/**
	 * Cached child views of one message row, kept as the row view's tag.
	 */
	static class ReturnDetailHolder {
		TextView timeView;
		TextView fromLeftView;
		TextView fromRightView;
		TextView msgTitleView;
		TextView msgContentView;
		LinearLayout contentLayout;
		LinearLayout footLayout;
		LinearLayout headLayout;
		TextView picProofView;
		ScrollGridView picGrid;
	}

}
