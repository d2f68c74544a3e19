/*
 * Builds a Fresco controller for a URL and attaches a listener that sets a placeholder resource on
 * the view's hierarchy whenever a request is submitted; createController is an alias.
 */
package com.dalsaza.umgg.util;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.DraweeHierarchy;

/**
 * 为 SimpleDraweeView 创建加载网络图片的 Controller
 */
public class DraweeControllerUtil {

	/**
	 * 创建加载 url 的 Controller。图片加载中、加载失败或 url 为空时显示占位图
	 *
	 * @param url 图片地址
	 * @param placeholderRes 占位图资源 id（drawable 或 color）
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static DraweeController buildController(String url, final int placeholderRes) {
		// Kept as the concrete controller type because addControllerListener and getHierarchy are
		// called on it; the raw generic type is why the warnings are suppressed.
		final AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
				.setUri(url)
				.build();
		// Controller 挂到 View 上、开始请求时才有 hierarchy，此时设置占位图
		controller.addControllerListener(new BaseControllerListener<Object>() {
			@Override
			public void onSubmit(String id, Object callerContext) {
				DraweeHierarchy hierarchy = controller.getHierarchy();
				if (hierarchy instanceof GenericDraweeHierarchy) {
					((GenericDraweeHierarchy) hierarchy).setPlaceholderImage(placeholderRes);
				}
			}
		});
		return controller;
	}

	/**
	 * 创建加载 url 的 Controller（同 buildController）
	 */
	public static DraweeController createController(String url, int placeholderRes) {
		return buildController(url, placeholderRes);
	}
}
