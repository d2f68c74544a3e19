package com.dalsaza.umgg.bean.requestentity;

/**
 * 品牌List
 */
public class BrandListRequest extends BasePageListRequest {
}
