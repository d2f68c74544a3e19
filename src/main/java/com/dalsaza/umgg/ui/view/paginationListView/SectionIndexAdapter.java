/*
 * Abstract list adapter for rows grouped into sections, built on BaseListAdapter. Subclasses map
 * positions to sections and back, and create the row views. getView asks them for a view and then
 * binds it with a flag telling whether the row opens its section. getSectionType uses the same two
 * mappings to find a section's last row. Both constructors call resetPage after setup.
 */
package com.dalsaza.umgg.ui.view.paginationListView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.SectionIndexer;

import com.dalsaza.umgg.adapter.BaseListAdapter;

import java.util.List;

public abstract class SectionIndexAdapter<T> extends BaseListAdapter<T>
        implements AbsListView.OnScrollListener, SectionIndexer, SectionItemProvider {

    /**
     * 位置无效或列表为空
     */
    public static final int TYPE_NONE = 0;
    /**
     * 普通 item
     */
    public static final int TYPE_ITEM = 1;
    /**
     * 分段的最后一项
     */
    public static final int TYPE_SECTION_LAST = 2;

    public SectionIndexAdapter() {
        super();
        resetPage();
    }

    private Context localContext;

    public SectionIndexAdapter(Context context, List<T> list) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setList(list);
        resetPage();
    }

    @Override
    public abstract Object[] getSections();

    @Override
    public abstract int getSectionForPosition(int position);

    @Override
    public abstract int getPositionForSection(int section);

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public abstract void bindView(View view, int position, int section);

    protected abstract void bindItemView(View view, int position, boolean isSectionFirst);

    /**
     * 检查当前分段位置的类型
     *
     * @param position
     * @return
     * @see #TYPE_ITEM
     * @see #TYPE_NONE
     * @see #TYPE_SECTION_LAST
     */
    @Override
    public int getSectionType(int position) {
        // Finds where the next section starts and marks the row just before it. Example with
        // sections starting at 0, 3 and 7: position 6 is in section 1, section 2 starts at 7, and
        // 7-1=6, so the result is TYPE_SECTION_LAST. When the next section's start comes back as
        // -1, the row stays TYPE_ITEM.
        int type = TYPE_ITEM;
        if (position < 0 || getCount() == 0) {
            type = TYPE_NONE;
        } else {
            int section = getSectionForPosition(position) + 1;
            int next = getPositionForSection(section);
            if (next != -1) {
                if (position == --next) {
                    type = TYPE_SECTION_LAST;
                }
            }
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        int section = getSectionForPosition(position);
        // A row opens its section when its position equals that section's start; with sections at
        // 0 and 3, position 3 is first and position 4 is not.
        bindItemView(view, position, getPositionForSection(section) == position);
        return view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
