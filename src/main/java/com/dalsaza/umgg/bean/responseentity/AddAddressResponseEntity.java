/*
 * Reply to adding an address, carrying every saved address. The list starts empty, so it is
 * non-null unless it is replaced from outside.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增收货地址返回：保存后的全部地址
 */
public class AddAddressResponseEntity extends BaseResponseEntity {

	/** 服务端返回的完整地址列表 */
	private List<Address> address = new ArrayList<Address>();

	public List<Address> getAddress() {
		return address;
	}
}
