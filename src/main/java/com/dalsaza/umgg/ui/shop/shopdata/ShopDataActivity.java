/*
 * Hosts the shop data screen, where two bottom tabs swap a total-data fragment and a sorted sales
 * fragment in R.id.fragment_conainer. The title's right view opens a sort popup for the sales
 * list. Both fragments are created once and reused, so each tab switch puts the same instance back
 * and its view is rebuilt. Clicks from the tabs and from the popup rows all come to onClick, which
 * reports an analytics event and then either switches the fragment or passes the chosen sort to
 * ShopDataSortedFragement.
 */
package com.dalsaza.umgg.ui.shop.shopdata;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.DrawableTextView;
import com.dalsaza.umgg.ui.view.dialog.ShopSortPopup;
import com.umeng.analytics.MobclickAgent;

/**
 * 店铺数据
 */
public class ShopDataActivity extends BaseActivity implements View.OnClickListener {

	/**底部tab栏 */
	private ViewGroup bottomLayout;
	/**总数据 */
	private DrawableTextView zhTab;
	/**单次销售 */
	private DrawableTextView saleTab;

	private Fragment totalFragment;

	PagerAdapter pagerAdapter;

	FragmentManager fragmentManager;
	/**排序弹窗 */
	private ShopSortPopup sortPopup;

	private Fragment sortedFragment;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_data);
		bottomLayout = (ViewGroup) findViewById(R.id.ll_shop_data_bottom);
		zhTab = (DrawableTextView) findViewById(R.id.tv_shop_data_zh);
		saleTab = (DrawableTextView) findViewById(R.id.tv_shop_data_sale);
		zhTab.setText(getResources().getString(R.string.total_data));
		saleTab.setText(getResources().getString(R.string.single_data));
		zhTab.setDrawables(R.drawable.icon_data, R.drawable.icon_on_data);
		saleTab.setDrawables(R.drawable.icon_sale_record, R.drawable.icon_on_sale_record);
		zhTab.select();
		saleTab.unselect();

		//初始化fragmentmanager
		fragmentManager = getSupportFragmentManager();
		// After this call both fragments exist, but only the total one is added. The sorted one
		// enters the container the first time the sales tab is clicked.
		onSuccess();
	}

	private void onSuccess() {
		totalFragment = new ShopTotalDataFragement();
		sortedFragment = new ShopDataSortedFragement();

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.fragment_conainer, totalFragment).commit();

	}

	@Override
	public void initListeners() {
		zhTab.setOnClickListener(this);
		saleTab.setOnClickListener(this);
	}

	@Override
	public void initAfterData() {
	}

	@Override
	public void initExtras() {
	}

	@Override
	public void initData() {
		setTitle(R.string.shop_data);
		getLeftView().setVisibility(View.VISIBLE);
		getRightView().setText(R.string.shop_data_time);
		Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_data_downarrow);
		rightDrawable.setBounds(new Rect(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight()));
		getRightView().setCompoundDrawablePadding(5);
		getRightView().setCompoundDrawables(null, null, rightDrawable, null);

	}

	/**设置底部tab栏可见性 */
	public void onItemSelected(int flag) {
		// flag is a View visibility constant. ShopTotalDataFragement passes VISIBLE when the shop
		// is logged in and GONE when it is not.
		bottomLayout.setVisibility(flag);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Detaching and then re-attaching in two commits destroys and rebuilds the total
		// fragment's view. Its onViewCreated therefore runs again and rechecks the login state.
		fragmentManager.beginTransaction().detach(totalFragment).commit();
		fragmentManager.beginTransaction().attach(totalFragment).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**总数据 */
		case R.id.tv_shop_data_zh:
			MobclickAgent.onEvent(this, "1402");
			zhTab.select();
			saleTab.unselect();
			getRightView().setVisibility(View.GONE);
			// Because the same instance is reused, its onViewCreated runs again on each switch
			// back and reloads its data.
			fragmentManager.beginTransaction().replace(R.id.fragment_conainer, totalFragment).commit();

			break;
		/**单次销售 */
		case R.id.tv_shop_data_sale:
			MobclickAgent.onEvent(this, "1403");
			saleTab.select();
			zhTab.unselect();
			// The right title view, which opens the sort popup, is shown only while the sales tab
			// is active.
			getRightView().setVisibility(View.VISIBLE);
			fragmentManager.beginTransaction().replace(R.id.fragment_conainer, sortedFragment).commit();

			break;
		//弹窗  点击时间排序
		case R.id.layout_time:
			MobclickAgent.onEvent(this, "1407");
			getRightView().setText(R.string.shop_data_time);
			// sortPopup is non-null only after onCommonClick has built it and set this activity as
			// the listener for its rows.
			sortPopup.dismiss();
			//时间排序
			((ShopDataSortedFragement) sortedFragment).showTimeSort();
			break;
		//点击最近浏览
		case R.id.layout_visit:
			MobclickAgent.onEvent(this, "1413");
			getRightView().setText(R.string.shop_data_visit);
			sortPopup.dismiss();
			//访问排序
			((ShopDataSortedFragement) sortedFragment).showVisitSort();
			break;
		}
	}

	/**显示排序弹窗 */
	@Override
	protected void onCommonClick(View v) {
		// The popup is built once and reused. It is placed top right, 12 px in from the right and
		// density × 48 + 6 px down; at density 3.0 that is 150 px.
		if (null == sortPopup) {
			float density = 0;
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			density = dm.density;
			sortPopup = new ShopSortPopup(this);
			sortPopup.setCanceledOnTouchOutside(true);
			Window window = sortPopup.getWindow();
			WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
			wl.gravity = Gravity.RIGHT | Gravity.TOP;
			wl.x = 12;
			wl.y = (int) (density * 48 + 6);
			window.setAttributes(wl);
		}
		sortPopup.show();
		sortPopup.setClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page and session tracking are paired: onResume starts both and onPause ends them.
		MobclickAgent.onPageStart("1045");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("1045");
		MobclickAgent.onPause(this);
	}
}
