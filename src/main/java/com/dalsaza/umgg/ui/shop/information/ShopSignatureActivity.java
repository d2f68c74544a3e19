/*
 * Handles a shop signature image. Tapping the signature text opens a BottomMenuDialog listing the
 * picture_phone options, and SignaturePickListener handles the choice. Results come back through
 * onActivityResult. Request 20 passes imageUri to ActivityNavigator.cropImage at 500 by 500, and
 * request 2000 reads a Bitmap from the "data" extra into the image view. A successful HTTP reply
 * shows a "上传成功" (upload succeeded) toast.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.UpLoadImageEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.ImageLoaderUtils;
import com.dalsaza.umgg.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class ShopSignatureActivity extends BaseActivity implements View.OnClickListener {

    private TextView signatureText;

    private ImageView signatureImage;

    /**
     * Read when request 20 returns; if it is still null, the crop step is skipped.
     */
    Uri imageUri;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shop_signature);

        signatureText = (TextView) findViewById(R.id.tv_signature);
        signatureImage = (ImageView) findViewById(R.id.imv_signature);
    }

    @Override
    public void initAfterData() {

    }

	private void onSuccess() {

	}

    @Override
    public void initData() {
        getLeftView().setVisibility(View.VISIBLE);
        setTitle(R.string.shop_signature_title);
        ImageLoaderUtils.displayImage("url", signatureImage);

    }

    @Override
    public void onClick(View v) {
        // The options appear in the order the picture_phone array defines. The listener is given
        // the dialog as well.
        List<String> options = Arrays.asList(getResources().getStringArray(R.array.picture_phone));
        BottomMenuDialog mDialog = new BottomMenuDialog(this, options);
        mDialog.setItemClickListener(new SignaturePickListener(this, mDialog));
        mDialog.show();
    }

    @Override
    public void initListeners() {
        // Only the text view is a click target; the image has no listener here.
        signatureText.setOnClickListener(this);
    }

    @Override
    public void initExtras() {

    }

    @Override
    protected void onCommonClick(View v) {
        onSuccess();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, so a cancelled pick or crop leaves the current image in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 裁剪所选图片
                case 20:
                    if (imageUri != null) {
                        ActivityNavigator.cropImage(ShopSignatureActivity.this, imageUri, 500, 500, true);
                    }
                    break;
                // 显示返回的图片
                case 2000:
                    // data must be non-null here, since getParcelableExtra is called on it
                    // directly. A missing "data" extra sets a null bitmap, which clears the image.
                    Bitmap image = (Bitmap) data.getParcelableExtra("data");
                    signatureImage.setImageBitmap(image);
                    break;

            }
        }
    }

    @Override
    public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
        super.onHttpRequestSuccess(url, entity);

        UpLoadImageEntity info = (UpLoadImageEntity) entity.getResponseVo();

        ToastUtil.showToast(this, "上传成功");
    }

    @Override
    public void onHttpRequestBegin(String url) {
        super.onHttpRequestBegin(url);
    }

    @Override
    public void onHttpRequestFailed(String url, HttpContextEntity entity) {
        super.onHttpRequestFailed(url, entity);
    }
}
