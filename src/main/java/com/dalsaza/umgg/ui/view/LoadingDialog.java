/*
 * Non-cancelable progress dialog showing a frame animation and an optional message. create stores
 * the newest dialog in a shared field that dismiss clears. The message is read once in onCreate,
 * so set it before the first show.
 */
package com.dalsaza.umgg.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;

public class LoadingDialog extends ProgressDialog {

	private static LoadingDialog instance;
	private String message;

	public LoadingDialog(Context context) {
		super(context, R.style.baseProgressDialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_circle);
		TextView tv = (TextView) findViewById(R.id.tv_title);
		ImageView loading = (ImageView) findViewById(R.id.pb_loading);
		// The ImageView's drawable must be an AnimationDrawable, or this cast fails.
		AnimationDrawable drawable = (AnimationDrawable) loading.getDrawable();
		drawable.start();
		String msg = getMessageText();
		// Null or empty text hides the message view entirely.
		if (TextUtils.isEmpty(msg)) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setVisibility(View.VISIBLE);
			tv.setText(getMessageText());
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		instance = null;
	}

	/**
	 * 创建一个LoadingDialog
	 */
	public static LoadingDialog create(Context context) {
		instance = new LoadingDialog(context);
		instance.setCancelable(false);
		return instance;
	}

	public String getMessageText() {
		return message;
	}

	public void setMessageText(String message) {
		this.message = message;
	}

}
