// Stand-in for the Umeng share SDK (not served by any registry): the platforms of the share panel,
// in panel order. There is one list for the whole app, since the handlers add to it on their own.
package com.umeng.socialize.bean;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SocializeConfig {
	private static final SocializeConfig config = new SocializeConfig();

	private final Map<String, f> platforms = new LinkedHashMap<String, f>();

	private SocializeConfig() {
		// Sina and Tencent Weibo need no handler, so they are listed from the start.
		a(new f(SHARE_MEDIA.SINA.toString(), SHARE_MEDIA.SINA));
		a(new f(SHARE_MEDIA.TENCENT.toString(), SHARE_MEDIA.TENCENT));
	}

	public static SocializeConfig getConfig() {
		return config;
	}

	/** Lists a platform under its name; one already listed under that name is replaced in place. */
	public void a(f platform) {
		platforms.put(platform.name, platform);
	}

	/** Removes the given platforms from the list; null entries are skipped. */
	public void b(SHARE_MEDIA[] media) {
		for (SHARE_MEDIA m : media) {
			if (m == null) {
				continue;
			}
			for (Iterator<f> it = platforms.values().iterator(); it.hasNext();) {
				if (it.next().j == m) {
					it.remove();
				}
			}
		}
	}

	/** Puts the given platforms first, in the given order; the others follow in their old order. */
	public void c(SHARE_MEDIA[] order) {
		Map<String, f> sorted = new LinkedHashMap<String, f>();
		for (SHARE_MEDIA m : order) {
			for (Map.Entry<String, f> entry : platforms.entrySet()) {
				if (m != null && entry.getValue().j == m) {
					sorted.put(entry.getKey(), entry.getValue());
				}
			}
		}
		sorted.putAll(platforms);
		platforms.clear();
		platforms.putAll(sorted);
	}

	/** The listed platforms by name, in panel order. */
	public Map<String, f> c() {
		return Collections.unmodifiableMap(platforms);
	}

	/** Called before each post; the stand-in keeps no state of a post, so there is nothing to reset. */
	public void o() {
	}
}
