/*
 * Shows a list of settings, each with a name, a detail text and an optional right-hand icon, and
 * reuses row views through a SettingItemHolder kept as the view's tag. The count comes straight
 * from the list, so the list must not be null.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.SettingEntity;

import java.util.List;

/**
 * ClassName : SettingListAdapter
 */
public class SettingListAdapter extends BaseAdapter {

    private Context context;
    private List<SettingEntity> settings;

    public SettingListAdapter(Context context, List<SettingEntity> settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public int getCount() {
        return settings.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the constant 0, not the entity; getView reads the list itself by position.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingItemHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.setting_item, null);
            holder = new SettingItemHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_settingitem_itemname);
            holder.detailView = (TextView) convertView.findViewById(R.id.tv_settingitem_itemdetail);
            holder.rightArrowView = (ImageView) convertView.findViewById(R.id.iv_setting_rightarrow);

            convertView.setTag(holder);

        } else {
            holder = (SettingItemHolder) convertView.getTag();

        }
        SettingEntity entity = settings.get(position);
        holder.nameView.setText(entity.getItemName());
        holder.detailView.setText(entity.getItemdetail());
        // A resource id is applied only when it is positive; with 0 or less the icon view is left
        // unchanged, so a recycled row keeps the background of the entry it showed before.
        if (entity.getRightIconID() > 0) {
            holder.rightArrowView.setBackgroundResource(entity.getRightIconID());
        }
        return convertView;
    }

    /**
     * Cached views of one setting row, kept as the row view's tag.
     */
    private static class SettingItemHolder {
        TextView nameView;
        TextView detailView;
        ImageView rightArrowView;
    }
}
