/*
 * Builds a share panel: the constructors inflate the layout and wire the title, edit and dismiss
 * controls, and init creates a UMShareController that the panel feeds. setSharePlatform fills a
 * page of platform items, and setShareData hands the content to the controller. A tap on an item
 * is mapped through its position back to a platform name. That name picks a numeric share code for
 * the listener and is looked up in the controller's platform map before sharing. Edit and dismiss
 * taps go only to the registered onShareDialogBoundClickListener. Items exist only after
 * setSharePlatform, and onItemOnclick reads the list it fills.
 */
package com.dalsaza.umgg.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ShareEntity;
import com.dalsaza.umgg.share.shareentity.SharePlatformEntity;
import com.dalsaza.umgg.share.shareentity.ShareType;
import com.dalsaza.umgg.ui.view.panel.SharePageView;
import com.dalsaza.umgg.ui.view.panel.SharePageView.OnItemClickListener;
import com.dalsaza.umgg.ui.view.panel.SharePlatformItemView;
import com.dalsaza.umgg.util.AppConstants;
import com.dalsaza.umgg.util.ToastUtil;
import com.umeng.socialize.bean.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享面板
 */
public class ShareView extends RelativeLayout implements OnClickListener, OnItemClickListener {
	/** 一般分享 */
	public static final String NORMAL_SHARE = "1";
	/** 多图分享 */
	public static final String MUL_PIC_SHARE = "2";
	/**
	 * Views found in init. setShareTopBottomAvailable shows or hides the three layouts together,
	 * while setTitleLayoutVisibility touches only mTextTitleLayout.
	 */
	private RelativeLayout mTextTitleLayout;
	private RelativeLayout mSareTitleLayout;
	private LinearLayout mBottomLayout;
	private LinearLayout mShareContentLayout;
	private SharePageView mSharePageView;
	private TextView shareTitle;
	private TextView shareEdit;
	private ImageButton dismisButton;

	/** 分享实体对象 */
	private ShareEntity mShareEntity = new ShareEntity();
	/** 分享方式 */
	private String mShareWay = "";
	/**
	 * Receives edit, dismiss and item taps. Each call site checks it for null, so leaving it unset
	 * drops those events without error.
	 */
	private onShareDialogBoundClickListener dialogListener = null;
	/** 分享平台数据 */
	private List<SharePlatformEntity> platformEntitys;
	/** umshare controller */
	private UMShareController shareController;
	/** 分享平台集合 */
	private Map<ShareType, SharePlatformEntity> platformMap;
	/**
	 * Forwarded to shareController, whose post listener invokes it after a share ends with code
	 * 200 or 201.
	 */
	private ReturnBack mReturnBack;
	private Context mContext;

	/**
	 * 动态加载分享界面
	 * 
	 * @param context
	 * @param returnBack
	 *            返回接口
	 */
	public ShareView(Context context, ReturnBack returnBack) {
		// this(context) runs init first, so shareController already exists when the callback is
		// forwarded to it.
		this(context);
		this.mReturnBack = returnBack;
		shareController.setReturnBack(mReturnBack);
	}

	/**
	 * Forwarded as well, because only the controller's listener ever calls it.
	 */
	public void setReturnBack(ReturnBack returnBack) {
		this.mReturnBack = returnBack;
		shareController.setReturnBack(mReturnBack);
	}

	public ShareView(Context context) {
		super(context);
		mContext = context;
		// 添加分享面板布局
		View topView = LayoutInflater.from(context).inflate(R.layout.view_shareview, this);
		// platformEntitys has not been set at this point, so both collections start empty.
		// setSharePlatform fills the map through initPlatformEntity before any lookup.
		if (platformEntitys == null) {
			platformMap = new HashMap<>();
			platformEntitys = new ArrayList<>();
		}
		init(context, topView);
	}

	public ShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// 添加分享面板布局
		View topView = LayoutInflater.from(context).inflate(R.layout.view_shareview, this);
		initPlatformEntity();
		// platformEntitys is still null here, so this replaces the map just filled by
		// initPlatformEntity with an empty one. setSharePlatform fills it again before use.
		if (platformEntitys == null) {
			platformMap = new HashMap<>();
			platformEntitys = new ArrayList<>();
		}
		init(context, topView);
	}

	/**
	 * Pairs the three arrays by index, so they must keep the same length and order; for example,
	 * index 5 pairs LOCALQZONE with "QZone本地分享" and the Qzone icon. The name is the key for
	 * getShareNum, icLocalShare, the item label and the controller's platform map. Each call
	 * builds new entities and overwrites existing keys.
	 */
	private void initPlatformEntity() {
		ShareType[] shareTypes = { ShareType.WX, ShareType.WXCIRCLE, ShareType.QQ, ShareType.SINA, ShareType.QZONE,
		        ShareType.LOCALQZONE, ShareType.LOCALSMS, ShareType.COPY, ShareType.LOCALSINA, ShareType.LOCALWXCIRCLE };
		String[] shareNames = { "weixin", "weixin_circle", "qq", "sina", "qzone", "QZone本地分享", "短信分享", "复制", "SINA本地分享",
		        "WX本地分享" };
		int[] imageIds = { R.drawable.icon_wechatfriends, R.drawable.icon_circleoffriends, R.drawable.icon_qq,
		        R.drawable.icon_microblog, R.drawable.icon_qqzone, R.drawable.icon_qqzone, R.drawable.icon_message,
		        R.drawable.icon_copylink, R.drawable.icon_microblog, R.drawable.icon_circleoffriends };
		if (platformMap == null)
			platformMap = new HashMap<>();
		for (int i = 0; i < shareNames.length; i++) {
			SharePlatformEntity platformEntity = new SharePlatformEntity();
			platformEntity.setPlateFormIconID(imageIds[i]);
			platformEntity.setPlatefromName(shareNames[i]);
			platformMap.put(shareTypes[i], platformEntity);
		}
	}

	/**
	 * 初始化share界面
	 * 
	 * @param context
	 * @param view
	 */
	private void init(Context context, View view) {
		// A new controller is created on every init. Its constructor casts the context to
		// Activity, so this view needs an Activity context.
		shareController = new UMShareController(context);
		mBottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
		mShareContentLayout = (LinearLayout) view.findViewById(R.id.share_content_layout);
		mSharePageView = (SharePageView) view.findViewById(R.id.sharepage_layout);
		mTextTitleLayout = (RelativeLayout) view.findViewById(R.id.title_text_layout);
		mSareTitleLayout = (RelativeLayout) view.findViewById(R.id.sare_title);
		shareTitle = (TextView) view.findViewById(R.id.tv_shareview_title);
		shareTitle.setText(R.string.shareview_title);
		shareEdit = (TextView) view.findViewById(R.id.tv_shareview_edit);
		shareEdit.setText(R.string.shareview_edit);
		dismisButton = (ImageButton) view.findViewById(R.id.ib_shareview_dismiss);
		dismisButton.setOnClickListener(this);
		shareEdit.setOnClickListener(this);
		mSharePageView.setNumColumns(4);
		// Taps arrive at onItemOnclick with the item's position, which indexes platformEntitys.
		mSharePageView.setOnItemOnclick(this);
	}

	/**
	 * 设置dismisbutton的可见性
	 * 
	 * @param visibility
	 */
	public void setDismisButtonVisibility(int visibility) {
		dismisButton.setVisibility(visibility);
	}

	/**
	 * 设置分享面板背景色
	 * 
	 * @param shareViewBg
	 */
	public void setShareContentBackgroudColor(int shareViewBg) {
		mShareContentLayout.setBackgroundColor(shareViewBg);
	}

	/**
	 * 设置title是否显示
	 * 
	 * @param visibility
	 */
	public void setTitleLayoutVisibility(int visibility) {
		mTextTitleLayout.setVisibility(visibility);
	}

	/**
	 * 设置分享内容和分享方式
	 * 
	 * @param shareEntity
	 * @param shareWay
	 */
	public void setShareData(ShareEntity shareEntity, String shareWay) {
		// The way is kept for the multi-picture check in onItemOnclick. The controller builds its
		// share content from the entity at this call.
		mShareWay = shareWay;
		mShareEntity = shareEntity;
		shareController.setShareEntity(mShareEntity);
	}

	/**
	 * True for the five local names: copy, SMS and the local Weibo, Qzone and WeChat-circle
	 * entries. This selects the localShare branch of UMShareController.share.
	 */
	private boolean icLocalShare(String mPlatfromName) {
		if ("复制".equals(mPlatfromName) || "SINA本地分享".equals(mPlatfromName) || "QZone本地分享".equals(mPlatfromName)
		        || "WX本地分享".equals(mPlatfromName) || "短信分享".equals(mPlatfromName)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 设置分享平台
	 * 
	 * @param shareTypes
	 */
	public void setSharePlatform(ShareType... shareTypes) {
		// Refills the entity list and the page view in the order the types are given; with no
		// types both stay empty. Item positions in the page view index this list in onItemOnclick.
		initPlatformEntity();
		if (platformEntitys == null)
			platformEntitys = new ArrayList<>();
		else
			platformEntitys.clear();
		mSharePageView.removeAllViews();
		if (shareTypes != null && shareTypes.length > 0) {
			for (ShareType shareType : shareTypes) {
				platformEntitys.add(platformMap.get(shareType));
			}
		}
		// Local entries and their SDK counterparts get the same caption; for example, both "sina"
		// and "SINA本地分享" show "微博". An unmatched name is shown as is. A type absent from
		// platformMap adds null to the list, and this loop then throws on it.
		for (int i = 0, l = platformEntitys.size(); i < l; i++) {
			String mPlatfromName = platformEntitys.get(i).getPlatefromName();
			int mIconId = platformEntitys.get(i).getPlateFormIconID();
			if ("QZone本地分享".equals(mPlatfromName) || "qzone".equals(mPlatfromName))
				mSharePageView.addView(new SharePlatformItemView(mContext, "QQ空间", mIconId));
			else if ("WX本地分享".equals(mPlatfromName) || "weixin_circle".equals(mPlatfromName))
				mSharePageView.addView(new SharePlatformItemView(mContext, "朋友圈", mIconId));
			else if ("SINA本地分享".equals(mPlatfromName) || "sina".equals(mPlatfromName))
				mSharePageView.addView(new SharePlatformItemView(mContext, "微博", mIconId));
			else if ("weixin".equals(mPlatfromName))
				mSharePageView.addView(new SharePlatformItemView(mContext, "微信好友", mIconId));
			else if ("短信分享".equals(mPlatfromName))
				mSharePageView.addView(new SharePlatformItemView(mContext, "短信", mIconId));
			else if ("复制".equals(mPlatfromName))
				mSharePageView.addView(new SharePlatformItemView(mContext, "复制链接", mIconId));
			else if ("qq".equals(mPlatfromName))
				mSharePageView.addView(new SharePlatformItemView(mContext, "QQ", mIconId));
			else
				mSharePageView.addView(new SharePlatformItemView(mContext, platformEntitys.get(i).getPlatefromName(), mIconId));
		}
	}

	/**
	 * 设置顶部和底部布局可用性
	 */
	public void setShareTopBottomAvailable(boolean b) {
		// True shows the bottom bar and both title rows; false sets all three to GONE, so they
		// take no space.
		if (b) {
			mBottomLayout.setVisibility(View.VISIBLE);
			mTextTitleLayout.setVisibility(View.VISIBLE);
			mSareTitleLayout.setVisibility(View.VISIBLE);
		} else {
			mBottomLayout.setVisibility(View.GONE);
			mTextTitleLayout.setVisibility(View.GONE);
			mSareTitleLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 分享底部点击事件
	 */
	public interface onShareDialogBoundClickListener {
		/**
		 * 编辑title
		 */
		public void onTittleClick(String targetUrl);

		/**
		 * 底部按钮点击
		 */
		public void onBottomBtnClick();

		/**
		 * 条目被点击
		 */
		public void onItemOnClick(String str);
	}

	public void setDialogListener(onShareDialogBoundClickListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void onClick(View v) {
		// Only edit and dismiss are registered in init. Edit passes the current entity's target
		// URL.
		switch (v.getId()) {
		case R.id.tv_shareview_edit:
			if (dialogListener != null) {
				dialogListener.onTittleClick(mShareEntity.getShareTargetUrl());
			}
			break;
		case R.id.ib_shareview_dismiss:
			if (dialogListener != null) {
				dialogListener.onBottomBtnClick();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Callback for a finished share. UMShareController calls it for result codes 200 and 201.
	 */
	public interface ReturnBack {
		public void returnBackSuccess();
	}

	@Override
	public void onItemOnclick(int itemPosition) {
		// The position matches platformEntitys because setSharePlatform adds exactly one view per
		// entry, in list order.
		String mPlatfromName = platformEntitys.get(itemPosition).getPlatefromName();
		String shareNum = getShareNum(mPlatfromName);
		// Debug mode in AppConstants is on only for Weibo (code "4") and off for every other name,
		// set before sharing starts.
		if ("4".equals(shareNum)) {
			AppConstants.setDebugEnabled(true);
		} else {
			AppConstants.setDebugEnabled(false);
		}
		// The listener gets the code even when the multi-picture check below stops the share.
		if (dialogListener != null)
			dialogListener.onItemOnClick(shareNum);
		// In multi-picture mode, a null or empty image list shows a toast and returns before any
		// platform lookup.
		if (MUL_PIC_SHARE.equals(mShareWay)) {
			if (mShareEntity.getImageListUrl() == null || mShareEntity.getImageListUrl().size() == 0) {
				ToastUtil.showToast(mContext, mContext.getString(R.string.img_limit));
				return;
			}
		}
		// The same name keys the controller's platform map. A name not in it yields null, which is
		// passed on to share unchanged.
		f mPlatform = UMShareController.getPlatform().get(mPlatfromName);
		shareController.share(mPlatform, icLocalShare(mPlatfromName));
	}

	/**
	 * 获取分享方式
	 * 
	 * @param mPlatfromName
	 * @return 分享方式的值
	 */
	public String getShareNum(String mPlatfromName) {
		// Returns "1" to "7", and the local and SDK variants of one platform share a code; for
		// example, "WX本地分享" and "weixin_circle" both give "2". Any other name, including null,
		// gives the empty string.
		String shareNum = "";
		if ("weixin".equals(mPlatfromName)) {
			shareNum = "1";
		} else if ("weixin_circle".equals(mPlatfromName) || "WX本地分享".equals(mPlatfromName)) {
			shareNum = "2";
		} else if ("qq".equals(mPlatfromName)) {
			shareNum = "3";
		} else if ("sina".equals(mPlatfromName) || "SINA本地分享".equals(mPlatfromName)) {
			shareNum = "4";
		} else if ("qzone".equals(mPlatfromName) || "QZone本地分享".equals(mPlatfromName)) {
			shareNum = "5";
		} else if ("短信分享".equals(mPlatfromName)) {
			shareNum = "6";
		} else if ("复制".equals(mPlatfromName)) {
			shareNum = "7";
		}
		return shareNum;

	}
}
