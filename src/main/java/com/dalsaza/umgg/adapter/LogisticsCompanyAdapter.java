/*
 * Binds logistics companies into rows that show a name and a radio button. On each bind the radio
 * is first cleared. It is then checked when the company's code equals selectedCode, or, when no
 * code is set, when the row index equals checkedPosition. For example, if selectedCode holds the
 * code of row 0 and checkedPosition is 3, only row 0 is checked, because the code is tested first.
 * The list is held by reference, so callers change it and then refresh.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.LogisticsCompany;

import java.util.List;

/**
 * Radio list of logistics companies. A non-empty selectedCode takes priority, and checkedPosition
 * is used only when no code is set.
 */
public class LogisticsCompanyAdapter extends BaseAdapter {

    // 保存选中的Radio的位置
    private int checkedPosition = -1;
    /**
     * An empty code means selection falls back to checkedPosition.
     */
    private String selectedCode = "";

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * A null list gives a count of zero, but getItem and getView index it directly.
     */
    private List<LogisticsCompany> companies;

    public LogisticsCompanyAdapter(Context context, List<LogisticsCompany> companies) {
        this.context = context;
        this.companies = companies;
    }

    /**
     * 存入选中的Radio的位置
     */
    public void setCheckedPosition(int position) {
        // -1 leaves every row unchecked. Redraws at once.
        checkedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * 存入选中的物流的Code
     */
    public void setSelectedCode(String code) {
        // Unlike setCheckedPosition this does not redraw, so the new code shows only on the next
        // refresh.
        this.selectedCode = code;
    }

    @Override
    public int getCount() {
        return this.companies == null ? 0 : this.companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LogisticsCompany company = companies.get(i);
        LogisticsViewHolder holder;
        if (view == null) {
            holder = new LogisticsViewHolder();
            // Inflated with a null parent, so the layout params on the item's root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_express_name, null, false);
            holder.nameView = (TextView) view.findViewById(R.id.tv_express_name);
            holder.radio = (RadioButton) view.findViewById(R.id.rb_express_ischecked);
            view.setTag(holder);
        } else
            holder = (LogisticsViewHolder) view.getTag();
        // A null entry leaves the recycled row showing the previous company's name and radio
        // state.
        if (company != null) {
            String name = company.getLogisticsCompanyName();
            holder.nameView.setText(name);
            holder.radio.setChecked(false);//此处设置false为了重置复用的视图
            if (!TextUtils.isEmpty(selectedCode)) {
                // Every company needs a non-null code while selectedCode is set, since equals is
                // called on it.
                if (companies.get(i).getLogisticsCompanyCode().equals(selectedCode)) {
                    holder.radio.setChecked(true);
                } else {
                    holder.radio.setChecked(false);
                }
            } else {
                // Compares the row index with the stored position, so the mark follows the index,
                // not the company, if the list changes.
                if (i == checkedPosition)
                    holder.radio.setChecked(true);
                else
                    holder.radio.setChecked(false);
            }
        }
        return view;
    }

    /**
     * Holds the name view and radio of one row. Stored as the row's tag.
     */
    public static class LogisticsViewHolder {
        TextView nameView;
        RadioButton radio;
    }

}
