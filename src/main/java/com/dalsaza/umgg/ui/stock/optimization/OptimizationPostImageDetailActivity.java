/*
 * Full-screen pager for a set of image URLs, opened with an array, a single URL and a start
 * position in the Intent. initData stores this instance in a static field, reads the extras and
 * builds the pager at the start position, with the title showing the position plus one over the
 * count. onDestroy drops the pager references and clears the static field only while it still
 * points at this instance.
 */
package com.dalsaza.umgg.ui.stock.optimization;

import android.view.KeyEvent;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.ImagePagerAdapter;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.view.TitleLayout;
import com.dalsaza.umgg.ui.view.banner.AutoScrollViewPager;
import com.umeng.analytics.MobclickAgent;

/**
 * 现货发布图片预览
 * 
 */
public class OptimizationPostImageDetailActivity extends BaseActivity {

	private AutoScrollViewPager	imagePager;				// 画廊
	private ImagePagerAdapter	pagerAdapter;			// 适配器
	String[]					imageUrls;				// 地址组，接收
	String						imageUrl;
	int							position			= -1;	// 图片position
	/**
	 * Most recently created instance. onDestroy clears it only when it is still this one, so
	 * destroying an older screen keeps a newer reference.
	 */
	public static OptimizationPostImageDetailActivity			currentInstance;

	TitleLayout titleBar;
    

	@Override
	public void initViews() {
		
		setContentView(R.layout.acvitity_share_imageshow);
		imagePager = (AutoScrollViewPager) findViewById(R.id.image_pager);
		titleBar  = (TitleLayout)findViewById(R.id.title_bar);
	}

	@Override
	public void initData() {
		
		currentInstance = OptimizationPostImageDetailActivity.this;

		onSuccess();
		setupPager();
	}

	@Override
	public void initListeners() {
		
		imagePager.setOnPageChangeListener(new ImageDetailPageChangeListener(this));
	}

	@Override
	public void initAfterData() {
		
	}

	@Override
	public void initExtras() {
		
	}

	private void onSuccess() {
		
		// Extras are read only into fields that are still null.
		if (imageUrls == null) {
			imageUrls = getIntent().getStringArrayExtra("mImgUrlArray");
		}
		if (imageUrl == null) {
			imageUrl = getIntent().getStringExtra("mImageUrl");
		}
		// Defaults to 1 when the extra is missing, and a negative value also falls back to 1.
		position = getIntent().getIntExtra("position", 1);
		if (position < 0) {
			position = 1;
		}
	}

	private void setupPager() {
		
		// Position 1 with 3 images gives "2/3". The title is set even when the array is null or
		// empty, in which case no adapter is attached.
		setTitleSequence(position+1 + "/" + (imageUrls == null ? 0 : imageUrls.length));
		if (imageUrls == null || imageUrls.length == 0) {
			return;
		}
		pagerAdapter = new ImagePagerAdapter(this, imageUrls, position);
		imagePager.setAdapter(pagerAdapter);
		imagePager.setCurrentItem(position);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back finishes the screen directly instead of passing the key on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		imageUrls = null;
		imagePager = null;
		pagerAdapter = null;
		if (currentInstance == this) {
			currentInstance = null;
		}
	}

	@Override
	public void onResume() {
		
		super.onResume();
		// 友盟统计
		MobclickAgent.onPageStart("101015");
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		
		super.onPause();
		MobclickAgent.onPageEnd("101015");
		MobclickAgent.onPause(this);

	}
}
