/*
 * Pages through full-size images and lets the user toggle each one's selection, starting from a
 * list of pre-selected paths. Per-image state lives in items, which the constructor builds in the
 * same order as imageUrls. getSelectedUrls merges that state with the pre-selected list. A tap on
 * a page flips its flag, or only clears it once MediaPhotoGridView.maxSelectCount is reached, then
 * updates the indicator and reports the new total. notifyDataSetChanged makes every current page
 * rebuild.
 */
package com.dalsaza.umgg.ui.view.picturepick;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.dalsaza.umgg.R;
import com.dalsaza.umgg.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览界面的适配器
 *
 */
public class PicBrowseAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<String> imageUrls;

    List<Boolean> selectedFlags;
    List<String> pageUrls;

    private AQuery imageLoader;

    /**
     * 刷新的数量
     */
    private int pendingRefreshCount = 0;

    /**
     * Keeps preSelectedPicUrls by reference as the baseline and marks each url selected when that
     * list contains it. The listener is called at once with the starting total, so it must be
     * ready when passed in.
     */
    public PicBrowseAdapter(Context context, List<String> imageUrls,
                            List<String> preSelectedPicUrls,
                            SelectCountListener listener) {
        pageUrls = new ArrayList<String>();
        selectedFlags = new ArrayList<Boolean>();

        inflater = LayoutInflater.from(context);
        this.context = context;
        this.imageUrls = imageUrls;
        countListener = listener;
        selectedUrls = preSelectedPicUrls;
        imageLoader = new AQuery(context);
        items = new ArrayList<ItemState>();
        for (String url : imageUrls) {
            if (preSelectedPicUrls.contains(url)) {
                items.add(new ItemState(url, true));
            } else {
                items.add(new ItemState(url, false));
            }
        }
        listener.onCountChanged(getSelectedUrls().size());
    }

    /**
     * Baseline list that getSelectedUrls and getSelectedDelta compare the per-item flags against.
     */
    private List<String> selectedUrls;

    /**
     * Subtracts 1 for each item whose path is pre-selected, whatever its flag, and adds 1 for each
     * other item that is selected. For example, pre-selected {a} with items a (on), b (on) and c
     * (off) gives -1 + 1 = 0.
     */
    public int getSelectedDelta() {
        int delta = 0;
        for (int i = 0; i < items.size(); i++) {
            if (selectedUrls.contains(items.get(i).path)) {
                delta--;
            } else if (items.get(i).selected) {
                delta++;
            }
        }
        return delta;
    }

    /**
     * Starts from a copy of the baseline, drops paths whose item is now off and appends newly
     * selected ones. Pre-selected paths absent from imageUrls therefore stay: baseline [a, x] with
     * a off and b on gives [x, b].
     */
    public ArrayList<String> getSelectedUrls() {
        ArrayList<String> selectedUrls = new ArrayList<String>();
        selectedUrls.addAll(this.selectedUrls);
        for (int i = 0; i < items.size(); i++) {
            ItemState state = items.get(i);

            if (selectedUrls.contains(state.path) && !state.selected) {
                selectedUrls.remove(state.path);
            }
            if (!selectedUrls.contains(state.path) && state.selected) {
                selectedUrls.add(state.path);
            }
        }
        return selectedUrls;
    }

    private class ItemState {
        private String path;
        private boolean selected;

        public ItemState(String path, boolean selected) {
            this.path = path;
            this.selected = selected;
        }
    }

    private List<ItemState> items;

    /**
     * 更新点击的选择图片的数量
     */
    private SelectCountListener countListener;

    public static interface SelectCountListener {
        public void onCountChanged(int count);
    }

    @Override
    public void notifyDataSetChanged() {
        // Sets how many pages must answer POSITION_NONE, so each existing page is destroyed and
        // rebuilt with fresh state.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Each call uses up one pending refresh. At zero, positions fall back to the default
        // POSITION_UNCHANGED.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.adapter_image_browse, null);
        container.addView(view);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        String filepath = imageUrls.get(position);

        imageLoader.id(imageView)
                .image(filepath, true, true, ScreenUtil.getScreenWidth(context), 0);

        View selectView = view.findViewById(R.id.view_select);
        // Visibility comes from the page's ItemState, so a rebuilt page keeps its selection.
        selectView.setVisibility(items.get(position).selected ? View.VISIBLE : View.GONE);

        view.setOnClickListener(new ItemClickListener(position, selectView));
        return view;
    }

    /**
     * 点击可选的图片
     *
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position;
        private View indicatorView;

        public ItemClickListener(int position, View indicatorView) {
            this.position = position;
            this.indicatorView = indicatorView;
        }

        @Override
        public void onClick(View v) {

            // Below the limit a tap flips the flag. At the limit a tap can only clear a selected
            // image and never adds one.
            if (getSelectedUrls().size() < MediaPhotoGridView.maxSelectCount) {
                items.get(position).selected = !items.get(position).selected;
            } else {

                if (items.get(position).selected) {
                    items.get(position).selected = items.get(position).selected ? false : true;
                }
            }
            indicatorView.setVisibility(items.get(position).selected ? View.VISIBLE : View.GONE);

            // The total is recomputed from getSelectedUrls, so it includes baseline paths outside
            // this adapter.
            countListener.onCountChanged(getSelectedUrls().size());
        }
    }

}
