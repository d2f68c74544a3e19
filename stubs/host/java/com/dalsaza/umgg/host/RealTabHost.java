// Host: Robolectric's own TabHost shadow keeps tabs in a list of its own and never fills the
// TabWidget. These empty shadows take its place, so TabHost and TabSpec run as on a phone.
package com.dalsaza.umgg.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
