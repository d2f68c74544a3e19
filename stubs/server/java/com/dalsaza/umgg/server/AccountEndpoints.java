// Part of the shop server stand-in: accounts and logins, verification codes, registering and new
// passwords, feedback, the order push switch and the app's current release. The accounts are
// seeded from shop-data.json ("accounts": mobile, password, memberCode, shopCode) and grow by
// registering; a verification code goes to the server's log, the stand-in for the SMS gateway.
package com.dalsaza.umgg.server;

import com.google.gson.JsonObject;

import java.util.Random;

class AccountEndpoints {

	private static final Random RANDOM = new Random();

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
		// the community's login: its page has checked the user, the app logs in the account of that mobile
		server.register("userLogin", call -> {
			JsonObject account = state.find("accounts", "mobile", call.text("mobile"));
			if (account == null) {
				return ShopServer.error("该手机号尚未注册");
			}
			return loginReply(state, account);
		});
		// codeType "1" registers a new mobile, "2" sets a new password of a registered one
		server.register("getVerifyCode", call -> {
			String mobile = call.text("mobile");
			if (!mobile.matches("1\\d{10}")) {
				return ShopServer.error("请输入正确的手机号");
			}
			boolean registered = state.find("accounts", "mobile", mobile) != null;
			if ("1".equals(call.text("codeType")) && registered) {
				return ShopServer.error("该手机号已注册");
			}
			if ("2".equals(call.text("codeType")) && !registered) {
				return ShopServer.error("该手机号尚未注册");
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			state.verifyCodes.put(mobile, code);
			System.out.println("SMS to " + mobile + ": " + code);
			return ShopServer.ok();
		});
		server.register("userReginster", call -> {
			String mobile = call.text("mobile");
			JsonObject refused = checkCode(state, call);
			if (refused != null) {
				return refused;
			}
			if (state.find("accounts", "mobile", mobile) != null) {
				return ShopServer.error("该手机号已注册");
			}
			JsonObject shop = new JsonObject();
			shop.addProperty("shopCode", newCode(state, "shops", "shopCode", "S"));
			shop.addProperty("shopName", "店铺" + mobile.substring(mobile.length() - 4));
			state.list("shops").add(shop);
			JsonObject account = new JsonObject();
			account.addProperty("mobile", mobile);
			account.addProperty("password", call.text("password"));
			account.addProperty("memberCode", newCode(state, "accounts", "memberCode", "M"));
			account.addProperty("shopCode", shop.get("shopCode").getAsString());
			state.list("accounts").add(account);
			return loginReply(state, account);
		});
		server.register("setPassword", call -> {
			JsonObject refused = checkCode(state, call);
			if (refused != null) {
				return refused;
			}
			JsonObject account = state.find("accounts", "mobile", call.text("mobile"));
			if (account == null) {
				return ShopServer.error("该手机号尚未注册");
			}
			account.addProperty("password", call.text("password"));
			return loginReply(state, account);
		});
	}

	/** A code for a new record that no record of the section has yet. */
	static String newCode(ShopState state, String section, String field, String prefix) {
		String code = state.nextCode(prefix);
		while (state.find(section, field, code) != null) {
			code = state.nextCode(prefix);
		}
		return code;
	}

	/** The refusal of a wrong verification code (the last one sent to the mobile), or null; a right one is used up. */
	static JsonObject checkCode(ShopState state, ShopServer.Call call) {
		String code = state.verifyCodes.get(call.text("mobile"));
		if (code == null || !code.equals(call.text("vCode"))) {
			return ShopServer.error("验证码错误");
		}
		state.verifyCodes.remove(call.text("mobile"));
		return null;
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
