/*
 * Holds one message in a refund or return negotiation thread: sender name, time, title, text, type
 * and any attached image addresses.
 */
package com.dalsaza.umgg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款/退货协商记录中的一条消息
 */
public class RefundsReturnOrder {

	private String name;
	private String messageTime;
	private String messageTitle;
	private String messageContent;
	private String messageType;
	/**
	 * Starts as an empty list, so a message without images yields no entries instead of null.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public String getMessageTime() {
		return messageTime;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public String getMessageType() {
		return messageType;
	}

	public List<String> getImageUrls() {
		return imageUrls;
	}
}
