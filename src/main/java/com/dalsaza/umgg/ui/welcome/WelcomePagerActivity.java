/*
 * Shows the guide images in a ViewPager. The enter button stores the app's versionName under
 * apkVersion in the configure preferences, starts FrameActivity with all of this activity's intent
 * extras, and finishes. The pager adapter creates a fresh ImageView for each page and removes it
 * on destroy, so pages hold no state between visits.
 */
package com.dalsaza.umgg.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.frame.FrameActivity;

/**
 * 新版本第一次启动的向导页：看完后记下当前版本号，进入首页，并转交链接和推送参数
 */
public class WelcomePagerActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Array order is page order, and the adapter's count follows the array length.
	 */
	private static final int[] GUIDE_PAGES = { R.drawable.guide_page_one, R.drawable.guide_page_two, R.drawable.guide_page_three };

	@Override
	public void initViews() {
		setContentView(R.layout.activity_welcome_pager);
		hideTitleLine();
		ViewPager pager = (ViewPager) findViewById(R.id.vp_guide);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return GUIDE_PAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so an identity check is
				// enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView page = new ImageView(container.getContext());
				page.setScaleType(ImageView.ScaleType.FIT_XY);
				// Stretched to fill the page whatever the image's aspect ratio.
				page.setImageResource(GUIDE_PAGES[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		findViewById(R.id.btn_guide_enter).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		SharedPreferences prefs = getSharedPreferences("configure", Context.MODE_PRIVATE);
		// commit writes to storage before returning, unlike apply.
		prefs.edit().putString("apkVersion", currentVersion()).commit();
		Intent intent = new Intent(this, FrameActivity.class);
		// Extras are copied only when present, so data handed to this activity reaches
		// FrameActivity unchanged.
		if (getIntent().getExtras() != null) {
			intent.putExtras(getIntent().getExtras());
		}
		startActivity(intent);
		// Finished so that back from FrameActivity does not return to the guide.
		finish();
	}

	private String currentVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// When the lookup fails, an empty string is what gets stored as apkVersion.
			return "";
		}
	}
}
