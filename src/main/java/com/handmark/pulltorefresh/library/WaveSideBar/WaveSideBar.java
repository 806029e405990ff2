/*
 * Vertical index strip of "#" and A to Z, with each letter taking an equal share of the height. A
 * touch or drag maps the finger's y to a letter, highlights it, and reports it to the listener
 * when it changes. While the finger is down, onDraw shifts the letters within three rows of it to
 * the left with a cosine falloff. touchY drives the wave and touchIndex the highlight, and
 * setTouchIndex lets outside code move the highlight without firing the listener.
 */
package com.handmark.pulltorefresh.library.WaveSideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条: 手指按住时附近的字母向左波浪散开, 选中的字母高亮
 */
public class WaveSideBar extends View {

    private static final String[] WORDS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private onWordsChangeListener listener;
    /**
     * -1 means no letter is highlighted.
     */
    private int touchIndex = -1;
    //手指当前的y, 小于0表示没有按住
    private float touchY = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        wordPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(0xFFE8353B);
    }

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 高亮给定的字母(列表滚动时调用)
     */
    public void setTouchIndex(String word) {
        // A word not in the list leaves -1, which clears the highlight.
        int index = -1;
        for (int i = 0; i < WORDS.length; i++) {
            if (WORDS[i].equals(word)) {
                index = i;
            }
        }
        if (index != touchIndex) {
            touchIndex = index;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchY = event.getY();
                // Worked example: a 540 px bar without padding has 20 px rows, so y=45 maps to
                // index 2, which is "B"; positions above or below the bar clamp to "#" or "Z".
                int index = (int) (touchY / itemHeight());
                index = Math.max(0, Math.min(WORDS.length - 1, index));
                if (index != touchIndex) {
                    touchIndex = index;
                    // Fires only when the letter changes, not on every move within the same row.
                    if (listener != null) {
                        listener.wordsChange(WORDS[index]);
                    }
                }
                invalidate();
                // Consuming DOWN is what keeps the MOVE and UP events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger ends the wave but keeps the last letter highlighted.
                touchY = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) WORDS.length;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (40 * density);
        // Default width is a fixed 40 dp; the height takes whatever the parent offers.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        // Letters shrink to three quarters of a row when rows are short, and are capped at 13 dp.
        float textSize = Math.min(itemHeight * 0.75f, 13 * density);
        wordPaint.setTextSize(textSize);
        Paint.FontMetrics fm = wordPaint.getFontMetrics();
        float baseX = getWidth() - getPaddingRight() - 10 * density;
        // Largest leftward shift; with a 40 dp width and no padding it is 20 dp.
        float waveWidth = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - 20 * density);
        for (int i = 0; i < WORDS.length; i++) {
            float cy = getPaddingTop() + itemHeight * (i + 0.5f);
            float x = baseX;
            if (touchY >= 0) {
                //离手指越近向左偏得越多, 三个字母之外不偏
                float d = Math.abs(cy - touchY) / (itemHeight * 3);
                if (d < 1) {
                    x -= waveWidth * (float) Math.cos(d * Math.PI / 2);
                }
            }
            boolean selected = i == touchIndex;
            if (selected) {
                canvas.drawCircle(x, cy, textSize * 0.8f, circlePaint);
            }
            wordPaint.setColor(selected ? 0xFFFFFFFF : 0xFF666666);
            wordPaint.setFakeBoldText(selected);
            // The baseline offset centres the glyphs on cy.
            canvas.drawText(WORDS[i], x, cy - (fm.ascent + fm.descent) / 2, wordPaint);
        }
    }

    /**
     * Single callback with the letter under the finger.
     */
    public interface onWordsChangeListener {
        void wordsChange(String words);
    }
}
