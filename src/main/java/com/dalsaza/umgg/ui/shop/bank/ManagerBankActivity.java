/*
 * Lists the logged-in user's bank cards and reacts to card deletion. The list is fetched after
 * setup, again after each deletion, and on return from AddBankActivity under request code 1038.
 * Each list response builds a new adapter, which receives the caller's CardTypeBankId, and
 * installs a DismissibleBankList touch listener that reports item actions to a
 * BankManagerCallback. Deleting when only one card is held opens AddBankActivity straight away, or
 * the login screen when no user is logged in. Back press finishes with result code 1037 and empty
 * MANAGER_ extras.
 */
package com.dalsaza.umgg.ui.shop.bank;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.BankAdapter;
import com.dalsaza.umgg.bean.BankInfo;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.GetUserBankListResponseEntity;
import com.dalsaza.umgg.ui.frame.FrameActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.CenterDialog;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class ManagerBankActivity extends FrameActivity implements View.OnClickListener {

    private ListView bankListView;
    List<BankInfo> bankList = new ArrayList<BankInfo>();
    BankAdapter bankAdapter;
    private CenterDialog progressDialog2;
    private String cardTypeBankId = "";
    private String bankId = "";
    private String bankName = "";
    private String bankType = "";
    private String bankNum = "";
    String bankUsername = "";

    @Override
    public void initViews() {
        setContentView(R.layout.activity_managerbank);

        setTitleText(getString(R.string.manager_bank_title));
        getLeftView().setVisibility(View.VISIBLE);

        bankListView = (ListView) findViewById(R.id.manager_list);
        // Extras are read here rather than in initExtras; CardTypeBankId, when given, is handed to
        // each new BankAdapter.
        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("CardTypeBankId"))) {
                cardTypeBankId = getIntent().getStringExtra("CardTypeBankId");
            }
            if (!TextUtils.isEmpty(getIntent().getStringExtra("bankusername"))) {
                bankUsername = getIntent().getStringExtra("bankusername");
            }
        }
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        getRightView().setText(getString(R.string.manager_bank_add));
        getRightView().setVisibility(View.VISIBLE);

        // The title bar's right view becomes the add-card button.
        getRightView().setOnClickListener(new AddBankClickListener(this));
    }

    @Override
    public void initAfterData() {
        onSuccess();
    }

    /**
     * Requests the card list for the saved mobile; the initial load, a deletion and a return from
     * AddBankActivity all refresh through here.
     */
    private void onSuccess() {
        ApiRequests.getUserBankList(this, this, LoginHelper.getSavedMobile(this));
    }

    @Override
    public void onHttpRequestBegin(String uuid) {

    }

    @Override
    public void onHttpRequestSuccess(String uuid, HttpContextEntity contextEntity) {
        super.onHttpRequestSuccess(uuid, contextEntity);
        // A response code other than 1 shows the server message and no branch below runs.
        if (contextEntity.code != 1 && contextEntity.code != 1) {
            ToastUtil.showToast(this, contextEntity.getResponseVo().getResultMessage());
            return;
        } else if (uuid.equals(ApiUrls.getUserBankList) || uuid == ApiUrls.getUserBankList) {
            GetUserBankListResponseEntity responseVo = (GetUserBankListResponseEntity) contextEntity.getResponseVo();
            if (responseVo != null) {
                // Replaces the list and builds a new adapter and touch listener on every response
                // rather than updating the old ones.
                bankList = responseVo.getBankInfomation();
                bankAdapter = new BankAdapter(this, bankList, cardTypeBankId);
                bankListView.setAdapter(bankAdapter);

                DismissibleBankList touchListener = new DismissibleBankList(bankListView, bankItemListener, this);
                touchListener.mode = DismissibleBankList.DEFAULT_MODE;
                bankListView.setOnTouchListener(touchListener);
            }
        } else if (uuid.equals(ApiUrls.deleteUserBank) || uuid == ApiUrls.deleteUserBank) {
            // With exactly one card held, the list is emptied and the user is sent to add a card,
            // with managerfrom "1" so AddBankActivity answers with result code 1038. Otherwise a
            // toast confirms and the list is fetched again.
            if (bankList.size() == 1) {
                bankList.clear();
                bankAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.setClass(this, AddBankActivity.class);
                intent.putExtra("managerfrom", "1");
                if (LoginHelper.isLoggedIn(this)) {
                    startActivityForResult(intent, 1038);
                } else {
                    LoginHelper.startLogin(this);
                }
            } else {
                ToastUtil.showToast(this, "删除成功");
                onSuccess();
            }
        }
    }

    @Override
    public void onHttpRequestFailed(String uuid, HttpContextEntity contextEntity) {
        super.onHttpRequestFailed(uuid, contextEntity);
    }

    /**
     * Created with this activity at construction and passed to each new DismissibleBankList.
     */
    DismissibleBankList.ActionListener bankItemListener = new BankManagerCallback(this);

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // Back press returns result code 1037 with the four MANAGER_ keys set to empty strings.
        Intent intent = new Intent();
        intent.putExtra("MANAGER_BANKID", "");
        intent.putExtra("MANAGER_BANKNAME", "");
        intent.putExtra("MANAGER_BANKNUM", "");
        intent.putExtra("MANAGER_BANKTYPE", "");
        setResult(1037, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1038 reloads the list, whether a card was added or the add screen
        // was left through its exit dialog.
        if (requestCode == 1038) {
            onSuccess();
        }
    }

}
