/*
 * Routes taps in the edit screen's two image grids by the id of the tapped grid. In each grid the
 * last cell opens a dialog for adding images. Any other cell opens the photo viewer in state 3
 * with that grid's image list and the tapped index. Results return to the activity under request
 * code 5 for the goods grid and 6 for the detail grid.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.view.picturepick.MediaPhotoGridView;

class GoodsGridItemClickListener implements AdapterView.OnItemClickListener {
    final GoodsEditActivity activity;

    GoodsGridItemClickListener(GoodsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gridview_goods:
                // Position getCount() - 1 is treated as the add cell: with a count of 4, positions
                // 0 to 2 open the viewer and position 3 opens the source dialog.
                if (position == activity.goodsAdapter.getCount() - 1) {
                    com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1285");
                    activity.showPhoneSourceDialog();
                } else {
                    com.umeng.analytics.MobclickAgent.onEvent(activity.activity, "1288");
                    Intent intent = new Intent(activity, MediaPhotoGridView.class);
                    intent.putStringArrayListExtra("select_images", activity.goodsAdapter.getImageUrls());
                    intent.putExtra("currentState", 3);
                    // The goods grid caps selection at 5 images, while the detail grid below
                    // allows 15.
                    intent.putExtra("max_select", 5);
                    intent.putExtra("select_position", position);
                    activity.startActivityForResult(intent, 5);
                }
                break;
            case R.id.gridview_detail:
                if (position == activity.detailAdapter.getCount() - 1) {
                    activity.showPhotoPickDialog();
                } else {
                    Intent intent = new Intent(activity, MediaPhotoGridView.class);
                    intent.putStringArrayListExtra("select_images", activity.detailAdapter.getImageUrls());
                    intent.putExtra("currentState", 3);
                    intent.putExtra("max_select", 15);
                    intent.putExtra("select_position", position);
                    activity.startActivityForResult(intent, 6);
                }
                break;
        }
    }
}
