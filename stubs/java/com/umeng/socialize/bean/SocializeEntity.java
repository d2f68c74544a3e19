// Stand-in for the Umeng share SDK (not served by any registry): the entity of one share service.
package com.umeng.socialize.bean;

public class SocializeEntity extends h {

	public SocializeEntity(String descriptor) {
		super(descriptor);
	}
}
