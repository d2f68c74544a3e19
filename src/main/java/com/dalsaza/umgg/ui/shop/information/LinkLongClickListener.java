/*
 * On a long press, saves the shop link QR image as shoplink.png in the umgg folder of external
 * storage, then shows a success toast.
 */
package com.dalsaza.umgg.ui.shop.information;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.BitmapFileUtil;

class LinkLongClickListener implements View.OnLongClickListener {
	final ShopLinkActivity activity;

	LinkLongClickListener(ShopLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// The drawing cache must be on for getDrawingCache to give the view's bitmap. It is
		// switched off again right after saving.
		activity.qrImage.setDrawingCacheEnabled(true);
		BitmapFileUtil.saveBitmap(Environment.getExternalStorageDirectory() + "/umgg", "shoplink.png", activity.qrImage.getDrawingCache());
		activity.qrImage.setDrawingCacheEnabled(false);
		Toast.makeText(activity, activity.getResources().getString(R.string.save_image_success), Toast.LENGTH_SHORT).show();

		// Returning true consumes the long press.
		return true;
	}
}
