/*
 * Write-only set of device and app fields. Every field has a setter and none has a getter, so the
 * values leave the object only through serialization or reflection. The object is Serializable,
 * and no field is checked or given a default.
 */
package com.dalsaza.umgg.bean;

import java.io.Serializable;

/**
 * 上报的客户端信息（开机配置、推送注册时提交）
 */
public class ClientInfoEntity implements Serializable {

	/**
	 * Java serialization compares this value when reading an instance back.
	 */
	private static final long serialVersionUID = 1L;

	private String model;
	private String uniqid;
	private String mac;
	private String os;
	private String os_info;
	private String from;
	private String screen;
	private String op;
	private String product;
	private String net_type;
	/**
	 * The name app_vision stands as written. Renaming any field changes the name Java
	 * serialization writes for it.
	 */
	private String app_vision;
	private String idfa;

	public void setModel(String model) {
		this.model = model;
	}

	public void setUniqid(String uniqid) {
		this.uniqid = uniqid;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setOs_info(String os_info) {
		this.os_info = os_info;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setNet_type(String net_type) {
		this.net_type = net_type;
	}

	public void setApp_vision(String app_vision) {
		this.app_vision = app_vision;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}
}
