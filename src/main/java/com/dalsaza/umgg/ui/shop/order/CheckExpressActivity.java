/*
 * Lets the user pick a logistics company for an order and returns the choice to the caller.
 * initViews adds a footer with a text field and a confirm button and reads the expressCode and
 * orderCode extras. initData builds the list and its adapter, preselecting expressCode when given,
 * and initAfterData requests the companies for this shop and order, which a successful reply
 * appends to the list. Tapping a row returns the company with RESULT_OK, while the footer button
 * returns the typed name with result code 1, so the caller can tell the two apart.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.LogisticsCompanyAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.LogisticsCompany;
import com.dalsaza.umgg.bean.responseentity.LogisticsCompanyResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CheckExpressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ListView expressList;
    private LogisticsCompanyAdapter expressAdapter;
    private List<LogisticsCompany> companies;
    EditText et_input;
    Button bt;
    private Intent intent;
    private Bundle bundle;
    private String expressCode;//查询的物流公司编号
    private String orderCode;//传递过来的订单号
    @Override
    public void initViews() {
        setContentView(R.layout.activity_checkexpress);
        setLeftIcon(R.drawable.icon_base_return);
        setTitleText(getString(R.string.select_express));
        expressList = (ListView) findViewById(R.id.lv_shipment_checkpress);
        expressList.setDividerHeight(0);
        // onSuccess inflates the footer and assigns et_input and bt, which initListeners registers
        // listeners on.
        expressList.addFooterView(onSuccess());
        expressCode = getIntent().getStringExtra("expressCode");
        orderCode = getIntent().getStringExtra("orderCode");
    }

    /**
     * 脚布局
     */
    private View onSuccess() {
        View view = View.inflate(this, R.layout.footview_input_express, null);
        et_input = (EditText) view.findViewById(R.id.et_express_name);
        bt = (Button) view.findViewById(R.id.bt_confirm_input);
        return view;
    }

    @Override
    public void initListeners() {
        expressList.setOnItemClickListener(this);
        bt.setOnClickListener(this);
        et_input.addTextChangedListener(new ExpressTextWatcher(CheckExpressActivity.this));
        et_input.setOnFocusChangeListener(new ExpressFocusListener(CheckExpressActivity.this));
    }

    @Override
    public void initAfterData() {
        //1.请求服务端，获取快递公司的信息
        ApiRequests.getLogisticsCompany(this, this, LoginHelper.getShopCode(this),orderCode);
    }

    @Override
    public void initExtras() {

    }


    @Override
    public void initData() {
        companies = new ArrayList<LogisticsCompany>();
        expressAdapter = new LogisticsCompanyAdapter(this, companies);
        expressList.setAdapter(expressAdapter);

        // Only a non-empty expressCode extra marks a preselected company; null or an empty string
        // leaves none marked.
        if (!TextUtils.isEmpty(expressCode)) {
            expressAdapter.setSelectedCode(expressCode);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getApplicationContext(), "1550");
        expressAdapter.setCheckedPosition(position);
        // position indexes companies directly because no header is added to this list. The
        // LogisticsCompany is put straight into the extra, so it must be Serializable or
        // Parcelable for putExtra to accept it.
        LogisticsCompany company = companies.get(position);
        intent = new Intent();
        intent.putExtra("resultData", company);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm_input:
                MobclickAgent.onEvent(getApplicationContext(), "1551");
                //1.传数据
                expressAdapter.setCheckedPosition(-1);
                // Setting -1 clears any checked row before the typed name is returned.
                et_input.clearFocus();
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("result", et_input.getText().toString());
                intent.putExtras(bundle);
                // Result code 1 equals Activity.RESULT_FIRST_USER, which differs from RESULT_OK
                // (-1) used for a list pick, so the caller can tell a typed name from a chosen
                // company. The text goes back as typed, even when empty.
                setResult(1, intent);
                //2.finish
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(String url, HttpContextEntity context) {
        super.onHttpRequestSuccess(url, context);
        // Only a successful company-list reply is handled; other URLs or codes get just the base
        // handling.
        if (ApiUrls.getLogisticsCompany.equals(url) && context.code == 1) {
            LogisticsCompanyResponseEntity responseVo = (LogisticsCompanyResponseEntity) context.getResponseVo();
            //2数据显示
            if (responseVo != null) {
                // Appends to the same list the adapter was built with, so notifyDataSetChanged is
                // enough to redraw. A null response body leaves the list as it was.
                companies.addAll(responseVo.getLogisticsCompany());
                expressAdapter.notifyDataSetChanged();
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page id, paired with the
        // session resume and pause calls.
        MobclickAgent.onPageStart("101074");
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("101074");
        MobclickAgent.onPause(getApplicationContext());
    }
}
