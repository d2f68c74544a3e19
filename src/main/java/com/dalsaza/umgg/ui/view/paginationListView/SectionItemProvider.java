package com.dalsaza.umgg.ui.view.paginationListView;

import android.view.View;

/**
 * SectionIndexAdapter implements this and returns TYPE_NONE, TYPE_ITEM or TYPE_SECTION_LAST from
 * getSectionType.
 */
public interface SectionItemProvider {

    /**
     * 当前位置在分段中的类型
     *
     * @param position
     * @return
     */
    int getSectionType(int position);

    /**
     * item 布局的 bindView
     *
     * @param view
     * @param position
     * @param type
     */
    void bindView(View view, int position, int type);

}
