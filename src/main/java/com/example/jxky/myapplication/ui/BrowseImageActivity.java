/*
 * Full-screen image pager. Each page is an ImageView that Glide fills from the URL at its
 * position, and tapping any image finishes the activity. A page-change listener keeps the
 * "n/total" counter in step with the pager, and the start page and counter are set from the
 * intent's index.
 */
package com.example.jxky.myapplication.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.jxky.myapplication.MyBaseAcitivity;
import com.example.jxky.myapplication.R;

import java.util.ArrayList;

/**
 * 查看大图: "imgList" 中的图片, 从 "index" 开始, 点击关闭
 */
public class BrowseImageActivity extends MyBaseAcitivity {

    private ArrayList<String> imgList;
    private int index;
    private TextView tv_index;

    @Override
    public void initParms(Bundle parms) {
        imgList = getIntent().getStringArrayListExtra("imgList");
        // Zero-based; defaults to the first image.
        index = getIntent().getIntExtra("index", 0);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_browse_image;
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_index = findViewById(R.id.tv_browse_image_index);
        ViewPager viewPager = findViewById(R.id.vp_browse_image);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(BrowseImageActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads asynchronously and is tied to this activity's lifecycle.
                Glide.with(BrowseImageActivity.this).load(imgList.get(position)).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Pages fill the pager; destroyItem removes the same view, which isViewFromObject
                // matches by identity.
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Registered before setCurrentItem, so the initial jump also refreshes the counter.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(index);
        // onPageSelected fires only when the page changes, so for index 0 the counter would stay
        // empty without this direct call.
        showIndex(index);
    }

    private void showIndex(int position) {
        // Shows a one-based position: position 2 of 5 images reads "3/5".
        tv_index.setText((position + 1) + "/" + imgList.size());
    }
}
