// Part of the shop server stand-in: accounts and logins, verification codes, registering and new
// passwords, feedback, the order push switch and the app's current release. The accounts are
// seeded from shop-data.json ("accounts": mobile, password, memberCode, shopCode) and grow by
// registering; a verification code goes to the server's log, the stand-in for the SMS gateway.
package com.dalsaza.umgg.server;

import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
		server.register("setFeekback", call -> feedback(state, call));
		server.register("setPush", call -> push(state, call));
		server.register("getAppUpdate", call -> appUpdate(server, call));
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

	/** The logged-in caller's feedback ("feedbacks": mobile, shopCode, feekbackContent, time). */
	static JsonObject feedback(ShopState state, ShopServer.Call call) {
		JsonObject account = state.account(call);
		if (account == null) {
			return ShopServer.error("请先登录");
		}
		String content = call.text("feekbackContent").trim();
		if (content.isEmpty()) {
			return ShopServer.error("请输入您的意见或建议");
		}
		JsonObject feedback = new JsonObject();
		feedback.addProperty("mobile", account.get("mobile").getAsString());
		feedback.addProperty("shopCode", account.get("shopCode").getAsString());
		feedback.addProperty("feekbackContent", content);
		feedback.addProperty("time", System.currentTimeMillis());
		state.list("feedbacks").add(feedback);
		return ShopServer.ok();
	}

	/** The order push switch of the caller's shop ("pushSettings": shopCode, isReceives, userId, channelId). */
	static JsonObject push(ShopState state, ShopServer.Call call) {
		String shopCode = state.shopCode(call);
		if (shopCode == null) {
			return ShopServer.error("请先登录");
		}
		JsonObject setting = state.find("pushSettings", "shopCode", shopCode);
		if (setting == null) {
			setting = new JsonObject();
			setting.addProperty("shopCode", shopCode);
			state.list("pushSettings").add(setting);
		}
		for (String field : new String[] { "isReceives", "userId", "channelId" }) {
			setting.addProperty(field, call.text(field));
		}
		return ShopServer.ok();
	}

	/**
	 * The update of the app's version ("V1.0") against the current release ("appRelease":
	 * version, content, updateSelect): the release's update type, or "3" (no update) for an app
	 * as new as it.
	 */
	static JsonObject appUpdate(ShopServer server, ShopServer.Call call) {
		JsonObject release = server.state.data.getAsJsonObject("appRelease");
		String version = release.get("version").getAsString();
		JsonObject reply = ShopServer.ok();
		reply.addProperty("appVersion", version);
		if (compareVersions(call.text("versionApp").replaceFirst("^[Vv]", ""), version) >= 0) {
			reply.addProperty("updateSelect", "3");
			reply.addProperty("updateContent", "");
			reply.addProperty("appUrl", "");
		} else {
			reply.addProperty("updateSelect", release.get("updateSelect").getAsString());
			reply.addProperty("updateContent", release.get("content").getAsString());
			reply.addProperty("appUrl", server.baseUrl() + "apk/umgg-" + version + ".apk");
		}
		return reply;
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = number(x, i) - number(y, i);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int number(String[] parts, int i) {
		return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
	}

	/**
	 * The release's apk under /apk/umgg-<version>.apk: an archive that names the release (this
	 * server signs nothing, so the app's signature check refuses it as it would a foreign apk).
	 */
	static void apk(ShopServer server, HttpExchange ex) throws IOException {
		JsonObject release = server.state.data.getAsJsonObject("appRelease");
		String name = "umgg-" + release.get("version").getAsString() + ".apk";
		if (!ex.getRequestURI().getPath().equals("/apk/" + name)) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("assets/release.txt"));
		zip.write((release.get("version").getAsString() + "\n" + release.get("content").getAsString()).getBytes(StandardCharsets.UTF_8));
		zip.putNextEntry(new ZipEntry("assets/payload.bin"));
		byte[] payload = new byte[96 * 1024];
		new Random(name.hashCode()).nextBytes(payload);
		zip.write(payload);
		zip.close();
		byte[] body = bytes.toByteArray();
		ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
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
