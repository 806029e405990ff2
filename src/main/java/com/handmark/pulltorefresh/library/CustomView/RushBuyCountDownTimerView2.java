/*
 * Same countdown with red boxes and colons and white digits, set after the parent constructor has
 * applied its grey defaults.
 */
package com.handmark.pulltorefresh.library.CustomView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 退款处理倒计时, 红色样式的时:分:秒
 */
public class RushBuyCountDownTimerView2 extends RushBuyCountDownTimerView {

    public RushBuyCountDownTimerView2(Context context) {
        this(context, null);
    }

    public RushBuyCountDownTimerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColors(0xFFE8353B, 0xFFFFFFFF, 0xFFE8353B);
    }
}
