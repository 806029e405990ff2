package com.example.jxky.myapplication.View.RollViewPager.PageTransform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Flips pages around their vertical centre axis instead of sliding them.
 */
public class FlipHorizontalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position){
        // position -1..1 maps to -180..180 degrees; e.g. 0.25 gives 45 degrees.
        float rotation = 180 * position;
        // Counteract the default slide transition
        view.setTranslationX(view.getWidth() * -position);
        // Hide the view during the halfway mark of the animation
        if ((rotation > 90f) || (rotation < -90f)){
            view.setAlpha(0f);
        } else {
            view.setAlpha(1f);
        }
        // Pivot around the middle
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);
        view.setRotationY(rotation);
        // Only the page within half a width of centre stays visible, so the two faces never show
        // at once.
        if ((position > -0.5f) && (position < 0.5f)){
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
