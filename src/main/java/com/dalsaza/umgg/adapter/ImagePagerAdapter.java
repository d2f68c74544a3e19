/*
 * Pages through an array of image URLs in a ViewPager, each page a zoomable view filled by the
 * image loader. A tap closes the activity and a long press opens a save/share menu; the
 * longPressed flag links those two listeners. The position field follows the page on screen, so
 * the share action can reload that URL, build a share view for the bitmap and show it as
 * shareDialog, which the share callbacks here then dismiss.
 */
package com.dalsaza.umgg.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.view.dialog.BottomMenuDialog;
import com.dalsaza.umgg.ui.view.imagescroller.TouchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImagePagerAdapter extends PagerAdapter implements ShareView.onShareDialogBoundClickListener {

	String[] imageUrls = null;
	private LayoutInflater inflater = null;
	Activity activity;
	ShareView shareView;
	AlertDialog shareDialog;
	/**
	 * Set by a long press and cleared by the next tap, so that tap does not close the screen.
	 */
	boolean longPressed = false;
	/**
	 * Index of the image shown: the one given to the constructor, then the pager's current page.
	 */
	int position = -1;

	public ImagePagerAdapter(Activity activity, String[] imageUrls, int position) {
		this.activity = activity;
		this.imageUrls = imageUrls;
		this.position = position;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null array counts as zero pages rather than failing.
		return imageUrls == null ? 0 : imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key object, so identity decides the
		// match.
		return view == object;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// The pager calls this for the current page; after a swipe from starting index 3 to the
		// next page, position becomes 4.
		this.position = position;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Each page gets its own inflated view and fresh listener objects; destroyItem removes the
		// view when the page leaves the pager's window.
		View item_view = LayoutInflater.from(activity).inflate(R.layout.acvivity_share_imageshow_item, container, false);
		TouchImageView imageView = (TouchImageView) item_view.findViewById(R.id.full_image);

		imageView.setOnClickListener(new ImageClickListener(this));

		imageView.setOnLongClickListener(new ImageLongClickListener(this));
		ImageLoader.getInstance().displayImage(imageUrls[position], imageView);

		((ViewPager) container).addView(item_view);
		return item_view;
	}

	/**
	 * 初始化分享栏目对方实体
	 * */
	final ShareView buildShareView(Bitmap bitmap) {
		// Replaces any previous share view; the caller shows the stored field in a dialog and
		// keeps that dialog in shareDialog.
		shareView = new ShareView(activity);
		shareView.setShareTopBottomAvailable(false);
		shareView.setSharePlatform(ShareType.WX, ShareType.WXCIRCLE, ShareType.QQ, ShareType.SINA);
		shareView.setDialogListener(this);
		shareView.setShareData(buildShareEntity(bitmap), "1");
		return shareView;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////
	// 分享使用的实体数据
	private ShareEntity buildShareEntity(Bitmap bitmap) {

		ShareEntity shareEvity = new ShareEntity();
		shareEvity.setImageBitmap(bitmap);
		shareEvity.setImageType("bitmap");
		return shareEvity;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////////////
	// 保存图片到SD卡
	private void saveImage(TouchImageView view, BottomMenuDialog dialog, int position, int i) {
		String filePath = "";
		String externalStorageState = Environment.getExternalStorageState();
		if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
			filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appphoto";
			// Uses the text after the last slash as the image title, so ".../img/cat.jpg" gives
			// "cat.jpg"; a URL without a slash keeps the whole string.
			String image_name = imageUrls[i].substring(imageUrls[i].lastIndexOf("/") + 1, imageUrls[i].length());
			Drawable drawable = view.getDrawable();
			BitmapDrawable bd = (BitmapDrawable) drawable;
			if (drawable != null) {
				Bitmap bitmap = bd.getBitmap();
				if (bitmap != null) {
					ContentResolver cr = activity.getContentResolver();

					// Inserts the bitmap into the system image store under that title with an
					// empty description.
					MediaStore.Images.Media.insertImage(cr, bitmap, image_name, "");

					com.umeng.socialize.facebook.controller.a.a.a(activity, "保存图片成功！");
					dialog.dismiss();
				}
			} else {
				com.umeng.socialize.facebook.controller.a.a.a(activity, "请稍等，图片还没有下载下来...");
			}

		} else {
			com.umeng.socialize.facebook.controller.a.a.a(activity, "sd卡不存在，保存失败！");
		}
		// The scan request is sent after every attempt, whether or not the image was saved.
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void onTittleClick(String value) {

	}

	@Override
	public void onBottomBtnClick() {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "1068");
		// shareDialog is assigned only when the share dialog is shown, so these callbacks expect
		// it to be open.
		shareDialog.dismiss();
	}

	@Override
	public void onItemOnClick(String value) {

		// value must parse as an integer. Ids 1 to 7 each record their own analytics event, any
		// other number records none, and the dialog closes in every case.
		switch (Integer.valueOf(value)) {
		case 1:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1061");

			break;
		case 2:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1062");

			break;
		case 3:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1063");

			break;
		case 4:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1064");
			break;
		case 5:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1065");

			break;
		case 6:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1066");

			break;
		case 7:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "1067");
			break;

		default:
			break;
		}
		shareDialog.dismiss();
	}

}
