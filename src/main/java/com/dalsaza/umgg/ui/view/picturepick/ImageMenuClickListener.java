/*
 * Handles taps on the action sheet shown for one large picture. Row 0 saves the image as currently
 * drawn, row 1 downloads and shares it, and any other row reports it. Sharing and reporting need a
 * logged-in user; otherwise the login screen is started instead.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.util.DialogUtil;
import com.dalsaza.umgg.util.ImageSaveUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageMenuClickListener implements AdapterView.OnItemClickListener {

	final PicLibraryActivity activity;

	private final ImageView imageView;

	private final BottomMenuDialog actionSheet;

	private final String imageUrl;

	ImageMenuClickListener(PicLibraryActivity activity, ImageView imageView, BottomMenuDialog actionSheet, String imageUrl) {
		this.activity = activity;
		this.imageView = imageView;
		this.actionSheet = actionSheet;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (0 == position) {
			// The drawing cache must be enabled before getDrawingCache, which returns the view's
			// rendered pixels, so the saved picture is what is on screen rather than the file at
			// imageUrl.
			imageView.setDrawingCacheEnabled(true);
			Bitmap cacheBmp = imageView.getDrawingCache();
			ImageSaveUtil.saveBitmap(activity, cacheBmp);
			imageView.setDrawingCacheEnabled(false);
			Toast.makeText(activity, activity.getResources().getString(R.string.save_image_success), Toast.LENGTH_SHORT).show();
			actionSheet.dismiss();
		} else if (1 == position) {
			if (LoginHelper.isLoggedIn(activity)) {
				// The sheet closes before the download starts; sharing happens later in the
				// loader's callback.
				actionSheet.dismiss();
				ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View loadedView, Bitmap bitmap) {
						// The picture arrives later; the screen may have been closed meanwhile.
						if (activity.isFinishing()) {
							return;
						}
						activity.shareBitmap(bitmap);
						activity.dialog = DialogUtil.showCenterDialog(activity, activity.shareView);
					}
				});
			} else {
				// When the user is not logged in, this branch opens login without closing the
				// sheet, unlike the report branch.
				LoginHelper.startLogin(activity);
			}
		} else {
			if (LoginHelper.isLoggedIn(activity)) {
				activity.reportImage(imageUrl);
				Toast.makeText(activity, activity.getResources().getString(R.string.report_image_success), Toast.LENGTH_SHORT).show();
			} else {
				LoginHelper.startLogin(activity);
			}
			actionSheet.dismiss();
		}
	}
}
