/*
 * Works like LoopAdapter but sets no scale type; Picasso's fit() resizes each image to the
 * ImageView's measured size, so loading waits until the view has been laid out. The list is held
 * by reference and indexed directly by position, so positions must stay below its size.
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

public class LoopAdapter2 extends LoopPagerAdapter{
    private List<String> list;

    public LoopAdapter2(RollPagerView viewPager, List<String> stringList) {
        super(viewPager);
        this.list=stringList;
    }




    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        Picasso.with(MyApp.context).load(list.get(position)).placeholder(R.drawable.bucket_no_picture).fit().into(view);
        return view;
    }

    @Override
    public int getRealCount() {
        return list.size();
    }
}
