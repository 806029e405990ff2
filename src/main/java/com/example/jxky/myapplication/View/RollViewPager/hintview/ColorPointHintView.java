/*
 * Shows page dots for a pager. initView rebuilds one 7dp circle per page with 3dp side margins,
 * and setCurrent repaints every dot so that only the given index gets the focus colour.
 */
package com.example.jxky.myapplication.View.RollViewPager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.example.jxky.myapplication.View.RollViewPager.HintView;
import com.example.jxky.myapplication.View.RollViewPager.Util;

/**
 * A row of round dots, one per page; the current page's dot has the focus colour.
 */
public class ColorPointHintView extends LinearLayout implements HintView {
    /**
     * Not final because initView may replace it with a non-zero colour, which then also applies to
     * later setCurrent calls.
     */
    private int focusColor;
    private final int normalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(int len, int color_select) {
        // 0 keeps the focus colour given to the constructor.
        if (color_select != 0) {
            focusColor = color_select;
        }
        removeAllViews();
        int size = Util.dip2px(getContext(), 7);
        int margin = Util.dip2px(getContext(), 3);
        for (int i = 0; i < len; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // The dots are created without a background, so they stay invisible until this first
        // paint; dot 0 starts focused.
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Builds a fresh oval drawable for each dot on every call; an index outside 0..count-1
        // leaves all dots in the normal colour.
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? focusColor : normalColor);
            getChildAt(i).setBackground(dot);
        }
    }
}
