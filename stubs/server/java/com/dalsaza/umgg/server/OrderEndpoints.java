// Part of the shop server stand-in: orders, shipping, tracking and after-sales. Seeded from
// shop-data.json: "orders" (shopCode, orderCode, orderStatus 1..5, goodsType "1" = own goods,
// the buyer, products copied from the shop's goods, serviceStatus 1..13 while an after-sale case
// runs), "couriers", "logistics" (one shipment per order, its tracks newest first) and "returns"
// (the after-sale negotiation messages). Shipping and each setOrderStatus type change these
// records, and the lists, counts and details read them back.
package com.dalsaza.umgg.server;

import static com.dalsaza.umgg.server.ShopServer.number;
import static com.dalsaza.umgg.server.ShopServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

class OrderEndpoints {

	static void register(final ShopServer server) {
		final ShopState state = server.state;

		server.registerForShop("getOrderList", (call, shopCode) -> {
			String status = call.text("orderStatus");
			if (!Arrays.asList("1", "2", "3", "4", "5", "6").contains(status)) {
				return ShopServer.error("订单状态有误");
			}
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject order : state.where("orders", "shopCode", shopCode)) {
				// "6" is the after-sale list: every order with an after-sale case
				if ("6".equals(status) ? order.has("serviceStatus") : status.equals(text(order, "orderStatus"))) {
					found.add(order);
				}
			}
			JsonObject reply = page(call, found, "orderMessageList", order -> orderMessage(server, order));
			JsonArray counts = new JsonArray();
			for (int type = 1; type <= 5; type++) {
				JsonObject count = new JsonObject();
				count.addProperty("orderType", String.valueOf(type));
				count.addProperty("orderCount", String.valueOf(countOf(state, shopCode, String.valueOf(type))));
				counts.add(count);
			}
			reply.add("orderCountInfoList", counts);
			return reply;
		});

		server.register("getOrderDetail", call -> {
			JsonObject order = order(state, call);
			if (order == null) {
				return ShopServer.error("订单不存在");
			}
			JsonObject reply = ShopServer.ok();
			for (String field : new String[] { "orderCode", "orderStatus", "orderTime", "buyerName", "buyerDeep", "buyerPhoneNum",
					"buyerAddress", "buyerWords", "commission" }) {
				reply.addProperty(field, text(order, field));
			}
			reply.addProperty("orderMoney", money(orderMoney(order)));
			reply.addProperty("expectedReturn", money(expectedReturn(order)));
			reply.add("logisticsMessage", logisticsMessage(server, order));
			reply.add("productInfoList", products(server, order));
			return reply;
		});

		server.register("getBuyersMessage", call -> {
			JsonObject order = order(state, call);
			if (order == null) {
				return ShopServer.error("订单不存在");
			}
			JsonObject reply = ShopServer.ok();
			for (String field : new String[] { "buyerAddressCode", "buyerAddress", "buyerPhoneNum", "buyerName" }) {
				reply.addProperty(field, text(order, field));
			}
			return reply;
		});

		server.register("getLogisticsCompany", call -> {
			if (state.shopCode(call) == null) {
				return ShopServer.error("请先登录");
			}
			JsonObject reply = ShopServer.ok();
			reply.add("logisticsCompany", state.list("couriers").deepCopy());
			return reply;
		});

		server.register("goodsDelivery", call -> {
			JsonObject order = order(state, call);
			if (order == null) {
				return ShopServer.error("订单不存在");
			}
			if (!"1".equals(text(order, "orderStatus"))) {
				return ShopServer.error("该订单不是待发货状态，不能发货");
			}
			String style = call.text("logisticsStyle");
			JsonObject shipment = new JsonObject();
			JsonObject track = new JsonObject();
			if ("1".equals(style)) {
				if (call.text("logisticsCompanyName").trim().isEmpty()) {
					return ShopServer.error("请选择快递公司");
				}
				if (call.text("logisticsCode").trim().isEmpty()) {
					return ShopServer.error("请输入快递单号");
				}
				shipment.addProperty("logisticsCompanyCode", call.text("logisticsCompanyCode"));
				shipment.addProperty("logisticsCompanyName", call.text("logisticsCompanyName"));
				shipment.addProperty("logisticsCode", call.text("logisticsCode").trim());
				track.addProperty("logisticsTrack", "【" + call.text("logisticsCompanyName") + "】卖家已发货，等待快递揽收");
			} else if ("0".equals(style)) {
				shipment.addProperty("logisticsCompanyCode", "");
				shipment.addProperty("logisticsCompanyName", "无需物流");
				shipment.addProperty("logisticsCode", "");
				track.addProperty("logisticsTrack", "卖家已发货（无需物流）");
			} else {
				return ShopServer.error("请选择发货方式");
			}
			track.addProperty("logisticsTrackUpdateTime", now());
			JsonArray tracks = new JsonArray();
			tracks.add(track);
			shipment.addProperty("orderCode", text(order, "orderCode"));
			shipment.addProperty("logisticsStyle", style);
			shipment.addProperty("buyerAddressCode", call.text("buyerAddressCode"));
			shipment.add("tracks", tracks);
			state.list("logistics").remove(state.find("logistics", "orderCode", text(order, "orderCode")));
			state.list("logistics").add(shipment);
			order.addProperty("orderStatus", "3");
			JsonObject reply = ShopServer.ok();
			reply.addProperty("orderStatus", "3");
			return reply;
		});

		server.register("getLogisticsMessage", call -> {
			JsonObject order = order(state, call);
			if (order == null) {
				return ShopServer.error("订单不存在");
			}
			JsonObject reply = ShopServer.ok();
			for (java.util.Map.Entry<String, JsonElement> field : logisticsMessage(server, order).entrySet()) {
				reply.add(field.getKey(), field.getValue());
			}
			return reply;
		});

		server.register("setOrderStatus", call -> {
			JsonObject order = order(state, call);
			if (order == null) {
				return ShopServer.error("订单不存在");
			}
			String type = call.text("type");
			String service = text(order, "serviceStatus");
			String shopName = state.find("shops", "shopCode", text(order, "shopCode")).get("shopName").getAsString();
			if ("6".equals(type)) {
				if (!Arrays.asList("4", "5").contains(text(order, "orderStatus")) || isOpenCase(service)) {
					return ShopServer.error("该订单不能删除");
				}
				state.list("orders").remove(order);
				return message("订单已删除");
			}
			String next;
			String title;
			String content = "";
			if ("1".equals(type) && Arrays.asList("1", "2", "9").contains(service)) {
				next = "10";
				title = "卖家同意退款";
				content = "退款金额：￥" + money(orderMoney(order));
			} else if ("2".equals(type) && Arrays.asList("1", "2", "9").contains(service)) {
				JsonObject address = state.find("addresses", "addressCode", call.text("addressCode"));
				if (address == null || (address.has("shopCode") && !text(address, "shopCode").equals(text(order, "shopCode")))) {
					return ShopServer.error("请选择退货地址");
				}
				next = "6";
				title = "卖家同意退货";
				content = "退货地址：" + text(address, "provinceName") + text(address, "cityName") + text(address, "areaName")
						+ text(address, "address");
				order.addProperty("returnAddressCode", call.text("addressCode"));
			} else if ("3".equals(type) && Arrays.asList("1", "2", "4", "7", "9").contains(service)) {
				next = "8";
				title = "卖家拒绝退款";
				content = call.text("content").trim().isEmpty() ? "无" : call.text("content");
			} else if ("4".equals(type) && "7".equals(service)) {
				next = "13";
				title = "卖家申请客服介入";
			} else if ("5".equals(type) && Arrays.asList("1", "2").contains(service) && !"1".equals(text(order, "goodsType"))) {
				next = "3";
				title = "卖家转交供货商处理";
			} else if ("7".equals(type) && "4".equals(service)) {
				next = "10";
				title = "卖家确认收货，同意退款";
				content = "退款金额：￥" + money(orderMoney(order));
			} else if (Arrays.asList("1", "2", "3", "4", "5", "7").contains(type)) {
				return ShopServer.error("当前售后状态不能进行此操作");
			} else {
				return ShopServer.error("操作类型有误");
			}
			order.addProperty("serviceStatus", next);
			JsonObject entry = new JsonObject();
			entry.addProperty("orderCode", text(order, "orderCode"));
			entry.addProperty("messageType", "1");
			entry.addProperty("name", shopName);
			entry.addProperty("messageTitle", title);
			entry.addProperty("messageContent", content);
			entry.addProperty("messageTime", now());
			entry.add("imageUrls", new JsonArray());
			state.list("returns").add(entry);
			return message(title);
		});

		server.register("getOrderReturn", call -> {
			JsonObject order = order(state, call);
			if (order == null) {
				return ShopServer.error("订单不存在");
			}
			List<JsonObject> entries = state.where("returns", "orderCode", text(order, "orderCode"));
			return page(call, entries, "refundsReturnOrderMessageInfoList", entry -> {
				JsonObject message = entry.deepCopy();
				JsonArray urls = new JsonArray();
				for (JsonElement image : entry.getAsJsonArray("imageUrls")) {
					urls.add(server.baseUrl() + "img/" + image.getAsString());
				}
				message.add("imageUrls", urls);
				return message;
			});
		});
	}

	/** The caller's order named by the request's orderCode, or null (also when not logged in). */
	private static JsonObject order(ShopState state, ShopServer.Call call) {
		String shopCode = state.shopCode(call);
		for (JsonObject order : state.where("orders", "orderCode", call.text("orderCode"))) {
			if (text(order, "shopCode").equals(shopCode)) {
				return order;
			}
		}
		return null;
	}

	/** One page (pageNo, pageSize of the request) of the records under the given name, and hasNext. */
	private static JsonObject page(ShopServer.Call call, List<JsonObject> records, String name,
			java.util.function.Function<JsonObject, JsonObject> answer) {
		JsonObject reply = ShopServer.ok();
		JsonArray rows = new JsonArray();
		for (JsonObject record : ShopServer.page(records, call, reply)) {
			rows.add(answer.apply(record));
		}
		reply.add(name, rows);
		return reply;
	}

	private static JsonObject orderMessage(ShopServer server, JsonObject order) {
		JsonObject message = new JsonObject();
		for (String field : new String[] { "orderCode", "orderStatus", "goodsType", "buyerCode", "buyerName", "buyerDeep", "commission" }) {
			message.addProperty(field, text(order, field));
		}
		message.addProperty("orderAction", text(order, "orderStatus"));
		int count = 0;
		for (JsonElement product : order.getAsJsonArray("products")) {
			count += number(text(product.getAsJsonObject(), "productCount"), 0);
		}
		message.addProperty("totalcount", String.valueOf(count));
		message.addProperty("orderCount", String.valueOf(count));
		message.addProperty("expectedReturn", money(expectedReturn(order)));
		message.addProperty("refundPrice", money(orderMoney(order)));
		if (order.has("serviceStatus")) {
			message.addProperty("serviceStatus", text(order, "serviceStatus"));
		}
		message.add("productInfoList", products(server, order));
		return message;
	}

	/** The order's products as the app reads them: picture and detail page addresses, rebate for the count. */
	private static JsonArray products(ShopServer server, JsonObject order) {
		JsonArray products = new JsonArray();
		for (JsonElement e : order.getAsJsonArray("products")) {
			JsonObject product = e.getAsJsonObject().deepCopy();
			product.addProperty("picUrl", server.baseUrl() + "img/" + text(product, "picUrl"));
			product.addProperty("goodsDetailUrl", server.baseUrl() + "app/goods.html?goodsCode=" + text(product, "goodsCode"));
			if (product.has("rebate")) {
				product.addProperty("rebate", money(decimal(text(product, "rebate")) * number(text(product, "productCount"), 0)));
			}
			if (order.has("serviceStatus")) {
				product.addProperty("serviceStatus", text(order, "serviceStatus"));
			}
			products.add(product);
		}
		return products;
	}

	/** The order's shipment: courier, number and tracks (none before shipping). */
	private static JsonObject logisticsMessage(ShopServer server, JsonObject order) {
		JsonObject shipment = server.state.find("logistics", "orderCode", text(order, "orderCode"));
		JsonObject message = new JsonObject();
		message.addProperty("logisticsCode", shipment == null ? "" : text(shipment, "logisticsCode"));
		message.addProperty("logisticsCompanyName", shipment == null ? "" : text(shipment, "logisticsCompanyName"));
		message.addProperty("logisticsCompanyLogoUrl",
				shipment == null ? "" : server.baseUrl() + "img/courier-" + text(shipment, "logisticsCompanyCode") + ".png");
		message.add("logisticsMessageContentInfoList", shipment == null ? new JsonArray() : shipment.getAsJsonArray("tracks").deepCopy());
		return message;
	}

	/** The shop's orders in one status. */
	static int countOf(ShopState state, String shopCode, String status) {
		return (int) state.where("orders", "shopCode", shopCode).stream().filter(o -> status.equals(text(o, "orderStatus"))).count();
	}

	/** An after-sale case that waits for the shop (it has buttons in the after-sale list). */
	static boolean isOpenCase(String serviceStatus) {
		return Arrays.asList("1", "2", "4", "7", "9").contains(serviceStatus);
	}

	/** The order's amount: each product's price times its count. */
	static double orderMoney(JsonObject order) {
		double sum = 0;
		for (JsonElement e : order.getAsJsonArray("products")) {
			JsonObject product = e.getAsJsonObject();
			sum += decimal(text(product, "sellPrice")) * number(text(product, "productCount"), 0);
		}
		return sum;
	}

	/** What the shop earns: the whole amount of its own goods, else the goods' rebates. */
	static double expectedReturn(JsonObject order) {
		if ("1".equals(text(order, "goodsType"))) {
			return orderMoney(order);
		}
		double sum = 0;
		for (JsonElement e : order.getAsJsonArray("products")) {
			JsonObject product = e.getAsJsonObject();
			sum += decimal(text(product, "rebate")) * number(text(product, "productCount"), 0);
		}
		return sum;
	}

	private static JsonObject message(String text) {
		JsonObject reply = ShopServer.ok();
		reply.addProperty("resultMessage", text);
		return reply;
	}

	private static double decimal(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String money(double value) {
		return String.format("%.2f", value);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
