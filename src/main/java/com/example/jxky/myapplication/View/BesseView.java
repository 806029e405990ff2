/*
 * Adds a temporary red ball to the parent, finds both centres in the parent's coordinates and
 * drives the ball along a quadratic curve with a ValueAnimator that samples the curve by length.
 * When the animator ends, the ball is removed and the end view bounces. The ball is placed only by
 * translation, so the positions assume it is laid out at the parent's top-left corner.
 */
package com.example.jxky.myapplication.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The fly-to-cart animation: a red ball flies on a Bezier curve from the tapped view to the cart
 * icon, then the icon gives a small bounce.
 */
public class BesseView {

    public static void StartBessdAnmi(Context context, final ViewGroup parent, View start, final View end) {
        // 16dp in px: 48 on a density-3 screen.
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        final View ball = new View(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.RED);
        ball.setBackground(drawable);
        parent.addView(ball, new ViewGroup.LayoutParams(size, size));

        // Centres of both views, in the parent's coordinates.
        int[] parentLoc = new int[2];
        int[] startLoc = new int[2];
        int[] endLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        start.getLocationInWindow(startLoc);
        end.getLocationInWindow(endLoc);
        // Start's offset in the parent, plus half its width to reach its centre, minus half the
        // ball so the ball's centre lands there: start at x 100 and width 60, parent at 0, size 48
        // gives 100 + 30 - 24 = 106.
        float startX = startLoc[0] - parentLoc[0] + start.getWidth() / 2f - size / 2f;
        float startY = startLoc[1] - parentLoc[1] + start.getHeight() / 2f - size / 2f;
        float endX = endLoc[0] - parentLoc[0] + end.getWidth() / 2f - size / 2f;
        float endY = endLoc[1] - parentLoc[1] + end.getHeight() / 2f - size / 2f;

        // The control point above the start makes the ball rise before it falls into the cart.
        Path path = new Path();
        path.moveTo(startX, startY);
        // Math.min takes the higher of the two points on screen, so the peak stays above both even
        // when the cart is higher than the tap; with size 48 it is 192 px above.
        path.quadTo((startX + endX) / 2, Math.min(startY, endY) - 4 * size, endX, endY);
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        final float[] point = new float[2];
        // The ball starts at the start point, not at the parent's corner, before the first update.
        ball.setTranslationX(startX);
        ball.setTranslationY(startY);

        // The animated value is a distance along the curve, so getPosTan turns it straight into a
        // point.
        ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pathMeasure.getPosTan((Float) animation.getAnimatedValue(), point, null);
                ball.setTranslationX(point[0]);
                ball.setTranslationY(point[1]);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(ball);
                // The shrink back starts only when the grow ends: two 100 ms steps.
                end.animate().scaleX(1.2f).scaleY(1.2f).setDuration(100).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        end.animate().scaleX(1f).scaleY(1f).setDuration(100);
                    }
                });
            }
        });
        animator.start();
    }
}
