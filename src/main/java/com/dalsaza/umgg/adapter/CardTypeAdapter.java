/*
 * Lists card types by user name and shows a choose button only on the row whose name matches the
 * selected name passed in at construction. Rows are inflated once against the parent and then
 * reused through a tagged holder. Nothing here changes selectedName, so the marked row stays fixed
 * for the adapter's lifetime.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.CardType;

import java.util.ArrayList;

public class CardTypeAdapter extends BaseAdapter {

	class CardTypeViewHolder {
		TextView nameView;
		Button chooseButton;
	}

	private Context context;

	private LayoutInflater inflater;

	private ArrayList<CardType> cardTypes = new ArrayList<CardType>();

	private String selectedName;

	public CardTypeAdapter(Context context, ArrayList<CardType> cardTypes, String selectedName) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.cardTypes = cardTypes;
		this.selectedName = selectedName;
	}

	@Override
	public int getCount() {
		return cardTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return cardTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup viewGroup) {

		CardTypeViewHolder holder = null;

		if (convertView == null) {
			holder = new CardTypeViewHolder();
			// Passing the parent with attachToRoot set to false lets the row take its layout
			// parameters from the list without being added to it, since the list adds the row
			// itself.
			convertView = inflater.inflate(R.layout.adapter_cardtypelist, viewGroup, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.cardtype_name);
			holder.chooseButton = (Button) convertView.findViewById(R.id.choose);

			convertView.setTag(holder);
		} else {
			holder = (CardTypeViewHolder) convertView.getTag();
		}

		CardType cardType = new CardType();
		cardType = cardTypes.get(pos);
		if (null != cardType) {
			holder.nameView.setText(cardType.getUserName());
			// Names are compared by content, so the selected row is found even when selectedName
			// is a different String instance.
			if (cardType.getUserName().equals(selectedName) || cardType.getUserName() == selectedName) {
				holder.chooseButton.setVisibility(View.VISIBLE);
			} else {
				holder.chooseButton.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

}
