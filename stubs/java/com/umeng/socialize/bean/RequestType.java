// Stand-in for the Umeng share SDK (not served by any registry): the kind of service asked for.
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
