/*
 * Covers the rules behind the wallet jobs: how the amount field treats what is typed, a registered
 * ID document opening read-only and allowing one change, a bank card being refused for an unknown
 * bank or for another holder, deleting the last card, and one pending withdrawal holding back the
 * next. The tests seed documents and cards through WalletJobsTest's static helpers and then reach
 * the withdrawal screen through openTakeCash.
 */
package com.dalsaza.umgg.ui.shop.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.shop.cardtype.AddCardTypeActivity;
import com.dalsaza.umgg.ui.shop.money.TakeCashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules and error paths that the wallet jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest extends JobTestBase {

	@Test
	public void amountInputKeepsAPlainNumber() {
		openTakeCash();
		phone.type("take_cash_money", ".");
		// A lone dot is shown as "0.", so the field always holds a number.
		assertEquals("0.", text("take_cash_money"));
		phone.type("take_cash_money", "05");
		// A zero followed by another digit keeps only the zero: "05" becomes "0".
		assertEquals("0", text("take_cash_money"));
	}

	@Test
	public void idDocumentOpensReadOnlyAndChangesOnce() {
		WalletJobsTest.addPaper(server);
		openTakeCash();
		phone.tap("layout_take_case_cardtype");
		assertEquals("王小美", text("card_type_username"));
		assertEquals("11010519491231002X", text("addcard_type_num"));
		// The name field being disabled shows that a registered document opens read-only.
		assertTrue(!phone.find("card_type_username").isEnabled());

		// Tapping the change title clears the number so a new one can be entered.
		phone.tap(phone.app().getString(R.string.cart_type_updatetitle));
		assertEquals("", text("addcard_type_num"));
		phone.tap("layout_take_cash_addcardtype");
		// The third type entry is the passport, as the type text checked later shows.
		phone.item("cardtype_list", 2);
		phone.type("addcard_type_num", "123");
		phone.tap("take_cash_addcardtype");
		assertEquals("护照号码有误", phone.lastToast());
		phone.type("addcard_type_num", "e12345678");
		phone.tap("take_cash_addcardtype");
		assertTrue(phone.current() instanceof TakeCashActivity);
		assertEquals("护照", text("take_cash_cardtype"));
		JsonObject paper = server.state.find("papers", "mobile", MOBILE);
		// The passport number typed with a lower-case e is saved upper-cased.
		assertEquals("E12345678", paper.get("apersCode").getAsString());
		// The change moves isModified from "1" to "2", and after that the right button is hidden.
		assertEquals("2", paper.get("isModified").getAsString());

		phone.tap("layout_take_case_cardtype");
		assertTrue(phone.current() instanceof AddCardTypeActivity);
		// Reopening the document shows no right button, so no second change can be made.
		assertEquals(View.GONE, phone.current().findViewById(R.id.base_right).getVisibility());
	}

	@Test
	public void bankCardRefusedForAnotherHolderOrAnUnknownBank() {
		WalletJobsTest.addPaper(server);
		openTakeCash();
		phone.tap("layout_take_cash_bank");
		phone.type("bank_num", "9999020200112233");
		phone.type("bank_phoneer", MOBILE);
		// The unknown-bank message appears while the number is being typed, before the add button
		// is tapped.
		assertEquals("未能识别该卡号所属银行", phone.lastToast());
		phone.tap("bank_add");
		assertEquals(phone.app().getString(R.string.add_bank_typetoast), phone.lastToast());

		phone.type("bank_username", "李四");
		phone.type("bank_num", "6227000200112233");
		phone.type("bank_phoneer", MOBILE);
		assertEquals("建设银行 储蓄卡", text("bank_type"));
		phone.tap("bank_add");
		// The holder name must match the name on the document, and no card is saved when it does
		// not.
		assertEquals("持卡人姓名须与证件姓名一致", phone.lastToast());
		assertEquals(0, server.state.list("userBanks").size());
	}

	@Test
	public void deletingTheLastCardOpensAddBank() {
		WalletJobsTest.addPaper(server);
		WalletJobsTest.addCard(server, "B1", "6222020200112233445", "工商银行", "1");
		openTakeCash();
		phone.tap("layout_take_cash_bank");
		phone.swipe("manager_list", 0, -150);
		phone.tap("删除");
		phone.tap("删除");
		// Deleting the only card opens the add-bank screen straight away.
		assertTrue(phone.current() instanceof AddBankActivity);
		assertEquals(0, server.state.list("userBanks").size());

		phone.back();
		// Going back asks whether to leave the edit; confirming returns to an empty card list.
		assertEquals(phone.app().getString(R.string.exit_edit_title), text("title"));
		phone.tap(phone.app().getString(R.string.exit_success));
		assertTrue(phone.current() instanceof ManagerBankActivity);
		assertEquals(0, ((android.widget.ListView) phone.find("manager_list")).getCount());
	}

	@Test
	public void withdrawalInProgressHoldsTheNextOne() {
		WalletJobsTest.addPaper(server);
		WalletJobsTest.addCard(server, "B1", "6222020200112233445", "工商银行", "1");
		// A withdrawal with only its first status is still being processed, and it takes 100.00
		// off the balance: 397.60 becomes 297.60.
		JsonObject pending = new JsonObject();
		pending.addProperty("withdrawalCode", "W9");
		pending.addProperty("shopCode", "S1001");
		pending.addProperty("amount", "100.00");
		pending.addProperty("time", "2024-05-01 10:00");
		JsonArray statuses = new JsonArray();
		JsonObject applied = new JsonObject();
		applied.addProperty("withdrawalStatus", "1");
		applied.addProperty("finishTime", "2024-05-01 10:00");
		statuses.add(applied);
		pending.add("statuses", statuses);
		server.state.list("withdrawals").add(pending);

		logIn();
		phone.tap("layout_mymoney");
		assertEquals(WalletJobsTest.yuan(server, 297.60), text("withdrawMoney"));
		assertEquals(View.VISIBLE, phone.find("isWithDrawHint").getVisibility());
		phone.tap("btn_cash");
		phone.type("take_cash_money", "20");
		phone.tap("take_cash");
		assertEquals("已有一笔提现正在处理中，请处理完成后再提现", phone.lastToast());
		// Three entries means the two seeded ones plus this pending one, so the refused withdrawal
		// added nothing.
		assertEquals(3, server.state.list("withdrawals").size());
	}

	private void openTakeCash() {
		logIn();
		phone.tap("layout_mymoney");
		phone.tap("btn_cash");
	}

	private String text(String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}
}
