// Stand-in for the Umeng share SDK (not served by any registry): its toast helper under its
// shrunk name.
package com.umeng.socialize.facebook.controller.a;

import android.content.Context;
import android.widget.Toast;

public class a {

	/** Shows the text in a short toast; nothing is shown without a context. */
	public static void a(Context context, String text) {
		if (context != null) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
}
