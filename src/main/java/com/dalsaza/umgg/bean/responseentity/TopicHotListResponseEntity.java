/*
 * Response holder for a page of hot topics and a next-page flag.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.TopicArrayEntity;

import java.util.List;

/**
 * @description 话题热门列表响应实体类
 */

public class TopicHotListResponseEntity extends BaseResponseEntity {
	/** 0 无下一页 1 有下一页. */
	private String	hasNext	= "";
	/**
	 * No default, so getTopic returns null until setTopic runs, unlike hasNext, which starts as
	 * "".
	 */
	private List<TopicArrayEntity>	topic;

	public String getHasNext() {
		return hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<TopicArrayEntity> getTopic() {
		return topic;
	}

	public void setTopic(List<TopicArrayEntity> topic) {
		this.topic = topic;
	}
	
	

}
