/*
 * Shows one paged list of shop goods inside GoodsManageActivity. The list is filtered by status:
 * "1" on shelf, "2" off shelf, or any other status, which lists by the code given to setFilter.
 * Requests are answered through GoodsHttpResponseListener, and the up/down and delete calls act on
 * selectedGoods. Fragments in different states keep each other current through EventCenter:
 * onSuccess posts the other states, update reloads page 1 for its own state or "4", and onResume
 * posts "4". setFilter affects the first load only if it is called before initViews.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsManageAdapter;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.bean.ShopGoodsEntity;
import com.dalsaza.umgg.bean.UpLoadWithShareStatistics;
import com.dalsaza.umgg.bean.responseentity.ManageGoodsEntity;
import com.dalsaza.umgg.share.ShareView;
import com.dalsaza.umgg.ui.event.EventCenter;
import com.dalsaza.umgg.ui.frame.BaseFragment;
import com.dalsaza.umgg.ui.frame.FrameActivity;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.stock.GoodsShareHelper;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.ui.view.dialog.GroupDialog;
import com.dalsaza.umgg.ui.view.paginationListView.PaginationListView;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

@SuppressLint("ValidFragment")
public class GoodsManageFragement extends BaseFragment implements View.OnClickListener, GoodsManageAdapter.ItemClickListener, Observer {

    private Context context;

    private View rootView2;

    PaginationListView listView;

    private Button addStockButton;

    GoodsManageAdapter adapter;

    /**
     * These status values serve both as the list filter and as the EventCenter messages that name
     * which list must reload.
     */
    private final String statusOnShelf = "1";

    private final String statusOffShelf = "2";

    /**
     * The status starts as on-shelf; setFilter changes it only for a non-null value.
     */
    String status = statusOnShelf;

    /**
     * This is the next page to request, and onSuccess resets it to 1.
     */
    int page = 1;

    private final int pageSize = 10;

    private final int requestCode = 1001;

    ShopGoodsEntity selectedGoods;

    /**
     * This is the code behind the by-code list; setFilter overwrites it even with null, and a null
     * code skips both the initial load and the reloads from update.
     */
    String selectedCode;

    private AlertDialog dialog;

    GoodsManageActivity hostActivity;

    private boolean hasLoaded = false;

    View noGoodsView;

    List<GroupEntity> groupList;

    ManageGoodsEntity manageEntity;

    List<ShopGoodsEntity> goodsList;

    GoodsShareHelper sellDialog;

    UpLoadWithShareStatistics shareStatistics;

    private ShareView shareView;

    String keyword = "";

    String title, subtitle;

    /**
     * The request is sent for selectedGoods, so that field must be set before this runs; the
     * refreshing indicator shows until requestListener handles the reply.
     */
    void changeGoodsStatus(String statusCode) {
        showRefreshing();
        ApiRequests.setGoodsUpDown(LoginHelper.getShopCode(getActivity()), selectedGoods.getGoodsCode(), statusCode, requestListener,
            getActivity());
    }

    public void setFilter(String status, String keyword) {
        if (status != null) {
            this.status = status;
            Log.d("data", status);
        }
        selectedCode = keyword;
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.fragement_goods_manager);
        listView = (PaginationListView) findViewInRoot(R.id.lv_shop_manager);
        noGoodsView = findViewInRoot(R.id.no_goods);
        addStockButton = (Button) findViewInRoot(R.id.add_stock);
        addStockButton.setOnClickListener(this);
        listView.setOnPaginationListener(paginationListener);
        listView.setOnItemClickListener(itemClickListener);

        listView.getListView().setDividerHeight(0);
        initAdapter();
        listView.setRefreshing(true);

        // A status other than "1" or "2" lists by selectedCode; with no code, no request is sent.
        if (!statusOnShelf.equals(status) && !statusOffShelf.equals(status)) {
            if (selectedCode != null) {
                loadGoodsByCode(LoginHelper.getShopCode(getActivity()), selectedCode, String.valueOf(page), String.valueOf(pageSize));
            }
        } else {
            loadGoodsList(LoginHelper.getShopCode(getActivity()), status, String.valueOf(page), String.valueOf(pageSize));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof GoodsManageActivity) {
            hostActivity = (GoodsManageActivity) activity;
        }
        EventCenter.getInstance().addObserver(this);
    }

    @Override
    public void onDetach() {

        super.onDetach();
        EventCenter.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (statusOnShelf.equals(status)) {
            if ("1".equals(data) || "4".equals(data)) {
                loadGoodsList(LoginHelper.getShopCode(getActivity()), status, "1", "10");
            }

        } else if (statusOffShelf.equals(status)) {
            if ("2".equals(data) || "4".equals(data)) {
                loadGoodsList(LoginHelper.getShopCode(getActivity()), status, "1", "10");
            }
        } else if ("3".equals(status)) {
            if (selectedCode != null) {
                if ("3".equals(data) || "4".equals(data)) {
                    loadGoodsByCode(LoginHelper.getShopCode(getActivity()), selectedCode, "1", "10");
                }
            }
        }
    }

    public void onRefreshStart() {

    }

    public void onRefreshEnd() {

    }

    // 按当前状态（上架 / 下架）加载商品列表
    final void loadGoodsList(String shopCode, String status, String page, String pageSize) {
        // The choice is made on the field this.status, not on the status argument; for any other
        // status, nothing is sent.
        if (statusOnShelf.equals(this.status)) {// 上架的商品
            ApiRequests.getManageGoodsList(shopCode, this.status, String.valueOf(page), pageSize, requestListener, getActivity());
        } else if (statusOffShelf.equals(this.status)) {// 下架的商品
            ApiRequests.getManageGoodsList(LoginHelper.getShopCode(getActivity()), this.status, page, pageSize, requestListener, getActivity());
        }
    }

    final void loadGoodsByCode(String shopCode, String code, String page, String pageSize) {
        ApiRequests.getGroupGoodsList(shopCode, code, page, pageSize, this, getActivity());
    }

    public void onLoadFinished() {

    }

    public void initAdapter() {
        // This runs from initViews, so the adapter is built with the status already in force, and
        // it starts with no data.
        goodsList = new ArrayList<ShopGoodsEntity>();
        adapter = new GoodsManageAdapter(getActivity(), null, status);
        adapter.setActionListener(actionListener);
        adapter.setClickListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * For example, after a change in the on-shelf list, "2" and "3" are posted so the off-shelf
     * and by-code lists reload; this list only has its page reset to 1.
     */
    final void onSuccess() {
        page = 1;
        if (statusOnShelf.equals(status)) {
            EventCenter.getInstance().postMessage(statusOffShelf);
            EventCenter.getInstance().postMessage("3");
        }
        if (statusOffShelf.equals(status)) {

            EventCenter.getInstance().postMessage(statusOnShelf);
            EventCenter.getInstance().postMessage("3");
        }

        if ("3".equals(status)) {
            EventCenter.getInstance().postMessage(statusOffShelf);
            EventCenter.getInstance().postMessage(statusOnShelf);
        }
    }

    final void deleteGoods() {
        showRefreshing();
        // The shelveGoods request goes out for selectedGoods while the refreshing indicator shows.
        ApiRequests.shelveGoods(LoginHelper.getShopCode(getActivity()), selectedGoods.getGoodsCode(), requestListener, getActivity());
    }

    final void saveGroups(String storeCode, String groupId, List<String> groups) {
        showRefreshing();
        ApiRequests.setGoodsGroups(storeCode, groupId, groups, requestListener, getActivity());
    }

    final void fetchGroupList() {
        showRefreshing();
        // The group list fetch goes through requestListener, like the other requests.
        ApiRequests.getGoodsGroups(LoginHelper.getShopCode(getActivity()), requestListener, getActivity());
    }

    final void showDeleteDialog() {
        CenterTextDialog deleteDialog = new CenterTextDialog(getActivity());
        deleteDialog.setTitle("确认删除此商品吗");
        // The right button confirms through GoodsManageConfirmListener; the left one closes the
        // dialog through GoodsManageDialogDismissListener.
        deleteDialog.getDialog().setRightListener(new GoodsManageConfirmListener(this, deleteDialog));

        deleteDialog.getDialog().setLeftListener(new GoodsManageDialogDismissListener(this, deleteDialog));
        deleteDialog.getDialog().show();
    }

    final void showUpDownDialog() {
        CenterTextDialog upDownDialog = new CenterTextDialog(getActivity());
        // The title follows the list shown: off-shelf asks to put the goods up, and any other
        // status asks to take them down.
        if (statusOffShelf.equals(status)) {
            upDownDialog.setTitle(getString(R.string.up_goods_confirm));
        } else {
            upDownDialog.setTitle(getString(R.string.down_goods_confirm));
        }
        upDownDialog.getDialog().setRightListener(new GoodsManageTypeToggleListener(this, upDownDialog));
        upDownDialog.getDialog().setLeftListener(new GoodsManageCancelListener(this, upDownDialog));
        upDownDialog.getDialog().show();
    }

    /**
     * 显示分组对话框
     *
     * @param total
     * @param selected
     */
    void showGroupDialog(List<GroupEntity> total, List<GroupEntity> selected) {
        // The dialog also receives the current status; its confirm listener and its right-button
        // listener are two separate objects.
        GroupDialog groupDialog = new GroupDialog(getActivity(), total, selected, status);

        groupDialog.setConfirmListener(new GoodsManageTrackDismissListener(this, groupDialog));
        groupDialog.getDialog().setRightListener(new GroupSelectConfirmListener(this, groupDialog));
        groupDialog.getDialog().show();
    }

    final void showNewGroupDialog() {
        CenterEditDialog editDialog = new CenterEditDialog(getActivity());

        editDialog.setTitle(getString(R.string.new_group));
        editDialog.setHint(getString(R.string.new_groupname));
        editDialog.getDialog().setLeftListener(new GoodsManageDismissListener(this, editDialog));
        editDialog.getDialog().setRightListener(new GroupCreateListener(this, editDialog));
        editDialog.getDialog().show();
    }

    /**
     * These listener fields are created with the fragment, before initViews runs, so they exist
     * when initViews binds them; each one holds this fragment.
     */
    PaginationListView.PaginationListener paginationListener = new GoodsListPaginationListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new GoodsItemClickListener(this);

    RequestListener requestListener = new GoodsHttpResponseListener(this);

    private GoodsManageAdapter.GoodsActionListener actionListener = new GoodsItemActionListener(this);

    @Override
    public void onItemClick(View view) {
        // This callback only shows a toast naming the tapped area; the row actions that send
        // requests are wired through actionListener.
        switch (view.getId()) {
        // 编辑
            case R.id.layout_editor:

                ToastUtil.showToast(getActivity(), "编辑商品");

                break;
            // 上下架
            case R.id.layout_up_and_down:
                ToastUtil.showToast(getActivity(), "上下架");

                break;

            case R.id.layout_type:
                ToastUtil.showToast(getActivity(), "分类");

                break;
            // 删除
            case R.id.layout_delete:

                ToastUtil.showToast(getActivity(), "删除");

                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting "4" on every resume makes each attached fragment reload page 1, this one
        // included, when it is in state "1" or "2", or in "3" with a code.
        EventCenter.getInstance().postMessage("4");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The add-stock button logs an analytics event and opens FrameActivity with
            // "stype_code" set to "stock".
            case R.id.add_stock:
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "1537");
                Intent intent = new Intent(getActivity(), FrameActivity.class);
                intent.putExtra("stype_code", "stock");
                startActivity(intent);
                break;
        }
    }

}
