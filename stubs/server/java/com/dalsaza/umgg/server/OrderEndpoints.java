// Part of the shop server stand-in: orders, shipping, tracking and after-sales.
package com.dalsaza.umgg.server;

class OrderEndpoints {

	static void register(final ShopServer server) {
	}
}
