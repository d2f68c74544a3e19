// Part of the shop server stand-in: the start page (getStartPage). It hands out the current start
// page picture and the data refresh intervals.
package com.dalsaza.umgg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Registers getStartPage, which copies six stored start-page fields, a picture URL built from
 * picFile and a fresh copy of the config array into every reply.
 */
class StartPageEndpoints {

	static void register(final ShopServer server) {
		server.register("getStartPage", call -> {
			JsonObject page = server.state.startPage;
			JsonObject reply = ShopServer.ok();
			for (String key : new String[] { "picNm", "sqNum", "picType", "purchaseExpiredTime", "newsExpiredTime", "shopExpiredTime" }) {
				reply.add(key, page.get(key));
			}
			reply.addProperty("picUrl", server.baseUrl() + "img/" + page.get("picFile").getAsString());
			JsonArray list = new JsonArray();
			list.addAll(page.getAsJsonArray("config"));
			reply.add("list", list);
			return reply;
		});
	}
}
