// Stand-in for the Umeng share SDK (not served by any registry): the factory of share services,
// one per descriptor.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.RequestType;

import java.util.HashMap;
import java.util.Map;

public class e {
	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	/** The service for the descriptor; asking again with the same descriptor gives the same one. */
	public static UMSocialService a(String descriptor, RequestType type) {
		UMSocialService service = services.get(descriptor);
		if (service == null) {
			service = new UMSocialService(descriptor);
			services.put(descriptor, service);
		}
		return service;
	}
}
