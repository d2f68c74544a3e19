/*
 * Response holder carrying the related-word suggestions for a search page.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.RelatedWord;

import java.util.List;

/**
 * 搜索页--联想词--数据返回响应类
 */

public class RelatedWordSearchResponse extends BaseResponseEntity {

	/**
	 * The explicit null matches Java's default; the getter returns null until the setter is
	 * called.
	 */
	private List<RelatedWord>	relatedWord	= null;

	public List<RelatedWord> getRelatedWord() {
		return relatedWord;
	}

	public void setRelatedWord(List<RelatedWord> relatedWord) {
		this.relatedWord = relatedWord;
	}


}
