/*
 * FlowLayout filled from a TagAdapter: setAdapter drops all current children and adds one view per
 * item, in item order.
 */
package com.handmark.pulltorefresh.library.TagFlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 按 TagAdapter 生成标签并流式排列
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView must return a non-null view; a new view is requested for every item each
            // time an adapter is set.
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Views that already have params keep them; the others get wrap-content size and 3 dp
            // margins on every side.
            if (tagView.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(lp);
            }
            addView(tagView);
        }
    }
}
