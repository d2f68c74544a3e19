// Part of the shop server stand-in: my goods, goods groups, adding and editing goods, the picture library.
// The shop's goods are seeded from shop-data.json ("shopGoods": supplied from the catalogue with the
// productCode of their product, or the shop's own with productCode ""), with its goods groups
// ("groups", kept in the shop's order) and freight templates ("freightTemplates").
package com.dalsaza.umgg.server;

import static com.dalsaza.umgg.server.ShopServer.number;
import static com.dalsaza.umgg.server.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class GoodsEndpoints {

	static void register(final ShopServer server) {
		final ShopState state = server.state;

		server.registerForShop("getManageProduct", (call, shopCode) -> {
			JsonObject reply = page(server, call, newestFirst(state.shopGoods(shopCode, !"2".equals(call.text("type")))));
			JsonObject quantity = new JsonObject();
			quantity.addProperty("upNum", String.valueOf(state.shopGoods(shopCode, true).size()));
			quantity.addProperty("downNum", String.valueOf(state.shopGoods(shopCode, false).size()));
			reply.add("quantity", quantity);
			return reply;
		});

		server.registerForShop("getProductFromGroup", (call, shopCode) -> {
			if (state.group(shopCode, call.text("groupCode")) == null) {
				return ShopServer.error("该分组不存在");
			}
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject goods : state.where("shopGoods", "shopCode", shopCode)) {
				if (goods.getAsJsonArray("group").contains(call.input.get("groupCode"))) {
					found.add(goods);
				}
			}
			return page(server, call, newestFirst(found));
		});

		server.register("getProductUpOrDown", call -> {
			JsonObject goods = state.goods(state.shopCode(call), call.text("goodsCode"));
			if (goods == null) {
				return ShopServer.error("该商品不存在");
			}
			if (!"1".equals(call.text("type")) && !"2".equals(call.text("type"))) {
				return ShopServer.error("操作类型有误");
			}
			goods.addProperty("onSale", "1".equals(call.text("type")));
			return ShopServer.ok();
		});

		server.register("deleteProduct", call -> {
			JsonObject goods = state.goods(state.shopCode(call), call.text("goodsCode"));
			if (goods == null) {
				return ShopServer.error("该商品不存在");
			}
			state.list("shopGoods").remove(goods);
			return ShopServer.ok();
		});

		server.register("addProductToGroup", call -> {
			String shopCode = state.shopCode(call);
			JsonObject goods = state.goods(shopCode, call.text("goodsCode"));
			if (goods == null) {
				return ShopServer.error("该商品不存在");
			}
			JsonArray codes = groupCodes(state, shopCode, call.input.get("group"));
			if (codes == null) {
				return ShopServer.error("请选择已有的分组");
			}
			if (codes.size() == 0) {
				return ShopServer.error("至少选择一个分组");
			}
			goods.add("group", codes);
			return ShopServer.ok();
		});

		server.register("getShopGroup", call -> {
			String shopCode = state.shopCode(call);
			return shopCode == null ? ShopServer.error("请先登录") : groupReply(state, shopCode);
		});

		server.registerForShop("addShopGroup", (call, shopCode) -> {
			String name = call.text("groupName").trim();
			if (name.isEmpty()) {
				return ShopServer.error("分组名称不能为空");
			}
			if (state.groupNamed(shopCode, name) != null) {
				return ShopServer.error("分组名称已存在");
			}
			JsonObject group = new JsonObject();
			group.addProperty("groupCode", state.nextCode("GP"));
			group.addProperty("shopCode", shopCode);
			group.addProperty("groupName", name);
			group.addProperty("groupType", "0");
			state.list("groups").add(group);
			return groupReply(state, shopCode);
		});

		server.register("changeShopGroup", call -> {
			String shopCode = state.shopCode(call);
			JsonObject group = state.group(shopCode, call.text("groupCode"));
			if (group == null) {
				return ShopServer.error("该分组不存在");
			}
			if ("1".equals(group.get("groupType").getAsString())) {
				return ShopServer.error("该分组不能修改");
			}
			String name = call.text("groupName").trim();
			if (name.isEmpty()) {
				return ShopServer.error("分组名称不能为空");
			}
			JsonObject same = state.groupNamed(shopCode, name);
			if (same != null && same != group) {
				return ShopServer.error("分组名称已存在");
			}
			group.addProperty("groupName", name);
			return groupReply(state, shopCode);
		});

		server.register("deleteShopGroup", call -> {
			String shopCode = state.shopCode(call);
			JsonObject group = state.group(shopCode, call.text("groupCode"));
			if (group == null) {
				return ShopServer.error("该分组不存在");
			}
			if ("1".equals(group.get("groupType").getAsString())) {
				return ShopServer.error("该分组不能删除");
			}
			state.list("groups").remove(group);
			for (JsonObject goods : state.where("shopGoods", "shopCode", shopCode)) {
				goods.getAsJsonArray("group").remove(group.get("groupCode"));
			}
			return groupReply(state, shopCode);
		});

		server.registerForShop("sequenceShopGroup", (call, shopCode) -> {
			JsonArray codes = groupCodes(state, shopCode, call.input.get("groupID"));
			List<JsonObject> groups = state.where("groups", "shopCode", shopCode);
			if (codes == null || codes.size() != groups.size()) {
				return ShopServer.error("分组已变化，请刷新后再排序");
			}
			JsonArray all = state.list("groups");
			for (JsonObject group : groups) {
				all.remove(group);
			}
			for (JsonElement code : codes) {
				all.add(find(groups, code.getAsString()));
			}
			return groupReply(state, shopCode);
		});

		server.registerForShop("getFreightTemplateList", (call, shopCode) -> {
			JsonArray list = new JsonArray();
			for (JsonObject template : state.where("freightTemplates", "shopCode", shopCode)) {
				JsonObject item = new JsonObject();
				item.add("freightTemplateCode", template.get("freightTemplateCode"));
				item.add("freightTemplateName", template.get("freightTemplateName"));
				list.add(item);
			}
			JsonObject reply = ShopServer.ok();
			reply.add("freightTemplateList", list);
			return reply;
		});

		// The shop's own goods: a new one (no goodsCode) or the changes of one it has.
		server.registerForShop("addGoodsToShop", (call, shopCode) -> {
			JsonObject goods = null;
			if (!call.text("goodsCode").isEmpty()) {
				goods = state.goods(shopCode, call.text("goodsCode"));
				if (goods == null || !"1".equals(text(goods, "goodsType"))) {
					return ShopServer.error("该商品不存在");
				}
			}
			String name = call.text("goodsName").trim();
			JsonArray banners = array(call.input, "bannerUrl");
			JsonArray styles = array(call.input, "style");
			if (banners.size() == 0) {
				return ShopServer.error("请添加商品主图");
			}
			if (name.isEmpty()) {
				return ShopServer.error("请输入商品名称");
			}
			if (name.length() > 30) {
				return ShopServer.error("商品名称不能超过30个字");
			}
			if (styles.size() == 0) {
				return ShopServer.error("请填写商品规格");
			}
			double lowest = Double.MAX_VALUE;
			JsonArray kept = new JsonArray();
			for (JsonElement e : styles) {
				JsonObject style = e.getAsJsonObject();
				double price = decimal(text(style, "price"));
				if (text(style, "styleName").trim().isEmpty() || price <= 0 || number(text(style, "stock"), -1) < 0) {
					return ShopServer.error("规格、售价和库存都要填写");
				}
				lowest = Math.min(lowest, price);
				JsonObject item = new JsonObject();
				item.addProperty("styleName", text(style, "styleName").trim());
				item.addProperty("price", money(price));
				item.addProperty("stock", String.valueOf(number(text(style, "stock"), 0)));
				kept.add(item);
			}
			String freightType = call.text("freightType");
			if ("2".equals(freightType)) {
				JsonObject template = state.find("freightTemplates", "freightTemplateCode", call.text("freightTemplateCode"));
				if (template == null || !shopCode.equals(text(template, "shopCode"))) {
					return ShopServer.error("请选择运费模板");
				}
			} else if (!"1".equals(freightType) || decimal(call.text("freight")) < 0) {
				return ShopServer.error("运费有误");
			}
			JsonArray groups = groupCodes(state, shopCode, call.input.get("group"));
			if (groups == null) {
				return ShopServer.error("请选择已有的分组");
			}
			if (goods == null) {
				goods = new JsonObject();
				goods.addProperty("goodsCode", state.nextCode("G"));
				goods.addProperty("shopCode", shopCode);
				goods.addProperty("productCode", "");
				goods.addProperty("goodsType", "1");
				goods.addProperty("saleNum", 0);
				goods.addProperty("goodsvisit", "0");
				goods.addProperty("isVisible", "1");
				goods.addProperty("addTime", System.currentTimeMillis());
				state.list("shopGoods").add(goods);
				if (groups.size() == 0) {
					groups = state.fixedGroups(shopCode);
				}
			}
			JsonObject shop = state.find("shops", "shopCode", shopCode);
			goods.addProperty("goodsName", name);
			goods.addProperty("goodsPrice", money(lowest));
			goods.addProperty("goodsRebate", "0.00");
			goods.addProperty("goodsFirm", shop == null ? "" : text(shop, "shopName"));
			goods.add("pictures", banners);
			goods.add("details", array(call.input, "goodsUrl"));
			goods.add("style", kept);
			goods.addProperty("isStock", stock(goods) > 0 ? "1" : "0");
			goods.addProperty("freightType", freightType);
			goods.addProperty("freight", "1".equals(freightType) ? money(decimal(call.text("freight"))) : "");
			goods.addProperty("freightTemplateCode", "2".equals(freightType) ? call.text("freightTemplateCode") : "");
			goods.addProperty("goodsAD", call.text("goodsAD"));
			goods.add("group", groups);
			goods.addProperty("onSale", "1".equals(call.text("isUp")));
			JsonObject reply = ShopServer.ok();
			JsonObject row = goodsRow(server, goods);
			reply.add("goodsCode", row.get("goodsCode"));
			reply.add("share", row.get("share"));
			return reply;
		});

		// What the goods forms show of one goods item.
		server.register("getShopEditorData", call -> {
			JsonObject goods = state.goods(state.shopCode(call), call.text("goodsCode"));
			if (goods == null) {
				return ShopServer.error("该商品不存在");
			}
			JsonObject reply = ShopServer.ok();
			reply.add("bannerUrl", urls(server, goods, "pictures"));
			reply.add("goodsUrl", urls(server, goods, "details"));
			reply.addProperty("goodsName", text(goods, "goodsName"));
			reply.addProperty("marketPrice", text(goods, "marketPrice"));
			reply.addProperty("shareLangu", text(goods, "goodsAD"));
			reply.addProperty("isUp", goods.get("onSale").getAsBoolean() ? "1" : "0");
			reply.addProperty("isVisible", text(goods, "isVisible"));
			reply.addProperty("freightType", text(goods, "freightType"));
			reply.addProperty("freight", text(goods, "freight"));
			JsonObject template = state.find("freightTemplates", "freightTemplateCode", text(goods, "freightTemplateCode"));
			reply.addProperty("freightTemplateCode", text(goods, "freightTemplateCode"));
			reply.addProperty("freightTemplateName", template == null ? "" : text(template, "freightTemplateName"));
			reply.add("group", state.goodsGroups(goods));
			JsonArray styles = new JsonArray();
			for (JsonElement e : goods.has("style") ? goods.getAsJsonArray("style") : new JsonArray()) {
				JsonObject style = e.getAsJsonObject().deepCopy();
				if (style.has("styleName")) {
					// an own goods' style: its name is its one property
					JsonArray property = new JsonArray();
					JsonObject value = new JsonObject();
					value.addProperty("key", "规格");
					value.addProperty("value", text(style, "styleName"));
					property.add(value);
					style.add("property", property);
				}
				styles.add(style);
			}
			reply.add("style", styles);
			return reply;
		});

		// A supplied goods item's changes: pictures, share text, market price, style prices, groups, on sale, visible.
		server.register("setShopEditorData", call -> {
			String shopCode = state.shopCode(call);
			JsonObject goods = state.goods(shopCode, call.text("goodsCode"));
			if (goods == null || !"0".equals(text(goods, "goodsType"))) {
				return ShopServer.error("该商品不存在");
			}
			JsonArray banners = array(call.input, "banner");
			if (banners.size() == 0) {
				return ShopServer.error("请添加商品主图");
			}
			double market = decimal(call.text("marketPrice"));
			if (market <= 0) {
				return ShopServer.error("请输入市场价");
			}
			JsonArray groups = groupCodes(state, shopCode, call.input.get("group"));
			if (groups == null) {
				return ShopServer.error("请选择已有的分组");
			}
			JsonArray styles = goods.getAsJsonArray("style");
			double lowest = Double.MAX_VALUE;
			for (JsonElement e : array(call.input, "style")) {
				JsonObject sent = e.getAsJsonObject();
				JsonObject style = null;
				for (JsonElement k : styles) {
					if (text(k.getAsJsonObject(), "shopGoodsSkuId").equals(text(sent, "shopGoodsSkuId"))) {
						style = k.getAsJsonObject();
					}
				}
				if (style == null) {
					return ShopServer.error("商品规格不存在");
				}
				double price = decimal(text(sent, "price"));
				if (price < decimal(text(style, "minPrice")) || price > market) {
					return ShopServer.error("售价要在最低售价和市场价之间");
				}
				style.addProperty("price", money(price));
			}
			for (JsonElement k : styles) {
				lowest = Math.min(lowest, decimal(text(k.getAsJsonObject(), "price")));
			}
			goods.add("pictures", banners);
			goods.add("details", array(call.input, "detail"));
			goods.addProperty("goodsAD", call.text("shareLangu"));
			goods.addProperty("marketPrice", money(market));
			goods.addProperty("goodsPrice", money(lowest));
			if (groups.size() > 0) {
				goods.add("group", groups);
			}
			goods.addProperty("onSale", "1".equals(call.text("isUp")));
			goods.addProperty("isVisible", "0".equals(call.text("isVisible")) ? "0" : "1");
			return ShopServer.ok();
		});
	}

	private static JsonArray array(JsonObject input, String field) {
		JsonArray list = new JsonArray();
		if (input.has(field) && input.get(field).isJsonArray()) {
			for (JsonElement e : input.getAsJsonArray(field)) {
				if (!e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty())) {
					list.add(e);
				}
			}
		}
		return list;
	}

	/** The full addresses of a goods item's pictures. */
	private static JsonArray urls(ShopServer server, JsonObject goods, String field) {
		JsonArray list = new JsonArray();
		for (JsonElement e : goods.has(field) ? goods.getAsJsonArray(field) : new JsonArray()) {
			list.add(url(server, e.getAsString()));
		}
		return list;
	}

	private static double decimal(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String money(double value) {
		return String.format(java.util.Locale.ROOT, "%.2f", value);
	}


	/** Goods added to the shop since the seed first (their addTime), then the seed's in its order. */
	private static List<JsonObject> newestFirst(List<JsonObject> goods) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(goods);
		sorted.sort((a, b) -> Long.compare(b.has("addTime") ? b.get("addTime").getAsLong() : 0, a.has("addTime") ? a.get("addTime").getAsLong() : 0));
		return sorted;
	}

	private static JsonObject find(List<JsonObject> groups, String code) {
		for (JsonObject group : groups) {
			if (group.get("groupCode").getAsString().equals(code)) {
				return group;
			}
		}
		return null;
	}

	/** The group codes sent, or null when one isn't a group of the shop. */
	private static JsonArray groupCodes(ShopState state, String shopCode, JsonElement sent) {
		JsonArray codes = new JsonArray();
		if (sent == null || !sent.isJsonArray()) {
			return codes;
		}
		for (JsonElement code : sent.getAsJsonArray()) {
			if (state.group(shopCode, code.getAsString()) == null) {
				return null;
			}
			if (!codes.contains(code)) {
				codes.add(code.getAsString());
			}
		}
		return codes;
	}

	/** The shop's groups in its order, each with its number of goods. */
	static JsonObject groupReply(ShopState state, String shopCode) {
		JsonObject reply = ShopServer.ok();
		JsonArray list = new JsonArray();
		for (JsonObject group : state.where("groups", "shopCode", shopCode)) {
			list.add(state.groupItem(group));
		}
		reply.add("group", list);
		return reply;
	}

	/** One page (pageNo, pageSize of the call) of goods rows, and whether a next page follows. */
	private static JsonObject page(ShopServer server, ShopServer.Call call, List<JsonObject> goods) {
		JsonObject reply = ShopServer.ok();
		JsonArray rows = new JsonArray();
		for (JsonObject item : ShopServer.page(goods, call, reply)) {
			rows.add(goodsRow(server, item));
		}
		reply.add("goods", rows);
		return reply;
	}

	/** A goods item as the goods lists show it (the row names of both list entities). */
	static JsonObject goodsRow(ShopServer server, JsonObject goods) {
		ShopState state = server.state;
		JsonObject row = new JsonObject();
		String code = goods.get("goodsCode").getAsString();
		row.addProperty("goodsCode", code);
		row.add("goodsName", goods.get("goodsName"));
		row.addProperty("imgUrl", picture(server, goods));
		row.addProperty("goodsPrice", text(goods, "goodsPrice"));
		row.addProperty("goodsrebates", text(goods, "goodsRebate"));
		row.addProperty("goodsRebates", text(goods, "goodsRebate"));
		row.addProperty("goodsFirm", text(goods, "goodsFirm"));
		row.addProperty("goodsvisit", text(goods, "goodsvisit"));
		row.addProperty("goodSvisit", text(goods, "goodsvisit"));
		row.addProperty("goodssales", text(goods, "saleNum"));
		row.addProperty("goodsSales", text(goods, "saleNum"));
		row.addProperty("isStock", text(goods, "isStock"));
		row.addProperty("goodsType", text(goods, "goodsType"));
		row.addProperty("type", goods.get("onSale").getAsBoolean() ? "1" : "2");
		String shopCode = goods.get("shopCode").getAsString();
		String url = server.baseUrl() + "app/goods?goodsCode=" + code + "&shopCode=" + shopCode;
		row.addProperty("detailUrl", url);
		row.addProperty("shareUrl", url);
		row.add("group", state.goodsGroups(goods));
		JsonObject share = new JsonObject();
		share.add("shareTitle", goods.get("goodsName"));
		share.addProperty("shareContent", text(goods, "goodsAD").isEmpty() ? goods.get("goodsName").getAsString() : text(goods, "goodsAD"));
		share.addProperty("shareImgUrl", picture(server, goods));
		share.addProperty("shareUrl", url);
		row.add("homePageShareEntity", share);
		row.add("share", share);
		return row;
	}

	/** The first main picture of a goods item (an upload keeps its whole address). */
	static String picture(ShopServer server, JsonObject goods) {
		JsonArray pictures = goods.getAsJsonArray("pictures");
		return pictures == null || pictures.size() == 0 ? "" : url(server, pictures.get(0).getAsString());
	}

	static String url(ShopServer server, String file) {
		return file.startsWith("http") ? file : server.baseUrl() + "img/" + file;
	}

	/** The stock of all styles of a goods item. */
	static int stock(JsonObject goods) {
		int stock = 0;
		if (goods.has("style")) {
			for (JsonElement style : goods.getAsJsonArray("style")) {
				stock += number(text(style.getAsJsonObject(), "stock"), 0);
			}
		}
		return stock;
	}
}
