/*
 * Alert dialog offering two sort options, by time and by visits, each a layout row in
 * shop_data_dialog.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;

public class ShopSortPopup extends AlertDialog {

    /**
     * 时间
     */
    private LinearLayout layoutTime;
    /**
     * 访问量
     */
    private LinearLayout layoutVisit;

    /**
     * theme is passed to AlertDialog as the style resource.
     */
    public ShopSortPopup(Context context, int theme) {
        super(context, theme);
    }

    public ShopSortPopup(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_data_dialog);
        layoutTime = (LinearLayout) findViewById(R.id.layout_time);
        layoutVisit = (LinearLayout) findViewById(R.id.layout_visit);
    }

    /**
     * The rows are only looked up in onCreate, which runs when the dialog is first shown, so this
     * must be called after that. One listener receives clicks from both rows and has to check
     * which view was clicked.
     */
    public void setClickListener(View.OnClickListener listener) {
        if (listener != null) {
            layoutTime.setOnClickListener(listener);
            layoutVisit.setOnClickListener(listener);
        }
    }
}
