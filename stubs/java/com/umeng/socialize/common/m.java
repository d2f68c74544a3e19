// Stand-in for the Umeng share SDK (not served by any registry): its settings under their shrunk
// names.
package com.umeng.socialize.common;

public class m {
	/** The Umeng app key; the stand-in only keeps it. */
	public static String u;
}
