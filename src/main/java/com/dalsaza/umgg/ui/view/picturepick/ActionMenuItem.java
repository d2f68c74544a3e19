/*
 * A plain holder for one menu entry: its label, an optional text color, an order number and the
 * listener its button calls when clicked.
 */
package com.dalsaza.umgg.ui.view.picturepick;

public class ActionMenuItem {

	private int order;
	/**
	 * Boxed so that null can mean no color, in which case ActionMenu keeps the button's default.
	 */
	private Integer textColor;
	private String text;
	private ActionMenu.MenuItemClickListener listener;

	public ActionMenuItem() {
		super();
	}

	public ActionMenuItem(String text, ActionMenu.MenuItemClickListener listener) {
		super();
		this.text = text;
		this.listener = listener;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public Integer getTextColor() {
		return textColor;
	}

	public void setTextColor(Integer textColor) {
		this.textColor = textColor;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public ActionMenu.MenuItemClickListener getListener() {
		return listener;
	}

	public void setListener(ActionMenu.MenuItemClickListener listener) {
		this.listener = listener;
	}

}
