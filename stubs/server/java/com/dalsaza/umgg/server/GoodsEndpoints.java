// Part of the shop server stand-in: my goods, goods groups, adding and editing goods, the picture library.
// The shop's goods are seeded from shop-data.json ("shopGoods": supplied from the catalogue with the
// productCode of their product, or the shop's own with productCode ""), with its goods groups
// ("groups", kept in the shop's order) and freight templates ("freightTemplates").
package com.dalsaza.umgg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class GoodsEndpoints {

	static void register(final ShopServer server) {
		final ShopState state = server.state;

		server.register("getManageProduct", call -> {
			String shopCode = state.shopCode(call);
			if (shopCode == null) {
				return ShopServer.error("请先登录");
			}
			JsonObject reply = page(server, call, state.shopGoods(shopCode, !"2".equals(call.text("type"))));
			JsonObject quantity = new JsonObject();
			quantity.addProperty("upNum", String.valueOf(state.shopGoods(shopCode, true).size()));
			quantity.addProperty("downNum", String.valueOf(state.shopGoods(shopCode, false).size()));
			reply.add("quantity", quantity);
			return reply;
		});

		server.register("getProductFromGroup", call -> {
			String shopCode = state.shopCode(call);
			if (shopCode == null) {
				return ShopServer.error("请先登录");
			}
			if (state.group(shopCode, call.text("groupCode")) == null) {
				return ShopServer.error("该分组不存在");
			}
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject goods : state.where("shopGoods", "shopCode", shopCode)) {
				if (goods.getAsJsonArray("group").contains(call.input.get("groupCode"))) {
					found.add(goods);
				}
			}
			return page(server, call, found);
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

		server.register("addShopGroup", call -> {
			String shopCode = state.shopCode(call);
			if (shopCode == null) {
				return ShopServer.error("请先登录");
			}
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

		server.register("sequenceShopGroup", call -> {
			String shopCode = state.shopCode(call);
			if (shopCode == null) {
				return ShopServer.error("请先登录");
			}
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
			list.add(groupItem(state, group));
		}
		reply.add("group", list);
		return reply;
	}

	static JsonObject groupItem(ShopState state, JsonObject group) {
		JsonObject item = new JsonObject();
		item.add("groupCode", group.get("groupCode"));
		item.add("groupName", group.get("groupName"));
		item.add("groupType", group.get("groupType"));
		int count = 0;
		for (JsonObject goods : state.where("shopGoods", "shopCode", group.get("shopCode").getAsString())) {
			if (goods.getAsJsonArray("group").contains(group.get("groupCode"))) {
				count++;
			}
		}
		item.addProperty("productNum", String.valueOf(count));
		return item;
	}

	/** One page (pageNo, pageSize of the call) of goods rows, and whether a next page follows. */
	private static JsonObject page(ShopServer server, ShopServer.Call call, List<JsonObject> goods) {
		int pageNo = Math.max(1, number(call.text("pageNo"), 1));
		int pageSize = Math.max(1, number(call.text("pageSize"), 10));
		JsonArray rows = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i < Math.min(goods.size(), pageNo * pageSize); i++) {
			rows.add(goodsRow(server, goods.get(i)));
		}
		JsonObject reply = ShopServer.ok();
		reply.addProperty("hasNext", pageNo * pageSize < goods.size() ? "1" : "0");
		reply.add("goods", rows);
		return reply;
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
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
		row.addProperty("goodssales", text(goods, "goodssales"));
		row.addProperty("goodsSales", text(goods, "goodssales"));
		row.addProperty("isStock", stock(goods) > 0 ? "1" : "0");
		row.addProperty("goodsType", text(goods, "goodsType"));
		row.addProperty("type", goods.get("onSale").getAsBoolean() ? "1" : "2");
		String shopCode = goods.get("shopCode").getAsString();
		String url = server.baseUrl() + "app/goods?goodsCode=" + code + "&shopCode=" + shopCode;
		row.addProperty("detailUrl", url);
		row.addProperty("shareUrl", url);
		JsonArray groups = new JsonArray();
		for (JsonElement groupCode : goods.getAsJsonArray("group")) {
			JsonObject group = state.group(shopCode, groupCode.getAsString());
			if (group != null) {
				groups.add(groupItem(state, group));
			}
		}
		row.add("group", groups);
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

	static String text(JsonObject o, String field) {
		return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
	}
}
