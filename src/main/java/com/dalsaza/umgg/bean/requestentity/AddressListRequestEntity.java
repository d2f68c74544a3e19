package com.dalsaza.umgg.bean.requestentity;

/**
 * 收货地址列表，不带参数
 */
public class AddressListRequestEntity extends BaseRequestEntity {
}
