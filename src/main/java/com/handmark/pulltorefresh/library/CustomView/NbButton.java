/*
 * Button that paints its own rounded background and, while loading, shrinks into a circle with a
 * spinning white arc inside. startAnim saves and clears the label, then runs two animators
 * together: a 300 ms shrink from 0 to 1 and an endless 800 ms spin. Each animator update stores
 * its value in a field and invalidates, and onDraw reads shrink, angle and loading to paint.
 * gotoNew cancels both animators, resets shrink and restores the saved label, and clicks stay
 * disabled between the two calls.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

/**
 * 登录按钮: startAnim() 收缩成圆并转圈, gotoNew() 结束加载恢复原样
 */
public class NbButton extends Button {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    //0为原始按钮, 1为收缩成的圆
    private float shrink;
    private float angle;
    private boolean loading;
    private CharSequence text;
    private ValueAnimator shrinkAnim;
    private ValueAnimator spinAnim;

    public NbButton(Context context) {
        this(context, null);
    }

    public NbButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable bg = getBackground();
        // Takes the fill colour from a plain colour background and otherwise uses the fixed red,
        // then removes the background so only the shape drawn in onDraw shows.
        bgPaint.setColor(bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : 0xFFE8353B);
        setBackground(null);
        setTextColor(0xFFFFFFFF);
        arcPaint.setColor(0xFFFFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        // Arc stroke is 3 dp, converted to pixels with the screen density.
        arcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Ignored while already loading, so a second call cannot overwrite the saved label with the
     * empty text.
     */
    public void startAnim() {
        if (loading) {
            return;
        }
        loading = true;
        setClickable(false);
        text = getText();
        setText("");
        shrinkAnim = ValueAnimator.ofFloat(0f, 1f);
        shrinkAnim.setDuration(300);
        shrinkAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shrink = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        shrinkAnim.start();
        // Starts together with the shrink, but its angle only shows once shrink has reached 1.
        spinAnim = ValueAnimator.ofFloat(0f, 360f);
        spinAnim.setDuration(800);
        spinAnim.setRepeatCount(ValueAnimator.INFINITE);
        spinAnim.setInterpolator(new LinearInterpolator());
        spinAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spinAnim.start();
    }

    /**
     * Does nothing unless startAnim ran first; shrink is reset by hand because cancel leaves it at
     * its last animated value.
     */
    public void gotoNew() {
        if (!loading) {
            return;
        }
        loading = false;
        shrinkAnim.cancel();
        spinAnim.cancel();
        shrink = 0;
        setText(text);
        setClickable(true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Worked example: w=300, h=60, shrink=0.5 gives cw=180, left=60 and
        // radius=7.5+22.5*0.5=18.75; at shrink=1 the shape is a 60x60 circle centred in the view.
        float cw = w - (w - h) * shrink;
        float left = (w - cw) / 2;
        float radius = h / 8 + (h / 2 - h / 8) * shrink;
        rect.set(left, 0, left + cw, h);
        canvas.drawRoundRect(rect, radius, radius, bgPaint);
        if (loading && shrink >= 1f) {
            float inset = h / 4;
            // The arc box is the centred h-by-h square inset by h/4 on each side, so it is a 30 px
            // square for h=60; the 270° sweep starts at the animated angle.
            rect.set(w / 2 - h / 2 + inset, inset, w / 2 + h / 2 - inset, h - inset);
            canvas.drawArc(rect, angle, 270, false, arcPaint);
        }
        // Text is drawn after the shape so it sits on top; it is empty while loading.
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinitely repeating spin so it does not keep invalidating a view that is no
        // longer attached.
        if (spinAnim != null) {
            spinAnim.cancel();
        }
        super.onDetachedFromWindow();
    }
}
