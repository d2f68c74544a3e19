/*
 * Shows one row per DataGoodsEntity held by BaseListAdapter. A row has the goods image loaded
 * through Universal Image Loader, name, sales, visits, share time, a share platform icon, a share
 * type label and an optional type badge. Every image load uses one options object built when the
 * adapter is created. In it, the same grey drawable covers the loading, empty-URI and failed
 * states, caching is on in memory and on disk, and a BitmapProcessor runs on each decoded bitmap
 * before it is cached. Coded string fields are matched by equals, so a null code never throws.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.DataGoodsEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * List adapter that renders one goods share row per DataGoodsEntity. Row child views are looked up
 * once per inflated view and cached in a GoodsHolder.
 */
public class DataGoodsAdapter extends BaseListAdapter<DataGoodsEntity> {

    /**
     * A single light grey drawable instance is shared by every row and handed three times to the
     * image options below.
     */
    Drawable placeholderDrawable = new ColorDrawable(Color.rgb(0xe9, 0xe9, 0xe9));

    /**
     * Built once per adapter, so every row's image load uses the same options and the same
     * BitmapProcessor, which keeps a reference back to this adapter.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(placeholderDrawable).showImageForEmptyUri(placeholderDrawable).showImageOnFail(placeholderDrawable).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .preProcessor(new BitmapProcessor(this)).build();

    /**
     * Kept here because the implicit super() call receives no context, while View.inflate needs
     * one.
     */
    private Context context;

    public DataGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {

        return super.getCount();
    }

    /**
     * Nothing is written to the row when the item is null; the recycled view is returned as it is.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {

        GoodsHolder holder = null;

        DataGoodsEntity dataGoodsEntity = getItem(position);

        // The holder is created and tagged only when a new view is inflated. Reused views must
        // come from this adapter so their tag is a GoodsHolder.
        if (convertView == null) {
            holder = new GoodsHolder();
            // Inflated with a null root, so the layout params on the root of item_shop_data are
            // not applied.
            convertView = View.inflate(context, R.layout.item_shop_data, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_shop_data_name);
            holder.salesView = (TextView) convertView.findViewById(R.id.tv_shop_data_sale);
            holder.visitView = (TextView) convertView.findViewById(R.id.tv_shop_data_visit);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imv_shop_data_icon);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.platformIcon = (ImageView) convertView.findViewById(R.id.imv_icon);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_shopdata_goodsType);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }

        if (dataGoodsEntity != null) {
            // A new load starts on every bind. The placeholder shows until it finishes, and it
            // also shows when the URL is null or empty or the load fails.
            ImageLoader.getInstance().displayImage(dataGoodsEntity.getImgUrl(), holder.iconView, imageOptions);
            holder.nameView.setText(dataGoodsEntity.getGoodsName());
            // The counts are Strings, so the CharSequence overload of setText is used. An int
            // would be taken as a resource id.
            holder.salesView.setText(dataGoodsEntity.getSalesNum());
            holder.visitView.setText(dataGoodsEntity.getVisitNum());
            holder.dateView.setText(dataGoodsEntity.getShareTime());

            // Share platform codes "1" to "7" each pick an icon. Any other value, including null,
            // sets no icon, so the view keeps whatever image it already held.
            if ("1".equals(dataGoodsEntity.getSharePlatform())) {
                holder.platformIcon.setImageResource(R.drawable.icon_wechatfriends_small);
            } else if ("2".equals(dataGoodsEntity.getSharePlatform())) {
                holder.platformIcon.setImageResource(R.drawable.icon_circleoffriends_small);
            } else if ("3".equals(dataGoodsEntity.getSharePlatform())) {
                holder.platformIcon.setImageResource(R.drawable.icon_qq_small);
            } else if ("4".equals(dataGoodsEntity.getSharePlatform())) {
                holder.platformIcon.setImageResource(R.drawable.icon_microblog_small);
            } else if ("5".equals(dataGoodsEntity.getSharePlatform())) {
                holder.platformIcon.setImageResource(R.drawable.icon_qqzone_small);
            } else if ("6".equals(dataGoodsEntity.getSharePlatform())) {
                holder.platformIcon.setImageResource(R.drawable.icon_message_small);
            } else if ("7".equals(dataGoodsEntity.getSharePlatform())) {
                holder.platformIcon.setImageResource(R.drawable.icon_copylink_small);
            }

            // Only goodsType "1" shows the type badge. Null, empty or any other value hides it
            // with GONE, so it takes no layout space.
            if (!TextUtils.isEmpty(dataGoodsEntity.getGoodsType()) && "1".equals(dataGoodsEntity.getGoodsType())) {
                holder.typeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.typeIcon.setVisibility(View.GONE);
            }

            //分享类型 1 图文2 链接3 拼图
            if ("1".equals(dataGoodsEntity.getShareType())) {
                // A share type other than "1" to "3" sets no text, so the label keeps whatever it
                // held before.
                holder.typeView.setText("图文分享");
            } else if ("2".equals(dataGoodsEntity.getShareType())) {
                holder.typeView.setText("链接分享");
            } else if ("3".equals(dataGoodsEntity.getShareType())) {
                holder.typeView.setText("拼图分享");
            }

        }
        return convertView;
    }

    /**
     * Caches the eight child views of one item_shop_data row.
     */
    class GoodsHolder {
        /**
         * These fields are private, yet getView can still use them, since GoodsHolder is an inner
         * class of the adapter.
         */
        private TextView nameView;
        private TextView salesView;
        private TextView visitView;
        private ImageView iconView;
        private TextView dateView;
        private ImageView platformIcon;
        private TextView typeView;
        private ImageView typeIcon;
    }

}
