// Stand-in for the Umeng share SDK (not served by any registry): the share service. It keeps the
// content set for each platform and "posts" without any network, by calling the listener back.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	private final SocializeEntity entity;
	private final Map<SHARE_MEDIA, BaseShareContent> contents = new HashMap<SHARE_MEDIA, BaseShareContent>();

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	/** The platforms of the share panel. */
	public SocializeConfig b() {
		return SocializeConfig.getConfig();
	}

	/** Keeps the content for its platform, replacing what was set for that platform before. */
	public void a(BaseShareContent content) {
		contents.put(content.getTargetPlatform(), content);
	}

	/**
	 * Posts to the platform: the listener hears onStart, then onComplete with the platform, 200 and
	 * the entity, which carries the content set for that platform.
	 */
	public void a(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		entity.content = contents.get(platform);
		listener.onStart();
		listener.onComplete(platform, 200, entity);
	}

	/** Opens the share panel: a plain list of the panel's platforms; picking one posts to it. */
	public void a(final Activity activity, boolean forceShowPanel) {
		final List<f> platforms = new ArrayList<f>(b().c().values());
		String[] names = b().c().keySet().toArray(new String[0]);
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				f platform = platforms.get(which);
				entity.content = contents.get(platform.j);
				platform.a(activity, entity, new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA media, int eCode, SocializeEntity posted) {
					}
				});
			}
		}).show();
	}
}
