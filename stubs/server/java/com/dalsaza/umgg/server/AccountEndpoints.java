// Part of the shop server stand-in: accounts and logins. The accounts are seeded from
// shop-data.json ("accounts": mobile, password, memberCode, shopCode).
package com.dalsaza.umgg.server;

import com.google.gson.JsonObject;

class AccountEndpoints {

	static void register(final ShopServer server) {
		final ShopState state = server.state;
		server.register("localLogin", call -> {
			JsonObject account = state.find("accounts", "mobile", call.text("mobile"));
			if (account == null) {
				return ShopServer.error("该手机号尚未注册");
			}
			if (!account.get("password").getAsString().equals(call.text("password"))) {
				return ShopServer.error("密码错误");
			}
			return loginReply(state, account);
		});
	}

	/** The reply of a login, a registration or a new password: the account, its shop and a new token. */
	static JsonObject loginReply(ShopState state, JsonObject account) {
		JsonObject reply = ShopServer.ok();
		reply.addProperty("shopCode", account.get("shopCode").getAsString());
		reply.addProperty("userToken", state.logIn(account));
		reply.addProperty("mobile", account.get("mobile").getAsString());
		reply.addProperty("memberCode", account.get("memberCode").getAsString());
		return reply;
	}
}
