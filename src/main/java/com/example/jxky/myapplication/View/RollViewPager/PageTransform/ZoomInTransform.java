package com.example.jxky.myapplication.View.RollViewPager.PageTransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page leaving shrinks and fades while the page coming in grows to full size.
 */
public class ZoomInTransform implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        // Pages more than one page away are hidden.
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
            return;
        }
        // 1 at the centre, 0.8 one page away.
        float scale = 1 - Math.abs(position) * 0.2f;
        // Pivot at the centre, so a page shrinks towards its middle.
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setScaleX(scale);
        view.setScaleY(scale);
        // Alpha 1 at the centre, 0.5 one page away.
        view.setAlpha(1 - Math.abs(position) * 0.5f);
    }
}
