// Part of the shop server stand-in: the wallet, withdrawals, ID document, bank cards and the bill.
package com.dalsaza.umgg.server;

class WalletEndpoints {

	static void register(final ShopServer server) {
	}
}
