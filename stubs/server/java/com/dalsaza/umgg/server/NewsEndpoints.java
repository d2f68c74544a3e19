// Part of the shop server stand-in: the news tab and the message centre. The articles of both news
// tabs are seeded in "news" (newsCode, newsType 1 推荐 / 2 心得 / 3 公告 / 4 活动, newsName,
// newsSummary, newsTime, newsVisit, pictures), the tab banners in "newsBanners" (type = tab,
// picture, the newsCode it opens) and the shops' messages in "messages" (shopCode, msgType,
// msgName, picture, msgTime, msgData lines, read).
package com.dalsaza.umgg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class NewsEndpoints {

	private static final String[] WEEK = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	static void register(final ShopServer server) {
		final ShopState state = server.state;

		// The banners of a tab (type "1" recommended, "2" experience sharing), each opening its article.
		server.register("getNewsBanner", call -> {
			JsonArray banners = new JsonArray();
			for (JsonObject banner : state.where("newsBanners", "type", call.text("type"))) {
				JsonObject article = state.find("news", "newsCode", banner.get("newsCode").getAsString());
				JsonObject item = new JsonObject();
				item.addProperty("imgUrl", server.baseUrl() + "img/" + banner.get("picture").getAsString());
				item.addProperty("detailUrl", article == null ? "" : detailUrl(server, article));
				banners.add(item);
			}
			JsonObject reply = ShopServer.ok();
			reply.add("banner", banners);
			return reply;
		});

		// A page of a tab's articles, newest first, under a header for each day. The experience tab
		// ("2") holds the experience articles; the recommended tab ("1") all the others.
		server.register("getNewsList", call -> {
			String tab = call.text("newsType");
			if (!"1".equals(tab) && !"2".equals(tab)) {
				return ShopServer.error("资讯类型不对");
			}
			List<JsonObject> articles = new ArrayList<JsonObject>();
			for (JsonElement e : state.list("news")) {
				JsonObject article = e.getAsJsonObject();
				if ("2".equals(article.get("newsType").getAsString()) == "2".equals(tab)) {
					articles.add(article);
				}
			}
			articles.sort(Comparator.comparing((JsonObject a) -> a.get("newsTime").getAsString()).reversed());
			JsonObject reply = ShopServer.ok();
			JsonArray days = new JsonArray();
			JsonObject day = null;
			for (JsonObject article : ShopServer.page(articles, call, reply)) {
				String date = article.get("newsTime").getAsString().substring(0, 10);
				if (day == null || !date.equals(day.get("date").getAsString())) {
					day = dayHeader(date);
					days.add(day);
				}
				day.getAsJsonArray("newsArray").add(news(server, article));
			}
			reply.add("news", days);
			return reply;
		});

		// The logged-in shop's messages, newest first; reading them marks them read.
		server.registerForShop("getMessage", (call, shopCode) -> {
			List<JsonObject> messages = state.where("messages", "shopCode", shopCode);
			messages.sort(Comparator.comparing((JsonObject m) -> m.get("msgTime").getAsString()).reversed());
			JsonArray list = new JsonArray();
			for (JsonObject message : messages) {
				JsonObject item = new JsonObject();
				for (String key : new String[] { "msgType", "msgName", "msgTime", "msgData" }) {
					item.add(key, message.get(key));
				}
				item.addProperty("msgImgUrl", server.baseUrl() + "img/" + message.get("picture").getAsString());
				list.add(item);
				message.addProperty("read", true);
			}
			JsonObject reply = ShopServer.ok();
			reply.add("message", list);
			return reply;
		});
	}

	/** The header of one day's articles: type "0", the date, its weekday and 今天/昨天 when it is one of them. */
	private static JsonObject dayHeader(String date) {
		LocalDate day = LocalDate.parse(date);
		JsonObject header = new JsonObject();
		header.addProperty("type", "0");
		header.addProperty("date", date);
		header.addProperty("week", WEEK[day.getDayOfWeek().getValue() - 1]);
		header.addProperty("day", day.equals(LocalDate.now()) ? "今天" : day.equals(LocalDate.now().minusDays(1)) ? "昨天" : "");
		header.add("newsArray", new JsonArray());
		return header;
	}

	/** An article as the list shows it: type "1" (three pictures) when it has three, else "2" (one picture). */
	private static JsonObject news(ShopServer server, JsonObject article) {
		JsonObject item = new JsonObject();
		for (String key : new String[] { "newsCode", "newsType", "newsName", "newsSummary", "newsTime", "newsVisit" }) {
			item.addProperty(key, article.get(key).getAsString());
		}
		JsonArray pictures = article.getAsJsonArray("pictures");
		JsonArray urls = new JsonArray();
		for (JsonElement picture : pictures) {
			urls.add(server.baseUrl() + "img/" + picture.getAsString());
		}
		item.add("imgUrlArray", urls);
		item.addProperty("type", pictures.size() >= 3 ? "1" : "2");
		item.addProperty("newsDetailUrl", detailUrl(server, article));
		return item;
	}

	/** The article's H5 page. */
	static String detailUrl(ShopServer server, JsonObject article) {
		return server.baseUrl() + "app/news/" + article.get("newsCode").getAsString() + ".html";
	}
}
