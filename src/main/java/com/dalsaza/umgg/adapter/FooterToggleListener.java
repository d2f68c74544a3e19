/*
 * Toggles which row's operation bar is open in a GoodsManageAdapter, keeping one current bar in
 * the adapter's shared footerLayout field. The tapped view's tag holds its row's bar. A different
 * bar hides the previous one before it appears, and tapping the same bar again flips its
 * visibility.
 */
package com.dalsaza.umgg.adapter;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;

class FooterToggleListener implements View.OnClickListener {
    final GoodsManageAdapter adapter;

    FooterToggleListener(GoodsManageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is set to holder.firstRow when GoodsManageAdapter.getView inflates the row.
        LinearLayout currentLayout = (LinearLayout) v.getTag();

        if (this.adapter.footerLayout == null) {
            this.adapter.footerLayout = currentLayout;
            this.adapter.footerLayout.setVisibility(View.VISIBLE);
            this.adapter.footerLayout
                    .startAnimation(AnimationUtils
                            .loadAnimation(this.adapter.context2, R.anim.footer_appear));
        } else if (!currentLayout.equals(this.adapter.footerLayout)) {
            // hideFooter acts on the old footerLayout, so it must run before the field is pointed
            // at the new bar.
            this.adapter.hideFooter();
            this.adapter.footerLayout = currentLayout;
            this.adapter.footerLayout.setVisibility(View.VISIBLE);
            this.adapter.footerLayout
                    .startAnimation(AnimationUtils
                            .loadAnimation(this.adapter.context2, R.anim.footer_appear));
        } else if (currentLayout.equals(this.adapter.footerLayout)) {
            // Same bar as last time: if it is visible, hideFooter hides it with the disappear
            // animation; if it is hidden, it is shown again with the appear animation.
            if (this.adapter.footerLayout.getVisibility() == View.VISIBLE) {
                this.adapter.hideFooter();
            } else {
                this.adapter.footerLayout.setVisibility(View.VISIBLE);
                this.adapter.footerLayout
                        .startAnimation(AnimationUtils
                                .loadAnimation(adapter.context2, R.anim.footer_appear));
            }
        }

        // Runs after every toggle, so the current bar always forwards its taps to the adapter's
        // item click listener.
        this.adapter.bindFooterClick(this.adapter.footerLayout);
    }
}
