/*
 * Checkable TextView whose text colour and background switch between two configured pairs
 * according to the checked state. Every setter and setChecked store the value and call refresh,
 * which applies the pair for the current state, so a change takes effect at once when it belongs
 * to the state on show. toggle flips the state through setChecked.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * 可选中的标签: 选中与未选中各有文字颜色和背景
 */
public class TagItem extends TextView implements Checkable {

    private boolean checked;
    private int checkTextColor = 0xFFE8353B;
    private int uncheckTextColor = 0xFF333333;
    private Drawable checkBackground;
    private Drawable uncheckBackground;

    public TagItem(Context context) {
        this(context, null);
    }

    public TagItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable check = new GradientDrawable();
        check.setColor(0xFFFFF0F0);
        // The border takes the check text colour as it is at construction and is 1 dp truncated to
        // whole pixels; setCheckTextColor later changes only the text colour.
        check.setStroke((int) density, checkTextColor);
        check.setCornerRadius(4 * density);
        checkBackground = check;
        GradientDrawable uncheck = new GradientDrawable();
        uncheck.setColor(0xFFF5F5F5);
        uncheck.setCornerRadius(4 * density);
        uncheckBackground = uncheck;
        // The tag starts unchecked, so the unchecked pair is applied first.
        refresh();
    }

    public void setCheckTextColor(int color) {
        checkTextColor = color;
        refresh();
    }

    public void setUncheckTextColor(int color) {
        uncheckTextColor = color;
        refresh();
    }

    public void setCheckBackgroundDrawable(Drawable drawable) {
        checkBackground = drawable;
        refresh();
    }

    public void setUncheckbackgroundDrawable(Drawable drawable) {
        uncheckBackground = drawable;
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private void refresh() {
        setTextColor(checked ? checkTextColor : uncheckTextColor);
        // The stored Drawable objects themselves are set, so one instance passed to two tags is
        // shared between them.
        setBackground(checked ? checkBackground : uncheckBackground);
    }
}
