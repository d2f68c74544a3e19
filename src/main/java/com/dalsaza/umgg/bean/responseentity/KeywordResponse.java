/*
 * Response for keyword suggestions, split into goods keywords and brand keywords, both lists of
 * Keyword, plus a keywordNm string.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.Keyword;

import java.util.List;

public class KeywordResponse extends BaseResponseEntity {

    /**
     * The two lists are kept apart, so a caller wanting one combined list must merge them. All
     * three fields start null.
     */
    private List<Keyword> goodsKeyword;
    private List<Keyword> brandKeyword;
    private String keywordNm;

    public List<Keyword> getGoodsKeyword() {
        return goodsKeyword;
    }

    public void setGoodsKeyword(List<Keyword> goodsKeyword) {
        this.goodsKeyword = goodsKeyword;
    }

    public List<Keyword> getBrandKeyword() {
        return brandKeyword;
    }

    public void setBrandKeyword(List<Keyword> brandKeyword) {
        this.brandKeyword = brandKeyword;
    }

    public String getKeywordNm() {
        return keywordNm;
    }

    public void setKeywordNm(String keywordNm) {
        this.keywordNm = keywordNm;
    }
}
