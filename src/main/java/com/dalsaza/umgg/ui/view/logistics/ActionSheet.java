/*
 * Builds a dialog anchored to the bottom of the window with a title row and a cancel row, and
 * passes taps on them to an ActionSheetListener. The constructor inflates the layout and fills the
 * texts once. show then creates a new Dialog, binds both rows to click handlers that report an
 * index and dismiss that dialog, places the window at the bottom and displays the inflated view.
 * The title row reports 0 and the cancel row reports 1.
 */
package com.dalsaza.umgg.ui.view.logistics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;

public class ActionSheet {

    private Context context;

    private String title;
    private String cancelText;

    private LinearLayout contentView;
    private TextView titleView;
    private TextView cancelView;

    private ActionSheet(Context context, String title, String cancelText) {
        this.title = title;
        this.cancelText = cancelText;
        this.context = context;
        inflateView();
    }

    /**
     * With both texts null, fillTexts skips them and the layout's own texts stay.
     */
    public static ActionSheet create(Context context) {

        return new ActionSheet(context, null, null);
    }

    public static ActionSheet create(Context context, String title, String cancelText) {

        return new ActionSheet(context, title, cancelText);
    }

    private void inflateView() {

        LayoutInflater  inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView  = (LinearLayout)inflater.inflate(R.layout.actionsheet, null);
        // This minimum width is far larger than a screen, so the row asks for the widest size the
        // dialog allows.
        contentView.setMinimumWidth(10000);
        titleView = (TextView) contentView.findViewById(R.id.content);
        cancelView = (TextView) contentView.findViewById(R.id.dialog_cancel);

        fillTexts();
    }

    /**
     * Null or empty strings are skipped rather than blanking the view, so the layout text remains.
     */
    private void fillTexts() {
        if (!TextUtils.isEmpty(title)) {

            titleView.setText(title);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
    }

    /**
     * Each show call binds new handlers, so taps dismiss the newest dialog; listener is called on
     * every tap and must be non-null.
     */
    private void bindListeners(final ActionSheetListener listener,
                               final Dialog dialog) {

        titleView.setOnClickListener(new ActionClickListener(this, listener,dialog));
        cancelView.setOnClickListener(new CancelClickListener(this,listener,dialog));


    }

    /**
     * onCancelListener may be null; it fires on back or an outside touch, not when a row tap calls
     * dismiss.
     */
    public Dialog show(final ActionSheetListener listener,
                       DialogInterface.OnCancelListener onCancelListener) {
        final Dialog dialog = new Dialog(context,
                R.style.ActionSheet);

        bindListeners(listener, dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        // Pushing the changed attributes back to the window is what makes the bottom gravity and
        // offsets take effect.
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);

        if (onCancelListener != null) {
            dialog.setOnCancelListener(onCancelListener);

        }
        dialog.setContentView(contentView);
        dialog.show();

        return dialog;
    }

    public interface ActionSheetListener {
        void onItemSelected(int index);
    }

}
