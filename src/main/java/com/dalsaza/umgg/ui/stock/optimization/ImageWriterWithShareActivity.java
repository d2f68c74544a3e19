/*
 * Shows an image-and-text share editor prefilled from an earlier share whose details come in the
 * Intent: message, image URLs, share URL, share code, and goods code and name. initData checks the
 * open-share box, then loads the extras, fills the photo picker, and cuts the message to the
 * character budget left after the share URL. When the ShareView in the layout reports a platform
 * through onItemOnClick, the method records an analytics event, builds the share entity and target
 * URL, and prepares upload statistics. returnBackSuccess then posts those statistics to the
 * application.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.app.Activity;
import android.content.Intent;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.bean.UpLoadWithShareStatistics;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.ui.view.picturepick.PhotoPickerView;
import com.dalsaza.umgg.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图文分享
 * 
 * 
 */
public class ImageWriterWithShareActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ShareView.ReturnBack
,ShareView.onShareDialogBoundClickListener{

	Activity		activity;
	private ShareView	shareView;

	EditText	contentEdit;
	ImageView	selectView;

	/**
	 * Character budget; onSuccess lowers it by the share URL length.
	 */
	int			maxLength	= 130;

	private TextView		wordCountView;

	private String			shareMsg;
	private String[]			imageUrls;

	private PhotoPickerView photoPicker;
	private TextView		shareUrlView;
	private String			shareUrl;
	/**
	 * Sent as the mk parameter of the share URL. When it is missing, a code is generated and kept
	 * here.
	 */
	private String			shareCode;

	private String goodsCode;
	private String goodsName;
	UpLoadWithShareStatistics shareStatistics;
	CenterTextDialog commonDialog;


	@Override
	public void initViews() {

		setContentView(R.layout.activity_imagewriter_with_share);
		activity = this;


		photoPicker = (PhotoPickerView) findViewById(R.id.photo_picker_view);
		selectView = (ImageView) findViewById(R.id.share_select);

		// This ShareView comes from the layout and has this activity registered both as its dialog
		// listener and as its return callback.
		shareView = (ShareView) findViewById(R.id.share_view);
		shareView.setDialogListener(this);
		shareView.setShareTopBottomAvailable(false);
		shareView.setReturnBack(this);
		shareView.setShareContentBackgroudColor(getResources().getColor(R.color.color_global_background));
		shareView.setSharePlatform(ShareType.LOCALWXCIRCLE,ShareType.LOCALSINA, ShareType.LOCALQZONE);

		contentEdit = (EditText) findViewById(R.id.et_imgwordshare);
		wordCountView = (TextView) findViewById(R.id.tv_imgwordshare_wordcount);

		shareUrlView = (TextView) findViewById(R.id.tv_photowordshare_goodurl);
	}

	@Override
	public void initListeners() {

		selectView.setOnClickListener(this);
		WithShareTextWatcher textWatcher = new WithShareTextWatcher(this);
		contentEdit.addTextChangedListener(textWatcher);
		contentEdit.setOnTouchListener(this);
	}

	@Override
	public void initAfterData() {
	}

	@Override
	public void initExtras() {
	}

	@Override
	public void initData() {

		selectView.setSelected(true);
		onSuccess();
	}

	/**
	 * Any extra may be absent: a null image array leaves the picker unfilled, a null message
	 * leaves the box empty, and a null URL keeps the budget at 130.
	 */
	private void onSuccess() {

		shareMsg = getIntent().getStringExtra("sharemsg");
		imageUrls = getIntent().getStringArrayExtra("imgUrlArray");
		shareUrl = getIntent().getStringExtra("shareUrl");
		shareCode = getIntent().getStringExtra("shareCode");
		goodsCode = getIntent().getStringExtra("goodsCode");
		goodsName = getIntent().getStringExtra("goodsName");
		photoPicker.setGoodsCode(goodsCode);
		if (imageUrls != null) {
			ArrayList<String> list = new ArrayList<String>(Arrays.asList(imageUrls));
			photoPicker.setData(list);
		}
		setTitleText(getResources().getString(R.string.imgwordshare_title)); // 设置标题
		getLeftView().setOnClickListener(new WithShareBackClickListener(this)); // 点击返回键返回
		// This draws the counter while maxLength is still 130, giving "(130/130)". A message below
		// redraws it against the reduced total.
		onItemSelected(maxLength);

		// Later counter updates use the reduced total, e.g. 130 minus a 30-character URL gives
		// 100, never below 0.
		if (shareUrl != null) {
			maxLength = Math.max(0, maxLength - shareUrl.length());
			shareUrlView.setText(getString(R.string.goods_shareurl) + shareUrl);
		}

		if (shareMsg != null) {
			// A message longer than the budget keeps its first maxLength characters and the
			// counter shows 0; e.g. with a budget of 100, a 40-character message shows "(60/100)".
			int textlength = maxLength - shareMsg.length();
			if (textlength < 0) {
				onItemSelected(0);
				String textshare = shareMsg.substring(0, maxLength);
				contentEdit.setText(textshare);
			} else {
				onItemSelected(maxLength - shareMsg.length());
				contentEdit.setText(shareMsg);
			}
			Selection.setSelection(contentEdit.getText(), contentEdit.length());
		}
	}

	/**
	 * Shows remaining over total; callers pass the remaining count.
	 */
	final void onItemSelected(int length) {
		wordCountView.setText("(" + length + "/" + maxLength + ")");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.et_imgwordshare:
			// 触摸输入框时不让父控件拦截触摸事件，抬起后恢复
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// Interception is allowed again on lift, and returning false still leaves the
				// event to the EditText.
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;
		}

		return false;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.share_select:
			if (selectView.isSelected()) {
				showGiveUpDialog(super.getString(R.string.sure_or_not_giveup),
						super.getString(R.string.share_get_money), "select", 2);
			} else {
				// 重新选择
				selectView.setSelected(true);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		photoPicker.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onTittleClick(String item) {
	}

	@Override
	public void onBottomBtnClick() {
	}

	@Override
	public void onItemOnClick(String item) {		// 分享SDK回调

		// 友盟统计，记录分享到不同平台
		switch (Integer.valueOf(item)) {
		case 2:
			MobclickAgent.onEvent(activity, "1116");
			break;
		case 4:
			MobclickAgent.onEvent(activity, "1118");
			break;
		case 5:
			MobclickAgent.onEvent(activity, "1119");
			break;
		}
		ShareEntity entity = new ShareEntity();
		List<String> imageUrls = new ArrayList<String>();

		if (photoPicker.getBitmapPath() != null) {
			imageUrls.addAll(photoPicker.getBitmapPath());
		}

		entity.setImageListUrl(imageUrls);
		entity.setShareContent(contentEdit.getText().toString());
		if (shareCode == null || "".equals(shareCode)) {
			// The generated code is stored in the field, so repeated shares from this screen reuse
			// it.
			shareCode = LoginHelper.getShopCode(this) + System.currentTimeMillis() + "";
		}

		entity.setShareTargetUrl(shareUrl + "&mk=" + shareCode + "&pf=" + item);

		// 设置分享文字和图片
		shareView.setShareData(entity, "2");

		// With no picked image, the share data is still set, but a toast appears and the
		// statistics are not rebuilt.
		if (photoPicker.getBitmapPath() == null || photoPicker.getBitmapPath().size() == 0) {
			ToastUtil.showToast(activity, getString(R.string.img_limit));
		} else {
			ArrayList<String> upLoadImgUrls = new ArrayList<String>();
			upLoadImgUrls.addAll(photoPicker.getBitmapPath());
			shareStatistics = new UpLoadWithShareStatistics();
			shareStatistics.setSharePlatform(item); // 分享平台
			shareStatistics.setImgUrlArray(upLoadImgUrls); // 图片路径
			shareStatistics.setGoodsCode(goodsCode); // 货号
			shareStatistics.setGoodsName(goodsName); // 货名
			shareStatistics.setImageType("4"); // 图片来源类型
			shareStatistics.setStatisticsType("1"); // 操作类型
			shareStatistics.setShopCode(LoginHelper.getShopCode(activity)); // 当前登录的零售户号
			shareStatistics.setShareDescription(contentEdit.getText().toString()); // 分享描述
			if (selectView.isSelected()) {
				shareStatistics.setIsOpen("1");
			} else {
				shareStatistics.setIsOpen("2");
			}
			if (shareCode != null && !"".equals(shareCode)) {
				shareStatistics.setMarkCode(shareCode);
			} else {
				String code = LoginHelper.getShopCode(this) + System.currentTimeMillis();
				shareStatistics.setMarkCode(code);
			}
		}
	}

	/**
	 * A lines value above 1 uses the two-argument dialog constructor, and a null detail leaves the
	 * body unset. The right button's listener is given from, "select" or "back".
	 */
	void showGiveUpDialog(String contentMsg, String contentDetail, final String from, int lines) {

		if (lines > 1) {
			commonDialog = new CenterTextDialog(activity, 2);
		} else {
			commonDialog = new CenterTextDialog(activity);
		}
		commonDialog.setTitle(contentMsg);

		if (contentDetail != null) {
			commonDialog.setContent(contentDetail);
		}
		commonDialog.getDialog().setRightText(super.getString(R.string.sure_to_giveup));
		commonDialog.getDialog().setLeftText(super.getString(R.string.not_giveup));
		commonDialog.getDialog().setRightListener(new WithShareDismissClickListener(this, from));
		commonDialog.getDialog().show();
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of closing at once.
		showGiveUpDialog(super.getString(R.string.sure_or_not_edit), null, "back", 1);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101016");// 统计页面时长
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101016");
		MobclickAgent.onPause(this);

	}

	/**
	 * Registered through setReturnBack in initViews. Posts the statistics from the latest
	 * onItemOnClick, or null if none have been built yet.
	 */
	@Override
	public void returnBackSuccess() {
		// 此处处理接口回调，如果分享成功可以作通知数据更改
		AppApplication.getInstance().postMessage(shareStatistics);
	}
}
