/*
 * Builds a shop data screen on a FragmentTabHost with two tabs, total data and single sales, each
 * backed by a fragment class that the tab host creates when the tab is selected. Every tab
 * indicator and the sort popup share one TabClickListener. That listener switches tabs by
 * indicator id and, for a sort choice, sends a message through the handler given to setHandler.
 * initViews must run before initData, because initData uses the tab host and the inflater that
 * initViews prepares.
 */
package com.dalsaza.umgg.ui.shop.shopdata;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.manager.ContextManager;
import com.dalsaza.umgg.ui.view.dialog.ShopSortPopup;

/** 数据 */
public class CopyOfShopDataActivity extends BaseActivity{

	/**总数据tab */
	public static final int TAB_TOTAL = 0x00;
	/**单次销售tab */
	public static final int TAB_SINGLE = 0x01;
	/**排序弹窗 */
	ShopSortPopup sortPopup;
	/**
	 * Receives sort-change messages from TabClickListener. It stays null until setHandler is
	 * called, and until then a sort choice only changes the title text.
	 */
	Handler handler;
	private static final int TAB_SORTED = 0x02;
	/**数据主界面 */
	FragmentTabHost tabHost;
	private LayoutInflater layoutInflater;
	/**
	 * Shared by every tab indicator and by the sort popup, so one onClick handles both tab
	 * switches and sort choices.
	 */
	private android.view.View.OnClickListener clickListener = new TabClickListener(CopyOfShopDataActivity.this);

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_data);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.fragment_conainer);
		layoutInflater = LayoutInflater.from(this);
	}

	@Override
	public void initListeners() {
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
		// setCompoundDrawables draws nothing for a drawable without bounds, so the arrow is first
		// sized to its minimum width and height.
		rightDrawable.setBounds(new Rect(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight()));
		getRightView().setCompoundDrawablePadding(5);
		getRightView().setCompoundDrawables(null, null, rightDrawable, null);

		//构造tab，并设置分隔条。
		for (int i = 0; i < 2; i++) {
			int textId = 0, imageId = 0;
			Class<?> clz = null;
			// Index i serves as the tab tag and as the indicator's view id, which TabClickListener
			// passes to setCurrentTab. Index 0 maps to the total fragment and 1 to
			// ShopDataSortedFragement; the default branch skips any index without a mapping.
			switch (i) {
			case TAB_TOTAL:
				textId = R.string.total_data;
				imageId = R.drawable.selector_shop_data_total;
				clz = ShopTotalDataFragement.class;
				break;
			case TAB_SINGLE:
				textId = R.string.single_data;
				imageId = R.drawable.selector_shop_data_sell;
				clz = ShopDataSortedFragement.class;
				break;
			default:
				continue;
			}

			TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i));
			View v = createTabView(textId, imageId);
			v.setId(i);
			spec.setIndicator(v);
			tabHost.addTab(spec, clz, null);
			// Replaces the tab widget's own click handling, so a tab is selected only through
			// TabClickListener.
			tabHost.getTabWidget().getChildAt(i).setOnClickListener(clickListener);
		}
	}

	private View createTabView(int textId, int iconId) {
		View v = layoutInflater.inflate(R.layout.shop_data_tab, null);
		ImageView icon = (ImageView) v.findViewById(R.id.ivIcon);
		TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
		View view = v.findViewById(R.id.view_right_line);
		// Only the single-sales indicator hides its right separator line, so only the total-data
		// tab keeps it.
		if (iconId == R.drawable.selector_shop_data_sell) {
			view.setVisibility(View.GONE);
		}
		icon.setImageResource(iconId);
		tvTitle.setText(textId);
		return v;
	}

	/**显示排序弹窗 */
	@Override
	protected void onCommonClick(View v) {
		// The popup is built once and then reused. Its window sits at the top right, 12 px in from
		// the right edge and 48 × density + 6 px down from the top; at density 2.0 that is 2.0 ×
		// 48 + 6 = 102 px.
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
		sortPopup.setClickListener(clickListener);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ContextManager.getInstance().setContext(null);
	}

	public void onSuccess() {
		if (tabHost != null) {
			tabHost.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		tabHost.getCurrentTab();
	}
}
