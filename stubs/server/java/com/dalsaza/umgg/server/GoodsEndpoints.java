// Part of the shop server stand-in: my goods, goods groups, adding and editing goods, the picture library.
package com.dalsaza.umgg.server;

class GoodsEndpoints {

	static void register(final ShopServer server) {
	}
}
