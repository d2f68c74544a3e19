/*
 * Feedback screen: the user types up to maxWordCount characters while a counter shows how many
 * remain. The commit button sends the text through ApiRequests.sendFeedback, with this activity as
 * the response handler. TextLimitWatcher, registered in initListeners, updates the counter and
 * trims overlong input. onHttpRequestSuccess closes the screen once the server answers with code
 * 1, and empty text or no network stop the send with a toast.
 */
package com.dalsaza.umgg.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

/**
 * 意见反馈
 *
 */
public class AdviceCollectActivity extends BaseActivity implements View.OnClickListener {

    private Button commitButton;

    /**
     * Package-private, like maxWordCount, so TextLimitWatcher can read the cursor position and
     * rewrite the text.
     */
    EditText contentEdit;

    private TextView wordCountView;

    /**
     * Character limit shared with TextLimitWatcher, and also the counter's starting value.
     */
    int maxWordCount = 500;

    @Override
    public void initViews() {
        super.setContentView(R.layout.activity_advicecollect);
        commitButton = (Button) findViewById(R.id.btn_advicecollect_commit);
        contentEdit = (EditText) findViewById(R.id.et_advicecollect_content);
        wordCountView = (TextView) findViewById(R.id.tv_advicecollect_wordcount);
        super.setTitleText(super.getResources().getString(R.string.settting_advicecollect_tittle));
    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initData() {
        // Shows the full allowance of 500 before any typing; relies on wordCountView being bound
        // in initViews.
        onItemSelected(maxWordCount);
    }

    @Override
    public void initListeners() {
        TextLimitWatcher textWatcher = new TextLimitWatcher(this);
        contentEdit.addTextChangedListener(textWatcher);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void onHttpRequestSuccess(String url, HttpContextEntity response) {
        super.onHttpRequestSuccess(url, response);

        // Only code 1 clears the text and closes the screen; other codes leave both untouched in
        // this method.
        if (response.code == 1) {
            ToastUtil.showToast(AdviceCollectActivity.this, super.getString(R.string.setting_feekback_thanks));
            contentEdit.setText("");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_advicecollect_commit:
                MobclickAgent.onEvent(AdviceCollectActivity.this, "1434");
                String content = contentEdit.getText().toString();
                // getText().toString() yields a string, so the empty check is the case that
                // matters; whitespace-only text passes and is sent.
                if (null == content || "".equals(content)) {
                    ToastUtil.showToast(AdviceCollectActivity.this, super.getString(R.string.setting_feekback_please));

                } else {

                    if (NetworkUtil.isNetworkAvailable(AdviceCollectActivity.this)) {
                        ApiRequests.sendFeedback(content, AdviceCollectActivity.this, this);
                    } else {
                        ToastUtil.showToast(AdviceCollectActivity.this, super.getString(R.string.no_net));
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the given number into the counter view as text, e.g. 480 after 20 characters have
     * been typed.
     */
    final void onItemSelected(int id) {
        wordCountView.setText(id + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("101054");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("101054");
        MobclickAgent.onPause(this);
    }

}
