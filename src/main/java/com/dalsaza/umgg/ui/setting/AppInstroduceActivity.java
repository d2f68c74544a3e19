/*
 * Help index screen: each of the eight text entries opens a web page. A click logs its own
 * analytics event, picks the matching address from ApiUrls and a title string, and then
 * ActivityNavigator.openWebview shows that page with the title. The address and title are kept in
 * fields, set inside the switch and read after it.
 */
package com.dalsaza.umgg.ui.setting;

import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用介绍界面
 *
 */
public class AppInstroduceActivity extends BaseActivity implements View.OnClickListener {

    private TextView functionStockView;
    private TextView saleGoodsView;
    private TextView controlGoodsView;
    private TextView saleFunctionView;
    private TextView shopMiniGroupView;
    private TextView whatIsBackMoneyView;
    private TextView whatIsGoodShareView;
    private TextView howToKnowView;
    /**
     * url and title are written by the most recent click and read right after the switch; they
     * keep their values between clicks.
     */
    private String url;
    private String extraParam;
    private String title;

    @Override
    public void initViews() {
        super.setContentView(R.layout.activity_appinstroduce);
        super.setTitleText(super.getResources().getString(R.string.setting_appinstroduce_tittle));
        functionStockView = (TextView) findViewById(R.id.function_stock);
        saleGoodsView = (TextView) findViewById(R.id.sale_goods);
        controlGoodsView = (TextView) findViewById(R.id.control_goods);
        saleFunctionView = (TextView) findViewById(R.id.sale_function);
        shopMiniGroupView = (TextView) findViewById(R.id.shop_mini_group);
        whatIsBackMoneyView = (TextView) findViewById(R.id.whatisbackmoney);
        whatIsGoodShareView = (TextView) findViewById(R.id.whatisgoodshare);
        howToKnowView = (TextView) findViewById(R.id.howtoknowgoodsincircle);

    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // All eight entries share this activity as their listener and onClick tells them apart by
        // view id, so a new entry needs both a registration here and a case there.
        functionStockView.setOnClickListener(this);
        saleGoodsView.setOnClickListener(this);
        controlGoodsView.setOnClickListener(this);
        saleFunctionView.setOnClickListener(this);
        shopMiniGroupView.setOnClickListener(this);
        whatIsBackMoneyView.setOnClickListener(this);
        whatIsGoodShareView.setOnClickListener(this);
        howToKnowView.setOnClickListener(this);
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void onClick(View v) {
        // Each case only records which page to open; the navigation itself runs once, after the
        // switch, for whichever case matched.
        switch (v.getId()) {
            case R.id.function_stock:
                MobclickAgent.onEvent(AppInstroduceActivity.this, "1426");
                url = ApiUrls.purchase;
                title = super.getString(R.string.function_stock);
                break;
            case R.id.sale_goods:
                MobclickAgent.onEvent(AppInstroduceActivity.this, "1490");
                url = ApiUrls.saleGoods;
                title = super.getString(R.string.sale_goods);
                break;

            case R.id.control_goods:
                MobclickAgent.onEvent(AppInstroduceActivity.this, "1493");
                url = ApiUrls.management;
                title = super.getString(R.string.control_goods);
                break;
            case R.id.sale_function:
                MobclickAgent.onEvent(AppInstroduceActivity.this, "1428");
                url = ApiUrls.sellPoint;
                title = super.getString(R.string.sale_function);
                break;

            case R.id.shop_mini_group:
                MobclickAgent.onEvent(AppInstroduceActivity.this, "1429");
                url = ApiUrls.societyDuce;
                title = super.getString(R.string.shop_mini_group);
                break;
            case R.id.whatisbackmoney:
                MobclickAgent.onEvent(AppInstroduceActivity.this, "1430");
                url = ApiUrls.whatRebate;
                title = super.getString(R.string.whatisbackmoney);
                break;

            case R.id.whatisgoodshare:
                MobclickAgent.onEvent(AppInstroduceActivity.this, "1489");
                url = ApiUrls.whatShare;
                title = super.getString(R.string.whatisgoodshare);
                break;
            case R.id.howtoknowgoodsincircle:
                MobclickAgent.onEvent(AppInstroduceActivity.this, "1492");
                url = ApiUrls.circle;
                title = super.getString(R.string.howtoknowgoodsincircle);
                break;

        }
      // Opens the page with the values chosen above, passing extraParam as the extra argument.
      ActivityNavigator.openWebview(this, url, title, extraParam);
    }

    /**
     * Page analytics: onPageStart here is paired with onPageEnd in onPause under the same page
     * key, and MobclickAgent.onResume is paired with onPause in the same way.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("101047");
        MobclickAgent.onResume(this);
    }

    /**
     * Ends the page timing begun in onResume, so the key must match the one used there.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("101047");
        MobclickAgent.onPause(this);
    }

}
