/*
 * Experience-share tab: EXPERIENCE_TYPE is fixed for the list pages and the banner. After the base
 * view setup it loads page 1 and the banner, and refreshData ignores its page argument and always
 * reloads page 1.
 */
package com.dalsaza.umgg.ui.news;

import android.os.Bundle;
import android.view.View;

public class NewsExperienceShareFragment extends NewsBaseFragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 刷新第一页数据
		loadPage(1, true);
		// 心得分享的banner
		loadBanner(NewsBaseFragment.EXPERIENCE_TYPE, true);
	}

	@Override
	public void loadPage(int pageIndex, boolean isShowSwipeRefresh) {
		loadNewsList(NewsBaseFragment.EXPERIENCE_TYPE, pageIndex, isShowSwipeRefresh);
	}

	@Override
	public void refreshData(int pageIndex, boolean isShowSwipeRefresh) {
		loadPage(1, isShowSwipeRefresh);
		loadBanner(NewsBaseFragment.EXPERIENCE_TYPE, isShowSwipeRefresh);
	}
}
