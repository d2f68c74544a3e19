/*
 * Handles every click in CopyOfShopDataActivity: the tab indicators, whose ids equal their tab
 * index, and the two sort rows of its popup. A tab click toggles the title's right view and
 * selects that tab. A sort click updates the right view's text, closes the popup and posts a
 * message to the activity's handler.
 */
package com.dalsaza.umgg.ui.shop.shopdata;

import android.os.Message;
import android.view.View;

import com.dalsaza.umgg.R;

class TabClickListener implements View.OnClickListener
{

    final CopyOfShopDataActivity activity;

    TabClickListener(CopyOfShopDataActivity shopDataActivity) {
        activity = shopDataActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Id 0 is the total tab, where the sort control is hidden; id 1 shows it.
            case 0:
                activity.getRightView().setVisibility(View.GONE);
                activity.tabHost.setCurrentTab(view.getId());
                break;
            case 1:
                activity.getRightView().setVisibility(View.VISIBLE);
                activity.tabHost.setCurrentTab(view.getId());
                break;
            //弹窗  点击时间排序
            case R.id.layout_time:
                activity.getRightView().setText(R.string.shop_data_time);
                activity.sortPopup.dismiss();
                // With no handler set, the choice only changes the label. Message what 1 means
                // time sort and 2 means visit sort, the two cases handled in
                // CopyOfShopDataSortedFragement.handleMessage.
                if (activity.handler != null) {
                    Message message = activity.handler.obtainMessage();
                    message.what = 1;
                    activity.handler.sendMessage(message);
                }
                break;
            //点击最近浏览
            case R.id.layout_visit:
                activity.getRightView().setText(R.string.shop_data_visit);
                activity.sortPopup.dismiss();
                if (activity.handler != null) {
                    Message message = activity.handler.obtainMessage();
                    message.what = 2;
                    activity.handler.sendMessage(message);
                }
                break;
            default:
                break;
        }

    }

}
