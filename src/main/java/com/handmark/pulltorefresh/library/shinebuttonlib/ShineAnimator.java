/*
 * Drives a shine effect's scale value from 1 up to a maximum on a quartic ease-out curve; callers
 * pick a preset or custom timing at construction, then call startAnim.
 */
package com.handmark.pulltorefresh.library.shinebuttonlib;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

import com.daasuu.ei.Ease;
import com.daasuu.ei.EasingInterpolator;

/**
 * 每个view的闪亮动画采样
 */

public class ShineAnimator extends ValueAnimator {

    float MAX_VALUE = 1.5f;//过程中最大的缩放值

    long ANIM_DURATION = 1500;//动画时长

    Canvas canvas;


    ShineAnimator() {

        // Uses the field defaults: 1 to 1.5 over 1500 ms, after a 200 ms delay.
        setFloatValues(1f, MAX_VALUE);
        setDuration(ANIM_DURATION);
        setStartDelay(200);
        setInterpolator(new EasingInterpolator(Ease.QUART_OUT));
    }

    ShineAnimator(long duration, float maxsize, long startdelay){
        setFloatValues(1f, maxsize);
        setDuration(duration);
        setStartDelay(startdelay);
        setInterpolator(new EasingInterpolator(Ease.QUART_OUT));
    }

    public void startAnim(ShineView shineView, int centerAnimX, int centerAnimY) {
        // Only starts the animator; the view and centre arguments play no part here.
        start();
    }

    public void setCanvas(Canvas canvas){
        this.canvas = canvas;
    }

}
