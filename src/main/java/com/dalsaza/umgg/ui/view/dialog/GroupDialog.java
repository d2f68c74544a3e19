/*
 * Shows a grid of GroupEntity rows with check marks inside a CenterDialog, starting from a preset
 * selection and reporting what the user picked. The constructors first mark each group as selected
 * when it appears in initialGroups, then bind the grid through GroupAdapter. Row clicks flip the
 * entities' own selected flags, and getSelectedGroups and getSelectedCodes read those flags back.
 * The four-argument constructor also attaches the cancel and confirm listeners, which read
 * context, dialog and type from this object.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.GroupEntity;
import com.dalsaza.umgg.ui.view.CenterDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupDialog {

    Context context;
    CenterDialog dialog;
    /**
     * This list is shared with the caller, and the selection is stored on these entities, not in
     * the dialog.
     */
    private List<GroupEntity> groups;
    /**
     * It is used only to preset the selection and to compare codes in getSelectedCodes.
     */
    private List<GroupEntity> initialGroups;
    private GridView gridView;
    private GroupAdapter adapter;
    private LinearLayout bottomLayout;
    private final String typeOne = "1";
    private final String typeTwo = "2";
    // 决定按钮点击时上报的统计事件
    String type = null;



    /**
     *
     * @param type 决定按钮点击时上报的统计事件
     */
    public GroupDialog(Context context, List<GroupEntity> groups,
                       List<GroupEntity> initialGroups,  String type) {
        this.groups = groups;
        this.initialGroups = initialGroups;
        this.dialog = new CenterDialog(context);
        this.context = context;
        this.type = type;
        // Marks the preset selections on the entities before the grid binds them.
        syncSelection();
        View contentView = View.inflate(context, R.layout.dialog_group, null);
        gridView = (GridView) contentView.findViewById(R.id.gridview);
        bottomLayout = (LinearLayout) contentView.findViewById(R.id.tv);
        adapter = new GroupAdapter();
        gridView.setAdapter(adapter);
        dialog.setCenterView(contentView);
        dialog.setRightText("完成");
        dialog.setLeftText("取消");
        dialog.setLeftListener(new GroupCancelListener(this));
        dialog.setRightListener(new GroupOkListener(this));
    }

    /**
     * Does the same setup without a type, so type stays null and no button listeners are attached
     * here.
     */
    public GroupDialog(Context context, List<GroupEntity> groups,
                       List<GroupEntity> initialGroups) {
        this.groups = groups;
        this.initialGroups = initialGroups;
        this.dialog = new CenterDialog(context);
        this.context = context;
        syncSelection();
        View contentView = View.inflate(context, R.layout.dialog_group, null);
        gridView = (GridView) contentView.findViewById(R.id.gridview);
        bottomLayout = (LinearLayout) contentView.findViewById(R.id.tv);
        adapter = new GroupAdapter();
        gridView.setAdapter(adapter);
        dialog.setCenterView(contentView);
        dialog.setRightText("完成");
        dialog.setLeftText("取消");
    }



    class GroupAdapter extends BaseAdapter {

        // 外部对话框，供条目点击监听使用
        final GroupDialog groupDialog = GroupDialog.this;

        class ViewHolder {
            LinearLayout container;
            ImageView check;
            TextView label;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid instead of an error.
            return groups == null ? 0 : groups.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_group, parent, false);
                holder.container = (LinearLayout) convertView.findViewById(R.id.group_layout);
                holder.check = (ImageView) convertView.findViewById(R.id.group_button);
                holder.label = (TextView) convertView.findViewById(R.id.group_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GroupEntity aGroupEntity = groups.get(position);
            // Tagging the check view with the entity lets GroupItemClickListener find the entity
            // from the clicked container. The tag is reset on every bind, so a recycled row points
            // at the entity it currently shows.
            holder.check.setTag(aGroupEntity);

            // A new listener is made on each bind and holds only the adapter, so the row it
            // toggles depends on the tag set above.
            holder.container.setOnClickListener(new GroupItemClickListener(this));
            holder.check.setSelected(aGroupEntity.isSelected());
            holder.label.setText(aGroupEntity.getGroupName());
            return convertView;
        }
    }

    /**
     * 返回已选的分组
     */
    public List<GroupEntity> getSelectedGroups() {
        // Returns a new list in the order of groups, and the list is empty when groups is null.
        List<GroupEntity> selectedList = new ArrayList<>();
        if (groups == null) {
            return selectedList;
        }
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).isSelected()) {
                selectedList.add(groups.get(i));
            }
        }
        return selectedList;
    }

    public CenterDialog getDialog() {
        return dialog;
    }

    public void setConfirmListener(android.view.View.OnClickListener onClickListener) {
        if (null != onClickListener) {
            // A null listener is ignored and the previous one stays. The listener goes on the
            // layout with id tv, not on the CenterDialog's buttons.
            bottomLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * 同步控制器中的数据
     */
    public void refresh() {
        // Rebinds every row from the entities' selected flags, which is needed after the caller
        // changes those flags directly.
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the selected codes in the order of groups, which must not be null here. The result
     * is null only when nothing is selected and initialGroups is null or empty. Otherwise the list
     * is returned, and it is empty when initialGroups had entries but nothing is selected now. For
     * example, if the initial groups are A and B and nothing is selected, the sizes are 0 and 2,
     * so the method returns an empty list.
     */
    public List<String> getSelectedCodes() {
        // 为下面使用方便，临时使用
        List<String> tempList = new ArrayList<String>();
        for (GroupEntity bean : groups) {
            if (bean.isSelected()) {
                tempList.add(bean.getGroupCode());
            }
        }
        if (initialGroups == null) {
            return tempList.size() > 0 ? tempList : null;
        }
        if (tempList.size() != initialGroups.size()) {
            return tempList;
        } else {
            if (tempList.size() == initialGroups.size()) {
                for (int i = 0; i < tempList.size(); i++) {
                    if (!tempList.get(i).equals(initialGroups.get(i).getGroupCode())) {
                        return tempList;
                    }
                }
            }
        }
        return tempList.size() > 0 ? tempList : null;
    }

    private void syncSelection() {
        if (groups == null || initialGroups == null)
            return;
        for (GroupEntity bean : groups) {
            // Membership uses List.contains and so depends on GroupEntity.equals; groups that are
            // not in initialGroups are cleared.
            bean.setSelected(initialGroups.contains(bean));
        }
    }
}
