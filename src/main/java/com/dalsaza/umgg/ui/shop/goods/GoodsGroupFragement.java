/*
 * Lists the shop's goods groups and lets the user add, rename, delete and reorder them, or open
 * one group's goods in GoodsGroupActivity. Every request here reports back to this fragment. On
 * success, onHttpRequestSuccess replaces the whole local groups list with the list in the
 * response, then publishes that list app-wide through AppApplication. A Handler lets the hosting
 * GoodsManageActivity ask for a refresh when its group tab is picked, and the list is also
 * refetched on every resume. Edit mode is entered and left through buttons flipped by a
 * ViewSwitcher, and leaving it sends the current group order to the server.
 */
package com.dalsaza.umgg.ui.shop.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.dalsaza.umgg.AppApplication;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.adapter.GoodsGroupAdapter;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.bean.HttpContextEntity;
import com.dalsaza.umgg.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.umgg.callback.Listeners.GroupListener;
import com.dalsaza.umgg.ui.frame.BaseFragment;
import com.dalsaza.umgg.ui.login.LoginHelper;
import com.dalsaza.umgg.ui.view.DragListView;
import com.dalsaza.umgg.ui.view.dialog.CenterEditDialog;
import com.dalsaza.umgg.ui.view.dialog.CenterTextDialog;
import com.dalsaza.umgg.util.ToastUtil;
import com.dalsaza.umgg.util.request.ApiRequests;
import com.dalsaza.umgg.util.request.ApiUrls;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoodsGroupFragement extends BaseFragment implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener,GroupListener, DragListView.DragListener {

    /** 刷新分组列表的消息 */
    public static final int MSG_REFRESH = 1;

    /** 列表 */
    private DragListView listView;

    /**
     * Holds the latest group response. Each of the five handled URLs overwrites it, and its group
     * list is read at the end of onHttpRequestSuccess.
     */
    GoodsGroupEntity groupEntity;

    /**
     * Created once, by whichever of onAttach or initViews runs first, with this fragment as its
     * callback. The same instance is given to GoodsManageActivity.
     */
    private Handler handler;

    /**
     * Flipped by showNext on both the edit click and the complete click.
     */
    private ViewSwitcher switcher;

    private TextView completeButton;

    private LinearLayout newButton, editButton;

    /** group数据 */
    private List<GroupEntity> groups = new ArrayList<GroupEntity>();

    /**
     * Built over groups, and handed groups again after every successful response.
     */
    private GoodsGroupAdapter groupAdapter;

    @Override
    public void initViews() {
        inflateContent(R.layout.fragement_goods_manager_group);
        listView = (DragListView) findViewInRoot(R.id.lv_goods_group);
        // The list starts locked, and only the edit click unlocks it.
        listView.setLock(true);
        switcher = (ViewSwitcher) findViewInRoot(R.id.switcher);

        completeButton = (TextView) findViewInRoot(R.id.tv_complete);
        newButton = (LinearLayout) findViewInRoot(R.id.tv_new);
        editButton = (LinearLayout) findViewInRoot(R.id.tv_edit);

        groupAdapter = new GoodsGroupAdapter(getActivity(), groups);
        listView.setAdapter(groupAdapter);
        // 初始化handler
        if (handler == null) {
            handler = new Handler(this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case MSG_REFRESH:
            refreshGroups();
            break;

        default:
            break;
        }
        // Returns true for every message, handled or not, so no message is passed further.
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach can run before initViews, so the handler may be created here first. The null
        // checks in both places keep a single instance, the one the activity holds. Only a
        // GoodsManageActivity host receives it.
        if (activity instanceof GoodsManageActivity) {
            // 初始化handler
            if (handler == null) {
                handler = new Handler(this);
            }
            ((GoodsManageActivity) activity).setHandler(handler);
        }

    }

    @Override
    public void initListeners() {
        completeButton.setOnClickListener(this);
        newButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnClickable(this);
        groupAdapter.setListener(this);
    }

    @Override
    public void onHttpRequestBegin(String requestUrl) {

        super.onHttpRequestBegin(requestUrl);
    }

    @Override
    public void onHttpRequestSuccess(String requestUrl, HttpContextEntity data) {
        super.onHttpRequestSuccess(requestUrl, data);
        // Any code other than 1 shows the server's message and returns early, leaving both the
        // list and the app-wide copy unchanged.
        if (data.code != 1) {
            ToastUtil.showToast(getActivity(), data.getResponseVo().getResultMessage());
            return;
        }

        // All five URL branches do the same thing: store the response, clear groups and refill it
        // from the response, then hand the list to the adapter and notify it. A reply from any
        // other URL skips them all.
        if (ApiUrls.getShopGroup.equals(requestUrl)) {
            groupEntity = (GoodsGroupEntity) data.getResponseVo();
            groups.clear();
            groups.addAll(groupEntity.getGroup());
            groupAdapter.setGroups(groups);
            groupAdapter.notifyDataSetChanged();
        } else if (ApiUrls.changeShopGroup.equals(requestUrl)) {
            groupEntity = (GoodsGroupEntity) data.getResponseVo();
            groups.clear();
            groups.addAll(groupEntity.getGroup());
            groupAdapter.setGroups(groups);
            groupAdapter.notifyDataSetChanged();
        } else if (ApiUrls.deleteShopGroup.equals(requestUrl)) {
            groupEntity = (GoodsGroupEntity) data.getResponseVo();
            groups.clear();
            groups.addAll(groupEntity.getGroup());
            groupAdapter.setGroups(groups);
            groupAdapter.notifyDataSetChanged();
        } else if (ApiUrls.addShopGroup.equals(requestUrl)) {
            groupEntity = (GoodsGroupEntity) data.getResponseVo();
            groups.clear();
            groups.addAll(groupEntity.getGroup());
            groupAdapter.setGroups(groups);
            groupAdapter.notifyDataSetChanged();
        } else if (ApiUrls.sequenceShopGroup.equals(requestUrl)) {
            groupEntity = (GoodsGroupEntity) data.getResponseVo();
            groups.clear();
            groups.addAll(groupEntity.getGroup());
            groupAdapter.setGroups(groups);
            groupAdapter.notifyDataSetChanged();
        }
        // Runs after any successful reply. For a URL outside the five above, groupEntity still
        // holds whatever its last update left there.
        AppApplication.getInstance().setGroupList(groupEntity.getGroup());
    }

    @Override
    public void onHttpRequestFailed(String requestUrl, HttpContextEntity data) {
        super.onHttpRequestFailed(requestUrl, data);
    }

    @Override
    public void onReload() {
        // Reloading refetches the whole group list.
        refreshGroups();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts.
        MobclickAgent.onPageEnd("1026");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the groups on every resume, so the list is reloaded whenever the fragment
        // comes back to the foreground.
        refreshGroups();

        MobclickAgent.onPageStart("1026");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_new:
            MobclickAgent.onEvent(getActivity(), "1257");
            // onSuccess here only opens the add-group dialog.
            onSuccess();
            break;

        case R.id.tv_edit:
            MobclickAgent.onEvent(getActivity(), "1258");
            // Entering edit mode unlocks the list and removes the row click, so tapping a row no
            // longer opens the group. The adapter then redraws in edit mode.
            listView.setLock(false);
            listView.setOnItemClickListener(null);
            switcher.showNext();
            groupAdapter.setEditMode(true);
            groupAdapter.notifyDataSetInvalidated();
            break;

        case R.id.tv_complete:
            MobclickAgent.onEvent(getActivity(), "1259");
            // Leaving edit mode undoes each step of the edit case, restores the row click, and
            // then saves the order.
            switcher.showNext();
            groupAdapter.setEditMode(false);
            listView.setLock(true);
            groupAdapter.notifyDataSetInvalidated();
            listView.setOnItemClickListener(this);
            // 保存排序
            saveGroupSort();

            break;
        default:
            break;
        }
    }

    @Override
    public void onGroupSelected(int position, GroupEntity groupEntity) {
        MobclickAgent.onEvent(getActivity(), "1260");
        // Opens the delete confirmation for the given group.
        showDeleteGroupDialog(position, groupEntity);
    }

    @Override
    public void onGroupChanged(int position, GroupEntity groupEntity) {
        MobclickAgent.onEvent(getActivity(), "1261");
        // Opens the rename dialog prefilled with the group's current name.
        showEditGroupDialog(position, groupEntity);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getActivity(), "1256");
        // The row's item is read from the list's own adapter, and a null item opens nothing.
        GroupEntity groupEntity = (GroupEntity) ((Adapter) parent.getAdapter()).getItem(position);
        if (groupEntity != null) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), GoodsGroupActivity.class);
            // These are the extra keys GoodsGroupActivity reads in initViews. A non-empty group
            // code makes it load that group's goods.
            intent.putExtra("groupcode", groupEntity.getGroupCode());
            intent.putExtra("groupname", groupEntity.getGroupName());
            getActivity().startActivity(intent);
        }
    }

    final void createGroup(String shopCode, String groupCode, String groupName) {
        // Sends the shop code, group code and name through renameGoodsGroup, and the reply arrives
        // in onHttpRequestSuccess.
        ApiRequests.renameGoodsGroup(shopCode, groupCode, groupName, this, getActivity());
    }

    private void onSuccess() {
        showAddGroupDialog();
    }

    /**
     * 保存分组顺序
     */
    private void saveGroupSort() {
        // Collects group codes in the order groups holds at the call. For example, groups A, B, C
        // give [A, B, C], and an empty list sends no request.
        List<String> groupCodes = new ArrayList<String>();
        for (int i = 0; i < groups.size(); i++) {
            String groupCode = groups.get(i).getGroupCode();
            groupCodes.add(groupCode);
        }
        if (groupCodes.size() != 0) {
            ApiRequests.sortGoodsGroups(LoginHelper.getShopCode(getActivity()), groupCodes, this, getActivity());
        }

    }

    void deleteGroup(String shopCode, String groupCode) {

        // The reply is handled in onHttpRequestSuccess like the other group requests.
        ApiRequests.deleteGoodsGroup(shopCode, groupCode, this, getActivity());

    }

    private void refreshGroups() {
        // The shop code comes from LoginHelper for the hosting activity.
        ApiRequests.getGoodsGroups(LoginHelper.getShopCode(getActivity()), this, getActivity());
    }

    /**
     * 编辑分组名字
     */
    private void showEditGroupDialog(int selectedIndex, final GroupEntity groupEntity) {

        final CenterEditDialog groupNameDialog = new CenterEditDialog(getActivity());
        groupNameDialog.setTitle(getString(R.string.edit_group));
        groupNameDialog.setHint(getString(R.string.newtype_name_suggestion_tip));

        // Prefills the current name and selects all of it, so typing replaces it.
        groupNameDialog.setText(groupEntity.getGroupName());
        groupNameDialog.selectAll();

        groupNameDialog.getDialog().setLeftListener(new GroupNameDismissListener(this,groupNameDialog));
        // The confirm listener gets the group being renamed along with the dialog.
        groupNameDialog.getDialog().setRightListener(new GroupNameConfirmListener(this,groupNameDialog,groupEntity));
        groupNameDialog.getDialog().show();

    }

    /**
     * 添加分组
     */
    private void showAddGroupDialog() {
        final CenterEditDialog groupNameDialog = new CenterEditDialog(getActivity());
        groupNameDialog.setTitle(getString(R.string.new_group));
        groupNameDialog.setHint(getString(R.string.newtype_name_suggestion_tip));
        // New names are capped at 20 characters; the rename dialog above sets no cap.
        groupNameDialog.setMaxLength(20);

        groupNameDialog.getDialog().setLeftListener(new GroupNameCancelListener(this,groupNameDialog));
        groupNameDialog.getDialog().setRightListener(new GroupNameSaveListener(this,groupNameDialog));
        groupNameDialog.getDialog().show();
    }

    /**
     * 删除group确认框
     */
    private void showDeleteGroupDialog(final int position, final GroupEntity groupEntity) {
        final CenterTextDialog leave999Dialog = new CenterTextDialog(getActivity());
        leave999Dialog.setContent(getString(R.string.delete_group_cancle_dialog_content));
        leave999Dialog.setTitle(getString(R.string.delete_group_confirm_tip));

        leave999Dialog.getDialog().setLeftListener(new GroupDialogDismissListener(this,leave999Dialog));
        // The confirm listener gets the group to delete along with the dialog.
        leave999Dialog.getDialog().setRightListener(new GroupDeleteConfirmListener(this,leave999Dialog,groupEntity));
        leave999Dialog.getDialog().show();

    }

    @Override
    public void setCompleteEnabled(boolean isEnabled) {
        // Reached through one of the implemented listener interfaces, and sets whether the
        // complete button accepts clicks.
        completeButton.setEnabled(isEnabled);

    }

}
