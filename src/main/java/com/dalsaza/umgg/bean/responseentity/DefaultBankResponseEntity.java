package com.dalsaza.umgg.bean.responseentity;

/**
 * 默认银行卡返回
 */
public class DefaultBankResponseEntity extends BaseResponseEntity {
}
