/*
 * Lays out tag views left to right and wraps to a new row when the next child, with its horizontal
 * margins, would pass the width inside the padding; it also builds those tags as TextViews from a
 * list of strings. onMeasure and onLayout walk the children with the same wrapping rule, so the
 * measured size matches the rows that get placed. When lineLimited is set, measuring caps the
 * height at twice the last row's height and layout places only the first two rows. populateTags
 * must be called after setData to rebuild the children. Each tag stores its index as the view tag,
 * so onClick can report the matching string to the OnTagClickListener.
 */
package com.dalsaza.umgg.ui.stock.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.umgg.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup implements
        android.view.View.OnClickListener {
    /**
     * Number of rows onLayout keeps when lineLimited is true.
     */
    private static final int MAX_LINE_COUNT = 2;
    /**
     * Rows found by the last onLayout pass, each holding the children placed in that row; they are
     * rebuilt on every pass.
     */
    private List<List<View>> lines = new ArrayList<>();
    /**
     * Height of each row in lines at the same index, measured as the tallest child plus its
     * vertical margins.
     */
    private List<Integer> lineHeights = new ArrayList<>();
    private Context context;
    private List<String> data;
    private OnTagClickListener tagListener;

    private boolean lineLimited; // 是否限制行数

    /**
     * Only the XML inflation constructor exists; the context kept here is used to inflate tag
     * views in populateTags.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 父控件传进来的宽度和高度以及对应的测量模式
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // 如果是warp_content情况下，记录宽度和高度
        int width = 0;
        int height = 0;
        /**
         * 记录每一行的宽度，width不断取最大宽度 高度累加
         */
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        // 遍历每个子元素
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 测量每一个child的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            // 得到child的lp
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams(); // 支持带margin布局
            // 当前子空间实际占据的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            // 当前子空间实际占据的高度
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            /**
             * 如果加入当前child,则超出最大宽度，则得到目前最大宽度给width，类加height 然后开启新行
             */
            // getPaddingLeft() + getPaddingRight() 设置padding后二次计算宽度
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft()
                    - getPaddingRight()) {
                // Example: with 300 of inner width and children 120, 120 and 100 wide, the third
                // gives 240 + 100 > 300, so width becomes 240, the first row's height is added and
                // the new row starts at 100.
                width = Math.max(width, lineWidth);
                // 重置lineWidth，另起新行
                lineWidth = childWidth;
                // 累加新行height
                height += lineHeight;
                // 重置lineHeight
                lineHeight = childHeight;
            } else { // 否则累加值lineWidth,lineHeight取最大高度
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 如果是最后一个,则将当前记录的最大宽度和当前lineWidth做比较
            if (i == cCount - 1) {
                // The last child closes the open row; with no children the loop never runs, so
                // width and height stay 0 and only padding is measured.
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // The cap applies only when the height spec is not EXACTLY; an EXACTLY spec returns
        // sizeHeight either way.
        if (lineLimited) {
            // After the loop, lineHeight holds the final row's height, so the cap is twice that
            // plus the vertical padding.
            // Example: three rows of 40 with no padding give 120, which is capped to 80.
            int finalHeightLimit = height + getPaddingTop()
                    + getPaddingBottom() > lineHeight * 2 + getPaddingTop() + getPaddingBottom()
                    ? lineHeight * 2 + getPaddingTop() + getPaddingBottom()
                    : height + getPaddingTop() + getPaddingBottom();
            Log.e("TAG", "sizeWidth = " + sizeWidth);
            Log.e("TAG", "sizeHeight = " + sizeHeight);
            // The spec size is used only in EXACTLY mode; otherwise the widest row plus horizontal
            // padding is reported.
            setMeasuredDimension(
                    (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width
                            + getPaddingLeft() + getPaddingRight(),
                    (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : finalHeightLimit);
        } else {
            Log.e("TAG", "sizeWidth = " + sizeWidth);
            Log.e("TAG", "sizeHeight = " + sizeHeight);
            setMeasuredDimension(
                    (modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                    (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout can run many times, so both row lists are cleared first or rows from earlier
        // passes would pile up.
        lines.clear();
        lineHeights.clear();

        // Uses the laid-out width, not the measure spec, with the same wrap rule as onMeasure.
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();

        // 遍历所有的children
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 如果需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width
                    - getPaddingLeft() - getPaddingRight()) {
                // 记录LineHeight
                lineHeights.add(lineHeight);
                // 记录当前行的Views
                lines.add(lineViews);
                // 重置行的宽高
                lineWidth = 0;
                // The new row starts at this child's full height; lineWidth restarts at 0 and the
                // child's width is added just below, the same as in the non-wrapping case. If the
                // first child alone is wider than the inner width, a row with no views and height
                // 0 is recorded before it.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // 重置View的集合
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // 记录最后一行
        lineHeights.add(lineHeight);
        lines.add(lineViews);
        // With lineLimited, only the first MAX_LINE_COUNT rows are placed; children in later rows
        // are not laid out in this pass.
        if (lines.size() >= MAX_LINE_COUNT && lineLimited) {
            lines = lines.subList(0, MAX_LINE_COUNT);
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineNum = lines.size();
        // Places rows top to bottom: each child sits at the running left plus its left margin,
        // left moves by its width plus both margins, and top moves by the row's recorded height.
        for (int i = 0; i < lineNum; i++) {
            // 当前行的所有的View
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);

            // 遍历当前行所有的View
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children are skipped here, but the grouping above still counted their
                // measured width and margins.
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = getPaddingLeft();
            top += lineHeight;
        }
    }


    /**
     * Gives children inflated from XML MarginLayoutParams with their margin attributes, which
     * onMeasure and onLayout cast to.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public List<String> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in the next
     * populateTags and in onClick.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    /**
     * Removes every existing child and inflates one TextView per entry, with its index as the view
     * tag and this layout as its click listener.
     */
    public void populateTags() {
        removeAllViews();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                TextView itemHotWord = (TextView) LayoutInflater.from(context).inflate(R.layout.item_hotword_search, this, false);
                itemHotWord.setTag(i);
                itemHotWord.setOnClickListener(this);
                String wordText = "";
                if (data.get(i) != null) {
                    // A null entry shows empty text. Otherwise at most the first 18 chars are
                    // shown: a 25-char string shows its first 18, while onClick still reports the
                    // full string.
                    wordText = data.get(i).substring(0, Math.min(18, data.get(i).length()));
                }
                itemHotWord.setText(wordText);
                addView(itemHotWord);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the index set in populateTags, so data must still hold that index when the
        // tag is tapped.
        int position = (int) v.getTag();
        if (tagListener != null) {
            tagListener.onTagClick(this, position, data.get(position));
        }
    }

    public OnTagClickListener getTagListener() {
        return tagListener;
    }

    public void setTagListener(OnTagClickListener tagListener) {
        this.tagListener = tagListener;
    }

    public boolean getIsLineLimited() {
        return lineLimited;
    }

    public void setIsLineLimited(boolean isLineLimited) {
        this.lineLimited = isLineLimited;
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, String text);
    }
}
