/*
 * Supplies a looping banner pager with one center-cropped image page per URL in the list.
 * getRealCount reports the list size, and getView indexes the list directly, so the positions it
 * receives must lie between 0 and size minus 1. Each page is a new ImageView that Picasso fills,
 * showing a placeholder until the image arrives.
 */
package com.example.jxky.myapplication.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.jxky.myapplication.MyApp;
import com.example.jxky.myapplication.R;
import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;
import com.example.jxky.myapplication.View.RollViewPager.adapter.LoopPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LoopAdapter extends LoopPagerAdapter {
    private  List<String> list;

    public LoopAdapter(RollPagerView viewPager,List<String> stringList) {
        super(viewPager);
        this.list=stringList;
    }

    @Override
    public View getView(ViewGroup container, final int position)
    {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(MyApp.context).load(list.get(position)).placeholder(R.drawable.bucket_no_picture).into(view);  // 图片
        return view;
    }

    @Override
    public int getRealCount()
    {
        return list.size();
    }
}
