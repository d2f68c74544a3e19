/*
 * Requests the current shop's goods groups and delivers them to onGroupsLoaded, an empty hook that
 * a subclass can override; callers build a loader and then call loadGroups.
 */
package com.dalsaza.umgg.ui.stock;

import android.content.Context;

import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.RequestListener;

import java.util.List;

public class GroupLoader {

	private String type;

	private RequestListener callback;

	private Context context;

	public GroupLoader(Context context, String type) {
		this.context = context;
		this.type = type;
		callback = new GroupCallback(this);
	}

	protected void onGroupsLoaded(List<GroupEntity> groups) {

	}

	public void loadGroups() {
		ApiRequests.getGoodsGroups(LoginHelper.getShopCode(context), callback, context);
	}

}
