package com.example.baserecyclerview;

import android.content.Context;

import com.example.baserecyclerview.base.ItemViewDelegate;
import com.example.baserecyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout adapter: every item is drawn from layoutId by convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    /**
     * Registers one delegate that accepts every item, so every row uses layoutId and this class's
     * convert.
     */
    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    /**
     * Replaces (clear) or extends the adapter's own list with a copy of list; list may be the
     * adapter's list itself.
     */
    public void add(List<T> list, boolean clear) {
        // Copy first: when list is mDatas, clearing it would also empty the source before addAll.
        List<T> copy = new ArrayList<>(list);
        if (clear) {
            mDatas.clear();
        }
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Removes the row at position from list and makes the adapter show list.
     */
    public void del(List<T> list, int position) {
        // The row leaves list before any notify; when list is mDatas, this removal is the whole
        // data change.
        list.remove(position);
        if (list != mDatas) {
            mDatas.clear();
            mDatas.addAll(list);
        }
        notifyItemRemoved(position);
        // Rebinds the rows that moved up so convert sees their new positions; e.g. 5 rows, delete
        // at 1: rows 1 to 3 are rebound.
        notifyItemRangeChanged(position, mDatas.size() - position);
    }
}
