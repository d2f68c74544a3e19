/*
 * Five argument-free hooks that split a screen's setup into steps.
 */
package com.dalsaza.umgg.callback;

/**
 * 页面初始化的各个步骤，由 BaseActivity / BaseFragment 按顺序调用
 */
public interface HttpRequestObserver {

	void initExtras();

	void initViews();

	void initData();

	void initListeners();

	void initAfterData();
}
