// Part of the shop server stand-in: the wallet, withdrawals, ID document, bank cards and the bill.
// Seeded from shop-data.json: "wallets" (per shop, its income records; settled ones count in the
// balance, the others are the expected commission), "banks" (card-number prefix -> bank and card
// kind), "paperTypes", "papers" (ID documents by mobile), "userBanks" (cards by mobile) and
// "withdrawals" (per shop, each with its progress states). The balance is never stored: it is what
// the shop earned (ShopState.earned) less what it withdrew (ShopState.withdrawn).
package com.dalsaza.umgg.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers the wallet handlers. Most of them resolve the account through caller, which also
 * rejects a call naming another mobile; addWithdrawalRecode uses state.account directly. Cards and
 * ID documents are keyed by mobile, with at most one card marked default at a time. Balances and
 * withdrawals are keyed by the account's shopCode. pendingWithdrawal lets only one withdrawal be
 * open per shop. detailsRecode merges incomes and withdrawals, sorts them by their time strings,
 * newest first, then pages and groups them by year and month. All amounts are formatted with two
 * decimals.
 */
class WalletEndpoints {

	static void register(final ShopServer server) {
		final ShopState state = server.state;

		server.register("accountByMobile", call -> {
			JsonObject account = caller(state, call);
			if (account == null) {
				return ShopServer.error("请先登录");
			}
			String shopCode = account.get("shopCode").getAsString();
			double expected = 0;
			for (JsonObject record : state.walletIncomes(shopCode, false)) {
				expected += record.get("money").getAsDouble();
			}
			JsonObject reply = ShopServer.ok();
			reply.addProperty("withdrawMoney", money(state.balance(shopCode)));
			reply.addProperty("totalReckonMoney", money(state.earned(shopCode)));
			reply.addProperty("expectedCommission", money(expected));
			reply.addProperty("isWithdraw", pendingWithdrawal(state, shopCode) == null ? "1" : "0");
			return reply;
		});

		server.registerForShop("getBalance", (call, shopCode) -> {
			JsonObject reply = ShopServer.ok();
			reply.addProperty("balance", money(state.balance(shopCode)));
			return reply;
		});

		server.register("getPapersInfo", call -> {
			JsonObject account = caller(state, call);
			if (account == null) {
				return ShopServer.error("请先登录");
			}
			JsonObject paper = state.find("papers", "mobile", account.get("mobile").getAsString());
			if (paper == null) {
				return ShopServer.error("尚未添加证件信息");
			}
			JsonObject reply = ShopServer.ok();
			reply.addProperty("userCardID", paper.get("userCardID").getAsString());
			reply.addProperty("userName", paper.get("userName").getAsString());
			reply.addProperty("apersType", typeName(state, paper.get("apersType").getAsString()));
			reply.addProperty("apersCode", paper.get("apersCode").getAsString());
			reply.addProperty("isModified", paper.get("isModified").getAsString());
			return reply;
		});

		// A first document can be changed once; after that isModified is "2" and it stays.
		server.register("addPapersInfo", call -> {
			JsonObject account = caller(state, call);
			if (account == null) {
				return ShopServer.error("请先登录");
			}
			String userName = call.text("userName").trim();
			String type = call.text("apersType");
			String number = call.text("apersCode").trim();
			if (userName.isEmpty()) {
				return ShopServer.error("请输入真实姓名");
			}
			if (state.find("paperTypes", "code", type) == null) {
				return ShopServer.error("请选择证件类型");
			}
			if (number.isEmpty()) {
				return ShopServer.error("请输入证件号码");
			}
			String mobile = account.get("mobile").getAsString();
			JsonObject paper = state.find("papers", "mobile", mobile);
			if (paper == null) {
				paper = new JsonObject();
				paper.addProperty("mobile", mobile);
				paper.addProperty("userCardID", state.nextCode("UC"));
				paper.addProperty("isModified", "1");
				state.list("papers").add(paper);
			} else if ("2".equals(paper.get("isModified").getAsString())) {
				return ShopServer.error("证件信息已修改过，不能再次修改");
			} else {
				paper.addProperty("isModified", "2");
			}
			paper.addProperty("userName", userName);
			paper.addProperty("apersType", type);
			paper.addProperty("apersCode", number);
			JsonObject reply = ShopServer.ok();
			reply.addProperty("userCardID", paper.get("userCardID").getAsString());
			return reply;
		});

		// The withdraw form: the ID document and the default card, as far as they exist.
		server.register("getUserBankAndUserID", call -> {
			JsonObject account = caller(state, call);
			if (account == null) {
				return ShopServer.error("请先登录");
			}
			String mobile = account.get("mobile").getAsString();
			JsonObject reply = ShopServer.ok();
			JsonObject paper = state.find("papers", "mobile", mobile);
			if (paper != null) {
				reply.addProperty("userCardID", paper.get("userCardID").getAsString());
				reply.addProperty("apersType", typeName(state, paper.get("apersType").getAsString()));
				reply.addProperty("userName", paper.get("userName").getAsString());
			}
			JsonObject card = defaultCard(state, mobile);
			if (card != null) {
				addCardFields(reply, card);
			}
			return reply;
		});

		server.register("getUserBank", call -> {
			JsonObject account = caller(state, call);
			if (account == null) {
				return ShopServer.error("请先登录");
			}
			JsonObject card = defaultCard(state, account.get("mobile").getAsString());
			if (card == null) {
				return ShopServer.error("请先添加银行卡");
			}
			JsonObject reply = ShopServer.ok();
			addCardFields(reply, card);
			return reply;
		});

		server.register("autoGetBankType", call -> {
			String number = call.text("cardNumber");
			if (number.isEmpty()) {
				return ShopServer.error("请输入银行卡号");
			}
			JsonObject bank = bankOf(state, number);
			if (bank == null) {
				return ShopServer.error("未能识别该卡号所属银行");
			}
			JsonObject reply = ShopServer.ok();
			reply.addProperty("bankName", bank.get("bankName").getAsString());
			reply.addProperty("cardKind", bank.get("cardKind").getAsString());
			return reply;
		});

		// A new card needs the ID document, in its holder's name; it becomes the default card.
		server.register("addUserBankList", call -> {
			JsonObject account = caller(state, call);
			if (account == null) {
				return ShopServer.error("请先登录");
			}
			String mobile = account.get("mobile").getAsString();
			JsonObject paper = state.find("papers", "mobile", mobile);
			if (paper == null) {
				return ShopServer.error("请先添加证件信息");
			}
			String userName = call.text("userName").trim();
			String number = call.text("cardNumber");
			if (!userName.equals(paper.get("userName").getAsString())) {
				return ShopServer.error("持卡人姓名须与证件姓名一致");
			}
			JsonObject bank = bankOf(state, number);
			if (bank == null) {
				return ShopServer.error("未能识别该卡号所属银行");
			}
			if (!call.text("bankPhone").matches("^1\\d{10}$")) {
				return ShopServer.error("请输入正确的手机号");
			}
			List<JsonObject> cards = state.where("userBanks", "mobile", mobile);
			for (JsonObject card : cards) {
				if (card.get("cardNumber").getAsString().equals(number)) {
					return ShopServer.error("该银行卡已添加");
				}
				card.addProperty("isDefault", "0");
			}
			JsonObject card = new JsonObject();
			card.addProperty("bankId", state.nextCode("B"));
			card.addProperty("mobile", mobile);
			card.addProperty("userName", userName);
			card.addProperty("cardNumber", number);
			card.addProperty("bankName", bank.get("bankName").getAsString());
			card.addProperty("cardKind", bank.get("cardKind").getAsString());
			card.addProperty("bankPhone", call.text("bankPhone"));
			card.addProperty("isDefault", "1");
			card.addProperty("available", "1");
			state.list("userBanks").add(card);
			JsonObject reply = ShopServer.ok();
			reply.addProperty("bankId", card.get("bankId").getAsString());
			return reply;
		});

		server.register("getUserBankList", call -> {
			JsonObject account = caller(state, call);
			if (account == null) {
				return ShopServer.error("请先登录");
			}
			JsonArray list = new JsonArray();
			for (JsonObject card : state.where("userBanks", "mobile", account.get("mobile").getAsString())) {
				JsonObject info = new JsonObject();
				addCardFields(info, card);
				info.addProperty("isDefault", card.get("isDefault").getAsString());
				info.addProperty("available", card.get("available").getAsString());
				list.add(info);
			}
			JsonObject reply = ShopServer.ok();
			reply.add("bankInfomation", list);
			return reply;
		});

		// The caller's own card only; when it was the default, the first card left becomes it.
		server.register("deleteUserBank", call -> {
			JsonObject account = caller(state, call);
			if (account == null) {
				return ShopServer.error("请先登录");
			}
			String mobile = account.get("mobile").getAsString();
			JsonObject card = state.find("userBanks", "bankId", call.text("bankID"));
			if (card == null || !mobile.equals(card.get("mobile").getAsString())) {
				return ShopServer.error("该银行卡不存在");
			}
			state.list("userBanks").remove(card);
			List<JsonObject> left = state.where("userBanks", "mobile", mobile);
			if ("1".equals(card.get("isDefault").getAsString()) && !left.isEmpty()) {
				left.get(0).addProperty("isDefault", "1");
			}
			return ShopServer.ok();
		});

		// A withdrawal from the shop's balance to one of the caller's cards; one at a time.
		server.register("addWithdrawalRecode", call -> {
			JsonObject account = state.account(call);
			if (account == null) {
				return ShopServer.error("请先登录");
			}
			String mobile = account.get("mobile").getAsString();
			String shopCode = account.get("shopCode").getAsString();
			double amount;
			try {
				amount = Double.parseDouble(call.text("withdrawAmount"));
			} catch (NumberFormatException e) {
				return ShopServer.error("请输入提现金额");
			}
			if (amount < 10) {
				return ShopServer.error("提现金额不能少于10元");
			}
			if (amount > state.balance(shopCode) + 0.001) {
				return ShopServer.error("提现金额不能超过可提现金额");
			}
			JsonObject paper = state.find("papers", "mobile", mobile);
			if (paper == null || !paper.get("userCardID").getAsString().equals(call.text("userCardID"))) {
				return ShopServer.error("请先添加证件信息");
			}
			JsonObject card = state.find("userBanks", "bankId", call.text("bankID"));
			if (card == null || !mobile.equals(card.get("mobile").getAsString())) {
				return ShopServer.error("请先添加银行卡");
			}
			if (pendingWithdrawal(state, shopCode) != null) {
				return ShopServer.error("已有一笔提现正在处理中，请处理完成后再提现");
			}
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
			JsonObject withdrawal = new JsonObject();
			withdrawal.addProperty("withdrawalCode", state.nextCode("W"));
			withdrawal.addProperty("shopCode", shopCode);
			withdrawal.addProperty("amount", money(amount));
			withdrawal.addProperty("bankId", card.get("bankId").getAsString());
			withdrawal.addProperty("bankName", card.get("bankName").getAsString());
			withdrawal.addProperty("cardNumber", tail(card.get("cardNumber").getAsString()));
			withdrawal.addProperty("userCardID", paper.get("userCardID").getAsString());
			withdrawal.addProperty("time", now);
			JsonArray statuses = new JsonArray();
			statuses.add(status("1", now));
			statuses.add(status("2", now));
			withdrawal.add("statuses", statuses);
			state.list("withdrawals").add(withdrawal);
			JsonObject reply = ShopServer.ok();
			reply.addProperty("withdrawalCode", withdrawal.get("withdrawalCode").getAsString());
			return reply;
		});

		// The bill: detailsType "1" all, "2" income, "3" withdrawals; newest first, by pages of
		// records, each page grouped by month.
		server.register("detailsRecode", call -> {
			JsonObject account = caller(state, call);
			if (account == null) {
				return ShopServer.error("请先登录");
			}
			String type = call.text("detailsType");
			if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
				return ShopServer.error("账单类型有误");
			}
			String shopCode = account.get("shopCode").getAsString();
			List<JsonObject> records = new ArrayList<JsonObject>();
			if (!type.equals("3")) {
				for (JsonObject income : state.walletIncomes(shopCode, true)) {
					boolean commission = "commission".equals(income.get("kind").getAsString());
					JsonObject record = new JsonObject();
					record.addProperty("imgUrl", server.baseUrl() + "img/bill-" + income.get("kind").getAsString() + ".png");
					record.addProperty("time", income.get("time").getAsString());
					record.addProperty("money", income.get("money").getAsString());
					record.addProperty("recodeStatus", commission ? "5" : "4");
					record.addProperty("recodeType", commission ? "3" : "1");
					if (commission) {
						record.addProperty("orderCode", income.get("orderCode").getAsString());
					}
					records.add(record);
				}
			}
			if (!type.equals("2")) {
				for (JsonObject withdrawal : state.where("withdrawals", "shopCode", shopCode)) {
					String status = ShopState.withdrawalStatus(withdrawal);
					JsonObject record = new JsonObject();
					record.addProperty("imgUrl", server.baseUrl() + "img/bill-withdrawal.png");
					record.addProperty("time", withdrawal.get("time").getAsString());
					record.addProperty("money", withdrawal.get("amount").getAsString());
					record.addProperty("recodeStatus", "6".equals(status) ? "1" : ShopState.withdrawalFailed(withdrawal) ? "3" : "2");
					record.addProperty("recodeType", "2");
					record.addProperty("withdrawalCode", withdrawal.get("withdrawalCode").getAsString());
					records.add(record);
				}
			}
			Collections.sort(records, (a, b) -> b.get("time").getAsString().compareTo(a.get("time").getAsString()));
			JsonObject reply = ShopServer.ok();
			JsonArray months = new JsonArray();
			JsonObject month = null;
			for (JsonObject record : ShopServer.page(records, call, reply)) {
				String time = record.get("time").getAsString();
				String name = time.substring(0, 4) + "年" + time.substring(5, 7) + "月";
				if (month == null || !month.get("month").getAsString().equals(name)) {
					month = new JsonObject();
					month.addProperty("month", name);
					month.add("detailsData", new JsonArray());
					months.add(month);
				}
				month.getAsJsonArray("detailsData").add(record);
			}
			reply.add("detailsRecodeList", months);
			return reply;
		});

		// A withdrawal's progress, newest state first.
		server.registerForShop("getWithdrawalDetails", (call, shopCode) -> {
			JsonObject withdrawal = state.find("withdrawals", "withdrawalCode", call.text("withdrawalCode"));
			if (withdrawal == null || !shopCode.equals(withdrawal.get("shopCode").getAsString())) {
				return ShopServer.error("提现记录不存在");
			}
			JsonArray list = new JsonArray();
			JsonArray statuses = withdrawal.getAsJsonArray("statuses");
			for (int i = statuses.size() - 1; i >= 0; i--) {
				list.add(statuses.get(i));
			}
			JsonObject reply = ShopServer.ok();
			reply.add("withdrawalStatusList", list);
			return reply;
		});
	}

	/** The logged-in account, when the mobile the call names (if any) is its own; else null. */
	private static JsonObject caller(ShopState state, ShopServer.Call call) {
		JsonObject account = state.account(call);
		String mobile = call.text("mobile");
		if (account == null || (!mobile.isEmpty() && !mobile.equals(account.get("mobile").getAsString()))) {
			return null;
		}
		return account;
	}

	/** The shop's withdrawal still in progress (applied, auditing or at the bank), or null. */
	private static JsonObject pendingWithdrawal(ShopState state, String shopCode) {
		for (JsonObject withdrawal : state.where("withdrawals", "shopCode", shopCode)) {
			String status = ShopState.withdrawalStatus(withdrawal);
			if ("1".equals(status) || "2".equals(status) || "4".equals(status)) {
				return withdrawal;
			}
		}
		return null;
	}

	private static JsonObject defaultCard(ShopState state, String mobile) {
		JsonObject card = null;
		for (JsonObject each : state.where("userBanks", "mobile", mobile)) {
			if (card == null || "1".equals(each.get("isDefault").getAsString())) {
				card = each;
			}
		}
		return card;
	}

	/** A card as the app lists it: the number only by its last four digits. */
	private static void addCardFields(JsonObject target, JsonObject card) {
		target.addProperty("bankId", card.get("bankId").getAsString());
		target.addProperty("bankName", card.get("bankName").getAsString());
		target.addProperty("cardNumber", tail(card.get("cardNumber").getAsString()));
		target.addProperty("cardKind", card.get("cardKind").getAsString());
	}

	/** The bank of a card number (12 to 19 digits) by the longest matching prefix, or null. */
	private static JsonObject bankOf(ShopState state, String number) {
		if (!number.matches("^\\d{12,19}$")) {
			return null;
		}
		JsonObject found = null;
		for (com.google.gson.JsonElement e : state.list("banks")) {
			JsonObject bank = e.getAsJsonObject();
			String prefix = bank.get("prefix").getAsString();
			if (number.startsWith(prefix) && (found == null || prefix.length() > found.get("prefix").getAsString().length())) {
				found = bank;
			}
		}
		return found;
	}

	private static String typeName(ShopState state, String code) {
		JsonObject type = state.find("paperTypes", "code", code);
		return type == null ? "" : type.get("name").getAsString();
	}

	private static JsonObject status(String status, String time) {
		JsonObject o = new JsonObject();
		o.addProperty("withdrawalStatus", status);
		o.addProperty("finishTime", time);
		return o;
	}

	private static String tail(String number) {
		return number.substring(Math.max(0, number.length() - 4));
	}

	private static String money(double yuan) {
		return String.format(Locale.US, "%.2f", yuan);
	}
}
