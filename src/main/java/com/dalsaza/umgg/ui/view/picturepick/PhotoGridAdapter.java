/*
 * Backs a grid of picked image paths that ends with a "plus" cell while fewer than maxCount paths
 * are present. getView reuses cells through a ViewHolder and shows either the thumbnail or the
 * plus view in each cell. Thumbnails load through AQuery at a quarter of the screen width.
 * Thumbnail taps go through ThumbClickListener to itemClickListener, and plus taps go to
 * plusClickListener. Both listeners are read when a cell is bound, so set them before the grid
 * draws.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.ScreenUtil;
import com.dalsaza.umgg.util.TextSpanUtils;

import java.util.List;

public class PhotoGridAdapter extends BaseAdapter {
    static String TAG = "PhotoPickerAdapter";

    private Context context;
    private List<String> items;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so no plus cell appears until setMaxCount is called.
     */
    private int maxCount;

    private AQuery imageLoader;

    /**
     * Receives thumbnail taps with their position. It is package-visible so ThumbClickListener can
     * read it.
     */
    ActionMenu.MenuItemClickListener itemClickListener;
    private View.OnClickListener plusClickListener;

    public PhotoGridAdapter(Context context, List<String> items) {
        inflater = LayoutInflater.from(context);
        imageLoader = new AQuery(context);

        this.context = context;
        this.items = items;
    }

    public void setMaxCount(int max) {
        maxCount = max;
    }

    public void setItems(List<String> files) {
        items = files;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reserves one extra cell for the plus button only while below the limit. For example,
        // maxCount 9 with 3 paths gives 4 cells, while 9 paths gives 9.
        if (items.size() < maxCount) {
            return items.size() + 1;
        }
        return items.size();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        private ImageView thumb;
        private View plusView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_photo_picker_item, null);
            holder.thumb = (ImageView) convertView.findViewById(R.id.imageview_icon);
            holder.plusView = convertView.findViewById(R.id.view_plus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position just past the last path is the plus cell, and it is always the final one.
        if (position < items.size()) {
            TextSpanUtils.switchViews(holder.plusView, holder.thumb, true);

            String filepath = items.get(position);
            imageLoader.id(holder.thumb)
                    .image(filepath, true, true, ScreenUtil.getScreenWidth(context) / 4, R.drawable.defaulticon_big);

            com.androidquery.util.AQUtility.getCacheFile(com.androidquery.util.AQUtility.getCacheDir(context), filepath);
            // A new listener is attached on every bind because a recycled cell may have held
            // another position.
            holder.thumb.setOnClickListener(new ThumbClickListener(this, position));
        } else {
            TextSpanUtils.switchViews(holder.thumb, holder.plusView, true);
            holder.plusView.setOnClickListener(plusClickListener);
        }
        return convertView;
    }

    public void setItemClickListener(ActionMenu.MenuItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setPlusClickListener(View.OnClickListener listener) {
        plusClickListener = listener;
    }
}
