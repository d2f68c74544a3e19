/*
 * Covers the validation and refusal paths behind the goods and group jobs. Each test drives a
 * screen into a bad state, checks the toast, and then checks that the server state is unchanged
 * before, where useful, finishing the valid path. typeSpec writes into one spec row directly,
 * because every row carries the same field ids. The seed data and the row-to-goods mapping are the
 * same as in the other goods tests.
 */
package com.dalsaza.umgg.ui.shop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.host.JobTestBase;
import com.dalsaza.umgg.ui.event.EventCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules and error paths that the goods and group jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest extends JobTestBase {

	@After
	public void closeScreens() {
		// The event centre is a singleton whose observers would otherwise carry over into the next
		// test.
		EventCenter.getInstance().deleteObservers();
	}

	private String text(String id) {
		return ((TextView) phone.find(id)).getText().toString();
	}

	/** Types into a field of the n-th spec row of the goods form (the first is the default spec). */
	private void typeSpec(int row, String field, String text) {
		// Child 0 of spec_show is the default spec row. The field name is turned into an id at run
		// time, and settle lets the screen react to the new text, such as the total stock
		// updating.
		View spec = ((android.view.ViewGroup) phone.current().findViewById(R.id.spec_show)).getChildAt(row);
		((EditText) spec.findViewById(phone.app().getResources().getIdentifier(field, "id", phone.app().getPackageName()))).setText(text);
		phone.settle();
	}

	@Test
	public void addingGoodsChecksNameLengthSpecsAndDuplicateSpecNames() throws Exception {
		logIn();
		phone.tap("layout_shop_addProduct");
		phone.tap("view_plus");
		phone.tap("拍照");
		phone.shoot();
		phone.crop();
		phone.tap("base_right");
		assertEquals("请输入商品名称", phone.lastToast());
		// 31 characters, one over the limit of 30.
		phone.type("edt_goods_name", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
		phone.tap("base_right");
		assertEquals("商品名称不能超过30个字", phone.lastToast());
		phone.type("edt_goods_name", "手作香皂");
		phone.type("edt_spec", "玫瑰");
		phone.type("edt_price", "0");
		phone.type("edt_count", "5");
		phone.tap("base_right");
		// A price of 0 is refused even though every other field is filled.
		assertEquals("商品售价不能为0", phone.lastToast());
		phone.type("edt_price", "25");
		phone.tap("add_spec");
		typeSpec(1, "edt_spec", "玫瑰");
		typeSpec(1, "edt_price", "26");
		typeSpec(1, "edt_count", "7");
		// 5 from the default row plus 7 from row 1 gives 12.
		assertEquals("总库存：12", text("count"));
		phone.tap("base_right");
		assertEquals("规格名称不能重复", phone.lastToast());
		// The duplicate check runs before any upload or add call, so neither call reaches the
		// server.
		assertEquals(0, callsTo("setImage") + callsTo("addGoodsToShop"));

		typeSpec(1, "edt_spec", "茉莉");
		phone.tap("base_right");
		assertTrue(phone.current() instanceof GoodsAddSuccessActivity);
		com.google.gson.JsonObject added = server.state.list("shopGoods").get(server.state.list("shopGoods").size() - 1).getAsJsonObject();
		assertEquals(2, added.getAsJsonArray("style").size());
		// The goods price is the first spec's 25, not the second spec's 26.
		assertEquals("25.00", added.get("goodsPrice").getAsString());
		// no group picked: the goods go to the shop's fixed group
		assertEquals("[\"GP01\"]", added.get("group").toString());
	}

	@Test
	public void fixedGroupCannotBeChangedAndServerRefusalsAreShown() {
		logIn();
		phone.tap("layout_goods_manage");
		phone.tap("tv_goods_group");
		phone.waitSeconds(1);
		phone.tap("tv_new");
		phone.type("edt", "店长推荐");
		phone.tap("完成");
		// A duplicate name is refused and the shop still has 4 groups.
		assertEquals("分组名称已存在", phone.lastToast());
		assertEquals(4, server.state.where("groups", "shopCode", "S1001").size());

		phone.tap("tv_edit");
		View fixedRow = phone.find("默认分组");
		// Two levels up from the label is the row that holds its edit and delete buttons; the
		// fixed group's row hides both.
		View row = (View) fixedRow.getParent().getParent();
		assertFalse(row.findViewById(R.id.tv_group_delete).isShown());
		assertFalse(row.findViewById(R.id.tv_group_edit).isShown());
		phone.tapIn("lv_goods_group", 3, "tv_group_edit");
		// An empty rename is refused and the server keeps the old name.
		phone.type("edt", "");
		phone.tap("完成");
		assertEquals("分组名称不能为空", phone.lastToast());
		assertEquals("粮油副食", server.state.group("S1001", "GP03").get("groupName").getAsString());
		phone.tap("取消");
		phone.tapIn("lv_goods_group", 3, "tv_group_delete");
		phone.tap("取消");
		// Cancelling the delete dialog leaves GP03 on the server.
		assertNotNull(server.state.group("S1001", "GP03"));
	}

	@Test
	public void editScreensDeleteOnlyAfterConfirmingAndLeaveOnlyWhenAsked() {
		logIn();
		phone.tap("layout_goods_manage");
		phone.tapIn("lv_shop_manager", 3, "tv_operate");
		phone.tapIn("lv_shop_manager", 3, "layout_editor");
		assertTrue(phone.current() instanceof GoodsSelfEditActivity);
		phone.type("edt_goods_name", "古法红糖");
		phone.back();
		// 取消 in the exit dialog keeps the edit screen open.
		phone.tap("取消");
		assertTrue(phone.current() instanceof GoodsSelfEditActivity);
		phone.tap("tv_delete");
		assertEquals("确定删除该商品吗？", text("title"));
		phone.tap("取消");
		assertNotNull(server.state.goods("S1001", "G2004"));
		phone.tap("tv_delete");
		phone.tap("完成");
		assertNull(server.state.goods("S1001", "G2004"));
		assertTrue(phone.current() instanceof GoodsManageActivity);
		// Deleting G2004 drops the on-sale count from 11 to 10.
		assertEquals("出售中(10)", text("tv_goods_shelve"));

		// Row 2 is still G2002, and the supplied goods editor deletes in the same way, taking the
		// count from 10 to 9.
		phone.tapIn("lv_shop_manager", 2, "tv_operate");
		phone.tapIn("lv_shop_manager", 2, "layout_editor");
		assertTrue(phone.current() instanceof GoodsEditActivity);
		phone.tap("tv_delete");
		phone.tap("完成");
		assertNull(server.state.goods("S1001", "G2002"));
		assertEquals("出售中(9)", text("tv_goods_shelve"));
	}
}
