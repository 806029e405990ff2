/*
 * A text button for requesting a verification code. start saves the current text, disables the
 * view and switches it to the count-down colours; a self-posting runnable then rewrites the text
 * once a second. When the count reaches zero, or the view leaves its window, finish restores the
 * saved text, enables the view again and switches back to the normal colours.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 获取验证码的倒计时按钮: start() 后倒数60秒, 期间不可点击, 结束后恢复原文字
 */
public class CountDownTextView extends TextView {

    private static final int COUNT_SECONDS = 60;

    private int normalBgColor = 0xFFE8E8E8;
    private int countDownBgColor = 0xFFE8E8E8;
    private int normalTextColor = 0xFF303030;
    private int countDownTextColor = 0xFF999999;
    private final GradientDrawable bg = new GradientDrawable();
    private CharSequence normalText;
    private int remain;
    private boolean counting;

    /**
     * Shows the current count, lowers it and posts itself again one second later. From 60 it shows
     * 60 down to 1; the run after showing 1 finds 0 and calls finish.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remain > 0) {
                setText(remain + "s后重新获取");
                remain--;
                postDelayed(this, 1000);
            } else {
                finish();
            }
        }
    };

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        if (getText().length() == 0) {
            setText("获取验证码");
        }
        applyColors();
    }

    /**
     * 正常时和倒计时时的背景色、文字颜色
     */
    public void setCountDownColor(int normalBgColor, int countDownBgColor, int normalTextColor, int countDownTextColor) {
        this.normalBgColor = normalBgColor;
        this.countDownBgColor = countDownBgColor;
        this.normalTextColor = normalTextColor;
        this.countDownTextColor = countDownTextColor;
        applyColors();
    }

    public void start() {
        // Stops a second start from posting a second tick, which would make the count drop twice a
        // second.
        if (counting) {
            return;
        }
        counting = true;
        // Saved before the count overwrites the text, so finish can put it back.
        normalText = getText();
        remain = COUNT_SECONDS;
        setEnabled(false);
        applyColors();
        tick.run();
    }

    private void finish() {
        counting = false;
        // Clears any tick still pending, as when finish is reached from onDetachedFromWindow in
        // the middle of a count.
        removeCallbacks(tick);
        setText(normalText);
        setEnabled(true);
        applyColors();
    }

    private void applyColors() {
        // The colours depend on counting, so each caller sets that flag before calling this.
        bg.setColor(counting ? countDownBgColor : normalBgColor);
        setBackground(bg);
        setTextColor(counting ? countDownTextColor : normalTextColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here removes the pending tick. If the view is attached again, it is enabled and
        // shows its original text.
        if (counting) {
            finish();
        }
        super.onDetachedFromWindow();
    }
}
