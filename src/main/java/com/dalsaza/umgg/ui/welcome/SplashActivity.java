/*
 * Runs the launch screen. On creation it reads deep-link and push values from the intent, posts a
 * one-second countdown task and a location task, registers an update checker and requests the
 * startup configuration from the server. The configuration response decides whether the second
 * splash image is static, a link or a GIF, and saves values that the next request sends back.
 * navigateNext opens the welcome pager when the stored version differs from the installed one, or
 * the main frame otherwise, forwards the scheme and push values, and finishes this activity.
 */
package com.dalsaza.umgg.ui.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.ClientInfoEntity;
import com.dalsaza.umgg.bean.ConfigUpdateInfoEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.requestentity.SettingConfigRequestEntity;
import com.dalsaza.umgg.bean.responseentity.SettingConfigResponseEntity;
import com.dalsaza.umgg.push.BaiDuPushUtils;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.frame.FrameActivity;
import com.dalsaza.umgg.ui.view.UpdateDialogBuilder;
import com.dalsaza.umgg.update.AppUpdateManager;
import com.dalsaza.umgg.update.SplashUpdateChecker;
import com.dalsaza.umgg.util.ChannelUtils;
import com.dalsaza.umgg.util.DeviceUtils;
import com.dalsaza.umgg.util.ScreenUtil;
import com.dalsaza.umgg.util.SplashCacheLoader;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.umeng.analytics.AnalyticsConfig;

import java.util.List;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
	protected static final String TAG = SplashActivity.class.getSimpleName();
	Activity activity;
	protected static final int REQUEST_CODE= 10086;
	protected static final int DEFAULT_STATUS= 999;
	protected static final String CODE_SIX= "6";
	protected static final String CODE_FOUR= "4";
	protected static final int PIC_TYPE_SIX = 6;
	/**
	 * Defaults to 1 when the launching intent carries no push key extra.
	 */
	private int pushKey;
	private String pushValue;
	private String schemeKey=null;
	private String schemeValue=null;
	private SettingConfigResponseEntity configResponse;

	/**
	 * Seconds left on the splash; a link-type picture adds two.
	 */
	int countdown = 3;
	boolean picShown = false;
	int retryCount = 0;
	private boolean picIsGif = false;
	private boolean picIsLink = false;


	/**
	 * 检查是否为新安装的版本
	 *
	 * @return
	 */
	private boolean isNewVersion() {
		boolean isNewVersion = true;
		SharedPreferences sharedPreferences = getSharedPreferences("configure",
				Context.MODE_PRIVATE);
		// A missing stored version reads as "", so a first launch counts as new. If the installed
		// version name can't be read, both sides are "" and the result is false.
		String oldApkVersion = sharedPreferences.getString("apkVersion", "");
		String newApkVersion = onSuccess();
		isNewVersion = !newApkVersion.equals(oldApkVersion);
		return isNewVersion;
	}

	/**
	 * 获取当前版本号
	 *
	 * @return
	 */
	protected String onSuccess() {
		String newApkVersion = "";
		PackageManager packageManager = getPackageManager();
		try {
			// The installed package's version name; it stays "" if the lookup throws.
			newApkVersion = packageManager.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return newApkVersion;
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this;
		//插入手机信息
		DeviceUtils.getDeviceInfoJson(activity);
		setContentView(R.layout.activity_splash);
		AnalyticsConfig.setAppkey("YOUR_UMENG_APPKEY");
		com.umeng.analytics.MobclickAgent.openActivityDurationTrack(false);
		com.umeng.analytics.MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.setChannel(ChannelUtils.getChannel(getApplicationContext()));
		//百度推送初始化
		initPush();
		// 计时
		startSplashTimer();
		//获取开机信息
		requestSettingConfig();
		hideTitleLine();
	}

	/**
	 * Tries GPS first and falls back to the network provider. When neither has a cached fix, the
	 * result is null.
	 */
	final Location getLastLocation() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location l = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (l == null)
			l = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); // 网络定位

		return l;
	}


	/**
	 * 启动后台线程
	 */
	private void startBackgroundThread() {
		// Runs SplashJumpTask, which receives this activity, off the main thread.
		Runnable runnable = new SplashJumpTask(this);
		new Thread(runnable).start();
	}

	/**
	 * 百度推送初始化
	 */
	private void initPush(){
		BaiDuPushUtils.initWithApiKey(this, getResources(), getPackageName());
		// The intent is parsed right after push setup, so the scheme and push fields are filled
		// before any navigation reads them.
		handleIntent(getIntent());
	}

	private void handleIntent(Intent intent) {
		if (intent != null) {
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				Uri uri = intent.getData();
				if (uri != null) {
					// The decoded URI is split on '=' and only the second piece is parsed as JSON.
					// A URI without '=', or with text that isn't JSON, throws into the catch and
					// leaves both scheme fields null.
					String[] userString = Uri.decode(uri.toString()).split("=");
					try {
						JSONObject obj = new JSONObject(userString[1]);
						// optString yields "" for a missing key, which navigateNext then treats as
						// absent.
						schemeKey = obj.optString("dalsaza_key");
						schemeValue = obj.optString("dalsaza_value");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			pushKey = intent.getIntExtra("dalsaza_push_key", 1);
			pushValue = intent.getStringExtra("dalsaza_push_value");
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			placeholder();
		};
	};
	Runnable countdownRunnable = new SplashCountdownTask(this);

	/**
	 * 开始计时
	 */
	private void startSplashTimer() {
		// The countdown and location tasks both first run one second after creation.
		handler.postDelayed(countdownRunnable, 1000);
		AppUpdateManager.getInstance(activity).setOperation(createRequestCallback());
		handler.postDelayed(new SplashLocationTask(this), 1000);
	}

	/**
	 * 版本更新请求回调
	 * 
	 */
	private SplashUpdateChecker createRequestCallback() {
		return new SplashUpdateChecker(this,createCallback());
	}

	/**
	 * 显示启动图片
	 */
	private void showSplashImage(String picUrl) {
		ImageView first = (ImageView) this.findViewById(R.id.splash_first);
		ImageView second = (ImageView) this.findViewById(R.id.splash_second);

		// The first image is always the bundled boot page. The second is loaded from the server
		// URL using the link and GIF flags set just before this call.
		SplashCacheLoader.showFirstSplash(first,"",R.drawable.boot_page,false);
		SplashCacheLoader.showSecondSplash(second,picUrl,picIsLink,picIsGif,this);

		if(picIsLink){
			// For example, the starting value of 3 becomes 5 when this runs before any tick has
			// counted down.
			countdown+=2;
		}
	}

	private void placeholder() {
	}

	/**
	 * 向网络请求开机配置
	 */
	private void requestSettingConfig() {
		SettingConfigRequestEntity settingConfigEntity = new SettingConfigRequestEntity();
		ClientInfoEntity c = new ClientInfoEntity();
		c.setModel(ScreenUtil.getModel());
		c.setUniqid(ScreenUtil.getUniqid(this));
		c.setMac(ScreenUtil.getMac(this));
		c.setOs(ScreenUtil.getOs());
		c.setOs_info(ScreenUtil.getOsInfo());
		c.setFrom(ScreenUtil.getFrom(this));
		c.setScreen(ScreenUtil.getScreen(this));
		c.setOp(ScreenUtil.getOp(this));
		c.setProduct(ScreenUtil.getProduct());
		c.setNet_type(ScreenUtil.getNetType(this));
		c.setApp_vision(onSuccess());
		c.setIdfa("");
		settingConfigEntity.setClient(c);
		// The push token is built from the stored userId and channelId as a query-style string.
		settingConfigEntity.setPushToken("userId="+ ScreenUtil.getValue("userId", this)+"&channelId="+ScreenUtil.getValue("channelId", this));
		settingConfigEntity.setPushType("baidu");
		// picNm and sqNum are the values the previous response stored in handleSettingConfig, sent
		// back to the server.
		settingConfigEntity.setPicNm(ScreenUtil.getValue("picNm", this));
		settingConfigEntity.setSqNum(ScreenUtil.getValue("sqNum", this));
		ApiRequests.getSettingConfig(settingConfigEntity, this,this);
	}

	@Override
	public void onHttpRequestSuccess(String requestTag, HttpContextEntity httpContextEntity) {
		super.onHttpRequestSuccess(requestTag, httpContextEntity);
		// The response object is cast to the config entity; a null result is skipped inside
		// handleSettingConfig.
		SettingConfigResponseEntity response=(SettingConfigResponseEntity) httpContextEntity.getResponseVo();
		handleSettingConfig(response);
	}

	private void handleSettingConfig(SettingConfigResponseEntity response) {
		if (response != null) {
			List<ConfigUpdateInfoEntity> configList = response.getList();
			ScreenUtil.putValue("picNm", response.getPicNm(), this);
			ScreenUtil.putValue("sqNum", response.getSqNum(), this);
			ScreenUtil.putValue("purchaseExpiredTime", response.getPurchaseExpiredTime(), this);
			ScreenUtil.putValue("newsExpiredTime", response.getNewsExpiredTime(), this);
			ScreenUtil.putValue("shopExpiredTime", response.getShopExpiredTime(), this);
			String url = response.getPicUrl();
			// picType "0" means static, "1" means link, and any other value, including null, means
			// GIF. The flags must be set before showSplashImage reads them.
			if("0".equals(response.getPicType())){
				picIsGif = false;
				picIsLink = false;
			}else if("1".equals(response.getPicType())){
				picIsGif = false;
				picIsLink = true;
			}else{
				picIsGif = true;
				picIsLink = false;
			}
			showSplashImage(url);
			if(configList!=null&&configList.size()>0){
				for(ConfigUpdateInfoEntity entity:configList){
					if(entity!=null){
						if("rc".equals(entity.getUpdateKey())){
							if("1".equals(entity.getUpdateValue())){
							}
						}
						if("area".equals(entity.getUpdateKey())){
							if("1".equals(entity.getUpdateValue())){
							}
						}
						if("cg".equals(entity.getUpdateKey())){
							if("1".equals(entity.getUpdateValue())){
							}
						}
					}
				}
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the update manager singleton, which startSplashTimer gave a checker holding this
		// activity.
		AppUpdateManager.resetInstance();
	}


	/**
	 * 导航到下一步
	 */
	public void navigateNext() {
		if (this.isNewVersion()) {
			// 新版本进入向导页面
			Intent intent = new Intent(this, WelcomePagerActivity.class);
			if (!TextUtils.isEmpty(schemeKey) && !TextUtils.isEmpty(schemeValue)){
				intent.putExtra("dalsaza_key", schemeKey);
				intent.putExtra("dalsaza_value", schemeValue);
			}
			// On the welcome path the push extras are added only when pushValue is non-empty; the
			// main frame path always adds them, even when null.
			if(!TextUtils.isEmpty(pushValue)){
				intent.putExtra("dalsaza_push_key", pushKey);
				intent.putExtra("dalsaza_push_value", pushValue);
			}
			startActivity(intent);
		} else {
			// 老版本直接进入首页
			Intent intent = new Intent();
			intent.setClass(this, FrameActivity.class);
			if (!TextUtils.isEmpty(schemeKey) && !TextUtils.isEmpty(schemeValue)){
				intent.putExtra("dalsaza_key", schemeKey);
				intent.putExtra("dalsaza_value", schemeValue);
			}

			intent.putExtra("dalsaza_push_key", pushKey);
			intent.putExtra("dalsaza_push_value", pushValue);

			startActivity(intent);

		}

		// Removing the countdown callback keeps it from firing again after this activity finishes.
		if (null != handler && null != countdownRunnable) {
			handler.removeCallbacks(countdownRunnable);
		}
		this.finish();
		this.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);

	}

	/**
	 * 创建对话框回调
	 */
	public UpdateDialogBuilder.UpdateListener createCallback() {
		return new SplashPopupListener(this);
	}


	public void setPicShown(boolean picShown) {
		this.picShown = picShown;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so the back key can't leave the splash. Every other key returns false
		// without reaching the superclass handler.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return false;
	}


	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		// Always uses the splash enter and exit animations, whatever arguments are passed.
		super.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
	}


	@Override
	public void initViews() {
	}


	@Override
	public void initListeners() {
	}


	@Override
	public void initAfterData() {
	}


	@Override
	public void initExtras() {
	}


	@Override
	public void initData() {
	}


	@Override
	public void onResume() {
		super.onResume();
		// Page timing is reported by hand because onCreate turns off automatic activity duration
		// tracking.
		com.umeng.analytics.MobclickAgent.onPageStart("101001");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}


	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("101001");
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
