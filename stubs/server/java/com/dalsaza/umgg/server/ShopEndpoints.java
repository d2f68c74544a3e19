// Part of the shop server stand-in: the shop tab's dashboard, shop profile, QR code, addresses and
// shop data. The shops are seeded from shop-data.json ("shops", one per account's shopCode).
package com.dalsaza.umgg.server;

import com.google.gson.JsonObject;

import java.util.Map;

class ShopEndpoints {

	static void register(final ShopServer server) {
		final ShopState state = server.state;
		server.register("getShopInfo", call -> {
			String shopCode = state.shopCode(call);
			JsonObject shop = shopCode == null ? null : state.find("shops", "shopCode", shopCode);
			if (shop == null) {
				return ShopServer.error("请先登录");
			}
			JsonObject reply = ShopServer.ok();
			for (Map.Entry<String, com.google.gson.JsonElement> field : shop.entrySet()) {
				reply.add(field.getKey(), field.getValue());
			}
			return reply;
		});
	}
}
