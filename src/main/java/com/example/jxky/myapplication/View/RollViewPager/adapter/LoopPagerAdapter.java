package com.example.jxky.myapplication.View.RollViewPager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.jxky.myapplication.View.RollViewPager.RollPagerView;

/**
 * Endless pages for a RollPagerView: with more than one real page the count is huge and page
 * position maps to position % getRealCount(). A tap on a page reports its real position.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    /**
     * Tap events are forwarded here with the real page position.
     */
    private final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // With one page or none, the count is the real count and there is no looping. With no
        // pages, instantiateItem is never reached, so the modulo below never divides by zero.
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 real pages, pager position 7 maps to real page 1.
        final int realPosition = position % getRealCount();
        View view = getView(container, realPosition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports realPosition, not the pager position.
                mViewPager.performItemClick(realPosition);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
