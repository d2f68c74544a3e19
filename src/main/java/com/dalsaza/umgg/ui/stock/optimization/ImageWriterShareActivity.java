/*
 * Builds an image-and-text share screen for one goods item. A header holding a text box, a photo
 * picker and a share-URL line sits above a paged list of earlier shares that are loaded from the
 * server. initData reads the URL, goods code and goods name from the Intent, and takes the URL
 * length off the character budget before the counter is drawn. initAfterData requests page 1, and
 * onHttpRequestSuccess then builds the adapter, replaces its list on page 1, or appends later
 * pages. When the adapter reports a chosen entry through onImagesSelected, its text (cut to the
 * budget), images and mark code are copied into the header. onItemOnClick builds the share entity
 * and the target URL for the picked platform and prepares share statistics, which
 * returnBackSuccess posts to the application.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.OptShareAdapter;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.OptShareEntity;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.bean.UpLoadWithShareStatistics;
import com.dalsaza.umgg.bean.responseentity.OptShareResponseEntity;
import com.dalsaza.umgg.callback.Listeners.ImagesListener;
import com.dalsaza.umgg.callback.Listeners.ShareListener;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.BottomTextDialog;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.ui.view.paginationListView.PullListView;
import com.dalsaza.umgg.ui.view.picturepick.PhotoPickerView;
import com.dalsaza.umgg.util.ActivityNavigator;
import com.dalsaza.umgg.util.NetworkUtil;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图文分享
 * 
 */
public class ImageWriterShareActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
		AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener, ShareListener, ImagesListener, ShareView.ReturnBack
		, ShareView.onShareDialogBoundClickListener, PaginationListView.PaginationListener {

	Activity	activity;	// 当前上下文
	ShareView	shareView;	// 第三方分享

	EditText	contentEdit;			// 输入栏
	ImageView	selectView;				// 默认显示分享选框

	private PaginationListView	listView;	// listview
	private OptShareAdapter		adapter;	// 分享列表适配器
	// 分享统计
	UpLoadWithShareStatistics shareStatistics;
	private String needsCode;	// 货号
	private String needsName;	// 货名
	private String shareUrl;	// 分享链接地址
	/**
	 * Mark code of the last entry chosen in onImagesSelected. If it is null or empty,
	 * onItemOnClick replaces it with the shop code followed by the current millis, and it is sent
	 * in the share URL as the mk parameter.
	 */
	private String markCode;	// 标记码

	/**
	 * Character budget for the text box. initData lowers it once by the share URL length, so a
	 * 30-character URL leaves 100.
	 */
	int maxLength = 130;	// 最长显示汉字字符长度

	private TextView wordCountView;		// 字数限制提示栏
	private TextView gotoTopView;		// 跳至最顶部

	private PhotoPickerView photoPicker;	// 选图
	private TextView shareUrlView;			// 分享地址栏
	// 分页
	int pageNumber = 1;
	CenterTextDialog commonDialog = null;
	boolean	enabled;
	AlertDialog alertDialog;
	TextWatcher contentWatcher = new ShareTextWatcher(this);

	@Override
	public void initViews() {

		setContentView(R.layout.activity_single_optimization_share);
		activity = this;

		// The photo picker and the text box live in this header, so they are looked up on
		// headerView rather than through the activity.
		View headerView = LayoutInflater.from(this).inflate(R.layout.optimgwordlvheader, null);
		listView = (PaginationListView) findViewById(R.id.lv_singsharepagination);
		listView.addHeaderView(headerView);
		photoPicker = (PhotoPickerView) headerView.findViewById(R.id.photo_picker_view);
		selectView = (ImageView) findViewById(R.id.share_select);
		contentEdit = (EditText) headerView.findViewById(R.id.et_imgwordshare);
		wordCountView = (TextView) findViewById(R.id.tv_imgwordshare_wordcount);
		gotoTopView = (TextView) findViewById(R.id.tv_gotoTop);
		shareUrlView = (TextView) findViewById(R.id.tv_photowordshare_goodurl);
	}

	@Override
	public void initAfterData() {

		// 请求分享图鉴列表
		requestShareList("1");

	}

	/**
	 * Requests one page of 10 shares for the logged-in shop and the goods code, with this activity
	 * passed as the callback; onHttpRequestSuccess reads the page number back from the response
	 * tag.
	 */
	void requestShareList(String index) {

		ApiRequests.shareGoods(LoginHelper.getShopCode(activity), needsCode, index, "10", this,
				activity);
	}

	@Override
	public void initData() {

		// The box starts checked, so statistics report isOpen "1" unless the user gives it up.
		selectView.setSelected(true);
		readIntentExtras(); // 取传来的数据
		photoPicker.setGoodsCode(needsCode);
		setTitleText(getResources().getString(R.string.imgwordshare_title)); // 设置标题
		getLeftView().setOnClickListener(new BackClickListener(this)); // 点击返回键返回
		getRightView().setText(getResources().getString(R.string.shop_complete));
		getRightView().setTextSize(16);
		getRightView().setOnClickListener(new ShowDialogClickListener(this));
		getRightView().setVisibility(View.VISIBLE);
		listView.setListviewDividerHeight(-1);
		gotoTopView.setClickable(true);

		// The URL length is taken off before the counter is first drawn, so the counter starts at
		// the reduced total, e.g. "(100/100)", never below 0.
		if (shareUrl != null) {
			maxLength = Math.max(0, maxLength - shareUrl.length());		// 减去分享链接地址长度
			shareUrlView.setText(getString(R.string.goods_shareurl) + shareUrl);
		}
		onItemSelected(maxLength);

	}
	
	/**
	 * Builds a ShareView with this activity as its dialog listener, top and bottom enabled, title
	 * hidden, and three local platforms offered. onItemOnClick calls setShareData on the shareView
	 * field that is assigned here.
	 */
	final ShareView createShareView(){
		
		shareView = new ShareView(activity, this);
		shareView.setDialogListener(this);
		shareView.setShareTopBottomAvailable(true);
		shareView.setTitleLayoutVisibility(View.GONE);
		shareView.setSharePlatform(ShareType.LOCALWXCIRCLE, ShareType.LOCALSINA, ShareType.LOCALQZONE);
		
		return shareView;
	}

	/**
	 * A missing extra leaves its field null, and a null URL skips the budget reduction in
	 * initData.
	 */
	private void readIntentExtras() {

		shareUrl = getIntent().getStringExtra("URL");
		needsCode = getIntent().getStringExtra("GOODS_CODE");
		needsName = getIntent().getStringExtra("GOODS_NAME");

	}

	@Override
	public void initListeners() {
		listView.setOnClickListener(this);
		selectView.setOnClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setPullEnabled(false, true);
		listView.setOnPaginationListener(this);
		contentEdit.addTextChangedListener(contentWatcher);	// 绑定文字监听
		// Touches on the text box are routed through onTouch so that the box can scroll inside the
		// list.
		contentEdit.setOnTouchListener(this);
		listView.setOnScrollListener(this);

	}

	@Override
	public void initExtras() {
	}
	// 实时更改提示栏字数
	void onItemSelected(int length) {
		wordCountView.setText("(" + length + "/" + maxLength + ")");
	}

	@Override
	public void onClick(View v) {		// 点击事件

		switch (v.getId()) {		
		case R.id.share_select:			// 提示框
			// Unchecking needs confirmation: the dialog's right button is given "select" as its
			// caller tag. Re-checking happens at once.
			if (selectView.isSelected()) {
				showGiveUpDialog(super.getString(R.string.sure_or_not_giveup), super.getString(R.string.share_get_money),
						"select", 2); 
								
			} else {		// 重新选择
				selectView.setSelected(true);
			}
			break;
		default:				
			break;
		}
	}

	@Override
	public void onHttpRequestSuccess(String taskId, HttpContextEntity response) {

		super.onHttpRequestSuccess(taskId, response);
		if (ApiUrls.getPreferredShare.equals(taskId)) {
			if (response.code == 1) {
				OptShareResponseEntity vo = (OptShareResponseEntity) response.getResponseVo();

				// The page number comes back as a string tag. Page 1 means a fresh list, so the
				// adapter is created on the first load and its list is replaced on later loads;
				// any other page is appended.
				int currentPage = Integer.valueOf((String) vo.getTag());
				List<OptShareEntity> listEntity = vo.getShare();
				if (currentPage == 1) {
					if (adapter == null) {
						adapter = new OptShareAdapter(activity, listEntity, 1);
						listView.setAdapter(adapter);
						adapter.setShareListener(this);
						// Hands the inner list's long-click listener on to the adapter, together
						// with this activity as its share and option listener.
						adapter.setItemLongClickListener(listView.getListView().getOnItemLongClickListener());
						adapter.setOptListener(this);
					} else {
						adapter.replaceList(listEntity);
					}
				} else {
					adapter.appendList(listEntity);
				}
				// hasNext decides whether the list keeps offering load-more, and stopLoading ends
				// the pending load indicator.
				listView.setHasMore(vo.getHasNext());
				listView.stopLoading();
			}
		} else if (ApiUrls.getReportShare.equals(taskId)) {
			ToastUtil.showToast(activity, activity.getResources().getString(R.string.thanks_report));
		}
	}

	@Override
	public void onHttpRequestFailed(String taskId, HttpContextEntity error) {

		super.onHttpRequestFailed(taskId, error);
		// Loading stops for every failed task, but the error view with its retry button appears
		// only when no network connection is present.
		listView.stopLoading();
		if (!NetworkUtil.isNetworkConnected(activity)) {
			showLoadError();
		}
	}

	public void showLoadError() {

		listView.showErrorView(new RetryClickListener(this));
	}

	@Override
	public void onSuccess() {

		// Starts over from page 1, so the response replaces the list instead of appending to it.
		pageNumber = 1;
		requestShareList(String.valueOf(pageNumber));
	}

	@Override
	public void onLoadMore(int currentPage) {

		// Asks for the page after the one already shown, e.g. 2 after 1; that page is then
		// appended.
		pageNumber = currentPage + 1;
		requestShareList(String.valueOf(pageNumber));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {		// 滑动冲突处理
		
		switch (v.getId()) {
		case R.id.et_imgwordshare:
			// While a finger is on the text box, the parent may not intercept touches, so the box
			// can scroll its own text. On ACTION_UP interception is allowed again. Returning false
			// leaves the event to the EditText.
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			break;
		}

		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// The go-to-top button appears once the first visible position is 2 or more, and is
			// hidden above that.
			if (view.getFirstVisiblePosition() >= 2) {
				gotoTopView.setVisibility(View.VISIBLE);
			} else {
				gotoTopView.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Any scroll takes focus away from the text box.
		contentEdit.clearFocus();
		
		if (view.getFirstVisiblePosition() >= 2) {
			gotoTopView.setVisibility(View.VISIBLE);
		} else {
			gotoTopView.setVisibility(View.GONE);
		}
	}

	public void gotoTop(View v) {

		// Jumps the inner list to position 0, the header. This is also called from
		// onImagesSelected, so the user sees the filled editor.
		listView.getListView().setSelection(0);
		gotoTopView.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The photo picker handles the result first, then the base class.
		photoPicker.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

	}
		
	@Override
	public void onImagesSelected(String textShareMsg, String[] images, String markCode, int postion) {		// 点击了图鉴带来的文字、图片

		// 友盟统计之点击图鉴点击一次，统计一次
		MobclickAgent.onEvent(activity, "1123");
		if (textShareMsg != null) {
			// Text longer than the budget is cut to maxLength characters and the counter shows 0:
			// with a budget of 100, a 120-character message keeps its first 100. Otherwise the
			// counter shows the remainder, e.g. 100 - 40 = 60.
			int textlength = maxLength - textShareMsg.length();		// 此处代表总长度减去事件传过来的消息长度

			if (textlength < 0) {
				onItemSelected(0);
				String textshare = textShareMsg.substring(0, maxLength);
				contentEdit.setText(textshare);
			} else {
				onItemSelected(maxLength - textShareMsg.length());
				contentEdit.setText(textShareMsg);
			}
		}
		// Puts the cursor at the end of the filled text.
		Selection.setSelection(contentEdit.getText(), contentEdit.length());

		if (images != null) {
			ArrayList<String> list = new ArrayList<String>(Arrays.asList(images));
			photoPicker.setData(list);
		}
		// Overwritten even with null, so after choosing an entry without a code, onItemOnClick
		// generates a new one.
		this.markCode = markCode;
		gotoTop(null);
	}

	@Override
	public void onBottomBtnClick() {		// 底部取消

		alertDialog.dismiss();
	}

	@Override
	public void onItemOnClick(String item) {		// 平台分享SDK回调

		// The platform id arrives as a string; a non-numeric item throws NumberFormatException
		// here.
		final int platform = Integer.valueOf(item);
		ShareEntity entity = new ShareEntity();
		List<String> imageUrls = new ArrayList<String>();

		if (photoPicker.getBitmapPath() != null) {
			imageUrls.addAll(photoPicker.getBitmapPath());
		}

		entity.setImageListUrl(imageUrls);
		entity.setShareContent(contentEdit.getText().toString());
		if (markCode == null || "".equals(markCode)) {
			// The generated code, shop code followed by millis, is kept in the field, so later
			// shares and the statistics below use the same value.
			markCode = LoginHelper.getShopCode(this) + System.currentTimeMillis() + "";
		}

		// Appends the mark code and platform as mk and pf parameters, e.g. shareUrl + "&mk=" +
		// code + "&pf=2".
		entity.setShareTargetUrl(shareUrl + "&mk=" + markCode + "&pf=" + item);

		// 设置分享文字和图片
		shareView.setShareData(entity, "2");

		switch (platform) {		// 根据平台id输入统计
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

		// Statistics are rebuilt only when at least one image is picked; returnBackSuccess posts
		// whatever object the field holds at that time.
		if (photoPicker.getBitmapPath() != null && photoPicker.getBitmapPath().size() != 0) {
			ArrayList<String> upLoadImgUrls = new ArrayList<String>();
			upLoadImgUrls.addAll(photoPicker.getBitmapPath());

			shareStatistics = new UpLoadWithShareStatistics();
			shareStatistics.setSharePlatform(item); // 分享平台
			shareStatistics.setImgUrlArray(upLoadImgUrls); // 图片路径
			shareStatistics.setGoodsCode(needsCode); // 货号
			shareStatistics.setGoodsName(needsName); // 货名
			shareStatistics.setImageType("4"); // 图片来源类型
			shareStatistics.setStatisticsType("1"); // 操作类型
			shareStatistics.setShopCode(LoginHelper.getShopCode(activity)); // 当前登录的零售户号
			shareStatistics.setShareDescription(contentEdit.getText().toString()); // 分享描述
			if (selectView.isSelected()) {
				shareStatistics.setIsOpen("1");
			} else {
				shareStatistics.setIsOpen("2");
			}
			if (markCode != null && !"".equals(markCode)) {
				shareStatistics.setMarkCode(markCode);
			} else {
				String code = LoginHelper.getShopCode(this) + System.currentTimeMillis();
				shareStatistics.setMarkCode(code);
			}
		}
		alertDialog.dismiss();
	}

	@Override
	public void onTittleClick(String item) {
	}

	/**
	 * A lines value above 1 selects the two-argument CenterTextDialog constructor, and a null
	 * contentDetail leaves the body unset. The right button's DismissClickListener is given from,
	 * "select" or "back", which identifies the caller.
	 */
	void showGiveUpDialog(String contentMsg, String contentDetail, final String from, int lines) {

		if (lines > 1) {
			commonDialog = new CenterTextDialog(activity, 2);		// 判断是否为多行
		} else {
			commonDialog = new CenterTextDialog(activity);
		}
		commonDialog.setTitle(contentMsg);

		if (contentDetail != null) {
			commonDialog.setContent(contentDetail);
		}
		commonDialog.getDialog().setRightText(super.getString(R.string.sure_to_giveup));
		commonDialog.getDialog().setLeftText(super.getString(R.string.not_giveup));
		commonDialog.getDialog().setRightListener(new DismissClickListener(this, from));
		commonDialog.getDialog().show();
	}

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; it asks the user to confirm giving up the edit
		// first.
		showGiveUpDialog(super.getString(R.string.sure_or_not_edit), null, "back", 1);
	}

	@Override
	public void onPositionChanged(int position, int changePosition) {

		// changePosition picks the entry from the list's adapter, and position picks an image in
		// that entry's array. The viewer opens at that image with the whole array.
		String[] imageDetailUrls = ((OptShareEntity) (listView.getAdapter().getItem(changePosition))).getImgUrlArray();
		ActivityNavigator.openImageDetail(getApplicationContext(), imageDetailUrls[position],
				((OptShareEntity) (listView.getAdapter().getItem(changePosition))).getImgUrlArray(), position);
	}

	@Override
	public void onPositionRemoved(int position, int changePosition) {
		String shareCode = ((OptShareEntity) (listView.getAdapter().getItem(changePosition))).getShareCode();
		showReportDialog(shareCode);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// 友盟统计之举报（长按item），统计一次
		MobclickAgent.onEvent(activity, "1126");
		String shareCode;
		// Long presses from the pull list are resolved through that list's own adapter. In this
		// branch the local adapter shadows the field. Any other parent is resolved through the
		// OptShareAdapter field.
		if (parent instanceof PullListView) {
			Adapter adapter = parent.getAdapter();
			shareCode = ((OptShareEntity) adapter.getItem(position)).getShareCode();
		} else {
			shareCode = adapter.getItem(position).getShareCode();
		}
		showReportDialog(shareCode);

		// Returning true consumes the long press.
		return true;
	}

	void showReportDialog(final String shareCode) {

		// The report dialog's ShareClickListener receives the share code and the dialog itself.
		BottomTextDialog dialog = new BottomTextDialog(activity);
		dialog.setText(super.getString(R.string.isreport));
		dialog.setCancelText(super.getString(R.string.not_giveup));
		dialog.setTextClickListener(new ShareClickListener(this, shareCode, dialog));
		dialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onPageStart("101016");
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101016");
		MobclickAgent.onPause(this);

	}

	/**
	 * Posts the statistics built by the latest onItemOnClick to the application; the field is null
	 * if no platform with images was chosen.
	 */
	@Override
	public void returnBackSuccess() {
		// 此处处理接口回调，如果分享成功可以作通知数据更改
		AppApplication.getInstance().postMessage(shareStatistics);
	}

    @Override
    public void onShareSelected(OptShareEntity entity,String platform) {
    }

}
