/*
 * Lists bank cards as rows, one BankInfo per position, marks the card whose id matches the
 * selected id, and greys out cards reported as unavailable. Row views are recycled through a
 * BankHolder kept in each view's tag. At inflation the holder also records the row's original text
 * colors and notice visibility, so a recycled row that showed an unavailable card can be put back
 * to normal.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.BankInfo;

import java.util.ArrayList;
import java.util.List;

public class BankAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<BankInfo> banks = new ArrayList<BankInfo>();
	private String selectedBankId;

	public BankAdapter(Context context, List<BankInfo> banks,
			String selectedBankId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.banks = banks;
		this.selectedBankId = selectedBankId;
	}

	@Override
	public int getCount() {
		return banks.size();
	}

	@Override
	public Object getItem(int position) {
		return banks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankHolder holder = null;

		if (convertView == null) {
			holder = new BankHolder();
			convertView = inflater.inflate(
					R.layout.manager_group_list_item_parent, parent, false);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.bank_list_name);
			holder.chooseButton = (Button) convertView
					.findViewById(R.id.bank_list_choose);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.bank_list_type);
			holder.noUseLayout = (LinearLayout)convertView
					.findViewById(R.id.bank_list_nouse);
			// Saved once per inflated view, before any greying, so the else branch below can undo
			// a previous card's gray styling when the view is reused.
			holder.nameColors = holder.nameView.getTextColors();
			holder.typeColors = holder.typeView.getTextColors();
			holder.noUseVisibility = holder.noUseLayout.getVisibility();
			convertView.setTag(holder);
		} else {
			holder = (BankHolder) convertView.getTag();
		}

		BankInfo bankInfo = new BankInfo();
		bankInfo = banks.get(position);
		if (bankInfo != null) {
			holder.nameView.setText(bankInfo.getBankName());
			holder.typeView.setText("尾号" + bankInfo.getCardNumber() + "  "
					+ bankInfo.getCardKind());
			// The choose marker shows only when the card has a non-empty default flag and its id
			// equals selectedBankId. Every other case hides it, so a recycled row never keeps an
			// old marker.
			if (!TextUtils.isEmpty(bankInfo.getIsDefault())) {
				if (bankInfo.getBankId().equals(selectedBankId)||bankInfo.getBankId() == selectedBankId) {
					holder.chooseButton.setVisibility(View.VISIBLE);
				}else {
					holder.chooseButton.setVisibility(View.GONE);
				}
			}else {
				holder.chooseButton.setVisibility(View.GONE);
			}
			// An availability of "0" means unavailable: show the notice and switch both texts to
			// gray. Any other value restores the visibility and colors saved in the holder.
			if (bankInfo.getAvailable().equals("0")||bankInfo.getAvailable() == "0") {
				holder.noUseLayout.setVisibility(View.VISIBLE);
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color_text_gray));
				holder.typeView.setTextColor(context.getResources().getColor(R.color.color_text_gray));
			} else {
				holder.noUseLayout.setVisibility(holder.noUseVisibility);
				holder.nameView.setTextColor(holder.nameColors);
				holder.typeView.setTextColor(holder.typeColors);
			}
		}
		return convertView;
	}

	class BankHolder {
		TextView nameView;
		TextView typeView;
		Button chooseButton;
		LinearLayout noUseLayout;
		ColorStateList nameColors;
		ColorStateList typeColors;
		int noUseVisibility;
	}
}
