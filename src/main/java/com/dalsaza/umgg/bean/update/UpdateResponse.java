/*
 * Response entity that extends BaseResponseEntity with three public string result fields.
 */
package com.dalsaza.umgg.bean.update;

import com.dalsaza.umgg.bean.responseentity.BaseResponseEntity;

public class UpdateResponse extends BaseResponseEntity {

	public String resultType;
	public String resultList;
	public String resultObject;
}
