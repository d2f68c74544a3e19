/*
 * Pairs a title string with a Fragment in a plain holder whose public fields can be reassigned
 * after construction.
 */
package com.dalsaza.umgg.ui.shop.order;

import android.support.v4.app.Fragment;

public class TitledFragment {
    public String title;
    public Fragment fragment;

    public TitledFragment(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }
}
