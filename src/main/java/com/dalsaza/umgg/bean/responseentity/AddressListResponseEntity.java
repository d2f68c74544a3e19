/*
 * Reply with the address list, in the same shape as the add, change and delete address replies: a
 * list that starts empty, with only a getter.
 */
package com.dalsaza.umgg.bean.responseentity;

import com.dalsaza.umgg.bean.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表返回
 */
public class AddressListResponseEntity extends BaseResponseEntity {

	/** 服务端返回的完整地址列表 */
	private List<Address> address = new ArrayList<Address>();

	public List<Address> getAddress() {
		return address;
	}
}
