/*
 * Edits one saved address passed in as the selectAddress extra, and saves or deletes it on the
 * server. initViews fills the form from that Address. The region row starts SelectLocationActivity
 * under request code 6 and stores the codes it returns. The default switch flips isDefault on both
 * the field and the Address. Saving reads the form, validates it in saveAddress and sends
 * ApiRequests.changeAddress. Deleting goes through a CenterDialog whose confirm listener sends the
 * delete request. onHttpRequestSuccess hands the server's address list back to the caller and
 * finishes.
 */
package com.dalsaza.umgg.ui.shop.adress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.Address;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.ChangeAddressResponseEntity;
import com.dalsaza.umgg.bean.responseentity.DeleteAddressResponseEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.CenterDialog;
import com.dalsaza.umgg.util.PriceUtils;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    public static final String RECEIVER_ADDRESS_KEY = "receiverAddress";
    public static final String MANAGER_ADDRESS_KEY = "managerAddress";
    private EditText nameEdit, phoneEdit, detailAddressEdit, postcodeEdit;
    private ImageButton defaultButton;
    private RelativeLayout selectLocationLayout, setDefaultLayout;
    private TextView deleteView, areaView;
    /**
     * Region codes start from the passed Address and are replaced when a location is picked. They
     * are what the save request sends, not the names.
     */
    private String provinceCode, provinceName, cityCode, cityName, districtCode, districtName;
    private String regionText;
    /**
     * Filled by submitAddress just before saveAddress runs, and the request is built from these
     * fields.
     */
    private String name, phone, postcode, detailAddress;
    /**
     * Holds "1" for default; any other value, including null, is treated as not default.
     */
    private String isDefault;
    private Address address;
    private List<Address> addressList;
    /**
     * Package-visible so EditAddressDismissListener can close it. It is created only in
     * showDeleteDialog.
     */
    CenterDialog deleteDialog;
    /**
     * Package-visible so EditAddressDeleteListener can send the delete request for this address.
     */
    String addressCode;

    @Override
    public void initExtras() {

    }

    @Override
    public void initData() {

    }

    /**
     * The views must be looked up before onSuccess runs, because it writes into them.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.activity_changeaddress);
        setTitle(R.string.address_edit);
        setLeftIcon(R.drawable.icon_base_return);
        setRightTextRes(R.string.address_save);
        nameEdit = (EditText) findViewById(R.id.et_addaddress_name);
        phoneEdit = (EditText) findViewById(R.id.et_addaddress_phone);
        detailAddressEdit = (EditText) findViewById(R.id.et_addaddress_address);
        selectLocationLayout = (RelativeLayout) findViewById(R.id.rl_addaddress_selectlocation);
        areaView = (TextView) findViewById(R.id.tv_addaddress_area);
        defaultButton = (ImageButton) findViewById(R.id.ib_addaddress_isdefault);
        deleteView = (TextView) findViewById(R.id.tv_addaddress_delete);
        postcodeEdit = (EditText) findViewById(R.id.et_addaddress_postcode);
        setDefaultLayout = (RelativeLayout) findViewById(R.id.rl_addaddress_setdefault);
        // addressCode is taken once here and used by both the save and the delete requests.
        address = getAddressFromIntent();
        addressCode = address.getAddressCode();
        onSuccess();
    }

    @Override
    public void initListeners() {
        selectLocationLayout.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        setDefaultLayout.setOnClickListener(this);
    }

    @Override
    public void initAfterData() {

    }

    @Override
    protected boolean shouldInterceptClick(View v) {
        return super.shouldInterceptClick(v);
    }

    /**
     * Every click routed here logs an event and submits the form, whatever view v is.
     */
    @Override
    protected void onCommonClick(View v) {
        super.onCommonClick(v);
        MobclickAgent.onEvent(getApplicationContext(), "1477");
        submitAddress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_addaddress_selectlocation:
            MobclickAgent.onEvent(getApplicationContext(), "1480");
            Intent selectIntent = new Intent(this, SelectLocationActivity.class);
            startActivityForResult(selectIntent, 6);
            break;
        case R.id.tv_addaddress_delete:
            MobclickAgent.onEvent(getApplicationContext(), "1484");
            showDeleteDialog();
            break;
        case R.id.rl_addaddress_setdefault:
            MobclickAgent.onEvent(getApplicationContext(), "1483");
            // The switch flips on the "1" check alone, so null or any non-"1" value becomes "1" on
            // the next tap. The Address is updated too because submitAddress rereads isDefault
            // from it.
            if ("1".equals(isDefault)) {
                defaultButton.setBackgroundResource(R.drawable.icon_btn_off);
                isDefault = "0";
                address.setIsDefault(isDefault);
            } else {
                defaultButton.setBackgroundResource(R.drawable.icon_btn_on);
                isDefault = "1";
                address.setIsDefault(isDefault);
            }
            break;
        }
    }

    /**
     * Copies the Address into the form and into the code fields, then sets the switch icon from
     * isDefault.
     */
    private void onSuccess() {
        if (address != null) {
            nameEdit.setText(address.getName());
            phoneEdit.setText(address.getPhone());
            detailAddressEdit.setText(address.getAddress());
            // The region label joins the names with no separator: province "A", city "B" and area
            // "C" show as "ABC".
            regionText = address.getProvinceName() + address.getCityName() + address.getAreaName();
            areaView.setText(regionText);
            provinceCode = address.getProvinceCode();
            cityCode = address.getCityCode();
            districtCode = address.getAreaCode();
            postcodeEdit.setText(address.getZipCode());
            isDefault = address.getIsDefault();
        }
        if ("1".equals(isDefault)) {
            defaultButton.setBackgroundResource(R.drawable.icon_btn_on);
        } else {
            defaultButton.setBackgroundResource(R.drawable.icon_btn_off);
        }
    }

    /**
     * A new dialog is built on each call and stored in deleteDialog, which the dismiss listener
     * and the delete response both close.
     */
    private void showDeleteDialog() {
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_delete_address, null,
                false);
        deleteDialog = new CenterDialog(this);
        deleteDialog.setCenterView(dialogView);
        deleteDialog.setLeftText("取消");
        // Touching outside does not close it, so the dialog ends only through its buttons or a
        // successful delete.
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setTitleVisible(false);
        deleteDialog.setLeftListener(new EditAddressDismissListener(EditAddressActivity.this));
        deleteDialog.setRightText("确认");
        deleteDialog.setRightListener(new EditAddressDeleteListener(EditAddressActivity.this));
        deleteDialog.show();
    }

    /**
     * Returns the Address carried as the selectAddress extra, or null when the intent has no such
     * extra.
     */
    private Address getAddressFromIntent() {
        Intent intent = getIntent();
        Address address = new Address();
        address = (Address) intent.getSerializableExtra("selectAddress");
        return address;
    }

    private void submitAddress() {
        name = nameEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        postcode = postcodeEdit.getText().toString();
        detailAddress = detailAddressEdit.getText().toString();
        // isDefault is reread from the Address, which the switch handler keeps in step with the
        // field.
        isDefault = address.getIsDefault();
        saveAddress(name, regionText, detailAddress, phone, postcode);
    }

    /**
     * The checks run in order and the first failure shows its toast and stops. Empty name, phone,
     * region and detail come first, then the phone format, then the postcode. A blank postcode,
     * for example "  ", trims to empty and is sent as "" without the zip-code check; a non-blank
     * one must pass PriceUtils.isZipCode. The parameters are only validated; the request sends the
     * fields that submitAddress set, so those must be assigned before this is called.
     */
    public void saveAddress(String name, String areaName, String address, String phone, String postCode) {
        if ("".equals(name.trim())) {
            ToastUtil.showToast(getApplicationContext(), "收件人不能为空");
        } else if ("".equals(phone.trim())) {
            ToastUtil.showToast(getApplicationContext(), "手机号不能为空");
        } else if ("".equals(areaName.trim())) {
            ToastUtil.showToast(getApplicationContext(), "省市区不能为空");
        } else if ("".equals(address.trim())) {
            ToastUtil.showToast(getApplicationContext(), "详细地址不能为空");
        } else if (!PriceUtils.isMobileNumber(phone.trim())) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号");
        } else if (TextUtils.isEmpty(postCode.trim())) {
            ApiRequests.changeAddress(getApplicationContext(), EditAddressActivity.this, addressCode, this.name, this.phone,
                    this.provinceCode, this.cityCode, this.districtCode, this.detailAddress, "", this.isDefault);
        } else if (!PriceUtils.isZipCode(postCode.trim())) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的邮政编码");
        } else {
            ApiRequests.changeAddress(getApplicationContext(), EditAddressActivity.this, addressCode, this.name, this.phone,
                    this.provinceCode, this.cityCode, this.districtCode, this.detailAddress, postcode, this.isDefault);
        }

    }

    /**
     * Only request code 6 with RESULT_OK is handled. The names rebuild the region label, and the
     * codes replace those that the save request will send.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case 6:
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                provinceName = bundle.getString("provinceName");
                provinceCode = bundle.getString("provinceCode");
                cityName = bundle.getString("cityName");
                cityCode = bundle.getString("cityCode");
                districtName = bundle.getString("district");
                districtCode = bundle.getString("districtId");
                // The label is rebuilt the same way as in onSuccess, from the returned names.
                regionText = provinceName + cityName + districtName;
                areaView.setText(regionText);
            }
            break;
        }
    }

    /**
     * The base class runs first. After that, only responses with code 1 change this screen, and
     * any other code leaves it open.
     */
    @Override
    public void onHttpRequestSuccess(String requestType, HttpContextEntity resultObject) {
        super.onHttpRequestSuccess(requestType, resultObject);
        if (ApiUrls.changeAddress.equals(requestType)) {
            if (resultObject.code == 1) {
                ToastUtil.showToast(getApplicationContext(), "保存地址成功");
                // The response's address list is returned as editAddressList with RESULT_OK, so
                // the caller can refresh without a new request.
                addressList = ((ChangeAddressResponseEntity) resultObject.getResponseVo()).getAddress();
                Intent intent = new Intent();
                intent.putExtra("editAddressList", (Serializable) addressList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        if (ApiUrls.deleteAddress.equals(requestType)) {
            if (resultObject.code == 1) {
                addressList = ((DeleteAddressResponseEntity) resultObject.responseVo).getAddress();
                Intent intent = new Intent();
                intent.putExtra("deleteList", (Serializable) addressList);
                // The second call replaces the first, so the caller gets result code 3 with the
                // list under deleteList.
                setResult(3);
                setResult(3, intent);
                ToastUtil.showToast(getApplicationContext(), "删除地址成功");
                // deleteDialog is set here, because the delete request is sent only from this
                // dialog's confirm button.
                deleteDialog.dismiss();
                finish();
            }
        }
    }

    /**
     * Page tracking is paired with onPause under the same page name, so the two must change
     * together.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("101063");
        MobclickAgent.onResume(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("101063");
        MobclickAgent.onPause(getApplicationContext());
    }

}
