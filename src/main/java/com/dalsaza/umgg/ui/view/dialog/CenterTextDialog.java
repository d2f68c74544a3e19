/*
 * Shows a title and a text body inside a CenterDialog, using one of two layouts depending on the
 * constructor. The constructor taking hideRows uses the rows layout and sets no button labels,
 * while the plain constructor uses the standard layout and labels the buttons 完成 and 取消.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.CenterDialog;

public class CenterTextDialog {

    CenterDialog dialog;
    private TextView contentView;
    private TextView titleView;
    private Context context;
    private int rows;

    public CenterTextDialog(Context context, int hideRows) {
        this.dialog = new CenterDialog(context);
        this.rows = hideRows;
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_center_text_rows, null);
        this.contentView = (TextView) contentView.findViewById(R.id.tv);
        titleView = (TextView) contentView.findViewById(R.id.title);
        dialog.setCenterView(contentView);
    }

    public CenterTextDialog(Context context) {
        this.dialog = new CenterDialog(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_center_text, null);
        this.contentView = (TextView) contentView.findViewById(R.id.tv);
        titleView = (TextView) contentView.findViewById(R.id.title);
        dialog.setCenterView(contentView);
        dialog.setRightText("完成");
        dialog.setLeftText("取消");
    }

    public CenterDialog getDialog() {
        return dialog;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        setTitle(context.getResources().getString(resId));
    }

    public void setContent(String content) {
        // The body is made visible on every call, so it appears whatever visibility the layout
        // gave it.
        this.contentView.setVisibility(View.VISIBLE);
        this.contentView.setText(content);
    }

    public void setContent(int resId) {
        // Looks up the string from resources and passes it to the String version.
        setContent(context.getResources().getString(resId));
    }
}
