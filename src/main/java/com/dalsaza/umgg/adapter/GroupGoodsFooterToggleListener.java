/*
 * Click handler for GroupGoodsAdapter rows. The clicked view's tag names the footer to act on, and
 * the adapter's currentFooter field remembers the footer shown last. For example, clicking row A
 * shows A. Clicking B then calls hideFooter and shows B. Clicking B again while it is visible
 * calls hideFooter, and a further click shows it again. Every click ends by passing currentFooter
 * to bindFooterClick.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;

/**
 * Toggles a row's operation footer and keeps at most one footer open across the list.
 */
class GroupGoodsFooterToggleListener implements View.OnClickListener {

    /**
     * This class reads and writes the adapter's package-level fields currentFooter and context4
     * directly, so it must stay in the adapter's package.
     */
    final GroupGoodsAdapter adapter;

    GroupGoodsFooterToggleListener(GroupGoodsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row's operation row, stored when the row was inflated.
        LinearLayout footer = (LinearLayout) v.getTag();

        // 如果当前的footer是null，那么直接显示
        if (adapter.currentFooter == null) {
            adapter.currentFooter = footer;
            adapter.currentFooter.setVisibility(View.VISIBLE);
            // The appear animation is loaded fresh from context4 for each show. It runs after the
            // view is made VISIBLE.
            adapter.currentFooter.startAnimation(AnimationUtils.loadAnimation(adapter.context4, R.anim.footer_appear));

        } else if (!footer.equals(adapter.currentFooter)) {
            // 如果点击事件不是同一个footer,隐藏当前的footer，显示新的footer
            adapter.hideFooter();
            adapter.currentFooter = footer;
            adapter.currentFooter.setVisibility(View.VISIBLE);
            adapter.currentFooter.startAnimation(AnimationUtils.loadAnimation(adapter.context4, R.anim.footer_appear));
        } else if (footer.equals(adapter.currentFooter)) {
            // 如果点击事件是同一个footer，并点击显示了，那么直接隐藏
            if (adapter.currentFooter.getVisibility() == View.VISIBLE) {
                adapter.hideFooter();
            } else {
                // Same footer while it is hidden: show it again with the appear animation.
                adapter.currentFooter.setVisibility(View.VISIBLE);
                adapter.currentFooter.startAnimation(AnimationUtils.loadAnimation(adapter.context4, R.anim.footer_appear));
            }
        }
        // Whichever footer is now current gets the click listener that forwards to the adapter's
        // item listener.
        adapter.bindFooterClick(adapter.currentFooter);
    }
}
