/*
 * Shows one review's image URLs as a GridView of full-width, 70dp-high, center-cropped ImageViews.
 * Each image is loaded by Picasso with a placeholder that also stays when loading fails. The
 * public constructor picks the URL list at position from paths, and a null list shows no cells.
 */
package com.example.jxky.myapplication.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.RollViewPager.Util;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The photos of one review in a GridView: paths.get(position) is that review's image URLs.
 */
public class GrildInnerBaseAdapter extends BaseAdapter {
    private final List<String> images;

    public GrildInnerBaseAdapter(Context context, int position, List<List<String>> paths) {
        this(paths.get(position));
    }

    GrildInnerBaseAdapter(List<String> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list gives no cells instead of an exception.
        return images == null ? 0 : images.size();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when given; only new cells get their scale type and size.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(parent.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dip2px(parent.getContext(), 70)));
        }
        // Picasso cancels an earlier load into the same recycled ImageView before starting this
        // one, so a reused cell shows only its current URL.
        Picasso.with(parent.getContext()).load(getItem(position)).placeholder(R.drawable.bucket_no_picture).error(R.drawable.bucket_no_picture).into(iv);
        return iv;
    }
}
