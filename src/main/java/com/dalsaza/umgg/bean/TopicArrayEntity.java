/*
 * Describes one topic with code, name, image, detail link and share data. It is Serializable and
 * its share field is the Serializable HomePageShareEntity, so a whole topic can be serialized as
 * one object.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;

/**
 * 专题实体
 */
public class TopicArrayEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String topicCode;
	private String topicName;
	private String imgUrl;
	private String topicDetailUrl;
	private HomePageShareEntity share;

	public String getTopicCode() {
		return topicCode;
	}

	public String getTopicName() {
		return topicName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTopicDetailUrl() {
		return topicDetailUrl;
	}

	public HomePageShareEntity getShare() {
		return share;
	}
}
