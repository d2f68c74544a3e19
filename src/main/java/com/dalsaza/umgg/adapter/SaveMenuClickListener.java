/*
 * Handles the long-press picture menu by position in the picture_share array. Position 0 shares
 * the current image after a login check, 1 saves the pressed view as a PNG file, and 2 only closes
 * the menu. It reaches the pager adapter through the long-click listener that created it.
 */
package com.dalsaza.umgg.adapter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.util.DialogUtil;
import com.dalsaza.umgg.util.ImageFileUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SaveMenuClickListener implements AdapterView.OnItemClickListener {
    private final BottomMenuDialog dialog;
    private final View anchorView;
    private final ImageLongClickListener parent;

    SaveMenuClickListener(ImageLongClickListener imageLongClickListener, BottomMenuDialog dialog, View anchorView) {
        this.parent = imageLongClickListener;
        this.dialog = dialog;
        this.anchorView = anchorView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (position) {

            case 0:
                com.umeng.analytics.MobclickAgent.onEvent(this.parent.parent.activity, "1060");

                this.dialog.dismiss();

                // Without a login, the login screen opens instead and no image is loaded.
                if (LoginHelper.isLoggedIn(this.parent.parent.activity)) {
                    // The shown image loads off the main thread; the screen may have been closed
                    // meanwhile.
                    final ImagePagerAdapter adapter = this.parent.parent;
                    // Loads the URL of the page on screen, which setPrimaryItem keeps in the
                    // adapter's position, rather than the view that was pressed.
                    ImageLoader.getInstance().loadImage(adapter.imageUrls[adapter.position], new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View loadedView, Bitmap bitmap) {
                            if (adapter.activity.isFinishing()) {
                                return;
                            }
                            adapter.buildShareView(bitmap);
                            // Stored so the adapter's share callbacks can dismiss this dialog.
                            adapter.shareDialog = DialogUtil.showCenterDialog(adapter.activity, adapter.shareView);
                        }
                    });

                } else {
                    LoginHelper.startLogin(this.parent.parent.activity);
                }

                break;
            case 1:
                com.umeng.analytics.MobclickAgent.onEvent(this.parent.parent.activity, "1059");

                this.dialog.dismiss();
                // getDrawingCache returns a bitmap only while the cache is enabled, and disabling
                // it afterwards releases that bitmap, so the save has to complete between the two
                // calls.
                this.anchorView.setDrawingCacheEnabled(true);
                // The file name is the current time in milliseconds plus .png, under the umgg
                // folder of external storage.
                ImageFileUtil.saveBitmap(Environment.getExternalStorageDirectory() + "/umgg", System.currentTimeMillis() + ".png", this.anchorView.getDrawingCache());
                this.anchorView.setDrawingCacheEnabled(false);

                ToastUtil.showToast(this.parent.parent.activity, this.parent.parent.activity.getString(R.string.save_image_success));

                break;
            case 2:
                this.dialog.dismiss();
        }
    }
}
