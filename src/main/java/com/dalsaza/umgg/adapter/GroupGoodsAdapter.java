/*
 * Binds group goods entities to reusable shelf-management rows: getView inflates
 * item_goods_manage_shelve only when no recycled view is offered, caches its child views in a
 * GoodsItemViewHolder, then fills the name, image, price, rebate, counts and stock label from the
 * item at that position. Every bind attaches fresh click listeners carrying the current holder and
 * entity, and they call back through the package-visible actionListener or itemClickListener,
 * which the host sets with setOnActionListener and setOnItemClickListener. Each bind also
 * collapses the row's operation layout, and hideFooter collapses currentFooter with an animation.
 */
package com.dalsaza.umgg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.text.SpannableString;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.GroupGoodsEntity;
import com.dalsaza.umgg.ui.shop.goods.GoodsItemViewHolder;
import com.dalsaza.umgg.util.DraweeControllerUtil;
import com.dalsaza.umgg.util.TextSpanUtils;

import java.util.List;

public class GroupGoodsAdapter extends BaseListAdapter<GroupGoodsEntity> {

    /**
     * Context used both to inflate rows and to resolve every string, color and animation resource;
     * it is supplied once by the constructor.
     */
    Context context4;
    /**
     * 当前点击的底部的布局
     */
    LinearLayout currentFooter;
    /**
     * Receives the clicks that forwardClickListener passes on; it stays null until
     * setOnItemClickListener is called, and until then those clicks are dropped.
     */
    ItemClickListener itemClickListener;
    /**
     * One shared instance, created with the adapter, which bindFooterClick attaches to any layout
     * it is given.
     */
    private View.OnClickListener forwardClickListener = new GroupGoodsClickListener(this);

    public GroupGoodsAdapter(Context context4, List<GroupGoodsEntity> goodsList) {
        super.setList(goodsList);
        this.context4 = context4;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsItemViewHolder holder;
        final GroupGoodsEntity info = getItem(position);

        // The holder is stored as the new view's tag, so later binds of a recycled view skip the
        // findViewById lookups.
        if (convertView == null) {
            holder = new GoodsItemViewHolder();
            convertView = View.inflate(context4, R.layout.item_goods_manage_shelve, null);

            holder.subtitleView = (TextView) convertView.findViewById(R.id.tv_setting);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_sail);
            holder.moreView = (TextView) convertView.findViewById(R.id.tv_operate);

            holder.statusView = (TextView) convertView.findViewById(R.id.tv_img_goods_status);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.iv_img_goods);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_goods_name);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.stockView = (TextView) convertView.findViewById(R.id.tv_goods_rebate);
            holder.hintView = (TextView) convertView.findViewById(R.id.tv_goods_des);

            holder.firstRow = (LinearLayout) convertView.findViewById(R.id.layout_goods_operate);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.layout_goods_content);
            holder.footerRow = (LinearLayout) convertView.findViewById(R.id.layout_editor);
            holder.actionRow = (LinearLayout) convertView.findViewById(R.id.layout_up_and_down);
            holder.optionRow = (LinearLayout) convertView.findViewById(R.id.layout_type);
            holder.extraRow = (LinearLayout) convertView.findViewById(R.id.layout_delete);

            holder.labelView = (TextView) convertView.findViewById(R.id.tv_visit);
            holder.valueView = (TextView) convertView.findViewById(R.id.tv_sell);
            // The setting button is hidden and the sale button shown once, at inflation; later
            // binds leave them as they are.
            holder.subtitleView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);

            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.imv_up_down);
            holder.noteView = (TextView) convertView.findViewById(R.id.tv_up_down);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_goodsmanager_goodstype);

            // The toggle listener and the tag are set only when the view is created; the tag ties
            // the more button to this row's operation layout firstRow, and both stay with the view
            // when it is recycled for another position.
            holder.moreView.setOnClickListener(new GroupGoodsFooterToggleListener(this));
            holder.moreView.setTag(holder.firstRow);
            convertView.setTag(holder);
        } else {
            holder = (GoodsItemViewHolder) convertView.getTag();
        }

        // Type 1 shows the off-shelf icon with the down label and type 2 the on-shelf icon with
        // the up label; any other type, with info present, reaches the nested check, where type 1
        // has already been handled, so it ends in the else and shows the on-shelf icon with the up
        // label.
        String type = info.getType();

        // 对商品的类型操作
        if ("1".equals(type)) {
            holder.arrowIcon.setImageResource(R.drawable.icon_goods_offshelf);
            holder.noteView.setText(R.string.goods_manage_down);
        } else if ("2".equals(type)) {
            holder.arrowIcon.setImageResource(R.drawable.icon_goods_onshelf);
            holder.noteView.setText(R.string.goods_manage_up);
        } else if (info != null) {
            if ("1".equals(info.getType())) {
                holder.arrowIcon.setImageResource(R.drawable.icon_goods_offshelf);
                holder.noteView.setText(R.string.goods_manage_down);
            } else {
                holder.arrowIcon.setImageResource(R.drawable.icon_goods_onshelf);
                holder.noteView.setText(R.string.goods_manage_up);
            }
        }

        // Goods type 1 shows the delete icon; any other value, null included, hides it, so a
        // recycled row never keeps the icon of its previous item.
        if (info != null) {

            // 普通商品/赠品
            if (info.getGoodsType() != null && "1".equals(info.getGoodsType())) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.deleteIcon.setVisibility(View.GONE);
            }

            holder.nameView.setText(info.getGoodsName());

            // The placeholder is set before the controller so a recycled row stops showing the
            // previous item's picture; the same drawable is also passed to the controller builder.
            holder.imageView.setImageResource(R.drawable.bg_default_small_square);
            holder.imageView.setController(DraweeControllerUtil.buildController(info.getImgUrl(), R.drawable.bg_default_small_square));
            holder.statusView.setVisibility(View.VISIBLE);

            // 设置价格，对金币符号部分做处理
            String priceText = String.format(context4.getResources().getString(R.string.goods_price), info.getGoodsPrice());
            // indexOf finds the first coin symbol, and a size of 11 is applied to that one
            // character only; for example, a symbol at index 2 gives a span from 2 to 3.
            SpannableString newPriceText = TextSpanUtils.sizeSpan(priceText, priceText.indexOf(context4.getString(R.string.coin_symbol)),
                    priceText.indexOf(context4.getString(R.string.coin_symbol)) + 1, 11);
            // 设置返利
            String rebateText = String.format(context4.getResources().getString(R.string.goods_rebate), info.getGoodsRebates());
            SpannableString format = TextSpanUtils.sizeSpan(rebateText, rebateText.indexOf(context4.getString(R.string.coin_symbol)),
                    rebateText.indexOf(context4.getString(R.string.coin_symbol)) + 1, 11);
            // The color span starts at the coin symbol and runs to the end of the rebate text, so
            // the symbol and everything after it take color_red while any text before it does not.
            format = TextSpanUtils.colorSpan(format, rebateText.indexOf(context4.getString(R.string.coin_symbol)), rebateText.length(), context4.getResources().getColor(R.color.color_red));

            holder.countView.setText(newPriceText);
            holder.stockView.setText(format);
            holder.hintView.setText(info.getGoodsFirm());
            // The visit and sales labels are built by appending the raw count straight after a
            // localized prefix string.
            holder.labelView.setText(new StringBuilder(context4.getString(R.string.visit_count)).append(info.getGoodSvisit()).toString());
            holder.valueView.setText(new StringBuilder(context4.getString(R.string.sales_count)).append(info.getGoodsSales()).toString());

            // A stock value of 0 shows the sold-out label and 1 hides it; any other value also
            // hides it, even though the off-shelves text is set.
            if ("0".equals(info.getIsStock())) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(R.string.sold_out);
            } else if ("1".equals(info.getIsStock())) { // 如果不是0或1，那么是下架商品
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.statusView.setVisibility(View.GONE);
                holder.statusView.setText(R.string.off_shelves);
            }
        }

        // 设置点击监听
        holder.footerRow.setOnClickListener(new ShelveEditClickListener(this, holder, info));
        // Listeners are created anew on every bind rather than at inflation, because a recycled
        // view must report the holder and entity of its current position; each of the six captures
        // them for its actionListener callback.
        holder.actionRow.setOnClickListener(new ShelveUpDownClickListener(this, holder, info));
        holder.optionRow.setOnClickListener(new ShelveTypeClickListener(this, holder, info));
        holder.extraRow.setOnClickListener(new ShelveDeleteClickListener(this, holder, info));
        holder.subtitleView.setOnClickListener(new ShelveSettingClickListener(this, holder, info));
        holder.titleView.setOnClickListener(new ShelveSaleClickListener(this, holder, info));

        // Every row comes back with the operation layout collapsed and the content shown, so a
        // panel left expanded on a recycled view does not carry over.
        holder.firstRow.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Attaches the shared forwardClickListener, so a click on this layout reaches
     * itemClickListener with the layout as the clicked view.
     */
    void bindFooterClick(LinearLayout layout) {
        layout.setOnClickListener(forwardClickListener);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }


    /**
     * 隐藏操作底部
     */
    public void hideFooter() {
        // 0 is View.VISIBLE, so the hide and the footer_disappear animation run only while a
        // current footer is showing; a null or already hidden footer leaves nothing to do.
        if (currentFooter != null && currentFooter.getVisibility() == 0) {
            currentFooter.setVisibility(View.GONE);
            currentFooter.startAnimation(AnimationUtils.loadAnimation(context4, R.anim.footer_disappear));
        }
    }

    // 声明一个接口
    public interface ItemClickListener {
        void onItemClick(View v);
    }

    /**
     * 商品管理的操作事件监听
     */
    public interface GoodsActionListener {
        /**
         * 商品管理的操作事件监听
         */
        void onItemAction(View actionIcon, View actionView, View filterView, GroupGoodsEntity info);
    }

    /**
     * Shared target of the six row click listeners built in getView; while it is null, a click
     * only applies that listener's own visibility changes.
     */
    GoodsActionListener actionListener;

    public void setOnActionListener(GoodsActionListener listener) {
        actionListener = listener;
    }


}
