/*
 * Fills a shop management grid with one cell per string, showing the string as the cell's name
 * under a fixed hint text, and reuses cells through a ShopGridHolder kept as each cell's tag.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;

import java.util.List;

/**
 * 店铺管理GridView的适配器
 */
public class ShopGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public ShopGridAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid rather than an error.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, and every cell reports id 0; getView reads the list directly
        // by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopGridHolder holder = null;
        if (convertView == null) {
            holder = new ShopGridHolder();
            convertView = View.inflate(context, R.layout.item_shop_gridview, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_shop_name);
            holder.hintView = (TextView) convertView.findViewById(R.id.tv_item_shop_hint);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imv_shop_icon);
            convertView.setTag(holder);
        } else {
            holder = (ShopGridHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position));
        // Every cell gets the same hint text, whatever its position.
        holder.hintView.setText("收益取现");
        return convertView;
    }

    /**
     * Non-static inner class holding one cell's views; it is stored as the cell's tag so recycled
     * cells skip the lookups.
     */
    class ShopGridHolder {
        private TextView nameView;
        private TextView hintView;
        private ImageView iconView;
    }

}
