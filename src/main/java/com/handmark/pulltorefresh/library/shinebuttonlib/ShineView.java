package com.handmark.pulltorefresh.library.shinebuttonlib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * 盖在窗口上的闪光层: 以按钮为中心向外散开的光点, 播完自己移除
 */
public class ShineView extends View {

    private static final int SHINE_COUNT = 7;
    private static final int[] COLORS = {0xFFFFFF99, 0xFFFFCCCC, 0xFF996699, 0xFFFF6666, 0xFFFFFF66, 0xFFF44336, 0xFF666666};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ShineButton button;
    private final ShineAnimator shineAnimator;
    private final int[] location = new int[2];
    private final int[] self = new int[2];
    private float fraction;

    public ShineView(Context context, ShineButton button) {
        super(context);
        this.button = button;
        shineAnimator = new ShineAnimator();
        shineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //ShineAnimator 的值从 1 走到 MAX_VALUE
                fraction = ((float) animation.getAnimatedValue() - 1f) / (shineAnimator.MAX_VALUE - 1f);
                invalidate();
            }
        });
        shineAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(ShineView.this);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        button.getLocationInWindow(location);
        shineAnimator.startAnim(this, location[0] + button.getWidth() / 2, location[1] + button.getHeight() / 2);
    }

    @Override
    protected void onDetachedFromWindow() {
        shineAnimator.removeAllListeners();
        shineAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (fraction <= 0f || fraction >= 1f) {
            return;
        }
        getLocationInWindow(self);
        float cx = location[0] + button.getWidth() / 2f - self[0];
        float cy = location[1] + button.getHeight() / 2f - self[1];
        float base = Math.max(button.getWidth(), button.getHeight()) / 2f;
        float distance = base * (1f + fraction);
        float dot = base / 5f * (1f - fraction);
        for (int i = 0; i < SHINE_COUNT; i++) {
            double angle = Math.PI * 2 * i / SHINE_COUNT - Math.PI / 2;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawCircle(cx + (float) Math.cos(angle) * distance, cy + (float) Math.sin(angle) * distance, dot, paint);
            paint.setColor(ShineButton.CHECKED_COLOR);
            double small = angle + Math.PI / SHINE_COUNT;
            canvas.drawCircle(cx + (float) Math.cos(small) * distance * 0.8f, cy + (float) Math.sin(small) * distance * 0.8f, dot * 0.6f, paint);
        }
    }
}
