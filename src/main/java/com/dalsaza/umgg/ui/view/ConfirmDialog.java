/*
 * Shows a confirm prompt with a title, either a text message or a custom view, and confirm and
 * cancel buttons. Setters chain and only store values. onCreate reads them through the getters
 * when the layout is built, so they must be set before the first show. The static factories record
 * the newest dialog in a shared field that dismiss clears, and buttons without a listener just
 * dismiss the dialog.
 */
package com.dalsaza.umgg.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;

public class ConfirmDialog extends Dialog {
	private String content;
	private View customView;
	private View.OnClickListener confirmListener = null;
	private View.OnClickListener cancelListener = null;

	/**
	 * Default title and button labels, used unless replaced through the setters before onCreate.
	 */
	private String titleText = "提示";
	private String confirmText = "确定";
	private String cancelText = "取消";

	private boolean titleVisible = true;
	private boolean buttonsVisible = true;

	/**
	 * Last dialog made by a factory method; dismiss on any ConfirmDialog resets it to null.
	 */
	private static ConfirmDialog instance;

	public ConfirmDialog(Context context) {
		super(context, R.style.MyDialog);
	}

	public String getContent() {
		return content;
	}

	public void setContent(String message) {
		this.content = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dialog);

		Button btnConfir = (Button) findViewById(R.id.btn_confir);
		Button btnCancel = (Button) findViewById(R.id.btn_cancel);
		View btnSpace = findViewById(R.id.btn_space);

		TextView textvTitle = (TextView) findViewById(R.id.textv_title);
		TextView textContent = (TextView) findViewById(R.id.textv_content);
		ImageView IconLineView = (ImageView) findViewById(R.id.iv_blueview);

		LinearLayout relayout_addview = (LinearLayout) findViewById(R.id.relayout_addview);

		// A custom view takes the place of the text message: the message view is hidden and the
		// custom view is added to the extra container.
		if (getCustomView() != null) {
			textContent.setVisibility(View.GONE);
			relayout_addview.addView(getCustomView());
		} else {
			textContent.setVisibility(View.VISIBLE);
			textContent.setText(getContent());
		}

		textvTitle.setText(getTitleText());
		btnConfir.setText(getConfirmText());
		btnCancel.setText(getCancelText());

		applyTitleVisibility(textvTitle, IconLineView);

		// Only the confirm button and its spacer are hidden; the cancel button stays visible and
		// keeps its handler.
		if (!isButtonsVisible()) {
			btnConfir.setVisibility(View.GONE);
			btnSpace.setVisibility(View.GONE);
		}

		bindButtons(btnConfir, btnCancel);
	}

	private void bindButtons(View confirmButton, View cancelButton) {
		// A custom listener replaces the default dismiss; if it should also close the dialog, it
		// must call dismiss itself.
		if (getConfirmListener() != null) {
			confirmButton.setOnClickListener(getConfirmListener());
		} else {
			confirmButton.setOnClickListener(new ConfirmDismissListener(this));
		}

		if (getCancelListener() != null) {
			cancelButton.setOnClickListener(getCancelListener());
		} else {
			cancelButton.setOnClickListener(new CancelDismissListener(this));
		}
	}

	/**
	 * The title text and the IconLineView image are shown or hidden together; each view's
	 * visibility is changed only when it differs from the target.
	 */
	private void applyTitleVisibility(View textvTitle, View IconLineView) {
		if (!isTitleVisible()) {
			if (textvTitle.getVisibility() != View.GONE) {
				textvTitle.setVisibility(View.GONE);
			}

			if (IconLineView.getVisibility() != View.GONE) {
				IconLineView.setVisibility(View.GONE);
			}
		} else {
			if (textvTitle.getVisibility() != View.VISIBLE) {
				textvTitle.setVisibility(View.VISIBLE);
			}

			if (IconLineView.getVisibility() != View.VISIBLE) {
				IconLineView.setVisibility(View.VISIBLE);
			}
		}
	}

	public boolean isTitleVisible() {
		return titleVisible;
	}

	public ConfirmDialog setTitleVisible(boolean visible) {
		this.titleVisible = visible;
		return this;
	}

	public String getTitleText() {
		return titleText;
	}

	public ConfirmDialog setTitleText(String titleText) {
		this.titleText = titleText;
		return this;
	}

	public View getCustomView() {
		return customView;
	}

	public ConfirmDialog setCustomView(View customView) {
		this.customView = customView;
		return this;
	}

	public View.OnClickListener getConfirmListener() {
		return confirmListener;
	}

	public ConfirmDialog setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
		return this;
	}

	public View.OnClickListener getCancelListener() {
		return cancelListener;
	}

	public ConfirmDialog setCancelListener(View.OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
		return this;
	}

	public String getConfirmText() {
		return confirmText;
	}

	public ConfirmDialog setConfirmText(String confirmText) {
		this.confirmText = confirmText;
		return this;
	}

	public String getCancelText() {
		return cancelText;
	}

	public ConfirmDialog setCancelText(String cancelText) {
		this.cancelText = cancelText;
		return this;
	}

	public boolean isButtonsVisible() {
		return buttonsVisible;
	}

	public ConfirmDialog setButtonsVisible(boolean buttonsVisible) {
		this.buttonsVisible = buttonsVisible;
		return this;
	}

	@Override
	public void dismiss() {
		// super.dismiss runs first, then the shared reference is cleared, whichever instance is
		// dismissed.
		super.dismiss();
		instance = null;
	}

	/**
	 * 创建一个带View的mcDialog
	 */
	public static ConfirmDialog createWithView(Context context, View customView) {
		// Replaces any earlier recorded instance; the earlier dialog is not dismissed here.
		instance = new ConfirmDialog(context);
		instance.setCustomView(customView);
		return instance;
	}

	/**
	 * 创建一个mcDialog
	 */
	public static ConfirmDialog create(Context context) {
		instance = new ConfirmDialog(context);
		return instance;
	}
}
