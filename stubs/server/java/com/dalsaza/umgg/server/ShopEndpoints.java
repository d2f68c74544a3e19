// Part of the shop server stand-in: the shop tab's dashboard, shop profile, QR code, addresses and
// shop data. The shops are seeded from shop-data.json ("shops", one per account's shopCode), with
// the shop's addresses ("addresses"), the regions ("districts": provinces, their cities and their
// districts), the shares of its goods ("shares", see ShopState.recordShare) and the visits that
// came in through each share ("visits": one record per share and day, with the day's visits,
// sales and income; "daysAgo" counts back from the server's today).
package com.dalsaza.umgg.server;

import static com.dalsaza.umgg.server.ShopServer.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

class ShopEndpoints {

	static void register(final ShopServer server) {
		final ShopState state = server.state;
		server.register("getShopInfo", call -> {
			JsonObject shop = shop(state, call);
			return shop == null ? ShopServer.error("请先登录") : shopInfo(server, shop);
		});
		server.register("changeShopName", call -> {
			JsonObject shop = shop(state, call);
			if (shop == null) {
				return ShopServer.error("请先登录");
			}
			String name = call.text("shopName").trim();
			if (name.isEmpty()) {
				return ShopServer.error("店铺名称不能为空");
			}
			if (name.length() > 20) {
				return ShopServer.error("店铺名称最多20个字");
			}
			shop.addProperty("shopName", name);
			return shopInfo(server, shop);
		});
		server.register("changeShopIntroduction", call -> {
			JsonObject shop = shop(state, call);
			if (shop == null) {
				return ShopServer.error("请先登录");
			}
			if (call.text("shopIntroduction").length() > 50) {
				return ShopServer.error("店铺简介最多50个字");
			}
			shop.addProperty("shopIntroduction", call.text("shopIntroduction"));
			return shopInfo(server, shop);
		});
		server.register("changeShopWeiXin", call -> {
			JsonObject shop = shop(state, call);
			if (shop == null) {
				return ShopServer.error("请先登录");
			}
			String weixin = call.text("shopWeiXin").trim();
			if (weixin.length() < 6 || weixin.length() > 20) {
				return ShopServer.error("请输入6-20位微信号");
			}
			shop.addProperty("weixin", weixin);
			return shopInfo(server, shop);
		});
		// The SMS code for a new shop phone: kept with the other codes sent (mobile -> code).
		server.register("changeShopCode", call -> {
			if (shop(state, call) == null) {
				return ShopServer.error("请先登录");
			}
			String phone = call.text("phone");
			if (!phone.matches("1\\d{10}")) {
				return ShopServer.error("请输入正确的手机号");
			}
			String code = String.format("%06d", new Random().nextInt(1000000));
			state.verifyCodes.put(phone, code);
			System.out.println("[sms] " + phone + ": 验证码 " + code);
			return ShopServer.ok();
		});
		server.register("changeShopPhone", call -> {
			JsonObject shop = shop(state, call);
			if (shop == null) {
				return ShopServer.error("请先登录");
			}
			String phone = call.text("phone");
			String code = state.verifyCodes.get(phone);
			if (code == null) {
				return ShopServer.error("请先获取验证码");
			}
			if (!code.equals(call.text("vCode"))) {
				return ShopServer.error("验证码错误");
			}
			state.verifyCodes.remove(phone);
			shop.addProperty("phone", phone);
			JsonObject reply = shopInfo(server, shop);
			reply.addProperty("resultMessage", "手机号修改成功");
			return reply;
		});

		// --- addresses of the caller's shop; each write answers the whole list ---
		server.register("getAddressList", call -> {
			String shopCode = state.shopCode(call);
			return shopCode == null ? ShopServer.error("请先登录") : addresses(state, shopCode);
		});
		server.registerForShop("addAddress", (call, shopCode) -> {
			JsonObject address = new JsonObject();
			address.addProperty("shopCode", shopCode);
			address.addProperty("addressCode", state.nextCode("A"));
			String refused = fillAddress(state, address, call);
			if (refused != null) {
				return ShopServer.error(refused);
			}
			if (state.where("addresses", "shopCode", shopCode).isEmpty()) {
				address.addProperty("isDefault", "1");
			}
			state.list("addresses").add(address);
			setDefault(state, address);
			return addresses(state, shopCode);
		});
		server.registerForShop("changeAddress", (call, shopCode) -> {
			JsonObject address = address(state, shopCode, call.text("addressCode"));
			if (address == null) {
				return ShopServer.error("地址不存在");
			}
			JsonObject changed = address.deepCopy();
			String refused = fillAddress(state, changed, call);
			if (refused != null) {
				return ShopServer.error(refused);
			}
			for (Map.Entry<String, JsonElement> field : changed.entrySet()) {
				address.add(field.getKey(), field.getValue());
			}
			setDefault(state, address);
			return addresses(state, shopCode);
		});
		server.registerForShop("deleteAddress", (call, shopCode) -> {
			JsonObject address = address(state, shopCode, call.text("addressCode"));
			if (address == null) {
				return ShopServer.error("地址不存在");
			}
			state.list("addresses").remove(address);
			JsonObject reply = addresses(state, shopCode);
			reply.addProperty("resultMessage", "删除成功");
			return reply;
		});
		server.register("getDistrictList", call -> {
			JsonObject reply = ShopServer.ok();
			reply.add("list", state.list("districts").deepCopy());
			return reply;
		});

		// --- shop data: totals with every share, and the shares sorted by time or visits, a page each ---
		server.registerForShop("getShopIntegrateData", (call, shopCode) -> {
			List<JsonObject> visits = state.where("visits", "shopCode", shopCode);
			JsonObject data = new JsonObject();
			data.addProperty("totalIncome", money(sum(visits, "income", -1)));
			data.addProperty("todayIncome", money(sum(visits, "income", 0)));
			data.addProperty("yesterdayIncome", money(sum(visits, "income", 1)));
			data.addProperty("totalVisit", String.valueOf(sum(visits, "visits", -1).intValue()));
			data.addProperty("todayVisit", String.valueOf(sum(visits, "visits", 0).intValue()));
			data.addProperty("yesterdayVisit", String.valueOf(sum(visits, "visits", 1).intValue()));
			JsonObject reply = ShopServer.ok();
			reply.add("data", data);
			reply.add("goods", shareRows(server, shopCode, "1", 0, Integer.MAX_VALUE));
			reply.addProperty("hasNext", "0");
			return reply;
		});
		server.registerForShop("getShopSaleData", (call, shopCode) -> {
			int pageNo = Math.max(1, number(call.text("pageNo"), 1));
			int pageSize = Math.max(1, number(call.text("pageSize"), 10));
			JsonArray rows = shareRows(server, shopCode, call.text("type"), (pageNo - 1) * pageSize, pageSize);
			JsonObject reply = ShopServer.ok();
			reply.add("goods", rows);
			int shares = state.where("shares", "shopCode", shopCode).size();
			reply.addProperty("hasNext", pageNo * pageSize < shares ? "1" : "0");
			return reply;
		});
	}

	/** The caller's shop, or null when the caller isn't logged in. */
	static JsonObject shop(ShopState state, ShopServer.Call call) {
		String shopCode = state.shopCode(call);
		return shopCode == null ? null : state.find("shops", "shopCode", shopCode);
	}

	/** The shop's record with its pages, its QR code and its figures, as getShopInfo answers it. */
	static JsonObject shopInfo(ShopServer server, JsonObject shop) {
		ShopState state = server.state;
		String shopCode = shop.get("shopCode").getAsString();
		JsonObject reply = ShopServer.ok();
		for (Map.Entry<String, JsonElement> field : shop.entrySet()) {
			reply.add(field.getKey(), field.getValue());
		}
		String shopUrl = server.baseUrl() + "app/shop/" + shopCode;
		reply.addProperty("shopUrl", shopUrl);
		reply.addProperty("shareFriendURL", server.baseUrl() + "app/openshop?inviter=" + shopCode);
		reply.addProperty("shopImgUrl", picture(server, shop.has("shopImgUrl") ? shop.get("shopImgUrl").getAsString() : ""));
		String qr = "qr-" + shopCode + ".png";
		state.uploads.put(qr, qrCode(shopUrl));
		reply.addProperty("shopCodeUrl", server.baseUrl() + "img/" + qr);
		reply.addProperty("upGoodsNum", String.valueOf(state.shopGoods(shopCode, true).size()));
		reply.addProperty("downGoodsNum", String.valueOf(state.shopGoods(shopCode, false).size()));
		reply.addProperty("Visits", String.valueOf(sum(state.where("visits", "shopCode", shopCode), "visits", -1).intValue()));
		reply.addProperty("neworder", String.valueOf(state.newOrderCount(shopCode)));
		reply.addProperty("returnOrder", String.valueOf(state.returnOrderCount(shopCode)));
		reply.addProperty("withdrawals", money(BigDecimal.valueOf(state.withdrawn(shopCode))));
		reply.addProperty("income", money(BigDecimal.valueOf(state.income(shopCode))));
		reply.addProperty("unreadMsg", String.valueOf(state.unreadMessages(shopCode)));
		return reply;
	}

	/** A seeded picture name (served under /img/) as a URL; a URL stays as it is. */
	static String picture(ShopServer server, String name) {
		return name.isEmpty() || name.startsWith("http") ? name : server.baseUrl() + "img/" + name;
	}

	/** A QR code of the text as a PNG, drawn with zxing. */
	static byte[] qrCode(String text) {
		try {
			BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
			BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
			for (int y = 0; y < matrix.getHeight(); y++) {
				for (int x = 0; x < matrix.getWidth(); x++) {
					image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			return png.toByteArray();
		} catch (WriterException | IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The sum of a field of the visit records, of one day (0 today, 1 yesterday) or of all (-1). */
	static BigDecimal sum(List<JsonObject> visits, String field, int daysAgo) {
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject visit : visits) {
			if (visit.has(field) && (daysAgo < 0 || visit.get("daysAgo").getAsInt() == daysAgo)) {
				total = total.add(visit.get(field).getAsBigDecimal());
			}
		}
		return total;
	}

	static String money(BigDecimal yuan) {
		return yuan.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * The shop's shares as shop data rows, newest first (type "1") or most visited first (type
	 * "2"): from the row at `from`, at most `size` rows.
	 */
	static JsonArray shareRows(ShopServer server, String shopCode, String type, int from, int size) {
		ShopState state = server.state;
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject share : state.where("shares", "shopCode", shopCode)) {
			String shareCode = share.get("shareCode").getAsString();
			List<JsonObject> visits = state.where("visits", "shareCode", shareCode);
			JsonObject goods = state.find("shopGoods", "goodsCode", share.get("goodsCode").getAsString());
			JsonObject row = new JsonObject();
			row.addProperty("imgUrl", picture(server, share.get("imgUrl").getAsString()));
			row.addProperty("goodsName", share.get("goodsName").getAsString());
			row.addProperty("salesNum", String.valueOf(sum(visits, "sales", -1).intValue()));
			row.addProperty("visitNum", String.valueOf(sum(visits, "visits", -1).intValue()));
			row.addProperty("shareTime", share.get("shareTime").getAsString());
			row.addProperty("sharePlatform", share.get("sharePlatform").getAsString());
			row.addProperty("shareType", share.get("shareType").getAsString());
			row.addProperty("goodsType", goods != null && goods.has("productCode") && goods.get("productCode").getAsString().isEmpty() ? "1" : "0");
			rows.add(row);
		}
		rows.sort((a, b) -> "2".equals(type)
				? Integer.compare(b.get("visitNum").getAsInt(), a.get("visitNum").getAsInt())
				: b.get("shareTime").getAsString().compareTo(a.get("shareTime").getAsString()));
		JsonArray page = new JsonArray();
		for (int i = from; i < rows.size() && i < (long) from + size; i++) {
			page.add(rows.get(i));
		}
		return page;
	}

	/** The shop's addresses, each with the names of its regions, as the address calls answer them. */
	static JsonObject addresses(ShopState state, String shopCode) {
		JsonArray list = new JsonArray();
		for (JsonObject address : state.where("addresses", "shopCode", shopCode)) {
			list.add(address);
		}
		JsonObject reply = ShopServer.ok();
		reply.add("address", list);
		return reply;
	}

	static JsonObject address(ShopState state, String shopCode, String addressCode) {
		for (JsonObject address : state.where("addresses", "shopCode", shopCode)) {
			if (address.get("addressCode").getAsString().equals(addressCode)) {
				return address;
			}
		}
		return null;
	}

	/** Copies the request's fields onto the address and names its regions; the refusal, or null. */
	static String fillAddress(ShopState state, JsonObject address, ShopServer.Call call) {
		if (call.text("name").trim().isEmpty()) {
			return "收件人不能为空";
		}
		if (!call.text("phone").trim().matches("1\\d{10}")) {
			return "请输入正确的手机号";
		}
		if (call.text("address").trim().isEmpty()) {
			return "详细地址不能为空";
		}
		if (!call.text("zipCode").isEmpty() && !call.text("zipCode").matches("\\d{6}")) {
			return "请输入正确的邮政编码";
		}
		JsonObject province = find(state.list("districts"), "provinceID", call.text("provinceCode"));
		JsonObject city = province == null ? null : find(province.getAsJsonArray("cityList"), "cityID", call.text("cityCode"));
		JsonObject area = city == null ? null : find(city.getAsJsonArray("districtList"), "districtID", call.text("areaCode"));
		if (area == null) {
			return "省市区不能为空";
		}
		for (String field : new String[] { "name", "phone", "address", "zipCode" }) {
			address.addProperty(field, call.text(field).trim());
		}
		address.addProperty("provinceCode", call.text("provinceCode"));
		address.addProperty("provinceName", province.get("provinceName").getAsString());
		address.addProperty("cityCode", call.text("cityCode"));
		address.addProperty("cityName", city.get("cityName").getAsString());
		address.addProperty("areaCode", call.text("areaCode"));
		address.addProperty("areaName", area.get("district").getAsString());
		address.addProperty("isDefault", "1".equals(call.text("isDefault")) ? "1" : "0");
		return null;
	}

	/** A default address makes the shop's other addresses plain ones. */
	static void setDefault(ShopState state, JsonObject address) {
		if (!"1".equals(address.get("isDefault").getAsString())) {
			return;
		}
		for (JsonObject other : state.where("addresses", "shopCode", address.get("shopCode").getAsString())) {
			if (other != address) {
				other.addProperty("isDefault", "0");
			}
		}
	}

	static JsonObject find(JsonArray list, String field, String value) {
		for (JsonElement e : list) {
			if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
