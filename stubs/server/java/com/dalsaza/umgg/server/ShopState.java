// Part of the shop server stand-in: the server's state in memory, seeded from shop-data.json.
package com.dalsaza.umgg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopState {

	/** The start page that getStartPage hands out; changed through setStartPage. */
	public JsonObject startPage;
	/**
	 * The whole seeded document: each area keeps its records in its own section (an array of JSON
	 * objects with the field names the app reads), and the endpoints change them in place.
	 */
	public JsonObject data;
	/** Login tokens handed out by the login calls: token -> mobile of the account. */
	public final Map<String, String> tokens = new HashMap<String, String>();
	/** Verification codes sent (stand-in for the SMS gateway): mobile -> last code. */
	public final Map<String, String> verifyCodes = new HashMap<String, String>();
	/** Pictures uploaded with setImage, by file name. */
	public final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private int sequence = 1000;

	static ShopState load() throws IOException {
		ShopState state = new ShopState();
		JsonObject data = JsonParser.parseReader(new InputStreamReader(
				ShopState.class.getClassLoader().getResourceAsStream("shop-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		state.startPage = data.getAsJsonObject("startPage");
		state.data = data;
		return state;
	}

	/** A section of the document (created empty when the seed has none). */
	public JsonArray list(String section) {
		if (!data.has(section)) {
			data.add(section, new JsonArray());
		}
		return data.getAsJsonArray(section);
	}

	/** The records of a section whose field has the value. */
	public List<JsonObject> where(String section, String field, String value) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : list(section)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
				found.add(o);
			}
		}
		return found;
	}

	/** The first record of a section whose field has the value, or null. */
	public JsonObject find(String section, String field, String value) {
		List<JsonObject> found = where(section, field, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** A new code for a record: the prefix and the next number of this server. */
	public String nextCode(String prefix) {
		return prefix + (++sequence);
	}

	/** The account that sent the call (by its userToken), or null when it isn't logged in. */
	public JsonObject account(ShopServer.Call call) {
		String mobile = tokens.get(call.fields.get("userToken"));
		return mobile == null ? null : find("accounts", "mobile", mobile);
	}

	/** The shop code of the logged-in account that sent the call, or null. */
	public String shopCode(ShopServer.Call call) {
		JsonObject account = account(call);
		return account == null ? null : account.get("shopCode").getAsString();
	}

	/** A login: a new token for the account. */
	public String logIn(JsonObject account) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, account.get("mobile").getAsString());
		return token;
	}

	/** Back to the seed: every section, login and code as at the server's start (the tests call it). */
	public synchronized void reset() throws IOException {
		ShopState fresh = load();
		data = fresh.data;
		startPage = fresh.startPage;
		tokens.clear();
		verifyCodes.clear();
		uploads.clear();
	}

	// Each area keeps its helpers below its own line; state beyond `data` is cleared in reset().

	// --- account and system ---

	// --- stock tab ---

	// --- shop tab: dashboard, profile, addresses, shop data ---

	/**
	 * A share of the shop's goods (setShareStatistics of the stock and goods screens: goodsCode,
	 * goodsName, imgUrlArray, sharePlatform "1".."7", type "1" pictures and text / "2" link / "3"
	 * collage): kept in "shares" with the shop's code and the time, the source of the shop's sales
	 * per share (the visits that come in through it are kept in "visits" under its shareCode).
	 */
	public JsonObject recordShare(String shopCode, JsonObject share) {
		JsonObject record = share.deepCopy();
		record.addProperty("shopCode", shopCode);
		record.addProperty("shareCode", nextCode("SH"));
		record.addProperty("shareTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		JsonArray pictures = share.has("imgUrlArray") && share.get("imgUrlArray").isJsonArray() ? share.getAsJsonArray("imgUrlArray") : new JsonArray();
		JsonObject goods = share.has("goodsCode") ? find("shopGoods", "goodsCode", share.get("goodsCode").getAsString()) : null;
		String picture = pictures.size() > 0 ? pictures.get(0).getAsString()
				: goods != null && goods.has("pictures") && goods.getAsJsonArray("pictures").size() > 0
						? goods.getAsJsonArray("pictures").get(0).getAsString() : "";
		record.addProperty("imgUrl", picture);
		for (String field : new String[] { "goodsCode", "goodsName", "sharePlatform" }) {
			if (!record.has(field) || record.get(field).isJsonNull()) {
				record.addProperty(field, "");
			}
		}
		record.addProperty("shareType", share.has("type") && !share.get("type").isJsonNull() ? share.get("type").getAsString() : "");
		list("shares").add(record);
		return record;
	}

	// --- my goods and groups ---

	/** The shop's goods ("shopGoods": shopCode, goodsCode, productCode, "" for its own goods, onSale) on or off sale. */
	public List<JsonObject> shopGoods(String shopCode, boolean onSale) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject goods : where("shopGoods", "shopCode", shopCode)) {
			if (goods.has("onSale") && goods.get("onSale").getAsBoolean() == onSale) {
				found.add(goods);
			}
		}
		return found;
	}

	/**
	 * A catalogue product ("products") put into the shop: a new goods item on sale, or the one it
	 * has. The item is the product's copy (same field names) with the shop's own fields: no sales
	 * or visits yet, one style at the product's price (its cost is the price less the rebate), the
	 * shop's fixed group, no own share text.
	 */
	public JsonObject addProductToShop(String shopCode, JsonObject product) {
		String productCode = product.get("productCode").getAsString();
		for (JsonObject goods : where("shopGoods", "shopCode", shopCode)) {
			if (goods.has("productCode") && goods.get("productCode").getAsString().equals(productCode)) {
				return goods;
			}
		}
		JsonObject goods = product.deepCopy();
		goods.addProperty("shopCode", shopCode);
		goods.addProperty("goodsCode", nextCode("G"));
		goods.addProperty("onSale", true);
		goods.addProperty("addTime", System.currentTimeMillis());
		goods.addProperty("goodsType", "0");
		goods.addProperty("saleNum", 0);
		goods.addProperty("goodsvisit", "0");
		goods.add("group", fixedGroups(shopCode));
		goods.add("details", new JsonArray());
		JsonObject style = new JsonObject();
		String price = goods.has("goodsPrice") ? goods.get("goodsPrice").getAsString() : "0.00";
		String rebate = goods.has("goodsRebate") ? goods.get("goodsRebate").getAsString() : "0.00";
		style.addProperty("shopGoodsSkuId", nextCode("K"));
		style.addProperty("minPrice", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(price) - Double.parseDouble(rebate)));
		style.addProperty("price", price);
		style.addProperty("rebate", rebate);
		style.addProperty("stock", "1".equals(goods.has("isStock") ? goods.get("isStock").getAsString() : "1") ? "100" : "0");
		style.add("property", new JsonArray());
		JsonArray styles = new JsonArray();
		styles.add(style);
		goods.add("style", styles);
		goods.addProperty("marketPrice", price);
		goods.addProperty("freightType", "1");
		goods.addProperty("freight", "0.00");
		goods.addProperty("goodsAD", "");
		goods.addProperty("isVisible", "1");
		list("shopGoods").add(goods);
		return goods;
	}

	/** The codes of the shop's fixed groups (groupType "1"), where goods go that have no other. */
	public JsonArray fixedGroups(String shopCode) {
		JsonArray codes = new JsonArray();
		for (JsonObject fixed : where("groups", "shopCode", shopCode)) {
			if ("1".equals(fixed.get("groupType").getAsString())) {
				codes.add(fixed.get("groupCode"));
			}
		}
		return codes;
	}

	/** The groups of a goods item as the app reads them: code, name, type and number of goods. */
	public JsonArray goodsGroups(JsonObject goods) {
		JsonArray groups = new JsonArray();
		for (JsonElement code : goods.has("group") ? goods.getAsJsonArray("group") : new JsonArray()) {
			JsonObject group = group(goods.get("shopCode").getAsString(), code.getAsString());
			if (group != null) {
				groups.add(groupItem(group));
			}
		}
		return groups;
	}

	/** A group as the app reads it, with the number of the shop's goods in it. */
	public JsonObject groupItem(JsonObject group) {
		JsonObject item = new JsonObject();
		item.add("groupCode", group.get("groupCode"));
		item.add("groupName", group.get("groupName"));
		item.add("groupType", group.get("groupType"));
		int count = 0;
		for (JsonObject goods : where("shopGoods", "shopCode", group.get("shopCode").getAsString())) {
			if (goods.has("group") && goods.getAsJsonArray("group").contains(group.get("groupCode"))) {
				count++;
			}
		}
		item.addProperty("productNum", String.valueOf(count));
		return item;
	}

	/** A goods item of the shop by its code, or null. */
	public JsonObject goods(String shopCode, String goodsCode) {
		JsonObject goods = find("shopGoods", "goodsCode", goodsCode);
		return goods == null || shopCode == null || !shopCode.equals(goods.get("shopCode").getAsString()) ? null : goods;
	}

	/** A goods group of the shop ("groups": groupCode, shopCode, groupName, groupType) by its code, or null. */
	public JsonObject group(String shopCode, String groupCode) {
		JsonObject group = find("groups", "groupCode", groupCode);
		return group == null || shopCode == null || !shopCode.equals(group.get("shopCode").getAsString()) ? null : group;
	}

	/** The shop's group of that name, or null. */
	public JsonObject groupNamed(String shopCode, String name) {
		for (JsonObject group : where("groups", "shopCode", shopCode)) {
			if (group.get("groupName").getAsString().equals(name)) {
				return group;
			}
		}
		return null;
	}

	// --- orders ---

	/** The shop's orders waiting to be shipped ("orders": shopCode, orderCode, orderStatus, ...). */
	public int newOrderCount(String shopCode) {
		return OrderEndpoints.countOf(this, shopCode, "1");
	}

	/** The shop's orders in an after-sale case that waits for the shop. */
	public int returnOrderCount(String shopCode) {
		int count = 0;
		for (JsonObject order : where("orders", "shopCode", shopCode)) {
			if (OrderEndpoints.isOpenCase(ShopServer.text(order, "serviceStatus"))) {
				count++;
			}
		}
		return count;
	}

	/** The shop's income from its orders, in yuan: what it earns on its completed orders that were not refunded. */
	public double income(String shopCode) {
		double sum = 0;
		for (JsonObject order : where("orders", "shopCode", shopCode)) {
			String service = ShopServer.text(order, "serviceStatus");
			if ("4".equals(ShopServer.text(order, "orderStatus")) && !"10".equals(service) && !"11".equals(service)) {
				sum += OrderEndpoints.expectedReturn(order);
			}
		}
		return sum;
	}

	// --- wallet ---

	/** The shop's withdrawals so far, in yuan: all but those that failed (status 3 or 5). */
	public double withdrawn(String shopCode) {
		double sum = 0;
		for (JsonObject withdrawal : where("withdrawals", "shopCode", shopCode)) {
			if (!withdrawalFailed(withdrawal)) {
				sum += withdrawal.get("amount").getAsDouble();
			}
		}
		return sum;
	}

	/** The shop's settled income records ("wallets": incomes with settled true), or the ones still to settle. */
	public List<JsonObject> walletIncomes(String shopCode, boolean settled) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		JsonObject wallet = find("wallets", "shopCode", shopCode);
		if (wallet != null) {
			for (JsonElement e : wallet.getAsJsonArray("incomes")) {
				if (e.getAsJsonObject().get("settled").getAsBoolean() == settled) {
					found.add(e.getAsJsonObject());
				}
			}
		}
		return found;
	}

	/** All the shop has earned, in yuan: its settled income records and the income from its orders. */
	public double earned(String shopCode) {
		double sum = income(shopCode);
		for (JsonObject record : walletIncomes(shopCode, true)) {
			sum += record.get("money").getAsDouble();
		}
		return sum;
	}

	/** What the shop can withdraw, in yuan: what it earned less its withdrawals. */
	public double balance(String shopCode) {
		return earned(shopCode) - withdrawn(shopCode);
	}

	/** A withdrawal's latest progress state (1 applied, 2 auditing, 3 audit failed, 4 at the bank, 5 failed, 6 paid). */
	public static String withdrawalStatus(JsonObject withdrawal) {
		JsonArray statuses = withdrawal.getAsJsonArray("statuses");
		return statuses.get(statuses.size() - 1).getAsJsonObject().get("withdrawalStatus").getAsString();
	}

	public static boolean withdrawalFailed(JsonObject withdrawal) {
		String status = withdrawalStatus(withdrawal);
		return "3".equals(status) || "5".equals(status);
	}

	// --- news and messages ---

	/** The shop's unread messages ("messages" not yet read through getMessage). */
	public int unreadMessages(String shopCode) {
		int unread = 0;
		for (JsonObject message : where("messages", "shopCode", shopCode)) {
			if (!message.get("read").getAsBoolean()) {
				unread++;
			}
		}
		return unread;
	}

	/** A new start page picture: its name and sequence number change, so the app knows it is new. */
	public void setStartPage(String picNm, String picType) {
		startPage.addProperty("picNm", picNm);
		startPage.addProperty("picFile", picNm + ".png");
		startPage.addProperty("picType", picType);
		startPage.addProperty("sqNum", String.valueOf(Integer.parseInt(startPage.get("sqNum").getAsString()) + 1));
	}

	/** A picture named <name>.png: a plain square in a colour made from the name. */
	byte[] image(String file) throws IOException {
		if (uploads.containsKey(file)) {
			return uploads.get(file);
		}
		if (!file.endsWith(".png")) {
			return null;
		}
		int hash = file.hashCode();
		return solidPng(48, (hash >> 16) & 0xff, (hash >> 8) & 0xff, hash & 0xff);
	}

	public static byte[] solidPng(int size, int r, int g, int b) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < size; y++) {
			raw.write(0);
			for (int x = 0; x < size; x++) {
				raw.write(r);
				raw.write(g);
				raw.write(b);
			}
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		DeflaterOutputStream deflate = new DeflaterOutputStream(zipped);
		deflate.write(raw.toByteArray());
		deflate.close();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		writeInt(header, size);
		writeInt(header, size);
		header.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(png, "IHDR", header.toByteArray());
		chunk(png, "IDAT", zipped.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		writeInt(out, data.length);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		writeInt(out, (int) crc.getValue());
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}
}
