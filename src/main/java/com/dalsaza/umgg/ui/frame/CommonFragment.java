package com.dalsaza.umgg.ui.frame;

import android.support.v4.app.Fragment;

/**
 * 不带标题栏的 Fragment 基类，子类在 onCreateView 中自行加载布局
 */
public class CommonFragment extends Fragment {
}
