/*
 * Base of the reply types shown here. It holds the shared result code and message, plus a tag for
 * local use.
 */
package com.dalsaza.umgg.bean.responseentity;

/**
 * 响应实体基类：结果码（1 表示成功）和结果信息
 */
public class BaseResponseEntity {

	/**
	 * Starts at 0, which is not the success value, so an unfilled reply does not read as a
	 * success.
	 */
	private int resultCode;
	private String resultMessage;
	/**
	 * Declared transient, so Java serialization leaves it out.
	 */
	private transient String tag;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
