package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalsaza.umgg.R;

import java.util.List;

/**
 * One-line rows of area names (provinces, cities or districts). Each row is a TextView with id
 * R.id.city, which the selection screen reads back. The list is held by reference, so the caller
 * refills it and calls notifyDataSetChanged.
 */
public class AreaListAdapter extends BaseAdapter {

	private Context context;
	private List<String> areas;

	public AreaListAdapter(Context context, List<String> areas) {
		this.context = context;
		this.areas = areas;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return areas == null ? 0 : areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameView;
		// instanceof is false for null, so a missing convertView also leads to a new row.
		if (convertView instanceof TextView) {
			nameView = (TextView) convertView;
		} else {
			nameView = createRow();
		}
		nameView.setText(areas.get(position));
		return nameView;
	}

	private TextView createRow() {
		TextView nameView = new TextView(context);
		nameView.setId(R.id.city);
		nameView.setGravity(Gravity.CENTER_VERTICAL);
		// The size is in sp so it follows the user's font scale.
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		nameView.setTextColor(context.getResources().getColor(R.color.color_text_black));
		nameView.setSingleLine(true);
		int padding = dip(15);
		nameView.setPadding(padding, 0, padding, 0);
		// The height is fixed at 48dp converted to pixels. The params are of the type AbsListView
		// requires for its children.
		nameView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dip(48)));
		return nameView;
	}

	private int dip(float value) {
		// Converts dp to pixels using the screen density and truncates the result. For example,
		// 15dp at density 2.0 gives 30 pixels, and 48dp at 1.5 gives 72.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
	}
}
