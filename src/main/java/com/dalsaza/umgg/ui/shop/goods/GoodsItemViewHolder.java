/*
 * Plain holder of view references for one goods item row, so an adapter can look each child view
 * up once and reuse it. It has no behaviour of its own, and all fields are public and mutable.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class GoodsItemViewHolder {

    public LinearLayout firstRow;
    public RelativeLayout contentLayout;
    public LinearLayout optionRow;
    public LinearLayout extraRow;
    public LinearLayout footerRow;
    public LinearLayout actionRow;
    public TextView titleView;
    public ImageView deleteIcon;
    /**
     * A Fresco SimpleDraweeView, so the item image can be loaded from a URI instead of a local
     * drawable.
     */
    public SimpleDraweeView imageView;
    public TextView statusView;
    public TextView nameView;
    public TextView subtitleView;
    public TextView priceView;
    public TextView stockView;
    public TextView hintView;
    public TextView labelView;
    public TextView valueView;
    public ImageView arrowIcon;
    public TextView moreView;
    public TextView noteView;
    public TextView countView;
}
