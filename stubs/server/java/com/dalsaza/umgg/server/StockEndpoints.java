// Part of the shop server stand-in: the stock tab: catalogue, search, brands, topics, goods detail, adding to the shop, sharing.
// The catalogue is seeded from shop-data.json: "products" (productCode P1001.., goodsName, goodsPrice,
// goodsRebate, rebateLevels, goodsFirm, speed, brandCode, topicCodes, saleNum, isStock, onDate,
// pictures), "brands", "topics", "banners", "hotWords" and "sharePosts" (the preferred-share feed,
// beside the shares sellers made open with setShareStatistics). Pictures are file names answered as
// server image URLs; the app reads a catalogue product's code as its goodsCode.
package com.dalsaza.umgg.server;

import static com.dalsaza.umgg.server.ShopServer.page;
import static com.dalsaza.umgg.server.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Builds one StockEndpoints helper on the server's ShopState and registers the stock handlers as
 * lambdas that use it. Each list handler filters a JSON list from the state, sorts it (sortOrder
 * or a local comparator), and passes the reply into ShopServer.page. It then formats the page
 * through goodsItem, brandItem, topicItem or post. goodsItem reports a product's productCode,
 * falling back to goodsCode, and sets isAdd through inShop. addProductToShop, setShareStatistics
 * and the two report handlers are the only handlers that change the shared state.
 */
class StockEndpoints {

	static void register(final ShopServer server) {
		final ShopState state = server.state;
		final StockEndpoints stock = new StockEndpoints(server);

		server.register("getBanner", call -> {
			JsonArray banners = new JsonArray();
			for (JsonObject b : objects(state.list("banners"))) {
				JsonObject o = new JsonObject();
				String type = text(b, "type");
				String code = text(b, "code");
				o.addProperty("type", type);
				o.addProperty("code", code);
				o.addProperty("titleName", text(b, "titleName"));
				o.addProperty("imgUrl", stock.img(text(b, "picture")));
				o.addProperty("goodsKeyword", text(b, "goodsKeyword"));
				String url = text(b, "page").isEmpty() ? "" : server.baseUrl() + text(b, "page");
				if ("4".equals(type) && stock.product(code) != null) {
					url = stock.detailUrl(code);
				} else if ("5".equals(type) && state.find("topics", "topicCode", code) != null) {
					JsonObject topic = state.find("topics", "topicCode", code);
					url = stock.topicUrl(topic);
					o.add("share", stock.share(text(topic, "topicName"), text(topic, "shareContent"), stock.img(text(topic, "picture")), url));
				}
				o.addProperty("detailUrl", url);
				if ("1".equals(type)) {
					o.add("share", stock.share(text(b, "titleName"), text(b, "titleName"), o.get("imgUrl").getAsString(), url));
				}
				banners.add(o);
			}
			JsonObject reply = ShopServer.ok();
			reply.add("banner", banners);
			return reply;
		});

		server.register("getHomeList", call -> {
			String shopCode = state.shopCode(call);
			List<JsonObject> hot = objects(state.list("products"));
			hot.sort(Comparator.comparingInt((JsonObject p) -> p.get("saleNum").getAsInt()).reversed());
			JsonObject reply = ShopServer.ok();
			List<JsonObject> page = page(hot, call, reply);
			JsonObject brand = new JsonObject();
			brand.addProperty("brandTypeName", "品牌推荐");
			JsonArray brands = new JsonArray();
			for (JsonObject b : stock.recommendedBrands()) {
				if (brands.size() < 3) {
					brands.add(stock.brandItem(b));
				}
			}
			brand.add("brandArray", brands);
			JsonObject topic = new JsonObject();
			topic.addProperty("topicTypeName", "热门专题");
			JsonArray topics = new JsonArray();
			for (JsonObject t : objects(state.list("topics"))) {
				topics.add(stock.topicItem(t));
			}
			topic.add("topicArray", topics);
			JsonObject goods = new JsonObject();
			goods.addProperty("goodsTypeName", "热卖商品");
			goods.add("goodsArray", stock.goodsItems(page, shopCode));
			reply.add("brand", brand);
			reply.add("topic", topic);
			reply.add("goods", goods);
			return reply;
		});

		server.register("getKeyword", call -> {
			JsonObject words = state.data.getAsJsonObject("hotWords");
			JsonObject reply = ShopServer.ok();
			reply.add("goodsKeyword", keywords(words.getAsJsonArray("goods"), "keywordName"));
			reply.add("brandKeyword", keywords(words.getAsJsonArray("brand"), "keywordName"));
			return reply;
		});

		server.register("getRelatedword", call -> {
			String keyword = call.text("keyword").trim();
			if (keyword.isEmpty()) {
				return ShopServer.error("请输入搜索内容");
			}
			JsonArray names = new JsonArray();
			boolean brands = "2".equals(call.text("type"));
			for (JsonObject o : objects(state.list(brands ? "brands" : "products"))) {
				String name = text(o, brands ? "brandName" : "goodsName");
				if (contains(name, keyword) && names.size() < 10) {
					names.add(name);
				}
			}
			JsonObject reply = ShopServer.ok();
			reply.add("relatedWord", keywords(names, "relatedName"));
			return reply;
		});

		server.register("getNewProductsList", call -> {
			String keyword = call.text("keyword").trim();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject p : objects(state.list("products"))) {
				JsonObject brand = state.find("brands", "brandCode", text(p, "brandCode"));
				if (keyword.isEmpty() || contains(text(p, "goodsName"), keyword) || (brand != null && contains(text(brand, "brandName"), keyword))) {
					found.add(p);
				}
			}
			found.sort(sortOrder(call.text("type")));
			JsonObject reply = ShopServer.ok();
			reply.add("goods", stock.goodsItems(page(found, call, reply), state.shopCode(call)));
			return reply;
		});

		server.register("getRebateList", call -> {
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject p : objects(state.list("products"))) {
				if (Double.parseDouble(text(p, "goodsRebate")) > 0) {
					found.add(p);
				}
			}
			found.sort(sortOrder("6"));
			JsonObject reply = ShopServer.ok();
			reply.add("goods", stock.goodsItems(page(found, call, reply), state.shopCode(call)));
			return reply;
		});

		server.register("getBrandList", call -> {
			String keyword = call.text("keyword").trim();
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject b : objects(state.list("brands"))) {
				if (keyword.isEmpty() || contains(text(b, "brandName"), keyword)) {
					found.add(b);
				}
			}
			String type = call.text("type");
			if ("2".equals(type)) {
				found.sort(Comparator.comparingInt((JsonObject b) -> stock.brandSales(b)).reversed());
			} else if ("3".equals(type)) {
				found.sort(Comparator.comparingDouble((JsonObject b) -> stock.brandRebate(b)).reversed());
			} else {
				found.sort(Comparator.comparing((JsonObject b) -> text(b, "onDate")).reversed());
			}
			JsonObject reply = ShopServer.ok();
			reply.add("brand", stock.brandItems(page(found, call, reply)));
			return reply;
		});

		server.register("getBrandRecommendList", call -> {
			JsonObject reply = ShopServer.ok();
			reply.add("brand", stock.brandItems(page(stock.recommendedBrands(), call, reply)));
			return reply;
		});

		server.register("getBrandDetail", call -> {
			JsonObject brand = state.find("brands", "brandCode", call.text("brandCode"));
			if (brand == null) {
				return ShopServer.error("品牌不存在");
			}
			List<JsonObject> goods = stock.brandGoods(brand);
			goods.sort(sortOrder("1"));
			JsonObject reply = ShopServer.ok();
			reply.addProperty("imgUrl", stock.img(text(brand, "logo")));
			reply.addProperty("brandUrl", text(brand, "story").isEmpty() ? ""
					: server.baseUrl() + "app/brand-story?brandCode=" + text(brand, "brandCode"));
			reply.addProperty("goodsNum", String.valueOf(goods.size()));
			reply.addProperty("rebateNum", String.format(Locale.US, "%.2f", stock.brandRebate(brand)));
			reply.addProperty("sellNum", String.valueOf(stock.brandSales(brand)));
			reply.add("goods", stock.goodsItems(page(goods, call, reply), state.shopCode(call)));
			return reply;
		});

		server.register("getTopicHotList", call -> {
			JsonObject reply = ShopServer.ok();
			JsonArray topics = new JsonArray();
			for (JsonObject t : page(objects(state.list("topics")), call, reply)) {
				topics.add(stock.topicItem(t));
			}
			reply.add("topic", topics);
			return reply;
		});

		server.register("getTopicGoodsList", call -> {
			String topicCode = call.text("topicCode");
			if (state.find("topics", "topicCode", topicCode) == null) {
				return ShopServer.error("专题不存在");
			}
			List<JsonObject> goods = new ArrayList<JsonObject>();
			for (JsonObject p : objects(state.list("products"))) {
				if (p.getAsJsonArray("topicCodes").contains(new com.google.gson.JsonPrimitive(topicCode))) {
					goods.add(p);
				}
			}
			JsonObject reply = ShopServer.ok();
			reply.add("goods", stock.goodsItems(page(goods, call, reply), state.shopCode(call)));
			return reply;
		});

		server.register("getGoodsDetail", call -> {
			String shopCode = state.shopCode(call);
			String code = call.text("goodsCode");
			JsonObject product = stock.product(code);
			JsonObject shopGoods = shopCode == null ? null : stock.shopGoods(shopCode, code);
			if (product == null && shopGoods == null) {
				return ShopServer.error("商品不存在");
			}
			JsonObject item = product != null ? stock.goodsItem(product, shopCode) : stock.goodsItem(shopGoods, shopCode);
			item.addProperty("goodsCode", code);
			JsonObject record = product != null ? product : shopGoods;
			JsonObject supplied = product != null ? product : stock.product(text(shopGoods, "productCode"));
			JsonArray levels = record.has("rebateLevels") ? record.getAsJsonArray("rebateLevels")
					: supplied != null ? supplied.getAsJsonArray("rebateLevels") : new JsonArray();
			item.add("goodsRebate", levels);
			JsonObject account = state.account(call);
			item.addProperty("level", account != null && account.has("level") ? text(account, "level") : "1");
			JsonObject inShop = shopGoods != null ? shopGoods : (shopCode == null ? null : stock.inShop(shopCode, code));
			item.addProperty("isShelves", inShop == null ? "" : inShop.has("onSale") && inShop.get("onSale").getAsBoolean() ? "1" : "2");
			if (inShop != null && inShop.has("group")) {
				item.add("group", state.goodsGroups(inShop));
			}
			JsonObject reply = ShopServer.ok();
			reply.add("goods", item);
			return reply;
		});

		server.register("getProductPicture", call -> {
			String shopCode = state.shopCode(call);
			String code = call.text("goodsCode");
			JsonObject record = stock.product(code);
			if (record == null && shopCode != null) {
				record = stock.shopGoods(shopCode, code);
			}
			if (record == null) {
				return ShopServer.error("商品不存在");
			}
			List<JsonObject> pictures = new ArrayList<JsonObject>();
			for (JsonElement e : record.has("pictures") ? record.getAsJsonArray("pictures") : new JsonArray()) {
				JsonObject o = new JsonObject();
				o.addProperty("imgUrl", stock.img(e.getAsString()));
				o.addProperty("bigImgUrl", stock.img(e.getAsString()));
				o.addProperty("memberName", text(record, "goodsFirm"));
				pictures.add(o);
			}
			JsonObject reply = ShopServer.ok();
			JsonArray list = new JsonArray();
			for (JsonObject o : page(pictures, call, reply)) {
				list.add(o);
			}
			reply.add("imgUrlArray", list);
			return reply;
		});

		server.registerForShop("addProductToShop", (call, shopCode) -> {
			JsonObject product = stock.product(call.text("goodsCode"));
			if (product == null) {
				// a goods item of the shop itself (the shop's goods list sells it by its goodsCode): shared as it is
				JsonObject own = stock.shopGoods(shopCode, call.text("goodsCode"));
				if (own == null) {
					return ShopServer.error("商品不存在");
				}
				if (!"2".equals(call.text("type"))) {
					return ShopServer.error("该商品已在店铺中");
				}
				JsonObject reply = ShopServer.ok();
				reply.addProperty("shareUrl", stock.shopGoodsUrl(shopCode, text(own, "goodsCode")));
				return reply;
			}
			boolean had = stock.inShop(shopCode, text(product, "productCode")) != null;
			if (had && !"2".equals(call.text("type"))) {
				return ShopServer.error("该商品已在店铺中");
			}
			JsonObject goods = state.addProductToShop(shopCode, product);
			JsonObject reply = ShopServer.ok();
			reply.addProperty("shareUrl", stock.shopGoodsUrl(shopCode, text(goods, "goodsCode")));
			return reply;
		});

		server.registerForShop("setShareStatistics", (call, shopCode) -> {
			if (call.text("goodsCode").isEmpty()) {
				return ShopServer.error("分享的商品不存在");
			}
			JsonObject share = new JsonObject();
			for (String field : new String[] { "markCode", "shareDescription", "goodsCode", "goodsName", "sharePlatform", "isOpen", "type" }) {
				share.addProperty(field, call.text(field));
			}
			share.add("imgUrlArray", call.input.has("imgUrlArray") ? call.input.get("imgUrlArray") : new JsonArray());
			JsonObject goods = stock.inShop(shopCode, call.text("goodsCode"));
			if (goods != null) {
				// a catalogue product is shared as the shop's goods item made from it
				share.addProperty("goodsCode", text(goods, "goodsCode"));
				share.addProperty("productCode", call.text("goodsCode"));
			}
			state.recordShare(shopCode, share);
			return ShopServer.ok();
		});

		server.register("getPreferredShare", call -> {
			String shopCode = state.shopCode(call);
			String goodsCode = call.text("goodsCode");
			List<JsonObject> posts = new ArrayList<JsonObject>();
			for (JsonObject share : objects(state.list("shares"))) {
				JsonObject product = stock.productOf(shopCode, text(share, "goodsCode"));
				if ("1".equals(text(share, "isOpen")) && product != null && share.getAsJsonArray("imgUrlArray").size() > 0) {
					JsonObject shop = state.find("shops", "shopCode", text(share, "shopCode"));
					posts.add(0, stock.post(text(share, "shareCode"), product, text(share, "shareDescription"),
							share.getAsJsonArray("imgUrlArray"), shop == null ? "" : text(shop, "shopName"),
							text(share, "shareTime"), shopCode));
				}
			}
			for (JsonObject p : objects(state.list("sharePosts"))) {
				posts.add(stock.post(text(p, "shareCode"), stock.product(text(p, "productCode")), text(p, "shareDescription"),
						p.getAsJsonArray("pictures"), text(p, "author"), text(p, "time"), shopCode));
			}
			if (!goodsCode.isEmpty()) {
				JsonObject product = stock.productOf(shopCode, goodsCode);
				posts.removeIf(post -> product == null || !text(post, "goodsCode").equals(text(product, "productCode")));
			}
			JsonObject reply = ShopServer.ok();
			JsonArray list = new JsonArray();
			for (JsonObject o : page(posts, call, reply)) {
				list.add(o);
			}
			reply.add("share", list);
			return reply;
		});

		server.register("getReportShare", call -> {
			String shareCode = call.text("shareCode");
			if (state.find("sharePosts", "shareCode", shareCode) == null && state.find("shares", "shareCode", shareCode) == null) {
				return ShopServer.error("分享不存在");
			}
			JsonObject report = new JsonObject();
			report.addProperty("shareCode", shareCode);
			report.addProperty("shopCode", state.shopCode(call));
			state.list("shareReports").add(report);
			return ShopServer.ok();
		});

		server.register("getReportImage", call -> {
			String imgUrl = call.text("imgUrl");
			if (imgUrl.isEmpty()) {
				return ShopServer.error("请选择要举报的图片");
			}
			JsonObject report = new JsonObject();
			report.addProperty("imgUrl", imgUrl);
			report.addProperty("shopCode", state.shopCode(call));
			state.list("imageReports").add(report);
			return ShopServer.ok();
		});
	}

	private final ShopServer server;
	private final ShopState state;

	private StockEndpoints(ShopServer server) {
		this.server = server;
		this.state = server.state;
	}

	/** A picture's URL: a file name under /img/, or an uploaded picture's URL as it is. */
	String img(String file) {
		return file.isEmpty() || file.startsWith("http") ? file : server.baseUrl() + "img/" + file;
	}

	String detailUrl(String code) {
		return server.baseUrl() + "app/goods?goodsCode=" + code;
	}

	String topicUrl(JsonObject topic) {
		return server.baseUrl() + "app/topic?topicCode=" + text(topic, "topicCode");
	}

	String shopGoodsUrl(String shopCode, String goodsCode) {
		return server.baseUrl() + "app/shop/goods?shopCode=" + shopCode + "&goodsCode=" + goodsCode;
	}

	JsonObject product(String code) {
		return code.isEmpty() ? null : state.find("products", "productCode", code);
	}

	/** A goods item of the shop by its goodsCode. */
	JsonObject shopGoods(String shopCode, String goodsCode) {
		for (JsonObject goods : state.where("shopGoods", "goodsCode", goodsCode)) {
			if (shopCode.equals(text(goods, "shopCode"))) {
				return goods;
			}
		}
		return null;
	}

	/** The shop's goods item made from a catalogue product, or null. */
	JsonObject inShop(String shopCode, String productCode) {
		for (JsonObject goods : state.where("shopGoods", "shopCode", shopCode)) {
			if (productCode.equals(text(goods, "productCode"))) {
				return goods;
			}
		}
		return null;
	}

	/** The catalogue product of a code: a product's own, or the product of the shop's goods item. */
	JsonObject productOf(String shopCode, String code) {
		JsonObject product = product(code);
		if (product == null) {
			for (JsonObject goods : state.where("shopGoods", "goodsCode", code)) {
				product = product(text(goods, "productCode"));
			}
		}
		return product;
	}

	JsonObject share(String title, String content, String imgUrl, String url) {
		JsonObject share = new JsonObject();
		share.addProperty("shareTitle", title);
		share.addProperty("shareContent", content);
		share.addProperty("shareImgUrl", imgUrl);
		share.addProperty("shareUrl", url);
		return share;
	}

	/** A product (or a shop's goods item) as the goods lists read it. */
	JsonObject goodsItem(JsonObject p, String shopCode) {
		String code = p.has("productCode") && !text(p, "productCode").isEmpty() ? text(p, "productCode") : text(p, "goodsCode");
		JsonArray pictures = p.has("pictures") ? p.getAsJsonArray("pictures") : new JsonArray();
		String picture = pictures.size() > 0 ? img(pictures.get(0).getAsString()) : "";
		JsonObject o = new JsonObject();
		o.addProperty("goodsCode", code);
		o.addProperty("goodsName", text(p, "goodsName"));
		o.addProperty("goodsPrice", text(p, "goodsPrice"));
		o.addProperty("goodsRebate", text(p, "goodsRebate"));
		o.addProperty("goodsFirm", text(p, "goodsFirm"));
		o.addProperty("speed", text(p, "speed"));
		o.addProperty("imgUrl", picture);
		o.addProperty("bigImgUrl", picture);
		o.addProperty("goodsDetailUrl", detailUrl(code));
		o.addProperty("saleNum", text(p, "saleNum"));
		o.addProperty("rebateNum", text(p, "rebateNum"));
		o.addProperty("isStock", text(p, "isStock"));
		o.addProperty("isHot", text(p, "isHot"));
		o.addProperty("isAdd", shopCode != null && inShop(shopCode, code) != null ? "1" : "0");
		o.add("share", share(text(p, "goodsName"), text(p, "goodsName") + "，仅售￥" + text(p, "goodsPrice"), picture, detailUrl(code)));
		return o;
	}

	JsonArray goodsItems(List<JsonObject> products, String shopCode) {
		JsonArray list = new JsonArray();
		for (JsonObject p : products) {
			list.add(goodsItem(p, shopCode));
		}
		return list;
	}

	List<JsonObject> brandGoods(JsonObject brand) {
		return state.where("products", "brandCode", text(brand, "brandCode"));
	}

	int brandSales(JsonObject brand) {
		int sales = 0;
		for (JsonObject p : brandGoods(brand)) {
			sales += p.get("saleNum").getAsInt();
		}
		return sales;
	}

	double brandRebate(JsonObject brand) {
		List<JsonObject> goods = brandGoods(brand);
		double sum = 0;
		for (JsonObject p : goods) {
			sum += Double.parseDouble(text(p, "goodsRebate"));
		}
		return goods.isEmpty() ? 0 : sum / goods.size();
	}

	List<JsonObject> recommendedBrands() {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject b : objects(state.list("brands"))) {
			if (b.get("recommend").getAsBoolean()) {
				found.add(b);
			}
		}
		return found;
	}

	JsonObject brandItem(JsonObject b) {
		JsonObject o = new JsonObject();
		o.addProperty("brandCode", text(b, "brandCode"));
		o.addProperty("brandName", text(b, "brandName"));
		o.addProperty("imgUrl", img(text(b, "logo")));
		o.addProperty("saleNum", String.valueOf(brandGoods(b).size()));
		return o;
	}

	JsonArray brandItems(List<JsonObject> brands) {
		JsonArray list = new JsonArray();
		for (JsonObject b : brands) {
			list.add(brandItem(b));
		}
		return list;
	}

	JsonObject topicItem(JsonObject t) {
		JsonObject o = new JsonObject();
		o.addProperty("topicCode", text(t, "topicCode"));
		o.addProperty("topicName", text(t, "topicName"));
		o.addProperty("imgUrl", img(text(t, "picture")));
		o.addProperty("topicDetailUrl", topicUrl(t));
		o.add("share", share(text(t, "topicName"), text(t, "shareContent"), img(text(t, "picture")), topicUrl(t)));
		return o;
	}

	/** A post of the preferred-share feed. */
	JsonObject post(String shareCode, JsonObject product, String description, JsonArray pictures, String author, String time, String shopCode) {
		JsonObject o = new JsonObject();
		String productCode = text(product, "productCode");
		o.addProperty("shareCode", shareCode);
		o.addProperty("shareDescription", description);
		o.addProperty("shareUrl", detailUrl(productCode));
		JsonArray urls = new JsonArray();
		for (JsonElement e : pictures) {
			urls.add(img(e.getAsString()));
		}
		o.addProperty("imgUrl", urls.size() > 0 ? urls.get(0).getAsString() : "");
		o.add("imgUrlArray", urls);
		o.addProperty("time", time);
		o.addProperty("author", author);
		o.addProperty("goodsCode", productCode);
		o.addProperty("goodsName", text(product, "goodsName"));
		o.addProperty("rebatesNum", text(product, "goodsRebate"));
		o.addProperty("isAdd", shopCode != null && inShop(shopCode, productCode) != null ? "1" : "0");
		return o;
	}

	/** Goods orders by list type: 1 new, 2 sales, 3 price high to low, 4 price low to high, 6 rebate. */
	static Comparator<JsonObject> sortOrder(String type) {
		switch (type) {
		case "2":
			return Comparator.comparingInt((JsonObject p) -> p.get("saleNum").getAsInt()).reversed();
		case "3":
			return Comparator.comparingDouble((JsonObject p) -> Double.parseDouble(text(p, "goodsPrice"))).reversed();
		case "4":
			return Comparator.comparingDouble((JsonObject p) -> Double.parseDouble(text(p, "goodsPrice")));
		case "6":
			return Comparator.comparingDouble((JsonObject p) -> Double.parseDouble(text(p, "goodsRebate"))).reversed();
		default:
			return Comparator.comparing((JsonObject p) -> text(p, "onDate")).reversed();
		}
	}

	static boolean contains(String text, String keyword) {
		return text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
	}

	static JsonArray keywords(JsonArray words, String field) {
		JsonArray list = new JsonArray();
		for (JsonElement e : words) {
			JsonObject o = new JsonObject();
			o.addProperty(field, e.getAsString());
			list.add(o);
		}
		return list;
	}

	static List<JsonObject> objects(JsonArray array) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : array) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}
}
