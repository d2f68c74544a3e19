/*
 * Shows a list of strings in a dialog built by DialogUtil.showCenterDialog, with a cancel row that
 * closes it. The constructor inflates the layout and wires the adapter at once, so
 * setItemClickListener, show and dismiss work on views that already exist, and the caller chooses
 * when to show. Item taps go only to the listener the caller installs; this class does not close
 * the dialog on an item tap.
 */
package com.dalsaza.umgg.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.DialogUtil;

import java.util.List;

public class BottomMenuDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private List<String> items;
    private ListView listView;
    private TextView cancelView;

    public BottomMenuDialog(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        initView();
    }

    /**
     * A null listener is ignored, so a listener set earlier stays in place rather than being
     * cleared.
     */
    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_list, null);
        dialog = DialogUtil.showCenterDialog(context, view);
        listView = (ListView) view.findViewById(R.id.listview);
        // In dialog_list the id tv is the cancel text; item_dialog reuses the same id for each
        // row's text.
        cancelView = (TextView) view.findViewById(R.id.tv);
        MenuAdapter adapter = new MenuAdapter(items, context);
        listView.setAdapter(adapter);
        // Registering this object routes cancel taps to onClick, which dismisses when the id is
        // R.id.tv.
        cancelView.setOnClickListener(this);
        cancelView.setText(R.string.cancel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener, so any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.tv:
                dialog.dismiss();
                break;

            default:
                break;
        }
    }

    class MenuAdapter extends BaseAdapter {

        private List<String> items;
        private Context context;

        public MenuAdapter(List<String> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing.
            return items == null ? 0 : items.size();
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
            ViewHolder viewHolder;
            // Rows are recycled: a row is inflated and its TextView cached in a ViewHolder tag
            // only when convertView is null; otherwise the cached holder is reused, saving a
            // findViewById per bind.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_dialog, null);
                viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) convertView.findViewById(R.id.tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Text comes from the outer dialog's list, which is the same list handed to this
            // adapter in initView.
            viewHolder.textView.setText(BottomMenuDialog.this.items.get(position));
            return convertView;
        }

        class ViewHolder {
            private TextView textView;
        }
    }
}
