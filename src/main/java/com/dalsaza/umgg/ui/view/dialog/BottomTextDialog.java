/*
 * Wraps a dialog obtained from DialogUtil.showCenterDialog that holds a title, a text line and a
 * cancel line. The constructor inflates and wires the views, so the setters work right after
 * construction. Clicking the cancel line dismisses the dialog, while the text line does nothing
 * until a listener is given through setTextClickListener.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.DialogUtil;

public class BottomTextDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private TextView titleView, textView, cancelView;

    public BottomTextDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = View.inflate(context, R.layout.dialog_bottom_text, null);
        dialog = DialogUtil.showCenterDialog(context, contentView);
        titleView = (TextView) contentView.findViewById(R.id.title);
        textView = (TextView) contentView.findViewById(R.id.text);
        cancelView = (TextView) contentView.findViewById(R.id.tv);
        textView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // This is the default label, and setCancelText can replace it afterwards.
        cancelView.setText(R.string.cancel);
    }

    public void show() {
        dialog.show();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setTextClickListener(View.OnClickListener listener) {
        textView.setOnClickListener(listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view's id is handled here; the text view also reports to this method and
        // falls through.
        switch (v.getId()) {
            case R.id.tv:
                dialog.dismiss();
                break;
        }
    }
}
