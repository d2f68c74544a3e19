package com.dalsaza.umgg.bean.requestentity;

/**
 * 搜索联想词汇
 */

public class KeywordRequest extends BaseRequestEntity {
}
