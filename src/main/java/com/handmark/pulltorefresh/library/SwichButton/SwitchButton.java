/*
 * Toggle switch drawn as a rounded track with a white round thumb. CompoundButton handles clicks
 * and the checked state. The setChecked override animates a progress field from its current value
 * to 0 or 1 over 200 ms. onDraw uses progress both to blend the track colour from grey to green
 * and to slide the thumb, so a toggle reversed mid-animation continues from wherever the thumb is.
 */
package com.handmark.pulltorefresh.library.SwichButton;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * iOS样式的开关, 点击切换, 通过 OnCheckedChangeListener 回调选中状态
 */
public class SwitchButton extends CompoundButton {

    private static final int ON_COLOR = 0xFF4CD964;
    private static final int OFF_COLOR = 0xFFE5E5E5;
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    //滑块位置, 0在左(关), 1在右(开)
    private float progress;
    private ValueAnimator animator;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setButtonDrawable(null);
        setBackground(null);
        setClickable(true);
        // Starts at the end position matching the initial state, without animating.
        progress = isChecked() ? 1f : 0f;
    }

    @Override
    public void setChecked(boolean checked) {
        // Must be read before super updates the state; setting the same value again starts no
        // animation.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        //父类构造时也会调用这里, 那时字段还没初始化(paint为null)
        if (changed && paint != null) {
            if (animator != null) {
                animator.cancel();
            }
            // Starts from the current progress rather than from the opposite end, so quick
            // repeated toggles do not make the thumb jump.
            animator = ValueAnimator.ofFloat(progress, checked ? 1f : 0f);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 50x30 dp plus padding; resolveSize lets an exact size from the parent
        // override it.
        int w = (int) (50 * density) + getPaddingLeft() + getPaddingRight();
        int h = (int) (30 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = h / 2;
        rect.set(left, top, left + w, top + h);
        // Progress 0 gives the off grey, 1 the on green, and 0.5 a halfway ARGB blend.
        paint.setColor((Integer) EVALUATOR.evaluate(progress, OFF_COLOR, ON_COLOR));
        canvas.drawRoundRect(rect, r, r, paint);
        float inset = Math.max(1f, h / 15);
        // The thumb centre moves from left+r to left+w-r; for example w=150 and h=90 give r=45 and
        // 60 px of travel, and an inset of 6 makes the thumb radius 39.
        float cx = left + r + (w - 2 * r) * progress;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, top + r, r - inset, paint);
    }
}
