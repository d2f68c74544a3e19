/*
 * A GridView that measures to its full content height, so it can sit inside a ScrollView without
 * scrolling on its own.
 */
package com.dalsaza.umgg.ui.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

//可嵌套在ScrollView中的GridView
public class ScrollGridView extends GridView {

    public ScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
       
    }

    public ScrollGridView(Context context) {
        super(context);
  
    }
    public ScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
  
    }

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing a huge AT_MOST height lets every row be measured. MAX_VALUE >> 2 keeps the size
		// within the bits a MeasureSpec can hold.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);//使之完全展开
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
}
