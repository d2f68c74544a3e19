/*
 * Renders addresses as rows with name, phone and one joined address line, and shows the selected
 * row with a checked radio button and a highlighted background. Callers pick the selection through
 * setSelectedCode or setSelectedPosition, and the choice is applied while rows are bound in
 * getView. Default addresses get a coloured "[默认]" prefix and are passed to PrefsUtil.saveAddress.
 * Each row's edit icon gets an AddressCheckListener that holds this adapter and that row's
 * address.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.util.cache.PrefsUtil;

import java.util.List;

/**
 * Address picker list. A non-empty selectedCode decides the selected row; otherwise
 * selectedPosition does. The result is written back into each Address as it is bound.
 */
public class AddressPickAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, to look up colours and to pass to PrefsUtil.
     */
    private Context context;
    /**
     * Held by reference, not copied. getCount treats null as empty, but getItem and getView index
     * the list directly, so they need it non-null.
     */
    private List<Address> addresses;
    /**
     * -1 matches no position, so no row is selected until a position or code is set.
     */
    private int selectedPosition = -1;
    /**
     * Starts null, which TextUtils.isEmpty treats as unset, so a new adapter selects by position.
     */
    private String selectedCode;
    /**
     * Package-private so AddressCheckListener can read it when the edit icon is clicked.
     */
    OnAddressClickListener listener;

    /**
     * Nothing in this adapter calls this callback. It only stores the instance for other code in
     * the package.
     */
    public interface OnAddressClickListener {
        void onAddressClick(Address address);
    }

    /**
     * Later changes the caller makes to the list appear after the next notifyDataSetChanged.
     */
    public AddressPickAdapter(Context context, List<Address> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    /**
     * Replaces any earlier listener. Passing null stores null.
     */
    public void setOnAddressClickListener(OnAddressClickListener l) {
        this.listener = l;
    }

    /**
     * Does not refresh the list; the new code takes effect on the next bind. Any non-empty code
     * overrides selectedPosition.
     */
    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    /**
     * notifyDataSetChanged makes visible rows rebind and show the new selection.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With a null list the ListView shows no rows.
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list with no checks, so position must be in range.
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressHolder holder = null;
        final Address addressEntity = addresses.get(position);

        if (convertView == null) {
            holder = new AddressHolder();
            // Inflated with a null parent, so the layout params on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_addresslist, null, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_addresslist_name);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_addresslist_address);
            holder.phoneView = (TextView) convertView.findViewById(R.id.tv_addresslist_phone);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.iv_addresslist_edit);
            holder.checkBox = (RadioButton) convertView.findViewById(R.id.rb_addresslist_check);
            holder.clickArea = (RelativeLayout) convertView.findViewById(R.id.rl_click);
            // Storing the holder as the tag lets a recycled view skip the findViewById calls.
            convertView.setTag(holder);
        } else {
            holder = (AddressHolder) convertView.getTag();
        }

        // Parts are joined with no separator. A null part appears as the text "null" under Java
        // string concatenation.
        String addressText = addressEntity.getProvinceName() + addressEntity.getCityName() + addressEntity.getAreaName()
                + addressEntity.getAddress();
        // isDefault is compared with the string "1". Null or any other value gives plain text.
        if ("1".equals(addressEntity.getIsDefault())) {
            // The prefix is added before the builder is made so the span can start at index 0. For
            // example, names "A", "B", "C" and address "D" give "[默认]ABCD", with indexes 0 to 3
            // coloured.
            addressText = "[默认]" + addressText;
            // The coloured span covers exactly the prefix "[默认]", which is 4 characters: range 0
            // to 4.
            SpannableStringBuilder builder = new SpannableStringBuilder(addressText);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_orderdetail_logisticstrack)),
                    0, "[默认]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.addressView.setText(builder);
        } else {
            // Setting a plain String replaces any span left on a recycled row that last showed a
            // default address.
            holder.addressView.setText(addressText);
        }
        holder.nameView.setText(addressEntity.getName());
        holder.phoneView.setText(addressEntity.getPhone());
        if (TextUtils.isEmpty(selectedCode)) {// 没有selectedCode时按selectedPosition选中
            // With selectedPosition at -1, every row takes the else branch and shows white and
            // unchecked.
            if (selectedPosition == position) {
                // Selection status is written onto the shared Address only when its row is bound.
                // Rows never bound keep their previous value.
                addressEntity.setSelectedStatus("1");
                holder.checkBox.setChecked(true);
                holder.clickArea.setBackgroundColor(context.getResources().getColor(R.color.color_selectedaddress_bg));
            } else {
                addressEntity.setSelectedStatus("0");
                // The background and the check state are set in both branches because a recycled
                // row still carries the previous row's state.
                holder.clickArea.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                holder.checkBox.setChecked(false);
            }
        } else {
            // Matching uses equals on the address's own code, so that code must not be null.
            if (addresses.get(position).getAddressCode().equals(selectedCode)) {
                addressEntity.setSelectedStatus("1");
                holder.clickArea.setBackgroundColor(context.getResources().getColor(R.color.color_selectedaddress_bg));
                holder.checkBox.setChecked(true);
            } else {
                addressEntity.setSelectedStatus("0");
                holder.checkBox.setChecked(false);
                holder.clickArea.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            }
        }
        // Runs on every bind of a default address, so scrolling saves it again each time its row
        // appears.
        if ("1".equals(addressEntity.getIsDefault())) {
            PrefsUtil.saveAddress(context, addressEntity);
        }
        // A fresh listener is set on each bind so a recycled row's edit icon always refers to the
        // address it currently shows.
        holder.editIcon.setOnClickListener(new AddressCheckListener(this, addressEntity));
        return convertView;
    }

    /**
     * A plain bag of the six row views. They are found once in getView and reused through the
     * view's tag.
     */
    public static class AddressHolder {
        TextView nameView;
        TextView addressView;
        TextView phoneView;
        ImageView editIcon;
        RadioButton checkBox;
        RelativeLayout clickArea;
    }

}
