/*
 * Builds the rows of a share feed in one of two modes chosen at construction. Mode 0 shows each
 * entry's goods block with rebate, name and add-to-cart state; mode 1 hides that block and lets
 * long presses on its pictures report the row. Each row shows the entry's photo, share text, time
 * and author, plus either one picture or a grid of pictures. Row controls are wired to small
 * listener classes that hold this adapter and reach back into its package-private fields and
 * helpers, such as activity, optListener, highlightTextWhite and copyToClipboard.
 */
package com.dalsaza.umgg.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.OptShareEntity;
import com.dalsaza.umgg.callback.Listeners.ImagesListener;
import com.dalsaza.umgg.callback.Listeners.ShareListener;
import com.dalsaza.umgg.ui.view.popup.ActionItem;
import com.dalsaza.umgg.ui.view.popup.ActionPopupMenu;
import com.dalsaza.umgg.util.DraweeControllerUtil;
import com.dalsaza.umgg.util.TextSpanUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 首页优分享 商品界面，和 晒单界面
 */
public class OptShareAdapter extends BaseListAdapter<OptShareEntity> {

    // 模式：0 显示商品信息，1 分享模式
    private int mode;
    /**
     * Read by GoodsLongClickListener, which reports long-pressed rows to it; while null, the press
     * is consumed without a report.
     */
    ShareListener optListener;
    ImagesListener shareListener;
    AdapterView.OnItemLongClickListener itemLongClickListener;

    /**
     * The activity passed to the constructor, kept as an Activity for listeners that need its
     * resources, analytics and toasts.
     */
    Activity activity;

    public OptShareAdapter(Activity context, List<OptShareEntity> items, int mode) {
        super(context, items);
        this.mode = mode;
        this.activity = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodsViewHolder viewHolder = null;
        // A new row inflates the layout once, caches its views in the holder and gives it its own
        // grid adapter, which later bindings refill.
        if (convertView == null) {
            viewHolder = new GoodsViewHolder();
            convertView = getInflater().inflate(R.layout.item_optimization_share, parent, false);
            viewHolder.gridAdapter = new ShareImageGridAdapter(activity);
            viewHolder.goodsLayout = (RelativeLayout) convertView.findViewById(R.id.rl_good_msg);
            viewHolder.goodsPhoto = (SimpleDraweeView) convertView.findViewById(R.id.iv_goodphoto);
            viewHolder.goodsTab = (TextView) convertView.findViewById(R.id.tv_goodtab);
            viewHolder.rebateText = (TextView) convertView.findViewById(R.id.tv_rebate);
            viewHolder.addShopText = (TextView) convertView.findViewById(R.id.add_shop);
            viewHolder.addShopIcon = (ImageView) convertView.findViewById(R.id.add_shop_img);
            viewHolder.picView = (SimpleDraweeView) convertView.findViewById(R.id.iv_pic_show);


            // mode is fixed at construction, so this listener is attached once per created row and
            // never needs removing.
            if (mode == 1) {
                viewHolder.picView.setOnLongClickListener(new GoodsLongClickListener(this));
            }
            viewHolder.shareButton = (TextView) convertView.findViewById(R.id.tv_share_this);

            viewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.sourceText = (TextView) convertView.findViewById(R.id.tv_source);
            viewHolder.goodsGrid = (GridView) convertView.findViewById(R.id.gv_home_goods);

            viewHolder.shareContentText = (TextView) convertView.findViewById(R.id.tv_sharecontent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
        }


        // The position goes into the tag for GoodsLongClickListener. The picture and grid are
        // hidden and blanked so a recycled row shows nothing of its previous entry until the
        // checks below.
        viewHolder.picView.setTag(position);
        viewHolder.picView.setVisibility(View.GONE);
        viewHolder.picView.setImageDrawable(new BitmapDrawable());
        viewHolder.goodsGrid.setVisibility(View.GONE);

        if (mode == 0) {

            viewHolder.goodsLayout.setVisibility(View.VISIBLE);

            // The rebate amount is formatted into the goods_rebate string. From the first coin
            // symbol on, the symbol itself gets size 11 and everything to the end turns red. With
            // the symbol at index 3 of an 8-character string, the size span covers 3 to 4 and the
            // colour span 3 to 8.
            String rebateString = String.format(activity.getResources().getString(R.string.goods_rebate), getItem(position).getRebatesNum());
            SpannableString spanString = TextSpanUtils.colorSpan(
                    TextSpanUtils.sizeSpan(rebateString, rebateString.indexOf(activity.getString(R.string.coin_symbol)), rebateString.indexOf(activity.getString(R.string.coin_symbol)) + 1, 11),
                    rebateString.indexOf(activity.getString(R.string.coin_symbol)), rebateString.length(), activity.getResources().getColor(R.color.color_red));
            viewHolder.rebateText.setText(spanString);

            viewHolder.goodsTab.setText(getItem(position).getGoodsName());
            // Only isAdd "0" shows the not-yet-added text with an unselected icon; any other
            // value, null included, shows the added state.
            if ("0".equals(getItem(position).getIsAdd())) {
                viewHolder.addShopText.setText(activity.getString(R.string.goods_detail_add));
                viewHolder.addShopIcon.setSelected(false);
            } else {
                viewHolder.addShopText.setText(activity.getString(R.string.goods_added_shop));
                viewHolder.addShopIcon.setSelected(true);
            }
            // Listeners are rebuilt on each binding, so they carry this row's position and not the
            // one the view was created for.
            viewHolder.addShopText.setOnClickListener(new AddToCartClickListener(this, position));
            viewHolder.goodsLayout.setOnClickListener(new ShareClickListener(this, position));

        }
        // 分享模式 隐藏 分享下面的商品描述的区域
        else if (mode == 1) {
            viewHolder.goodsLayout.setVisibility(View.GONE);
        }
        // 设置图片
        viewHolder.goodsPhoto.setController(DraweeControllerUtil.buildController(getItem(position).getImgUrl(), R.color.color_default_loading_background));

        viewHolder.shareContentText.setText(getItem(position).getShareDescription());
        // 分享时间
        viewHolder.dateText.setText(getItem(position).getTime());
        // 分享来源
        viewHolder.sourceText.setText(activity.getString(R.string.optshare_source) + getItem(position).getAuthor());


        // A fresh popup with a single copy item, id 1, is made for each binding and handed to the
        // row's long-click listener.
        final ActionPopupMenu actionPopupMenu = new ActionPopupMenu(activity, 0);
        actionPopupMenu.addItem(new ActionItem(1, activity.getResources().getString(R.string.text_copy)));
        // Read back from the view after setText, so it is the plain description that the copy and
        // highlight helpers redraw.
        final String text = viewHolder.shareContentText.getText().toString();

        // The share button gets a mode-specific listener; in any other mode it keeps the listener
        // from its previous binding.
        if (mode == 0) {
            viewHolder.shareButton.setOnClickListener(new BuyClickListener(this, position));
        } else if (mode == 1) {
            viewHolder.shareButton.setOnClickListener(new ShareDescriptionClickListener(this, position));
        }


        viewHolder.shareContentText.setOnLongClickListener(new SelectionLongClickListener(this, text, viewHolder, actionPopupMenu, position));


        // One URL shows the single picture view and two or more show the grid. With none, the
        // picture and the grid stay hidden because of the reset above.
        if (getItem(position).getImgUrlArray() != null && getItem(position).getImgUrlArray().length > 0) {
            if (getItem(position).getImgUrlArray().length == 1) {
                viewHolder.picView.setVisibility(View.VISIBLE);
                viewHolder.goodsGrid.setVisibility(View.GONE);
                viewHolder.picView.setOnClickListener(new ActionClickListener(this, position));
                viewHolder.picView.setController(DraweeControllerUtil.buildController(getItem(position).getImgUrlArray()[0], R.color.color_default_loading_background));
            } else {
                viewHolder.picView.setVisibility(View.GONE);
                viewHolder.goodsGrid.setVisibility(View.VISIBLE);

                viewHolder.gridAdapter.setList(Arrays.asList(getItem(position).getImgUrlArray()));
                viewHolder.goodsGrid.setAdapter(viewHolder.gridAdapter);
                viewHolder.goodsGrid.setOnItemClickListener(new GridItemClickListener(this, position));

                // Long presses on grid cells are wired only in mode 1; since mode never changes, a
                // mode-0 grid has none.
                if (mode == 1) {
                    viewHolder.goodsGrid.setOnItemLongClickListener(new GridItemLongClickListener(this, position));
                }
            }

        }
        return convertView;
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 高亮显示
     */
    public void highlightText(int color, String text, TextView view) {
        // Wraps the whole text in one background colour span and replaces the view's text with it;
        // an empty string gives a zero-length span.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        BackgroundColorSpan blackSpan = new BackgroundColorSpan(color);
        builder.setSpan(blackSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    /**
     * 设置复制菜单的点击和消失监听
     */
    public void showCopyMenu(String text, TextView view, ActionPopupMenu actionPopupMenu, int position) {
        // Only installs the listeners; showing the popup is left to the caller.
        actionPopupMenu.setItemClickListener(new CopyMenuClickListener(this, text, view));
        actionPopupMenu.setDismissListener(new CopyDismissListener(this, view, text));
    }
    // ////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 高亮显示白色
     */
    public void highlightTextWhite(TextView view, String text) {
        // Used by the copy popup listeners to put the text back on a white background after a
        // choice or dismissal.
        highlightText(activity.getResources().getColor(R.color.color_white), text, view);
    }

    /**
     * 将指定文本复制到剪切板中
     */
    public void copyToClipboard(String text, Context context) {

        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with a plain-text clip labelled "simple text".
        ClipData clip = ClipData.newPlainText("simple text", text);
        clipboard.setPrimaryClip(clip);
    }

    public void setOptListener(ShareListener optListener) {
        this.optListener = optListener;
    }

    public void setShareListener(ImagesListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setItemLongClickListener(AdapterView.OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * Caches one row's views; kept in the row view's tag and recovered in getView when the row is
     * reused.
     */
    class GoodsViewHolder {
        // 商品布局
        public RelativeLayout goodsLayout;
        // 商品图片
        public SimpleDraweeView goodsPhoto;
        // 返利的金额
        public TextView rebateText;
        public TextView addShopText;
        public ImageView addShopIcon;
        // 商品名称
        public TextView goodsTab;
        // 时间
        public TextView dateText;
        // 来源
        public TextView sourceText;
        // 内容
        public TextView shareContentText;
        // 图片
        public SimpleDraweeView picView;
        // 分享
        public TextView shareButton;
        // 图墙视图
        public GridView goodsGrid;
        // 图墙适配器
        public ShareImageGridAdapter gridAdapter;

        /**
         * Private, yet getView can create it because the holder is an inner class of this adapter.
         */
        private GoodsViewHolder() {
        }
    }

} // END CLASS
