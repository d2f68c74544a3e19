/*
 * Compound view that inflates the dialog-center layout into itself and exposes its title, two
 * button labels and content container. setCenterView places a single content view, first detaching
 * it from any parent it already has. The text setters change labels only and leave visibility
 * alone.
 */
package com.dalsaza.umgg.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;

public class DialogCenterView extends LinearLayout {

	private TextView titleView;
	private TextView leftButton;
	private TextView rightButton;
	private String titleText;
	private LinearLayout contentLayout;
	private View centerView;

	public DialogCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated children to this LinearLayout, so layout is
		// the view itself.
		View layout = inflater.inflate(R.layout.view_dialogcenterview, this);
		bindViews(layout);
	}

	public DialogCenterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.view_dialogcenterview, this);
		bindViews(layout);
	}

	private void bindViews(View layout) {
		titleView = (TextView) layout.findViewById(R.id.tv_dialogcenterview_tittle);
		leftButton = (TextView) layout.findViewById(R.id.btn_dialogcenterview_left);
		rightButton = (TextView) layout.findViewById(R.id.btn_dialogcenterview_right);
		contentLayout = (LinearLayout) layout.findViewById(R.id.ll_dialogcenterview_contentlay);

		/**
		 * 请注意add超过一次的情况，必须先removeAllView() ，使用新的view addview()
		 */
		if (centerView != null) {
			if (centerView.getParent() != null) {
				((ViewGroup) centerView.getParent()).removeAllViews();
			}
			contentLayout.removeAllViews();
			contentLayout.addView(centerView);
		}

		// From the constructors titleText is still null, so the else branch runs: the title is
		// made visible with null text.
		if (!TextUtils.isEmpty(titleText)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(titleText);
		}
	}

	/**
	 * Shows the view in the content area in place of any earlier one.
	 */
	public void setCenterView(View centerView) {
		this.centerView = centerView;
		// removeAllViews clears every child of that old parent, not just this view; addView would
		// otherwise throw, because a view may have only one parent.
		if (centerView.getParent() != null) {
			((ViewGroup) centerView.getParent()).removeAllViews();
		}
		contentLayout.removeAllViews();
		contentLayout.addView(centerView);
	}

	public DialogCenterView setTitleText(String title) {
		titleView.setText(title);
		return this;
	}

	public DialogCenterView setLeftButtonText(String leftText) {
		leftButton.setText(leftText);
		return this;
	}

	public DialogCenterView setRightButtonText(String rightText) {
		rightButton.setText(rightText);
		return this;
	}

}
