package com.dalsaza.umgg.bean.responseentity;

/**
 * 删除银行卡返回值
 */
public class DeleteUserBankResponseEntity extends BaseResponseEntity {
}
