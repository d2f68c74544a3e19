/*
 * Main screen: a three-tab FragmentTabHost (stock, news, shop) plus a router for links and pushes.
 * initViews sets up the host, and initData adds each tab's indicator and fragment and then routes
 * the launching intent. onNewIntent routes later intents by their "order", "shop" and "stype_code"
 * extras and then by link. Links (dalsaza_key/dalsaza_value) and pushes
 * (dalsaza_push_key/dalsaza_push_value) share handlePushAction's numeric codes, which pick a tab
 * or open a web page or product search. Every route may call setCurrentTab, so routing must wait
 * until the tabs exist.
 */
package com.dalsaza.umgg.ui.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.news.NewsFragment;
import com.dalsaza.umgg.ui.shop.ShopFragement;
import com.dalsaza.umgg.ui.stock.StockActivity;
import com.dalsaza.umgg.ui.stock.goods.NewProductActivity;
import com.dalsaza.umgg.ui.stock.goods.RebateActivity;
import com.dalsaza.umgg.ui.stock.optimization.OptimizationShareActivity;
import com.dalsaza.umgg.util.ActivityNavigator;

/**
 * 主界面-TabHost
 */
public class FrameActivity extends BaseActivity {
    /**
     * Package-visible so that FrameTabClickListener can switch tabs on it.
     */
    FragmentTabHost tabHost;
    private LayoutInflater inflater;

    private String stypeCode = "";

    private Intent targetIntent;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_frame);

        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // The third argument is the container that FragmentTabHost swaps tab fragments into; setup
        // must come before addTab in initData.
        tabHost.setup(this, getSupportFragmentManager(), R.id.fragment_conainer);
        inflater = LayoutInflater.from(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 根据intent中的参数切换tab或跳转
        if (intent.hasExtra("order")) {
            // getExtras is non-null because hasExtra returned true; a value stored under "order"
            // that is not an int reads as 0 and falls to default.
            switch (intent.getExtras().getInt("order")) {

                // Selects the stock tab (index 0) and then opens the rebate screen on top of it.
                case 1:
                    tabHost.setCurrentTab(0);
                    targetIntent = new Intent(this, RebateActivity.class);
                    startActivity(targetIntent);
                    break;
                case 2:// 弹出优化分享
                    targetIntent = new Intent(this, OptimizationShareActivity.class);
                    startActivity(targetIntent);
                    tabHost.setCurrentTab(TAB_STOCK);
                    break;
                case 3:// 资讯列表
                    tabHost.setCurrentTab(TAB_NEWS);
                    break;

                default:
                    break;
            }
        } else if (intent.hasExtra("shop")) {
            tabHost.setCurrentTab(TAB_STOCK);

        }
        // Read on every new intent: a missing extra gives null, which isEmpty skips, and an
        // unknown code leaves the tab unchanged.
        stypeCode = intent.getStringExtra("stype_code");
        if (!TextUtils.isEmpty(stypeCode)) {
            if ("stock".equals(stypeCode)) {
                tabHost.setCurrentTab(TAB_STOCK);
            } else if ("news".equals(stypeCode)) {
                tabHost.setCurrentTab(TAB_NEWS);
            } else if ("shop".equals(stypeCode)) {
                tabHost.setCurrentTab(TAB_SHOP);
            }
        }
        // Runs last, so a link's tab choice (codes 1 and 2) overrides any tab picked from the
        // extras above.
        handleLink(intent);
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

    /**
     * The index constants also serve as tab tags, indicator view ids and TabWidget child
     * positions.
     */
    private final static int TAB_COUNT = 3;

    private final static int TAB_STOCK = 0;
    private final static int TAB_NEWS = 1;
    private final static int TAB_SHOP = 2;

    @Override
    public void initData() {
        // Tabs are added in index order, so getChildAt(i) below is the indicator of the tab just
        // added.
        for (int i = 0; i < TAB_COUNT; i++) {

            // The -1 and null defaults are never used, since every i below TAB_COUNT matches a
            // case.
            int tabImg = -1;
            int tabName = -1;
            Class<?> fragment = null;
            switch (i) {
                case TAB_STOCK:
                    tabName = R.string.Tab_frame_stock;
                    tabImg = R.drawable.color_tab_one_selector;
                    // Passed to FragmentTabHost as a fragment class, so it is instantiated as that
                    // tab's fragment.
                    fragment = StockActivity.class;
                    break;
                case TAB_NEWS:
                    tabName = R.string.Tab_frame_news;
                    tabImg = R.drawable.color_tab_two_selector;

                    fragment = NewsFragment.class;
                    break;
                case TAB_SHOP:
                    tabName = R.string.Tab_frame_shop;
                    tabImg = R.drawable.color_tab_three_selector;
                    fragment = ShopFragement.class;
                    break;
                default:
                    continue;
            }
            // Removes the divider drawn between tab indicators.
            tabHost.getTabWidget().setDividerDrawable(null);
            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i));
            View indicatorView = createTabIndicator(tabName, tabImg, R.color.color_white);
            // Using the tab index as the view id lets FrameTabClickListener pass v.getId()
            // straight to setCurrentTab.
            indicatorView.setId(i);
            spec.setIndicator(indicatorView);
            // The null Bundle gives each tab fragment no arguments.
            tabHost.addTab(spec, fragment, null);
            // Replaces the widget's own click handling on this indicator, so every tab click goes
            // through FrameTabClickListener.
            tabHost.getTabWidget().getChildAt(i).setOnClickListener(tabClickListener);
        }
        // Routing waits until all three tabs exist, because it may switch tabs.
        onSuccess();
    }

    private void onSuccess() {
        // A link takes priority, and when one is handled the push extras are ignored.
        if (handleLink(getIntent())) {
            return;
        }
        // With no push key the default 1 selects the stock tab, so a plain launch starts there.
        handlePushAction(getIntent().getIntExtra("dalsaza_push_key", 1), getIntent().getStringExtra("dalsaza_push_value"), FrameActivity.this);
    }

    /**
     * A link (dalsaza_key/dalsaza_value, passed on by the splash) names its target with the same
     * codes as a push.
     */
    private boolean handleLink(Intent intent) {
        String linkKey = intent.getStringExtra("dalsaza_key");
        if (TextUtils.isEmpty(linkKey)) {
            return false;
        }
        // Example: key "4" with a URL value opens that page in the in-app web view; a key that is
        // not numeric makes Integer.valueOf throw NumberFormatException.
        handlePushAction(Integer.valueOf(linkKey), intent.getStringExtra("dalsaza_value"), this);
        return true;
    }

    private View createTabIndicator(int title, int iconResId, int backgroundResId) {

        // Inflating with a null parent means the root's layout_ attributes from tab_bottom are not
        // applied.
        View view = inflater.inflate(R.layout.tab_bottom, null);

        ImageView iconView = (ImageView) view.findViewById(R.id.ivIcon);
        TextView titleView = (TextView) view.findViewById(R.id.tvTitle);

        iconView.setImageResource(iconResId);
        titleView.setText(title);
        view.setBackgroundResource(backgroundResId);

        return view;
    }

    /**
     * 处理推送进来的信息
     */
    private void handlePushAction(int key, String value, Context context) {
        // Codes: 1 stock tab, 2 news tab, 3 share web page, 4 plain web page, 5 new-product search
        // for value. Only codes 3 to 5 use value, and any other key is ignored.
        switch (key) {
            case 1:
                tabHost.setCurrentTab(0);

                break;
            case 2:
                tabHost.setCurrentTab(1);
                break;
            case 3:
                ActivityNavigator.openWebviewShare(context, "", value, "", "");
                break;
            case 4:
                ActivityNavigator.openWebview(context, value, "", "");
                break;
            case 5:
                Intent intent = new Intent(context, NewProductActivity.class);
                intent.putExtra("search_content", value);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Created with the activity, before initData attaches it to each tab indicator.
     */
    private View.OnClickListener tabClickListener = new FrameTabClickListener(this);

    /**
     * super is not called, so nothing is saved here and a recreated screen builds its tabs again
     * in initData.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }
}
