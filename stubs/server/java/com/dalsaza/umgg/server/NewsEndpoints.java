// Part of the shop server stand-in: the news tab and the message centre.
package com.dalsaza.umgg.server;

class NewsEndpoints {

	static void register(final ShopServer server) {
	}
}
