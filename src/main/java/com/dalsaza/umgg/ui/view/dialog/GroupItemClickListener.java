/*
 * Toggles the selection of one GroupDialog row when its container is clicked. The row's check view
 * carries its GroupEntity as a tag, so each click flips the entity's flag and the check view's
 * selected state together, without asking the adapter to rebind.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.GroupEntity;

class GroupItemClickListener implements View.OnClickListener {
    final GroupDialog.GroupAdapter adapter;

    GroupItemClickListener(GroupDialog.GroupAdapter groupAdapter) {
        adapter = groupAdapter;
    }

    @Override
    public void onClick(View v) {
        if (v.findViewById(R.id.group_button).isSelected()) {
            ((GroupEntity) v.findViewById(R.id.group_button).getTag()).setSelected(false);
            v.findViewById(R.id.group_button).setSelected(false);
        } else {
            ((GroupEntity) v.findViewById(R.id.group_button).getTag()).setSelected(true);
            v.findViewById(R.id.group_button).setSelected(true);
        }
        if (!TextUtils.isEmpty(adapter.groupDialog.type)) {
            "1".equals(adapter.groupDialog.type);
        }
    }
}
