/*
 * A centered horizontal row with a hidden spinner and a gray hint text. SpringView moves it
 * between three texts: the pull hint, the release hint once the pull is far enough, and the
 * loading text with the spinner shown. onFinishLoad restores the first state.
 */
package com.example.baserecyclerview.SpringView;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The load-more footer of a SpringView: a hint text, and a spinner while loading.
 */
public class DefaultFooter extends LinearLayout {
    private final ProgressBar mProgress;
    private final TextView mText;

    public DefaultFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 15dp converted to pixels for the screen's density; half of it is also the gap between
        // spinner and text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        // The spinner is a 20dp square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = padding / 2;
        addView(mProgress, params);
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setText("上拉加载更多");
        addView(mText);
    }

    /** The pull has (or has not) gone far enough to load on release. */
    void onLimitDes(boolean over) {
        // Called during a pull, with over true once the scroll reaches the footer's height.
        mText.setText(over ? "松开加载更多" : "上拉加载更多");
    }

    void onStartLoad() {
        mProgress.setVisibility(View.VISIBLE);
        mText.setText("正在加载...");
    }

    void onFinishLoad() {
        mProgress.setVisibility(View.GONE);
        mText.setText("上拉加载更多");
    }
}
