/*
 * Fragment counterpart of BaseActivityClickListener: a left-view click backs out through the host
 * activity unless the fragment intercepts it, a right-view click goes to onCommonClick.
 */
package com.dalsaza.umgg.ui.frame;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    FragmentClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.leftView) { // back button clicked
            if (!fragment.shouldInterceptClick(v)) { // if not intercepted, invoke onBackPressed
                fragment.getActivity().onBackPressed();
            }
        } else if (v == fragment.rightView) {
            fragment.onCommonClick(v);
        }
    }
}
