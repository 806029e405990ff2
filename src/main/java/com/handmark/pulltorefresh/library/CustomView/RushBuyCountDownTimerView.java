/*
 * Countdown that draws hours, minutes and seconds as three rounded boxes separated by colons.
 * setTime stops any running count and stores the total seconds. start records the elapsedRealtime
 * at which the count ends and posts a tick runnable once a second; the tick recomputes the
 * remaining seconds from that end time instead of decrementing, so late ticks add no drift.
 * Attaching and detaching re-post or remove the tick while endAt keeps the deadline, and
 * subclasses restyle the view through setColors.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 抢购倒计时: 时:分:秒 三个方块, setTime 后 start() 每秒减一直到 00:00:00
 */
public class RushBuyCountDownTimerView extends View {

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint colonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private final float density;
    /**
     * Whole seconds on display; onDraw and boxWidth read it, and only the tick and setTime write
     * it.
     */
    private long remainSeconds;
    //倒计时结束的时刻(elapsedRealtime), 0表示未开始
    private long endAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Rounds the remaining milliseconds up: 2500 ms left gives (2500+999)/1000 = 3, while
            // exactly 0 or any overshoot ends at 0 after the max below.
            long left = (endAt - SystemClock.elapsedRealtime() + 999) / 1000;
            remainSeconds = Math.max(0, left);
            invalidate();
            if (remainSeconds > 0) {
                postDelayed(this, 1000);
            } else {
                // Clearing endAt marks the countdown finished, so re-attaching the view does not
                // restart the tick.
                endAt = 0;
            }
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        this(context, null);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        numPaint.setTextSize(12 * density);
        numPaint.setTextAlign(Paint.Align.CENTER);
        numPaint.setFakeBoldText(true);
        colonPaint.setTextSize(12 * density);
        colonPaint.setTextAlign(Paint.Align.CENTER);
        colonPaint.setFakeBoldText(true);
        setColors(0xFF333333, 0xFFFFFFFF, 0xFF333333);
    }

    /**
     * Called from the constructor and by subclasses after it; the new colours appear at the next
     * draw.
     */
    protected void setColors(int boxColor, int numColor, int colonColor) {
        boxPaint.setColor(boxColor);
        numPaint.setColor(numColor);
        colonPaint.setColor(colonColor);
    }

    public void setTime(int hour, int min, int sec) {
        stop();
        // Negative totals clamp to 0; 1:02:03, for example, gives 3723 seconds. The sum is
        // computed in long so large hour values do not overflow int.
        remainSeconds = Math.max(0, hour * 3600L + min * 60L + sec);
        // Relayout because the width of the hour box depends on how many hour digits there are.
        requestLayout();
        invalidate();
    }

    public void start() {
        // Does nothing when the time is zero; the first tick runs one second later, so the initial
        // value stays on screen for that second.
        if (remainSeconds > 0) {
            endAt = SystemClock.elapsedRealtime() + remainSeconds * 1000;
            removeCallbacks(tick);
            postDelayed(tick, 1000);
        }
    }

    private void stop() {
        endAt = 0;
        removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // If a countdown was running while the view was detached, tick at once so the time spent
        // away shows immediately.
        if (endAt != 0) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    private float boxWidth() {
        //小时可能超过两位
        String hours = String.valueOf(remainSeconds / 3600);
        // The hour box is the wider of "00" and the actual hours text, plus 6 dp, so 100 or more
        // hours widen it.
        return Math.max(numPaint.measureText("00"), numPaint.measureText(hours)) + 6 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float colon = colonPaint.measureText(":") + 6 * density;
        // Width is the hour box, two fixed "00" boxes and two colon slots, plus the horizontal
        // padding.
        int w = (int) (boxWidth() + 2 * (numPaint.measureText("00") + 6 * density) + 2 * colon) + getPaddingLeft() + getPaddingRight();
        int h = (int) (numPaint.getFontSpacing() + 4 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String[] parts = {two(remainSeconds / 3600), two(remainSeconds % 3600 / 60), two(remainSeconds % 60)};
        float colon = colonPaint.measureText(":") + 6 * density;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        Paint.FontMetrics fm = numPaint.getFontMetrics();
        // Centres the digits vertically: the baseline is the midpoint of top and bottom, shifted
        // by half of ascent plus descent.
        float baseline = (top + bottom - fm.ascent - fm.descent) / 2;
        float x = getPaddingLeft();
        for (int i = 0; i < parts.length; i++) {
            float bw = i == 0 ? boxWidth() : numPaint.measureText("00") + 6 * density;
            box.set(x, top, x + bw, bottom);
            canvas.drawRoundRect(box, 3 * density, 3 * density, boxPaint);
            canvas.drawText(parts[i], box.centerX(), baseline, numPaint);
            x += bw;
            if (i < parts.length - 1) {
                canvas.drawText(":", x + colon / 2, baseline, colonPaint);
                x += colon;
            }
        }
    }

    private static String two(long value) {
        // Pads only values below 10; hours of 100 or more print in full.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
