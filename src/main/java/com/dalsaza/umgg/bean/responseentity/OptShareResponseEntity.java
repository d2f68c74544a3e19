/*
 * Serializable response holder for a page of shared images, with a next-page flag and two rebate
 * text fields. The String fields start as empty strings, while the share list starts null.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.OptShareEntity;

import java.io.Serializable;
import java.util.List;

/**
 * @category 晒图返回实体类
 * 
 */

public class OptShareResponseEntity extends BaseResponseEntity implements Serializable {

	/**
	 * A fixed version id keeps previously serialized forms readable while the field layout stays
	 * compatible.
	 */
	private static final long	serialVersionUID	= 1L;

	/** 是否有下一页 */
	private String				hasNext				= "";
	/** 分享列表 */
	private List<OptShareEntity>				share;
	/**产品返点总数*/
	private String				preferably			= "";
	/**
	 * Defaults to an empty string like the other text fields, so its getter returns "" rather than
	 * null before any set.
	 */
	private String				preferablyDetail	= "";

	public String getHasNext() {
		return hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

	/**
	 * Returns the stored list reference, null until set; serializing a filled list also requires
	 * its elements to be serializable.
	 */
	public List<OptShareEntity> getShare() {
		return share;
	}

	public void setShare(List<OptShareEntity> share) {
		this.share = share;
	}

	public String getPreferably() {
		return preferably;
	}

	public void setPreferably(String preferably) {
		this.preferably = preferably;
	}

	public String getPreferablyDetail() {
		return preferablyDetail;
	}

	public void setPreferablyDetail(String preferablyDetail) {
		this.preferablyDetail = preferablyDetail;
	}

}
