/*
 * List adapter for shipping addresses. Each row shows the name, the phone and the province, city,
 * area and street text joined together, marks the default address, and wires the edit, delete and
 * set-default buttons to listener classes that receive this adapter. Rows are recycled through an
 * AddressViewHolder stored as the view's tag. Drawing a default row also saves that address to
 * preferences, so the saved default follows whichever default row the list drew last.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.util.cache.PrefsUtil;

import java.util.List;

/**
 * 收货地址的适配器
 */
public class AddressAdapter extends BaseListAdapter<Address> {
	/**
	 * Package-visible so the click listener classes can reach it; stays null if setListener is
	 * never called.
	 */
	AddressActionListener listener;
	
	public void setListener(AddressActionListener listener) {
		this.listener = listener;
	}
	
	public AddressAdapter(Context context, List<Address> items) {
		super(context, items);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder = null;
		final Address entity = (Address) getItems().get(position);

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_addressmanager, null, false);
			holder = new AddressViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_addressmanager_name);
			holder.phone = (TextView) convertView.findViewById(R.id.tv_addressmanager_phone);
			holder.address = (TextView) convertView.findViewById(R.id.tv_addressmanager_address);

			holder.defaultCheck = (RadioButton) convertView.findViewById(R.id.rb_addressmanager_setdefault);
			holder.deleteButton = (Button) convertView.findViewById(R.id.tv_addressmanager_delete);
			holder.editButton = (Button) convertView.findViewById(R.id.tv_addressmanager_edit);
			holder.defaultLabel =(TextView) convertView.findViewById(R.id.tv_addressmanager_setdefault);
			convertView.setTag(holder);
		} else
			holder = (AddressViewHolder) convertView.getTag();
		// Tags the radio button with the raw default-flag string before any other binding happens.
		holder.defaultCheck.setTag(entity.getIsDefault());
		if  (getItems() == null || getItems().size() <= 0) return convertView;

		holder.name.setText(entity.getName());		
		holder.phone.setText(entity.getPhone());		
		//地址信息

		String addressInfo = entity.getProvinceName() + entity.getCityName() + entity.getAreaName();
		holder.address.setText(addressInfo + entity.getAddress());
		// Only the exact string "1" counts as the default; any other value, including null, is
		// drawn as not default.
		if ("1".equals(entity.getIsDefault())) {
			holder.defaultLabel.setTextColor(getContext().getResources().getColor(R.color.color_orderdetail_logisticstrack));
			holder.defaultCheck.setChecked(true);
			// Runs every time the default row is bound, including when the user scrolls back to
			// it.
			PrefsUtil.saveAddress(context, entity);
		} else {
			holder.defaultLabel.setTextColor(getContext().getResources().getColor(R.color.color_text_black));
			holder.defaultCheck.setChecked(false);
		}
		// New listeners are attached on every bind, so a recycled view never keeps the position or
		// entity of an earlier row.
		holder.defaultCheck.setOnClickListener(new DefaultAddressClickListener(this, position, entity));
		holder.editButton.setOnClickListener(new AddressClickListener(this, entity));
		holder.deleteButton.setOnClickListener(new AddressDefaultClickListener(this, entity));
		return convertView;
	}

	public static class AddressViewHolder {
		TextView name, phone, address;
		TextView defaultLabel;
		Button editButton, deleteButton;
		RadioButton defaultCheck;
	}
	
	public interface AddressActionListener{
		public void onDelete(Address entity);
		public void onSetDefault(Address entity);
		public void onUpdateResult(String type,String code);
	}

}
