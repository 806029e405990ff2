/*
 * Serves a list to a ListView or GridView: the count and items come straight from mDatas, ids are
 * the positions, and getView forwards to the subclass's getItemView, which receives convertView
 * for reuse. The list is held, not copied, so edits to it show after notifyDataSetChanged.
 */
package com.example.baserecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView adapter over a list; subclasses draw a row in getItemView.
 */
public abstract class MyLvBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Built once from the constructor's context and shared with subclasses through getInflater.
     */
    private final LayoutInflater mInflater;

    public MyLvBaseAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}
