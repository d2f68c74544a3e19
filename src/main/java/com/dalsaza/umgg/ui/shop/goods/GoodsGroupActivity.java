/*
 * Shows the goods in one shop group as a paged list and lets the user act on a selected goods item
 * through dialogs. The group code and name arrive as intent extras, which the group list fragment
 * supplies when a group row is tapped. The code drives the first page request and the name sets
 * the title. Every request here, from paging to shelving, regrouping and group refresh, reports to
 * the one requestCallback. The list, adapter and dialog listeners are each built with a reference
 * to this activity. The methods that act on one item read goodsEntity, so it must be set before
 * any of them runs.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GroupGoodsAdapter;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.bean.GroupGoodsEntity;
import com.dalsaza.umgg.bean.ScanGoodsGroupEntity;
import com.dalsaza.umgg.ui.frame.BaseActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsGroupActivity extends BaseActivity {

    PaginationListView listView;

    LinearLayout emptyView;

    ScanGoodsGroupEntity scanGroupEntity;
    List<GroupEntity> groupList;
    GroupGoodsEntity goodsEntity;
    GroupGoodsAdapter adapter;
    String pendingName;
    String pendingGroupName;
    private String groupName;
    // 在售
    private final String typeOnShelf = "1";

    // 下架
    private final String typeOffShelf = "2";

    // 商品分类
    private String groupCode = null;

    /**
     * The page number is 1-based and is sent as a string along with pageSize, so the first request
     * asks for page "1" of size "10".
     */
    int pageIndex = 1;
    private final int pageSize = 10;
    List<GroupGoodsEntity> goodsList = new ArrayList<GroupGoodsEntity>();
    /** 分页 */
    private PaginationListView.PaginationListener paginationListener = new GoodsGroupPaginationListener(this);
    /** 条目点击 */
    private AdapterView.OnItemClickListener itemClickListener = new GoodsGroupItemClickListener(this);
    /** 网络请求回调 */
    RequestListener requestCallback = new GoodsGroupRequestListener(this);
    /** 适配的监听事件 */
    private GroupGoodsAdapter.GoodsActionListener adapterListener = new GoodsGroupItemActionListener(this);

    @Override
    public void initViews() {
    	setContentView(R.layout.activity_scan_goodsgroup);
        // The list and empty view are bound before the extras are read, because the first page
        // load below sets the list's loading state.
        onSuccess();
        if (getIntent() != null) {
            groupCode = getIntent().getStringExtra("groupcode");
            groupName = getIntent().getStringExtra("groupname");
            // With a null or empty group code nothing is requested, so the list stays empty.
            if (!TextUtils.isEmpty(groupCode)) {
                listView.setLoading(true);
                loadGoodsList(String.valueOf(pageIndex), String.valueOf(pageSize));
            }
        }
    }

    /**
     * Looks up the list and empty view and attaches the pagination and item-click listeners. A
     * zero divider height draws the rows with no gap between them.
     */
    private void onSuccess() {
        listView = (PaginationListView) findViewById(R.id.lv_scan_goodsgroup);
        listView.setOnPaginationListener(paginationListener);
        listView.setOnItemClickListener(itemClickListener);
        listView.getListView().setDividerHeight(0);
        emptyView = (LinearLayout) findViewById(R.id.ll_no_goods);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initAfterData() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initData() {
        // Uses the groupName read from the extras in initViews. A null or empty name falls back to
        // the generic scan-group title.
        if (TextUtils.isEmpty(groupName)) {
            setTitleText(getString(R.string.scan_group));
        } else {
            setTitleText(groupName);
        }
        getLeftView().setVisibility(View.VISIBLE);
        // Needs listView to have been bound by initViews; otherwise setAdapter below fails on
        // null.
        adapter = new GroupGoodsAdapter(getApplicationContext(), goodsList);
        adapter.setOnActionListener(adapterListener);
        listView.setAdapter(adapter);
    }

    /**
     * Shows progress, then sends the selected item's goods code to shelveGoods. goodsEntity must
     * be non-null here.
     */
    final void reloadGoods() {
        showProgress();
        ApiRequests.shelveGoods(LoginHelper.getShopCode(getApplicationContext()), goodsEntity.getGoodsCode(), requestCallback, getApplicationContext());

    }

    /**
     * Unlike the other requests, this one shows no progress dialog; on the first call the list is
     * marked as loading instead. Both values are strings, for example "1" and "10".
     */
    void loadGoodsList(String pageIndex, String pageSize) {
        ApiRequests.getScanGoodsGroupList(LoginHelper.getShopCode(getApplicationContext()),groupCode,pageIndex,pageSize,requestCallback, getApplicationContext());
    }

    void modifyGoods(String type) {
        // Sends the selected goods code and the given type string to setGoodsUpDown. The reply
        // goes to the shared requestCallback.
        showProgress();
        ApiRequests.setGoodsUpDown(LoginHelper.getShopCode(getApplicationContext()), goodsEntity.getGoodsCode(), type, requestCallback, getApplicationContext());
    }

    final void saveGroupOrder(String goodsCode, String groupCode, List<String> codeList) {
        showProgress();
        ApiRequests.setGoodsGroups(goodsCode, groupCode, codeList, requestCallback, getApplicationContext());
    }

    /**
     * 刷新分组列表
     */
    final void refreshGoodsList() {
        showProgress();
        // Asks for the whole shop's group list, not this group's goods, and the reply arrives at
        // the same callback as the goods requests.
        ApiRequests.getGoodsGroups(LoginHelper.getShopCode(getApplicationContext()), requestCallback, getApplicationContext());
    }

    final void showDeleteDialog() {
        // The confirm and cancel listeners each get this activity and the dialog.
        final CenterTextDialog notTimeDialog = new CenterTextDialog(GoodsGroupActivity.this);
        notTimeDialog.setTitle("确认删除此商品吗");
        notTimeDialog.getDialog().setRightListener(new GoodsGroupDeleteListener(this,notTimeDialog));
        notTimeDialog.getDialog().setLeftListener(new GoodsGroupDeleteCancelListener(this,notTimeDialog));
        notTimeDialog.getDialog().show();
    }

    final void showShelveDialog() {
        final CenterTextDialog notTimeDialog = new CenterTextDialog(GoodsGroupActivity.this);
        // This local groupCode hides the field and holds the item's shelf type, not a group code.
        String groupCode = goodsEntity.getType();
        // 当前的type是下架则显示上架
        if (typeOffShelf.equals(groupCode)) {
            notTimeDialog.setTitle(getString(R.string.up_goods_confirm));
        } else {
            notTimeDialog.setTitle(getString(R.string.down_goods_confirm));
        }
        // The toggle listener gets the current type. For example, "2" for an off-shelf item got
        // the put-on-shelf title above, while any other type, null included, got the take-down
        // title.
        notTimeDialog.getDialog().setRightListener(new GroupTypeToggleListener(this,groupCode,notTimeDialog));
        notTimeDialog.getDialog().setLeftListener(new DialogDismissListener(this,notTimeDialog));
        notTimeDialog.getDialog().show();
    }

    void showGroupDialog(List<GroupEntity> data, List<GroupEntity> selectedList) {

        // The group dialog gets the item's current shelf type together with all groups and the
        // item's selected groups.
        String dialogType = goodsEntity.getType();
        final GroupDialog dialog = new GroupDialog(this, data, selectedList, dialogType);
        dialog.setConfirmListener(new UmengTrackDismissListener(this,dialogType,dialog));
        dialog.getDialog().setRightListener(new GoodsGroupSaveListener(this,dialog));
        dialog.getDialog().show();
    }

    /**
     * 添加新分组
     */
    final void showNewGroupDialog() {
        final CenterEditDialog groupNameDialog = new CenterEditDialog(GoodsGroupActivity.this);
        groupNameDialog.setTitle(getString(R.string.new_group));
        groupNameDialog.setHint(getString(R.string.new_groupname));
        groupNameDialog.getDialog().setLeftListener(new GoodsGroupNewCancelListener(this, groupNameDialog));
        groupNameDialog.getDialog().setRightListener(new GoodsGroupNewConfirmListener(this, groupNameDialog));
        groupNameDialog.getDialog().show();
    }
}
