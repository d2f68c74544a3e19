/*
 * Builds a vertical popup menu of buttons from a list of items. Callers add items with addItem,
 * then show rebuilds one button per item inside an inflated layout and opens it at the bottom
 * through PopupWindowHelper. Each button passes its click to its item's listener along with the
 * item's list index, then closes the menu via dismiss.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalsaza.umgg.R;

import java.util.ArrayList;
import java.util.List;

public class ActionMenu implements View.OnClickListener {

	private Context context;
	private List<ActionMenuItem> items;
	private LinearLayout container;
	private PopupWindowHelper popup;
	/**
	 * Number of children the inflated layout has of its own, so show can strip only the buttons
	 * added by an earlier show.
	 */
	private int baseChildCount;

	public ActionMenu(Context context) {
		this.context = context;
		items = new ArrayList<ActionMenuItem>();
		container = (LinearLayout) View.inflate(context, R.layout.activity_menu_photopick, null);
		container.setOrientation(LinearLayout.VERTICAL);
		baseChildCount = container.getChildCount();
		popup = new PopupWindowHelper(context, container);
	}

	private void addButtons() {
		Button btn;
		Integer color;
		ActionMenuItem item;
		ButtonClickListener listener;
		MenuItemClickListener clickListener;
		// Buttons follow the order of addItem calls, and the index passed to each listener is the
		// item's place in that list.
		for (int index = 0; index < items.size(); index++) {
			item = items.get(index);
			btn = new Button(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			btn.setLayoutParams(params);
			btn.setText(item.getText());
			color = item.getTextColor();
			// A null color leaves the button's default text color.
			if (color != null) {
				btn.setTextColor(color);
			}

			clickListener = item.getListener();
			listener = new ButtonClickListener(this, clickListener, index);
			btn.setOnClickListener(listener);
			container.addView(btn);
		}
	}

	public void addItem(ActionMenuItem item) {
		items.add(item);
	}

	public void show(View sourceView) {
		container.removeViews(baseChildCount, container.getChildCount() - baseChildCount);
		addButtons();
		popup.showAtBottom(sourceView);
	}

	public void dismiss() {
		popup.dismiss();
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}

	public interface MenuItemClickListener {

		void onItemClick(View v, int position);

	}

}
