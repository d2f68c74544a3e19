/*
 * Keeps the attached activity in two public fields, context and activity, which hold the same
 * object and stay null until onAttach runs; initData and initListeners are empty hooks that
 * nothing here calls.
 */
package com.dalsaza.umgg.ui.frame;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 不带标题栏的 Fragment 基类，子类在 onCreateView 中自行加载布局
 */
public class CommonFragment extends Fragment {

	public Context context;
	public Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		this.context = activity;
	}

	public void initData() {
	}

	public void initListeners() {
	}
}
