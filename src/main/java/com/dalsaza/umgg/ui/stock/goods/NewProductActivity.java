/*
 * Goods list screen with four tabs (new product, sales, price, rebate). Each tab has its own list
 * fragment, and the fragments are swapped into one container. A floating button switches every
 * fragment between list and grid layout. The search box cannot be typed into: tapping it opens the
 * search page, and onNewIntent takes the keyword back and reloads the visible fragment. Price
 * sorting is a small state machine that moves between UP and DOWN on repeated taps and is parked
 * when another tab is chosen; getSortParam turns that state into a string parameter.
 */
package com.dalsaza.umgg.ui.stock.goods;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.stock.search.SearchBaseActivity;
import com.dalsaza.umgg.ui.stock.search.SearchPageActivity;
import com.dalsaza.umgg.ui.view.overlay.ViewOverlay;

/**
 * 商品Activity
 *
 */
public class NewProductActivity extends SearchBaseActivity implements View.OnClickListener {

    private ImageView priceArrow;
    private TextView newProductTab;

    private TextView salesTab;
    private TextView priceTab;
    private LinearLayout priceLayout;
    private TextView rebateTab;
    private ImageView floatImage;


    /**
     * Overlay that holds the float image; showFloatView and hideFloatView animate its alpha.
     */
    private ViewOverlay floatPopup;

    /**
     * Typed as GoodsPriceFragment so that togglePriceSort can call refresh on it.
     */
    private GoodsPriceFragment priceFragment;

    private GoodsBaseFragment newProductFragment;
    private GoodsBaseFragment salesFragment;
    private GoodsBaseFragment rebateFragment;
    // 价格排列状态
    private final static int STATE_DEFAULT = 1;
    private final static int STATE_PRICE_UP = 2;
    private final static int STATE_PRICE_IDLE = 3;
    private final static int STATE_PRICE_DOWN = 4;
    /**
     * Current price-sort state, set to STATE_DEFAULT in initViews. Price taps move DEFAULT to UP,
     * swap UP and DOWN, and move IDLE to DOWN. Leaving the price tab turns UP into DEFAULT and
     * DOWN into IDLE.
     */
    private int priceSortState;
    private FragmentManager fragmentManager;
    private int selectedColor;
    /**
     * The fragment currently shown in the container. Reload and switchLayout calls go to it, so it
     * has to be updated together with every replace.
     */
    private GoodsBaseFragment currentFragment;
    /**
     * The tab drawn in selectedColor. onClick resets it to black before choosing the new tab.
     */
    private TextView selectedTab;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_new_product);

        // viewMode and numColumns are static on GoodsBaseFragment and shared by all four
        // fragments. Each time this screen starts they are reset to list mode, which is mode 2
        // with 1 column.
        GoodsBaseFragment.viewMode = 2;
        GoodsBaseFragment.numColumns = 1;
        priceSortState = STATE_DEFAULT;

        super.initSearchViews();
        selectedColor = getResources().getColor(R.color.global_text_select);
        fragmentManager = getSupportFragmentManager();
        newProductTab = (TextView) this.findViewById(R.id.tv_new_product);
        salesTab = (TextView) this.findViewById(R.id.tv_sales);
        priceTab = (TextView) this.findViewById(R.id.tv_price);
        priceLayout = (LinearLayout) this.findViewById(R.id.ll_price);
        priceArrow = (ImageView) this.findViewById(R.id.iv_price_range);
        rebateTab = (TextView) this.findViewById(R.id.tv_rebate);

        // 使搜索框不可输入
        searchInput.setInputType(InputType.TYPE_NULL);
        searchInput.setHint(R.string.goods_input_oods_name);

        initFloatView();
        initFragments();
    }

    private void initFragments() {
        newProductFragment = new GoodsNewFragment();
        priceFragment = new GoodsPriceFragment();
        salesFragment = new GoodsSaleFragment();
        rebateFragment = new GoodsRebateFragment();
        // Only the new-product fragment is added at start. The other three are created here but
        // enter the container only through replace when their tab is tapped.
        fragmentManager.beginTransaction()
                .add(R.id.fm_listview_goods, newProductFragment, "new")
                .commit();
        currentFragment = newProductFragment;
        selectedTab = newProductTab;
        selectedTab.setTextColor(selectedColor);
    }

    private void initFloatView() {
        // Inflated with no parent, so the root's XML layout attributes are ignored and the
        // FrameLayout.LayoutParams built below apply instead.
        View v = LayoutInflater.from(this).inflate(R.layout.layout_goods_float_view, null);
        floatImage = (ImageView) v.findViewById(R.id.iv_goods_float_layout);
        floatImage.setOnClickListener(this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = 0;
        params.bottomMargin = 0;
        // Pins the style button to the bottom-right corner with zero margins.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        floatPopup = new ViewOverlay(this, v, params);
        floatPopup.attach();
    }

    @Override
    public void initListeners() {
        newProductTab.setOnClickListener(this);
        salesTab.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        rebateTab.setOnClickListener(this);
    }

    @Override
    public void onClearClick() {
        super.onClearClick();
        // After the base class handles the clear, the visible fragment reloads so its list follows
        // the cleared text.
        currentFragment.reload();
    }

    @Override
    public void onClick(View v) {
        // The previous tab is turned black first. A float-button tap leaves selectedTab unchanged,
        // so the same tab is tinted selectedColor again below.
        selectedTab.setTextColor(getResources().getColor(R.color.color_text_black));
        switch (v.getId()) {
            case R.id.tv_rebate:
                showRebateFragment();
                selectedTab = rebateTab;
                currentFragment = rebateFragment;
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1175");
                break;
            case R.id.tv_new_product:
                showNewProductFragment();
                selectedTab = newProductTab;
                currentFragment = newProductFragment;
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1171");
                break;
            case R.id.tv_sales:
                showSalesFragment();
                selectedTab = salesTab;
                currentFragment = salesFragment;
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1172");
                break;
            case R.id.ll_price:
                // Price taps stay disabled until GoodsListCallback gets a reply that passes its
                // checks and calls setPriceClickable(true).
                setPriceClickable(false);
                selectedTab = priceTab;
                currentFragment = priceFragment;
                // togglePriceSort runs before the replace. From UP or DOWN it also calls
                // priceFragment.refresh(1); from DEFAULT or IDLE it calls no refresh.
                togglePriceSort();
                showPriceFragment();
                break;
            case R.id.iv_goods_float_layout:
                toggleStyle();
                break;
            default:
                break;
        }
        selectedTab.setTextColor(selectedColor);
        // A tap on any other tab parks the price sort through resetPriceArrow. A float-button tap
        // while the price tab is selected leaves the sort state as it is.
        if (selectedTab != priceTab) {
            resetPriceArrow();
        }
    }


    private void toggleStyle() {
        // Grid is mode 1 with 2 columns and list is mode 2 with 1 column. The static mode is
        // always set before switchLayout. The column count is set after switchLayout when going to
        // grid, and before it when going to list.
        if (GoodsBaseFragment.viewMode == 2) {
            // 切换到网格模式
            GoodsBaseFragment.setViewMode(1);
            currentFragment.switchLayout(1, 2);
            GoodsBaseFragment.setNumColumns(2);
            floatImage.setImageResource(R.drawable.icon_change_style_list);
        } else if (GoodsBaseFragment.viewMode == 1) {
            // 切换到列表模式
            GoodsBaseFragment.setViewMode(2);
            GoodsBaseFragment.setNumColumns(1);
            currentFragment.switchLayout(2, 1);
            floatImage.setImageResource(R.drawable.icon_change_style_grid);
        }
        com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1176");
    }

    /**
     * The body is empty and super is not called, so nothing is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void showRebateFragment() {
        // replace swaps out whatever fragment the container holds. The same fragment instances are
        // reused on every tap.
        fragmentManager.beginTransaction().replace(R.id.fm_listview_goods, rebateFragment).commit();
    }

    private void showPriceFragment() {
        fragmentManager.beginTransaction().replace(R.id.fm_listview_goods, priceFragment).commit();
    }

    private void showSalesFragment() {
        fragmentManager.beginTransaction().replace(R.id.fm_listview_goods, salesFragment).commit();
    }

    private void showNewProductFragment() {
        fragmentManager.beginTransaction().replace(R.id.fm_listview_goods, newProductFragment).commit();
    }

    @Override
    public String getEnterSource() {
        // The same "goods" value is sent as enter_source when onInputClick opens the search page.
        return "goods";
    }


    @Override
    public void onInputClick() {
        super.onInputClick();
        com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1178");
        Intent intent = new Intent();
        intent.putExtra("enter_source", "goods");
        // The current box text goes to the search page. onNewIntent reads the same search_content
        // and enter_source keys.
        intent.putExtra("search_content", searchInput.getText().toString());
        intent.setClass(this, SearchPageActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    // 从搜索页面返回的
    @Override
    protected void onNewIntent(Intent intent) {
        // initialKeyword and enterSource are inherited fields. They are overwritten before the
        // text is set and the fragment reloads, and super.onNewIntent runs last.
        initialKeyword = intent.getStringExtra("search_content");
        enterSource = intent.getStringExtra("enter_source");
        searchInput.setText(initialKeyword);
        currentFragment.reload();
        super.onNewIntent(intent);
    }

    /**
     * @description:设置商品排序的方式
     */
    private void togglePriceSort() {
        // DEFAULT goes to UP and IDLE goes to DOWN without a refresh. UP and DOWN swap with each
        // other and call refresh(1). UP shows icon_down_arrangement and DOWN shows
        // icon_up_arrangement.
        switch (priceSortState) {
            case STATE_DEFAULT:
                priceSortState = STATE_PRICE_UP;
                priceArrow.setImageResource(R.drawable.icon_down_arrangement);
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1173");
                break;
            case STATE_PRICE_UP:
                priceSortState = STATE_PRICE_DOWN;
                priceArrow.setImageResource(R.drawable.icon_up_arrangement);
                priceFragment.refresh(1);
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1174");
                break;
            case STATE_PRICE_IDLE:
                priceSortState = STATE_PRICE_DOWN;
                priceArrow.setImageResource(R.drawable.icon_up_arrangement);
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1174");
                break;
            case STATE_PRICE_DOWN:
                priceSortState = STATE_PRICE_UP;
                priceArrow.setImageResource(R.drawable.icon_down_arrangement);
                priceFragment.refresh(1);
                com.umeng.analytics.MobclickAgent.onEvent(getBaseContext(), "1173");
                break;
        }
    }

    /**
     * GoodsListCallback calls this to re-enable price taps after a goods page reply passes its
     * checks.
     */
    public void setPriceClickable(boolean clickable) {
        priceLayout.setClickable(clickable);
    }

    private void resetPriceArrow() {
        // UP falls back to DEFAULT and DOWN falls back to IDLE, each with its normal icon, so the
        // next price tap resumes UP or DOWN respectively. DEFAULT and IDLE are left unchanged.
        switch (priceSortState) {
            case STATE_PRICE_UP:
                priceSortState = STATE_DEFAULT;
                priceArrow.setImageResource(R.drawable.icon_down_normal);
                break;
            case STATE_PRICE_DOWN:
                priceSortState = STATE_PRICE_IDLE;
                priceArrow.setImageResource(R.drawable.icon_up_normal);
                break;
        }
    }

    public String getSortParam() {
        // Only STATE_PRICE_DOWN gives "3"; every other state gives "4". Example: two price taps
        // from the start go DEFAULT to UP to DOWN, so the result is "3".
        return ((priceSortState == 0) ? "4"
                : ((2 == priceSortState) ? "4"
                : (4 == priceSortState) ? "3" : "4"));
    }

    public void showFloatView() {
        // Fades the float button in over 600 ms by animating the overlay view's alpha from 0 to 1;
        // hideFloatView runs the same animation in reverse.
        ObjectAnimator oa = ObjectAnimator.ofFloat(floatPopup.getView(), "alpha", 0f, 1f);
        oa.setDuration(600);
        oa.start();
    }

    public void hideFloatView() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(floatPopup.getView(), "alpha", 1f, 0f);
        oa.setDuration(600);
        oa.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name and have to stay
        // paired.
        com.umeng.analytics.MobclickAgent.onPageStart("101005");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("101005");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

}
