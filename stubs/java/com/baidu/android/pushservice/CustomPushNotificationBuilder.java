// Stand-in for Baidu push's notification builder (not served by any registry): it keeps the
// layout, ids, flags and icons that the app gives it.
package com.baidu.android.pushservice;

import android.content.Context;

/**
 * The values are only kept; no notification is built or shown, as the real builder does for the
 * push service.
 */
public class CustomPushNotificationBuilder {

	int layoutId, iconId, titleId, textId, flags, defaults, statusbarIcon, layoutDrawable;

	public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
		this.layoutId = layoutId;
		this.iconId = iconId;
		this.titleId = titleId;
		this.textId = textId;
	}

	public void setNotificationFlags(int flags) {
		this.flags = flags;
	}

	public void setNotificationDefaults(int defaults) {
		this.defaults = defaults;
	}

	public void setStatusbarIcon(int icon) {
		statusbarIcon = icon;
	}

	public void setLayoutDrawable(int drawable) {
		layoutDrawable = drawable;
	}
}
