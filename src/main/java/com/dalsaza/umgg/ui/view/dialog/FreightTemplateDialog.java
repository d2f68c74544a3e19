/*
 * Builds a CenterDialog whose grid lists freight templates for picking one, where the entry with
 * code -1 shows an editable price field instead of a label. Selection is a flag on each entity:
 * syncSelection flags the entity matching initialEntity, getView reports the flagged row into
 * selectedPosition and selectedEntity, and FreightItemClickListener moves the flag and redraws.
 * Listener classes in the same package read and write the package-private fields directly, and
 * FreightPriceWatcher writes typed prices into customPrice and the -1 entity's name. Callers read
 * the outcome through getSelectedEntity, getSelectedCodes or the templates list.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.bean.FreightTemplateEntity;
import com.dalsaza.umgg.ui.view.CenterDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运费选择Dialog
 *
 */
public class FreightTemplateDialog {

    /**
     * The package-private fields are shared with the listener classes, which read context and type
     * and write selectedEntity, selectedPosition and customPrice.
     */
    CenterDialog dialog;
    FreightTemplateEntity selectedEntity;
    List<FreightTemplateEntity> templates;
    private final String typeOne = "1";
    private final String typeTwo = "2";
    Context context;
    String type = null;
    private GridView gridView;
    private FreightTemplateAdapter adapter;
    String customPrice;
    int index = 0;
    /**
     * Stays -1 until getView draws a selected row; FreightItemClickListener uses it to find the
     * row to clear.
     */
    int selectedPosition = -1;
    private FreightTemplateEntity initialEntity;

    /**
     * This constructor leaves type null and sets no left or right listener, so the row listeners
     * log no analytics events.
     */
    public FreightTemplateDialog(Context context, List<FreightTemplateEntity> templates,
                                 FreightTemplateEntity initialEntity) {
        this.templates = templates;
        this.initialEntity = initialEntity;
        this.dialog = new CenterDialog(context);
        this.context = context;
        // Flags must be set before the adapter is attached so the first draw shows the initial
        // choice.
        syncSelection();
        View view = View.inflate(context, R.layout.dialog_freight, null);
        gridView = (GridView) view.findViewById(R.id.gridview);

        adapter = new FreightTemplateAdapter();
        gridView.setAdapter(adapter);

        this.dialog.setCenterView(view);
        // Sets the right and left button captions.
        this.dialog.setRightText("\u786e\u5b9a");
        this.dialog.setLeftText("\u53d6\u6d88");

    }

    /**
     * Same setup as the other constructor, plus type, which picks the analytics events, and the
     * cancel and confirm listeners.
     */
    public FreightTemplateDialog(Context context, List<FreightTemplateEntity> templates,
                                 FreightTemplateEntity initialEntity, String type) {
        this.templates = templates;
        this.initialEntity = initialEntity;
        this.dialog = new CenterDialog(context);
        this.context = context;
        this.type = type;
        syncSelection();
        View view = View.inflate(context, R.layout.dialog_freight, null);
        gridView = (GridView) view.findViewById(R.id.gridview);
        adapter = new FreightTemplateAdapter();
        gridView.setAdapter(adapter);

        this.dialog.setCenterView(view);
        this.dialog.setRightText("\u786e\u5b9a");
        this.dialog.setLeftText("\u53d6\u6d88");
        this.dialog.setLeftListener(new FreightCancelListener(this));

        this.dialog.setRightListener(new FreightConfirmListener(this));
    }


    /**
     * Null until a selected row has been drawn or a row has been tapped.
     */
    public FreightTemplateEntity getSelectedEntity() {
        return selectedEntity;
    }

    public List<FreightTemplateEntity> getTemplates() {
        return templates;
    }

    public CenterDialog getDialog() {
        return dialog;
    }

    /**
     * Needed after the caller changes templates or their flags, since the adapter reads the list
     * directly.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the codes of flagged templates in list order and returns null when none is flagged.
     * The initialEntity loop returns the same list early when some code differs from the initial
     * one; otherwise the list reaches the size check, so a non-empty list is returned either way.
     */
    public List<String> getSelectedCodes() {
        List<String> result = new ArrayList<String>();
        for (FreightTemplateEntity entity : templates) {
            if (entity.isSelected()) {
                result.add(entity.getFreightTemplateCode());
            }
        }
        if (initialEntity != null) {
            for (int i = 0; i < result.size(); i++) {
                if (!result.get(i).equals(initialEntity.getFreightTemplateCode())) {
                    return result;
                }
            }
        }
        result = result.size() > 0 ? result : null;
        return result;
    }

    /**
     * Without a list or an initial entity the existing flags are left as they are; otherwise only
     * entities whose code equals the initial code end up flagged.
     */
    private void syncSelection() {
        if (templates == null || initialEntity == null) {
            return;
        }
        for (FreightTemplateEntity entity : templates) {
            entity.setSelected(initialEntity.getFreightTemplateCode().equals(
                    entity.getFreightTemplateCode()));
        }
    }

    class FreightTemplateAdapter extends BaseAdapter {

        // 供外部监听器访问所属的Dialog
        final FreightTemplateDialog owner = FreightTemplateDialog.this;

        @Override
        public int getCount() {
            return templates == null ? 0 : templates.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView, so listeners and watchers
            // are never added twice to a recycled view.
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_frieght, parent, false);

            viewHolder.layoutGroup = (LinearLayout) convertView.findViewById(R.id.group_layout);
            viewHolder.groupButton = (ImageView) convertView.findViewById(R.id.group_button);
            viewHolder.groupText = (TextView) convertView.findViewById(R.id.group_text);
            viewHolder.layoutDefaultFare = (LinearLayout) convertView.findViewById(R.id.layout_default_fare);
            viewHolder.defaultFare = (EditText) convertView.findViewById(R.id.default_fare);
            // 设置值
            convertView.setTag(viewHolder);

            final FreightTemplateEntity entity = templates.get(position);
            viewHolder.layoutDefaultFare.setVisibility(View.GONE);
            viewHolder.groupText.setVisibility(View.VISIBLE);
            viewHolder.groupButton.setTag(entity);
            viewHolder.layoutGroup.setOnClickListener(new FreightItemClickListener(FreightTemplateAdapter.this, viewHolder));

            // Drawing records which row is selected; FreightItemClickListener relies on these
            // values.
            if (entity.isSelected()) {
                selectedPosition = position;
                selectedEntity = entity;
            }
            viewHolder.groupButton.setSelected(entity.isSelected());
            viewHolder.groupText.setText(entity.getFreightTemplateName());

            // Code -1 marks the custom-price entry: its label is swapped for the price field,
            // which is editable only while the entry is selected.
            if ("-1".equals(entity.getFreightTemplateCode())) {
                if (!entity.isSelected()) {
                    viewHolder.defaultFare.setEnabled(false);
                } else {
                    viewHolder.defaultFare.setEnabled(true);
                }
                viewHolder.defaultFare.setOnFocusChangeListener(new FreightFocusListener(FreightTemplateAdapter.this));
                viewHolder.layoutDefaultFare.setVisibility(View.VISIBLE);
                viewHolder.groupText.setVisibility(View.GONE);

                // When the initial choice was the custom entry, its name holds the price and is
                // shown in the field.
                if (initialEntity != null && "-1".equals(initialEntity.getFreightTemplateCode())) {
                    viewHolder.defaultFare.setText(initialEntity.getFreightTemplateName());
                    entity.setFreightTemplateName(initialEntity.getFreightTemplateName());
                }

                // customPrice, written by the watcher, overrides the initial value so typed text
                // survives redraws.
                if (!TextUtils.isEmpty(customPrice)) {
                    viewHolder.defaultFare.setText(customPrice);
                }

                // The watcher is added after the setText calls, so the prefilled value does not
                // pass through it.
                FreightPriceWatcher watcher = new FreightPriceWatcher(FreightTemplateAdapter.this, viewHolder, entity);

                viewHolder.defaultFare.addTextChangedListener(watcher);
            }
            return convertView;
        }

        class ViewHolder {
            LinearLayout layoutGroup;
            ImageView groupButton;
            TextView groupText;
            LinearLayout layoutDefaultFare;
            EditText defaultFare;
        }

    }
}
