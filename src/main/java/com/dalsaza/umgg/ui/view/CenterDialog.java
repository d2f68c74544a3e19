/*
 * Builds a centered dialog with an optional title, a caller-supplied content view and two text
 * buttons. Callers chain the setters, which only store values. onCreate then inflates the layout
 * and applies the title, content and buttons in that order, so the values must be set before the
 * dialog is first shown. A button with no listener set gets one that just dismisses the dialog.
 */
package com.dalsaza.umgg.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;

public class CenterDialog extends Dialog {

	private Context context;
	private View centerView;

	private View.OnClickListener leftListener = null;
	private View.OnClickListener rightListener = null;

	private String titleText = "";
	private String leftText;
	private String rightText;
	private boolean titleVisible = false;
	private boolean rightVisible = true;

	private LinearLayout contentLayout;

	public CenterDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_dialogcenterview);

		setupViews();
	}

	private void setupViews() {
		updateTitle();
		updateContent();
		updateButtons();
	}

	/**
	 * Public so a caller can reapply titleVisible and titleText after the dialog has been created.
	 */
	public void updateTitle() {

		TextView tvTitle = (TextView) findViewById(R.id.tv_dialogcenterview_tittle);

		if (titleVisible) {
			tvTitle.setText(titleText);
			tvTitle.setVisibility(View.VISIBLE);
		} else {
			tvTitle.setVisibility(View.GONE);
		}
	}

	private void updateContent() {
		contentLayout = (LinearLayout) findViewById(R.id.ll_dialogcenterview_contentlay);
		if (contentLayout != null) {
			// The container holds only centerView; anything the inflated layout placed in it is
			// removed first.
			contentLayout.removeAllViews();
			contentLayout.addView(centerView);
		}
	}

	private void updateButtons() {
		TextView leftButton = (TextView) findViewById(R.id.btn_dialogcenterview_left);
		TextView rightButton = (TextView) findViewById(R.id.btn_dialogcenterview_right);
		leftButton.setText(leftText);
		rightButton.setText(rightText);

		bindButtons(leftButton, rightButton);
		// 右边的按钮可以隐藏
		if (!rightVisible) {
			rightButton.setVisibility(View.GONE);
		} else {
			rightButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null listener falls back to a dismiss-only handler, so every button has a click handler; a
	 * custom listener replaces the dismiss behavior rather than adding to it.
	 */
	private void bindButtons(View leftButton, View rightButton) {
		if (leftListener != null) {
			leftButton.setOnClickListener(leftListener);
		} else {
			leftButton.setOnClickListener(new LeftDismissListener(this));
		}

		if (rightListener != null) {
			rightButton.setOnClickListener(rightListener);
		} else {
			rightButton.setOnClickListener(new RightDismissListener(this));
		}
	}

	public CenterDialog setLeftListener(View.OnClickListener confirmListener) {
		this.leftListener = confirmListener;
		return this;
	}

	public CenterDialog setRightListener(View.OnClickListener cancelListener) {
		this.rightListener = cancelListener;
		return this;
	}

	public CenterDialog setTitleVisible(boolean isShowTitle) {
		this.titleVisible = isShowTitle;
		return this;
	}

	public CenterDialog setTitleText(String tittle) {
		this.titleText = tittle;
		return this;
	}

	public String getTitleText() {
		return titleText;
	}

	/**
	 * Unlike the other setters this one does not chain; the view is added to the content container
	 * in onCreate.
	 */
	public void setCenterView(View centerView) {
		this.centerView = centerView;
	}

	public View getCenterView() {
		return this.centerView;
	}

	public CenterDialog setLeftText(String leftText) {
		this.leftText = leftText;
		return this;
	}

	public CenterDialog setRightText(String rightText) {
		this.rightText = rightText;
		return this;
	}

	public CenterDialog setDimAmount(float num) {
		// Writes straight into the window's layout attributes; the dim behind a dialog runs from 0
		// for none to 1 for fully dark.
		this.getWindow().getAttributes().dimAmount = num;
		return this;
	}

	public CenterDialog setRightVisible(boolean isEnable) {
		this.rightVisible = isEnable;
		return this;
	}
}
