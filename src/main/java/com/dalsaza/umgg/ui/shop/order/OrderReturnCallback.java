/*
 * Handles five per-order actions from the return-order list, and each one first logs its own
 * analytics event. onContactTrader and onContactService send a status update right away and show a
 * toast. The other three inflate a layout, pass it to the activity's showDialog, then configure
 * and show the activity's single shared dialog, wiring in listener objects that reach back through
 * this instance. The activity's address, addressCode and addressView fields are shared with those
 * listeners, which read or write them while the dialog is open.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.OrderReturnAdapter;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.MobclickAgent;

class OrderReturnCallback implements OrderReturnAdapter.OrderReturnListener {
    /**
     * Supplies context, strings, the shared dialog and the return-address state to every listener
     * built here.
     */
    final OrderReturnActivityNew activity;

    OrderReturnCallback(OrderReturnActivityNew orderReturnActivityNew) {
        activity = orderReturnActivityNew;
    }

    @Override
    public void onContactTrader(String orderCode) {
        MobclickAgent.onEvent(activity.getApplicationContext(), "1462");
        // Sends status "5" with empty trailing arguments; the toast follows regardless of the
        // request's outcome, since no result is checked here.
        ApiRequests.updateOrderStatus(activity.getApplicationContext(), activity,
                orderCode, "5",
                LoginHelper.getShopCode(activity.getApplicationContext()), "", "");
        ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.has_to_goodsfirm));
    }

    @Override
    public void onContactService(String orderCode) {
        MobclickAgent.onEvent(activity.getApplicationContext(), "1463");
        // Same request shape as onContactTrader, but with status "4" and a different toast.
        ApiRequests.updateOrderStatus(activity.getApplicationContext(), activity,
                orderCode, "4",
                LoginHelper.getShopCode(activity.getApplicationContext()), "", "");
        ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.orderreturn_apply));
    }

    @Override
    public void onConfirmReceipt(String orderCode, String shipRefundMoney) {
        MobclickAgent.onEvent(activity.getApplicationContext(), "1464");
        View dActivity = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_agreemoney, null, false);
        TextView tv_refund_money = (TextView) dActivity.findViewById(R.id.tv_return_money);
        // A null or empty amount leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(shipRefundMoney))
            tv_refund_money.setText(shipRefundMoney);
        // The dialog setters below act on activity.dialog, so they run after showDialog has
        // received the inflated view and before show.
        activity.showDialog(dActivity, "", false);
        activity.dialog.setRightText(activity.getString(R.string.orderreturn_success));
        activity.dialog.setLeftText(activity.getString(R.string.orderreturn_cancel));
        // The left button only closes the dialog; the right button sends the status update for
        // this orderCode.
        activity.dialog.setLeftListener(new DialogDismissListener(this));
        activity.dialog.setRightListener(new RefundConfirmListener(this, orderCode));
        activity.dialog.show();
    }

    @Override
    public void onAgreeReturn(String orderCode) {
        MobclickAgent.onEvent(activity.getApplicationContext(), "1396");
        View dActivity = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_refusemoney, null, false);
        EditText refuseContent = (EditText) dActivity.findViewById(R.id.dialog_refuse_content);
        // Opens a dialog titled with the orderreturn_refuse string. The confirm listener receives
        // the EditText itself, so it reads the typed text at click time, not now.
        activity.showDialog(dActivity, activity.getString(R.string.orderreturn_refuse), false);
        activity.dialog.setRightText(activity.getString(R.string.confirm));
        activity.dialog.setLeftText(activity.getString(R.string.cancel));
        activity.dialog.setRightListener(new OrderReturnRefuseConfirmListener(this, refuseContent, orderCode));
        activity.dialog.setLeftListener(new RefuseDismissListener(this));
        activity.dialog.show();
    }

    @Override
    public void onRefuseReturn(String orderCode, String shipRefundMoney) {
        /**退货金额选择**/
        MobclickAgent.onEvent(activity.getApplicationContext(), "1457");
        View dActivity = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_returnmoney_layout, null, false);

        activity.showDialog(dActivity, "", false);

        TextView tv_return_money = (TextView) dActivity.findViewById(R.id.tv_dialog_returnmoney);
        // Example: with a four-character prefix and shipRefundMoney "12.50", the string is nine
        // characters long and the span covers indices 4 to 9, exactly the amount.
        String returnz = activity.getString(R.string.return_monery) + shipRefundMoney;
        SpannableStringBuilder style_mon = new SpannableStringBuilder(returnz);
        // The span start is fixed at 4, so only the amount is coloured when the prefix is exactly
        // four characters long; shipRefundMoney must not be null, because its length is read.
        style_mon.setSpan(new ForegroundColorSpan(activity.getApplicationContext().getResources().getColor(R.color.color_order_totalnum)), 4, shipRefundMoney.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_return_money.setText(style_mon);

        RadioButton rb_refund = (RadioButton) dActivity.findViewById(R.id.rb_refund);
        RadioButton rb_returngoods = (RadioButton) dActivity.findViewById(R.id.rb_returngoods);
        // Kept on the activity rather than in a local variable, so code outside this method can
        // reach the address line.
        activity.addressView = (TextView) dActivity.findViewById(R.id.tv_dialog_returnmoney_selectaddress);
        RadioGroup rg_select_returntype = (RadioGroup) dActivity.findViewById(R.id.rg_select_returntype);
        // Tapping outside closes this dialog. Only the left button remains, relabelled as confirm,
        // and it submits the choice.
        activity.dialog.setCanceledOnTouchOutside(true);
        activity.dialog.setRightVisible(false);
        activity.dialog.setLeftText(activity.getString(R.string.confirm));
        // Shows the default prompt when no address is held or its code is empty. Otherwise it
        // shows a fixed label followed by the province, city, area and street joined with no
        // separators.
        if (activity.address == null || TextUtils.isEmpty(activity.addressCode))
            activity.addressView.setText(activity.getApplicationContext().getResources().getString(R.string.return_address));
        else
            activity.addressView.setText("退货地址：" + activity.address.getProvinceName() + activity.address.getCityName() + activity.address.getAreaName() + activity.address.getAddress());

        // Picking return-goods refreshes activity.addressCode. The submit listener reads both
        // radio buttons and that code only when it is clicked.
        rg_select_returntype.setOnCheckedChangeListener(new ReturnTypeCheckListener(this));
        activity.addressView.setOnClickListener(new SelectAddressClickListener(this));
        activity.dialog.setLeftListener(new ReturnSubmitClickListener(this, rb_refund, orderCode, rb_returngoods));
        activity.dialog.show();

    }
}
