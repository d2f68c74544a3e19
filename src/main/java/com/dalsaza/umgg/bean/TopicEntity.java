/*
 * Groups a topic type name with its list of TopicArrayEntity items, and supports Java
 * serialization.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String topicTypeName = "";
	/**
	 * Starts as an empty ArrayList, so getTopicArray returns a list rather than null until
	 * setTopicArray replaces it. The setter keeps the caller's list itself and also accepts null.
	 */
	private List<TopicArrayEntity> topicArray = new ArrayList<TopicArrayEntity>();

	public String getTopicTypeName() {
		return topicTypeName;
	}

	public void setTopicTypeName(String topicTypeName) {
		this.topicTypeName = topicTypeName;
	}

	public List<TopicArrayEntity> getTopicArray() {
		return topicArray;
	}

	public void setTopicArray(List<TopicArrayEntity> topicArray) {
		this.topicArray = topicArray;
	}
	
	
}
