/*
 * Reply to deleting an address, carrying the addresses that remain in a list that starts empty and
 * is returned live by its getter.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除收货地址返回：剩余的全部地址
 */
public class DeleteAddressResponseEntity extends BaseResponseEntity {

	/** 服务端返回的完整地址列表 */
	private List<Address> address = new ArrayList<Address>();

	public List<Address> getAddress() {
		return address;
	}
}
