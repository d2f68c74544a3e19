/*
 * Runs the wallet jobs from a logged-in shop tab: the balance and totals, registering an ID
 * document, adding, choosing and deleting bank cards, withdrawing, and reading the bill and a
 * withdrawal's progress. Expected money is built by yuan, which adds the shop's order income to a
 * seeded figure, so the checks hold whatever orders are seeded. addPaper and addCard put a
 * document or a card straight into the server's lists; their static forms are shared with
 * WalletRulesTest.
 */
package com.dalsaza.umgg.ui.shop.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.AppDriver;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.server.ShopServer;
import com.dalsaza.umgg.ui.shop.bill.WithdawDetailActivity;
import com.dalsaza.umgg.ui.shop.money.TakeCashActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet jobs, each from the shop tab against the server stand-in. The seeded shop S1001 has
 * 447.60 of settled income, 35.50 still to settle and one paid withdrawal of 50.00: 397.60 to
 * withdraw, beside any income from its orders (ShopState.income).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends JobTestBase {

	@Test
	public void walletShowsBalanceAndTotalsFromTheServer() {
		openWallet();
		// The balance and the settled total both include the order income, but the commission
		// still to settle is shown as seeded.
		assertEquals(yuan(server, 397.60), text("withdrawMoney"));
		assertEquals(yuan(server, 447.60), text("totalReckonMoney"));
		assertEquals("35.50", text("tv_my_money_commission"));
		assertTrue(phone.find("btn_cash").isEnabled());
	}

	@Test
	public void registerIdDocumentWithItsChecks() {
		openWallet();
		phone.tap("btn_cash");
		phone.tap("layout_take_cash_bank");
		// The bank entry is refused until an ID document exists.
		assertEquals("请先添加证件信息", phone.lastToast());

		phone.tap("layout_take_case_cardtype");
		phone.tap("take_cash_addcardtype");
		// The real name is the first field to be checked.
		assertEquals("请输入真实姓名", phone.lastToast());
		phone.type("card_type_username", "王小美");
		phone.tap("layout_take_cash_addcardtype");
		// The first entry of the document type list is saved as type 1, and the form then shows
		// its name.
		phone.item("cardtype_list", 0);
		phone.type("addcard_type_num", "110105194912310021");
		phone.tap("take_cash_addcardtype");
		assertEquals("身份证无效，不是合法的身份证号码", phone.lastToast());
		// The number that was refused is typed again with a lower-case x as its last character;
		// this one is accepted and saved with the X upper-cased.
		phone.type("addcard_type_num", "11010519491231002x");
		phone.tap("take_cash_addcardtype");

		assertTrue(phone.current() instanceof TakeCashActivity);
		assertEquals("身份证", text("take_cash_cardtype"));
		JsonObject paper = server.state.find("papers", "mobile", MOBILE);
		assertEquals("王小美", paper.get("userName").getAsString());
		assertEquals("1", paper.get("apersType").getAsString());
		assertEquals("11010519491231002X", paper.get("apersCode").getAsString());
	}

	@Test
	public void addBankCardFoundFromItsNumber() {
		addPaper();
		openWallet();
		phone.tap("btn_cash");
		phone.tap("layout_take_cash_bank");
		assertEquals("王小美", text("bank_username"));
		phone.type("bank_num", "6222020200112233445");
		phone.type("bank_phoneer", "1380013800");
		// The 19 digits are shown in groups of four, so the last group has three digits, and the
		// bank and card kind are found from the number alone.
		assertEquals("6222 0202 0011 2233 445", text("bank_num"));
		assertEquals("工商银行 储蓄卡", text("bank_type"));
		phone.tap("bank_add");
		// A ten-digit phone is refused only when adding, with the resource message.
		assertEquals(phone.app().getString(R.string.add_bank_phoneregtoast), phone.lastToast());
		phone.type("bank_phoneer", "13800138000");
		phone.tap("bank_add");

		assertTrue(phone.current() instanceof TakeCashActivity);
		assertEquals("工商银行", text("take_cash_bankname"));
		// Only the last four digits of the card are shown.
		assertEquals("尾号3445", text("take_cash_banknum"));
		JsonObject card = server.state.find("userBanks", "mobile", MOBILE);
		assertEquals("6222020200112233445", card.get("cardNumber").getAsString());
		assertEquals("13800138000", card.get("bankPhone").getAsString());
	}

	@Test
	public void chooseCardAndDeleteOneBySwiping() {
		addPaper();
		addCard("B1", "6222020200112233445", "工商银行", "0");
		// B2 is seeded as the default, so the withdrawal screen starts with it.
		addCard("B2", "6225880200116688", "招商银行", "1");
		openWallet();
		phone.tap("btn_cash");
		assertEquals("招商银行", text("take_cash_bankname"));
		phone.tap("layout_take_cash_bank");
		assertEquals(2, ((android.widget.ListView) phone.find("manager_list")).getCount());

		// Swiping the second row uncovers its delete; the first tap on the text opens the dialog
		// and the second confirms it.
		phone.swipe("manager_list", 1, -150);
		phone.tap("删除");
		assertEquals(phone.app().getString(R.string.manager_delete_title), text("title"));
		phone.tap("删除");
		assertEquals("删除成功", phone.lastToast());
		assertEquals(1, server.state.list("userBanks").size());
		// Deleting the default card B2 leaves B1 as the only card, and B1 becomes the default.
		assertEquals("1", server.state.find("userBanks", "bankId", "B1").get("isDefault").getAsString());

		phone.tap("工商银行");
		assertTrue(phone.current() instanceof TakeCashActivity);
		assertEquals("工商银行", text("take_cash_bankname"));
		assertEquals("尾号3445", text("take_cash_banknum"));
	}

	@Test
	public void withdrawCashLowersTheBalance() {
		addPaper();
		addCard("B1", "6222020200112233445", "工商银行", "1");
		openWallet();
		phone.tap("btn_cash");
		// The withdrawal screen shows the full balance with a currency sign in front.
		assertEquals("￥" + yuan(server, 397.60), text("take_cash_totalmoney"));
		phone.type("take_cash_money", "5");
		phone.tap("take_cash");
		// The amounts checked are under ten, above the balance and one with a third decimal,
		// refused, refused and cut to two decimals in that order: 120.567 becomes 120.56.
		assertEquals("提现金额不能少于10元", phone.lastToast());
		phone.type("take_cash_money", "100000");
		phone.tap("take_cash");
		assertEquals("提现金额不能超过可提现金额", phone.lastToast());
		phone.type("take_cash_money", "120.567");
		assertEquals("120.56", text("take_cash_money"));
		phone.tap("take_cash");

		assertTrue(phone.current() instanceof WithdawDetailActivity);
		// The new withdrawal is the third entry, index 2, after the two seeded ones.
		JsonObject withdrawal = server.state.list("withdrawals").get(2).getAsJsonObject();
		assertEquals("120.56", withdrawal.get("amount").getAsString());
		assertEquals("B1", withdrawal.get("bankId").getAsString());
		// 397.60 - 120.56 = 277.04; taking the income away from the balance leaves the seeded part
		// to compare.
		assertEquals(yuan(server, 277.04), yuan(server, server.state.balance("S1001") - server.state.income("S1001")));
		phone.back();
		phone.back();
		phone.tap("layout_mymoney");
		assertEquals(yuan(server, 277.04), text("withdrawMoney"));
		// The hint shows while the new withdrawal is still being processed.
		assertEquals(View.VISIBLE, phone.find("isWithDrawHint").getVisibility());
	}

	@Test
	public void billTabsAndNextPage() {
		openWallet();
		phone.tap("账单");
		phone.waitSeconds(1);
		// Reads only the page the pager shows, so rows from the neighbouring page, which ViewPager
		// also keeps built, stay out of the check.
		String all = AppDriver.texts(currentPage());
		assertTrue(all, all.contains("tv_bill_title: 2024年04月"));
		assertTrue(all.contains("tv_billcontent_status: 自营收入"));
		assertTrue(all.contains("tv_billcontent_status: 提现失败"));
		phone.scroll("plv_bill_list");
		// Scrolling to the end asks for page 2 of detailsType 1 exactly once.
		assertEquals(1, server.calls.stream().filter(c -> c.method.equals("detailsRecode")
				&& c.text("detailsType").equals("1") && c.text("pageNo").equals("2")).count());
		assertTrue(AppDriver.texts(currentPage()).contains("tv_billcontent_time: 2024-03-02 10:15"));

		phone.tap("支出");
		phone.waitSeconds(1);
		String expense = AppDriver.texts(currentPage());
		assertTrue(expense, expense.contains("tv_billcontent_status: 提现失败"));
		assertTrue(expense.contains("tv_billcontent_status: 提现成功"));
		// The expense tab lists only withdrawals, with no income rows and no order numbers.
		assertTrue(!expense.contains("自营收入") && !expense.contains("订单号"));
	}

	@Test
	public void followWithdrawalProgressFromTheBill() {
		openWallet();
		phone.tap("账单");
		phone.waitSeconds(1);
		// The fourth row of the bill is a withdrawal, and tapping it opens its details.
		phone.item("sg_bill_content", 3);
		assertTrue(phone.current() instanceof WithdawDetailActivity);
		String flow = AppDriver.texts(phone.current().getWindow().getDecorView());
		// The statuses are listed newest first, and the first step carries no time.
		assertTrue(flow, flow.contains("tv_withdraw_status: 审核失败\ntv_withdraw_time: 2024-04-13 10:05\n"
				+ "tv_withdraw_status: 审核中\ntv_withdraw_time: 2024-04-12 18:20\n"
				+ "tv_withdraw_status: 申请成功\n"));
	}

	/** A seeded figure in yuan, with the shop's income from its orders added. */
	static String yuan(ShopServer server, double seeded) {
		// Locale.US keeps a dot as the decimal separator whatever the device locale is. For
		// example, seeded 397.60 with an order income of 0 gives "397.60".
		return String.format(java.util.Locale.US, "%.2f", seeded + server.state.income("S1001"));
	}

	private void openWallet() {
		logIn();
		phone.tap("layout_mymoney");
	}

	private String text(String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	/** The bill page that the pager shows. */
	private View currentPage() {
		ViewPager pager = (ViewPager) phone.find("viewpager_bill");
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
	}

	/**
	 * Static, so WalletRulesTest can seed the same document. isModified starts at "1", and a later
	 * change of the document moves it to "2".
	 */
	static void addPaper(ShopServer server) {
		JsonObject paper = new JsonObject();
		paper.addProperty("mobile", MOBILE);
		paper.addProperty("userCardID", "UC1");
		paper.addProperty("userName", "王小美");
		paper.addProperty("apersType", "1");
		paper.addProperty("apersCode", "11010519491231002X");
		paper.addProperty("isModified", "1");
		server.state.list("papers").add(paper);
	}

	private void addPaper() {
		addPaper(server);
	}

	/**
	 * Static for the same reason as addPaper. Each card belongs to MOBILE, and only the card given
	 * isDefault "1" is picked first by the withdrawal screen.
	 */
	static void addCard(ShopServer server, String bankId, String number, String bankName, String isDefault) {
		JsonObject card = new JsonObject();
		card.addProperty("bankId", bankId);
		card.addProperty("mobile", MOBILE);
		card.addProperty("userName", "王小美");
		card.addProperty("cardNumber", number);
		card.addProperty("bankName", bankName);
		card.addProperty("cardKind", "储蓄卡");
		card.addProperty("bankPhone", MOBILE);
		card.addProperty("isDefault", isDefault);
		card.addProperty("available", "1");
		server.state.list("userBanks").add(card);
	}

	private void addCard(String bankId, String number, String bankName, String isDefault) {
		addCard(server, bankId, number, bankName, isDefault);
	}
}
