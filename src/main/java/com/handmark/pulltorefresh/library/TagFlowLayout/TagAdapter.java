/*
 * Holds a fixed array of items for TagFlowLayout; subclasses build one view per item in getView.
 */
package com.handmark.pulltorefresh.library.TagFlowLayout;

import android.view.View;

/**
 * TagFlowLayout 的数据源, getView 为每个标签生成view
 */
public abstract class TagAdapter<T> {

    private final T[] datas;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null array counts as empty.
        return datas == null ? 0 : datas.length;
    }

    public T getItem(int position) {
        // No bounds check, so an index outside the array throws.
        return datas[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
