/*
 * Holds one shop message with its image, sender name, time, type and a list of content lines.
 */
package com.dalsaza.umgg.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小店消息
 */
public class MessageEntity {

	private String msgImgUrl;
	private String msgName;
	private String msgTime;
	/** 消息内容，每项一行 */
	private List<String> msgData = new ArrayList<String>();
	private String msgType;

	public String getMsgImgUrl() {
		return msgImgUrl;
	}

	public String getMsgName() {
		return msgName;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public List<String> getMsgData() {
		return msgData;
	}

	public String getMsgType() {
		return msgType;
	}
}
