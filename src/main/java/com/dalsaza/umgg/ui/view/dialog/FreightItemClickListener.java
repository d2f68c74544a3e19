/*
 * Handles a tap on a template row of FreightTemplateDialog and makes that row the selected
 * template. The row's entity is read back from the tag that getView put on group_button, and
 * selection is held both on the button and on the entity flag. The click writes
 * owner.selectedEntity, clears the previous selection and redraws the grid, then logs an analytics
 * event when the dialog has a type.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.text.TextUtils;
import android.view.View;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.FreightTemplateEntity;

class FreightItemClickListener implements View.OnClickListener {
    final FreightTemplateDialog.FreightTemplateAdapter adapter;
    private final FreightTemplateDialog.FreightTemplateAdapter.ViewHolder holder;

    FreightItemClickListener(FreightTemplateDialog.FreightTemplateAdapter adapter, FreightTemplateDialog.FreightTemplateAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Tapping a row that is already selected skips the selection update but still logs the
        // event below.
        if (!v.findViewById(R.id.group_button).isSelected()) {
            if ("-1".equals(((FreightTemplateEntity) v.findViewById(
                    R.id.group_button).getTag()).getFreightTemplateCode())) {
                // The custom-price field is enabled at once, before the redraw; getView also
                // enables it for a selected custom entry.
                holder.defaultFare.setEnabled(true);
            }
            ((FreightTemplateEntity) v.findViewById(R.id.group_button).getTag()).setSelected(true);
            adapter.owner.selectedEntity = (FreightTemplateEntity) v.findViewById(R.id.group_button).getTag();
            v.findViewById(R.id.group_button).setSelected(true);
            // selectedPosition comes from the last draw. -1 means the selected row has not been
            // drawn yet, so every other row is cleared.
            if (adapter.owner.selectedPosition >= 0) {
                adapter.owner.templates.get(adapter.owner.selectedPosition)
                        .setSelected(false);
            } else {
                for (int i = 0; i < adapter.owner.templates.size(); i++) {
                    if (adapter.owner.templates.get(i) != adapter.owner.selectedEntity) {
                        adapter.owner.templates.get(i).setSelected(false);
                    }
                }
            }
            // The redraw rebuilds every row from the entity flags and moves selectedPosition to
            // the newly selected row.
            adapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(adapter.owner.type)) {
            if ("1".equals(adapter.owner.type)) {
                com.umeng.analytics.MobclickAgent.onEvent(adapter.owner.context, "1233");
            } else {
                com.umeng.analytics.MobclickAgent.onEvent(adapter.owner.context, "1253");
            }
        }
    }
}
