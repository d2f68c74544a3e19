// Part of the shop server stand-in: the stock tab: catalogue, search, brands, topics, goods detail, adding to the shop, sharing.
package com.dalsaza.umgg.server;

class StockEndpoints {

	static void register(final ShopServer server) {
	}
}
