/*
 * Response body holding a shop's message list; getMessage hands out the stored list itself, which
 * starts empty rather than null.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.MessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺消息列表返回
 */
public class ShopMessageEntity extends BaseResponseEntity {

	/** 消息列表 */
	private List<MessageEntity> message = new ArrayList<MessageEntity>();

	public List<MessageEntity> getMessage() {
		return message;
	}
}
