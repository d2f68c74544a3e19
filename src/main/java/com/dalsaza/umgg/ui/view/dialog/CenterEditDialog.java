/*
 * Puts a title and a single EditText into a CenterDialog with the button labels 完成 and 取消, and
 * offers setters and getters for the text, hint and length limit. This class attaches no button
 * listeners; getDialog exposes the CenterDialog for that.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.CenterDialog;

public class CenterEditDialog {

    CenterDialog dialog;
    private TextView titleView;
    private EditText editText;
    private Context context;

    public CenterEditDialog(Context context) {
        this.dialog = new CenterDialog(context);
        this.context = context;
        View contentView = View.inflate(context, R.layout.dialog_center_edit, null);
        editText = (EditText) contentView.findViewById(R.id.edt);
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
        // The resource-id overloads look up the string through the context's resources and pass it
        // to the String versions.
        setTitle(context.getResources().getString(resId));
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setText(int resId) {
        setText(context.getResources().getString(resId));
    }

    public String getText() {
        return editText.getText().toString();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(String hintText) {
        editText.setHint(hintText);
    }

    public void selectAll() {
        // Places the cursor after the last character rather than selecting the text.
        editText.setSelection(editText.getText().length());
    }

    public void setHint(int hintResId) {
        editText.setHint(hintResId);
    }

    public void setMaxLength(int maxLength) {
        // Replaces every existing input filter with one LengthFilter, so input longer than
        // maxLength is cut off.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
