/*
 * Hosts the goods-management screen as three pages: two goods lists filtered by "1" and "2", then
 * the goods-group list. Tab taps move the pager by hand and set each tab's selected state and
 * indicator. Tab indexes 0, 1 and 2 must match the order in which initData adds the fragments. The
 * group fragment gives this activity a Handler on attach, which the group tab uses to ask for a
 * refresh. The public count setters write on-shelf and off-shelf totals into the tab labels.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsFragmentPagerAdapter;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.manager.ContextManager;
import com.dalsaza.umgg.ui.view.viewpager.TabViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodsManageActivity extends BaseActivity implements View.OnClickListener {

    private TabViewPager viewPager;

    private GoodsFragmentPagerAdapter pagerAdapter;

    private TextView shelveCountText;

    private TextView noShelveCountText;

    private TextView groupTabText;

    private ImageView shelveIndicator;

    private ImageView noShelveIndicator;

    private ImageView groupIndicator;

    /**
     * Set by GoodsGroupFragement on attach and null until then, which is why the group tab click
     * checks it.
     */
    private Handler handler;

    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Counts only the filtered goods pages. The group page is added after them, so the pager holds
     * pageCount + 1 = 3 pages.
     */
    private int pageCount = 2;

    @SuppressLint("ResourceAsColor")
    @Override
    public void initViews() {
        setContentView(R.layout.activity_goods_manage);

        viewPager = (TabViewPager) findViewById(R.id.viewpager_goods);

        shelveCountText = (TextView) findViewById(R.id.tv_goods_shelve);
        noShelveCountText = (TextView) findViewById(R.id.tv_goods_noshelve);
        groupTabText = (TextView) findViewById(R.id.tv_goods_group);
        shelveIndicator = (ImageView) findViewById(R.id.imv_goods_shelve);
        noShelveIndicator = (ImageView) findViewById(R.id.imv_goods_noshelve);
        groupIndicator = (ImageView) findViewById(R.id.imv_goods_group);
        // Starts with the on-shelf label selected, matching page 0.
        shelveCountText.setSelected(true);

    }

    @Override
    public void initListeners() {
        shelveCountText.setOnClickListener(this);
        noShelveCountText.setOnClickListener(this);
        groupTabText.setOnClickListener(this);
    }

    @Override
    public void initAfterData() {
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initData() {

        setTitle(R.string.shop_goods_manage);
        getLeftView().setVisibility(View.VISIBLE);

        for (int i = 0; i < pageCount; i++) {
            GoodsManageFragement fragement = new GoodsManageFragement();
            // Each filter is the page number as a string: i = 0 gives "1" and i = 1 gives "2".
            // These are the same values GoodsGroupActivity uses for its on-shelf and off-shelf
            // types.
            fragement.setFilter(new StringBuilder(String.valueOf(i + 1)).toString(), null);
            fragments.add(fragement);
        }

        // The group page comes last, at index 2, which is the index the group tab selects.
        GoodsGroupFragement fragement = new GoodsGroupFragement();
        fragments.add(fragement);

        pagerAdapter = new GoodsFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onCommonClick(View v) {
        super.onCommonClick(v);
        MobclickAgent.onEvent(this, "1536");
        // Opens the add-goods screen.
        startActivity(new Intent(this, GoodsAddActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.tv_goods_shelve:
            // Each tab case sets the pager index, shows only its own indicator, and marks only its
            // own label selected.
            viewPager.setCurrentItem(0);
            shelveIndicator.setVisibility(View.VISIBLE);
            noShelveIndicator.setVisibility(View.GONE);
            groupIndicator.setVisibility(View.GONE);
            shelveCountText.setSelected(true);
            noShelveCountText.setSelected(false);
            groupTabText.setSelected(false);
            MobclickAgent.onEvent(this, "1211");
            break;

        case R.id.tv_goods_noshelve:
            viewPager.setCurrentItem(1);
            shelveIndicator.setVisibility(View.GONE);
            noShelveIndicator.setVisibility(View.VISIBLE);
            groupIndicator.setVisibility(View.GONE);
            shelveCountText.setSelected(false);
            noShelveCountText.setSelected(true);
            groupTabText.setSelected(false);
            MobclickAgent.onEvent(this, "1212");
            break;

        case R.id.tv_goods_group:
            viewPager.setCurrentItem(2);
            shelveIndicator.setVisibility(View.GONE);
            noShelveIndicator.setVisibility(View.GONE);
            groupIndicator.setVisibility(View.VISIBLE);
            shelveCountText.setSelected(false);
            noShelveCountText.setSelected(false);
            groupTabText.setSelected(true);
            // Also asks the group fragment to refetch its groups. This is skipped if the fragment
            // has not attached yet.
            if (handler != null) {
                handler.sendEmptyMessage(GoodsGroupFragement.MSG_REFRESH);
            }
            MobclickAgent.onEvent(this, "1213");
            break;
        default:
            break;
        }
    }

    /**
     * 设置在售商品数量
     */
    public void setShelveCount(String count) {

        // A null count is shown as "0" inside the goods_up text.
        if (count == null) {
            count = "0";
        }
        shelveCountText.setText(getString(R.string.goods_up, count));
    }

    /**
     * 设置下架商品数量
     */
    public void setNoShelveCount(String count) {
        if (count == null) {
            count = "0";
        }
        noShelveCountText.setText(getString(R.string.goods_down, count));
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the app-wide group list that GoodsGroupFragement publishes, then clears the
        // activity held by ContextManager.
        if (AppApplication.getInstance().getGroupList() != null) {
            AppApplication.getInstance().getGroupList().clear();
        }
        ContextManager.getInstance().setActivity(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page that onPause ends.
        MobclickAgent.onPageStart("1025");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("1025");
        MobclickAgent.onPause(this);
    }
}
