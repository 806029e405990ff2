/*
 * An image button that the user can drag around inside its parent or tap. A touch counts as a drag
 * once it moves farther than the system touch slop. A drag moves the view within the parent's
 * bounds and, on release, animates it to the nearer left or right edge. A short touch becomes
 * performClick, which also calls the listener set through setOnClickDrawView. With no image set,
 * onDraw paints a red circle with a fixed label.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的悬浮按钮: 拖动后吸附到左右边缘, 轻点回调 onClickDrawView.ClickView()
 */
public class DragView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private onClickDrawView onClickDrawView;
    /**
     * The raw screen coordinates at touch down and the view's position at that moment; every move
     * is measured from these.
     */
    private float downRawX, downRawY, downX, downY;
    private boolean dragging;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(13 * density);
        setMinimumWidth((int) (48 * density));
        setMinimumHeight((int) (48 * density));
        setClickable(true);
    }

    public void setOnClickDrawView(onClickDrawView onClickDrawView) {
        this.onClickDrawView = onClickDrawView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view itself moves, and that would shift
                // coordinates measured relative to it.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                // Stops a scrolling parent from taking over the gesture while the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Below the slop the touch stays a tap, so small finger jitter does not nudge the
                // view.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // In a 1080px-wide parent a 144px view can sit anywhere from 0 to 936;
                    // dragging it 2000px left lands it at 0.
                    setX(clamp(downX + dx, parent.getWidth() - getWidth()));
                    setY(clamp(downY + dy, parent.getHeight() - getHeight()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (dragging) {
                    //松手后贴到较近的一侧
                    float targetX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                    // Compares the view's centre with the parent's centre. At x 400 with width 144
                    // the centre is 472, which is under 540 in a 1080px parent, so the view slides
                    // to 0 over 200 ms.
                    animate().x(targetX).setDuration(200).start();
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Math.max is applied last, so when the view is wider than the parent and max is negative, the
     * result is 0.
     */
    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    public boolean performClick() {
        // The base click still runs first, firing any OnClickListener and accessibility event,
        // before the custom listener is called.
        boolean handled = super.performClick();
        if (onClickDrawView != null) {
            onClickDrawView.ClickView();
            return true;
        }
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            //没有设置图片时画一个红色圆形按钮
            float r = Math.min(getWidth(), getHeight()) / 2f;
            paint.setColor(0xFFE8353B);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
            paint.setColor(0xFFFFFFFF);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The paint's alignment centres the text horizontally. The baseline is shifted by half
            // of ascent plus descent to centre it vertically; for example, ascent -30 and descent
            // 8 put the baseline 11px below the centre.
            canvas.drawText("余额", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
        }
        // super draws after the fallback, so when a drawable is set, only the drawable shows.
        super.onDraw(canvas);
    }

    public interface onClickDrawView {
        void ClickView();
    }
}
