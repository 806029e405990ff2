/*
 * A small bold white-text label on a red rounded background, at least 16dp square. Short text
 * shows as a circle, and longer text widens it into a pill.
 */
package com.handmark.pulltorefresh.library.BageView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红色圆形角标, setText 显示数量
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // At density 3 this is 48px, and the corner radius below is 24px, half the height, which
        // rounds the ends fully.
        int size = (int) (16 * density);
        setMinWidth(size);
        setMinHeight(size);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setTypeface(Typeface.DEFAULT_BOLD);
        // Dropping the font padding keeps the small text centred vertically inside the 16dp
        // height.
        setIncludeFontPadding(false);
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FF3B30"));
        bg.setCornerRadius(size / 2f);
        setBackground(bg);
    }
}
